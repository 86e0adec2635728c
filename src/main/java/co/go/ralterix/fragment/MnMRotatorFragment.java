/*
 * Extends FeedFragment to reuse its network callbacks and its product opening, but skips
 * FeedFragment's feed set-up and binds its own views with ButterKnife. onCreate unwraps the tapped
 * product from the arguments. onViewCreated shows that product in a placeholder image that the
 * enter transition targets, fills the price panel, and asks the server for similar products. The
 * answer fills rotatorItems with that product first and its alternatives after it, shown in a
 * paging horizontal list. The item that settles in view drives the panel and the details button.
 * Closing, whether by button, back event or picking an item, runs the exit animation once, pops
 * the screen, and posts any picked item.
 */
package co.go.ralterix.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;
import co.go.ralterix.databinding.MnmRotatorItemBinding;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.MixNMatchUIHelper;
import co.go.ralterix.kogitune.activitytransition.core.TransitionAnimation;
import co.go.ralterix.kogitune.activitytransition.fragment.ExitDialogFragmentTransition;
import co.go.ralterix.kogitune.activitytransition.fragment.FragmentTransition;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

/**
 * Opened from a Mix n Match card: the card's product grows into this screen, and the products that
 * can take its place are lined up beside it. Tapping one sends it back to Mix n Match, which swaps
 * it into the look; "more details" opens the product page of the one in view.
 */
public class MnMRotatorFragment extends FeedFragment {

