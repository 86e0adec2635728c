/*
 * Shows a list of issues, each with a radio button, and lets the user pick a single one. The
 * picked button and its position are kept in static fields, so they are shared by all instances
 * and reset in the constructor. Each click also writes the choice into the Issues models and
 * leaves the clicked issue's slug in the public static issueTitle for other code to read. Tapping
 * anywhere on a row is forwarded to that row's radio button.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.model.Issues;

import java.util.ArrayList;

public class ReportIssueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_LIST_ITEM = 3;

    private Context mContext;

    public ArrayList<Issues> issuesList;

    /**
     * These fields are static and shared by every instance; lastCheckedPos is 0 even before any
     * choice, while lastChecked stays null.
     */
    private static RadioButton lastChecked = null;
    private static int lastCheckedPos = 0;

    /**
     * Slug of the last clicked issue, or null until the first click after the adapter is built.
     */
    public static String issueTitle = null;


    public ReportIssueAdapter(Context mContext, ArrayList<Issues> issues) {
        this.mContext = mContext;
        this.issuesList = issues;
        lastChecked = null;
        lastCheckedPos = 0;
        issueTitle = null;
    }


    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_LIST_ITEM;
    }

    @Override
    public int getItemCount() {
        return issuesList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder listItemholder = null;
        switch (viewType) {
            case ITEM_TYPE_LIST_ITEM:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_in_report_issues, parent, false);
                listItemholder = new ReportIssueHolder(view);
                break;

        }
        return listItemholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ReportIssueHolder) {
            ((ReportIssueHolder) holder).report_issue_text.setText(issuesList.get(position).getDisplay_name());
            ((ReportIssueHolder) holder).report_issue_checkbox.setChecked(issuesList.get(position).getIs_checked());
            ((ReportIssueHolder) holder).report_issue_checkbox.setTag(new Integer(position));
            // Only a pre-checked item at position 0 is registered here as the current choice.
            if (position == 0 && issuesList.get(0).getIs_checked() && ((ReportIssueHolder) holder).report_issue_checkbox.isChecked()) {
                lastChecked = ((ReportIssueHolder) holder).report_issue_checkbox;
                lastCheckedPos = 0;
            }
            ((ReportIssueHolder) holder).report_issue_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioButton cb = (RadioButton) v;
                    int clickedPos = ((Integer) cb.getTag()).intValue();

                    // Applies when a button becomes checked and is a different choice: the old
                    // button is unchecked unless the recycled view is the same object, and the old
                    // item's model flag is cleared. With issue 2 chosen and issue 5 tapped, item 2
                    // becomes false, item 5 becomes true and issueTitle takes item 5's slug.
                    if (cb.isChecked() && (cb != lastChecked || clickedPos != lastCheckedPos)) {
                        if (lastChecked != null) {
                            if (lastChecked != cb) {
                                lastChecked.setChecked(false);
                            }
                            issuesList.get(lastCheckedPos).setIs_checked(false);
                        }

                        lastChecked = cb;
                        lastCheckedPos = clickedPos;
                    }
                    // Runs on every click, so tapping the chosen issue again keeps it checked and
                    // leaves issueTitle on the same slug.
                    issuesList.get(clickedPos).setIs_checked(cb.isChecked());
                    issueTitle = issuesList.get(clickedPos).getSlug();
                }
            });

        }
    }

    public class ReportIssueHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final View item;
        final TextView report_issue_text;
        final RadioButton report_issue_checkbox;

        public ReportIssueHolder(View itemView) {
            super(itemView);
            this.item = itemView;
            report_issue_text = (TextView) itemView.findViewById(R.id.report_issue_text);
            report_issue_checkbox = (RadioButton) itemView.findViewById(R.id.report_issue_check_box);
            item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sends a tap on the row through the radio button's own click handling and its
            // listener.
            report_issue_checkbox.performClick();
        }
    }
}
