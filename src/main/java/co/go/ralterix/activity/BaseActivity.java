/*
 * Gives subclassed activities a shared frame: setContentView wraps their layout inside a base
 * layout holding two toolbars, binds views, prepares both toolbars and then picks which one shows
 * through setUpActionBar. Which toolbar appears depends on useSearchToolbar, set through
 * updateSearchToolBar, and on the useToolbar and useToolbarTransparent overrides, which both
 * default to false. Toolbar menu clicks post a search event, open notifications, the cart or the
 * profile, or go back. The activity also wraps its context with Calligraphy and marks the shared
 * SingletonBus paused between onPause and onPostResume.
 */
package co.go.ralterix.activity;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.events.OrderSearchClickEvent;
import co.go.ralterix.fragment.NotificationFragment;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import org.greenrobot.eventbus.EventBus;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base Activity for all Activity that use {@link SingletonBus} for eventbus
 */
public abstract class BaseActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

  Toolbar searchToolbar;


  Toolbar topToolbarTransparent;

  /**
   * Read only by setUpActionBar, so changing it through updateSearchToolBar has no visible effect
   * until setUpActionBar runs again.
   */
  public boolean useSearchToolbar = false;

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

    protected abstract int getActivityLayoutId();


  @Override public void setContentView(int layoutResID) {

    // The base layout is inflated without a parent and becomes the real content view, with the
    // subclass layout attached inside it, so the toolbars and progress bar sit alongside the
    // subclass views.
    final FrameLayout parentLayout =
        (FrameLayout) getLayoutInflater().inflate(R.layout.activity_base_toolbar_top, null);
    // A zero or negative id skips the subclass layout and leaves only the base frame with its
    // toolbars.
    if (layoutResID > 0) {
      getLayoutInflater().inflate(layoutResID, parentLayout, true);
    }
    super.setContentView(parentLayout);
    // Binding runs after super.setContentView so ButterKnife can find views from both the base and
    // the subclass layouts.
    ButterKnife.bind(this);

    searchToolbar = (Toolbar) parentLayout.findViewById(R.id.search_toolbar);
    // Inflates the search menu only if the toolbar does not already contain the
    // action_search_actual view, so those items are not added twice.
    if (searchToolbar.findViewById(R.id.action_search_actual) == null) {
      
    searchToolbar.inflateMenu(R.menu.menu_search_ncategory);
    }
    searchToolbar.setVisibility(View.GONE);
    
    // A max width of Integer.MAX_VALUE lets the search view stretch across the toolbar instead of
    // keeping its default cap; a null action view is tolerated.
    android.support.v7.widget.SearchView searchV = (android.support.v7.widget.SearchView) MenuItemCompat.getActionView(searchToolbar.getMenu().findItem(R.id.action_search_actual));
    if (searchV != null) {
      searchV.setMaxWidth(Integer.MAX_VALUE);
    }

    topToolbarTransparent = (Toolbar) parentLayout.findViewById(R.id.top_actionbar_overlay);
    topToolbarTransparent.inflateMenu(R.menu.menu_base);
    topToolbarTransparent.setOnMenuItemClickListener(this);
    topToolbarTransparent.setVisibility(View.GONE);
      ((TextView) ButterKnife.findById(topToolbarTransparent, R.id.actionbar_title)).setTextColor(
          getResources().getColor(R.color.black));

    // Runs last because it reads both toolbar fields, which stay null until the lookups above.
    setUpActionBar();
  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  public Toolbar getSearchToolbar() {
    return searchToolbar;
  }


  public Toolbar getTopToolbarTransparent() {
      return topToolbarTransparent;
    }

  /**
   * Shows the search toolbar or the transparent top toolbar according to the current mode
   */
  protected void setUpActionBar() {
    // Search mode takes precedence. The transparent toolbar shows only when a subclass returns
    // true from both useToolbar and useToolbarTransparent; otherwise both toolbars are hidden.
    if (useSearchToolbar) {
        topToolbarTransparent.setVisibility(View.GONE);
        searchToolbar.setVisibility(View.VISIBLE);
        searchToolbar.bringToFront();
    } else if (useToolbar() && useToolbarTransparent()) {
        showHideSearchTopToolbar(View.GONE);
        showHideTopToolbarTransparent(View.VISIBLE);
    } else {
        searchToolbar.setVisibility(View.GONE);
        showHideTopToolbarTransparent(View.GONE);
    }
  }


  public void updateSearchToolBar(boolean showHide) {
    useSearchToolbar = showHide;
  }


  @Override public boolean onMenuItemClick(MenuItem item) {
    // Any menu click leaves search mode, so the next setUpActionBar call will not show the search
    // toolbar.
    updateSearchToolBar(false);
    switch (item.getItemId()) {
      case R.id.action_search:
          EventBus.getDefault().post(new OrderSearchClickEvent());
        break;
      case R.id.action_notification:
          CodeReuseUtility.addFragmentToActivity(BaseActivity.this,
              NotificationFragment.newInstance(), Constants2.fragmentContainer, "");
        break;
      case R.id.action_bag:
          CodeReuseUtility.openCart(this, false, false);
        break;
      case R.id.action_profile:
          CodeReuseUtility.openProfile(this);
        break;
      case R.id.action_cancle:
        // Goes back, then falls through to default, which does nothing more.
        onBackPressed();
      default:
        break;
    }
    // The returned value comes from the activity's onOptionsItemSelected, not from the switch
    // above.
    return super.onOptionsItemSelected(item);
  }


  public void showHideSearchTopToolbar(int status) {
    if (searchToolbar != null) {
        searchToolbar.setVisibility(status);
    }
  }



  public void showHideTopToolbarTransparent(int status) {
      if (topToolbarTransparent != null) {
          topToolbarTransparent.setVisibility(status);
      }
  }

  protected boolean useToolbar() {
      return false;
    }

  protected boolean useToolbarTransparent() {
      return false;
    }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    SingletonBus.INSTANCE.setPaused(false);
  }

  @Override
  protected void onPause() {
    // Marks the bus paused before the superclass pause runs, and onPostResume clears the flag, so
    // it is true only while the activity is not resumed.
    SingletonBus.INSTANCE.setPaused(true);
    super.onPause();
  }



  public void showHideProgressBar(int state) {
    // Looks the view up on every call and casts it to FrameLayout, so the current content view
    // must hold a progress_bar FrameLayout.
    FrameLayout progressBar = (FrameLayout) ButterKnife.findById(this, R.id.progress_bar);
    progressBar.setVisibility(state);
  }

}
