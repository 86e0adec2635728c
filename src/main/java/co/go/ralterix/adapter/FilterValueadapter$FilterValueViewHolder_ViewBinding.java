/*
 * Ties the check icon, name text and colour swatch of a filter-value row holder to their views in
 * an inflated row. Through ButterKnife's Unbinder contract it also clears those fields.
 */
package co.go.ralterix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class FilterValueadapter$FilterValueViewHolder_ViewBinding implements Unbinder {
    private FilterValueadapter.FilterValueViewHolder target;

    public FilterValueadapter$FilterValueViewHolder_ViewBinding(FilterValueadapter.FilterValueViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class.
        target.chkbox = Utils.findRequiredViewAsType(source, R.id.filter_chkbox, "field \'chkbox\'", ImageView.class);
        target.filterOptionName = Utils.findRequiredViewAsType(source, R.id.filter_option_name, "field \'filterOptionName\'", TextView.class);
        target.colorView = Utils.findRequiredViewAsType(source, R.id.color_view, "field \'colorView\'", ImageView.class);
    }

    @Override
    public void unbind() {
        FilterValueadapter.FilterValueViewHolder target = this.target;
        // Nulling the target first makes a second unbind throw rather than run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chkbox = null;
        target.filterOptionName = null;
        target.colorView = null;
    }
}
