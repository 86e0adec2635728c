/*
 * Runs a product detail screen as a RecyclerView on a staggered grid, where every row spans the
 * full width. onCreateViewHolder maps numeric view types to holders: the image gallery, the size
 * bar with its buy buttons, description sections, return policy, headers, the coupon header,
 * coupon rows and a "view more" row. Binding reads most of its data from the shared pdpData model
 * rather than from the row's own group. Coupon rows start at position 2, and addCoupons,
 * expandCoupons, handleOnClick and deselectCoupon convert between coupon index and row by that
 * offset. A pinch gesture on an overlay above the list fills a zoomable image and then posts an
 * event to open a zoom dialog, while an optional entry animation grows the gallery and sets
 * animationFinished, which changes the rows addItems reports.
 */
package co.go.ralterix.version2.feed.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.ExpandableTextView;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;
import co.go.ralterix.custom_widget.customviews.StrikeThruTextView;
import co.go.ralterix.custom_widget.zoomableImageView.TouchImageViewCore;
import co.go.ralterix.databinding.CouponHeaderInPdpV2Binding;
import co.go.ralterix.databinding.CouponItemInPdpV2Binding;
import co.go.ralterix.dialog.ZoomableProductDialog;
import co.go.ralterix.events.CouponHeaderClickedEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.ImageHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.model.ZoomAnimItemV2;
import co.go.ralterix.model.ZoomItemModelV2;
import co.go.ralterix.sizeview.SizeBarAdapter;
import co.go.ralterix.sizeview.SizeBarView;
import co.go.ralterix.sizeview.SizeModel;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.bind_holder.BindFeedHolder;
import co.go.ralterix.version2.feed.fragment.PDPFragmentV2;
import co.go.ralterix.version2.feed.model.Coupon;
import co.go.ralterix.version2.feed.model.Description;
import co.go.ralterix.version2.feed.model.FeedGroup;
import co.go.ralterix.version2.feed.model.Header;
import co.go.ralterix.version2.feed.model.Item;
import co.go.ralterix.version2.feed.model.PDP;