    /**
     * These views are bound by ButterKnife.bind in onViewCreated and are null before that call.
     */
    @BindView(R.id.brand_logo)
    SimpleDraweeView brandLogo;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.marked_down_price)
    TextView markDownPrice;
    @BindView(R.id.marked_price)
    TextView markedPrice;
    @BindView(R.id.discount)
    TextView discountText;
    @BindView(R.id.availability)
    TextView availability;
    /**
     * The row of alternatives. It hides FeedFragment's list, which this screen does not have.
     */
    @BindView(R.id.rotator_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.close_button)
    ImageView closeButton;
    @BindView(R.id.more_details)
    Button moreDetails;
    @BindView(R.id.bottom_layout)
    View bottomLayout;
    /**
     * The shimmers run while similar products load and are stopped on success and on error.
     */
    @BindView(R.id.priceShimmerLayout)
    ShimmerFrameLayout priceShimmerLayout;
    @BindView(R.id.prodNameShimmerLayout)
    ShimmerFrameLayout prodNameShimmerLayout;
    /**
     * A still copy of the tapped product's image. The enter and exit transitions target it, and it
     * is hidden once the real list is in place.
     */
    @BindView(R.id.rotator_item_dummy)
    SimpleDraweeView rotatorItemDummy;

    /**
     * rotatorItem is the product from the look and stays fixed for this screen. currentItem is
     * whichever product the panel shows, and it starts as rotatorItem.
     */
    private FeedItemNew rotatorItem;
    private FeedItemNew currentItem;
    /**
     * Only handleHttp200 fills this list, always with rotatorItem at index 0. The adapter, the
     * scroll handler and the click handler all read positions from it, which is why each of them
     * checks bounds.
     */
    private final List<FeedItemNew> rotatorItems = new ArrayList<>();
    /**
     * Returned by the enter transition set-up. Its move data drives the exit animation in
     * closeScreen.
     */
    private ExitDialogFragmentTransition exitTransition;
    /**
     * Lets closeScreen run only once, so a second tap, back press or pick during the exit
     * animation neither animates again nor pops twice.
     */
    private boolean isClosing;
    /**
     * The product picked, handed to Mix n Match once this screen is gone and Mix n Match is back on
     * the bus.
     */
    private FeedItemNew selectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "Mix n Match Rotator";
        // The arguments must hold the parceled product under this key. Without arguments this line
        // throws a NullPointerException.
        rotatorItem = Parcels.unwrap(getArguments().getParcelable("rotator_item_data"));
        currentItem = rotatorItem;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_mn_mrotator;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    /**
     * FeedFragment's set-up is for a feed list, which this screen does not have, so only the views
     * are bound here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper settles on one item at a time, so findSnapView reports a single product.
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The product that settles in view is the one whose details are shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                    if (snapView != null) {
                        int position = recyclerView.getChildAdapterPosition(snapView);
                        // getChildAdapterPosition can return -1 while the adapter is changing,
                        // hence the bounds check.
                        if (position >= 0 && position < rotatorItems.size()) {
                            showItemDetails(rotatorItems.get(position));
                        }
                    }
                }
            }
        });
        // The panel and placeholder are filled from the argument at once, before any network
        // answer.
        if (rotatorItem != null && rotatorItem.getValue() != null) {
            if (rotatorItem.getValue().getProduct_image() != null) {
                rotatorItemDummy.setImageURI(rotatorItem.getValue().getProduct_image().getUrl());
            }
            showItemDetails(rotatorItem);
        }
        // The enter animation targets the placeholder whose image was set just above.
        exitTransition = FragmentTransition.with(this).to(rotatorItemDummy).start(savedInstanceState);
        getSimilarProducts();
    }

    private void getSimilarProducts() {
        // Without an action URL there is no id to ask for, so no request is sent and the shimmers
        // never start.
        if (rotatorItem == null || rotatorItem.getValue() == null || rotatorItem.getValue().getAction() == null) {
            return;
        }
        priceShimmerLayout.startShimmerAnimation();
        prodNameShimmerLayout.startShimmerAnimation();
        // The product id sent to the server is taken by CodeReuseUtility from the action URL.
        String productId = CodeReuseUtility.getIdFromURL("product", rotatorItem.getValue().getAction().getUrl());
        Observable<Response<List<FeedItemNew>>> call = LumosApplication.getRestClient2().getLumosService()
                .getMnMSimilarProducts("api/v1/mixandmatch/get-similar-products/", productId);
        // The handlers here ignore request code 0 and treat every answer as the list of similar
        // products.
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 0);
    }

    /**
     * The product from the look comes first, followed by its alternatives.
     */
    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        // Shimmers stop before the view check; stopShimmer checks its views for null itself.
        stopShimmer();
        if (getView() == null) {
            return;
        }
        // Clearing first keeps a repeated answer from adding the items twice.
        rotatorItems.clear();
        rotatorItems.add(rotatorItem);
        List<FeedItemNew> similarProducts = (List<FeedItemNew>) response.body();
        if (similarProducts != null) {
            rotatorItems.addAll(similarProducts);
        }
        // A new adapter is set on each answer. The placeholder is then hidden because the list's
        // first item shows the same product.
        mRecyclerView.setAdapter(new RotatorAdapter());
        rotatorItemDummy.setVisibility(View.INVISIBLE);
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable t) {
        // Errors only produce a snackbar, and the panel and placeholder from the argument stay on
        // screen.
        hideCircularProgessBar();
        stopShimmer();
        if (t != null && getParentActivity() != null) {
            CodeReuseUtility.displaySnackbar(getParentActivity(), getString(R.string.default_app_error_msg), R.color.snackbar_error_color);
        }
    }

    private void stopShimmer() {
        if (priceShimmerLayout != null) {
            priceShimmerLayout.stopShimmerAnimation();
            prodNameShimmerLayout.stopShimmerAnimation();
        }
    }

    private void showItemDetails(FeedItemNew item) {
        // currentItem is set even when item is null, and then openPDP does nothing.
        currentItem = item;
        if (item == null || item.getValue() == null) {
            return;
        }
        // Prices are shown as the currency string, a space, and the raw value. Example: effective
        // 999 with marked 1499 shows both values, with 1499 struck through. If the two values are
        // equal, or the marked price is empty, the marked price is hidden.
        String rs = getResources().getString(R.string.Rs) + " ";
        productName.setText(item.getValue().getProduct_name());
        markDownPrice.setText(rs + item.getValue().getPrice_effective());
        if (!TextUtils.isEmpty(item.getValue().getPrice_marked())
                && !item.getValue().getPrice_marked().equals(item.getValue().getPrice_effective())) {
            markedPrice.setVisibility(View.VISIBLE);
            markedPrice.setText(rs + item.getValue().getPrice_marked());
            markedPrice.setPaintFlags(markedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            markedPrice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getValue().getDiscount())) {
            discountText.setVisibility(View.VISIBLE);
            discountText.setText(item.getValue().getDiscount());
        } else {
            discountText.setVisibility(View.GONE);
        }
        // Out of stock takes priority over the nearest-store text, and with neither the line is
        // hidden.
        if (item.getValue().is_out_of_stock()) {
            availability.setVisibility(View.VISIBLE);
            availability.setText("Out of stock");
        } else if (!TextUtils.isEmpty(item.getValue().getNearest_store())) {
            availability.setVisibility(View.VISIBLE);
            availability.setText(item.getValue().getNearest_store());
        } else {
            availability.setVisibility(View.GONE);
        }
        if (item.getValue().getBrand_logo() != null && item.getValue().getBrand_logo().getUrl() != null) {
            brandLogo.setImageURI(item.getValue().getBrand_logo().getUrl());
        }
    }

    /**
     * The chosen product goes back to Mix n Match, which puts it in the look, and the screen
     * closes.
     */
    private void onRotatorItemSelected(FeedItemNew item) {
        // The item is stored here, not posted; removeScreen posts it after the pop.
        selectedItem = item;
        closeScreen();
    }

    /**
     * The product shrinks back into its card before the screen is removed.
     */
    @OnClick(R.id.close_button)
    void closeScreen() {
        if (isClosing) {
            return;
        }
        isClosing = true;
        // Without move data from the enter transition, the screen is removed at once with no
        // animation.
        if (exitTransition != null && exitTransition.getMoveData() != null) {
            // The placeholder is shown again, and the list and bottom panel are hidden, so that
            // only the product image animates back.
            rotatorItemDummy.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.INVISIBLE);
            TransitionAnimation.startExitAnimation(exitTransition.getMoveData(), new DecelerateInterpolator(), new Runnable() {
                @Override
                public void run() {
                    removeScreen();
                }
            });
        } else {
            removeScreen();
        }
    }

    private void removeScreen() {
        // Nothing runs if the fragment was detached while the exit animation played.
        if (getActivity() != null && isAdded()) {
            // popBackStackImmediate finishes the pop before the next lines run, so the
            // mix-and-match screen is back in front before the event is posted.
            getActivity().getSupportFragmentManager().popBackStackImmediate();
            // The card tapped open goes back to its size, picked from or not, and the look's back
            // and share buttons come back.
            MixNMatchUIHelper.removeZoomedCard();
            MixNMatchUIHelper.showTopButtons();
            if (selectedItem != null) {
                OpenFragmentEvent event = new OpenFragmentEvent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("rotator_item_data", Parcels.wrap(selectedItem));
                // The id joins this class's name with MixNMatchFragment's name, and a handler has
                // to match this exact string.
                event.setId(MnMRotatorFragment.class.getName() + MixNMatchFragment.class.getName());
                event.setBundle(bundle);
                EventBus.getDefault().post(event);
            }
        }
    }

    @OnClick(R.id.more_details)
    void openPDP() {
        if (currentItem != null) {
            // For the look's own product the placeholder is passed as the view; for an alternative
            // the button is passed.
            onProductClickedInChildFragment(currentItem, currentItem == rotatorItem ? rotatorItemDummy : moreDetails);
        }
    }

    @Override
    @Subscribe
    public void onEvent(BackPressedEvent event) {
        // The id is compared without regard to case. Only an event naming this class closes the
        // screen, and closeScreen ignores repeats.
        if (MnMRotatorFragment.class.getName().equalsIgnoreCase(event.getId())) {
            closeScreen();
        }
    }

    private class RotatorAdapter extends RecyclerView.Adapter<RotatorAdapter.RotatorHolder> {

        @Override
        public RotatorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RotatorHolder(MnmRotatorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(RotatorHolder holder, int position) {
            FeedItemNew item = rotatorItems.get(position);
            // No image is set when the item has none.
            if (item != null && item.getValue() != null && item.getValue().getProduct_image() != null) {
                holder.itemBinding.rotatorItem.setImageURI(item.getValue().getProduct_image().getUrl());
            }
        }

        @Override
        public int getItemCount() {
            return rotatorItems.size();
        }

        class RotatorHolder extends RecyclerView.ViewHolder {
            final MnmRotatorItemBinding itemBinding;

            RotatorHolder(MnmRotatorItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition can be -1 during layout changes, hence the bounds
                        // check. CodeReuseUtility.shouldDisallowClick can also block the tap.
                        int position = getAdapterPosition();
                        if (position >= 0 && position < rotatorItems.size() && !CodeReuseUtility.shouldDisallowClick()) {
                            onRotatorItemSelected(rotatorItems.get(position));
                        }
                    }
                });
            }
        }
    }
}
