/*
 * Shows a list of reasons for cancelling or returning one bag and sends the chosen ones to the
 * server. newInstance stores the reasons, ids and mode in the arguments; onCreate reads them back
 * and clears every selection. onViewCreated binds the list and submit button and switches toolbar
 * colours as the content scrolls. Submit collects the selections from the adapter into a
 * RequestParam and posts it to the cancel or return URL. The network handlers restore the button,
 * and a successful response closes the screen and posts a reload event.
 */
package co.go.ralterix.version2.feed.fragment

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import co.go.ralterix.R
import co.go.ralterix.core.LumosApplication
import co.go.ralterix.databinding.FragmentBagCancelBinding
import co.go.ralterix.events.ReloadOrdersEvent
import co.go.ralterix.fragment.BaseFragment
import co.go.ralterix.helper.SingletonBus
import co.go.ralterix.rest_client.FyndNetworkRequestManager
import co.go.ralterix.rest_client.RestClient2
import co.go.ralterix.utility.CodeReuseUtility
import co.go.ralterix.utility.Constants2
import co.go.ralterix.version2.feed.adapter.BagCancelAdapter
import co.go.ralterix.version2.feed.model.BagDetail
import co.go.ralterix.version2.feed.model.BagReason

import retrofit2.Response

class BagCancelFragment : Feedv2Fragment(), View.OnClickListener {

