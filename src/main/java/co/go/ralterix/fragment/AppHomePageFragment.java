/*
 * Hosts the home screen's tabbed pager: it builds the tab adapter and tab strip, keeps the top
 * toolbar's icons, title and custom search bar in step with the selected tab, and routes toolbar,
 * gender-dialog and back-press actions to the right child page. Page changes go through
 * onPageSelected, which recolours tab labels, forwards resume calls to the new child, sends
 * analytics on repeat visits and registers the selected child on the default EventBus while
 * unregistering and pausing the others. Tab position and the gender titles and indexes for the
 * brand and collection tabs are static, so every instance shares them. onViewCreated must run
 * initAppHome before any page or resume callback, since those read the adapter, pager and label
 * array it fills.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.activity.BaseActivity;
import co.go.ralterix.adapter.AppTabVIewPagerAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.CustomSwipeRefreshLayout;
import co.go.ralterix.custom_widget.customviews.SpriteImage;
import co.go.ralterix.databinding.FragmentAppHomePageBinding;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.EventFeedResponse;
import co.go.ralterix.helper.InAppCampaignHelper;
import co.go.ralterix.helper.LikeUnlikeHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.manager.LumosServiceManager;
import co.go.ralterix.model.InAppCampaignModel;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.fragment.MyFyndsV2Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;

public class AppHomePageFragment extends BaseFragment implements ViewPager.OnPageChangeListener, Toolbar.OnMenuItemClickListener,
        ListenerInterfaces.OnGenderSelected {

    /**
     * Selected pager index, shared through a static field; onCreate resets it to 0, so each new
     * instance starts on the first tab.
     */
    private static int currentPosition;
    /**
     * Index into Constants2.genderTabIconsText for the collection tab's gender; it is passed to
     * the gender dialog as a string.
     */
    private static int collectionGenderPosition;
    /**
     * Same as collectionGenderPosition but for the brand tab; tabs 0 and 1 both hand this index to
     * the gender dialog.
     */
    private static int brandGenderPosition;
    public FragmentAppHomePageBinding fragmentAppHomePageBinding;
    /**
     * Gender label used as the collection title; initAppHome fills it from
     * LumosApplication.globalGender when it is null or empty, and changeActionBartTitle needs it
     * to be non-empty.
     */
    public static String collectionTitle;
    public static String brandTitle;
    /**
     * One label view per home tab, sized from Constants2.homeTabTitles and filled by
     * setupTabLayout; onPageSelected indexes it by position to recolour labels.
     */
    TextView navTextViews[] = new TextView[Constants2.homeTabTitles.length];
    int toolbarHeight;
    Gson gson;
    /**
     * Lets the cart bag animation play once per instance; animateBag clears it after setting the
     * animated icon.
     */
    boolean shouldAnimate = true;
    private SharedPreferences sharedPreferences;
    TabLayout tabLayout;
    Handler mHandler;
    /**
     * Last gender dialog shown, kept so onGenderSelected can dismiss it.
     */
    GenderDialogFragment newFragment;
    /**
     * Index selected before the current one; onPageSelected uses it to grey out the label being
     * left.
     */
    private int prevPosition;
    private AppTabVIewPagerAdapter adapter;

    public static AppHomePageFragment newInstance() {
        AppHomePageFragment myFyndsFragment = new AppHomePageFragment();
        return myFyndsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        gson = new Gson();
        // Reset before getScreenTAG runs, so TAG is always "Feed" when an instance is created.
        currentPosition = 0;
        TAG = getScreenTAG();
        CodeReuseUtility.fetchCategories();
        CodeReuseUtility.getAppSpeakData(getParentActivity());
        // Drops any location callbacks still registered with the shared location manager.
        LumosServiceManager.getLocationManager(getParentActivity()).clearCallbacks();
        showRightIcon = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must be read before initAppHome, which reaches the pager and toolbar through it.
        fragmentAppHomePageBinding = (FragmentAppHomePageBinding) getDataBinding();
        tabLayout = fragmentAppHomePageBinding.appNavTabs;
        initAppHome();
        // Flags the first onFragmentResume after view creation so it skips the event-bus and
        // image-pipeline step once; onFragmentResume then clears it.
        onViewCalled = true;
    }

    public void goToMyOrders() {
        CodeReuseUtility.openMyOrders((BaseActivity) getActivity());
    }

    public void goToMyAccount() {
        CodeReuseUtility.openProfile((BaseActivity) getActivity());
    }

    public void goToMyFynds() {
        // Index 3 is the page that onPageSelected and the tab touch listener cast to
        // MyFyndsV2Fragment.
        if (null != fragmentAppHomePageBinding.appPager)
            fragmentAppHomePageBinding.appPager.setCurrentItem(3);
    }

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
        return R.layout.fragment_app_home_page;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The old index is captured before currentPosition changes; setUPCustomSearchBar on the
        // next line still sees the old index.
        prevPosition = currentPosition;
        setUPCustomSearchBar();
        currentPosition = position;
        handleMenuIconVisibility(currentPosition);
        // Example: moving from tab 0 to tab 2 sets label 0 to theme gray and label 2 to dark blue;
        // when both indexes are equal nothing is recoloured.
        if (null != navTextViews && prevPosition != currentPosition) {
            navTextViews[prevPosition].setTextColor(LumosApplication.getInstance().getResourceColor(R.color.theme_gray_regular));
            navTextViews[currentPosition].setTextColor(LumosApplication.getInstance().getResourceColor(R.color.dark_blue));
        }
        updateLikeUnlikeStatus();
        setToptoolbarTitle(getTopToolbarTitle());
        // On the feed tab the swipe-refresh flag is set, and the campaign dialog is checked only
        // when the home fragment is on top of the back stack.
        if (currentPosition == 0) {
            if (CodeReuseUtility.isTopFragment(AppHomePageFragment.class.getName(), getParentActivity()))
                checkForInAppCampaign();
            CustomSwipeRefreshLayout.isFeedSelected = true;
        } else {
            // Leaving the feed clears the flag unless the shared response model reports that its
            // branch link was clicked.
            if (LumosApplication.getInstance().getShareResponseModel() == null || !LumosApplication.getInstance().getShareResponseModel().isBranchClicked())
                CustomSwipeRefreshLayout.isFeedSelected = false;
        }
        // Assumes every adapter page is a BaseFragment; the cast throws otherwise.
        BaseFragment baseFragment = (BaseFragment) adapter.getFragment(currentPosition);
        if (currentPosition == 4) {
            MyFyndsV2Fragment myFyndsFragment = (MyFyndsV2Fragment) baseFragment;
            myFyndsFragment.refreshData();
        }
        // The first visit only marks the child as tracked by setting the count to 1; analytics go
        // out from the second visit on, except for index 4.
        if (baseFragment.isTrackInitialPageVisit() > 0) {
            if (currentPosition != 4)
                baseFragment.sendViewPageAnalytics();
        } else {
            baseFragment.setTrackInitialPageVisit(1);
        }

        // Search bar, child resume and event-bus registration all use the new index, so they run
        // after currentPosition is updated.
        handleCustomSearchVisibility(currentPosition);
        callOnFragmentResumeOfChild();
        manageTabEventBus(currentPosition);
        // Tab 3 is refreshed on every selection, after the child has been resumed and registered
        // on the event bus.
        if (position == 3) {
            MyFyndsV2Fragment myFyndsFragment = (MyFyndsV2Fragment) baseFragment;
            myFyndsFragment.refreshData();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Builds a capitalised gender title for the tab, for example "WOMEN" becomes "Women": tabs 0
     * and 1 use brandTitle, tab 2 uses collectionTitle, and tab 3 returns an empty title with the
     * ripple removed. Any other position returns "".
     */
    CharSequence changeActionBartTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                setDelayOnTitleClick(false);
                title = brandTitle.substring(0, 1).toUpperCase() + brandTitle.substring(1).toLowerCase();
                break;
            case 1:
                setDelayOnTitleClick(false);
                title = brandTitle.substring(0, 1).toUpperCase() + brandTitle.substring(1).toLowerCase();
                break;
            case 2:
                setDelayOnTitleClick(false);
                title = collectionTitle.substring(0, 1).toUpperCase() + collectionTitle.substring(1).toLowerCase();
                break;
            case 3:
                removeRipple();
                title = "";
                break;
        }
        return title;
    }

    /**
     * Acts only when the toolbar's title view sits inside a MaterialRippleLayout; it then sets a
     * faint ripple alpha of 25 and whether the click waits for the ripple.
     */
    public void setDelayOnTitleClick(boolean delayClick) {
        if (topToolbar != null) {
            View view = ButterKnife.findById(topToolbar, R.id.title_view);
            if (view != null && view.getParent() != null && view.getParent() instanceof MaterialRippleLayout) {
                ((MaterialRippleLayout) view.getParent()).setRippleAlpha(25);
                ((MaterialRippleLayout) view.getParent()).setDefaultRippleAlpha(25);
                ((MaterialRippleLayout) view.getParent()).setRippleDelayClick(delayClick);
            }
        }
    }

    /**
     * Zero alpha hides the title ripple; the delay-click setting is left as it was.
     */
    public void removeRipple() {
        if (topToolbar != null) {
            View view = ButterKnife.findById(topToolbar, R.id.title_view);
            if (view != null && view.getParent() != null && view.getParent() instanceof MaterialRippleLayout) {
                ((MaterialRippleLayout) view.getParent()).setRippleAlpha(0);
                ((MaterialRippleLayout) view.getParent()).setDefaultRippleAlpha(0);
            }
        }
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        if (CodeReuseUtility.isTopFragment(getClass().getName(), getParentActivity()))
            return "";
        else
            return super.getTopToolbarTitle();
    }

    @Override
    protected void toolbarTitleClicked() {
        // The gender dialog opens only from tabs 0 to 2.
        if (currentPosition == 1 || currentPosition == 2 || currentPosition == 0)
            showHideGenderLayout();
    }

    @Override
    protected void toolbarSearchClicked() {
        // Base handling runs first; then, for tabs 0 to 3, the activity switches to its search
        // toolbar and the search fragment is added into R.id.app_container, tagged with its class
        // name.
        super.toolbarSearchClicked();
        if (currentPosition == 0 || currentPosition == 1 || currentPosition == 2 || currentPosition == 3) {
            ((BaseActivity) getActivity()).updateSearchToolBar(true);
            SearchNCategoryActivityFragment searchNCategoryFragment = new SearchNCategoryActivityFragment();
            CodeReuseUtility.addFragmentToActivity(getParentActivity(), searchNCategoryFragment, R.id.app_container, searchNCategoryFragment.getClass().getName());
        }
    }

    @Override
    public String getScreenTAG() {
        String screenTAG = "";
        switch (currentPosition) {
            case 0:
                screenTAG = "Feed";
                break;
            case 1:
                screenTAG = "Brand";
                break;
            case 2:
                screenTAG = "Collection";
                break;
            case 3:
                screenTAG = "Wislist";
                break;
        }
        return screenTAG;
    }

    private void showHideGenderLayout() {
        // The toolbar is looked up again when missing; its height, or 72 when there is still no
        // toolbar, is passed to the dialog.
        if (null == topToolbar)
            topToolbar = getTopToolBar();
        toolbarHeight = null == topToolbar ? 72 : topToolbar.getHeight();
        if (null != getActivity().getSupportFragmentManager()) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // Any dialog already tagged "dialog" is removed in the same transaction that shows the
            // new one, so one gender dialog is on screen at a time.
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            // Tabs 0 and 1 pass the brand gender index and tab 2 the collection index; all three
            // pass collectionTitle as the title.
            if (currentPosition == 0) {
                newFragment = GenderDialogFragment.newInstance(collectionTitle, brandGenderPosition + "", toolbarHeight);
            } else if (currentPosition == 1) {
                newFragment = GenderDialogFragment.newInstance(collectionTitle, brandGenderPosition + "", toolbarHeight);
            } else if (currentPosition == 2) {
                newFragment = GenderDialogFragment.newInstance(collectionTitle, collectionGenderPosition + "", toolbarHeight);
            }
            // The dialog reports back through onGenderSelected on this fragment.
            newFragment.setCallback(this);
            newFragment.show(ft, "dialog");
        }
    }

    @Override
    public void onGenderSelected(String gender, int pos) {
        if (newFragment != null) {
            newFragment.dismiss();
        }
        if (adapter != null && adapter.getCount() >= 2) {
            if ((adapter.getFragment(1) != null) && (adapter.getFragment(2) != null)) {
                brandTitle = gender;
                ((ListenerInterfaces.OnFragmentRefresh) adapter.getFragment(0)).onRefresh(gender);
                ((ListenerInterfaces.OnFragmentRefresh) adapter.getFragment(1)).onRefresh(gender);
                brandGenderPosition = pos;


                collectionTitle = gender;
                ((ListenerInterfaces.OnFragmentRefresh) adapter.getFragment(2)).onRefresh(gender);
                collectionGenderPosition = pos;
                // The toolbar title shows the raw gender string here, not the capitalised form
                // changeActionBartTitle builds.
                setToptoolbarTitle(gender);
            }
        }
    }

    /**
     * Applies the same icon set on every tab: profile and cart shown, cancel and notification
     * hidden, right icon off, and fixed content insets of 25 and 20.
     */
    private void handleMenuIconVisibility(int postion) {
        showRightIcon = false;
        handleProfileIconVisibility(true);
        handleCancleIconVisibility(false);
        handleNotificationIconVisibility(false);
        if (null != topToolbar)
            topToolbar.setContentInsetsAbsolute(25, 20);
        boolean showMenu = true;
        handleCartIconVisibility(showMenu);
    }

    @Override
    public void setUpToolBar() {
        // Runs only while this fragment is the top visible one; it hides the activity's search and
        // transparent toolbars and sends menu clicks to onMenuItemClick.
        if (this.getClass().getName().equalsIgnoreCase(CodeReuseUtility.getTopVisibleFragment(getParentActivity()))) {
            ((BaseActivity) getParentActivity()).showHideSearchTopToolbar(View.GONE);
            ((BaseActivity) getParentActivity()).showHideTopToolbarTransparent(View.GONE);
            topToolbar.setOnMenuItemClickListener(this);
            setToptoolbarTitle(getTopToolbarTitle());
            // -1 is passed before the search bar is set up; handleCustomSearchVisibility later
            // passes the real tab index.
            showHideCustomSearchBar(-1);
            setUPCustomSearchBar();
        }
    }

    @Override
    public void onFragmentResume() {
        // Every step is inside one try, so an exception is logged through handledExceptionLogging
        // and the steps after it are skipped.
        try {

            super.onFragmentResume();
            // Puts the pager back on the stored tab in case it drifted while another fragment was
            // on top.
            changeCurrentTab(currentPosition);
            if (null != getView())
                getView().requestFocus();
            CodeReuseUtility.hideKeyboard(getParentActivity());
            callOnFragmentResumeOfChild();
            handleMenuIconVisibility(currentPosition);
            handleCustomSearchVisibility(currentPosition);
            updateLikeUnlikeStatus();
            expandToolbar();
            refreshCartIcon();
            // The bag animates when the cart count saved in the app's shared preferences is above
            // zero and this instance has not animated it yet.
            if (shouldAnimate) {
                sharedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
                if (sharedPreferences.getInt("cart_count_key", 0) > 0)
                    animateBag();
            }
            // Skipped on the first resume after onViewCreated; later resumes re-register the
            // selected child and resume Fresco's image pipeline.
            if (!onViewCalled) {
                manageTabEventBus(currentPosition);
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().resume();
            }
            onViewCalled = false;
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    private void handleCustomSearchVisibility(int position) {
        showHideCustomSearchBar(position);
    }

    public void animateBag() {
        // The menu item is looked up outside the try block, so this needs topToolbar to be set.
        MenuItem item = topToolbar.getMenu().findItem(R.id.action_bag);
        try {
            if (item != null) {
                // Frame animation built from the grey bag sprite, stacked under the square
                // background drawable in one LayerDrawable.
                AnimationDrawable frameAnim = new SpriteImage(getContext(), R.drawable.bag_grey_sprite).animateSpriteImage(true, SpriteImage.BAG_FRAME_COUNT, SpriteImage.BAG_DURATION);
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{frameAnim, LumosApplication.getInstance().getResourceDrawable(R.drawable.square_item_background)});
                int inset = DeviceUtil.dpToPx(getParentActivity(), 4);
                if (fragmentAppHomePageBinding.appPager.getCurrentItem() == 3) {
                    // On tab 3 both layers shift right while the total horizontal inset stays 2 *
                    // inset. Example: inset 8 px gives left (int) 13.6 = 13, right 16 - 13 = 3,
                    // and top and bottom 8.
                    layerDrawable.setLayerInset(0, (int) (inset * 1.7), inset, inset * 2 - (int) (inset * 1.7), inset);
                    layerDrawable.setLayerInset(1, (int) (inset * 1.7), inset, inset * 2 - (int) (inset * 1.7), inset);
                } else {
                    layerDrawable.setLayerInset(0, inset, inset, inset, inset);
                    layerDrawable.setLayerInset(1, inset, inset, inset, inset);
                }
                item.setIcon(layerDrawable);
                frameAnim.start();
                shouldAnimate = false;
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Returns the app bar to its expanded offset through its CoordinatorLayout behaviour, then
     * feeds it a one-pixel nested pre-scroll. The casts need the toolbar's parent to be an
     * AppBarLayout and the fragment root to be a CoordinatorLayout.
     */
    public void expandToolbar() {
        if (null != getParentActivity() && null != topToolbar) {
            AppBarLayout mAppBarLayout = (AppBarLayout) topToolbar.getParent();
            if (mAppBarLayout != null) {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
                    behavior.onNestedPreScroll((CoordinatorLayout) getView(), mAppBarLayout, null, 0, 1, new int[2], android.support.v4.view.ViewCompat.TYPE_TOUCH);
                }
            }
        }
    }

    protected void updateLikeUnlikeStatus() {
        // Tabs 0 and 1 are cast to FeedFragment, and their recycler view is checked against the
        // helper's like map.
        if (currentPosition == 0 || currentPosition == 1) {
            LikeUnlikeHelper.checkLikeUnlikeMap(((FeedFragment) ((AppTabVIewPagerAdapter) fragmentAppHomePageBinding.appPager.getAdapter()).getFragment(currentPosition)).getmRecyclerView());
        }
    }

    private void callOnFragmentResumeOfChild() {
        if (adapter != null) {
            BaseFragment baseFragment = (BaseFragment) adapter.getFragment(currentPosition);
            if (baseFragment != null) {
                // Class names must match exactly, ignoring case, so a subclass of these three
                // fragments is not forwarded a resume.
                if (FeedFragment.class.getName().equalsIgnoreCase(baseFragment.getClass().getName()) || MyFyndsV2Fragment.class.getName().equalsIgnoreCase(baseFragment.getClass().getName()) || BrandCollectionFragment.class.getName().equalsIgnoreCase(baseFragment.getClass().getName())) {
                    baseFragment.onFragmentResume();
                }
            }
        }
    }

    public void changeCurrentTab(int position) {
        // Skips setCurrentItem when the pager already shows the requested tab.
        if (null != fragmentAppHomePageBinding.appPager && fragmentAppHomePageBinding.appPager.getCurrentItem() != position) {
            fragmentAppHomePageBinding.appPager.setCurrentItem(position);
        }
    }

    private void setupTabLayout() {
        // The tab strip takes its tabs and titles from the pager's adapter, so the adapter must be
        // set first.
        tabLayout.setupWithViewPager(fragmentAppHomePageBinding.appPager);
        // Keeps three pages on each side of the current one attached, so adapter.getFragment finds
        // neighbouring children.
        fragmentAppHomePageBinding.appPager.setOffscreenPageLimit(3);
        if (fragmentAppHomePageBinding.appPager.getCurrentItem() != currentPosition) {
            fragmentAppHomePageBinding.appPager.setCurrentItem(currentPosition);
        }
        // currentPosition is synced to whatever the pager actually shows, and prevPosition starts
        // equal to it so no label is recoloured at start.
        currentPosition = fragmentAppHomePageBinding.appPager.getCurrentItem();
        prevPosition = currentPosition;
        tabSizeAdjustment();
        for (int i = 0; i < Constants2.homeTabTitles.length; i++) {
            // Reaches into the TabLayout's view tree: strip child 0, then tab i, then its child 1
            // as the label; this depends on the tab's internal layout.
            TextView textView = (TextView) ((ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i)).getChildAt(1);
            navTextViews[i] = textView;
        }
    }

    private void initAppHome() {
        hideProgressBar();
        // Toolbar, adapter, page listener and tab setup run in this order, because setupTabLayout
        // needs the adapter and the listener is attached before it can change the current item.
        topToolbar = (Toolbar) ButterKnife.findById(getView(), R.id.toolbar_top);
        topToolbar.inflateMenu(R.menu.menu_base);
        if (null != topToolbar)
            topToolbar.setContentInsetsAbsolute(View.GONE, View.GONE);
        adapter = new AppTabVIewPagerAdapter(getChildFragmentManager(), Constants2.homeTabTitles, fragmentAppHomePageBinding.appPager);
        fragmentAppHomePageBinding.appPager.setAdapter(adapter);
        fragmentAppHomePageBinding.appPager.addOnPageChangeListener(this);
        setupTabLayout();

        // Empty or missing gender titles fall back to the app's global gender before the gender
        // indexes are derived from them.
        if (null == collectionTitle || collectionTitle.isEmpty()) {
            collectionTitle = LumosApplication.globalGender;
        }

        if (null == brandTitle || brandTitle.isEmpty()) {
            brandTitle = LumosApplication.globalGender;
        }

        collectionGenderPosition = CodeReuseUtility.getGenderArrayIndex(Constants2.genderTabIconsText, collectionTitle);
        brandGenderPosition = CodeReuseUtility.getGenderArrayIndex(Constants2.genderTabIconsText, brandTitle);
        // Opens the cart once the home screen is built, with the boolean flags it is given here.
        CodeReuseUtility.openCart(getParentActivity(), true, false);
    }

    /**
     * Sizes each tab to its title width plus a fifth of the spare screen width. Example: width
     * 1080 and combined title width 600 give (1080 - 600) / 5 = 96, so a tab whose title measures
     * 150 px becomes 246 px wide.
     */
    private void tabSizeAdjustment() {
        final int width = DeviceUtil.getDeviceWidth(getParentActivity());
        // The combined width of the first four titles is cached in shared preferences under
        // "tab_width", with -1 meaning not measured yet.
        float maxWidth = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).getFloat("tab_width", -1);
        Typeface robotoMedium = Typeface.createFromAsset(LumosApplication.getInstance().getAssets(), "fonts/montserratregular.ttf");

        for (int i = 0; i < Constants2.homeTabTitles.length; i++) {
            LinearLayout view = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            view.setPadding(0, 0, 0, 0);
            TextView textView = (TextView) view.getChildAt(1);
            textView.setTypeface(robotoMedium);
            // Font, size and no all-caps transform are applied before any measuring, so the cached
            // width matches the drawn text.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_15sp));
            textView.setTransformationMethod(null);
            if (maxWidth == -1) {
                maxWidth = textView.getPaint().measureText(Constants2.homeTabTitles[0].toString() + Constants2.homeTabTitles[1].toString() + Constants2.homeTabTitles[2].toString() + Constants2.homeTabTitles[3].toString());
                LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit().putFloat("tab_width", maxWidth).apply();
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            float weigth = (width - maxWidth) / 5;
            params.width = (int) (textView.getPaint().measureText(Constants2.homeTabTitles[i].toString()) + weigth);
            // The tag holds the tab index, which the touch listener compares with currentPosition.
            view.setTag(i);
            // Tapping the already selected tab refreshes its content
            view.setOnTouchListener((view1, motionEvent) -> {
                // Only a touch-down on the tab already selected triggers a refresh: feed, brand or
                // collection, or tab 3.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (currentPosition == 0 && view1.getTag().equals(currentPosition)) {
                        if (adapter != null && adapter.getCount() > 0) {
                            if (adapter.getFragment(0) != null) {
                                FeedFragment feedFragment = (FeedFragment) adapter.getFragment(0);
                                feedFragment.refreshData();
                            }
                        }
                    } else
                        //for brand and collection tabs
                        if ((currentPosition == 1 || currentPosition == 2) && view1.getTag().equals(currentPosition)) {
                            if (adapter != null && adapter.getCount() > 0) {
                                if (adapter.getFragment(currentPosition) != null) {
                                    BrandCollectionFragment fragment = (BrandCollectionFragment) adapter.getFragment(currentPosition);
                                    fragment.refreshData();
                                }
                            }
                        } else if (currentPosition == 3 && view1.getTag().equals(currentPosition)) {
                            if (adapter != null && adapter.getCount() > 0) {
                                if (adapter.getFragment(currentPosition) != null) {
                                    MyFyndsV2Fragment myFyndsFragment = (MyFyndsV2Fragment) adapter.getFragment(currentPosition);
                                    myFyndsFragment.refreshData();
                                }
                            }
                        }
                }
                // Returning false leaves the touch to the tab, so normal selection still happens.
                return false;
            });
        }
    }

    @Override
    protected boolean showNavigationIcon() {
        return false;
    }

    @Override
    protected int getToolbarNavigationDrawable() {
        return R.drawable.menu_item_background;
    }

    @Override
    protected void onToolbarNavigationButtonClicked() {

    }

    public void setPagerCurrentItem(int position) {
        // Any exception from setCurrentItem is logged instead of thrown.
        if (null != fragmentAppHomePageBinding.appPager) {
            try {
                fragmentAppHomePageBinding.appPager.setCurrentItem(position);
            } catch (Exception e) {
                Log.e("EXCEPTION", e.toString());
            }
        }
    }

    public int getCurrentPosition() {
        // Reads the pager itself, not the static currentPosition; it returns 0 when there is no
        // pager.
        if (fragmentAppHomePageBinding.appPager != null)
            return fragmentAppHomePageBinding.appPager.getCurrentItem();
        else
            return 0;
    }

    /**
     * Registers the selected child on the default EventBus, then unregisters and pauses every
     * other child. Example: with four tabs and selectedPosition 2, child 2 is registered and
     * children 0, 1 and 3 are paused. Pages not yet created are skipped.
     */
    private void manageTabEventBus(int selectedPosition) {
        if (adapter != null) {
            int tabCount = adapter.getCount();
            if (tabCount != 0) {
                for (int i = 0; i < tabCount; i++) {
                    BaseFragment baseFragment = (BaseFragment) adapter.getFragment(i);
                    if (null != baseFragment) {
                        if (selectedPosition == i) {
                            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(baseFragment))
                                org.greenrobot.eventbus.EventBus.getDefault().register(baseFragment);
                        } else {
                            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(baseFragment))
                                org.greenrobot.eventbus.EventBus.getDefault().unregister(baseFragment);
                            baseFragment.onFragmentPause();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // -1 matches no tab index, so every child is unregistered and paused.
        manageTabEventBus(-1);
    }

    @Override
    @Subscribe
    public void onEvent(BackPressedEvent backPressedEvent) {
        // Handles only back presses tagged with this class name: a tab other than the feed returns
        // to tab 0, and the feed tab finishes the activity.
        if (AppHomePageFragment.class.getName().equalsIgnoreCase(backPressedEvent.getId())) {
            if (currentPosition != 0)
                changeCurrentTab(0);
            else
                getParentActivity().finish();
        }
    }

    public void loadMnm() {
        Bundle bundle = new Bundle();
        // Mix and match opens with the brand tab's gender.
        bundle.putString("gender", brandTitle);
        MixNMatchFragment mixNMatchFragment = MixNMatchFragment.newInstance(bundle);
        CodeReuseUtility.addMnMToActivityNoAnim((android.support.v7.app.AppCompatActivity) getActivity(), mixNMatchFragment);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Menu clicks are passed on to the hosting BaseActivity.
        return ((BaseActivity) getParentActivity()).onMenuItemClick(item);
    }

    @Override
    public Toolbar getTopToolBar() {
        return topToolbar;
    }

    public void getTopToolbarGlobalVisibleRect(Rect rect) {
        // Fills the given rect with the toolbar's on-screen bounds, so topToolbar must be set.
        topToolbar.getGlobalVisibleRect(rect);
    }

    private void checkForInAppCampaign() {
        if (sharedPreferences == null)
            sharedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
        // Default true means a campaign counts as shown when no value is stored; the dialog
        // appears only when the campaign is unshown, a new one has arrived and its JSON is stored.
        boolean is_campaign_shown = sharedPreferences.getBoolean("is_campaign_shown_key", true);
        boolean isNewCampaignReceived = sharedPreferences.getBoolean("is_new_campaign_received_key", false);
        String campaign_data = sharedPreferences.getString("campaign_data_key", null);
        if (!is_campaign_shown && isNewCampaignReceived && null != campaign_data) {
            InAppCampaignModel inAppCampaignModel = InAppCampaignHelper.getCampaignDataFromJson(campaign_data);
            // Nothing is shown when the stored JSON yields no campaign model.
            if (null != inAppCampaignModel)
                InAppCampaignHelper.openFeatureDialog(getActivity(), inAppCampaignModel, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(EventFeedResponse eventFeedResponse) {
        try {
            // A feed response checks for a campaign only while the home fragment is on top and the
            // feed tab is selected; exceptions are logged.
            if (CodeReuseUtility.isTopFragment(AppHomePageFragment.class.getName(), getParentActivity()) && tabLayout.getSelectedTabPosition() == 0) {
                checkForInAppCampaign();
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }
}
