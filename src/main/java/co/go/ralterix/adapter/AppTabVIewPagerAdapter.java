/*
 * Supplies the fragments for a tabbed ViewPager. Tab count and titles come from the title array,
 * and getItem builds a feed, brand, collection or my-finds fragment by position and keeps it in
 * fragmentCache. getFragment returns the cached fragment or has the pager instantiate one.
 * destroyItem drops the cache entry so the next getItem builds a new fragment. getItemPosition
 * makes the pager recreate ProfileFragment instances while keeping all others in place.
 */
package co.go.ralterix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import co.go.ralterix.fragment.BrandCollectionFragment;
import co.go.ralterix.fragment.FeedFragment;
import co.go.ralterix.version2.feed.fragment.MyFyndsV2Fragment;
import co.go.ralterix.fragment.ProfileFragment;
import co.go.ralterix.utility.Constants2;

public class AppTabVIewPagerAdapter extends FragmentStatePagerAdapter {

  ViewPager mViewPager;
  private CharSequence[] Titles;
  private int noOfTabs;
  private SparseArray<Fragment> fragmentCache;

  public AppTabVIewPagerAdapter(FragmentManager fm, CharSequence[] mTitles,
    ViewPager viewPager) {
    super(fm);
    Titles = mTitles;
    noOfTabs = Titles.length;
    fragmentCache = new SparseArray<>();
    mViewPager = viewPager;
  }

  @Override
  public Fragment getItem(int position) {

    Fragment fragment = null;

    // A cached fragment is reused, so repeated calls for a position return the same instance until
    // destroyItem removes it.
    if (fragmentCache.get(position) != null) {
      fragment = fragmentCache.get(position);
    } else {

      switch (position) {

        case 0:
          fragment = FeedFragment.newInstance(Constants2.FEED_URL);
          fragmentCache.put(position, fragment);
          break;

        case 1:
          fragment = BrandCollectionFragment.newInstance(Constants2.BRAND_URL);
          fragmentCache.put(position, fragment);
          break;

        case 2:
          fragment = BrandCollectionFragment.newInstance(Constants2.COLLECTION_URL);
          fragmentCache.put(position, fragment);
          break;

        case 3:
        // Positions 3 and 4 each get their own MyFyndsV2Fragment, and any position past 4 falls
        // back to a feed fragment.
        case 4:
          fragment = MyFyndsV2Fragment.newInstance();
          fragmentCache.put(position, fragment);
          break;

        default:
          fragment = FeedFragment.newInstance(Constants2.FEED_URL);
          fragmentCache.put(position, fragment);
          break;
      }
    }

    return fragment;
  }

  // -2 is "position none" (profile page gets recreated), -1 is "position unchanged"
  @Override
  public int getItemPosition(Object object) {
    if (object instanceof ProfileFragment) {
      return -2;
    }
    return -1;
  }


  @Override
  public CharSequence getPageTitle(int position) {
    return Titles[position];
  }


  @Override
  public int getCount() {
    return noOfTabs;
  }

  //Returns the fragment for the position, instantiating it if not cached
  public Fragment getFragment(int position) {
    if (fragmentCache == null) {
      return null;
    } else {
      if (fragmentCache.get(position) == null) {
        // instantiateItem goes through FragmentStatePagerAdapter, which calls getItem for a
        // position it holds no fragment for; the result is then stored here.
        fragmentCache.put(position, (Fragment) instantiateItem(mViewPager, position));
      }
      return fragmentCache.get(position);
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Dropping the entry means a later getItem builds a fresh instance instead of returning the
    // destroyed one.
    fragmentCache.remove(position);
    super.destroyItem(container, position, object);
  }

}