    companion object {

        /**
         * The keys written here must match those read in onCreate. isBagCancel picks the title,
         * the URL and which request field carries the selected ids.
         */
        fun newInstance(reasons: Array<BagReason>, bag_id:String, order_id: String, isBagCancel: Boolean): BagCancelFragment {
            val fragment = BagCancelFragment()
            val args = Bundle()
            args.putParcelableArray("reasons", reasons.clone())
            args.putString("order_id", order_id)
            args.putString("bag_id", bag_id)
            args.putBoolean("isBagCancel", isBagCancel)
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: FragmentBagCancelBinding? = null
    var reasons: Array<BagReason>? = null
    private var bag_id: String? = null
    private var order_id: String? = null
    var isBagCancel: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A Parcelable array comes back as Parcelable elements, so each one is cast to BagReason.
        // A missing argument or key throws here.
        reasons = arguments!!.getParcelableArray("reasons")!!.map { it as BagReason }.toTypedArray()
        bag_id = arguments!!.getString("bag_id")
        order_id = arguments!!.getString("order_id")
        isBagCancel = arguments!!.getBoolean("isBagCancel")

        // Clearing is_selected means the list always opens with nothing chosen, even if the same
        // reason objects were shown before.
        reasons!!.forEach {
            it.is_selected = false
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_bag_cancel
    }

    override fun getToolbarNavigationDrawable(): Int {
        return R.drawable.arrow_back_grey
    }

    override fun useToolbar(): Boolean {
        return true
    }

    override fun getTopToolbarTitle(): String? {
        return  if (this.isBagCancel) "Cancel Item" else "Return Item"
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

    override fun getToolbarSubTitle(): String? {
        return "Please tell us why"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = getDataBinding() as FragmentBagCancelBinding

        val layoutManager = LinearLayoutManager(BaseFragment.getParentActivity());
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        binding!!.list.layoutManager = layoutManager
        binding!!.list.adapter = BagCancelAdapter(reasons!!)
        binding!!.submit.setOnClickListener(this)

        // Toolbar turns solid once the content has scrolled past its height
        binding!!.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener{ v, scrollX, scrollY, oldScrollX, oldScrollY ->

            val headerHeight = binding!!.scrollView.scrollY;

            // Example: with a toolbar 56 px high, scrollY 40 keeps a transparent background with
            // dark text and a grey arrow. At 56 or more it becomes primary dark with white text
            // and a white arrow.
            if (headerHeight < topToolbar.height) {

                updateTransparentToolbar(if (isBagCancel) "Cancel Item" else "Return Item",
                    R.color.transparent,
                    R.color.colorPrimaryDark,
                    R.drawable.arrow_back_grey)
            } else {

                updateTransparentToolbar(if (isBagCancel) "Cancel Item" else "Return Item",
                    R.color.colorPrimaryDark,
                    R.color.white,
                    R.drawable.arrow_back_white)
            }
        })
    }

    override fun onClick(v: View?) {

        // When CodeReuseUtility.shouldDisallowClick returns true, the click is dropped and no
        // request starts.
        if (CodeReuseUtility.shouldDisallowClick()){
            return
        }

        when(v!!.id) {
            R.id.submit -> submitCancelFeedBack()
        }
    }

    /**
     * Reads the adapter's reasons, which carry the user's toggles. Example: id 3 selected, id 5
     * not selected, and id 7 selected as the others field with text "x" gives (["3","7"], "x").
     * The free text is taken from the others field whether or not it is selected, and the last
     * such field wins.
     */
    private fun getSelectedReasonIds() : Pair<Array<String>, String?> {
        var ar_selected_reasons = arrayOf<String>()
        var other_reasions : String? = null

        var reasons = (binding!!.list.adapter as BagCancelAdapter).reasons
        reasons!!.forEach {

            if (it.is_selected) {
                ar_selected_reasons += it.id.toString()
            }

            if (it.is_others_field){
                other_reasions = it.other_reasons
            }
        }

        return Pair(ar_selected_reasons, other_reasions)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // This restores the unscrolled toolbar look, with dark text and the profile icon hidden,
        // whenever the fragment resumes.
        handleProfileIconVisibility(false)
        updateToolBarTextColor(R.color.colorPrimaryDark)
    }

    fun submitCancelFeedBack(){

        var param = RequestParam()
        param.setParams(order_id!!, bag_id!!)

        // Only one of the two arrays is filled, depending on the mode, so this returns without a
        // request when no reason is selected. Free text alone does not count.
        if(param.reason_ids.size == 0 && param.reasons.size == 0 ) {
            return
        }

        // The spinner replaces the submit label until one of the two handlers below hides it
        // again.
        showCircularProgessBar(binding!!.submit)
        var retrofitClient: RestClient2 = LumosApplication.getRestClient2()
        var call = retrofitClient.lumosService
            .cancelBagItem(if (isBagCancel) Constants2.cancelItemURL else Constants2.returnItemURL , param)

        // Neither handler checks callId, so any call completed for this fragment is handled as
        // this submission.
        FyndNetworkRequestManager.prepareRequest(BaseFragment.getParentActivity(), this@BagCancelFragment, call, 12)
    }

    override fun handleNetworkCallError(callId: Int, throwable: Throwable?) {
        super.handleNetworkCallError(callId, throwable)
        hideCircularProgessBar(binding!!.submit, R.string.submit_text)
    }

    override fun handleHttp200(responseCode: Int, body: Response<*>?) {
        super.handleHttp200(responseCode, body)

        hideCircularProgessBar(binding!!.submit, R.string.submit_text)
        // The body is cast to BagDetail, and success chooses the branch. The server message is
        // shown in both branches for 3000 ms.
        var response = body!!.body() as BagDetail
        if(response.success) {
            // The screen is left first, and then ReloadOrdersEvent is posted on the bus so that
            // order lists subscribed to it can refresh.
            activity!!.onBackPressed()
            SingletonBus.INSTANCE.post(ReloadOrdersEvent())
            CodeReuseUtility.showSnackBar(BaseFragment.getParentActivity(), response.message, R.color.white, R.color.snackbar_success_color, 3000)
        }
        else {
            CodeReuseUtility.showSnackBar(BaseFragment.getParentActivity(), response.message, R.color.white, R.color.invalid_red, 3000)
        }
    }

    /**
     * This is an inner class so setParams can read the fragment's adapter selections and its
     * isBagCancel mode. The object is passed as the body argument of cancelBagItem.
     */
    inner class RequestParam {

        var order_id: String? = null
        var bag_id: String? = null

        var other_reason: String? = null
        var reasons = arrayOf<String>()
        var reason_ids = arrayOf<String>()

        fun setParams(order_id:String, bag_id:String) {
            this.order_id = order_id
            this.bag_id = bag_id

            var selectedReasons = getSelectedReasonIds()
            // In cancel mode the selected ids go in reason_ids; in return mode they go in reasons,
            // and the other array stays empty. other_reason is set in both modes.
            if (this@BagCancelFragment.isBagCancel)
                this.reason_ids = selectedReasons.first
            else
                this.reasons = selectedReasons.first

            this.other_reason = selectedReasons.second
        }
    }
}
