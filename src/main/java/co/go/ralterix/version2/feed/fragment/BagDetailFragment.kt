/*
 * Shows the detail screen for a single bag of an order. It fetches the bag by the id stored in the
 * arguments and shows shimmer placeholders until the response arrives, then fills in product,
 * price, address, price breakup, tracking steps and action buttons. newInstance stores title,
 * subtitle and bag_id; onCreate reads the title; onViewCreated takes the binding and calls
 * intiate, which starts the shimmers and sends the request. handleHttp200 stores the body in
 * bag_data, builds every section from it and registers the click listeners that read it. Reloads
 * rerun intiate, and scrolling switches the toolbar between transparent and solid colors.
 */
package co.go.ralterix.version2.feed.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import android.databinding.DataBindingUtil

import co.go.ralterix.R
import co.go.ralterix.core.LumosApplication
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout
import co.go.ralterix.databinding.BagTrackingLayoutBinding
import co.go.ralterix.databinding.FragmentBagDetail2Binding
import co.go.ralterix.databinding.TrackingDetailItem2Binding
import co.go.ralterix.events.ReloadOrdersEvent
import co.go.ralterix.fragment.BaseFragment
import co.go.ralterix.fragment.OrderFeedBackFragment
import co.go.ralterix.rest_client.FyndNetworkRequestManager
import co.go.ralterix.utility.CodeReuseUtility
import co.go.ralterix.utility.Constants2
import co.go.ralterix.version2.feed.control.FyndScrollView
import co.go.ralterix.version2.feed.listener.OnReloadPageListener
import co.go.ralterix.version2.feed.listener.OnScrollViewListener
import co.go.ralterix.version2.feed.model.Action
import co.go.ralterix.version2.feed.model.BagBreakUpValue
import co.go.ralterix.version2.feed.model.BagData
import co.go.ralterix.version2.feed.model.BagDetail
import co.go.ralterix.version2.feed.model.BagProgressStatus
import co.go.ralterix.version2.feed.model.BagStatuses
import co.go.ralterix.version2.feed.model.Bags
import co.go.ralterix.version2.feed.model.Image
import co.go.ralterix.version2.feed.model.Item

import com.facebook.drawee.drawable.ScalingUtils

import android.support.v7.app.AppCompatActivity

import org.greenrobot.eventbus.Subscribe

import retrofit2.Response

/**
 * The fragment is its own click, reload and scroll listener, so every view registered below routes
 * its events back into onClick, onReload or onScrollChanged.
 */
class BagDetailFragment : Feedv2Fragment(), View.OnClickListener, OnReloadPageListener, OnScrollViewListener {

    /**
     * Holds the order id passed as the "title" argument; getTopToolbarTitle force-unwraps it, so
     * the fragment needs that argument, as newInstance supplies.
     */
    private var title: String? = null
    /**
     * Assigned only in handleHttp200. Every listener that reads it is registered there or in
     * setTrackingProgress, after the assignment, so clicks cannot reach it uninitialised.
     */
    private lateinit var bag_data: BagData
    /**
     * Taken from the base class's dataBinding in onViewCreated; every method dereferences it with
     * !!, so none of them may run before onViewCreated.
     */
    private var binding: FragmentBagDetail2Binding?=null
    /**
     * Keeps the return button's text as the layout first set it, captured once, so it can be
     * restored after "CANCEL RETURN" replaces it and reused as the label of a disabled cancel
     * button.
     */
    private var returnItemLabel: CharSequence? = null

    /**
     * Reruns the whole load: shimmer shown, content hidden and a fresh request sent.
     */
    override fun onReload() {
        intiate()
    }

