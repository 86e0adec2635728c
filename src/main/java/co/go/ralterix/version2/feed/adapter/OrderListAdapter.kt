/*
 * Shows a list of orders in a RecyclerView as expandable cards, each listing its bags, plus a
 * loading placeholder and an empty state that are chosen from the data itself. getItemViewType
 * picks the row kind, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills
 * it in. The orderList array is shared by binding, by the header click handler and by the two
 * methods that load data, so each change to it has to be followed by a notify call. Expanded state
 * lives on each Order, so tapping a header flips that flag and rebinds the row.
 */
package co.go.ralterix.version2.feed.adapter

import android.content.Context
import android.graphics.Color
import android.databinding.DataBindingUtil
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.go.ralterix.R
import co.go.ralterix.core.LumosApplication
import co.go.ralterix.databinding.BagItemInOrderListBinding
import co.go.ralterix.databinding.OrderEmptyLayoutBinding
import co.go.ralterix.databinding.OrderItem2Binding
import co.go.ralterix.databinding.OrderItemShimmerBinding
import co.go.ralterix.fragment.BaseFragment
import co.go.ralterix.helper.UIHelper
import co.go.ralterix.utility.CodeReuseUtility
import co.go.ralterix.utility.Constants2
import co.go.ralterix.utility.DeviceUtil
import co.go.ralterix.version2.feed.fragment.OrdersFragment
import co.go.ralterix.version2.feed.listener.OnReloadPageListener
import co.go.ralterix.version2.feed.listener.OrderListener
import co.go.ralterix.version2.feed.model.Bags
import co.go.ralterix.version2.feed.model.Order

/**
 * postType is compared with OrdersFragment.ACTIVE_ORDERS and PAST_ORDERS to pick the empty-state
 * message; any other value, including the default 0, falls back to the empty-cart text.
 */
