/*
 * Shows one page at a time of a user's active or past orders in a RecyclerView, narrowed either by
 * a single order ID or by selected filters. newInstance stores the arguments, onCreate reads them
 * back, and onViewCreated sets up the list and a scroll listener before init puts up placeholder
 * rows and asks for page 1. getOrdersData builds the query from paginationIndex and the current
 * narrowing, and handleHttp200 either replaces the adapter for a first page or appends a later
 * page. isServiceCallPending is set before each request and cleared on success or error, and the
 * scroll listener checks it so paging requests don't overlap.
 */
package co.go.ralterix.version2.feed.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import co.go.ralterix.R
import co.go.ralterix.core.LumosApplication
import co.go.ralterix.databinding.FragmentOrdersBinding
import co.go.ralterix.helper.SegmentAnalyticsHelper
import co.go.ralterix.rest_client.FyndNetworkRequestManager
import co.go.ralterix.utility.CodeReuseUtility
import co.go.ralterix.utility.Constants2
import co.go.ralterix.utility.DeviceUtil
import co.go.ralterix.version2.feed.adapter.OrderListAdapter
import co.go.ralterix.version2.feed.listener.OnReloadPageListener
import co.go.ralterix.version2.feed.listener.OrderFilterApplyListener
import co.go.ralterix.version2.feed.listener.OrderListener
import co.go.ralterix.version2.feed.model.Action
import co.go.ralterix.version2.feed.model.Bags
import co.go.ralterix.version2.feed.model.Image
import co.go.ralterix.version2.feed.model.Item
import co.go.ralterix.version2.feed.model.Order
import co.go.ralterix.version2.feed.model.OrderFilters
import co.go.ralterix.version2.feed.model.OrderList
import com.segment.analytics.Properties
import retrofit2.Response

/**
 * Passes itself to every adapter it builds, so taps on orders, bags and products come back to the
 * listener methods below.
 */
class OrdersFragment : Feedv2Fragment(), OnReloadPageListener, OrderFilterApplyListener, OrderListener {

    /**
     * onOrderFilterApplied and onOrderIdSelected each set one of these two fields and clear the
     * other; onCreate can still fill both from its arguments.
     */
    private var currentFilters: Array<OrderFilters>? = null
    private var singleOrderID:CharSequence? = null
    /**
     * Holds the filter list from the most recent first-page response, and is only set when page 1
     * arrives.
     */
    var filters: Array<OrderFilters>?=null
        get() = field


    companion object{

        /**
         * getOrdersData sends is_active=true only for ACTIVE_ORDERS; any other type, including the
         * -1 default from onCreate, queries with false.
         */
        val ACTIVE_ORDERS = 1
        val PAST_ORDERS = 2

        /**
         * order_id and filters are only stored when non-null, so the containsKey checks in
         * onCreate leave the matching fields null otherwise.
         */
        fun newInstance(orderType:Int, isFiltered:Boolean, orderID:String?=null, filterList:Array<OrderFilters>?=null):OrdersFragment{

            val fragment = OrdersFragment()
            val bundle = Bundle()
            bundle.putInt("order_type", orderType)
            bundle.putBoolean("is_filtered", isFiltered)
            if(orderID!=null)
              bundle.putString("order_id", orderID)
            if(filterList!=null)
              bundle.putParcelableArray("filters", filterList)
            fragment.arguments = bundle


            return fragment
        }

    }

    private var order_type:Int=0
    private var is_filtered = false
    private var binding:FragmentOrdersBinding? = null
    /**
     * Set only when is_filtered is true, and returned to the base class through useToolbar.
     */
    private var useToolBar = false



    /**
     * Rebuilds the placeholder adapter and fetches page 1 again with whatever filter or order ID
     * is current.
     */
    override fun onReload() {
        init()
    }

    override fun onOrderFilterApplied(filterList: Array<OrderFilters>?) {
        currentFilters = filterList
        singleOrderID = null
        // Child 0 holds the list and child 1 the retry view, so this hides any error view before
        // reloading.
        viewSwitcher.displayedChild = 0
        // Going back to page 1 makes handleHttp200 replace the adapter rather than append to the
        // old results.
        paginationIndex = 1
        getOrdersData()

    }

    override fun onOrderFilterReset() {
        TODO("not implemented")
    }

    override fun onOrderIdSelected(orderId: String) {
        singleOrderID = orderId
        currentFilters = null
        viewSwitcher.displayedChild = 0
        paginationIndex = 1
        getOrdersData()
    }

