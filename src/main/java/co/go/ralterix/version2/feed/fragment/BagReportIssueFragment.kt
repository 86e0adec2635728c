/*
 * Lists the issue types a user can report for one bag and logs an analytics event each time the
 * screen resumes. The bag and order ids come from the arguments built by newInstance. onCreate
 * also copies them into fields on LumosApplication that persist at application level.
 * onViewCreated sets up a vertical, divided list with five empty placeholder issues and starts the
 * fetch. handleHttp200 then swaps in the server's issues with a fresh adapter.
 */
package co.go.ralterix.version2.feed.fragment

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import co.go.ralterix.R
import co.go.ralterix.core.LumosApplication
import co.go.ralterix.databinding.FragmentBagReportListBinding
import co.go.ralterix.fragment.BaseFragment
import co.go.ralterix.helper.SegmentAnalyticsHelper
import co.go.ralterix.model.UserModel
import co.go.ralterix.rest_client.FyndNetworkRequestManager
import co.go.ralterix.utility.Constants2
import co.go.ralterix.version2.feed.adapter.BagReportIssuesListAdapter
import co.go.ralterix.version2.feed.model.BagReportIssue
import co.go.ralterix.version2.feed.model.BagReportList

import com.segment.analytics.Properties

import retrofit2.Response

class BagReportIssueFragment : Feedv2Fragment() {

    /**
     * Five blank entries fill the list until the issue list arrives. If the request fails, they
     * stay on screen.
     */
    var reasons:Array<BagReportIssue> =
        arrayOf(BagReportIssue(),BagReportIssue(),BagReportIssue(),BagReportIssue(),BagReportIssue()
    )
    private var binding: FragmentBagReportListBinding?=null
    private var order_id: String?=null
    private var bag_id: String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bag_id=arguments!!.getString("bag_id")
        order_id=arguments!!.getString("order_id")

        // These fields live on the application object, so they keep these ids after this fragment
        // is gone until something overwrites them.
        LumosApplication.myOrdersBagId = bag_id
        LumosApplication.myOrdersOrderId = order_id
    }
    companion object {
        fun newInstance(bag_id:String,order_id:String): BagReportIssueFragment{
            var mFragment = BagReportIssueFragment()
            var arg= Bundle()
            arg.putString("order_id",order_id)
            arg.putString("bag_id",bag_id)
            mFragment.arguments=arg
            return mFragment
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_bag_report_list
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
        return "We'll get in touch soon"
    }

    override fun getTopToolbarTitle(): String {
        return "Report Issue"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding=dataBinding as FragmentBagReportListBinding
        var mLayoutManager= LinearLayoutManager(BaseFragment.getParentActivity()!!)
        mLayoutManager.orientation= LinearLayoutManager.VERTICAL
        binding!!.list.layoutManager=mLayoutManager

        var itemDecoration = DividerItemDecoration(
            BaseFragment.getBaseActivityContext(),
            DividerItemDecoration.VERTICAL)

        // context!! throws if the fragment is not attached when the view is created.
        var mDivider= ContextCompat.getDrawable(context!!, R.drawable.divider_line)!!
        itemDecoration.setDrawable(mDivider)
        binding!!.list.addItemDecoration(itemDecoration)
        // The adapter also receives the ids, and the !! here throws if the arguments lacked either
        // one.
        var mAdapter= BagReportIssuesListAdapter(reasons,bag_id!!,order_id!!)
        binding!!.list.adapter=mAdapter
        getReportIssues()
    }


    /**
     * requestId is not checked. The body must be a BagReportList with non-null issues, or the cast
     * or !! throws. A new adapter replaces the old one instead of notifying it of a change.
     */
    override fun handleHttp200(requestId: Int, response: Response<*>?) {
        super.handleHttp200(requestId, response)
        var baglist = response!!.body() as BagReportList
        reasons=baglist!!.issues!!

        var mAdapter= BagReportIssuesListAdapter(reasons,bag_id!!,order_id!!)
        binding!!.list.adapter=mAdapter
    }

    /**
     * Request id 12 is the same one the email screen uses. Each fragment passes itself as the
     * callback target, so each reply reaches its own handleHttp200.
     */
    fun getReportIssues() {
        var issues=LumosApplication.getRestClient2().lumosService.getBagReportIssues(Constants2.GET_BAG_REPORT_ISSUES)
        FyndNetworkRequestManager.prepareRequest(BaseFragment.getParentActivity(), this, issues, 12)
    }

    /**
     * This runs on every resume, so coming back from the email screen logs the listing event
     * again. The bag status is read from the application-level field at that moment.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        handleProfileIconVisibility(false)



        var properties:Properties=Properties()
        var user_profile:UserModel = LumosApplication.getUserProfile()
        properties.putValue("page_type","My Orders")
        properties.putValue("sub_page","Report Listing")

        properties.putValue("user_id",user_profile.user_id)
        properties.putValue("user_name",user_profile.first_name)

        properties.putValue("bag_id",bag_id)
        properties.putValue("order_id",order_id)
        properties.putValue("status",LumosApplication.myOrdersCurrentBagStatus)

        properties.putValue("tab_clicked", LumosApplication.myOrdersCurrentTab)

        SegmentAnalyticsHelper.myOrdersReportIssueSegment(properties)

    }
}