import com.facebook.drawee.view.SimpleDraweeView;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PDPAdapter extends FeedGridLayoutAdapter {

    /**
     * Public so the owner can read it. animateImage casts it to PDPFragmentV2 when the entry
     * transition ends, so it must be that type whenever animation data is set.
     */
    public Fragment fragment;
    /**
     * One listener receives clicks from the action buttons of the gallery, size bar and
     * return-policy rows, so the receiver has to tell those views apart itself.
     */
    private View.OnClickListener viewListener;
    /**
     * Handed to SizeBarView.setSizeModel so that size taps reach the owner.
     */
    private SizeBarAdapter.OnSizeClickListener mItemClickListener;

    /**
     * The last header item bound. It is only reassigned while mItems is non-null, so a header
     * bound with no list reuses the previous value.
     */
    private Item currentData;
    /**
     * Captured from the size bar row on each bind that reaches the sizes step, and returned by
     * getButtonsLayout. It is null until then.
     */
    private RelativeLayout buttonsLayout;
    /**
     * The gallery's page adapter, created in PDPHolder only when the pager has none yet.
     */
    private ProductImagesAdapterV2 adapter;
    /**
     * The shared product model. setPdpData sets it, and so does a replacing addItems whose first
     * item is a PDP. Most bind branches and the gallery holder dereference it without a null
     * check, so it must be set before those rows are created or bound.
     */
    private PDP pdpData;
    /**
     * Used only for the URL of its first image, which is passed as the cover image to the gallery
     * binder and the gallery's page adapter.
     */
    private final PDP chunk_data;

    /**
     * Assigned in two places: from the gallery layout in the PDPHolder constructor, and from the
     * size bar row during binding. Whichever assignment ran last is what getSizeBarView returns.
     */
    private SizeBarView sizeBarView;
    /**
     * When a product has exactly one size and its display text matches one of these (ignoring
     * case), the size is preselected and the size picker is hidden.
     */
    public static String[] SINGLE_SIZES = {"OS", "FS"};
    /**
     * When non-null, the gallery pager starts at zoomItemModel's start bounds and animateImage
     * grows it to full size. When null, there is no entry animation.
     */
    private ZoomAnimItemV2 zoomAnimItem;
    private ZoomItemModelV2 zoomItemModel;
    /**
     * False while the entry transition runs. addItems uses it to decide whether row 0 may be
     * rebound.
     */
    private boolean animationFinished = false;
    private boolean isCheckoutButton;

    /**
     * Height of the overlay area whose touches can start a pinch: the device height minus 70dp.
     * The touch handler recomputes it if it is still 0 or negative.
     */
    private int touchableHeight = 0;
    private float touchPoint = 0;
    /**
     * True until a scale gesture begins. While it is false, overlay touches are no longer
     * forwarded to the list and all go to the scale detector. onScaleEnd sets it back to true.
     */
    private boolean shouldPassTouchEvent = true;
    /**
     * The zoom overlay image. It is looked up once, on the first initiateZoomView call, and kept
     * for every later page change.
     */
    private TouchImageViewCore pinchView;
    /**
     * Set by clearAdapter and refreshList. While it is true, the size bar reloads its models on
     * every bind, and the flag is also passed to the gallery binder.
     */
    private boolean isDataRefreshed;
    /**
     * When true, the end of the entry transition does not rebind row 0.
     */
    private boolean inactive_state;

    /**
     * pdpData is not set here. setPdpData, or an addItems call with replace, must run before the
     * gallery row is created, because the PDPHolder constructor reads pdpData.getImages().
     */
    public PDPAdapter(ArrayList<FeedGroup> v, PDP chunk_data, Context context, RecyclerView mRecyclerView, ListenerInterfaces.OnTileClickListener2 callback, View.OnClickListener listenerButton, SizeBarAdapter.OnSizeClickListener mItemClickListener, Fragment fragment) {
        super(false, v, context, mRecyclerView, callback);
        this.viewListener = listenerButton;
        this.mItemClickListener = mItemClickListener;
        this.mContext = context;
        this.fragment = fragment;
        this.chunk_data = chunk_data;
    }

    public PDP getPdpData() {
        return pdpData;
    }

    public void setCheckoutButtton(boolean isCheckoutButton) {
        this.isCheckoutButton = isCheckoutButton;
    }

    /**
     * Passing a null animation item means there is no entry transition, so the adapter counts as
     * finished at once and addItems will report changes starting from row 0.
     */
    public void setAnimData(ZoomAnimItemV2 zoomAnimItem, ZoomItemModelV2 zoomItemModel) {
        this.zoomItemModel = zoomItemModel;
        this.zoomAnimItem = zoomAnimItem;
        if (zoomAnimItem == null) {
            animationFinished = true;
        }
    }

    public void setInactiveState(boolean inactive_state) {
        this.inactive_state = inactive_state;
    }

    public boolean isAnimationFinished() {
        return animationFinished;
    }

    public void setAnimationFinished(boolean animationFinished) {
        this.animationFinished = animationFinished;
    }

    /**
     * Drops the list reference without notifying RecyclerView. The next addItems call starts a
     * fresh list, because it checks for null.
     */
    public void clearAdapter() {
        isDataRefreshed = true;
        mItems = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The superclass builds a holder first. Only the view types listed below replace it, so
        // any other type keeps the holder the superclass made. For example, type 30 gets a
        // PDPHolder and type 34 a coupon row.
        RecyclerView.ViewHolder itemViewHolder = super.onCreateViewHolder(parent, viewType);
        View view;
        switch (viewType) {
            case 30:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_pdp_v2, parent, false);
                // The PDPHolder constructor has side effects: it wires the zoom overlay, fills the
                // pager, and starts the slide-in animations. Each gallery inflation repeats them.
                itemViewHolder = new PDPHolder(view, callback);
                break;


            case 31:
                view = LayoutInflater.from(mContext).inflate(R.layout.pdp_sizebar_layout_v2, parent, false);
                itemViewHolder = new SizeBarHolder(view);
                break;

            case 32:
                view = LayoutInflater.from(mContext).inflate(R.layout.product_info_layout_v2, parent, false);
                itemViewHolder = new ProductInfoHolder(view);
                break;

            case 35:
                view = LayoutInflater.from(mContext).inflate(R.layout.return_policy_layout_v2, parent, false);
                itemViewHolder = new ReturnPolicyHolder(view);
                break;

            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.header_item_in_pdp, parent, false);
                itemViewHolder = new HeaderHolder(view, mContext);
                break;

            case 33:
                // The coupon header and coupon rows use data-binding classes instead of
                // findViewById, and their holders reach child views through the binding.
                CouponHeaderInPdpV2Binding couponHeaderInPdpBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.coupon_header_in_pdp_v2, parent, false);
                itemViewHolder = new CouponHeaderHolder(couponHeaderInPdpBinding, mContext);
                break;

            case 34:
                CouponItemInPdpV2Binding couponItemInPdpBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.coupon_item_in_pdp_v2, parent, false);
                itemViewHolder = new CouponHolder(couponItemInPdpBinding, mContext);
                break;

            case 36:
                view = LayoutInflater.from(mContext).inflate(R.layout.pdp_coupon_view_more_v2, parent, false);
                itemViewHolder = new ViewMoreHolder(view, mContext);
                break;
        }

        return itemViewHolder;
    }

    public void setPdpData(PDP pdpData) {
        this.pdpData = pdpData;
    }

    /**
     * Replaces the whole list and sets the refreshed flag, so the next size bar bind reloads its
     * size models. Then every row is rebound.
     */
    public void refreshList(ArrayList<FeedGroup> mItems) {
        this.mItems = mItems;
        isDataRefreshed = true;
        notifyDataSetChanged();
    }

    /**
     * With replace, a PDP found first in the first group becomes pdpData, the groups are appended,
     * and the affected rows are reported as changed. The first item of items is read, so replace
     * needs a non-empty list. Without replace, the groups are appended and reported as inserted
     * after the old end: for example, 5 existing rows plus 3 new ones notifies positions 5 to 7.
     */
    public void addItems(List<FeedGroup> items, boolean replace) {
        if (mItems == null)
            mItems = new ArrayList<>();
        if (replace) {
            if (items.get(0).getValue().getItems().get(0) instanceof PDP)
                pdpData = (PDP) items.get(0).getValue().getItems().get(0);
            mItems.addAll(items);

            if (isAnimationFinished()) {
                notifyItemRangeChanged(0, items.size());
            } else {
                // While the entry transition is still running, row 0 (the gallery) is left alone
                // so it is not rebound mid-animation. For example, 4 groups notify rows 1 to 4
                // instead of rows 0 to 3.
                notifyItemRangeChanged(1, items.size());
            }

        } else {
            int mItemsSize = mItems.size();
            mItems.addAll(items);
            notifyItemRangeInserted(mItemsSize, items.size());
        }
    }

    /**
     * Builds at most two coupon rows, then a view-more row when a third coupon exists. Five
     * coupons give rows for coupons 0 and 1, then at i == 2 the view-more row is added and the
     * loop stops: three rows. Two coupons give two rows and no view-more row.
     */
    public void addCoupons(ArrayList<Coupon> coupons) {
        ArrayList<FeedGroup> couponsList = new ArrayList<>();
        for (int i = 0; i < coupons.size(); i++) {
            if (i == 2) {
                couponsList.add(CodeReuseUtility.addNewLayout("pdp_coupon_view_more", null));
                break;
            }

            FeedGroup feedGroup = CodeReuseUtility.addNewLayout("pdp_coupon_item", coupons.get(i));
            couponsList.add(feedGroup);
        }

        // The full list goes onto pdpData. The coupon bindings and the view-more count read it
        // from there, not from the rows built above.
        pdpData.setCouponsList(coupons);

        if (coupons.size() > 0) {
            // Row 1 is rebound so the coupon header swaps its loading shimmer for the offers text.
            // The new rows then go in directly after it, from position 2.
            notifyItemChanged(1);
            mItems.addAll(2, couponsList);
            notifyItemRangeInserted(2, couponsList.size());
        } else {
            // With no coupons, row 1 is removed instead of rebound, so no coupon rows are ever
            // inserted.
            mItems.remove(1);
            notifyItemRemoved(1);
        }
    }

    @Override
    public long getItemId(int i1) {
        return super.getItemId(i1);
    }

    /**
     * Every branch marks its row as full-span, so each row spans all grid columns. The changed
     * layout params are reapplied at the end.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i, int adapterPosition, int typeOfClick) {
        super.onBindViewHolder(holder, i, adapterPosition, typeOfClick);

        View feedTile = holder.itemView;
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) feedTile.getLayoutParams();
        // A view with no layout params yet cannot be given a span, so binding stops here.
        if (lp == null)
            return;

        // The usable card width is the device width minus the tile's horizontal padding. For
        // example, 1080 - 16 - 16 = 1048.
        cardWidth = DeviceUtil.getDeviceWidth(mContext) - feedTile.getPaddingLeft() - feedTile.getPaddingRight();

        if (holder instanceof PDPHolder) {
            lp.setFullSpan(true);

            // The cover image is the first image of chunk_data, or null when it has no images.
            Uri cover_dp_url = null;
            if (chunk_data.getImages().size() > 0)
                cover_dp_url = chunk_data.getImages().get(0).getUrl();

            BindFeedHolder.bindPdpHolder((PDPHolder) holder, cover_dp_url, pdpData, isDataRefreshed, mContext, mRecyclerView, fragment, isAnimationFinished());
        } else if (holder instanceof ViewMoreHolder) {
            lp.setFullSpan(true);
            // Counts the coupons beyond the two shown as rows. Five coupons give "+3 More Offers",
            // three give "+1 More Offer".
            int moreCouponsSize = pdpData.getCouponsList().size() - 2;
            ((ViewMoreHolder) holder).viewmore.setText("+" + (moreCouponsSize) + (moreCouponsSize > 1 ? " More Offers" : " More Offer"));

        } else if (holder instanceof SizeBarHolder) {
            final SizeBarHolder sizeBarHolder = ((SizeBarHolder) holder);
            lp.setFullSpan(true);
            ShimmerFrameLayout shimmerFrameLayout = sizeBarHolder.sizeGuideShimmer;

            float disabledAlpha = 0.5f;
            float enabledAlpha = 1.0f;

            // The same button shows checkout text or buy-now text, depending on the flag set
            // through setCheckoutButtton.
            if (isCheckoutButton) {
                sizeBarHolder.addToCartButton.setText(mContext.getResources().getString(R.string.button_text_checkout));
            } else {
                sizeBarHolder.addToCartButton.setText(mContext.getResources().getString(R.string.button_text_buy_now));
            }

            // Null sizes means size data has not arrived yet. The buy button is dimmed and made
            // unclickable, the shimmer runs, help is hidden, and the method returns before the
            // layout params are reapplied.
            if (pdpData.getSizes() == null) {
                sizeBarHolder.addToCartButton.setAlpha(disabledAlpha);
                sizeBarHolder.addToCartButton.setClickable(false);
                shimmerFrameLayout.findViewById(R.id.size_guide_shimmer).setVisibility(View.VISIBLE);
                ((SizeBarHolder) holder).sizeGuideShimmer.startShimmerAnimation();
                //Hiding Need Help
                feedTile.findViewById(R.id.size_guide_txt).setVisibility(View.GONE);
                feedTile.findViewById(R.id.size_guide_text_button).setVisibility(View.GONE);
                return;
            } else {
                sizeBarHolder.addToCartButton.setAlpha(enabledAlpha);
                sizeBarHolder.addToCartButton.setClickable(true);
                shimmerFrameLayout.findViewById(R.id.size_guide_shimmer).setVisibility(View.GONE);
                sizeBarHolder.sizeGuideShimmer.stopShimmerAnimation();
                //need Help
                feedTile.findViewById(R.id.size_guide_txt).setVisibility(View.VISIBLE);
                feedTile.findViewById(R.id.size_guide_text_button).setVisibility(View.VISIBLE);

                ((TextView) ((SizeBarHolder) holder).firstSizeContainer.getChildAt(0)).setTextSize(0, mContext.getResources().getDimensionPixelOffset(R.dimen.title_13sp));
                // The try-at-home button and its parent are shown or hidden together, according to
                // the product's availability flag.
                if (!pdpData.is_try_at_home_available()) {
                    sizeBarHolder.tryAtHomeButton.setVisibility(View.GONE);
                    sizeBarHolder.tryAtHomeButtonParent.setVisibility(View.GONE);
                } else {
                    sizeBarHolder.tryAtHomeButtonParent.setVisibility(View.VISIBLE);
                    sizeBarHolder.tryAtHomeButton.setVisibility(View.VISIBLE);
                }

                // A badge equal to "out of stock" (ignoring case) disables the buy button. Its
                // alpha stays at the enabled value set above.
                if (pdpData.getBadge() != null && pdpData.getBadge().equalsIgnoreCase("out of stock")) {
                    sizeBarHolder.addToCartButton.setEnabled(false);
                } else {
                    sizeBarHolder.addToCartButton.setEnabled(true);
                }

                // The need-help text and the size guide link appear only when a size guide with
                // sizes exists.
                if (pdpData.getSize_guide() != null && pdpData.getSize_guide().getSizes() != null) {
                    sizeBarHolder.need_help.setVisibility(View.VISIBLE);
                    sizeBarHolder.sizeGuideLink.setVisibility(View.VISIBLE);
                } else {
                    sizeBarHolder.need_help.setVisibility(View.GONE);
                    sizeBarHolder.sizeGuideLink.setVisibility(View.GONE);
                }

                ArrayList<SizeModel> sizes = pdpData.getSizes();
                sizeBarView = sizeBarHolder.sizeBarView;
                buttonsLayout = sizeBarHolder.buttons_layout;
                // The size bar is shown only when there are sizes and the first one has a value.
                // Otherwise the container, the bar and the title are hidden.
                if (sizes.size() != 0 && sizes.get(0).getValue() != null) {
                    int availSizeCount = sizes.size();
                    feedTile.findViewById(R.id.size_guide_title_parent).setVisibility(View.VISIBLE);
                    // For example, a single size displayed as "os" matches "OS". That size is
                    // preselected and the picker, its container and its title are hidden.
                    if (availSizeCount == 1) {
                        for (String SINGLE_SIZE : SINGLE_SIZES) {
                            if (SINGLE_SIZE.equalsIgnoreCase(sizes.get(0).getDisplay())) {
                                sizes.get(0).setSelected(true);
                                sizeBarHolder.sizeBarContainter.setVisibility(View.GONE);
                                sizeBarView.setVisibility(View.GONE);
                                feedTile.findViewById(R.id.size_guide_title_parent).setVisibility(View.GONE);
                                break;
                            }
                        }
                    }
                    // Models are loaded only when the view has none yet or the data was refreshed,
                    // so an ordinary rebind keeps the models already on the view.
                    if ((sizeBarView != null && sizeBarView.getSizeModels() == null) || isDataRefreshed)
                        sizeBarView.setSizeModel(sizes, mItemClickListener, 0, sizeBarView.getWidth());
                } else {
                    sizeBarHolder.sizeBarContainter.setVisibility(View.GONE);
                    sizeBarView.setVisibility(View.GONE);
                    feedTile.findViewById(R.id.size_guide_title_parent).setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof ProductInfoHolder) {
            lp.setFullSpan(true);
            // The description comes from the row's own group, unlike most rows, which read
            // pdpData.
            Description productDescription = (Description) mItems.get(i).getValue().getItems().get(0);
            ((ProductInfoHolder) holder).productInfoHeader.setText(productDescription.getTitle());
            if (productDescription.getDetails() != null) {
                // Only the section equal to the first description in pdpData gets the visible
                // spacer. A section whose details are still null shows a shimmer instead.
                if (pdpData.getDescription().get(0).equals(productDescription))
                    ((ProductInfoHolder) holder).space.setVisibility(View.VISIBLE);
                else
                    ((ProductInfoHolder) holder).space.setVisibility(View.GONE);
                ((ProductInfoHolder) holder).product_info_shimmer.stopShimmerAnimation();
                ((ProductInfoHolder) holder).product_info_shimmer.setVisibility(View.GONE);
            } else {
                ((ProductInfoHolder) holder).product_info_shimmer.startShimmerAnimation();
                ((ProductInfoHolder) holder).product_info_shimmer.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ReturnPolicyHolder) {
            lp.setFullSpan(true);
        } else if (holder instanceof HeaderHolder) {
            // The header text comes from the first item of the row's group. That item must be a
            // Header for the cast below.
            if (mItems != null)
                currentData = (Item) mItems.get(i).getValue().getItems().get(0);
            lp.setFullSpan(true);
            ((HeaderHolder) holder).headerText.setText(((Header) currentData).getHeaderText());
        } else if (holder instanceof CouponHeaderHolder) {
            lp.setFullSpan(true);
            // A null coupon list means coupons are still loading, so the shimmer shows. An empty
            // list shows the no-offers text and hides the terms link. A non-empty list shows the
            // terms link.
            if (pdpData != null && pdpData.getCouponsList() != null) {
                ((CouponHeaderHolder) holder).binding.couponHeaderSubtitle.setVisibility(View.VISIBLE);
                ((CouponHeaderHolder) holder).binding.couponHeaderShimmer.setVisibility(View.GONE);
                ((CouponHeaderHolder) holder).binding.couponHeaderShimmer.stopShimmerAnimation();
                if (pdpData.getCouponsList().size() == 0) {
                    ((CouponHeaderHolder) holder).binding.couponHeaderSubtitle.setText("No offers available");
                    ((CouponHeaderHolder) holder).binding.offerTerms.setVisibility(View.GONE);
                } else {
                    ((CouponHeaderHolder) holder).binding.couponHeaderSubtitle.setText("Multiple Offers available");
                    ((CouponHeaderHolder) holder).binding.offerTerms.setVisibility(View.VISIBLE);
                }
            } else {
                ((CouponHeaderHolder) holder).binding.couponHeaderShimmer.setVisibility(View.VISIBLE);
                ((CouponHeaderHolder) holder).binding.couponHeaderSubtitle.setVisibility(View.GONE);
                ((CouponHeaderHolder) holder).binding.couponHeaderShimmer.startShimmerAnimation();
                ((CouponHeaderHolder) holder).binding.offerTerms.setVisibility(View.GONE);
            }
        } else if (holder instanceof CouponHolder) {
            lp.setFullSpan(true);
            // Coupon rows start at position 2, so position 3 binds coupon 1. Rows that
            // expandCoupons inserts continue the sequence: position 4 binds coupon 2.
            final Coupon coupon = pdpData.getCouponsList().get(i - 2);
            holder.itemView.setTag(coupon);
            ((CouponHolder) holder).binding.title.setText(coupon.getTitle());
            ((CouponHolder) holder).binding.description.setText(coupon.getMessage());
            ((CouponHolder) holder).binding.expiry.setText("Valid till " + coupon.getExpires_on());
            ((CouponHolder) holder).binding.circularProgressViewCoupon.setVisibility(View.GONE);
            // The selected flag drives the tick icon, the background color and the row's selected
            // state together, so all three always agree.
            int imageId = coupon.isSelected() ? R.drawable.black_tick_circle : R.drawable.grey_tick_circle;
            ((CouponHolder) holder).binding.couponSelectCheckbox.setImageDrawable(LumosApplication.getInstance().getVectorResourceDrawable(imageId));

            int colorId = coupon.isSelected() ? R.color.selected_coupon_bg : R.color.white;
            ((CouponHolder) holder).binding.couponItem.setBackgroundColor(mContext.getResources().getColor(colorId));
            ((CouponHolder) holder).binding.couponAction.setText(coupon.getCoupon_code());

            holder.itemView.setSelected(coupon.isSelected());
        }

        feedTile.setLayoutParams(lp);
    }

    public SizeBarView getSizeBarView() {
        return sizeBarView;
    }

    public RelativeLayout getButtonsLayout() {
        return buttonsLayout;
    }

    /**
     * A tap on the view-more label posts a CouponHeaderClickedEvent on the default greenrobot
     * EventBus. Any listener there decides what follows.
     */
    public static class ViewMoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView viewmore;

        public ViewMoreHolder(View itemView, Context context) {
            super(itemView);
            viewmore = (TextView) itemView.findViewById(R.id.view_more);
            viewmore.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new CouponHeaderClickedEvent());
        }
    }

    /**
     * An inner class, because the constructor reads adapter state: the animation data, pdpData,
     * chunk_data, the listeners and the list.
     */
    public class PDPHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ViewPager prodImages;
        public final ImageView share;
        public final SimpleDraweeView brandLogo;
        public final ImageView wishButton;
        public final View mixnmatch;
        public final TextView brandName;
        public final TextView productName;
        public View productPriceSpace;
        public View brandNameSpace;
        public View productNameSpace;
        public final TextView discount_availability;
        public ShimmerFrameLayout priceShimmerLayout;
        public ShimmerFrameLayout prodNameShimmerLayout, brandNameShimmerLayout;
        ListenerInterfaces.OnTileClickListener2 callback;
        public StrikeThruTextView markedPrice;
        public AppCompatTextView markedDownPrice;
        public RelativeLayout marked_price_container;
        public TextView sfText, cityButton;
        public ShimmerFrameLayout sfShimmer;
        public RelativeLayout delivery_container;
        public RelativeLayout pager_parent;
        public RelativeLayout bottom_price_container;

        public PDPHolder(View itemView, ListenerInterfaces.OnTileClickListener2 callback) {
            super(itemView);
            prodImages = (ViewPager) itemView.findViewById(R.id.pager);
            pager_parent = (RelativeLayout) itemView.findViewById(R.id.pager_parent);
            bottom_price_container = (RelativeLayout) itemView.findViewById(R.id.bottom_price_container);
            // With animation data, the pager starts at the start bounds in size and margins.
            // animateImage later moves it to the final bounds.
            if (zoomAnimItem != null) {
                zoomAnimItem.adjustStartBounds(prodImages);
                RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) prodImages.getLayoutParams();
                para.width = zoomItemModel.getStartBounds().width();
                para.height = zoomItemModel.getStartBounds().height();
                para.leftMargin = zoomItemModel.getStartBounds().left;
                para.topMargin = zoomItemModel.getStartBounds().top;
                prodImages.setLayoutParams(para);
            }
            share = (ImageView) itemView.findViewById(R.id.share_icon);
            productNameSpace = itemView.findViewById(R.id.product_name_shimmer);
            productPriceSpace = itemView.findViewById(R.id.product_price_shimmer);
            brandNameSpace = itemView.findViewById(R.id.brand_name_shimmer);
            productName = (TextView) itemView.findViewById(R.id.product_name);
            brandName = (TextView) itemView.findViewById(R.id.brand_name);
            markedPrice = (StrikeThruTextView) itemView.findViewById(R.id.marked_price);
            markedDownPrice = (AppCompatTextView) itemView.findViewById(R.id.marked_down_price);
            discount_availability = (TextView) itemView.findViewById(R.id.discount_availability);
            brandLogo = (SimpleDraweeView) itemView.findViewById(R.id.brand_logo);
            wishButton = (ImageView) itemView.findViewById(R.id.wish_button);
            mixnmatch = itemView.findViewById(R.id.mix_n_match_button);
            priceShimmerLayout = (ShimmerFrameLayout) itemView.findViewById(R.id.priceShimmerLayout);
            prodNameShimmerLayout = (ShimmerFrameLayout) itemView.findViewById(R.id.prodNameShimmerLayout);
            brandNameShimmerLayout = (ShimmerFrameLayout) itemView.findViewById(R.id.brandNameShimmerLayout);
            marked_price_container = (RelativeLayout) itemView.findViewById(R.id.marked_price_container);
            // The list background stays transparent until the entry transition ends, when
            // onTransitionEnd sets the app gray.
            mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            sizeBarView = (SizeBarView) itemView.findViewById(R.id.size_bar);
            sfText = (TextView) itemView.findViewById(R.id.sf_del_text);
            cityButton = (TextView) itemView.findViewById(R.id.city_button);
            sfShimmer = (ShimmerFrameLayout) itemView.findViewById(R.id.sf_parent_shimmer);
            delivery_container = (RelativeLayout) itemView.findViewById(R.id.delivery_container);
            // The delivery shimmer starts visible and waits for the binder to fill in the delivery
            // text.
            itemView.findViewById(R.id.sf_shimmer).setVisibility(View.VISIBLE);
            cityButton.setOnClickListener(viewListener);
            this.callback = callback;
            wishButton.setOnClickListener(viewListener);
            share.setOnClickListener(viewListener);
            mixnmatch.setOnClickListener(viewListener);
            if (pdpData.getImages().size() == 0)
                prodImages.setBackgroundColor(Color.WHITE);
            // The page adapter is created once per pager. A pager that already has an adapter
            // keeps both it and its current page.
            if (prodImages.getAdapter() == null) {
                Uri imageUrl = null;
                if (chunk_data.getImages().size() > 0)
                    imageUrl = chunk_data.getImages().get(0).getUrl();
                adapter = new ProductImagesAdapterV2(mContext, imageUrl, pdpData.getImages(), mRecyclerView, fragment);
                prodImages.setAdapter(adapter);
                int offset;
                int size = pdpData.getImages().size();
                // A limit of size - 1 keeps every page attached. For example, 5 images keep 4
                // pages on each side.
                if (size > 0)
                    prodImages.setOffscreenPageLimit(size - 1);
                // Opens on the middle page, or the left of the two middles: 4 images open at index
                // 1, 5 images at index 2.
                if (pdpData.getImages().size() % 2 == 0) {
                    offset = pdpData.getImages().size() / 2 - 1;
                } else {
                    offset = (pdpData.getImages().size() - 1) / 2;
                }
                prodImages.setCurrentItem(offset);
            }

            // The zoom overlay gets the current page's image now, and the page listener keeps it
            // in step on every page change.
            initiateZoomView(pdpData.getImages(), prodImages.getCurrentItem());
            prodImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setPinchViewImage(pdpData.getImages(), position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            brandLogo.setOnClickListener(this);
            // Runs once, before the first draw: the listener removes itself and starts the
            // transition while the pager still has its start bounds.
            prodImages.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    prodImages.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (zoomAnimItem != null)
                        animateImage(prodImages, itemView);
                    return true;
                }
            });

            // After the first layout, the price bar is pushed down by its own height and then
            // animated back to 0 over 250 ms, so it slides up into view. The listener removes
            // itself so this happens once.
            bottom_price_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    bottom_price_container.setTranslationY(bottom_price_container.getHeight());
                    // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN) on. Older
                    // versions only have the deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        bottom_price_container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        bottom_price_container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    ViewCompat.animate(bottom_price_container).translationY(0).setDuration(250).setInterpolator(new DecelerateInterpolator()).start();
                }
            });

            // The fixed button bar lives in the list's parent view, so the parent must be a
            // ViewGroup that contains it. The bar slides up over 100 ms after its first layout.
            final View tabCenter = ((ViewGroup) mRecyclerView.getParent()).findViewById(R.id.buttons_layout_parent_fixed);
            tabCenter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tabCenter.setVisibility(View.VISIBLE);
                    tabCenter.setTranslationY(tabCenter.getHeight());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tabCenter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        tabCenter.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    ViewCompat.animate(tabCenter).translationY(0).setDuration(100).setInterpolator(new DecelerateInterpolator()).start();

                }
            });

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.brand_logo:
                    // Only the brand logo uses this handler. It reports the row's adapter position
                    // and a null second argument.
                    callback.onCollectionBrandBannerOrLogoClicked(getAdapterPosition(), null);
                    break;
            }
        }

    }

    /**
     * The full device height. initiateZoomView subtracts 70dp from it to get the height in which a
     * pinch can start.
     */
    private int viewPagerHeight() {
        return DeviceUtil.getDeviceHeight(mContext);
    }

    /**
     * The overlay is set up once: dummy_view and pinch_zoom are found in the list's parent, and
     * the touch listener is installed. Later calls only reset the minimum zoom and the image. For
     * example, a 1920 px screen at 3x density gives 1920 - 210 = 1710 as the touchable height.
     */
    private void initiateZoomView(ArrayList<ImageDetails> image_url_arr, final int currentItem) {

        if (pinchView == null) {

            touchableHeight = viewPagerHeight() - DeviceUtil.dpToPx(mContext, 70);

            pinchView = (TouchImageViewCore) ((View) mRecyclerView.getParent()).findViewById(R.id.pinch_zoom);
            final View dummyView = ((View) mRecyclerView.getParent()).findViewById(R.id.dummy_view);

            pinchView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final ScaleGestureDetector mScaleDetector = new ScaleGestureDetector(mContext, new ScaleListener());

            // Every event is forwarded to the list until a pinch starts, so the list still scrolls
            // under the overlay. Exceptions thrown by the list are logged rather than propagated.
            dummyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    touchPoint = event.getY();
                    if (shouldPassTouchEvent) {
                        try {
                            mRecyclerView.dispatchTouchEvent(event);
                        } catch (Exception e) {
                            CodeReuseUtility.handledExceptionLogging(e);
                        }
                    }
                    if (touchableHeight <= 0)
                        touchableHeight = viewPagerHeight() - DeviceUtil.dpToPx(mContext, 70);

                    // Feed the scale detector while scaling, or when the touch is above the bottom area
                    // and the pinch view is hidden or shows a loaded image rather than the loader
                    if (!shouldPassTouchEvent || (touchableHeight) - pinchView.getTouchThreshold() > event.getY()
                            && (pinchView.getAlpha() == 0 || pinchView.getDrawable() != null
                            && ((BitmapDrawable) pinchView.getDrawable()).getBitmap() != ((BitmapDrawable) LumosApplication.getInstance().getResourceDrawable(R.drawable.loader_big)).getBitmap())) {
                        mScaleDetector.onTouchEvent(event);
                    }

                    // Returning true keeps the overlay receiving the rest of each gesture,
                    // including the pointer events the scale detector needs.
                    return true;
                }
            });
        }

        pinchView.setMinZoom(0.0f);
        setPinchViewImage(image_url_arr, currentItem);
    }

    /**
     * The image's aspect ratio is "width:height", and the pinch image is sized to the device
     * width. For example, "3:4" on a 1080 px screen gives a height of 1440. An empty list or an
     * index past the end loads nothing. A ratio without a colon or with non-numeric parts throws.
     */
    private void setPinchViewImage(ArrayList<ImageDetails> image_url_arr, int currentItem) {
        if (image_url_arr == null || image_url_arr.size() == 0 || currentItem >= image_url_arr.size())
            return;
        String[] split = image_url_arr.get(currentItem).getAspect_ratio().split(":");

        double y = Double.parseDouble(split[1]);
        double x = Double.parseDouble(split[0]);

        double ratio = y / x;
        int width = DeviceUtil.getDeviceWidth(mContext);
        int height = (int) (ratio * DeviceUtil.getDeviceWidth(mContext));

        ImageHelper.setDataSubscriber(mContext, image_url_arr.get(currentItem).getUrl(), width, height, pinchView);
    }

    public ProductImagesAdapterV2 getProductImagesAdapter() {
        return adapter;
    }

    /**
     * Reads the final bounds, starts a 250 ms bounds-and-fade transition on the pager's
     * grandparent, and then sets the pager's new size with zero margins. The transition animates
     * the pager from its start bounds to those values. When it ends, the adapter is marked
     * finished, the toolbar is restored, the list turns gray, and row 0 is rebound unless the
     * adapter is inactive.
     */
    public void animateImage(View pagerView, View v) {

        Rect endBounds = zoomAnimItem.getFinalBoundsAndSetUri(pagerView);

        TransitionSet set = new TransitionSet().setDuration(250).addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                animationFinished = true;
                zoomAnimItem.setTransparentToolbar(((PDPFragmentV2) fragment).getTopToolBar(), View.VISIBLE);
                mRecyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.app_gray));
                if(!inactive_state)
                    notifyItemChanged(0);

            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        }).addTransition(new ChangeBounds()).addTransition(new Fade());

        // The transition captures the current layout here, so it must run before the layout params
        // change below. Otherwise the size would jump without animating.
        TransitionManager.beginDelayedTransition((ViewGroup) pagerView.getParent().getParent(), set);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pagerView.getLayoutParams();
        params.width = endBounds.width();
        params.height = endBounds.height();
        params.leftMargin = 0;
        params.topMargin = 0;

        pagerView.setLayoutParams(params);
    }

    /**
     * A tap anywhere on the coupon card goes to the adapter's handleOnClick, which applies single
     * selection.
     */
    public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CouponItemInPdpV2Binding binding;

        public CouponHolder(CouponItemInPdpV2Binding couponItemInPdpV2Binding, Context mContext) {

            super(couponItemInPdpV2Binding.getRoot());
            binding = couponItemInPdpV2Binding;
            binding.couponItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.coupon_item:

                    handleOnClick(itemView, getAdapterPosition());
                    break;
            }
        }

    }

    /**
     * Allows at most one selected coupon. For example, with coupon 0 selected, tapping position 3
     * (index 1) deselects coupon 0, selects coupon 1, and rebinds rows 2 and 3. Tapping position 3
     * again deselects it. A position of -1 during layout changes gives index -3, which the check
     * below ignores.
     */
    private void handleOnClick(View itemView, int adapterPosition) {
        int selectedCouponIndex = -1;
        int index = adapterPosition - 2;

        if (index >= 0) {
            ArrayList<Coupon> couponsList = pdpData.getCouponsList();

            // If several coupons were flagged, the last one found counts as the previous
            // selection, and only that one is cleared.
            for (int i = 0; i < couponsList.size(); i++) {
                if (couponsList.get(i).isSelected())
                    selectedCouponIndex = i;

            }

            if (selectedCouponIndex != index) {
                if (selectedCouponIndex != -1)
                    couponsList.get(selectedCouponIndex).setSelected(false);

                couponsList.get(index).setSelected(true);

                if (selectedCouponIndex != -1)
                    notifyItemChanged(2 + selectedCouponIndex);

                notifyItemChanged(2 + index);


            } else {
                couponsList.get(index).setSelected(false);
                notifyItemChanged(2 + index);


            }
        }
    }

    /**
     * Holds only the title view. Header text is set in onBindViewHolder from the row's Header
     * item.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;

        public HeaderHolder(View itemView, Context mContext) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.header_text);
        }
    }

    /**
     * Tapping the terms link opens a web page with ACTION_VIEW, but only when the network is
     * available. A failure, such as no app to handle the intent, is logged instead of crashing.
     */
    class CouponHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CouponHeaderInPdpV2Binding binding;

        public CouponHeaderHolder(CouponHeaderInPdpV2Binding binding, Context mContext) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.offerTerms.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.shop.example/terms.html?mobile_app=true"));
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }
    }


    /**
     * Expanding or collapsing the description swaps its label between "Read Less" and "Read More"
     * and flips the arrow icon to match.
     */
    public class ProductInfoHolder extends RecyclerView.ViewHolder {

        public TextView productInfoHeader;
        public ExpandableTextView expandableTextView;
        public View space;
        public ShimmerFrameLayout product_info_shimmer;

        public ProductInfoHolder(View v) {
            super(v);
            productInfoHeader = (TextView) v.findViewById(R.id.product_info_header);
            expandableTextView = (ExpandableTextView) v.findViewById(R.id.expand_text_view);
            space = v.findViewById(R.id.space);
            AppCompatImageView arrow = (AppCompatImageView) expandableTextView.findViewById(R.id.arrow);

            arrow.setImageDrawable(LumosApplication.getInstance().getVectorResourceDrawable(R.drawable.pdp_arrow_down));

            expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    if (isExpanded) {
                        final TextView textView1 = (TextView) expandableTextView.findViewById(R.id.text);
                        textView1.setText("Read Less");
                        final AppCompatImageView arrow = (AppCompatImageView ) expandableTextView.findViewById(R.id.arrow);
                        arrow.setImageDrawable(LumosApplication.getInstance().getVectorResourceDrawable(R.drawable.pdp_arrow_up));
                    } else {
                        final TextView textView1 = (TextView) expandableTextView.findViewById(R.id.text);
                        textView1.setText("Read More");
                        final AppCompatImageView arrow = (AppCompatImageView ) expandableTextView.findViewById(R.id.arrow);
                        arrow.setImageDrawable(LumosApplication.getInstance().getVectorResourceDrawable(R.drawable.pdp_arrow_down));

                    }
                }
            });

            product_info_shimmer = (ShimmerFrameLayout) v.findViewById(R.id.product_info_shimmer);
        }
    }

    /**
     * Every button in this row shares viewListener, including the buy, try-at-home, size guide and
     * faf buttons and the first-size container.
     */
    public class SizeBarHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout firstSizeContainer;
        public final Button addToCartButton;
        private final RelativeLayout buttons_layout;
        public final Button tryAtHomeButton;
        private final FrameLayout tryAtHomeButtonParent;
        public final ViewGroup sizeBarContainter;
        public final SizeBarView sizeBarView;
        public final RelativeLayout sizeGuideLinkParent;
        public final TextView sizeGuideLink;
        private final Button fafButton;
        private final Button fafCancel;
        public final Button faf_checkout;
        private TextView need_help;
        public ShimmerFrameLayout sizeGuideShimmer;

        public SizeBarHolder(View v) {
            super(v);
            buttons_layout = (RelativeLayout) v.findViewById(R.id.non_card_view);

            sizeGuideLinkParent = (RelativeLayout) v.findViewById(R.id.size_guide_title_parent);
            sizeBarView = (SizeBarView) v.findViewById(R.id.size_bar);
            sizeBarContainter = (ViewGroup) v.findViewById(R.id.size_bar_container);
            addToCartButton = (Button) v.findViewById(R.id.button_buy_now);
            tryAtHomeButton = (Button) v.findViewById(R.id.button_try_at_home);
            tryAtHomeButtonParent = (FrameLayout) v.findViewById(R.id.button_try_at_home_parent);
            sizeGuideLink = (TextView) v.findViewById(R.id.size_guide_text_button);
            fafCancel = (Button) v.findViewById(R.id.faf_cancel);
            fafButton = (Button) v.findViewById(R.id.faf_button);
            faf_checkout = (Button) v.findViewById(R.id.button_checkout);
            firstSizeContainer = (RelativeLayout) v.findViewById(R.id.first_size_container);
            sizeGuideShimmer = (ShimmerFrameLayout) v.findViewById(R.id.size_guide_parent_shimmer);
            need_help = (TextView) v.findViewById(R.id.size_guide_txt);
            fafButton.setOnClickListener(viewListener);
            fafCancel.setOnClickListener(viewListener);
            sizeGuideLink.setOnClickListener(viewListener);
            tryAtHomeButton.setOnClickListener(viewListener);
            addToCartButton.setOnClickListener(viewListener);
            firstSizeContainer.setOnClickListener(viewListener);
            faf_checkout.setOnClickListener(viewListener);
        }
    }

    public class ReturnPolicyHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout returnPolicyCard;

        public ReturnPolicyHolder(View v) {
            super(v);
            returnPolicyCard = (RelativeLayout) v.findViewById(R.id.return_policy_layout);
            returnPolicyCard.setOnClickListener(viewListener);
        }
    }

    /**
     * totalScale multiplies the scale factors across one gesture. For example, factors 1.1 and 1.2
     * give 1.32. A net zoom-in above 1 shows the overlay, and onScaleEnd then asks for the zoom
     * dialog.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        float totalScale = 1f;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Stops forwarding touches to the list for the rest of the gesture, so the list does
            // not scroll while the user pinches.
            shouldPassTouchEvent = false;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            totalScale *= detector.getScaleFactor();
            if (totalScale > 1f) {
                // The overlay is reset and shown, and the toolbar hidden, only the first time the
                // gesture goes above 1. mContext must be an AppHomeActivity for this cast.
                if (!pinchView.isShown()) {
                    pinchView.resetZoom();
                    pinchView.setVisibility(View.VISIBLE);
                    ((AppHomeActivity) mContext).showHideTopToolbarTransparent(View.INVISIBLE);
                }

                pinchView.scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), false);

                if (pinchView.touchImageViewListener != null)
                    pinchView.touchImageViewListener.onMove();

                pinchView.setImageMatrix(pinchView.matrix);
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
            // A net pinch-in hides the overlay again and restores the toolbar. A net zoom-in posts
            // an OpenFragmentEvent naming ZoomableProductDialog on SingletonBus. Either way, the
            // scale resets and forwarding resumes.
            if (totalScale <= 1f) {
                pinchView.resetZoom();
                pinchView.setVisibility(View.GONE);
                ((AppHomeActivity) mContext).showHideTopToolbarTransparent(View.VISIBLE);
            } else {
                OpenFragmentEvent openFragmentEvent = new OpenFragmentEvent();
                openFragmentEvent.setId(ZoomableProductDialog.class.getName());
                SingletonBus.INSTANCE.post(openFragmentEvent);
            }
            totalScale = 1f;
            shouldPassTouchEvent = true;
        }
    }

    /**
     * Returns the first row whose ui type is "pdp_title_size" (ignoring case), or -1 if there is
     * none. Null groups and groups without a ui type are skipped.
     */
    public int getIndexOfSizeDeliveryItem() {
        for (int i = 0; i < mItems.size(); i++) {
            FeedGroup feedGroup = mItems.get(i);
            if (feedGroup == null || feedGroup.getUi_type() == null)
                continue;
            if (feedGroup.getUi_type().equalsIgnoreCase("pdp_title_size"))
                return i;
        }
        return -1;
    }

    /**
     * Returns the first selected coupon, or null when none is selected or the list has not loaded.
     * pdpData itself must be non-null.
     */
    public Coupon getSelectedCoupon() {
        Coupon couponSelected = null;
        ArrayList<Coupon> couponsList = pdpData.getCouponsList();
        if (couponsList != null) {
            for (Coupon coupon : couponsList) {
                if (coupon.isSelected()) {
                    couponSelected = coupon;
                    break;
                }
            }
        }

        return couponSelected;
    }

    /**
     * Clears every selected coupon and rebinds each cleared row at its index + 2. The coupon list
     * must already be set.
     */
    public void deselectCoupon() {
        ArrayList<Coupon> couponsList = pdpData.getCouponsList();
        for (int i = 0; i < couponsList.size(); i++) {
            Coupon coupon = couponsList.get(i);
            if (coupon.isSelected()) {
                coupon.setSelected(false);
                notifyItemChanged(i + 2);
            }
        }
    }

    /**
     * Writes the given coupon id into every coupon's alert message. A list that has not loaded is
     * left alone.
     */
    public void replaceCurrentCouponInAlertMessages(String currentCouponId) {
        ArrayList<Coupon> couponsList = pdpData.getCouponsList();
        if (couponsList != null)
            for (int i = 0; i < couponsList.size(); i++) {
                couponsList.get(i).getAlertMessage().setCurrent_coupon(currentCouponId);
            }
    }

    /**
     * Builds rows for every coupon after the first two. They are inserted where the view-more
     * row at position 4, after the first two coupon rows, is removed.
     */
    public void expandCoupons() {
        // Five coupons give rows for coupons 2, 3 and 4. Coupons 0 and 1 already have rows.
        ArrayList<FeedGroup> couponsList = new ArrayList<>();
        ArrayList<Coupon> coupons = pdpData.getCouponsList();
        for (int i = 0; i < coupons.size(); i++) {
            if (i > 1) {
                FeedGroup feedGroup = CodeReuseUtility.addNewLayout("pdp_coupon_item", coupons.get(i));
                couponsList.add(feedGroup);
            }
        }
        int index = 2 + 2;
        // The removal is notified before the insertion at the same index, so RecyclerView applies
        // the two in the same order the list changed.
        mItems.remove(index);
        notifyItemRemoved(index);
        mItems.addAll(index, couponsList);
        notifyItemRangeInserted(index, couponsList.size());
    }

    /**
     * Same search as getIndexOfSizeDeliveryItem, except only groups without a ui type are skipped,
     * so every entry must be non-null.
     */
    public int getSizeBarSectionIndex() {
        for (int i = 0; i < mItems.size(); i++) {
            FeedGroup feedGroup = mItems.get(i);
            if (feedGroup.getUi_type() == null)
                continue;
            if (feedGroup.getUi_type().equalsIgnoreCase("pdp_title_size"))
                return i;
        }
        return -1;
    }
}