    /**
     * Shows two empty Order rows until the first response replaces this adapter, and clears the
     * pending flag so scrolling isn't blocked by an earlier request.
     */
    fun init(){

        paginationIndex = 1
        isServiceCallPending = false
        val dummyOrderDataList = arrayOf(Order(), Order())
        val adapter = OrderListAdapter(
            getParentActivity(),
            dummyOrderDataList,
            this,
            false,
            0,
            this
        )
        binding!!.orderList.adapter = adapter
        getOrdersData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing order_type gives -1, which is then treated as past orders.
        order_type = arguments!!.getInt("order_type", -1)
        is_filtered = arguments!!.getBoolean("is_filtered", false)
        if(arguments!!.containsKey("filters"))
            // getParcelableArray returns plain Parcelables, so each element is cast back to
            // OrderFilters, and a different type would throw here.
            currentFilters = arguments!!.getParcelableArray("filters")!!.map { it as OrderFilters }.toTypedArray()
        if(arguments!!.containsKey("order_id"))
            singleOrderID = arguments!!.getString("order_id")
        if(is_filtered)
            useToolBar = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = dataBinding as FragmentOrdersBinding

        // When filtered the toolbar is shown, so the list is pushed down by its height to sit
        // below it.
        if(is_filtered){
            val lp = binding!!.orderList.layoutParams as FrameLayout.LayoutParams
            lp.topMargin = toolBarHeight
        }
        val layoutManager = LinearLayoutManager(getParentActivity())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding!!.orderList.layoutManager = layoutManager



        // Loads the next page when fewer than 4 items remain below the last visible one
        binding!!.orderList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val lastPositionFromRight =
                    (binding!!.orderList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val itemCount = recyclerView!!.adapter!!.itemCount
                // This counts the rows from the last visible one to the end: with 20 items and
                // index 17 last visible it gives 3, which is under 4 and loads more.
                val lastVisiblePosition = itemCount - lastPositionFromRight
                if (lastVisiblePosition < 4) {
                    if (isServiceCallPending)
                        return
                    // The flag comes from has_next in the latest response, so nothing is requested
                    // after the final page.
                    if (isNextPageAvaialable)
                        getOrdersData()
                }

            }
        })
        // Runs after the layout manager and scroll listener are in place, so the first page lands
        // in a fully set up list.
        init()
    }


    override fun getFragmentLayout(): Int {
        return R.layout.fragment_orders
    }

    override fun useToolbar(): Boolean {
        return useToolBar

    }

    fun getOrdersData(){

        // Cleared again in handleHttp200 and handleNetworkCallError.
        isServiceCallPending = true

        val queryMap = HashMap<String, Any>()
        queryMap.put("page", paginationIndex)
        queryMap.put("is_active", if(order_type == ACTIVE_ORDERS) true else false)
        // The chosen order ID, and the first selected value of each stored filter, narrow the list.
        if (!singleOrderID.isNullOrEmpty())
            queryMap.put("order_id", singleOrderID.toString())
        currentFilters?.forEach { filter ->
            filter.values?.firstOrNull { it.is_selected }?.let { queryMap.put(filter.key!!.name!!, it.value!!) }
        }


        val fyndNetworkCall = LumosApplication.getRestClient2().lumosService
            .getOrdersListFromComputron(Constants2.ORDER_LIST_COMPUTRON, queryMap)

        // Uses request code 0; the result handlers below don't branch on it.
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, fyndNetworkCall, 0)

    }

    /**
     * Sizes the retry view to the device height minus the status bar top and 200dp: with 1920px, a
     * 63px status bar and 3x density this gives 1920 - 63 - 600 = 1257px.
     */
    fun setHeightErrorPage() {
        var statusBarHeight = 0
        val r = Rect()
        val window = getParentActivity().window
        window.decorView.getWindowVisibleDisplayFrame(r)
        statusBarHeight = r.top
        val child = viewSwitcher.getChildAt(1)
        val params = child.layoutParams
        params.height =
            DeviceUtil.getDeviceHeight(getParentActivity()) - statusBarHeight - DeviceUtil.dpToPx(
                getParentActivity(), 200
            )
    }

    override fun refreshPage() {

        // Only acts while the retry view is showing, and opens the other tab when the retry
        // button's tag matches case-insensitively.
        if (viewSwitcher.displayedChild == 1) {
            val btnRetry = viewSwitcher.findViewById<View>(R.id.button_retry)!!

            if (btnRetry.tag.toString().equals(
                    "ADD FROM MY FYNDS", ignoreCase = true
                )
            ) {
                CodeReuseUtility.showFyndTab(getParentActivity(), Constants2.OPEN_MY_FYNDS_TAB)
            }
        }
    }

    /**
     * Handles three cases: an empty first page shows a single empty Order row built with
     * order_type, a later page is appended, and a first page with orders replaces the adapter.
     */
    override fun handleHttp200(requestCode: Int, response: Response<*>?) {
        super.handleHttp200(requestCode, response)
        isServiceCallPending = false
        val orderList = response!!.body() as OrderList

        // Updated before branching, so the scroll listener sees the new value whichever case
        // follows.
        isNextPageAvaialable = orderList!!.page!!.has_next
        // On an empty first page paginationIndex stays at 1, so a later reload asks for page 1
        // again.
        if (orderList!!.my_orders!!.isEmpty() && paginationIndex == 1) {

            filters = orderList!!.filters
            val dummyOrderDataList = arrayOf(Order())
            val adapter = OrderListAdapter(
                getParentActivity(),
                dummyOrderDataList,
                this,
                true,
                order_type,
                this
            )
            binding!!.orderList.adapter = adapter

        } else {
            // Advances for both the append case and the first-page case: after page 1 arrives the
            // next scroll asks for page 2, whose current of 2 then leads to addItems.
            paginationIndex++
            if (orderList!!.page!!.current > 1) {
                (binding!!.orderList.adapter as OrderListAdapter).addItems(orderList!!.my_orders!!)
            }

            else{
                filters = orderList!!.filters
                if(orderList!!.my_orders!!.size>0){
                    // Only the first two orders of a first page start expanded; appended pages
                    // keep whatever the server sent.
                    orderList!!.my_orders!!.get(0)!!.is_expanded = true
                }

                if(orderList!!.my_orders!!.size>1){
                    orderList!!.my_orders!!.get(1)!!.is_expanded = true
                }
                val adapter = OrderListAdapter(
                    getParentActivity(),
                    orderList!!.my_orders!!,
                    this,
                    true,
                    0, this)
                binding!!.orderList.adapter = adapter
            }

        }

    }

    override fun handleNetworkCallError(requestCode: Int, throwable: Throwable?) {
        super.handleNetworkCallError(requestCode, throwable)
        // Clearing the flag lets the next scroll near the end retry the same page, since
        // paginationIndex only advances on success.
        isServiceCallPending = false

    }


    override fun onFragmentResume() {
        super.onFragmentResume()
        // Hides the profile icon each time this fragment resumes.
        handleProfileIconVisibility(false)
    }

    override fun onItemReturnClicked(bag: Bags) {
        TODO("not implemented")
    }

    override fun onItemExchangeClicked(bag: Bags) {
        TODO("not implemented")
    }

    override fun onCancelOrderClicked(bag: Bags) {
        TODO("not implemented")
    }

    /**
     * Builds an Item from the action, image and the name shown on screen, and hands it on together
     * with this fragment's root view.
     */
    override fun onProductClicked(action: Action, v: View, imageDetails: Image) {
        val item = Item()
        item.action = action
        item.image = imageDetails
        // The product name is read from a view under the parent of the tapped view, and throws if
        // that view is missing.
        val product_name = (v.parent as View).findViewById<TextView>(R.id.product_name)!!
        item.name = product_name.text.toString()
        onProductClickedInChildFragment(item, v, view)
    }

    override fun onBagClicked(bag: Bags, subtitle: String) {

        // Opens the bag's details as an add transaction, then reports the click to analytics.
        CodeReuseUtility.doFragmentTransactionOnActivity(getParentActivity(), BagDetailFragment.newInstance(
            getParentActivity(), bag, subtitle), true, 0,
            CodeReuseUtility.ADD_TRANSACTION)


        val properties = Properties()
        val userProfile = LumosApplication.getUserProfile()
        properties.put("page_type", "My Orders")
        properties.put("user_id", userProfile.user_id)
        properties.put("user_name", userProfile.first_name)
        properties.put("bag_id", bag.bag_id)
        properties.put("order_id", bag.order_id)
        // A missing or empty status keeps the application-wide value, so the event then reports
        // the last non-empty status seen on any bag.
        if (bag.bag_status != null && bag.bag_status!!.isNotEmpty())
            LumosApplication.myOrdersCurrentBagStatus = bag.bag_status
        properties.put("status", LumosApplication.myOrdersCurrentBagStatus)
        // The tab is read from the same application-wide state rather than from this fragment's
        // order_type.
        properties.put("tab_clicked", LumosApplication.myOrdersCurrentTab)
        SegmentAnalyticsHelper.myOrdersBagClickedSegment(properties)
    }

    override fun onHideShowClicked(position: Int, isChecked: Boolean) {
        TODO("not implemented")
    }

    override fun onContactUsCicked() {
        TODO("not implemented")
    }

    override fun getSimilarProduct(url: String, orderId: String, bagID: String, noOfImages: Int) {
        TODO("not implemented")
    }

    override fun RatingStarClicked(
        myBag: Bags,
        rating: Int,
        mapdata: java.util.HashMap<String, String>
    ) {
        TODO("not implemented")
    }

    override fun refreshOrders() {
        TODO("not implemented")
    }


}
