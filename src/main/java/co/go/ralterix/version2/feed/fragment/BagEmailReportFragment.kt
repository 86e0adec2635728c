/*
 * Lets the user email a report about one bag of an order for an issue type picked earlier, and
 * tracks the screen and the submission in Segment analytics. newInstance packs the bag id, order
 * id and issue into the arguments, and onCreate reads them back, so the fragment has to be built
 * that way before it is shown. onViewCreated binds the layout, fills in the user's email, logs an
 * analytics event and swaps toolbar colours as the content scrolls. Tapping submit checks the
 * typed reason and sends a BagReport through FyndNetworkRequestManager. The reply comes back to
 * handleHttp200 or handleNetworkCallError, and both of them restore the submit button.
 */
package co.go.ralterix.version2.feed.fragment

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.AnimationUtils
import android.support.v4.widget.NestedScrollView

import co.go.ralterix.R
import co.go.ralterix.core.LumosApplication
import co.go.ralterix.databinding.FragmentBagEmailReportBinding
import co.go.ralterix.fragment.BaseFragment
import co.go.ralterix.helper.SegmentAnalyticsHelper
import co.go.ralterix.model.UserModel
import co.go.ralterix.rest_client.FyndNetworkRequestManager
import co.go.ralterix.utility.CodeReuseUtility
import co.go.ralterix.utility.Constants2
import co.go.ralterix.version2.feed.model.BagDetail
import co.go.ralterix.version2.feed.model.BagReport
import co.go.ralterix.version2.feed.model.BagReportIssue

import com.segment.analytics.Properties

import retrofit2.Response

import rx.Observable

class BagEmailReportFragment : Feedv2Fragment(),View.OnClickListener {
    private var order_id: String?=null
    private var bag_id: String?=null
    private var binding: FragmentBagEmailReportBinding?=null
    private var report_issue: BagReportIssue? =null

    /**
     * Only the submit button is handled. A click from any other view falls through the when
     * without doing anything.
     */
    override fun onClick(v: View?) {
        when(v!!.id)
        {
            R.id.submit->
            {
                // When the utility answers true, the tap is dropped before any check or request is
                // made.
                if (CodeReuseUtility.shouldDisallowClick()!!)
                        return
                // An empty or whitespace-only reason is refused with a haptic buzz and a shake of
                // the field, and nothing is sent.
                if(binding!!.otherReasonText.text.isNullOrBlank() ||binding!!.otherReasonText.text.isNullOrEmpty())
                {
                    binding!!.otherReasonText.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                    binding!!.otherReasonText.startAnimation(AnimationUtils.loadAnimation(BaseFragment.getParentActivity(), R.anim.shake))
                    return
                }

                // The subject is built from the order id and the issue name. For example, order
                // "123" with issue "Damaged" gives "Order Id: 123 - Damaged". The !! on bag_id
                // throws if the arguments lacked it.
                submitReportIssue(binding!!.otherReasonText.text.toString(),bag_id!!,"Order Id: "+order_id+" - "+report_issue!!.display_name)

                // This event goes out right after the request is queued, before any reply arrives.
                // Unlike the one in onViewCreated, it carries no issue_type_action.
                var properties:Properties= Properties()
                var user_profile:UserModel = LumosApplication.getUserProfile()

                properties.putValue("page_type","My Orders")
                properties.putValue("sub_page","Email")

                properties.putValue("user_id",user_profile.user_id)
                properties.putValue("user_name",user_profile.first_name)

                properties.putValue("bag_id",bag_id)
                properties.putValue("order_id",order_id)
                properties.putValue("issue_type",report_issue!!.display_name)

                properties.putValue("tab_clicked", LumosApplication.myOrdersCurrentTab)

                SegmentAnalyticsHelper.myOrdersReportIssueSegment(properties)


            }
        }
    }

