/*
 * Lists the report issues for one bag. A row shows the issue's display name, or a running shimmer
 * placeholder while that name is null. Tapping a row opens BagReportIssueViewFragment for that
 * issue with the adapter's bag_id and order_id, added to Constants2.fragmentContainer through
 * CodeReuseUtility. Each holder registers itself as its row's click listener once, when it is
 * created, and looks up the tapped item by adapterPosition at tap time.
 */
package co.go.ralterix.version2.feed.adapter

import android.databinding.DataBindingUtil
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.go.ralterix.R
import co.go.ralterix.databinding.BagReportIssueItemBinding
import co.go.ralterix.fragment.BaseFragment
import co.go.ralterix.utility.CodeReuseUtility
import co.go.ralterix.utility.Constants2
import co.go.ralterix.version2.feed.fragment.BagReportIssueViewFragment
import co.go.ralterix.version2.feed.model.BagReportIssue

class BagReportIssuesListAdapter(var reportList: Array<BagReportIssue>?,
                                 var bag_id: String,
                                 var order_id: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /*
    * This method creates the view for each report issue item
    * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val context = BaseFragment.getParentActivity()
        val itemBinding: BagReportIssueItemBinding

        itemBinding = DataBindingUtil.inflate<BagReportIssueItemBinding>(
                LayoutInflater.from(context),
                R.layout.bag_report_issue_item,
                parent,
                false
        )

        return ReportViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // onCreateViewHolder only creates ReportViewHolder, so this check only guards the smart
        // cast.
        if(holder is ReportViewHolder) {
            // a missing display name shows a loading shimmer instead of the text
            if(reportList!![position].display_name == null) {
                holder.itemBinding.reportText.visibility = View.GONE
                holder.itemBinding.shimmer.visibility = View.VISIBLE
                holder.itemBinding.shimmer.startShimmerAnimation()
            } else {
                // Both views are set on every bind because holders are reused, so a row that last
                // showed the shimmer must be switched back to the text.
                holder.itemBinding.reportText.visibility = View.VISIBLE
                holder.itemBinding.shimmer.visibility = View.GONE
                holder.itemBinding.reportText.text = reportList!![position].display_name
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return reportList?.size ?: 0
    }

    inner class ReportViewHolder(var itemBinding: BagReportIssueItemBinding): RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {

        init {
            // The listener is set once per holder rather than on each bind, so it reads its item
            // through adapterPosition instead of a captured position.
            itemBinding.root.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // adapterPosition is NO_POSITION (-1) while the row is being removed or the data is
            // changing, so such taps are ignored rather than used as an index.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The clicked view's context must be an AppCompatActivity, or this cast throws.
            val activity = view!!.context as AppCompatActivity
            // The issue passed on is the one at the row's current adapter position. It goes into
            // Constants2.fragmentContainer with an empty tag.
            CodeReuseUtility.addFragmentToActivity(activity, BagReportIssueViewFragment.newInstance(bag_id, order_id, reportList!![adapterPosition]) as android.support.v4.app.Fragment, Constants2.fragmentContainer, "");
        }
    }
}
