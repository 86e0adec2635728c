/*
 * Shows one reported issue for a bag and lets the user act on it. The bag id, order id and chosen
 * issue arrive as fragment arguments, which onCreate reads and onViewCreated uses to fill the
 * header and description and to send a Segment page event. When the issue's is_others flag is
 * true, the free-text view is shown; otherwise the plain report view is shown. Submitting posts a
 * BagReport through the shared request manager, and the result comes back through handleHttp200 or
 * handleNetworkCallError. Both callbacks restore the submit button. Build the fragment with
 * newInstance so that onCreate finds its three argument keys.
 */
package co.go.ralterix.version2.feed.fragment

import android.os.Bundle
import android.support.v4.app.ShareCompat
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.view.animation.AnimationUtils
import co.go.ralterix.R
import co.go.ralterix.core.LumosApplication
import co.go.ralterix.databinding.FragmentBagReportViewBinding
import co.go.ralterix.fragment.BaseFragment
import co.go.ralterix.helper.SegmentAnalyticsHelper
import co.go.ralterix.rest_client.FyndNetworkRequestManager
import co.go.ralterix.utility.CodeReuseUtility
import co.go.ralterix.utility.Constants2
import co.go.ralterix.version2.feed.model.BagDetail
import co.go.ralterix.version2.feed.model.BagReport
import co.go.ralterix.version2.feed.model.BagReportIssue
import com.segment.analytics.Properties
import retrofit2.Response

class BagReportIssueViewFragment : Feedv2Fragment(), View.OnClickListener {

    /**
     * Read in onCreate from the "issue" argument. It is dereferenced with !! in onViewCreated, on
     * an email click and in sendEmail, so it must be non-null.
     */
    private var report_issue: BagReportIssue? = null

    private var bag_id: String? = null

    /**
     * Assigned in onViewCreated. The click handler and both network callbacks use it with !!, so
     * they depend on the view having been created first.
     */
    private var binding: FragmentBagReportViewBinding? = null