    /**
     * The keys read here must match the ones newInstance writes. A missing "issue" leaves
     * report_issue null, and the later !! uses then throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bag_id=arguments!!.getString("bag_id")
        order_id=arguments!!.getString("order_id")
        report_issue=arguments!!.getParcelable("issue")
    }
    companion object {
        fun newInstance(bag_id:String,order_id:String,issue:BagReportIssue): BagEmailReportFragment{
            var mFragment = BagEmailReportFragment()
            var arg=Bundle()
            arg.putParcelable("issue",issue)
            arg.putString("order_id",order_id)
            arg.putString("bag_id",bag_id)
            mFragment.arguments=arg
            return mFragment
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_bag_email_report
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
        return "We'll get back soon!"
    }

    override fun getTopToolbarTitle(): String {
        return "Email Us"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding stays null until this point. onClick and both network callbacks dereference it
        // with !!, so they depend on the view having been created.
        binding= dataBinding as FragmentBagEmailReportBinding
        binding!!.submit.setOnClickListener(this)
        binding!!.emailId.text=LumosApplication.getUserProfile().email

        var properties:Properties= Properties()
        var user_profile:UserModel = LumosApplication.getUserProfile()
        properties.putValue("page_type","My Orders")
        properties.putValue("sub_page","Email")

        properties.putValue("user_id",user_profile.user_id)
        properties.putValue("user_name",user_profile.first_name)

        properties.putValue("bag_id",bag_id)
        properties.putValue("order_id",order_id)
        properties.putValue("issue_type",report_issue!!.display_name)

        properties.putValue("tab_clicked", LumosApplication.myOrdersCurrentTab)

        // This event is sent when the form opens, and it carries issue_type_action "EMAIL
        // SUBMITTED".
        properties.putValue("issue_type_action","EMAIL SUBMITTED")

        SegmentAnalyticsHelper.myOrdersReportIssueSegment(properties)

        // Toolbar turns opaque once the content scrolls past its height
        binding!!.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, newScrollY, oldScrollX, oldScrollY ->
            val scrollY = binding!!.scrollView.scrollY
            // For example, with a 56 px toolbar, a scrollY of 40 keeps the transparent colour and
            // grey arrow, while 56 or more switches to colorPrimaryDark and the white arrow.
            if (scrollY < topToolbar.height) {
                updateTransparentToolbar(
                    "Email Us",
                    R.color.transparent,
                    R.color.colorPrimaryDark,
                    R.drawable.arrow_back_grey
                )
            } else {

                updateTransparentToolbar(
                    "Email Us",
                    R.color.colorPrimaryDark,
                    R.color.white,
                    R.drawable.arrow_back_white
                )
            }
        })
    }

    /**
     * requestId is not checked. The body is cast straight to BagDetail, and the progress spinner
     * on the submit button is cleared before the result is read.
     */
    override fun handleHttp200(requestId: Int, response: Response<*>?) {
        super.handleHttp200(requestId, response)
        var mobject = response!!.body() as BagDetail
        hideCircularProgessBar(binding!!.submit,R.string.submit_issue_text)
        if(mobject!!.success)
        {
            // On success the screen is popped first. The 3-second snackbar is then shown on the
            // parent activity rather than on this fragment's views.
            this.activity!!.onBackPressed()
            CodeReuseUtility.showSnackBar(BaseFragment.getParentActivity(),mobject!!.message,
                R.color.white,R.color.snackbar_success_color,3000)

        }
        else
        {
            // On failure the user stays on the form with their text intact and sees the server
            // message in red, so they can submit again.
            CodeReuseUtility.showSnackBar(BaseFragment.getParentActivity(),mobject!!.message,
                R.color.white,R.color.invalid_red,3000)
        }

    }

    /**
     * The button is restored so a failed call can be retried. No message is shown from here.
     */
    override fun handleNetworkCallError(requestId: Int, mError: Throwable?) {
        super.handleNetworkCallError(requestId, mError)
        hideCircularProgessBar(binding!!.submit,R.string.submit_issue_text)
    }

    /**
     * Shows the progress spinner on the submit button, then builds the request from the typed
     * text, the user's profile email and the issue slug. It posts to the same Constants2 path that
     * BagReportIssueFragment uses to fetch the issue list, with request id 12. Because this
     * fragment is passed as the callback target, the reply returns to its own handlers.
     */
    fun submitReportIssue(issue:String, bag_id:String,sub_line:String)
    {
        showCircularProgessBar(binding!!.submit)
        var request: BagReport = BagReport()
        request.issue_text=issue
        request.bag_id=bag_id
        request.subject_line=sub_line
        request.user_email_id=LumosApplication.getUserProfile().email
        request.issue_slug=report_issue!!.slug

        var submitIssue: Observable<Response<BagDetail>> =LumosApplication.getRestClient2()
            .lumosService.submitBagReportIssues(Constants2.GET_BAG_REPORT_ISSUES,request)
        FyndNetworkRequestManager.prepareRequest(BaseFragment.getParentActivity(), this, submitIssue, 12)
    }


    /**
     * On each resume the profile icon is hidden and the toolbar text colour is reset.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        handleProfileIconVisibility(false)
        updateToolBarTextColor(R.color.colorPrimaryDark)
    }
}
