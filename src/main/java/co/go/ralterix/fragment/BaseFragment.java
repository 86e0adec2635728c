/*
 * Abstract base for the app's screens. It inflates each screen's layout through data binding and,
 * except for the home page layout, wraps it in a ViewSwitcher whose second child is a shared error
 * page. It drives the activity's shared top toolbar, but only when this fragment's class is the
 * top visible fragment, so screens in the background cannot rewrite it. It also shows and hides
 * several progress indicators and routes network results by HTTP status to hooks, snackbars, login
 * reset or a full-screen error. The activity and toolbar height are static and shared by all
 * instances. Event bus registration lasts from onResume until onStop or onFragmentPause.
 */
package co.go.ralterix.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.activity.BaseActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.DeepLinkHelper;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.model.RestError;
import co.go.ralterix.model.ShareResponseModel;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;
import rx.subscriptions.CompositeSubscription;

/**
 * Subclasses must supply the fragment layout, the toolbar choice and an optional custom toolbar
 * layout. They may override the empty hooks (refreshPage, handleHttp200, toolbarTitleClicked,
 * toolbarSearchClicked, sendViewPageAnalytics) and the default getters for title, colour, subtitle
 * and navigation icon.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Empty unless a subclass assigns it; getScreenTAG returns it as is.
     */
    protected String TAG = "";
    /**
     * Default source for doShowRightIcon, which setToptoolbarTitle reads to show or hide the right
     * icon.
     */
    protected boolean showRightIcon;

    /**
     * Cached toolbar this fragment last took from the activity. Depending on useSearchToolbar it
     * is either the search toolbar or the transparent toolbar. Most toolbar methods fill it lazily
     * through getTopToolBar when it is null.
     */
    protected Toolbar topToolbar;

    /**
     * Read only in onCreateView to choose the error view's margins, so a subclass must set these
     * flags before its view is created.
     */
    protected boolean isPaddingRequiredAboveError = true;
    protected boolean isPaddingRequiredBottomError = false;

    /**
     * Static and shared by every fragment instance. onAttach overwrites it with the newest
     * attached activity, and onDetach clears it only when it still points at this fragment's
     * activity. When it is null, getParentActivity falls back to the application's home activity.
     */
    private static AppCompatActivity parentActivity;
    protected boolean onViewCalled = false;

    /**
     * The view setUpToolBar last inflated into the toolbar, kept so it can be removed before a
     * fresh copy is added.
     */
    private View customToolbarView;

    /**
     * Looked up in onCreateView from the fragment's own layout and null when the layout has no
     * such view. The no-view show and hide circular methods do nothing in that case.
     */
    CircularProgressView mCircularProgessView;

    /**
     * Created with the fragment and unsubscribed in onDestroy through clearYourSinsHere. In RxJava
     * 1, a subscription added after that point is unsubscribed immediately.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    protected boolean fragmentCreated;

    protected int mToolbarColor;

    protected String mToolbarTitle;

    /**
     * Activity-level loading overlay found in onAttach. It is null when the activity layout has no
     * view with that id, which makes showProgressBar and hideProgressBar no-ops.
     */
    private FrameLayout progressBar;
    /**
     * Feed-specific progress container taken from the fragment's own layout in onCreateView.
     */
    protected FrameLayout progressBarFeed;
    /**
     * Created in onCreate on the main thread, so it posts to the main looper. It is null before
     * onCreate runs.
     */
    protected Handler mHandler;

    /**
     * Static and shared by every fragment. It stays 0 until onFragmentResume or getToolBarHeight
     * records a positive value. The error view margins and the hide animation both read it.
     */
    static int toolbarHeight;

    /**
     * For non-home layouts, child 0 is the screen content and child 1 is the error layout. The
     * showErrorPage overloads rely on that index order.
     */
    public ViewSwitcher viewSwitcher;

    /**
     * Binding produced in onCreateView; null until the view has been created.
     */
    private ViewDataBinding dataBindingUtil;

    protected abstract int getFragmentLayout();

    protected abstract boolean useToolbar();

    /**
     * A positive layout id makes customToolbar true and causes setUpToolBar to inflate that layout
     * into the toolbar. Zero or a negative value means no custom view.
     */
    protected abstract int getCustomToolBarLayout();

    /**
     * Plain int stored for subclasses and read and written only through the accessor pair at the
     * end of the class.
     */
    public int trackInitialPageVisit;

    /**
     * Binds annotated fields against the view returned by onCreateView. For non-home layouts that
     * view is the ViewSwitcher, so the lookups search both the content and the error page.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //ButterKnife - Binding UI Elements after fragment creation
        ButterKnife.bind(this, view);
    }

    public static AppCompatActivity getBaseActivityContext() {
        return getParentActivity();
    }

    /**
     * Lazily fills the static field from the application's home activity when no fragment has
     * attached one. The result is cached, so later calls return the same activity until onAttach
     * or onDetach changes it.
     */
    public static AppCompatActivity getParentActivity() {
        if (parentActivity == null) {
            parentActivity = LumosApplication.getInstance().getAppHomeActivity();
        }
        return parentActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is created here, so getmHandler returns null if it is called before
        // onCreate.
        mHandler = new Handler();
    }

    public Handler getmHandler() {
        return mHandler;
    }

    public ViewDataBinding getDataBinding() {
        return dataBindingUtil;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built with the shared parent activity as its context. For the home page layout it is
        // created but never given children.
        viewSwitcher = new ViewSwitcher(getParentActivity());
        int layout = getFragmentLayout();
        // attachToParent is false because either the ViewSwitcher or the framework attaches the
        // returned root. Attaching here as well would add the view twice.
        dataBindingUtil = DataBindingUtil.inflate(inflater, layout, container, false);
        View view = dataBindingUtil.getRoot();
        // A fresh error layout is inflated on each view creation, and its first child gets margins
        // from the static toolbarHeight; the cast assumes that child's params are margin params.
        // With the default flags (above true, bottom false) only the last branch runs, so a
        // toolbarHeight of 56 gives margins (0, 56, 0, 0). While toolbarHeight is still 0, every
        // branch leaves zero margins.
        ViewGroup vTemp = (ViewGroup) inflater.inflate(R.layout.error_layout, container, false);

        // Offset the error view by the toolbar height where requested
        if (isPaddingRequiredAboveError && isPaddingRequiredBottomError) {
            ((ViewGroup.MarginLayoutParams) vTemp.getChildAt(0).getLayoutParams()).setMargins(0, toolbarHeight, 0, toolbarHeight);
        } else if (isPaddingRequiredBottomError) {
            ((ViewGroup.MarginLayoutParams) vTemp.getChildAt(0).getLayoutParams()).setMargins(0, 0, 0, toolbarHeight);
        } else if (isPaddingRequiredAboveError) {
            ((ViewGroup.MarginLayoutParams) vTemp.getChildAt(0).getLayoutParams()).setMargins(0, toolbarHeight, 0, 0);
        }
        // Both lookups return null when the subclass layout lacks these ids. The callers of these
        // fields check for null before using them.
        progressBarFeed = (FrameLayout) view.findViewById(R.id.progress_bar_feed);

        mCircularProgessView = (CircularProgressView) view.findViewById(R.id.circular_progress_view);


        // The home page is returned as is, without the error page switcher
        if (layout != R.layout.fragment_app_home_page) {
            // Makes the switcher fill its container so that both children occupy the whole screen
            // area.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            viewSwitcher.setLayoutParams(param);
            // Screens are stacked in one container: each hides and takes the touches of those below.
            if (getParentFragment() == null) {
                viewSwitcher.setBackgroundResource(R.color.white);
                viewSwitcher.setClickable(true);
            }
            // The order of adding fixes the indices: the content goes in first, so it is shown
            // initially, and the error page goes in second, at index 1.
            viewSwitcher.addView(view);
            viewSwitcher.addView(vTemp);
            return viewSwitcher;
        } else {
            // The home page's root is returned without the switcher, so the error page methods
            // have no error view to show for it.
            return view;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            // Each newly attached fragment replaces the shared static activity. The cast requires
            // the host activity to extend BaseActivity.
            parentActivity = (BaseActivity) getActivity();
        }
        // The click listener does nothing, but setting it makes the overlay consume taps. This
        // stops views beneath it from being pressed while it is visible.
        progressBar = (FrameLayout) ButterKnife.findById(getActivity(), R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //do nothing
                }
            });
        }
    }

    @Override
    public void onDetach() {
        // The activity is compared by identity so that detaching from one activity does not clear
        // a reference another fragment has set to a different activity.
        if (parentActivity == getActivity()) {
            parentActivity = null;
        }
        super.onDetach();
    }

    protected boolean customToolbar() {
        // For example, a return of 0 means no custom toolbar view, while any positive layout id
        // means one.
        return getCustomToolBarLayout() > 0;
    }

    public void setUpToolBar() {
        // The check compares this class name, ignoring case, with the top visible fragment's name.
        // Only that fragment configures the shared toolbar. getTopToolBar also shows and hides the
        // activity's toolbars as a side effect before the toolbar is set up here.
        if (this.getClass().getName().equalsIgnoreCase(CodeReuseUtility.getTopVisibleFragment(getParentActivity()))) {
            topToolbar = getTopToolBar();
            if (topToolbar != null) {
                if (useToolbar() || useSearchToolbar()) {
                    // A zero inset places the title directly after the navigation icon, with no
                    // extra gap.
                    topToolbar.setContentInsetStartWithNavigation(0);
                    topToolbar.setVisibility(View.VISIBLE);
                    topToolbar.bringToFront();
                    // The search menu item is hidden on every setup, so a subclass that wants it
                    // must show it again afterwards.
                    handleAdditionalSearchIconVisibility(false);
                    // Undoes any upward slide left by hideViews and hides the cancel menu item.
                    showViews();
                    // The search toolbar keeps its own content, so the title and the custom search
                    // bar hookup are applied only to the transparent toolbar.
                    if (!useSearchToolbar()) {
                        setUPCustomSearchBar();
                        setToptoolbarTitle(getTopToolbarTitle());
                    }
                    setToolbarNavigationIcon(getToolbarNavigationDrawable());
                    if (customToolbar()) {
                        // Inflated into the toolbar whenever getCustomToolBarLayout returns a
                        // positive id, replacing the copy this fragment added earlier.
                        if (customToolbarView != null && customToolbarView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) customToolbarView.getParent()).removeView(customToolbarView);
                        }
                        // Inflating with the toolbar as root but attachToRoot false gives the view
                        // toolbar layout params. The explicit addView then appends it after the
                        // toolbar's existing children.
                        customToolbarView = LayoutInflater.from(getParentActivity()).inflate(getCustomToolBarLayout(), topToolbar, false);
                        topToolbar.addView(customToolbarView);
                    }
                } else {
                    ((BaseActivity) getParentActivity()).showHideTopToolbarTransparent(View.GONE);
                }
                // Resets any alpha set earlier, so the toolbar is fully opaque after each setup.
                topToolbar.setAlpha(1.0f);
            }
        }

    }

    /**
     * Routes taps on the toolbar's search container to the toolbarSearchClicked hook, and brings
     * the container above the other toolbar children. A NullPointerException, such as one from a
     * null toolbar, is logged and ignored.
     */
    public void setUPCustomSearchBar() {
        try {
            if (this.getClass().getName().equalsIgnoreCase(CodeReuseUtility.getTopVisibleFragment(getParentActivity()))) {
                if (topToolbar == null) {
                    topToolbar = getTopToolBar();
                }
                RelativeLayout searchBar = (RelativeLayout) ButterKnife.findById(topToolbar, R.id.home_search_container);
                if (searchBar != null) {
                    searchBar.bringToFront();
                    searchBar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toolbarSearchClicked();
                        }
                    });
                }
            }
        } catch (NullPointerException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Values 0 through 3 show the bar with its hint text and a black-bordered background. Any
     * other value hides it as INVISIBLE, which keeps its space. For example, View.VISIBLE (0)
     * shows it, while View.GONE (8) and the -1 passed from onResume hide it.
     */
    public void showHideCustomSearchBar(int visibility) {
        try {
            if (this.getClass().getName().equalsIgnoreCase(CodeReuseUtility.getTopVisibleFragment(getParentActivity()))) {
                if (topToolbar == null) {
                    topToolbar = getTopToolBar();
                }
                RelativeLayout searchBar = (RelativeLayout) ButterKnife.findById(topToolbar, R.id.home_search_container);
                if (searchBar != null) {
                    searchBar.bringToFront();
                    switch (visibility) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            View text = ButterKnife.findById(searchBar, R.id.search_hint_text);
                            text.setVisibility(View.VISIBLE);
                            // The hint text view is used without a null check, so a missing hint
                            // ends in the NullPointerException catch below.
                            searchBar.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.rounded_custom_search_border_black));
                            searchBar.setVisibility(View.VISIBLE);
                            break;
                        default:
                            searchBar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (NullPointerException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    public Toolbar getTopToolBar() {
        // Returns null when this fragment is not the top visible one. Otherwise it chooses one of
        // the activity's two toolbars, shows it and hides the other. It stores the result in
        // topToolbar and returns it.
        if (this.getClass().getName().equalsIgnoreCase(CodeReuseUtility.getTopVisibleFragment(getParentActivity()))) {
            if (useSearchToolbar()) {
                topToolbar = ((BaseActivity) getActivity()).getSearchToolbar();
                topToolbar.setVisibility(View.VISIBLE);
                ((BaseActivity) getParentActivity()).showHideSearchTopToolbar(View.VISIBLE);
                ((BaseActivity) getParentActivity()).showHideTopToolbarTransparent(View.GONE);
            } else {
                if (useToolbar()) {
                    topToolbar = ((BaseActivity) getParentActivity()).getTopToolbarTransparent();
                    if (topToolbar == null) {
                        return topToolbar;
                    }
                    ((BaseActivity) getParentActivity()).showHideTopToolbarTransparent(View.VISIBLE);
                    ((BaseActivity) getParentActivity()).showHideSearchTopToolbar(View.GONE);
                    // topToolbar has just been set to a non-null value, so setToolbarColor uses it
                    // directly instead of calling back into this method.
                    int idToolbarColor = getTopToolbarColor();
                    setToolbarColor(idToolbarColor);
                } else {
                    ((BaseActivity) getParentActivity()).showHideTopToolbarTransparent(View.GONE);
                    ((BaseActivity) getParentActivity()).showHideSearchTopToolbar(View.GONE);
                }
            }
            return topToolbar;
        }
        return null;
    }

    protected void updateToolBarTextColor(int idColor) {
        // This always goes through getTopToolBar, so it also reapplies toolbar visibility and the
        // default background colour before the title colour is changed.
        Toolbar topToolbar = this.getTopToolBar();

        if (topToolbar != null) {
            TextView title = (TextView) ButterKnife.findById(topToolbar, R.id.actionbar_title);
            if (title != null) {
                title.setTextColor(LumosApplication.getInstance().getResources().getColor(idColor));
            }
        }
    }

    /**
     * Negative values act as defaults: -1 for the text colour gives white, -1 for the icon gives
     * the white back arrow, and any negative toolbar colour gives transparent. For example,
     * (title, -1, -1, -1) yields a white title and arrow on a transparent background, replacing
     * the colour getTopToolBar just applied.
     */
    protected void updateTransparentToolbar(String title, int idToolbarColor, int idTextColor, int idIcon) {
        Toolbar topToolbar = this.getTopToolBar();

         if (topToolbar != null) {
             TextView tvTitle = (TextView) ButterKnife.findById(topToolbar, R.id.actionbar_title);
             if (tvTitle != null) {
                 tvTitle.setText(title);
             }

             if (idTextColor == -1) {
                 idTextColor = R.color.white;
             }
             if (tvTitle != null) {
                 tvTitle.setTextColor(LumosApplication.getInstance().getResources().getColor(idTextColor));
             }

             if (idIcon == -1) {
                 idIcon = R.drawable.arrow_back_white;
             }

             topToolbar.setNavigationIcon(idIcon);

             if (idToolbarColor < 0) {
                 idToolbarColor = R.color.transparent;
             }

             // getColor resolves the colour resource id into an ARGB value for the ColorDrawable.
             ColorDrawable drawable = new ColorDrawable(LumosApplication.getInstance().getResources().getColor(idToolbarColor));

             /*
             Use the deprecated method below API level 16
              */
             if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) // API level 16
             {
                 topToolbar.setBackground(drawable);
             } else {
                 topToolbar.setBackgroundDrawable(drawable);
             }
         }
    }

    /**
     * Do whatever needs to happen when fragment is shown
     */
    public void onFragmentResume() {

        // Child fragments only hide the search icon. Only top-level fragments set up the toolbar,
        // record its height and adjust the notification icon and search bar.
        handleAdditionalSearchIconVisibility(false);
        if (getParentFragment() == null) {
            setUpToolBar();
            // Remember the toolbar height the first time it is known
            if (topToolbar != null && topToolbar.getMenu() != null && toolbarHeight <= 0
                    && topToolbar.getLayoutParams() != null) {
                // This is the declared layout height, not a measured one. The value is shared
                // through the static field by every fragment from then on.
                toolbarHeight = topToolbar.getLayoutParams().height;
            }
            // Both branches hide the notification icon. Only screens other than the home page also
            // hide the custom search bar, by passing -1.
            if (CodeReuseUtility.isTopFragment(AppHomePageFragment.class.getName(), getParentActivity())) {
                handleNotificationIconVisibility(false);
            } else {
                handleNotificationIconVisibility(false);
                showHideCustomSearchBar(-1);
            }
        }
    }

    /**
     * @return the toolbar currently held by this fragment
     */
    public Toolbar getFragmentToolbar() {
        // Returns the cached field without refreshing it, so it is null until some toolbar method
        // has run on this fragment.
        return topToolbar;
    }

    public Toolbar getFragmentParentToolbar() throws NullPointerException {
        // Returns null for top-level fragments. The cast requires the parent fragment to extend
        // BaseFragment.
        return getParentFragment() != null ? ((BaseFragment) getParentFragment()).getFragmentToolbar() : null;
    }


    /**
     * Runs only for the top visible fragment. It applies the subtitle rule, the right icon
     * visibility, the title click hook and the title text.
     */
    public void setToptoolbarTitle(CharSequence title) {
        if (this.getClass().getName().equalsIgnoreCase(CodeReuseUtility.getTopVisibleFragment(getParentActivity()))) {
            if (topToolbar == null) {
                topToolbar = getTopToolBar();
            }
            if (topToolbar != null) {
                TextView subTitle = (TextView) ButterKnife.findById(topToolbar, R.id.actionbar_subtitle);
                if (subTitle != null) {
                    if (showToolbarSubTitle()) {
                        subTitle.setVisibility(View.VISIBLE);
                        subTitle.setText(getToolbarSubTitle());
                    } else {
                        subTitle.setVisibility(View.GONE);
                    }
                }
                // The right icon is looked up without a null check, so the toolbar layout must
                // contain that id.
                if (doShowRightIcon()) {
                    ButterKnife.findById(topToolbar, R.id.right_icon).setVisibility(View.VISIBLE);
                } else {
                    ButterKnife.findById(topToolbar, R.id.right_icon).setVisibility(View.GONE);
                }
                View titleView = ButterKnife.findById(topToolbar, R.id.title_view);
                if (titleView != null) {
                    titleView.setOnClickListener(v -> toolbarTitleClicked());
                }
                TextView tvTitle = (TextView) ButterKnife.findById(topToolbar, R.id.actionbar_title);
                // A null title leaves the previous text in place. A non-null title is always drawn
                // in white.
                if (title != null) {
                    tvTitle.setText(title);
                    tvTitle.setTextColor(LumosApplication.getInstance().getResources().getColor(R.color.white));
                }
            }
        }
    }

    public CharSequence getTopToolbarTitle() {
        // Default title is empty. Subclasses override this to supply the text that setUpToolBar
        // applies.
        return "";
    }

    protected boolean showNavigationIcon() {
        // Defaults to false, so setToolbarNavigationIcon removes the icon unless a subclass opts
        // in.
        return false;
    }

    protected void setToolbarNavigationIcon(int icon) {
        if (this.getClass().getName().equalsIgnoreCase(CodeReuseUtility.getTopVisibleFragment(getParentActivity()))) {
            if (topToolbar == null) {
                topToolbar = getTopToolBar();
            }
            if (topToolbar != null) {
                if (showNavigationIcon()) {
                    topToolbar.setNavigationIcon(icon);
                    // A click runs the overridable navigation hook first, then hides the loading
                    // overlay and the keyboard so neither outlives the screen being left.
                    topToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onToolbarNavigationButtonClicked();
                            hideProgressBar();
                            CodeReuseUtility.hideKeyboard(getParentActivity());
                        }
                    });
                } else {
                    topToolbar.setNavigationIcon(null);
                }
            }
        }

    }

    protected int getToolbarNavigationDrawable() {
        return R.drawable.arrow_back_white;
    }

    protected void onToolbarNavigationButtonClicked() {
        // The default navigation action forwards to the shared activity's back handling.
        getParentActivity().onBackPressed();
    }

    /**
     * Provide animation to hide topToolbar
     */
    protected void hideViews() {

        if (topToolbar == null) {
            topToolbar = getTopToolBar();
        }

        if (topToolbar != null) {
            // Slides the toolbar up by the shared height; for example, 56 moves it to -56, fully
            // above its place. While toolbarHeight is 0 it does not move. No duration is set, so
            // the animator's default is used.
            topToolbar.animate().translationY(-toolbarHeight).setInterpolator(new AccelerateInterpolator(2));
        }
    }

    /**
     * Shows topToolbar again and hides its cancel action
     */
    protected void showViews() {

        if (topToolbar == null) {
            topToolbar = getTopToolBar();
        }

        if (topToolbar != null) {
            // A zero duration snaps the toolbar back at once, so the interpolator has no visible
            // effect.
            topToolbar.animate().translationY(0).setDuration(0).setInterpolator(new DecelerateInterpolator(2));
            MenuItem item = topToolbar.getMenu().findItem(R.id.action_cancle);
            if (item != null) {
                item.setVisible(false);
            }
        }
    }

    public int getToolBarHeight() {
        // Measures lazily. It uses this fragment's toolbar when it is cached, otherwise the home
        // activity's transparent toolbar, which requires the parent to be an AppHomeActivity.
        // Before layout getHeight returns 0, so the value stays 0 and is measured again on the
        // next call.
        if (toolbarHeight <= 0) {
            if (topToolbar != null) {
                toolbarHeight = topToolbar.getHeight();
            } else {
                if (getParentActivity() != null) {
                    toolbarHeight = ((AppHomeActivity) getParentActivity()).getTopToolbarTransparent().getHeight();
                }
            }
        }
        return toolbarHeight;
    }

    protected void updateTransparentToolbarTitle(String title, int textColor) {
        setToptoolbarTitle(title);
        // The second argument goes to setToolbarColor as a background colour resource; it is not
        // applied to the title text.
        setToolbarColor(textColor);
    }

    protected boolean doShowRightIcon() {
        return showRightIcon;
    }

    protected void toolbarTitleClicked() {
    }

    protected void toolbarSearchClicked() {
    }

    protected boolean useSearchToolbar() {
        return false;
    }

    public void showProgressBar() {
        // Does nothing when the activity has no overlay. The keyboard is hidden first so it does
        // not cover the overlay.
        if (progressBar != null) {
            CodeReuseUtility.hideKeyboard(getActivity());
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
        }
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            // The inner spinner's animation is stopped before the overlay is hidden, so it does
            // not keep animating while invisible.
            CircularProgressView gif = (CircularProgressView) ButterKnife.findById(progressBar, R.id.progress_bar_gif);
            if (gif != null) {
                gif.stopAnimation();
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    public boolean getProgressBarVisibility() {
        if (progressBar != null) {
            // True only when the overlay exists and is VISIBLE; INVISIBLE and GONE both count as
            // not shown.
            if (progressBar.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    protected void setToolbarColor(int idToolbarColor) {
        if (this.getClass().getName().equalsIgnoreCase(CodeReuseUtility.getTopVisibleFragment(getParentActivity()))) {
            if (topToolbar == null) {
                topToolbar = getTopToolBar();
            }
            if (topToolbar != null) {
                // Zero or negative ids are ignored. An exception from resolving the colour is
                // logged and leaves the background unchanged.
                if (idToolbarColor > 0) {
                    try {
                        ColorDrawable colorDrawable = new ColorDrawable(LumosApplication.getInstance().getResources().getColor(idToolbarColor));
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) // API level 16
                        {
                            topToolbar.setBackground(colorDrawable);
                        } else {
                            topToolbar.setBackgroundDrawable(colorDrawable);
                        }
                    } catch (Exception ex) {
                        CodeReuseUtility.handledExceptionLogging(ex);
                    }
                }
            }

        }
    }

    protected void setToolbarColorWithGradient(int drawable) {
        if (this.getClass().getName().equalsIgnoreCase(CodeReuseUtility.getTopVisibleFragment(getParentActivity()))) {
            if (topToolbar == null) {
                topToolbar = getTopToolBar();
            }
            if (topToolbar != null) {
                // The int is used directly as an ARGB colour value, not as a resource id; for
                // example, 0xFF000000 paints opaque black.
                ColorDrawable drawableColor = new ColorDrawable(drawable);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) // API level 16
                {
                    topToolbar.setBackground(drawableColor);
                } else {
                    topToolbar.setBackgroundDrawable(drawableColor);
                }
            }
        }
    }

    protected int getTopToolbarColor() {
        // Default background applied by getTopToolBar whenever it picks the transparent toolbar.
        return R.color.colorPrimaryDark;
    }

    protected void showErrorPage(int image, String text, boolean retry) {
        // Only this overload checks for a null switcher. It supplies "RETRY" as the default button
        // text.
        if (viewSwitcher != null) {
            showErrorPage(image, text, retry, "RETRY");
        }
    }

    protected void showErrorPage(int image, String text, boolean retry, String buttontext) {

        // Switches to the error page at index 1. When retry is false the button's visibility is
        // left as the layout or an earlier call set it.
        viewSwitcher.setDisplayedChild(1);
        View view = viewSwitcher.getChildAt(1);
        if (view != null) {
            ImageView error = (ImageView) view.findViewById(R.id.error_image);
            error.setImageResource(image);
            TextView textView = (TextView) view.findViewById(R.id.error_text);
            textView.setText(text);
            CircularProgressView progressBar = (CircularProgressView) view.findViewById(R.id.progress_bar_error_page);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (retry) {
                Button button = (Button) view.findViewById(R.id.button_retry);
                button.setText(buttontext);
                button.setTag(buttontext);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replaces the button with the error page spinner before calling the
                        // refreshPage hook. Nothing here switches back to child 0, so that is up
                        // to the subclass.
                        showCircularProgessBar(view, R.id.progress_bar_error_page, button);
                        refreshPage();
                    }
                });
            }
        }
    }

    protected void showErrorPage(int image, boolean retry, String buttontext, Spannable message) {
        viewSwitcher.setDisplayedChild(1);
        final View view = viewSwitcher.getChildAt(1);
        if (view != null) {
            ImageView error = (ImageView) view.findViewById(R.id.error_image);
            error.setImageResource(image);
            TextView textView = (TextView) view.findViewById(R.id.error_text);
            // Unlike the plain-text overload, the message is drawn in grey and centred
            // horizontally, and the Spannable keeps its styling.
            textView.setTextColor(LumosApplication.getInstance().getResourceColor(R.color.gray_9b));
            ((TextView) view.findViewById(R.id.error_text)).setText(message);
            textView = (TextView) view.findViewById(R.id.error_text);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            CircularProgressView progressBar = (CircularProgressView) view.findViewById(R.id.progress_bar_error_page);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (retry) {
                final Button button = (Button) view.findViewById(R.id.button_retry);
                button.setText(buttontext);
                button.setVisibility(View.VISIBLE);
                button.setTag(buttontext);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCircularProgessBar(view, R.id.progress_bar_error_page, button);
                        refreshPage();
                    }
                });
            }
        }
    }

    protected void handleRetrofitError2(Throwable error) {

        // Retrofit reports network failures as IOException, which gives the no-internet page.
        // Every other throwable gives the system-down page, and both offer a retry.
        if (error instanceof IOException) {
            showErrorPage(R.drawable.error_no_internet, LumosApplication.getInstance().getResourceString(R.string.error_internet), true);
        } else {
            showErrorPage(R.drawable.error_system_down, LumosApplication.getInstance().getResourceString(R.string.error_system), true);
        }

    }

    protected void refreshPage() {
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with the registration in onResume, so a stopped fragment no
        // longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    protected int getTitleColor() {
        return R.color.white;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check avoids registering twice, which makes greenrobot EventBus throw.
        // It matters because onResume can run again without onStop, for example after
        // onFragmentPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        // Both branches hide the notification icon; only screens other than the home page also
        // hide the search bar.
        if (CodeReuseUtility.isTopFragment(AppHomePageFragment.class.getName(), getParentActivity())) {
            handleNotificationIconVisibility(false);
        } else {
            handleNotificationIconVisibility(false);
            showHideCustomSearchBar(-1);
        }

    }

    @Subscribe
    public void onEvent(BackPressedEvent event) {
        // Acts only when the event id equals this class name and is not the home activity's id.
        // With a single back-stack entry the activity finishes. Otherwise the event is re-posted
        // with the home activity's id, which every BaseFragment ignores because of the first
        // check.
        if (!AppHomeActivity.class.getName().equalsIgnoreCase(event.getId()) && this.getClass().getName().equalsIgnoreCase(event.getId())) {
            CodeReuseUtility.hideKeyboard(getParentActivity());
            hideProgressBar();
            if (getParentActivity() != null && !getParentActivity().isFinishing()) {
                if (getParentActivity().getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    getParentActivity().finish();
                } else {
                    BackPressedEvent clickEvent = new BackPressedEvent();
                    clickEvent.setId(AppHomeActivity.class.getName());
                    EventBus.getDefault().post(clickEvent);
                }
            }
        }
    }

    /**
     * Each of these toggles fetches the toolbar lazily and ignores a menu that lacks the item, so
     * calling them before the menu is inflated changes nothing.
     */
    protected void handleCartIconVisibility(boolean shouldShow) {
        if (topToolbar == null) {
            topToolbar = getTopToolBar();
        }
        if (topToolbar != null) {
            MenuItem item = topToolbar.getMenu().findItem(R.id.action_bag);
            if (item != null) {
                item.setVisible(shouldShow);
            }
        }
    }

    protected void handleAdditionalSearchIconVisibility(boolean shouldShow) {
        if (topToolbar == null) {
            topToolbar = getTopToolBar();
        }
        if (topToolbar != null) {
            MenuItem item = topToolbar.getMenu().findItem(R.id.action_search);
            if (item != null) {
                item.setVisible(shouldShow);
            }
        }
    }

    protected void handleProfileIconVisibility(boolean shouldShow) {
        if (topToolbar == null) {
            topToolbar = getTopToolBar();
        }
        if (topToolbar != null) {
            MenuItem item = topToolbar.getMenu().findItem(R.id.action_profile);
            if (item != null) {
                item.setVisible(shouldShow);
            }
        }
    }

    protected void handleNotificationIconVisibility(boolean shouldShow) {
        if (topToolbar == null) {
            topToolbar = getTopToolBar();
        }
        if (topToolbar != null) {
            MenuItem item = topToolbar.getMenu().findItem(R.id.action_notification);
            if (item != null) {
                item.setVisible(shouldShow);
            }
        }
    }

    protected void handleCancleIconVisibility(boolean shouldShow) {
        if (topToolbar == null) {
            topToolbar = getTopToolBar();
        }
        if (topToolbar != null) {
            MenuItem item = topToolbar.getMenu().findItem(R.id.action_cancle);
            if (item != null) {
                item.setVisible(shouldShow);
            }
        }
    }

    /**
     * A stored cart count above 0 gives the active bag icon. A count of 0, or a missing key (which
     * defaults to 0), gives the plain bag.
     */
    public void refreshCartIcon() {
        if (topToolbar == null) {
            topToolbar = getTopToolBar();
        }

        if (topToolbar != null) {
            SharedPreferences savedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
            int cartCount = savedPreferences.getInt("cart_count_key", 0);
            MenuItem item = topToolbar.getMenu().findItem(R.id.action_bag);
            if (item != null) {
                item.setIcon(cartCount > 0 ? R.drawable.bag_active : R.drawable.bag);
            }
        }
    }

    protected boolean showToolbarSubTitle() {
        // Defaults to false, so setToptoolbarTitle and updateSubtitle hide the subtitle unless a
        // subclass opts in.
        return false;
    }

    protected String getToolbarSubTitle() {
        return "";
    }

    /**
     * Shows the given text only when showToolbarSubTitle is true; otherwise it hides the subtitle
     * and ignores the text.
     */
    public void updateSubtitle(String txt) {
        if (this.getClass().getName().equalsIgnoreCase(CodeReuseUtility.getTopVisibleFragment(getParentActivity()))) {
            if (topToolbar == null) {
                topToolbar = getTopToolBar();
            }
            if (topToolbar != null) {
                TextView subTitle = (TextView) ButterKnife.findById(topToolbar, R.id.actionbar_subtitle);
                if (subTitle != null) {
                    if (showToolbarSubTitle()) {
                        subTitle.setVisibility(View.VISIBLE);
                        subTitle.setText(txt);
                    } else {
                        subTitle.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void showProgressBarFeed() {
        // Feed progress view from the fragment's own layout; a layout without it makes this a
        // no-op.
        if (progressBarFeed != null) {
            CodeReuseUtility.hideKeyboard(getActivity());
            progressBarFeed.setVisibility(View.VISIBLE);
            progressBarFeed.bringToFront();
        }
    }

    public void showCircularProgessBar(View view) {
        if (mCircularProgessView != null) {
            CodeReuseUtility.hideKeyboard(getActivity());
            // Acts only when the spinner is not yet visible, so repeated calls neither restart the
            // animation nor clear the view again. A LinearLayout is made INVISIBLE, keeping its
            // space, and a Button loses its text. hideCircularProgessBar(view, textId) restores
            // both.
            if (mCircularProgessView.getVisibility() != View.VISIBLE) {
                mCircularProgessView.setVisibility(View.VISIBLE);
                mCircularProgessView.startAnimation();
                if (view instanceof LinearLayout) {
                    view.setVisibility(View.INVISIBLE);
                } else if (view instanceof Button) {
                    ((Button) view).setText("");
                }
            }
        }
    }

    public void showCircularProgessBar() {
        if (mCircularProgessView != null) {
            CodeReuseUtility.hideKeyboard(getActivity());
            if (mCircularProgessView.getVisibility() != View.VISIBLE) {
                mCircularProgessView.setVisibility(View.VISIBLE);
                mCircularProgessView.startAnimation();
            }
        }
    }

    /**
     * Same as the no-argument version, except that hiding the keyboard is optional.
     */
    public void showCircularProgessBar(boolean shouldHideKeyboard) {
        if (mCircularProgessView != null) {
            if (shouldHideKeyboard) {
                CodeReuseUtility.hideKeyboard(getActivity());
            }
            if (mCircularProgessView.getVisibility() != View.VISIBLE) {
                mCircularProgessView.setVisibility(View.VISIBLE);
                mCircularProgessView.startAnimation();
            }
        }
    }

    /**
     * Restores the view hidden by showCircularProgessBar(View). A Button's text is set from the
     * given string resource, not from its earlier text.
     */
    public void hideCircularProgessBar(View view, int textId) {
        if (mCircularProgessView != null) {
            mCircularProgessView.setVisibility(View.GONE);
            mCircularProgessView.stopAnimation();
            if (view instanceof LinearLayout) {
                view.setVisibility(View.VISIBLE);
            } else if (view instanceof Button) {
                ((Button) view).setText(textId);
            }
        }
    }

    /**
     * The spinner is found in the activity by id. Unlike the field-based versions, there is no
     * visibility check, so each call restarts the animation.
     */
    public void showCircularProgessBar(Activity activity, int circular_progress_view, View view) {
        CircularProgressView circleProgressBar = (CircularProgressView) activity.findViewById(circular_progress_view);
        if (circleProgressBar != null) {
            CodeReuseUtility.hideKeyboard(getActivity());
            circleProgressBar.setVisibility(View.VISIBLE);
            circleProgressBar.startAnimation();
            if (view instanceof LinearLayout) {
                view.setVisibility(View.INVISIBLE);
            } else if (view instanceof Button) {
                ((Button) view).setText("");
            }

        }
    }

    public void showCircularProgessBar(View activity, int circular_progress_view, View view) {
        CircularProgressView circleProgressBar = (CircularProgressView) activity.findViewById(circular_progress_view);
        if (circleProgressBar != null) {
            CodeReuseUtility.hideKeyboard(getActivity());
            circleProgressBar.setVisibility(View.VISIBLE);
            circleProgressBar.startAnimation();
            if (view instanceof LinearLayout) {
                view.setVisibility(View.INVISIBLE);
            } else if (view instanceof Button) {
                // The button's current width is recorded before its text is cleared and then
                // pinned as its layout width. This keeps the empty button from shrinking while the
                // spinner shows.
                int textWidth = view.getWidth();
                ((Button) view).setText("");
                view.getLayoutParams().width = textWidth;
            }

        }
    }

    /**
     * Hides the progress bar and restores the view it replaced.
     *
     * @param activity
     * @param progress_bar_id
     * @param view
     * @param buttonTextId
     */
    void hideCircularProgessBar(Activity activity, int progress_bar_id, View view, int buttonTextId) {
        // Activity-scoped counterpart of the show call above. The view is restored only when the
        // spinner id is found.
        CircularProgressView circleProgressBar = (CircularProgressView) activity.findViewById(progress_bar_id);
        if (circleProgressBar != null) {
            circleProgressBar.setVisibility(View.GONE);
            circleProgressBar.stopAnimation();
            if (view instanceof LinearLayout) {
                view.setVisibility(View.VISIBLE);
            } else if (view instanceof Button) {
                ((Button) view).setText(buttonTextId);
            }

        }
    }

    public void hideCircularProgessBar(View activity, int progress_bar_id, View view, int buttonTextId) {
        // A Button's pinned width from the show call is kept; only its text is restored.
        CircularProgressView circleProgressBar = (CircularProgressView) activity.findViewById(progress_bar_id);
        if (circleProgressBar != null) {
            circleProgressBar.setVisibility(View.GONE);
            circleProgressBar.stopAnimation();
            if (view instanceof LinearLayout) {
                view.setVisibility(View.VISIBLE);
            } else if (view instanceof Button) {
                ((Button) view).setText(buttonTextId);
            }

        }
    }

    public void hideCircularProgessBar() {
        if (mCircularProgessView != null) {
            mCircularProgessView.setVisibility(View.GONE);
            mCircularProgessView.stopAnimation();
        }
    }

    public void hideProgressBarFeed() {
        // Requires both the feed container and the activity overlay. The spinner stopped is the
        // one inside the activity overlay, which must contain progress_bar_gif, and then the feed
        // container is hidden.
        if (progressBarFeed != null && progressBar != null) {
            CircularProgressView gif = (CircularProgressView) ButterKnife.findById(progressBar, R.id.progress_bar_gif);
            gif.stopAnimation();
            progressBarFeed.setVisibility(View.GONE);
        }
    }

    public String getScreenTAG() {
        return TAG;
    }

    public void onFragmentPause() {
        // Same unregistration as onStop. The next onResume registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void handlePendingBranchLinkClick() {
        OpenFragmentEvent event = new OpenFragmentEvent();
        // The id matches the one onEvent(OpenFragmentEvent) checks for, so the pending deep link
        // is opened by whichever fragment receives the event.
        event.setId(BaseFragment.class.getName() + DeepLinkHelper.OPEN_DEEP_LINK_EVENT);
        SingletonBus.INSTANCE.post(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearYourSinsHere();
    }

    protected void clearYourSinsHere() {
        // Subclasses that override this must call super, or the fragment's Rx subscriptions stay
        // active after destroy.
        mCompositeSubscription.unsubscribe();
    }

    public void handleNetworkCallError(int requestCode, Throwable t) {
        // All three indicators are hidden first, even when t is null. A null throwable then shows
        // nothing further.
        hideProgressBar();
        hideCircularProgessBar();
        hideProgressBarFeed();
        if (t != null) {
            // With no network the device-level handler runs. Otherwise a generic snackbar appears
            // and the throwable's message is not shown.
            if (!DeviceUtil.isNetworkAvailable(getActivity())) {
                DeviceUtil.noNetwork((AppCompatActivity) getActivity());
            } else {
                if (getParentActivity() != null) {
                    CodeReuseUtility.displaySnackbar(getParentActivity(), "Oops something went wrong", R.color.snackbar_error_color);
                }
            }
        }
    }

    /**
     * Same flow as the throwable version, but the given string itself is the snackbar text.
     */
    public void handleNetworkCallError(int requestCode, String t) {
        hideProgressBar();
        hideCircularProgessBar();
        hideProgressBarFeed();
        if (t != null) {
            if (!DeviceUtil.isNetworkAvailable(getActivity())) {
                DeviceUtil.noNetwork((AppCompatActivity) getActivity());
            } else {
                if (getParentActivity() != null) {
                    CodeReuseUtility.displaySnackbar(getParentActivity(), t, R.color.snackbar_error_color);
                }
            }
        }
    }

    /**
     * Clears the back stack and recreates the activity when the response
     * carries the reinitialize header set to "true".
     *
     * @param response
     */
    public void reload(Response response) {
        // The names() check makes sure get() returns a non-null value before equalsIgnoreCase is
        // called on it.
        if (response.headers().names().contains("x-app-reinitialize") && response.headers().get("x-app-reinitialize").equalsIgnoreCase("true")) {
            if (getParentActivity() != null) {
                // popBackStackImmediate returns false once nothing is left to pop, so the empty
                // loop clears the whole back stack before the activity is recreated.
                while (getParentActivity().getSupportFragmentManager().popBackStackImmediate()) {
                }
                getParentActivity().recreate();
            }

        }
    }


    /**
     * Empty hook called for 200 and 201; subclasses override it to consume successful responses.
     */
    protected void handleHttp200(int requestCode, Response response) {

    }

    public void handleNetworkCallSuccess(int requestCode, Response response) {
        hideProgressBar();
        hideCircularProgessBar();
        hideProgressBarFeed();
        if (response != null) {
            // For example, 201 goes to handleHttp200, and 401 resets login and is tracked. A 404
            // shows the default snackbar, after which handleNetworkCallError adds its own generic
            // snackbar or no-network handling. A 503 opens the full-screen error. Other codes,
            // such as 204, only hide the indicators.
            switch (response.code()) {
                case 200:
                case 201:
                    handleHttp200(requestCode, response);
                    break;

                case 401:
                case 403:
                    handleAuthenticationError(requestCode, response);
                    // A tracking failure is logged so it cannot stop the authentication handling
                    // that has already run.
                    try {
                        SegmentAnalyticsHelper.trackAutoLogoutIssue(response.code() + "", response.raw().request().url().toString(), getActivity());
                    } catch (Exception ex) {
                        CodeReuseUtility.handledExceptionLogging(ex);
                    }

                    break;
                case 400:
                case 500:
                case 501:
                case 502:
                case 404:
                    CodeReuseUtility.displaySnackbar(getParentActivity(), getActivity().getString(R.string.default_app_error_msg), R.color.snackbar_error_color);
                    handleNetworkCallError(requestCode, new Throwable("Shopco Server error"));
                    break;

                case 503:
                    CodeReuseUtility.showFullScreenErrorPage(getParentActivity());
                    break;
            }
        }
    }

    public void handleAuthenticationError(int requestCode, Response response) {
        if (response != null) {
            try {
                RestError error = null;
                try {
                    // An error body can be read only once. A parse failure leaves error null, so
                    // the default message is used.
                    error = LumosApplication.getInstance().getGson().fromJson(response.errorBody().string(), RestError.class);
                } catch (Exception e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }
                UIHelper.resetAppBackground();
                LumosApplication.getRestClient2().clearCookies();
                String errorMsg = "Authentication credentials were not provided";
                if (error != null && StringUtils.isNotBlank(error.getMessage())) {
                    errorMsg = error.getMessage();
                }
                // Cookies are cleared and the app background reset in every case. The landing
                // screen opens unless this class is in the skip list.
                if (!Constants2.landingPageSkipList.contains(this.getClass().getName())) {
                    LoginHelper.openLanding(getParentActivity());
                }
                CodeReuseUtility.displaySnackbar(getParentActivity(), errorMsg, R.color.snackbar_error_color);
                Throwable t = new Throwable(errorMsg);
                // For URLs containing "login", the server message is shown again as a snackbar
                // through the string variant. Other URLs get the generic message through the
                // throwable variant.
                if (response.raw().request().url().toString().contains("login")) {
                    handleNetworkCallError(requestCode, errorMsg);
                } else {
                    handleNetworkCallError(requestCode, t);
                }

            } catch (Exception ex) {
                CodeReuseUtility.handledExceptionLogging(ex);
                if (getActivity() != null) {
                    CodeReuseUtility.displaySnackbar(getParentActivity(), getActivity().getString(R.string.default_app_error_msg), R.color.snackbar_error_color);
                }
            }
        }
    }

    public CompositeSubscription getmCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Subscribe
    public void onEvent(OpenFragmentEvent event) {
        // Every fragment registered on the bus receives this event, so each resumed instance with
        // a stored share model runs findDeepLinkView. Nothing happens when no share model is
        // stored.
        if (StringUtils.equalsIgnoreCase(BaseFragment.class.getName() + DeepLinkHelper.OPEN_DEEP_LINK_EVENT, event.getId())) {
            ShareResponseModel shareResponseModel = LumosApplication.getInstance().getShareResponseModel();
            if (shareResponseModel != null) {
                DeepLinkHelper.findDeepLinkView(shareResponseModel, getParentActivity(), true);
            }
        }
    }


    /**
     * Empty by default; each screen overrides it to send its own page-view event.
     */
    public void sendViewPageAnalytics() {
        //to be overridden by each view
    }

    /**
     * Despite the "is" prefix this returns the stored int, not a boolean.
     */
    public int isTrackInitialPageVisit() {
        return trackInitialPageVisit;
    }

    public void setTrackInitialPageVisit(int trackInitialPageVisit) {
        this.trackInitialPageVisit = trackInitialPageVisit;
    }
}
