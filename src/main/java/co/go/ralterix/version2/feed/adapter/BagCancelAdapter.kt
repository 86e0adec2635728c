/*
 * Shows a checkable list of bag reasons and writes the user's choices back into the reasons array
 * itself, so whoever holds that array reads is_selected and other_reasons from it afterwards. Each
 * bind sets the row's text, checkbox state and separator, and for the others entry a free-text
 * field whose visibility follows the selection. Tapping the text or the checkbox updates the same
 * is_selected flag. The text watcher for the others field is kept on the view holder so a recycled
 * row can drop its previous watcher before a new one is added.
 */
package co.go.ralterix.version2.feed.adapter

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import co.go.ralterix.R
import co.go.ralterix.databinding.OrderFeedbackreasonListItemBinding
import co.go.ralterix.fragment.BaseFragment
import co.go.ralterix.version2.feed.model.BagReason

/*
*RecyclerView adapter for CancellaionReasons
* */
class BagCancelAdapter(var reasons: Array<BagReason>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /*
    * This method creates ItemView for the RecyclerView
    * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The inflater is built from the activity returned by BaseFragment.getParentActivity(),
        // not from parent.context.
        val context = BaseFragment.getParentActivity()
        val itemBinding = DataBindingUtil.inflate<OrderFeedbackreasonListItemBinding>(
                LayoutInflater.from(context),
                R.layout.order_feedbackreason_list_item,
                parent,
                false
        )

        return ReasonSelectorViewHolder(itemBinding)
    }

    /*
    * This method assign values into different UI components.
    * */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        //assign data and tags to check or uncheck
        (holder as ReasonSelectorViewHolder).itemBinding.reasonText.text = reasons!![position].display_name
        holder.itemBinding.checkbox.tag = position
        holder.itemBinding.reasonText.tag = position
        // The listener is cleared before isChecked is set, so the listener left from the row's
        // previous position cannot write this row's state into the wrong reason.
        holder.itemBinding.checkbox.setOnCheckedChangeListener(null)
        holder.itemBinding.checkbox.isChecked = reasons!![position].is_selected

        (holder as ReasonSelectorViewHolder).itemBinding.reasonText.setOnClickListener( object : View.OnClickListener {
            override fun onClick(view: View?) {

                //check uncheck on click
                reasons!![position].is_selected = !reasons!![position].is_selected
                // The checkbox listener is attached by the time a tap happens, so when this
                // changes the checked state it also fires onCheckedChanged, which stores the same
                // value and sets visibility again.
                holder.itemBinding.checkbox.isChecked = reasons!![position].is_selected

                //show or hide field if its others
                if(reasons!![position].is_others_field) {

                    if(reasons!![position].is_selected) {
                        holder.itemBinding.otherReasonText.visibility = View.VISIBLE
                    } else {
                        holder.itemBinding.otherReasonText.visibility = View.GONE
                    }
                }
            }
        })

        // A recycled EditText still carries the watcher from its last bind; without removing it,
        // typing would also write into the reason at the old position, and watchers would pile up
        // on each rebind.
        holder.otherReasonWatcher?.let { holder.itemBinding.otherReasonText.removeTextChangedListener(it) }
        holder.otherReasonWatcher = null
        if(reasons!![position].is_others_field) {

            if(reasons!![position].is_selected) {
                holder.itemBinding.otherReasonText.visibility = View.VISIBLE
            } else {
                holder.itemBinding.otherReasonText.visibility = View.GONE
            }

            // The watcher captures this bind's position and copies the whole text into
            // other_reasons after every edit; the other two callbacks do nothing.
            val watcher = object:TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    reasons!![position].other_reasons = editable.toString()
                }

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                }
            }
            holder.otherReasonWatcher = watcher
            holder.itemBinding.otherReasonText.addTextChangedListener(watcher)

        } else {
            // Rows that are not the others entry never show the free-text field.
            holder.itemBinding.otherReasonText.visibility = View.GONE
        }

        //manage uncheck stuff and field enable disable
        (holder as ReasonSelectorViewHolder).itemBinding.checkbox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

            // Here the checkbox toggles the flag and field visibility. It also enables the
            // free-text field on the others row and disables it on every other row, where it is
            // already GONE.
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {

                reasons!![position].is_selected = isChecked

                if(reasons!![position].is_others_field) {

                    holder.itemBinding.otherReasonText.isEnabled = true

                    if(reasons!![position].is_selected) {
                        holder.itemBinding.otherReasonText.visibility = View.VISIBLE

                    } else {
                        holder.itemBinding.otherReasonText.visibility = View.GONE

                    }

                } else {
                    holder.itemBinding.otherReasonText.isEnabled = false
                }
            }
        })

        // The separator is hidden only on the others row.
        if(reasons!![position].is_others_field) {
            holder.itemBinding.separator.visibility = View.GONE
        } else {
            holder.itemBinding.separator.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        // A null array shows an empty list.
        return reasons?.size ?: 0
    }

    /**
     * Holds the watcher currently attached to otherReasonText so the next bind of this holder can
     * detach it.
     */
    inner class ReasonSelectorViewHolder(var itemBinding: OrderFeedbackreasonListItemBinding): RecyclerView.ViewHolder(itemBinding.root) {
        var otherReasonWatcher: TextWatcher? = null
    }
}
