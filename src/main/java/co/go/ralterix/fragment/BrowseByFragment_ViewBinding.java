/*
 * Looks up the sort and filter views of BrowseByFragment by id and stores them in its fields. It
 * also wires the two buttons to openSortFragment and openFilter. The parent binding runs first, so
 * the inherited FeedFragment views are bound before these. unbind clears these fields and
 * listeners, then delegates to the parent. A second unbind throws IllegalStateException.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class BrowseByFragment_ViewBinding extends FeedFragment_ViewBinding {
    private BrowseByFragment target;

    /**
     * The button views are kept only so that unbind can remove their click listeners.
     */
    private View view2131755320;
    private View view2131755321;

    public BrowseByFragment_ViewBinding(final BrowseByFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting the description string, when the
        // id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.button_sort, "field 'sortButton' and method 'openSortFragment'");
        target.sortButton = Utils.castView(view, R.id.button_sort, "field 'sortButton'", LinearLayout.class);
        view2131755320 = view;
        // DebouncingOnClickListener collapses rapid repeated clicks into one, so openSortFragment
        // is not run twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openSortFragment();
            }
        });
        target.sortIcon = Utils.findRequiredViewAsType(source, R.id.sort_icon, "field 'sortIcon'", ImageView.class);
        target.filterIcon = Utils.findRequiredViewAsType(source, R.id.filter_icon, "field 'filterIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.button_filter, "field 'filterButton' and method 'openFilter'");
        target.filterButton = Utils.castView(view, R.id.button_filter, "field 'filterButton'", LinearLayout.class);
        view2131755321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openFilter();
            }
        });
        target.actionButtons = Utils.findRequiredViewAsType(source, R.id.buttons_layout_fixed, "field 'actionButtons'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BrowseByFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a repeated unbind fails at the check above instead of
        // touching fields that were already cleared.
        this.target = null;

        target.sortButton = null;
        target.sortIcon = null;
        target.filterIcon = null;
        target.filterButton = null;
        target.actionButtons = null;

        view2131755320.setOnClickListener(null);
        view2131755320 = null;
        view2131755321.setOnClickListener(null);
        view2131755321 = null;

        super.unbind();
    }
}
