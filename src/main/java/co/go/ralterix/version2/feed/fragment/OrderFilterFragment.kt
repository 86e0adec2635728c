/*
 * Runs an order filter screen with two inputs: one group of single-choice rows per filter, and a
 * search box that asks for order ID suggestions on every edit. onCreate must read the "filters"
 * argument before onViewCreated builds the groups and then applies their default choices. Choices
 * are kept by setting is_selected on the filter values. The groups' tags, oldFilters and
 * newFilters all hold the same OrderFilters objects, so each change shows up in all three. Apply
 * reads the selected values and opens OrderFilteredFragment, and Enter or Done in the search box
 * opens it with the typed text instead.
 */
package co.go.ralterix.version2.feed.fragment

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import co.go.ralterix.R
import co.go.ralterix.core.LumosApplication
import co.go.ralterix.databinding.FragmentOrderFilter2Binding
import co.go.ralterix.databinding.OrderFilterSelectionItemBinding
import co.go.ralterix.fragment.AppHomePageFragment
import co.go.ralterix.fragment.BaseFragment
import co.go.ralterix.model.OrderIDSuggestions
import co.go.ralterix.rest_client.FyndNetworkRequestManager
import co.go.ralterix.utility.CodeReuseUtility
import co.go.ralterix.utility.Constants2
import co.go.ralterix.version2.feed.adapter.OrderSuggestionAdapter
import co.go.ralterix.version2.feed.listener.OrderFilterApplyListener
import co.go.ralterix.version2.feed.model.OrderFilterValues
import co.go.ralterix.version2.feed.model.OrderFilters
import retrofit2.Response

class OrderFilterFragment : Feedv2Fragment(), TextWatcher, View.OnClickListener {

