/*
 * Shows two order lists in a ViewPager under a collapsing app bar, drawing their tabs as a
 * two-part segmented control and restyling the toolbar as the bar collapses. onViewCreated wires
 * the pager, adapter, tab listener and search click. It builds the shared drawables once through
 * initDrawables and paints the left tab as selected. The app bar offset listener is attached only
 * after the first layout. Each tab selection repaints both tab backgrounds and typefaces, sends an
 * analytics event, moves the pager and asks that page to load its orders; the last offset is kept
 * so onFragmentResume can restore the toolbar look.
 */
package co.go.ralterix.version2.feed.fragment

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import co.go.ralterix.R
import co.go.ralterix.core.LumosApplication
import co.go.ralterix.databinding.FragmentOrdersParentBinding
import co.go.ralterix.fragment.BaseFragment
import co.go.ralterix.helper.SegmentAnalyticsHelper
import co.go.ralterix.utility.CodeReuseUtility
import co.go.ralterix.utility.Constants2
import co.go.ralterix.utility.DeviceUtil
import co.go.ralterix.version2.feed.adapter.OrdersTabAdapter

import com.segment.analytics.Properties

class OrdersParentFragment : Feedv2Fragment(), AppBarLayout.OnOffsetChangedListener,
    TabLayout.OnTabSelectedListener, View.OnClickListener {

    private var radius: Int = 0
    private val tabsArray: Array<String> = arrayOf("Active Orders", "Past Orders")
    private var binding: FragmentOrdersParentBinding? = null
    private var tabAdapter: OrdersTabAdapter? = null
    private var leftTabBorder: GradientDrawable? = null
    private var rightTabBorder: GradientDrawable? = null
    private var selectedDrawable: GradientDrawable? = null
    private var unselectedDrawable: GradientDrawable? = null
    private var activeTab: ViewGroup? = null
    private var pastTab: ViewGroup? = null
    /**
     * Last offset reported by the AppBarLayout: 0 when fully expanded, more negative as it
     * collapses. It starts at -1, so a resume before any callback styles the toolbar from that
     * value.
     */
    private var verticalOffset = -1
    private var isNextPageAvailable: Boolean = false


    companion object {
        fun newInstance(): OrdersParentFragment = OrdersParentFragment()
    }

    /**
     * Stores the offset before applying it, so onFragmentResume can repeat the same styling later.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        this.verticalOffset = verticalOffset
        offsetChange(verticalOffset)
    }


    /**
     * Switches to the solid bar once the collapse covers the toolbar height. For example, with
     * toolBarHeight 150, offset -150 gives 0 and picks the dark bar with white text and a white
     * arrow, while offset -100 gives 50 and keeps the transparent bar with a grey arrow.
     */
    fun offsetChange(verticalOffset: Int) {
        if (this.toolBarHeight + verticalOffset <= 0) {
            updateTransparentToolbar(
                "MY ORDERS",
                R.color.colorPrimaryDark,
                R.color.white,
                R.drawable.arrow_back_white
            )
        } else {
            updateTransparentToolbar(
                "MY ORDERS",
                R.color.transparent,
                R.color.colorPrimaryDark,
                R.drawable.arrow_back_grey
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assumes the base class inflated fragment_orders_parent through data binding; any other
        // layout makes this cast fail.
        binding = dataBinding as FragmentOrdersParentBinding
        tabAdapter =
            OrdersTabAdapter(childFragmentManager, tabsArray, binding!!.orderViewpager)
        // Tabs are built from the pager's adapter, so both tab views exist only after the adapter
        // below is set.
        binding!!.orderTab.setupWithViewPager(binding!!.orderViewpager)
        binding!!.orderViewpager.adapter = tabAdapter
        binding!!.orderTab.addOnTabSelectedListener(this)
        binding!!.searchContainer.setOnClickListener(this)

        // Reaches into TabLayout's own view tree: child 0 is the tab strip and its children are
        // the tab views. The code also assumes index 1 of each tab view is the TextView whose
        // typeface is swapped later.
        activeTab = (binding!!.orderTab.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        pastTab = (binding!!.orderTab.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup
        initDrawables()
        // Paints the initial left-selected state, which also sends an "ACTIVE" analytics event.
        changeSelectedTabUI(true,activeTab!!, pastTab!!)

        // The offset listener is attached only after the first layout pass
        getView()!!.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removing itself first makes this a one-time hook, so the offset listener is not
                // added again on later layouts.
                getView()!!.removeOnLayoutChangeListener(this)
                binding!!.appBar.addOnOffsetChangedListener(this@OrdersParentFragment)
            }
        })
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_orders_parent
    }

    override fun getToolbarNavigationDrawable(): Int {
        return R.drawable.arrow_back_grey
    }

    override fun useToolbar(): Boolean {
        return true
    }

    override fun getTopToolbarColor(): Int {
        return R.color.transparent
    }

    override fun showNavigationIcon(): Boolean {
        return true
    }

    override fun showToolbarSubTitle(): Boolean {
        return true
    }

    override fun getCustomToolBarLayout(): Int {
        return 0
    }

    override fun getToolbarSubTitle(): String {
        return "All My Orders"
    }

    override fun getTopToolbarTitle(): String {
        return "MY ORDERS"
    }

    private fun initDrawables() {
        // Inner fill radius is 5dp. The border radius is 3 px larger, so the outer border curves
        // slightly wider than the fill inside it.
        radius = DeviceUtil.dpToPx(context, 5)
        selectedDrawable = GradientDrawable()
        selectedDrawable!!.shape = GradientDrawable.RECTANGLE
        selectedDrawable!!.setColor(LumosApplication.getInstance().getResourceColor(R.color.referral_tab_selected))

        unselectedDrawable = GradientDrawable()
        unselectedDrawable!!.shape = GradientDrawable.RECTANGLE
        unselectedDrawable!!.setColor(LumosApplication.getInstance().getResourceColor(R.color.app_bg))

        val borderRadius = radius + 3

        leftTabBorder = GradientDrawable()
        leftTabBorder!!.shape = GradientDrawable.RECTANGLE
        // cornerRadii holds x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the left corners are rounded here; the right border below mirrors this.
        leftTabBorder!!.cornerRadii = floatArrayOf(
            borderRadius.toFloat(),
            borderRadius.toFloat(),
            0f,
            0f,
            0f,
            0f,
            borderRadius.toFloat(),
            borderRadius.toFloat()
        )
        leftTabBorder!!.setColor(LumosApplication.getInstance().getResourceColor(R.color.referral_tab_selected))

        rightTabBorder = GradientDrawable()
        rightTabBorder!!.shape = GradientDrawable.RECTANGLE
        rightTabBorder!!.cornerRadii = floatArrayOf(
            0f,
            0f,
            borderRadius.toFloat(),
            borderRadius.toFloat(),
            borderRadius.toFloat(),
            borderRadius.toFloat(),
            0f,
            0f
        )
        rightTabBorder!!.setColor(LumosApplication.getInstance().getResourceColor(R.color.referral_tab_selected))
    }

    /**
     * Each tab background is a LayerDrawable: the border shape underneath and the fill on top,
     * inset by 1dp. The selected tab's fill is inset on all four sides, while the other tab's fill
     * touches the shared edge, so only one border line shows between them.
     */
    private fun changeSelectedTabUI(isLeftSelected: Boolean, activeTab: ViewGroup, pastTab: ViewGroup) {
        val tabBorderWidth = DeviceUtil.dpToPx(context, 1)
        // Both typefaces are loaded from assets again on every tab change.
        val boldTypeface = Typeface.createFromAsset(context!!.assets, "fonts/montserratbold.ttf")
        val regularTypeface = Typeface.createFromAsset(context!!.assets, "fonts/montserratregular.ttf")


        var drawableLeftTabInnerColor: GradientDrawable
        var drawableRightTabInnerColor: GradientDrawable
        var rightTabInnerInsetLeft: Int
        var leftTabInnerInsetRight: Int

        if (!isLeftSelected) {
            myOrdersTabSelectedSegment("RIGHT")


            drawableLeftTabInnerColor = unselectedDrawable!!
            drawableRightTabInnerColor = selectedDrawable!!
            leftTabInnerInsetRight = 0
            rightTabInnerInsetLeft = tabBorderWidth

            // The keyboard is hidden only when moving to the second tab.
            CodeReuseUtility.hideKeyboard(context)

            (activeTab.getChildAt(1) as TextView).setTypeface(regularTypeface)
            (pastTab.getChildAt(1) as TextView).setTypeface(boldTypeface)


        } else {
            myOrdersTabSelectedSegment("LEFT")
            drawableLeftTabInnerColor = selectedDrawable!!
            drawableRightTabInnerColor = unselectedDrawable!!
            leftTabInnerInsetRight = tabBorderWidth
            rightTabInnerInsetLeft = 0



            (activeTab.getChildAt(1) as TextView).setTypeface(boldTypeface)
            (pastTab.getChildAt(1) as TextView).setTypeface(regularTypeface)
        }
        // The same selectedDrawable and unselectedDrawable objects move between the left and right
        // tabs from call to call. Their corner radii must therefore be reset each time, or a
        // drawable would keep the corners of the side it last sat on.
        drawableLeftTabInnerColor.cornerRadii = floatArrayOf(
            radius.toFloat(),
            radius.toFloat(),
            0f,
            0f,
            0f,
            0f,
            radius.toFloat(),
            radius.toFloat()
        )

        drawableRightTabInnerColor.cornerRadii = floatArrayOf(
            0f,
            0f,
            radius.toFloat(),
            radius.toFloat(),
            radius.toFloat(),
            radius.toFloat(),
            0f,
            0f
        )

        // Layer 1 is the fill and gets the insets; layer 0 is the full-size border.
        val layerLeftTab = LayerDrawable(arrayOf(leftTabBorder!!, drawableLeftTabInnerColor))
        layerLeftTab.setLayerInset(
            1,
            tabBorderWidth,
            tabBorderWidth,
            leftTabInnerInsetRight,
            tabBorderWidth
        )

        val layerRightTab = LayerDrawable(arrayOf(rightTabBorder!!, drawableRightTabInnerColor))
        layerRightTab.setLayerInset(
            1,
            rightTabInnerInsetLeft,
            tabBorderWidth,
            tabBorderWidth,
            tabBorderWidth
        )
        // Before JELLY_BEAN the background must be set through the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activeTab.background = layerLeftTab
        } else {
            activeTab.setBackgroundDrawable(layerLeftTab)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            pastTab.background = layerRightTab
        } else {
            pastTab.setBackgroundDrawable(layerRightTab)
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        handleProfileIconVisibility(false)
        updateToolBarTextColor(R.color.colorPrimaryDark)
        // Reapplies the toolbar style for the stored offset, since no offset callback may arrive
        // on resume.
        offsetChange(verticalOffset)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Position 0 is "Active Orders", the left tab; every other position is painted as the
        // right tab.
        if (tab!!.position == 0) {
            changeSelectedTabUI(true, activeTab!!, pastTab!!)
        }else{
            changeSelectedTabUI(false, activeTab!!, pastTab!!)
        }
        binding!!.orderViewpager.currentItem = tab.position
        // Every selection, including the first one after setup, makes that page load its orders
        // again.
        tabAdapter!!.getItem(tab.position).getOrdersData()
    }


    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.search_container->{
                // Uses the filters of the page currently shown; while they are null, tapping
                // search does nothing.
                val orderCommonFilters = tabAdapter!!.getItem(binding!!.orderViewpager.currentItem).filters
                if (orderCommonFilters != null){
                    CodeReuseUtility.addFragmentToActivity(
                        BaseFragment.getParentActivity(),
                        OrderFilterFragment.newInstance(orderCommonFilters),
                        Constants2.fragmentContainer,
                        ""
                    )
                }
            }
        }
    }

    /**
     * tab_clicked defaults to "PAST ORDERS" and becomes "ACTIVE" only for "LEFT", so any other
     * argument is reported as the past tab. The chosen label is also stored in
     * LumosApplication.myOrdersCurrentTab before the event is sent.
     */
    private fun myOrdersTabSelectedSegment(selectedTab: String) {
        val properties = Properties()
        val user = LumosApplication.getUserProfile()
        properties["page_type"] = "My Orders"
        properties["user_id"] = user.user_id
        properties["user_name"] = user.first_name
        properties["tab_clicked"] = "PAST ORDERS"
        if(selectedTab == "LEFT"){
            properties["tab_clicked"] = "ACTIVE"
        }
        LumosApplication.myOrdersCurrentTab = properties["tab_clicked"].toString()
        SegmentAnalyticsHelper.myOrdersTabSelectedSegment(properties)
    }
}
