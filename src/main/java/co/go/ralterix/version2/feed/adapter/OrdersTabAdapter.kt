/*
 * Supplies a ViewPager with one order-list fragment per tab title: position 0 shows active orders,
 * position 1 past orders, and any further position active orders again. Fragments are kept in a
 * cache keyed by position. getItem and getFragment fill the cache, and destroyItem clears an entry
 * when the pager discards that page. getFragment needs a non-null pager and getCount needs
 * non-null tabs.
 */
package co.go.ralterix.version2.feed.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.util.SparseArray
import android.view.ViewGroup

import co.go.ralterix.version2.feed.fragment.OrdersFragment

class OrdersTabAdapter(var fm: FragmentManager?, var tabs: Array<String>?, var pager: ViewPager?) : FragmentStatePagerAdapter(fm) {

    /**
     * Holds only fragments the pager has not yet destroyed, so a hit in getItem or getFragment
     * returns the live page for that position.
     */
    private val fragmentCache: SparseArray<Fragment> = SparseArray<Fragment>()

    /**
     * On a cache miss this goes through the pager's instantiateItem on pager, which may call
     * getItem and cache the fragment itself; the put here then stores the same position again.
     */
    fun getFragment(position: Int): Fragment {
        if (fragmentCache.get(position) == null) {
            fragmentCache.put(position, instantiateItem(pager!!, position) as Fragment)
        }
        return fragmentCache.get(position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The entry is evicted before the superclass removes the fragment, so a later getFragment
        // rebuilds it rather than returning a destroyed instance.
        fragmentCache.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getItem(position: Int): OrdersFragment {
        if (fragmentCache.get(position) != null) {
            return fragmentCache.get(position) as OrdersFragment
        }
        val fragment: OrdersFragment
        // Example: with tabs of size 3, position 2 falls to else and gets a second active-orders
        // list.
        when (position) {
            0 -> {
                fragment = OrdersFragment.newInstance(OrdersFragment.ACTIVE_ORDERS, false)
            }
            1 -> {
                fragment = OrdersFragment.newInstance(OrdersFragment.PAST_ORDERS, false)
            }
            else -> {
                fragment = OrdersFragment.newInstance(OrdersFragment.ACTIVE_ORDERS, false)
            }
        }
        fragmentCache.put(position, fragment)
        return fragment
    }

    override fun getCount(): Int {
        return tabs!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs!![position]
    }
}