    /**
     * Reads the scroll view's own scrollY rather than the top argument. Because the test is
     * strictly less-than, with a 56 px toolbar a scrollY of 40 keeps the transparent bar with dark
     * title and grey arrow, while 56 or more switches to the solid bar with white title and arrow.
     */
    override fun onScrollChanged(v: FyndScrollView, left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        if (binding!!.bagDetailsScrollView.scrollY < topToolbar.getHeight()) {
            updateTransparentToolbar(title, R.color.transparent, R.color.colorPrimaryDark, R.drawable.arrow_back_grey)
        } else {
            updateTransparentToolbar(title, R.color.colorPrimaryDark, R.color.white, R.drawable.arrow_back_white)
        }
    }

    companion object {

        /**
         * Puts the order id as "title", the subtitle and the bag id into the arguments; getBagData
         * reads bag_id, and the toolbar methods read title and subtitle.
         */
        fun newInstance(context: Context, myBag: Bags, subtitle: String): BagDetailFragment {
            val fragment = BagDetailFragment()
            val bundle = Bundle()
            bundle.putString("title", myBag.order_id)
            bundle.putString("subtitle", subtitle)
            bundle.putString("bag_id", myBag.bag_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view throws at v!!.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.expand_collapse -> {

                // The tag is the status index i set in setTrackingProgress. Tracking blocks are
                // added to trackingContainer in that same order after removeAllViews, so
                // getChildAt(index) returns the block whose button was tapped.
                val index = v.tag as Int
                val item = binding!!.trackingContainer!!.getChildAt(index)
                val textview = item.findViewById<View>(R.id.expand_text) as TextView
                // The label text doubles as the expanded flag: "View Details" (any case) means
                // collapsed, so this branch expands and flips the label, and any other text
                // collapses. Both branches must keep the same strings for the toggle to stay in
                // step.
                if (textview.text.toString().equals("View Details", ignoreCase = true)) {
                    (item.findViewById<View>(R.id.expand_text) as TextView).text = "Hide Details"
                    (item.findViewById<View>(R.id.arrow) as AppCompatImageView)
                            .setImageResource(R.drawable.pdp_arrow_up)
                    val expandable_layout = item.findViewById<View>(R.id.expandable_tracking_list)
                    CodeReuseUtility.expand(expandable_layout)
                } else {
                    (item.findViewById<View>(R.id.expand_text) as TextView).text = "View Details"
                    (item.findViewById<View>(R.id.arrow) as AppCompatImageView)
                            .setImageResource(R.drawable.pdp_arrow_down)
                    val expandable_layout = item.findViewById<View>(R.id.expandable_tracking_list)
                    CodeReuseUtility.collapse(expandable_layout)
                }
            }

            R.id.product_image -> {
                // Hands the bag's action, the image view and its image model to onProductClicked,
                // which builds the Item for navigation.
                onProductClicked(bag_data.action!!, binding!!.productImage, bag_data.product_image!!)
            }

            // Opens the cancel screen with the bag's reasons and ids. The trailing true here,
            // against false in the return_item branch, is the only difference between the two
            // screens opened.
            R.id.cancel_item -> {
                val fragment = BagCancelFragment.newInstance(bag_data.reasons!!,
                        bag_data.bag_id!!,
                        bag_data.order_id!!, true)
                CodeReuseUtility.addFragmentToActivity(context as AppCompatActivity,
                        fragment as Fragment, Constants2.fragmentContainer, "")
            }

            R.id.return_item -> {
                val fragment = BagCancelFragment.newInstance(bag_data.reasons!!,
                        bag_data.bag_id!!,
                        bag_data.order_id!!, false)
                CodeReuseUtility.addFragmentToActivity(context as AppCompatActivity,
                        fragment as Fragment, Constants2.fragmentContainer, "")
            }

            // Opens the issue-report screen for this bag, keyed by bag id and order id.
            R.id.report_issue -> {
                val fragment = BagReportIssueFragment.newInstance(bag_data.bag_id!!,
                        bag_data.order_id!!)
                CodeReuseUtility.addFragmentToActivity(context as AppCompatActivity,
                        fragment as Fragment, Constants2.fragmentContainer, "")
            }

            // The tag on the rate-experience root is the status index, so statuses[tag] supplies
            // the flow type of the tracking block that was tapped.
            R.id.rate_experience_view -> {
                CodeReuseUtility.moveToOrderFeedBack(context as AppCompatActivity, OrderFeedBackFragment.POST_DELIVERY,
                        bag_data.order_id, bag_data.bag_id, bag_data.statuses!![v.tag as Int].flow_type, true, this)
            }
        }
    }

    /**
     * Puts the screen into its loading state before requesting; handleHttp200 later reverses both
     * visibilities.
     */
    private fun intiate() {

        binding!!.shimmerParent!!.root.visibility = View.VISIBLE
        binding!!.bagContainer.visibility = View.GONE
        // Each of the three shimmer layouts is looked up by id and force-unwrapped, so the shimmer
        // layout must contain all of them.
        binding!!.shimmerParent!!.shimmerParent.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout1)!!.startShimmerAnimation()
        binding!!.shimmerParent!!.shimmerParent.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout2)!!.startShimmerAnimation()
        binding!!.shimmerParent!!.shimmerParent.findViewById<ShimmerFrameLayout>(R.id.shimmerLayout3)!!.startShimmerAnimation()
        getBagData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must be assigned before intiate, which dereferences it; the scroll listener
        // is attached only after the first request has been sent.
        binding = dataBinding as FragmentBagDetail2Binding
        intiate()
        binding!!.bagDetailsScrollView.setOnScrollViewListener(this)
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_bag_detail_2
    }

    override fun useToolbar(): Boolean {
        return true
    }

    /**
     * The transparent bar, dark title and grey back arrow returned here and below match what
     * onScrollChanged uses near the top, so the first frame agrees with the scroll logic.
     */
    override fun getTopToolbarColor(): Int {
        return R.color.transparent
    }

    override fun getTitleColor(): Int {
        return R.color.colorPrimaryDark
    }

    override fun showToolbarSubTitle(): Boolean {
        return true
    }

    override fun getToolbarNavigationDrawable(): Int {
        return R.drawable.arrow_back_grey
    }

    override fun getToolbarSubTitle(): String {
        // Force-unwraps the subtitle argument, so it must be present, as newInstance ensures.
        return arguments!!.getString("subtitle")!!
    }

    override fun getTopToolbarTitle(): CharSequence {
        return title!!
    }

    override fun showNavigationIcon(): Boolean {
        return true
    }

    /**
     * Builds the bag-detail call from the REST service, the Constants2 value and the bag_id
     * argument, and hands it to the request manager with this fragment as callback and request id
     * 0. handleHttp200 does not check the id.
     */
    fun getBagData() {
        val service = LumosApplication.getRestClient2()
                .lumosService
        val computron = Constants2.BAG_DETAIL_COMPUTRON
        val bagId = arguments!!.getString("bag_id")
        val call = service.getBagDetailFromComputron(computron, bagId)
        FyndNetworkRequestManager.prepareRequest(BaseFragment.getParentActivity(), this, call, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so the title is ready before the base fragment asks for the toolbar title.
        this.title = arguments!!.getString("title")
    }

    override fun handleHttp200(requestId: Int, response: Response<*>?) {
        super.handleHttp200(requestId, response)

        // The body must be a BagDetail with a non-null bag. bag_data is assigned before any of the
        // view-building methods below, because all of them read it.
        val bagDetail = response!!.body() as BagDetail
        bag_data = bagDetail.bag!!

        binding!!.shimmerParent!!.root.visibility = View.GONE
        binding!!.bagContainer.visibility = View.VISIBLE

        binding!!.productBrandName.text = bag_data.brand_name + " | " + bag_data.product_name
        // With price 999 and size M this reads as the Rs string, " 999 | Size: M"; the order total
        // below repeats the same price.
        binding!!.priceSize.text = resources.getString(R.string.Rs) + " " + bag_data.price + " | Size: " + bag_data.size
        binding!!.deliveryAddress.text = bag_data.delivery_address
        binding!!.orderTotalValue.text = resources.getString(R.string.Rs) + " " + bag_data.price

        // Both the tracking section and the breakup call removeAllViews first, so a reload
        // rebuilds them instead of appending duplicates.
        setTrackingProgress()
        calculateBagBreakup(binding!!.bagBreakupContainer, bag_data.breakup_values!!)

        binding!!.productImage.setOnClickListener(this)
        CodeReuseUtility.loadImage(binding!!.productImage, Uri.parse(bag_data.product_image!!.url), 0, 0)

        binding!!.bagStatus.text = bag_data.status!!.title
        // Color.parseColor throws IllegalArgumentException when the hex code cannot be parsed, for
        // example an empty string.
        binding!!.bagStatus.setTextColor(Color.parseColor(bag_data.status!!.hex_code))

        // The payment row and the buttons are set last, once bag_data and the views above are in
        // place.
        updatePaymentMode()
        handleButtonState()
    }

    /**
     * With no logo URL the logo shows the wallet-loader vector drawable. Otherwise the logo view
     * is made visible, loaded from the URL, scaled centre-inside and given the same drawable as
     * placeholder.
     */
    private fun updatePaymentMode() {
        binding!!.paymentModeSource.text = bag_data.payment_mode_source
        if (bag_data.payment_mode_logo == null) {
            binding!!.paymentCardLogo.setImageDrawable(LumosApplication.getInstance().getVectorResourceDrawable(R.drawable.walletloader))
        } else {
            binding!!.paymentCardLogo.visibility = View.VISIBLE
            CodeReuseUtility.loadImage(binding!!.paymentCardLogo, Uri.parse(bag_data.payment_mode_logo), 0, 0)
            binding!!.paymentCardLogo.setImageURI(bag_data.payment_mode_logo)
            binding!!.paymentCardLogo.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
            binding!!.paymentCardLogo.hierarchy.setPlaceholderImage((LumosApplication.getInstance().getVectorResourceDrawable(R.drawable.walletloader)) as Drawable)
        }
    }

    /**
     * Rebuilds the breakup list with one inflated row per value, title from display and amount
     * formatted from value. Negative numbers become green "- " amounts, a zero delivery charge
     * becomes "Free", other numbers keep their original text, and unparseable text is shown
     * unchanged.
     */
    private fun calculateBagBreakup(bagBreakupLayout: LinearLayout, bagBreakupValues: List<BagBreakUpValue>) {
        bagBreakupLayout.removeAllViews()
        var inflater = LayoutInflater.from(BaseFragment.getBaseActivityContext())

        for (i in 0 until bagBreakupValues.size) {
            val breakup_data = inflater.inflate(R.layout.items_in_bag_breakup_details, null, false)
            var items_name = breakup_data.findViewById<View>(R.id.breakup_title) as TextView
            var items_values = breakup_data.findViewById<View>(R.id.breakup_value) as TextView
            val value = bagBreakupValues.get(i)
            items_name.text = value.display
            var actualValue = value.value
            var valueToShow : String?=null
            try {
                // Commas are stripped only for parsing, so "1,299.50" parses to 1299.5. A null
                // value becomes "", which parseFloat rejects, so that row takes the catch path.
                val numericalBagBreakupValue = java.lang.Float.parseFloat(actualValue?.replace(",", "") ?: "")
                if (numericalBagBreakupValue < 0) {
                    items_values.setTextColor(LumosApplication.getInstance().resources.getColor(R.color.valid_green))
                    val negatedProduct = numericalBagBreakupValue * -1
                    // A value of -150 gives 150.0, whose remainder by 1 is 0, so "150" is shown as
                    // "- Rs 150"; -49.5 keeps its decimals as "49.5".
                    val strikedThroughValue = if (negatedProduct % 1 == 0f) negatedProduct.toInt().toString() else negatedProduct.toString()
                    valueToShow = "- " + LumosApplication.getInstance().getString(R.string.Rs) + " " + strikedThroughValue
                } else {
                    // Non-negative amounts show the original string, commas included, so "1,299"
                    // stays "1,299".
                    valueToShow = LumosApplication.getInstance().getString(R.string.Rs) + " " + actualValue
                    val typeDisplay = value.display!!.lowercase()
                    // a zero delivery charge is shown as free
                    if (actualValue.equals("0", ignoreCase = true) and typeDisplay.contains("delivery")) {
                        valueToShow = "Free"
                        items_values.setTextColor(LumosApplication.getInstance().resources.getColor(R.color.valid_green))
                    }
                }
            } catch (e: NumberFormatException) {
                // valueToShow is assigned only after a successful parse, so it is still null here
                // and the row falls back to the raw value text.
                CodeReuseUtility.handledExceptionLogging(e)
                if(valueToShow==null){
                    valueToShow = actualValue
                }
            }

            items_values.text = valueToShow
            // Rows are inflated without a parent, so full-width, wrap-height params are set
            // explicitly before adding.
            breakup_data.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            bagBreakupLayout.addView(breakup_data)
        }
    }

    /**
     * Clears trackingContainer and adds one bag_tracking_layout block per status. Each block
     * carries a header, a progress bar, up to four step indicators, a delay note, a
     * rate-experience view and a collapsed, expandable list of tracking entries. Nothing is added
     * when statuses is empty, and a null statuses list throws.
     */
    private fun setTrackingProgress() {
        val statuses = bag_data.statuses
        var inflater = LayoutInflater.from(BaseFragment.getBaseActivityContext())
        binding!!.trackingContainer.removeAllViews()

        if (statuses!!.isNotEmpty()) {
            for (i in 0 until statuses.size) {
                val tracking_layout = DataBindingUtil.inflate<BagTrackingLayoutBinding>(inflater, R.layout.bag_tracking_layout, null, false)
                val status: BagStatuses = statuses.get(i)

                tracking_layout.trackingDetailsHeader.text = status.header_message
                // status_progress is a fraction scaled by 100, so 0.5 gives 50; a null fraction
                // throws at !!.
                tracking_layout!!.deliveryProgressBar.progress = status.status_progress?.times(100)!!.toInt()


                val process: Array<BagProgressStatus> = status.progress_status!!

                // The layout has four step slots. With four or more steps, each slot gets weight
                // 0.75 and the fourth slot is shown. With exactly two, slots two and three are
                // hidden and the first and fourth get 1.5 each. Both cases total 3 (4 × 0.75 and 2
                // × 1.5), so the row divides the same width. With one or three steps the layout's
                // own params stay in place.
                if (process.size > 3) {
                    val param = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.75f)
                    tracking_layout.deliveryOption1Layout.layoutParams = param
                    tracking_layout.deliveryOption2Layout.layoutParams = param
                    tracking_layout.deliveryOption3Layout.layoutParams = param
                    tracking_layout.deliveryOption4Layout.visibility = View.VISIBLE
                    tracking_layout.circleOption1Layout.layoutParams = param
                    tracking_layout.circleOption2Layout.layoutParams = param
                    tracking_layout.circleOption3Layout.layoutParams = param
                    tracking_layout.circleOption4Layout.layoutParams = param
                    tracking_layout.circleOption4Layout.visibility = View.VISIBLE
                }

                if (process.size == 2) {
                    val param = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f)
                    tracking_layout.deliveryOption1Layout.layoutParams = param
                    tracking_layout.deliveryOption2Layout.visibility = View.GONE
                    tracking_layout.deliveryOption3Layout.visibility = View.GONE
                    tracking_layout.deliveryOption4Layout.visibility = View.VISIBLE
                    tracking_layout.deliveryOption4Layout.layoutParams = param
                    tracking_layout.circleOption1Layout.layoutParams = param
                    tracking_layout.circleOption2Layout.visibility = View.GONE
                    tracking_layout.circleOption3Layout.visibility = View.GONE
                    tracking_layout.circleOption4Layout.layoutParams = param
                    tracking_layout.circleOption4Layout.visibility = View.VISIBLE
                    updateIndividualProcess(tracking_layout.circleOption4, tracking_layout.deliveryOption4, process[1].title!!, process[1].state)        //with two statuses, the second one is shown in the last slot
                }
                // Fills slots by step index, so steps after the fourth match no branch and never
                // appear. With two steps, j = 1 also writes into the hidden second slot, while the
                // visible fourth slot was filled above.
                for (j in 0 until process.size) {
                    val progress_State = process[j]

                    when (j) {
                        0 -> {
                            updateIndividualProcess(tracking_layout.circleOption1, tracking_layout.deliveryOption1, progress_State.title!!, progress_State.state)
                        }

                        1 -> {
                            updateIndividualProcess(tracking_layout.circleOption2, tracking_layout.deliveryOption2, progress_State.title!!, progress_State.state)
                        }

                        2 -> {
                            updateIndividualProcess(tracking_layout.circleOption3, tracking_layout.deliveryOption3, progress_State.title!!, progress_State.state)
                        }

                        3 -> {
                            updateIndividualProcess(tracking_layout.circleOption4, tracking_layout.deliveryOption4, progress_State.title!!, progress_State.state)
                        }
                    }
                }
                // The delay note shows only for a non-empty string; both null and "" hide it.
                if (status.is_delayed!=null && status.is_delayed!!.isNotEmpty()) {
                    tracking_layout.isDelayed.text = status.is_delayed
                    tracking_layout.isDelayed.visibility = View.VISIBLE
                } else {
                    tracking_layout.isDelayed.visibility = View.GONE
                }
                tracking_layout.rateExperienceView!!.hideShowText.text = status.nps_string
                // The tag is the status index, which onClick uses to pick that status's flow_type.
                tracking_layout.rateExperienceView!!.root.tag = i
                tracking_layout.rateExperienceView.root.setOnClickListener(this)

                // Only the inner rateExperience view is hidden; the root keeps its click listener
                // and text.
                if (status.is_nps_done) {            //hide nps completed view
                    tracking_layout.rateExperienceView.rateExperience.visibility = View.GONE
                }

                tracking_layout.expandCollapse.setOnClickListener(this)
                // The tag equals this block's child index in trackingContainer, which onClick uses
                // to find the block.
                tracking_layout.expandCollapse.tag = i

                if (status.tracking_list!!.isEmpty()) {                                             //no need to show expand text if empty tracking list
                    tracking_layout.expandCollapse.visibility = View.GONE
                } else {
                    tracking_layout.expandCollapse.visibility = View.VISIBLE
                }

                // Styles each tracking entry in one of three ways. Entries neither current nor
                // passed get grey light text and a light tick. The current entry gets a bold
                // status, regular date and dark tick. Passed entries get a regular status, light
                // date and light tick.
                for (k in 0 until status.tracking_list!!.size) {
                    val trackingDetail = status.tracking_list!![k]
                    val tracking_detail_item = DataBindingUtil.inflate<TrackingDetailItem2Binding>(inflater, R.layout.tracking_detail_item_2, null, false)
                    tracking_detail_item.dpStatus.text = trackingDetail.status
                    tracking_detail_item.statusDate.text = trackingDetail.time

                    if ((!trackingDetail.is_current()) && (!trackingDetail.is_passed()))                    //neither current nor passed: shown greyed out
                    {
                        val lightTypefaceSpan = Typeface.createFromAsset(LumosApplication.getInstance().assets, "fonts/montserratlight.ttf")
                        tracking_detail_item.dpStatus.typeface = lightTypefaceSpan
                        tracking_detail_item.dpStatus.setTextColor(resources.getColor(R.color.theme_gray_light))
                        tracking_detail_item.statusDate.setTextColor(resources.getColor(R.color.theme_gray_light))
                        tracking_detail_item.statusDate.typeface = lightTypefaceSpan
                        tracking_detail_item.icon.setImageResource(R.drawable.ic_tick_light_grey)
                        tracking_detail_item.icon.setColorFilter(resources.getColor(R.color.theme_gray_light))
                    } else if (trackingDetail.is_current()) {
                        val regularTypeface = Typeface.createFromAsset(LumosApplication.getInstance().assets, "fonts/montserratregular.ttf")
                        val boldTypeface = Typeface.createFromAsset(LumosApplication.getInstance().assets, "fonts/montserratbold.ttf")
                        tracking_detail_item.dpStatus.typeface = boldTypeface
                        tracking_detail_item.statusDate.typeface = regularTypeface
                        tracking_detail_item.icon.setImageResource(R.drawable.ic_tick_dark_grey)
                    } else {
                        val regularTypeface = Typeface.createFromAsset(LumosApplication.getInstance().assets, "fonts/montserratregular.ttf")
                        val lightTypefaceSpan = Typeface.createFromAsset(LumosApplication.getInstance().assets, "fonts/montserratlight.ttf")
                        tracking_detail_item.dpStatus.typeface = regularTypeface
                        tracking_detail_item.statusDate.typeface = lightTypefaceSpan
                        tracking_detail_item.icon.setImageResource(R.drawable.ic_tick_light_grey)
                    }
                    (tracking_layout.expandableTrackingList).addView(tracking_detail_item.root)
                }
                // Each list starts hidden, matching the collapsed state that onClick infers from
                // the "View Details" label.
                tracking_layout.expandableTrackingList.visibility = View.GONE
                binding!!.trackingContainer.addView(tracking_layout.root)
            }
        }
    }


    /**
     * Order matters. The cancel button is hidden first when cancelling is not allowed, and the
     * disabled-label branches below may show it again, greyed out. Apart from the return button's
     * text, nothing here resets visibility, text or enabled state, so on a reload the buttons keep
     * what an earlier response set unless a branch overrides it.
     */
    private fun handleButtonState() {
        // Captured on the first response, before any branch below changes the return button's
        // text; later reloads reuse this first value.
        if (returnItemLabel == null) {
            returnItemLabel = binding!!.returnItem.text
        }
        binding!!.cancelItem.setOnClickListener(this)
        binding!!.returnItem.setOnClickListener(this)
        binding!!.reportIssue.setOnClickListener(this)

        // A false can_cancel hides the cancel button here; only a disabled-label branch below can
        // show it again.
        if (!bag_data.can_cancel) { //when cancel is not available
            binding!!.cancelItem.visibility = View.GONE
        }

        if (bag_data.can_cancel_return) { //when cancel return is available
            binding!!.returnItem.text = "CANCEL RETURN"
        } else {
            binding!!.returnItem.text = returnItemLabel
        }

        // The return button is made visible when can_return or can_cancel_return holds, and is
        // never hidden in this method.
        if (bag_data.can_return) { //when can return is available
            binding!!.returnItem.visibility = View.VISIBLE
        }

        if (bag_data.can_cancel_return) { //when can_cancel_return is available
            binding!!.returnItem.visibility = View.VISIBLE
        }

        // Kotlin's and does not short-circuit, so every label object tested is dereferenced even
        // when its flag alone decides. The cancel label must be non-null on every response, the
        // cancel-return label whenever the first branch is not taken, and the return label
        // whenever neither earlier branch is. Only the first matching branch runs, turning the
        // cancel button into a greyed, disabled button with the label's title underneath.
        if (!bag_data.can_cancel and bag_data.can_cancel_disable_label!!.active) {
            binding!!.cancelItem.text = "CANCEL ITEM"
            binding!!.cancelItem.visibility = View.VISIBLE
            binding!!.disableLabel.visibility = View.VISIBLE
            binding!!.cancelItem.isEnabled = false
            binding!!.cancelItem.setBackgroundResource(R.drawable.grey_round_border_bg)
            binding!!.cancelItem.setTextColor(resources.getColor(R.color.theme_gray_regular))
            binding!!.disableLabel.text = bag_data.can_cancel_disable_label!!.title

        } else if (!bag_data.can_cancel_return and bag_data.can_cancel_return_disable_label!!.active) {
            binding!!.cancelItem.text = "CANCEL RETURN"
            binding!!.cancelItem.isEnabled = false
            binding!!.cancelItem.visibility = View.VISIBLE
            binding!!.disableLabel.visibility = View.VISIBLE
            binding!!.cancelItem.setBackgroundResource(R.drawable.grey_round_border_bg)
            binding!!.cancelItem.setTextColor(resources.getColor(R.color.theme_gray_regular))
            binding!!.disableLabel.text = bag_data.can_cancel_return_disable_label!!.title
        } else if (!bag_data.can_return and bag_data.can_return_labels!!.active) {
            // The disabled button reuses the return button's saved label rather than a fixed
            // string.
            binding!!.cancelItem.text = returnItemLabel
            binding!!.cancelItem.isEnabled = false
            binding!!.cancelItem.visibility = View.VISIBLE
            binding!!.disableLabel.visibility = View.VISIBLE
            binding!!.cancelItem.setBackgroundResource(R.drawable.grey_round_border_bg)
            binding!!.cancelItem.setTextColor(resources.getColor(R.color.theme_gray_regular))
            binding!!.disableLabel.text = bag_data.can_return_labels!!.title
        }

    }


    /**
     * A true state draws the filled circle with bold text in the tracking color; a false state
     * draws the unfilled circle with regular grey text. Any exception, such as a missing font
     * asset, is logged, and the slot keeps whatever was set before it.
     */
    private fun updateIndividualProcess(ivStatus: AppCompatImageView, tvStatus: TextView, text: String, progress: Boolean) {
        try {
            if (progress) {
                ivStatus.setImageResource(R.drawable.tick_white)
                var boldTypeface = Typeface.createFromAsset(LumosApplication.getInstance().assets, "fonts/montserratbold.ttf")
                tvStatus.setTypeface(boldTypeface)
                tvStatus.setTextColor(resources.getColor(R.color.delivery_tracking_color))
                ivStatus.setImageResource(R.drawable.ic_progress_filled)
            } else {
                var regularTypeface = Typeface.createFromAsset(LumosApplication.getInstance().assets, "fonts/montserratregular.ttf")
                tvStatus.setTypeface(regularTypeface)
                tvStatus.setTextColor(resources.getColor(R.color.theme_gray_regular))
                ivStatus.setImageResource(R.drawable.ic_progress_unfilled)
            }
            tvStatus.text = text
        } catch (e: Exception) {
            CodeReuseUtility.handledExceptionLogging(e)
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // The title color is set back to the dark value on each resume, the same color as the
        // transparent-toolbar state.
        updateToolBarTextColor(R.color.colorPrimaryDark)
    }

    /**
     * Builds an Item from the action, the image and the product name, read from the product_name
     * view found through this fragment view's parent, then passes it with the clicked view to
     * onProductClickedInChildFragment.
     */
    fun onProductClicked(action: Action, imageView: View, image_details: Image) {
        val item = Item()
        item.action = action
        item.image = image_details
        val nameView = (view!!.parent as View).findViewById<View>(R.id.product_name) as TextView
        item.name = nameView.text.toString()
        onProductClickedInChildFragment(item, imageView, view)
    }

    /**
     * When a ReloadOrdersEvent is delivered, the bag is refetched and every section is rebuilt
     * through intiate.
     */
    @Subscribe
    fun onEvent(event:ReloadOrdersEvent){
        intiate()
    }
}
