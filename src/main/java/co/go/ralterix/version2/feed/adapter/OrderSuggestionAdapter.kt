/*
 * Lists matching order IDs as search suggestions and opens a filtered order view when one is
 * tapped. setData swaps in a new list and, optionally, the query text, and onBindViewHolder passes
 * both to each ItemHolder, which bolds the query-length prefix of the ID. Holders read from the
 * adapter's current list at tap time, so a tap follows the latest setData.
 */
package co.go.ralterix.version2.feed.adapter

import android.content.Context
import android.graphics.Typeface
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import co.go.ralterix.R
import co.go.ralterix.core.LumosApplication
import co.go.ralterix.utility.CodeReuseUtility
import co.go.ralterix.utility.Constants2
import co.go.ralterix.version2.feed.fragment.OrderFilteredFragment

import java.util.ArrayList

class OrderSuggestionAdapter(var context: Context, var data: ArrayList<String>) : RecyclerView.Adapter<OrderSuggestionAdapter.ItemHolder>() {
    private val layoutInflater: LayoutInflater
    private var onItemClickListener: OnItemClickListener? = null
    private var qString: String? = null

    init {
        layoutInflater = LayoutInflater.from(context)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {

        val view = layoutInflater.inflate(R.layout.places_search_items, parent, false)
        return ItemHolder(view,this)

    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val o = data[position]
        holder.setOrderID(o, qString)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The previous query is kept when qString is null. Nothing is notified here, so the rows
     * change only after a notify call on the adapter.
     */
    fun setData(data: ArrayList<String>, qString: String? = null) {
        this.data = data
        if (qString != null) {
            this.qString = qString
        }
    }

    /**
     * Empties the list object in place, so any other holder of the same ArrayList sees it emptied
     * too; no notification is sent.
     */
    fun clearData() {
        data.clear()
    }

    interface OnItemClickListener {
        fun onItemClick(holder: ItemHolder, position: Int)
    }

    /**
     * Holds the adapter itself so that clicks read parent.data at the moment of the tap rather
     * than a value captured at bind time.
     */
    class  ItemHolder(itemView: View, private val parent: OrderSuggestionAdapter) : RecyclerView.ViewHolder(itemView),View.OnClickListener {
        override fun onClick(v: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return

            // When CodeReuseUtility.shouldDisallowClick returns true the tap is ignored; otherwise
            // the keyboard is hidden and an OrderFilteredFragment for the tapped ID is added to
            // the home activity's fragment container.
            if (!CodeReuseUtility.shouldDisallowClick()){
                
                CodeReuseUtility.hideKeyboard(LumosApplication.getInstance().appHomeActivity as Context)
                CodeReuseUtility.addFragmentToActivity(LumosApplication.getInstance().appHomeActivity as AppCompatActivity,
                        OrderFilteredFragment.newInstance(parent.data[adapterPosition], null),
                        Constants2.fragmentContainer, "")
            }
            
        }

        internal var orderId: TextView
        internal var divider: View

        init {
            itemView.setOnClickListener(this)
            orderId = itemView.findViewById<TextView>(R.id.address) as TextView
            divider = itemView.findViewById(R.id.divider)!!
        }

        /**
         * Bolds the first qString.length characters: an ID of FY12345 with the query FY12 shows
         * FY12 in bold. qString must be non-null and no longer than the ID, since setSpan is given
         * that length as the end.
         */
        fun setOrderID(orderIdString: String, qString: String?) {
            val wordtoSpan = SpannableStringBuilder(orderIdString)
            val bss = StyleSpan(Typeface.BOLD) // Span to make text bold
            wordtoSpan.setSpan(bss, 0, qString!!.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            orderId.setText(wordtoSpan)
        }

    }

}