    private var oldFilters: Array<OrderFilters>? = null
    /**
     * Shallow array clone: a new array holding the same OrderFilters objects as oldFilters, so a
     * selection written through one is seen through the other.
     */
    private var newFilters: Array<OrderFilters>? = null
    /**
     * Holds one row container per filter, in oldFilters order, each tagged with its OrderFilters;
     * child i of a container shows values[i] of that filter.
     */
    private val radioGroupsList = ArrayList<LinearLayout>()
    private var mAdapter: OrderSuggestionAdapter? = null
    /**
     * List handed to the suggestion adapter when the view is created.
     */
    private val data = ArrayList<String>()
    private var callback: OrderFilterApplyListener? = null
    private var binding: FragmentOrderFilter2Binding? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = dataBinding as FragmentOrderFilter2Binding
        binding!!.buttonApplyFilter.setOnClickListener(this as View.OnClickListener)
        binding!!.buttonResetFilters.setOnClickListener(this as View.OnClickListener)
        binding!!.back.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(activity)
        binding!!.suggestions.setLayoutManager(layoutManager)
        binding!!.searchEditText.addTextChangedListener(this)
        // The groups must exist before makeDefaultRadioButtonSelections runs at the end of this
        // method, because it walks radioGroupsList.
        addFiltersToLinearLayout()
        mAdapter = OrderSuggestionAdapter(activity!!, data)
        binding!!.suggestions.setAdapter(mAdapter)
        binding!!.searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // && binds tighter than ||, so either an Enter key press or IME_ACTION_DONE opens
                // the results for the typed text.
                if(event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN || actionId ==EditorInfo.IME_ACTION_DONE){
                    // Opens the results on the home activity for the raw typed text, passing null
                    // where applyFilter passes the filter array.
                    CodeReuseUtility.addFragmentToActivity(LumosApplication.getInstance().appHomeActivity as AppCompatActivity,
                            OrderFilteredFragment.newInstance(binding!!.searchEditText.text.toString(), null),
                            Constants2.fragmentContainer, "");
                }
                // Returns false, so the action is not reported as consumed.
                return false;
            }
        })
        makeDefaultRadioButtonSelections()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Clearing the text fires afterTextChanged, which hides the suggestions, shows the buttons
        // and sends a request for an empty term.
        binding!!.searchEditText.text.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getParcelableArray returns Parcelable elements, so each one is cast back to
            // OrderFilters.
            oldFilters = arguments!!.getParcelableArray("filters")!!.map { it as OrderFilters }.toTypedArray()
            newFilters = oldFilters!!.clone()

        }
    }

    private fun addFiltersToLinearLayout() {
        // Each filter inflates one item whose header shows key.display and whose row container is
        // tagged with the filter. The row click handler later reads that tag back.
        for (filters in oldFilters!!) {
            val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val newView = inflater.inflate(R.layout.order_filter_item, null)
            val header: TextView = newView.findViewById(R.id.header)!!
            header.setText(filters.key!!.display)
            val rg = newView.findViewById<LinearLayout>(R.id.radio_group) as LinearLayout
            val filterValues = filters.values
            rg.tag = filters
            // The index i becomes the tag of the row's icon, tying the row to values[i].
            for (i in filterValues!!.indices) {
                addRadioButtons(filterValues[i], rg, i)
            }
            radioGroupsList.add(rg)
            binding!!.orderFiltersLayout.addView(newView)
        }
    }

    /**
     * Builds one row for a filter value, adds it to the filter's container and gives it a click
     * handler that selects it.
     */
    private fun addRadioButtons(filterValue: OrderFilterValues, rg: LinearLayout, i: Int) {
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val radioButtonBinding = DataBindingUtil.inflate<OrderFilterSelectionItemBinding>(inflater, R.layout.order_filter_selection_item, null, false)
        //add radioButton to the linear layout
        radioButtonBinding.text.text = filterValue.display
        val rb: AppCompatImageView = radioButtonBinding.rb
        //used to identify the clicked button
        rb.tag = i

        radioButtonBinding.rootView.setOnClickListener(this)
        radioButtonBinding.rootView.setBackgroundResource(R.drawable.solid_white_gray_selector)
        // The click reads the index back from the icon's tag and the filter from the container's
        // tag. It then marks that one value as chosen.
        radioButtonBinding.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val rb = v.findViewById<AppCompatImageView>(R.id.rb) as AppCompatImageView
                val position: Int = rb.tag as Int
                //find out the linearLayout(group) in which this radio button belongs
                // then we can find out the filter to which this radio button belongs to
                val filters = rg.tag as OrderFilters
                updateSelection(filters, position, rg)
            }
        })
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        rg.addView(radioButtonBinding.root, layoutParams)
    }

    /**
     * Sets every value's is_selected back to is_default and draws each icon as filled or unchecked
     * to match. It walks the container's children, so the child count must not exceed the filter's
     * value count.
     */
    private fun makeDefaultRadioButtonSelections() {
        for (rg in radioGroupsList) {
            val filter = rg.tag as OrderFilters
            //get the array of filter values of this filter
            val orderFilterValuesArray = filter.values
            val countRadioButtons = rg.childCount
            for (i in 0 until countRadioButtons) {
                //initialise with default selection values
                orderFilterValuesArray!![i].is_selected = orderFilterValuesArray!![i].is_default
                val rb = rg.getChildAt(i).findViewById<AppCompatImageView>(R.id.rb) as AppCompatImageView
                rb.setImageResource(if (orderFilterValuesArray!![i].is_selected) R.drawable.ic_order_radio_filled else R.drawable.ic_order_radio_unchecked)
            }
        }
    }

    /**
     * Finds the filter in newFilters whose key.name equals the clicked one, ignoring case, and
     * makes the choice exclusive. Example: position 2 of four values sets values[2] true and
     * values 0, 1 and 3 false, then redraws all four icons.
     */
    private fun updateSelection(filter: OrderFilters, position: Int, rg: LinearLayout) {
        for (newFilter in newFilters!!) {
            if (newFilter.key!!.name.equals(filter.key!!.name, ignoreCase = true)) {
                //this is the desired filter
                val filterValues = newFilter.values

                var i = 0
                while (i < filterValues!!.size) {
                    //update the rbs and new filter too
                    if (i != position) {
                        filterValues[i].is_selected = false
                    } else {
                        filterValues[i].is_selected = true
                    }
                    Log.d("", filterValues[i].value + filterValues[i].is_selected.toString())
                    val rb = rg.getChildAt(i).findViewById<AppCompatImageView>(R.id.rb) as AppCompatImageView
                    rb.setImageResource(if (filterValues[i].is_selected) R.drawable.ic_order_radio_filled else R.drawable.ic_order_radio_unchecked)
                    i++
                }
            }
        }
    }

    fun shouldApplyFilter(): Boolean {
        return true
    }

    /**
     * For each filter, takes the display of its first selected value. The first one found becomes
     * user and each later one overwrites order_id. Example: filters with selections A, B and C
     * give (A, C). At least two filters need a selection, otherwise the !! at the return throws.
     */
    val params: Pair<String,String>
        get() {
            var user: String? = null
            var order_id: String? = null
            if (newFilters!!.isNotEmpty()) {
                for (newFilter in newFilters!!) {
                    for (filterValue in newFilter.values!!) {
                        if (filterValue.is_selected) {
                            if (user == null) user = filterValue.display
                            else order_id = filterValue.display
                            break
                        }
                    }
                }
            }
            return Pair(user!!, order_id!!)
        }

    /**
     * Opens the results with the full newFilters array and the pair taken from params.
     */
    internal fun applyFilter() {
        val (user, order_id) = params
        CodeReuseUtility.addFragmentToActivity(activity as AppCompatActivity,
                OrderFilteredFragment.newInstance(null, newFilters, user, order_id),
                Constants2.fragmentContainer, "")
        if (callback != null && shouldApplyFilter()) {
        }
    }

    /**
     * Redraws the icons from the defaults, then sets is_selected from is_default again through
     * newFilters, which holds the same value objects.
     */
    internal fun resetFilter() {
        makeDefaultRadioButtonSelections()
        for (newFilter in newFilters!!) {
            if (newFilter.values != null) for (orderFilterValues in newFilter.values!!) {
                orderFilterValues.is_selected = orderFilterValues.is_default
            }
        }
    }

    override fun getFragmentLayout(): Int
        = R.layout.fragment_order_filter_2

    override fun useToolbar(): Boolean {
        return false
    }

    override fun showNavigationIcon(): Boolean {
        return false
    }

    /**
     * Only back, reset and apply reach this handler, since each filter row replaces it with its
     * own listener.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.back -> onBackClicked()
            R.id.button_reset_filters -> resetFilter()
            R.id.button_apply_filter -> applyFilter()
        }
    }

    /**
     * Sends the suggestion request with request code 0; a success comes back through
     * handleHttp200.
     */
    private fun getOrderIds(searchTerm:String) {
        showCircularProgessBar(false)
        val restClient = LumosApplication.getRestClient2()

        val observable = restClient.lumosService
                .getOrderIDSuggestions(Constants2.autoSuggestOrderIdURL,searchTerm)
        FyndNetworkRequestManager.prepareRequest(BaseFragment.getParentActivity(), this, observable,0)
    }

    /**
     * The response body is cast to OrderIDSuggestions, and its filter_order_ids list fills the
     * adapter.
     */
    override fun handleHttp200(requestCode: Int, response: Response<*>) {
        super.handleHttp200(requestCode, response)
        val orderIDSuggestions = response.body() as OrderIDSuggestions
        val suggestions = orderIDSuggestions.filter_order_ids
        bindDataToAdapter(suggestions)

    }

    /**
     * An empty list clears the adapter. Otherwise the adapter gets the list and the current search
     * text. Both paths end in a full notifyDataSetChanged.
     */
    private fun bindDataToAdapter(arrayList: ArrayList<String>) {
        if(mAdapter != null){
            if(arrayList.size == 0){
                mAdapter!!.clearData()
            }else{
                mAdapter!!.setData(arrayList,binding!!.searchEditText.text.toString())
            }
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Acts only when the view switcher shows child 1 and the retry button's tag matches the
     * myfynds button text, ignoring case. It then goes back twice and moves the home page pager to
     * item 0.
     */
    override fun refreshPage() {
        if (viewSwitcher.displayedChild == 1) {
            if (viewSwitcher.findViewById<View>(R.id.button_retry)!!.tag.toString()
                    .equals(LumosApplication.getInstance()
                            .getResourceString(R.string.myfynds_button_text), ignoreCase = true)) {
                BaseFragment.getParentActivity().onBackPressed()
                BaseFragment.getParentActivity().onBackPressed()
                (BaseFragment.getParentActivity().supportFragmentManager
                        .findFragmentByTag(AppHomePageFragment::class.java.name) as AppHomePageFragment).setPagerCurrentItem(0)
            }
        }
    }

    fun onBackClicked() {
        activity!!.onBackPressed()
    }


    /**
     * Text that is empty or only whitespace shows the apply and reset buttons and hides the
     * suggestions; other text does the reverse. A request is sent in both cases, using the text
     * uppercased, so "ab12" is sent as "AB12".
     */
    override fun afterTextChanged(p0: Editable?) {
        val searchTerm = binding!!.searchEditText.text.toString()
        if(searchTerm.trim().length > 0){
            binding!!.suggestions.visibility = View.VISIBLE
            binding!!.buttonsLayoutFixed.visibility = View.INVISIBLE
        }else{
            binding!!.suggestions.visibility = View.GONE
            binding!!.buttonsLayoutFixed.visibility = View.VISIBLE
        }
        val searchString = binding!!.searchEditText.text.toString().uppercase()
        getOrderIds(searchString)
    }
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    companion object {

        /**
         * Stores the array under "filters", the key onCreate reads back.
         */
        fun newInstance(filters: Array<OrderFilters>): OrderFilterFragment {
            val orderFilterFragment = OrderFilterFragment()
            val bundle = Bundle()
            bundle.putParcelableArray("filters", filters)
            orderFilterFragment.arguments = bundle
            return orderFilterFragment
        }
    }
}