class OrderListAdapter constructor(val context: Context
                                   , var orderList: Array<Order>, val listener: OrderListener,
                                   val topMargin: Boolean, val postType: Int = 0
, var onReloadPageListener: OnReloadPageListener? = null) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {


    /**
     * Holds the bags of whichever order was bound last; the private addItems reads it while
     * building that order's bag rows.
     */
    private var bagList: Array<Bags>? = null
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; any code
     * other than shimmer or empty inflates a normal order card.
     */
    private val ORDER_ITEM = 1
    private val ORDER_ITEM_SHIMMER = 2
    private val ORDER_EMPTY = 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OrderViewHolder) {
            val order = orderList[position]

            holder.binding.bagId.text = order.order_id

            holder.binding.orderDateTime.text = order.order_date

            val itemList = holder.binding.itemList
            // The bag rows are rebuilt from scratch on every bind because a recycled holder still
            // carries the rows of the order it showed before.
            addItems(order, itemList)
            holder.binding.cardHeader.setTag(position)
            // The icon and the bag container both follow the order's is_expanded flag, so a header
            // tap only needs to flip the flag and rebind.
            holder.setHideShowText(order.is_expanded)
            if (order.is_expanded){
                holder.binding.bagContainer.visibility = View.VISIBLE
            }else{
                holder.binding.bagContainer.visibility = View.GONE
            }
            // The first card sits flush with the top, and every later card gets a 15 dp gap above
            // its top line, converted to pixels for the device.
            if (position == 0) {
                val lp = holder.binding.topLine.layoutParams as LinearLayout.LayoutParams
                lp.topMargin = DeviceUtil.dpToPx(context, 0)

            } else {
                val lp = holder.binding.topLine.layoutParams as LinearLayout.LayoutParams

                lp.topMargin = DeviceUtil.dpToPx(context, 15)

            }

        }else if (holder is OrderShimmerHolder){

            // All four shimmer views are started on bind so that the loading placeholder animates.
            holder.binding.shimmerLayout.startShimmerAnimation()
            holder.binding.shimmerLayout1.startShimmerAnimation()
            holder.binding.shimmerLayout2.startShimmerAnimation()
            holder.binding.shimmerLayout3.startShimmerAnimation()
        }
        else if (holder is OrderEmptyHolder) {
            // The empty message depends on which tab built the adapter; for example, ACTIVE_ORDERS
            // uses the active_bag strings.
            when (postType) {
                OrdersFragment.ACTIVE_ORDERS -> {
                    holder.binding.errorText.text = UIHelper.formatCartEmptyString(LumosApplication.getInstance().getResourceString(R.string.active_bag), LumosApplication.getInstance().getResourceString(R.string.active_bag_spannable))
                }
                OrdersFragment.PAST_ORDERS -> {
                    holder.binding.errorText.text = UIHelper.formatCartEmptyString(LumosApplication.getInstance().getResourceString(R.string.past_bag), LumosApplication.getInstance().getResourceString(R.string.past_bag_spannable))
                }
                else -> {
                    holder.binding.errorText.text = UIHelper.formatCartEmptyString(LumosApplication.getInstance().getResourceString(R.string.empty_cart), LumosApplication.getInstance().getResourceString(R.string.empty_cart_spannable))
                }
            }

            holder.binding.buttonRetry.text = "ADD FROM MY FYNDS"
        }
    }

    /**
     * Appends a page of orders. Kotlin's += on an array builds a new array, and the insert
     * notification starts at the old size: with 10 orders and 5 new ones, positions 10 to 14 are
     * announced.
     */
    fun addItems(orders: Array<Order>) {
        val length = orderList.size
        orderList += orders

        notifyItemRangeInserted(length, orders.size)
    }

    /**
     * Replaces all orders and opens the first two cards: with three orders, the first two start
     * expanded and the third keeps its own flag. The flags are set on the passed Order objects
     * themselves.
     */
    fun refreshOrders(refreshedOrders: Array<Order>){
        orderList = arrayOf()
        if (refreshedOrders.size > 0){
            refreshedOrders[0].is_expanded=true
        }
        if (refreshedOrders.size > 1){
            refreshedOrders[1].is_expanded=true
        }
        orderList += refreshedOrders
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return orderList.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        holder = if (viewType == ORDER_ITEM_SHIMMER) {
            val binding: OrderItemShimmerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_item_shimmer, viewGroup, false)
            OrderShimmerHolder( binding)

        }else if (viewType == ORDER_EMPTY) {
            val binding: OrderEmptyLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_empty_layout, viewGroup, false)
            OrderEmptyHolder( binding)
        }
        else{
            val binding: OrderItem2Binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_item_2, viewGroup, false)
            OrderViewHolder( binding,this)
        }

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // A single placeholder order without bags means "empty", two placeholders mean "loading"
        return if (orderList[position].bags == null && orderList.size == 2) ORDER_ITEM_SHIMMER else
            if (orderList[position].bags == null && orderList.size == 1)
                // The size of the whole list is checked, so in a list of three or more orders
                // every entry is a normal card whatever its bags are.
                ORDER_EMPTY else ORDER_ITEM

    }


    /**
     * Inflates one bag_item_in_order_list row per bag into the card's LinearLayout. It expects the
     * order's bags and order_date, and each bag's product_image and status, to be non-null, since
     * they are read with !!.
     */
    private fun addItems(order: Order, layout: LinearLayout) {
        layout.removeAllViews()

        val inflator = LayoutInflater.from(context)
        this.bagList = order.bags

        for (i in bagList!!.indices) {
            val bagList1 = this.bagList
            val bags = bagList1!![i]

            // Each row is inflated without a parent and attached by addView at the end of the
            // loop.
            val viewBinding: BagItemInOrderListBinding = DataBindingUtil.inflate(inflator, R.layout.bag_item_in_order_list, null, false)


            CodeReuseUtility.loadImage(viewBinding.productImage, Uri.parse(bags.product_image!!.url), 0, 0)



            viewBinding.productName.text = bags.product_name
            // The price is shown as the Rs string resource, a space and the raw price value.
            viewBinding.price.text = context.resources.getString(R.string.Rs) + " " + bags.price


            viewBinding.bagStatus.text = bags.status!!.title
            // hex_code must be a colour string that Color.parseColor accepts, such as #RRGGBB;
            // parseColor throws on anything else.
            viewBinding.bagStatus.setTextColor(Color.parseColor(bags.status!!.hex_code))

            // The row and the image each get their own listener carrying the bag and the order
            // date; ItemClickListener tells the two apart by view id.
            viewBinding.eachBagLayout.setOnClickListener(ItemClickListener(bags,order.order_date!!))
            viewBinding.productImage.setOnClickListener(ItemClickListener(bags,order.order_date!!))
            layout.addView(viewBinding.getRoot())

        }

    }

    override fun onClick(view: View?) {
    }

    /**
     * Forwards taps on a bag row or its product image to the adapter's OrderListener, carrying the
     * bag and, for row taps, the order date as the subtitle.
     */
    private inner class ItemClickListener : View.OnClickListener {
        internal var pos: Int = 0
        internal var myBag: Bags? = null
        internal var subtitle = ""


        constructor(pos: Int) {
            this.pos = pos
        }

        constructor(s: Bags, subtitle: String) {
            this.subtitle = subtitle
            this.myBag = s
        }

        constructor(i: Int, s: Bags) : this(i) {
            this.myBag = s


        }

        override fun onClick(v: View) {
            when (v.id) {
                // A row tap passes the bag and the subtitle; an image tap passes the bag's action,
                // the tapped view and the bag's product image.
                R.id.each_bag_layout -> listener!!.onBagClicked(myBag!!,subtitle)
                R.id.product_image -> listener!!.onProductClicked(myBag!!.action!!,v,myBag!!.product_image!!)

                else -> {
                }
            }
        }
    }

    /**
     * Card holder that registers itself on the header so that taps expand or collapse the card.
     */
    inner class OrderViewHolder(val binding: OrderItem2Binding, val listener: View.OnClickListener) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {


        init {
            binding.cardHeader.setOnClickListener(this)


        }

        fun setHideShowText(expanded: Boolean){
            if (expanded){
                binding.hideShowIconInHeader.setImageResource(R.drawable.minus_bold)
            }else{
                binding.hideShowIconInHeader.setImageResource(R.drawable.plus_bold)
            }
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.card_header -> {
                    // NO_POSITION means the holder is no longer tied to an adapter position, for
                    // example while it is being removed, so there is no order to toggle.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    orderList[adapterPosition].is_expanded = !orderList[adapterPosition].is_expanded
                    // Rebinding the row reapplies the icon and the container visibility from the
                    // flipped flag.
                    notifyItemChanged(adapterPosition)
                }
                else -> {
                }
            }
        }
    }
    inner class OrderShimmerHolder(val binding: OrderItemShimmerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Empty-state holder whose button calls CodeReuseUtility.showFyndTab with
     * Constants2.OPEN_MY_FYNDS_TAB.
     */
    inner class OrderEmptyHolder(val binding: OrderEmptyLayoutBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(view: View?){
            CodeReuseUtility.showFyndTab(BaseFragment.getParentActivity(), Constants2.OPEN_MY_FYNDS_TAB)
        }
        init {
            binding.buttonRetry.setOnClickListener(this)

        }
    }


}
