/*
 * Shows a paginated list of orders narrowed either by one order ID or by the selected values of a
 * set of order filters. newInstance packs the arguments, and onCreate reads them into
 * currentFilters, singleOrderID, title and sub_title. onViewCreated sets up the list and calls
 * init, which shows placeholders and requests page one. getOrdersData turns the current state into
 * a query and sends it through FyndNetworkRequestManager; handleHttp200 then shows the empty
 * layout, appends a page or replaces the adapter. The isServiceCallPending, paginationIndex and
 * isNextPageAvaialable flags tie requests to scrolling so that only one page request is started at
 * a time.
 */
package co.go.ralterix.version2.feed.fragment

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import co.go.ralterix.R
import co.go.ralterix.core.LumosApplication
import co.go.ralterix.databinding.FragmentFilteredOrdersBinding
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
import java.util.HashMap
import retrofit2.Response

class OrderFilteredFragment : Feedv2Fragment(), View.OnClickListener, OnReloadPageListener, OrderFilterApplyListener, OrderListener {


    /**
     * Filters whose selected values go into each request; onOrderFilterApplied replaces them and
     * onOrderIdSelected clears them.
     */
    private var currentFilters: Array<OrderFilters>? = null
    /**
     * Filters returned with the first page of results, kept apart from the ones used to query.
     */
    var filters: Array<OrderFilters>? = null

    private var binding: FragmentFilteredOrdersBinding? = null
    var title: String? = ""
    var sub_title: String? = "Search by Order ID"
    /**
     * When set, it is sent as order_id and also becomes the toolbar title.
     */
    private var singleOrderID: String? = null

