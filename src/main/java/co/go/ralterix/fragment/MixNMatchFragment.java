/*
 * Shows a mix-and-match screen. It requests a set of matching products for a group of pinned
 * product ids and hands the returned list to MixNMatchUIHelper for display. Pinned ids live in a
 * static set shared with that helper: getMixAndMatch copies the set into the request, and
 * handleHttp200 stores the response in feedItemNewList, waits out a minimum loading time, then
 * renders it and resets the rating and wishlist controls. Pin checkboxes, the per-section rotator
 * screen (reached and returned through OpenFragmentEvent) and MnMItemRemovedEvent then edit the
 * list and pinned set, and each change is published back to the helper. Wishlist, share, rating
 * and size lookups act on the whole current list, and a shake detector replays a tap on the
 * new-combination button.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.ShakeDetector;
import co.go.ralterix.dialog.MnMFeedbackDialog;
import co.go.ralterix.dialog.MnMFlashDialog;
import co.go.ralterix.dialog.ShareDialog;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.events.MnMItemRemovedEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.DeepLinkHelper;
import co.go.ralterix.helper.LikeUnlikeHelper;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.MixNMatchUIHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.kogitune.activitytransition.core.TransitionAnimation;
import co.go.ralterix.kogitune.activitytransition.fragment.FragmentTransitionLauncher;
import co.go.ralterix.model.CheckSizes;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.share.widget.AppInviteDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import rx.Observable;

public class MixNMatchFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ShakeDetector.Listener {
    /**
     * Argument keys; ARG_PARAM1 and ARG_PARAM4 are also read by resetCards(Bundle), so a bundle
     * built for that method must use the same keys.
     */
    public static final String ARG_PARAM1 = "source";
    public static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM5 = "l3_category";
    /**
     * Minimum time in milliseconds the loading animation stays up before new data is drawn; the
     * delay in handleHttp200 subtracts the request time from it.
     */
    private static final long MINIMUM_MNM_ANIM_DURATION = 350;
    @BindView(R.id.shareButton)
    ImageButton shareButton;
    @BindView(R.id.like_button)
    ImageView likeButton;
    @BindView(R.id.mnm_button)
    ImageView mnmButton;
    @BindView(R.id.mnm_section)
    ViewGroup mnmSection;
    @BindView(R.id.mnm_delete_overlay)
    ViewGroup mnmDeleteOvelay;
    @BindView(R.id.like_icon_text)
    TextView like_icon_text;
    @BindView(R.id.wishlist_icon)
    ImageView wishListIcon;
    @BindView(R.id.mnm_buttons_layout)
    ViewGroup mnmButtonsLayout;
    @BindView(R.id.parent_layout)
    ViewGroup parentLayout;
    @BindView(R.id.backView)
    SimpleDraweeView backView;
    @BindView(R.id.back)
    AppCompatImageView backButton;
    /**
     * Product ids kept fixed when a new combination is requested. The field is static, so every
     * instance shares it, and onViewCreated hands the same set object to MixNMatchUIHelper, so
     * edits on either side act on one set.
     */
    private static Set<String> pinnedItems;
    /**
     * Section whose rotator screen is open; handleSectionItemClick sets it, and the rotator's
     * selection event reads it and then clears it.
     */
    private String rotatorSection = null;

    private Context context;
    private List<FeedItemNew> feedItemNewList;
    private String l3_category;
    private ShakeDetector sd;
    private Uri pdpActualUrl;
    /**
     * Set by updateExistingList when a section item is replaced; the back-animation event consumes
     * it to refresh the rating and wishlist controls once.
     */
    private boolean isUpdated;
    private String refChannel;
    private String refUser;
    private String source;
    /**
     * Request start time in milliseconds, used to work out how much of MINIMUM_MNM_ANIM_DURATION
     * is left when the response arrives.
     */
    private long startTime;
    /**
     * Kept from onCreateView because resetCards needs it later for the product-image animation.
     */
    private Bundle savedInstanceState;
    private String mParam1;
    private String mParam2;
    private String section;
    /**
     * True until the user asks for a new combination; analytics label a response "New" while true
     * and "Edit" afterwards.
     */
    private boolean firstOpen = true;
    /**
     * An empty string means no gender filter; getMixAndMatch picks the service overload based on
     * this value.
     */
    private String gender = "";

    /**
     * Builds arguments from positional values. param1 becomes both the param2 argument and the
     * only pinned id, replacing whatever the shared set held; for example, "p1" gives a pinned set
     * of {"p1"}.
     */
    public static MixNMatchFragment newInstance(String param0, String param1, String param2, Uri param3, String param5) {
        MixNMatchFragment fragment = new MixNMatchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param0);
        args.putString(ARG_PARAM2, param1);
        args.putString(ARG_PARAM3, param2);
        args.putParcelable(ARG_PARAM4, param3);
        args.putString(ARG_PARAM5, param5);
        pinnedItems = new HashSet<>();
        pinnedItems.clear();
        pinnedItems.add(param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads "productIds" as a comma-separated list, so "a,b,c" pins three ids. A null bundle
     * yields an empty pinned set and no arguments, and a missing or empty value leaves the fresh
     * set empty.
     */
    public static MixNMatchFragment newInstance(Bundle bundle) {
        MixNMatchFragment fragment = new MixNMatchFragment();
        pinnedItems = new HashSet<>();
        if (bundle != null) {
            String itemProdIds = bundle.getString("productIds");
            if (itemProdIds != null && !itemProdIds.isEmpty()) {
                String[] prodIds = itemProdIds.split(",");


                pinnedItems.addAll(Arrays.asList(prodIds));
            }
            // The whole incoming bundle becomes the arguments, so onCreate reads source,
            // ref_channel, gender and the other keys straight from it.
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feedback questions are fetched ahead of time so MnMFeedbackDialog has them when the
        // feedback button opens it.
        MnMFeedbackDialog.cacheFeedbackQuestions();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            section = getArguments().getString(ARG_PARAM3);
            l3_category = getArguments().getString(ARG_PARAM5);
            pdpActualUrl = getArguments().getParcelable(ARG_PARAM4);

            refChannel = getArguments().getString("ref_channel");
            refUser = getArguments().getString("ref_uid");
            // An empty or absent source argument leaves source unset rather than blank.
            if (mParam1 != null && !mParam1.isEmpty())
                source = mParam1;
            // gender stays "" unless the key is present, which keeps the request unfiltered.
            if (getArguments().containsKey("gender")) {
                gender = getArguments().getString("gender");
            }

        }
        context = this.getActivity();
        TAG = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        view.findViewById(R.id.back).setOnClickListener(v -> {
            getParentActivity().onBackPressed();
        });
        // Returning false leaves every touch unconsumed by this listener; it only logs.
        view.setOnTouchListener((v, event) -> {
            Log.d(TAG, "TAG");
            return false;
        });
        // The screen runs without a status bar; onResume and onFragmentResume hide it again, and
        // onDestroy restores it.
        UIHelper.hideStatusBar((android.support.v7.app.AppCompatActivity) getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper must be initialized with the layout and listeners before the first request,
        // because the response is rendered through it.
        MixNMatchUIHelper.initialize(context, parentLayout, this, this, savedInstanceState, pdpActualUrl, this);


        // The request copies pinnedItems into a list before the clear below, so ids passed to
        // newInstance still go into the first request while no card starts out pinned. If the set
        // were still null at this point, no request would be sent.
        getNewCombination();

        if (pinnedItems == null)
            pinnedItems = new HashSet<>();

        pinnedItems.clear();
        // Hands the same set object to the helper, so pin changes made here and in the helper act
        // on one set.
        MixNMatchUIHelper.pinnedItems = pinnedItems;
        // Makes the share button square, as wide as the toolbar is tall.
        shareButton.getLayoutParams().width = getToolBarHeight();
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // This fragment is the listener, so shakes arrive at hearShake.
        sd = new ShakeDetector(this);
        sd.start(sensorManager);
        firstOpen = true;

    }

    /**
     * isColorWishlist picks the filled or empty state, and isAnimate chooses between playing the
     * transition animation and showing its static frame. If the drawable is not an
     * AnimationDrawable, the cast throws, and the exception is caught and logged.
     */
    private void updateWishlistIcon(boolean isColorWishlist, boolean isAnimate) {
        try {
            if (isColorWishlist) {
                if (isAnimate) {
                    wishListIcon.setImageResource(R.drawable.wishlist_checked);
                    AnimationDrawable drawable = (AnimationDrawable) wishListIcon.getDrawable();
                    drawable.start();
                } else {
                    wishListIcon.setImageResource(R.drawable.wishlist_070);
                }
            } else {
                if (isAnimate) {
                    wishListIcon.setImageResource(R.drawable.wishlist_unchecked);
                    AnimationDrawable drawable = (AnimationDrawable) wishListIcon.getDrawable();
                    drawable.start();
                } else {
                    wishListIcon.setImageResource(R.drawable.wishlist_093);
                }
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    @OnClick(R.id.mnm_button)
    void onClickMnM() {
        if (CodeReuseUtility.shouldDisallowClick()) {
            return;
        }
        // From here on, responses are tracked as "Edit" rather than "New".
        firstOpen = false;
        if (!CodeReuseUtility.isNetworkAvailable(getContext()))
            CodeReuseUtility.displaySnackbar(LumosApplication.getInstance().getAppHomeActivity(), "No network connection", R.color.snackbar_error_color);
        else {
            // NUX states 2 and 3 swallow the tap: the current NUX views are removed and the next
            // one shown, with no new request. State 1 is removed and the request still goes ahead.
            if (MixNMatchUIHelper.NUX_SHOWN_CURRENTLY == 2 || MixNMatchUIHelper.NUX_SHOWN_CURRENTLY == 3) {
                MixNMatchUIHelper.removeNuxViews();
                MixNMatchUIHelper.showMnMUnx(context);
                return;

            } else if (MixNMatchUIHelper.NUX_SHOWN_CURRENTLY == 1) {

                MixNMatchUIHelper.removeNuxViews();
            }
            // Later analytics for this combination are attributed to this screen instead of the
            // entry source.
            source = "MnM Page";
            // Old cards are removed before the request, so the screen is empty while loading.
            MixNMatchUIHelper.removeViews();
            getNewCombination();
        }
    }

    /**
     * Reloads this instance from a new bundle. When "productIds" is set, its ids replace the
     * pinned set; otherwise the set is left for the overload below, which clears it.
     */
    public void resetCards(Bundle bundle) {
        if (bundle != null) {
            mParam1 = bundle.getString(ARG_PARAM1);
            pdpActualUrl = bundle.getParcelable(ARG_PARAM4);
            refChannel = bundle.getString("ref_channel");
            refUser = bundle.getString("ref_user");
            if (mParam1 != null && !mParam1.isEmpty())
                source = mParam1;

            String[] prodIds = null;

            if (pinnedItems == null) {
                pinnedItems = new HashSet<>();
            }

            String itemProdIds = bundle.getString("productIds");
            if (itemProdIds != null && !itemProdIds.isEmpty()) {
                prodIds = itemProdIds.split(",");
                pinnedItems.clear();
                pinnedItems.addAll(Arrays.asList(prodIds));
            }

            // The whole comma string is passed as a one-element array, which the overload splits
            // again: "a,b" becomes {"a,b"} and then pins a and b. With no ids, null is passed and
            // the request goes out with an empty pinned list. Section and l3 category are reset to
            // empty strings.
            resetCards(prodIds == null ? null : new String[]{itemProdIds}, "", pdpActualUrl, source, "");
        }
    }

    /**
     * Always clears the pinned set first, then pins the comma-separated ids from the first array
     * element only; later elements are ignored. It then marks every card for reset in the helper,
     * animates the product image into the progress bar, sends the request and starts the loading
     * animation.
     */
    public void resetCards(String[] prodIdsArray, String section, Uri pdpUrl, String source, String l3_category) {

        this.source = source;
        pinnedItems.clear();
        if (prodIdsArray != null && prodIdsArray.length > 0) {
            mParam2 = prodIdsArray[0];
            String[] prodIds = mParam2.split(",");
            pinnedItems.addAll(Arrays.asList((prodIds)));
        }

        this.section = section;
        pdpActualUrl = pdpUrl;
        this.l3_category = l3_category;
        List<Object> mixNMatchResponseList;
        mixNMatchResponseList = new ArrayList<>();
        mixNMatchResponseList.add(null);
        MixNMatchUIHelper.setShouldResetAllItems(true);
        MixNMatchUIHelper.animatePDPImageToProgressBar(context, this, savedInstanceState, pdpUrl);
        getNewCombination();
        MixNMatchUIHelper.animateLoadingOfNewData(true, context);
    }

    private void getNewCombination() {
        getMixAndMatch();
    }

    /**
     * Runs from the delayed post in handleHttp200 once the list is stored. It draws the cards,
     * resets the rating control and sets the wishlist icon, without animation, from the helper's
     * bookmark state.
     */
    private void onMixNMatchDataReceived() {
        MixNMatchUIHelper.setAndLoadNewData(context, feedItemNewList, false);
        updateWishlistImage();
        updateWishlistIcon(MixNMatchUIHelper.isCurrentMnMBookmarked(), false);
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "";
    }

    @Override
    protected int getTopToolbarColor() {
        return R.color.transparent;
    }

    /**
     * The fragment draws its own back and share controls, so the base toolbar is off and no custom
     * toolbar layout is given.
     */
    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_mix_nmatch;
    }

    /**
     * Routes by event id. The six section names open that section's rotator, the two class names
     * joined together mark the rotator returning a pick, and the two transition ids handle the
     * back and start animations.
     */
    @org.greenrobot.eventbus.Subscribe
    @Override
    public void onEvent(OpenFragmentEvent event) {
        if ("topwear".equalsIgnoreCase(event.getId()) ||
                "bottomwear".equalsIgnoreCase(event.getId()) ||
                "accessory".equalsIgnoreCase(event.getId()) ||
                "footwear".equalsIgnoreCase(event.getId())
                || "jewellery".equalsIgnoreCase(event.getId()) ||
                "outerwear".equalsIgnoreCase(event.getId())) {

            handleSectionItemClick(event);

        } else if ((MnMRotatorFragment.class.getName() + MixNMatchFragment.class.getName()).equalsIgnoreCase(event.getId())) {
            try {
                Bundle bundle = event.getBundle();
                Parcelable bundlePcl = bundle.getParcelable("rotator_item_data");
                FeedItemNew rotatorItemData = Parcels.unwrap(bundlePcl);
                // spi is the item currently shown in the section the rotator was opened for.
                FeedItemNew spi = MixNMatchUIHelper.getRequiredSectionData(rotatorSection);

                // The picked product takes over the pin only if the replaced one was pinned:
                // pinned {a,b} with a swapped for c gives {c,b}, and an unpinned section stays
                // unpinned.
                if (pinnedItems.remove(spi.getValue().getUid())) {
                    pinnedItems.add(rotatorItemData.getValue().getUid());
                }

                // The rotator item gets the section name so updateExistingList can match it
                // against the list.
                rotatorItemData.setSection(rotatorSection);
                updateExistingList(rotatorItemData);
                updateItemAfterRotatorSelection(rotatorSection);

                // Picking the same product again is not tracked as an edit.
                if (!StringUtils.equalsIgnoreCase(spi.getValue().getUid(), rotatorItemData.getValue().getUid())) {
                    SegmentAnalyticsHelper.trackMnM("MnM Page", feedItemNewList, "Edit", null, null);
                }
                rotatorSection = null;
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        } else if (TransitionAnimation.BACK_ANIMATION_EVENT.equalsIgnoreCase(event.getId())) {
            // The return animation resets the rating and wishlist controls only after a rotator
            // replacement, and clearing isUpdated makes this happen once.
            if (isUpdated) {
                isUpdated = false;
                updateWishlistImage();
                updateWishlistIcon(MixNMatchUIHelper.isCurrentMnMBookmarked(), false);
            }
        } else if (TransitionAnimation.START_ANIMATION_EVENT.equalsIgnoreCase(event.getId())) {
            MixNMatchUIHelper.removeZoomedCard();
        }
    }

    /**
     * Replaces the first item whose section matches, ignoring case, and moves the new item to the
     * end of the list; the loop stops right after the removal. If no section matches, nothing is
     * added and isUpdated stays false.
     */
    private void updateExistingList(FeedItemNew updatedFeedItemNew) {
        isUpdated = false;
        for (FeedItemNew oldFeedItemNew : feedItemNewList) {

            if (oldFeedItemNew.getSection().equalsIgnoreCase(updatedFeedItemNew.getSection())) {
                feedItemNewList.remove(oldFeedItemNew);
                isUpdated = true;
                break;
            }
        }
        if (isUpdated) {
            feedItemNewList.add(updatedFeedItemNew);
            MixNMatchUIHelper.feedItemNewList = feedItemNewList;
        }
    }

    private void updateItemAfterRotatorSelection(String selectedSection) {
        MixNMatchUIHelper.updateItemAfterRotatorSelection(feedItemNewList, selectedSection, context);
    }

    /**
     * The button stays disabled until handleHttp200 or handleNetworkCallError re-enables it for
     * operation 0, which blocks overlapping requests. With a null pinned set, no request is made.
     * Operation code 0 routes the result to the case 0 branches of those handlers.
     */
    private void getMixAndMatch() {
        mnmButton.setEnabled(false);
        mCompositeSubscription.clear();
        List<String> prodIds = getListFromSet();
        if (prodIds != null) {
            startTime = System.currentTimeMillis();
            Observable<retrofit2.Response<List<FeedItemNew>>> request = gender.equals("")?
                    LumosApplication.getRestClient2().getLumosService().getMixAndMatchProducts("api/v1/mixandmatch/get-products/", prodIds, l3_category) :
                    LumosApplication.getRestClient2().getLumosService().getMixAndMatchProducts("api/v1/mixandmatch/get-products/", prodIds, l3_category, gender);
            FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, request, 0);
        }

    }

    /**
     * The argument is the current bookmarked state: true calls the unfollow endpoint and false the
     * follow endpoint, for every uid in the list. The success branch for operation code 2 does
     * nothing, so the UI the caller already updated stays as it is.
     */
    private void addMnMProdsToWishlist(boolean add) {
        Observable<retrofit2.Response<Object>> request = LumosApplication.getRestClient2().getLumosService().addMnMToWishlist(add ? "api/v1/inventory/unfollow/" : "api/v1/inventory/follow/", getProdIdsList());
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, request, 2);
        trackWishlistSegment(add);
    }

    /**
     * Items with a null uid are skipped, so the result may be shorter than feedItemNewList.
     */
    private List<String> getProdIdsList() {
        List<String> prodIdsList = new ArrayList<>();
        if (feedItemNewList != null)
            for (FeedItemNew fni : feedItemNewList) {
                if (fni.getValue().getUid() != null)
                    prodIdsList.add(fni.getValue().getUid());
            }
        return prodIdsList;
    }

    /**
     * Logs one like event per item, using the new state, which is the negation of isAdd.
     */
    private void trackWishlistSegment(boolean isAdd) {
        if (feedItemNewList != null)
            for (FeedItemNew fni : feedItemNewList) {
                SegmentAnalyticsHelper.trackLikeProduct("MnM Page", fni.getValue().getUid(), !isAdd, fni);
            }
    }

    /**
     * With the list null, the share, wishlist and rating handlers do nothing until a request
     * succeeds.
     */
    private void showErrorView() {
        feedItemNewList = null;
        MixNMatchUIHelper.showEmptyCardsOnError(context);
    }

    /**
     * Returns a copy, so later pin changes do not alter a request already built; returns null when
     * no pinned set exists.
     */
    private List<String> getListFromSet() {
        List<String> prodList = null;
        if (pinnedItems != null) {
            prodList = new ArrayList<>();
            prodList.addAll(pinnedItems);
        }
        return prodList;
    }

    /**
     * The button's plain tag holds its section name, and its prod_id tag holds the product id.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FeedItemNew fni = MixNMatchUIHelper.getRequiredSectionData(buttonView.getTag().toString());
        if (fni == null)
            return;
        // NUX states 1 and 3 remove the NUX views and undo the toggle, so the pin is unchanged;
        // state 2 removes them and lets the toggle through.
        if (MixNMatchUIHelper.NUX_SHOWN_CURRENTLY == 1 || MixNMatchUIHelper.NUX_SHOWN_CURRENTLY == 3) {
            MixNMatchUIHelper.removeNuxViews();
            MixNMatchUIHelper.showMnMUnx(context);
            buttonView.setChecked(!isChecked);
            return;
        } else if (MixNMatchUIHelper.NUX_SHOWN_CURRENTLY == 2) {
            MixNMatchUIHelper.removeNuxViews();
            MixNMatchUIHelper.showMnMUnx(context);
        }

        String prodId = (String) buttonView.getTag(R.id.prod_id);
        if (prodId != null) {
            if (isChecked) {
                Animation animation = AnimationUtils.loadAnimation(buttonView.getContext(), R.anim.scale_zoomout_view);
                animation.setFillAfter(true);

                // The card container three levels up zooms out and, once that finishes, zooms back
                // in, giving a pulse; fill-after keeps the final scale.
                final FrameLayout parent = (FrameLayout) buttonView.getParent().getParent().getParent();
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Animation zoomin = AnimationUtils.loadAnimation(buttonView.getContext(), R.anim.scale_zoomin_view);
                        zoomin.setFillAfter(true);
                        parent.startAnimation(zoomin);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                parent.startAnimation(animation);
                pinnedItems.add(prodId);
            } else {
                pinnedItems.remove(prodId);
            }
            // When every card is pinned, a new combination cannot change anything, so a warning
            // shows; for example, four items with four pins.
            if (feedItemNewList != null && pinnedItems.size() == feedItemNewList.size()) {
                CodeReuseUtility.showSnackBar(getParentActivity(), getString(R.string.mnm_error_unpin_item), R.color.white, R.color.snackbar_error_color, 3000);
            }
        }
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    /**
     * Ignores sections with no current item. It stores the section in rotatorSection for the
     * return event, names the card image "fragment_image" for the shared-element transition, and
     * adds the rotator on top of this fragment on the back stack with fade animations. Back and
     * share are hidden while the rotator is open.
     */
    private void handleSectionItemClick(OpenFragmentEvent event) {
        FeedItemNew fni = MixNMatchUIHelper.getRequiredSectionData(event.getId());

        if (fni == null) {
            return;
        }

        ViewGroup toolbar = MixNMatchUIHelper.getViewForCategory(event.getId());

        rotatorSection = event.getId();

        ImageView imageView = ButterKnife.findById(toolbar, R.id.prod_image);
        ViewCompat.setTransitionName(imageView, "fragment_image");

        MnMRotatorFragment fragment = new MnMRotatorFragment();
        FragmentTransitionLauncher.with(LumosApplication.getInstance().getAppHomeActivity())
                .from(imageView)
                .prepare(fragment);

        // Sent under the same key that the rotator-return branch of onEvent reads.
        fragment.getArguments().putParcelable("rotator_item_data", Parcels.wrap(fni));
        LumosApplication.getInstance().getAppHomeActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in_mnm, R.anim.fade_out_mnm)
                .add(Constants2.fragmentContainer, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commit();
        backButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the pin container toggles its first child checkbox, which then runs
            // onCheckedChanged.
            case R.id.pinParent:

                FrameLayout layout = (FrameLayout) v;
                CheckBox cb = (CheckBox) layout.getChildAt(0);
                cb.setChecked(!cb.isChecked());

                break;
        }

    }

    @OnClick({R.id.wishList_layout, R.id.flash_icon_image, R.id.like_button, R.id.shareButton})
    public void hideNuxIfExists() {
        // States 0 and 10 mean no NUX view needs removing; any other state removes the views and
        // shows the next one.
        if (MixNMatchUIHelper.NUX_SHOWN_CURRENTLY == 0 || MixNMatchUIHelper.NUX_SHOWN_CURRENTLY == 10)
            return;

        MixNMatchUIHelper.removeNuxViews();
        MixNMatchUIHelper.showMnMUnx(context);
    }

    //Like button click
    @OnClick(R.id.wishList_layout)
    void addProductToWishlist() {
        // The icon and local flags are updated before the server call, so the change shows at
        // once; with no list loaded, nothing happens.
        if (CodeReuseUtility.shouldDisallowClick()) {
            return;
        }
        if (!CodeReuseUtility.isNetworkAvailable(getContext()))
            CodeReuseUtility.displaySnackbar(LumosApplication.getInstance().getAppHomeActivity(), "No network connection", R.color.snackbar_error_color);
        else {
            if (feedItemNewList != null) {
                boolean isBookmarked = MixNMatchUIHelper.isCurrentMnMBookmarked();
                // Flips the state read from the helper; the state before the flip goes to
                // addMnMProdsToWishlist to choose follow or unfollow.
                updateWishlistIcon(!isBookmarked, true);
                updateWishlistFlagLocally(!isBookmarked);
                addMnMProdsToWishlist(isBookmarked);
            }
        }

    }

    //FB share button click
    @OnClick(R.id.share_fb_button)
    void onShareWithFB() {
        if (CodeReuseUtility.shouldDisallowClick()) {
            return;
        }
        if (!CodeReuseUtility.isNetworkAvailable(getContext()))
            CodeReuseUtility.displaySnackbar(LumosApplication.getInstance().getAppHomeActivity(), "No network connection", R.color.snackbar_error_color);
        else {
            if (feedItemNewList != null) {
                mCircularProgessView.setVisibility(View.VISIBLE);
                mCircularProgessView.startAnimation();
                // Builds a Branch short link tagged for app invites over Facebook with mixnmatch
                // control parameters, then shows the Facebook app invite dialog with that link.
                io.branch.referral.Branch.getInstance(context);
                io.branch.indexing.BranchUniversalObject buo = new io.branch.indexing.BranchUniversalObject();
                io.branch.referral.util.LinkProperties lp = new io.branch.referral.util.LinkProperties();
                lp.setFeature("app_invite");
                lp.setChannel("facebook");
                lp.setStage(null);
                lp.addControlParameter("type", "mixnmatch");
                lp.addControlParameter("fynd_redirect", "mixnmatch");

                buo.generateShortUrl(getActivity(), lp, new io.branch.referral.Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, io.branch.referral.BranchError error) {
                        if (error == null) {
                            Log.i("MyApp", "got my Branch link to share: " + url);
                            // The spinner stays up for 1.5 seconds after the link arrives; on
                            // error it is hidden at once.
                            mCircularProgessView.postDelayed(() -> mCircularProgessView.setVisibility(View.GONE), 1500);
                            if (AppInviteDialog.canShow()) {
                                SegmentAnalyticsHelper.trackFbInvite();
                                com.facebook.share.model.AppInviteContent content = new com.facebook.share.model.AppInviteContent.Builder()
                                        .setApplinkUrl(url)
                                        .setPreviewImageUrl("men".equalsIgnoreCase(LoginHelper.getUserProfile().getGender()) ?
                                                "http://cdn.store.example/common/email_assets/men_fb_invite.jpg" : "http://cdn.store.example/common/email_assets/women_fb_invite.jpg")
                                        .build();
                                AppInviteDialog.show(getParentActivity(), content);
                                // Brings the status bar back while the invite dialog is shown.
                                UIHelper.showStatusBar(getParentActivity());
                            }
                        } else {
                            mCircularProgessView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    //Feedback Button click
    @OnClick(R.id.flash_icon_image)
    void onOpenLikeDislikeDialogClick() {
        if (CodeReuseUtility.shouldDisallowClick()) {
            return;
        }
        if (!CodeReuseUtility.isNetworkAvailable(getContext()))
            CodeReuseUtility.displaySnackbar(LumosApplication.getInstance().getAppHomeActivity(), "No network connection", R.color.snackbar_error_color);
        else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("feeditemlist", Parcels.wrap(feedItemNewList));
            CodeReuseUtility.addFragmentToActivity(getParentActivity(), MnMFeedbackDialog.newInstance(bundle), Constants2.fragmentContainer, "", -1);
        }
    }

    //Flash Icon click
    @OnClick(R.id.like_button)
    public void onFlashPlayClick() {
        if (CodeReuseUtility.shouldDisallowClick()) {
            return;
        }
        if (!CodeReuseUtility.isNetworkAvailable(getContext()))
            CodeReuseUtility.displaySnackbar(LumosApplication.getInstance().getAppHomeActivity(), "No network connection", R.color.snackbar_error_color);
        else {
            // A showing NUX view is removed instead of opening the dialog. Otherwise, size lookups
            // for eligible items start before the dialog opens, and their results arrive later
            // through saveFAFSizeData.
            if (feedItemNewList != null) {
                if (MixNMatchUIHelper.NUX_SHOWN_CURRENTLY != 0) {
                    MixNMatchUIHelper.removeNuxViews();
                    MixNMatchUIHelper.showMnMUnx(context);
                } else {
                    getFAFSizesForAll();
                    CodeReuseUtility.addFragmentToActivity(getParentActivity(), MnMFlashDialog.newInstance("", ""), Constants2.fragmentContainer, "", -1);
                }
            }
        }
    }

    /**
     * Sets the bookmark flag on every item and records the matching follow or unfollow URL in
     * LikeUnlikeHelper's map, then publishes the list to the helper.
     */
    private void updateWishlistFlagLocally(boolean isAdd) {
        if (feedItemNewList != null) {
            for (FeedItemNew fin : feedItemNewList) {
                fin.getValue().setIs_bookmarked(isAdd);

                //update object in LikeUnlike Map
                LikeUnlikeHelper.updateLikeUnlikeMap(LikeUnlikeHelper.getFollowUnfollowURL(fin, fin.getValue().getUid(), fin.getValue().getIs_bookmarked()));
            }
            MixNMatchUIHelper.feedItemNewList = feedItemNewList;
        }
    }

    /**
     * Returns the rating control to its neutral "Rate" state: upright, gray and enabled. It runs
     * whenever a new combination shows, so each combination can be rated once.
     */
    private void updateWishlistImage() {
        likeButton.setRotation(0);
        this.like_icon_text.setText("Rate");
        MixNMatchUIHelper.changeButtonState(likeButton, like_icon_text, R.color.theme_gray_dark);
        enableLikeButton();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        sd.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        sd.start((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE));
        UIHelper.hideStatusBar((android.support.v7.app.AppCompatActivity) getActivity());
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        sd.start((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE));
        UIHelper.hideStatusBar((android.support.v7.app.AppCompatActivity) getActivity());
        // When the fragment is shown again with its view intact, the helper shows its progress
        // bar.
        if (getView() != null)
            MixNMatchUIHelper.showProgressBarWhenFragmentIsReused();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UIHelper.showStatusBar(getParentActivity());
    }

    //Handle Share Icon Click
    @OnClick(R.id.shareButton)
    void shareProduct() {
        if (CodeReuseUtility.shouldDisallowClick()) {
            return;
        }
        if (!CodeReuseUtility.isNetworkAvailable(getContext()))
            CodeReuseUtility.displaySnackbar(LumosApplication.getInstance().getAppHomeActivity(), "No network connection", R.color.snackbar_error_color);
        else {

            // Any nonzero NUX state removes the NUX views instead of sharing. The dialog is added
            // with commitAllowingStateLoss so it can commit even after state is saved, and
            // failures are logged.
            if (MixNMatchUIHelper.NUX_SHOWN_CURRENTLY != 0) {
                MixNMatchUIHelper.removeNuxViews();
                MixNMatchUIHelper.showMnMUnx(context);
            } else {

                try {
                    getActivity().getSupportFragmentManager().beginTransaction().add(ShareDialog.newInstance(feedItemNewList), "shareDialog").commitAllowingStateLoss();
                } catch (Exception e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(MnMItemRemovedEvent event) {
        Log.d(TAG, event.getSection() + " Removed");

        if (event.getSection() != null)
            if (removeItemFromList(event.getSection())) {
                MixNMatchUIHelper.feedItemNewList = this.feedItemNewList;
                MixNMatchUIHelper.pinnedItems = pinnedItems;
            }
    }

    /**
     * Only the first matching section is removed; returning right after the removal ends the loop
     * before it iterates over the changed list.
     */
    private boolean removeItemFromList(String sectionName) {

        for (FeedItemNew fni : feedItemNewList) {
            if (fni.getSection().equalsIgnoreCase(sectionName)) {
                this.feedItemNewList.remove(fni);
                if (pinnedItems.contains(fni.getValue().getUid())) {
                    pinnedItems.remove(fni.getValue().getUid());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only items with try-at-home available are looked up, each by the product id taken from its
     * action URL. Each sends its own request with operation code 1.
     */
    private void getFAFSizesForAll() {
        if (feedItemNewList != null)
            for (FeedItemNew fin : feedItemNewList) {
                if (fin.is_try_at_home_available()) {
                    String prodId = CodeReuseUtility.getIdFromURL("product", fin.getValue().getAction().getUrl());
                    if (prodId != null) {
                        getFyndAFitSizes(prodId);
                    }
                }
            }
    }

    private void getFyndAFitSizes(String prodId) {
        Observable<retrofit2.Response<CheckSizes>> request = LumosApplication.getRestClient2().getLumosService().getFindAFitSizes("api/v1/store/inventory/get-fynd-a-fit-sizes/", prodId + "");
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, request, 1);
    }

    /**
     * Caches the sizes by product id in the helper and posts them on the default EventBus for
     * subscribers.
     */
    private void saveFAFSizeData(String prodId, CheckSizes checkSizes) {
        MixNMatchUIHelper.fafSizesMap.put(prodId, checkSizes);
        org.greenrobot.eventbus.EventBus.getDefault().post(checkSizes);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(ItemClickedEvent event) {
        if (LumosApplication.getInstance().getResourceString(R.string.thumbsup_event_name).equalsIgnoreCase(event.getId())) {
            MixNMatchUIHelper.changeButtonState(likeButton, like_icon_text, R.color.theme_teal_dark);
            like_icon_text.setText("Like");
            likeButton.setRotation(0);
            disableLikeButton();
        } else if (LumosApplication.getInstance().getResourceString(R.string.thumbs_down_ev_name).equalsIgnoreCase(event.getId())) {
            MixNMatchUIHelper.changeButtonState(likeButton, like_icon_text, R.color.mnm_dislike);
            likeButton.setRotation(-180);
            like_icon_text.setText("Dislike");
            disableLikeButton();
        }
    }

    private void enableLikeButton() {
        likeButton.setEnabled(true);
        like_icon_text.setEnabled(true);
    }

    private void disableLikeButton() {
        likeButton.setEnabled(false);
        like_icon_text.setEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sd != null)
            sd.stop();
    }

    @Override
    public void hearShake() {
        // Acts only while the view exists; performClick goes through onClickMnM, so the same click
        // throttling, network and NUX checks apply.
        if (mnmButton != null && getView() != null) {
            mnmButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            mnmButton.performClick();
        }
    }

    @Override
    protected void onToolbarNavigationButtonClicked() {
        // Makes sure the fragment is registered on the default EventBus before the base class
        // handles navigation.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        super.onToolbarNavigationButtonClicked();
    }

    @Override
    protected void handleHttp200(int operationCode, retrofit2.Response responseObject) {
        // Responses that arrive after the view is gone are dropped.
        if (getView() == null)
            return;

        super.handleHttp200(operationCode, responseObject);

        switch (operationCode) {
            case 0:
                Log.v(TAG, "success");
                mnmButton.setEnabled(true);
                Constants2.mLastClickTime = SystemClock.elapsedRealtime();
                List<FeedItemNew> data = (List<FeedItemNew>) responseObject.body();
                Long endTime = System.currentTimeMillis();
                Long requestTime = endTime - startTime;
                feedItemNewList = data;

                // A null or empty list leaves the old cards as they are, though the button is
                // enabled again.
                if (feedItemNewList != null && feedItemNewList.size() != 0) {
                    // Referral channel and user are sent with the first tracked response only,
                    // then cleared.
                    SegmentAnalyticsHelper.trackMnM(source, feedItemNewList, firstOpen ? "New" : "Edit", refChannel, refUser);
                    refUser = null;
                    refChannel = null;
                    // keep the loading animation visible for at least MINIMUM_MNM_ANIM_DURATION
                    new Handler().postDelayed(() -> {
                        if (getView() != null)
                            onMixNMatchDataReceived();
                    }, Math.max(0, MINIMUM_MNM_ANIM_DURATION - requestTime));
                }

                break;
            case 2:
                break;
            case 1:
                CheckSizes data2 = (CheckSizes) responseObject.body();
                // Only responses with size options are kept. The product id comes from the
                // request's query string with "product_id=" removed, so "product_id=123" gives
                // "123".
                if (data2.getSize_options().length > 0) {
                    if (responseObject.raw().request().url().url().getQuery() != null) {
                        String productId = responseObject.raw().request().url().url().getQuery().replace("product_id=", "");
                        saveFAFSizeData(productId, data2);
                    }
                }
        }
    }

    @Override
    public void handleNetworkCallError(int operationCode, Throwable error) {
        super.handleNetworkCallError(operationCode, error);
        // Only the product request has error handling: the button is re-enabled and empty cards
        // are shown.
        switch (operationCode) {
            case 0:
                mnmButton.setEnabled(true);
                showErrorView();
                break;
        }
    }

    @Override
    public void onEvent(BackPressedEvent event) {
        // A back press on this screen goes to the feeds screen.
        DeepLinkHelper.goToFeeds(0, (android.support.v7.app.AppCompatActivity) getActivity(), 0);
    }
}
