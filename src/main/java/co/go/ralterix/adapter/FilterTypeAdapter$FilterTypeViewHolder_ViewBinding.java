/*
 * Ties each view field of a filter-type row holder to its view in an inflated row, and clears
 * those fields again through ButterKnife's Unbinder contract so the holder stops referencing the
 * row.
 */
package co.go.ralterix.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class FilterTypeAdapter$FilterTypeViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields were filled; it is null once unbind has run.
     */
    private FilterTypeAdapter.FilterTypeViewHolder target;

    public FilterTypeAdapter$FilterTypeViewHolder_ViewBinding(FilterTypeAdapter.FilterTypeViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found in the row or the view is not of the given
        // class; the quoted field name is only used in that error message.
        target.mFilterImage = Utils.findRequiredViewAsType(source, R.id.filter_type_image, "field \'mFilterImage\'", AppCompatImageView.class);
        target.mFilterTypeName = Utils.findRequiredViewAsType(source, R.id.filter_type_name, "field \'mFilterTypeName\'", TextView.class);
        target.applyIndicator = Utils.findRequiredViewAsType(source, R.id.filter_applied_indicator, "field \'applyIndicator\'", ImageView.class);
        target.filterTypeItem = Utils.findRequiredViewAsType(source, R.id.filter_type_item, "field \'filterTypeItem\'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FilterTypeAdapter.FilterTypeViewHolder target = this.target;
        // Nulling the target before clearing makes a second unbind throw instead of quietly
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterImage = null;
        target.mFilterTypeName = null;
        target.applyIndicator = null;
        target.filterTypeItem = null;
    }
}