    companion object {
        /**
         * order_id and filters are stored only when non-null, so onCreate can use containsKey to
         * tell which mode was requested.
         */
        fun newInstance(orderId: String? = null, filters: Array<OrderFilters>? = null, title: String? = null, subTitle: String? = null): OrderFilteredFragment {
            val fragment = OrderFilteredFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("sub_title", subTitle)
            if (orderId != null)
                bundle.putString("order_id", orderId)
            if (filters != null)
                bundle.putParcelableArray("filters", filters)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getFragmentLayout(): Int {
        return R.layout.fragment_filtered_orders
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = arguments
        // title and sub_title are read back only when filters were passed; with only an order ID
        // they keep their defaults until the ID overwrites title.
        if (bundle!!.containsKey("filters")) {
            currentFilters = bundle.getParcelableArray("filters")?.map { it as OrderFilters }?.toTypedArray()
            title = bundle.getString("title", "")
            sub_title = bundle.getString("sub_title", "")
        }
        // Checked after filters, so when both are given the order ID wins as title.
        if (bundle.containsKey("order_id")) {
            singleOrderID = bundle.getString("order_id")
            title = singleOrderID!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = getDataBinding() as FragmentFilteredOrdersBinding
        val manager: LinearLayoutManager = LinearLayoutManager(getParentActivity())
        manager.orientation = LinearLayoutManager.VERTICAL
        binding!!.orderList.layoutManager = manager
        binding!!.orderList.isNestedScrollingEnabled = false
        binding!!.viewAllOrder.setOnClickListener(this)
        // The empty layout is sized to the screen height minus 90 dp.
        binding!!.emptyLayout.layoutParams.height = DeviceUtil.deviceHeight - DeviceUtil.dpToPx(getBaseActivityContext(), 90)
        init()
        binding!!.orderList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItem: Int = (binding!!.orderList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Loads the next page when fewer than 4 items remain below the last visible one,
                // no call is pending and the server reported another page; for example, 20 items
                // with item 17 visible gives 3, which triggers a load.
                if (recyclerView!!.adapter!!.itemCount - lastVisibleItem < 4 && !isServiceCallPending && isNextPageAvaialable) {
                    getOrdersData()
                }
            }
        })
        // Every scroll of the outer scroll view recomputes the toolbar colours.
        binding!!.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                onScroll()
            }

        })
    }

    fun init() {
        // Resets paging so the next response is handled as page one, and shows two empty Order
        // placeholders until it arrives.
        paginationIndex = 1
        isServiceCallPending = false
        binding!!.orderList.adapter = OrderListAdapter(getParentActivity(), Array(2) { Order() }, this, false, onReloadPageListener = this)
        getOrdersData()
    }

    fun onScroll() {
        // While the scroll offset is above the toolbar's height, the transparent colour pair and
        // the grey arrow are used; past it, the dark pair and the white arrow.
        if (binding!!.scrollView.scrollY < topToolbar.height) {
            updateTransparentToolbar(title, R.color.transparent, R.color.colorPrimaryDark, R.drawable.arrow_back_grey)
        } else {
            updateTransparentToolbar(title, R.color.colorPrimaryDark, R.color.white, R.drawable.arrow_back_white)
        }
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

    override fun getToolbarSubTitle(): String {
        return sub_title!!
    }

    override fun getCustomToolBarLayout(): Int {
        return 0
    }

    override fun getToolbarNavigationDrawable(): Int {
        return R.drawable.arrow_back_grey
    }

    override fun getTopToolbarTitle(): String {
        return title!!
    }

    override fun onReload() {
        // Scrolls back to the top before rebuilding the list from page one.
        binding!!.scrollView.smoothScrollTo(0, 0)
        init()
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.view_all_order -> {
                // Calls onBackPressed twice, so the host activity handles two back steps.
                activity!!.onBackPressed()
                activity!!.onBackPressed()
            }
        }
    }

    fun getOrdersData() {
        // Set before the request so the scroll listener cannot start a duplicate; the success and
        // error handlers both clear it.
        isServiceCallPending = true
        val query_map = HashMap<String, Any>()
        // paginationIndex only advances in handleHttp200 after a response with orders, so a failed
        // call asks for the same page again.
        query_map["page"] = paginationIndex
        if (!TextUtils.isEmpty(singleOrderID))
            query_map["order_id"] = singleOrderID!!
        if (currentFilters != null && currentFilters!!.size != 0) {
            for (filter in currentFilters!!) {
                // only the first selected value of each filter is sent
                for (value in filter.values!!) {
                    if (value.is_selected) {
                        query_map[filter.key!!.name!!] = value.value!!
                        // With two filters whose selected values display "Delivered" and "Last 30
                        // days", and a non-null title, sub_title ends as "Last 30 days", because
                        // each selected value overwrites it.
                        if (title == null)  title = value.display
                        else sub_title = value.display
                        break
                    }
                }
            }
        }
        // Request id 0 is passed, and the response handlers here do not look at requestId.
        val response_call = LumosApplication.getRestClient2().lumosService.getOrdersListFromComputron(Constants2.ORDER_LIST_COMPUTRON, query_map)
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, response_call, 0)
    }

    override fun onOrderFilterApplied(filterList: Array<OrderFilters>?) {
        // Clearing the order ID leaves the filters as the only constraint; paging restarts at 1
        // without checking whether a call is already pending.
        currentFilters = filterList
        singleOrderID = null
        viewSwitcher.setDisplayedChild(0)
        paginationIndex = 1
        getOrdersData();
    }

    override fun onOrderFilterReset() {
        TODO("not implemented")
    }

    override fun onOrderIdSelected(orderId: String) {
        // The opposite of onOrderFilterApplied: the order ID becomes the only constraint and the
        // filters are dropped.
        singleOrderID = orderId
        currentFilters = null
        viewSwitcher.setDisplayedChild(0)
        paginationIndex = 1
        getOrdersData();
    }

    override fun handleHttp200(requestId: Int, responseObject: Response<*>?) {
        super.handleHttp200(requestId, responseObject)
        isServiceCallPending = false
        val `object` = responseObject!!.body() as OrderList
        isNextPageAvaialable = `object`.page!!.has_next
        // The empty layout appears only for an empty first page; an empty later page goes to the
        // else branch and appends nothing.
        if (`object`.my_orders!!.size == 0 && paginationIndex == 1) {
            binding!!.orderList.visibility = View.GONE
            binding!!.emptyLayout.visibility = View.VISIBLE
        } else {
            binding!!.orderList.visibility = View.VISIBLE
            binding!!.emptyLayout.visibility = View.GONE
            // paginationIndex advances before the branch, but the server's page.current decides
            // between appending (above 1) and replacing the whole adapter.
            paginationIndex++
            if (`object`.page!!.current > 1) {
                (binding!!.orderList.adapter as OrderListAdapter).addItems(`object`.my_orders!!)
            } else {
                filters = `object`.filters
                // The first two orders of a first page start expanded.
                if (`object`.my_orders!!.size > 0) `object`.my_orders!![0].is_expanded = true
                if (`object`.my_orders!!.size > 1) `object`.my_orders!![1].is_expanded = true
                binding!!.orderList.adapter = OrderListAdapter(getParentActivity(), `object`.my_orders!!, this, false, onReloadPageListener = this)
            }
        }

    }

    override fun handleNetworkCallError(requestId: Int, error: Throwable?) {
        super.handleNetworkCallError(requestId, error)
        // Clearing the flag lets the scroll listener retry the same page.
        isServiceCallPending = false
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // On resume the profile icon is hidden and the subtitle is reapplied, since filter
        // handling in getOrdersData may have changed it; onScroll then restores the toolbar
        // colours for the current scroll position.
        handleProfileIconVisibility(false)
        updateToolBarTextColor(R.color.colorPrimaryDark)
        updateSubtitle(sub_title!!)
        onScroll()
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

    override fun onProductClicked(action: Action, v: View, imageDetails: Image) {
        val item = Item()
        item.action = action
        item.image = imageDetails
        // The product name is read from the product_name view in the clicked view's parent, so
        // that layout must contain it.
        item.name = (v.parent as View).findViewById<TextView>(R.id.product_name)!!.text.toString()
        onProductClickedInChildFragment(item, v, view)
    }

    override fun onBagClicked(bag: Bags, subtitle: String) {
        // Bag details are added on top of this fragment with an add transaction.
        CodeReuseUtility.doFragmentTransactionOnActivity(getParentActivity(), BagDetailFragment.newInstance(getParentActivity(), bag, subtitle), true, 0, CodeReuseUtility.ADD_TRANSACTION)
    }

    override fun onHideShowClicked(selectedIndex: Int, is_expanded: Boolean) {
        TODO("not implemented")
    }

    override fun onContactUsCicked() {
        TODO("not implemented")
    }

    override fun getSimilarProduct(productSlug: String, trunk_id: String, item_size: String, index: Int) {
        TODO("not implemented")
    }

    override fun RatingStarClicked(action: Bags, rating_star: Int, source: HashMap<String, String>) {
        TODO("not implemented")
    }

    override fun refreshOrders() {
        TODO("not implemented")
    }
}