    private var order_id: String? = null

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.submit -> if (!CodeReuseUtility.shouldDisallowClick()) {
                // Blank input is rejected before any request is sent. For example, "   " makes the
                // field vibrate and shake, and nothing is submitted.
                if (binding!!.otherReasonText.text.isNullOrBlank() || binding!!.otherReasonText.text.length == 0) {
                    binding!!.otherReasonText.performHapticFeedback(1, 2)
                    binding!!.otherReasonText.startAnimation(AnimationUtils.loadAnimation(BaseFragment.getParentActivity(), R.anim.shake))
                } else {
                    // The text is sent exactly as typed, including any leading or trailing spaces.
                    val _customerReason = binding!!.otherReasonText.text.toString()
                    submitReportIssue(_customerReason, bag_id!!)
                }
            }
            R.id.email -> {
                // Opens the email flow with the same three values, so order_id and report_issue
                // must both be present here.
                CodeReuseUtility.addFragmentToActivity(BaseFragment.getParentActivity(), BagEmailReportFragment.newInstance(bag_id!!, order_id!!, report_issue!!), Constants2.fragmentContainer, "");
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones newInstance writes. If the arguments bundle is missing,
        // arguments!! throws.
        bag_id = arguments!!.getString("bag_id")
        order_id = arguments!!.getString("order_id")
        report_issue = arguments!!.getParcelable("issue")
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_bag_report_view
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
        // dataBinding comes from the base class. The cast assumes the layout inflated is the one
        // returned by getFragmentLayout.
        binding = dataBinding as FragmentBagReportViewBinding
        binding!!.email.setOnClickListener(this)
        binding!!.submit.setOnClickListener(this)
        binding!!.headerReturn.text = report_issue!!.display_name
        binding!!.returnDesc.text = report_issue!!.reason


        // The status and tab_clicked values are read from application-wide fields on
        // LumosApplication, not from this fragment's arguments.
        val analyticsTrackingHashMap = Properties()
        val userModel = LumosApplication.getUserProfile()
        analyticsTrackingHashMap.put("page_type", "My Orders");
        analyticsTrackingHashMap.put("sub_page", "Report Detail");
        analyticsTrackingHashMap.put("user_id", userModel.user_id);
        analyticsTrackingHashMap.put("user_name", userModel.first_name);
        analyticsTrackingHashMap.put("bag_id", bag_id)
        analyticsTrackingHashMap.put("order_id", order_id)
        analyticsTrackingHashMap.put("status", LumosApplication.myOrdersCurrentBagStatus)
        analyticsTrackingHashMap.put("issue_type", report_issue!!.display_name)
        analyticsTrackingHashMap.put("tab_clicked", LumosApplication.myOrdersCurrentTab)
        SegmentAnalyticsHelper.myOrdersReportIssueSegment(analyticsTrackingHashMap)


        // Exactly one of the two views is visible at a time, chosen by the issue's is_others flag.
        if (report_issue!!.is_others) {
            binding!!.reportOtherView.visibility = View.VISIBLE
            binding!!.reportView.visibility = View.GONE
        } else {
            binding!!.reportOtherView.visibility = View.GONE
            binding!!.reportView.visibility = View.VISIBLE
        }


        binding!!.returnDesc.text = report_issue!!.reason
        // Toolbar turns opaque once the content has scrolled past its height
        binding!!.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            when {
                // Example: with a toolbar 150 px tall, scrollY 100 keeps a transparent toolbar
                // with a dark title and a grey arrow. At scrollY 200 the toolbar switches to a
                // primary-dark background with a white title and a white arrow.
                binding!!.scrollView.scrollY < topToolbar.height -> updateTransparentToolbar(topToolbarTitle, R.color.transparent, R.color.colorPrimaryDark, R.drawable.arrow_back_grey)
                else -> updateTransparentToolbar(topToolbarTitle, R.color.colorPrimaryDark, R.color.white, R.drawable.arrow_back_white)
            }
        })

    }

    //-------------------------- Processe Remote Response Request---------------------------//
    override fun handleHttp200(requestCode: Int, response: Response<*>?) {
        super.handleHttp200(requestCode, response)
        // This fragment issues only one request, code 12, so requestCode is not checked. The body
        // is assumed to be a BagDetail.
        val res = response!!.body() as BagDetail;
        hideCircularProgessBar(binding!!.submit, R.string.submit_issue_text)
        // On success the screen is popped first. The snackbar goes to the parent activity, so it
        // still shows after the pop. Success uses the success colour and failure uses the red one.
        if (res.success) {
            getActivity()!!.onBackPressed()
            CodeReuseUtility.showSnackBar(BaseFragment.getParentActivity(), res.message, R.color.white, R.color.snackbar_success_color, 3000)
        } else {
            CodeReuseUtility.showSnackBar(BaseFragment.getParentActivity(), res.message, R.color.white, R.color.invalid_red, 3000)
        }

    }

    override fun handleNetworkCallError(requestCode: Int, e: Throwable?) {
        super.handleNetworkCallError(requestCode, e)
        // Restores the submit label after a failed call so the user can try again.
        hideCircularProgessBar(binding!!.submit, R.string.submit_issue_text)
    }

    fun submitReportIssue(issue: String, bag_id: String) {
        // The button shows progress until handleHttp200 or handleNetworkCallError hides it.
        showCircularProgessBar(binding!!.submit)
        val report = BagReport()
        report.issue_text = issue
        report.bag_id = bag_id

        val mRestClient2 = LumosApplication.getRestClient2()
        val call = mRestClient2.lumosService.submitBagReportIssues(Constants2.GET_BAG_REPORT_ISSUES, report);
        // This fragment is passed as the callback receiver, and 12 is the request code handed back
        // to it.
        FyndNetworkRequestManager.prepareRequest(BaseFragment.getParentActivity(), this, call, 12);
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Each time the fragment resumes, the profile icon is hidden and the toolbar text is reset
        // to the dark colour.
        handleProfileIconVisibility(false)
        updateToolBarTextColor(R.color.colorPrimaryDark)
    }


    fun sendEmail() {
        // The body starts with three blank lines, leaving room for the user to type above their
        // name, mobile number, email, app version and OS.
        val emailMessage = "\n\n\nName: " + LumosApplication.getUserProfile().first_name + " " + LumosApplication.getUserProfile().last_name +
                "\nMobile Number: " + LumosApplication.getUserProfile().mobile +
                "\nEmail Id: " + LumosApplication.getUserProfile().email +
                "\nVersion: " + CodeReuseUtility.getAppVersion(BaseFragment.getBaseActivityContext()) +
                "\nOS: " + "Android";


        // Opens a chooser for message/rfc822 apps, addressed to the issue's email. For order 42
        // and an issue named "Damaged item", the subject is "Order Id: 42 - Damaged item".
        ShareCompat.IntentBuilder.from(getActivity())
                .setType("message/rfc822")
                .addEmailTo(report_issue!!.email)
                .setSubject("Order Id: " + order_id + " - " + report_issue!!.display_name)
                .setText(emailMessage as CharSequence)
                .setChooserTitle("Report Issue" as CharSequence)
                .startChooser();
    }


    companion object {
        /**
         * Stores the values under the "issue", "order_id" and "bag_id" keys that onCreate reads
         * back.
         */
        fun newInstance(bag_id: String, order_id: String, issue: BagReportIssue): BagReportIssueViewFragment {
            val fragmentFirst = BagReportIssueViewFragment()
            val args = Bundle()
            args.putParcelable("issue", issue)
            args.putString("order_id", order_id)
            args.putString("bag_id", bag_id)
            fragmentFirst.arguments = args
            return fragmentFirst
        }
    }
}
