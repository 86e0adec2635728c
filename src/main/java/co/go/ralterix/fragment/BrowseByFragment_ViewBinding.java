package co.go.ralterix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.a.a_2;
import butterknife.a.b_2;

import co.go.ralterix.R;

/**
 * Binds BrowseByFragment's sort and filter controls on top of the FeedFragment bindings. The two
 * click views are kept so unbind can detach their listeners.
 */
public class BrowseByFragment_ViewBinding extends FeedFragment_ViewBinding {
    private BrowseByFragment target;

    private View view2131755320;
    private View view2131755321;

    public BrowseByFragment_ViewBinding(final BrowseByFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = b_2.a(source, R.id.button_sort, "field 'sortButton' and method 'openSortFragment'");
        target.sortButton = b_2.c(view, R.id.button_sort, "field 'sortButton'", LinearLayout.class);
        view2131755320 = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.openSortFragment();
            }
        });
        target.sortIcon = b_2.b(source, R.id.sort_icon, "field 'sortIcon'", ImageView.class);
        target.filterIcon = b_2.b(source, R.id.filter_icon, "field 'filterIcon'", ImageView.class);
        view = b_2.a(source, R.id.button_filter, "field 'filterButton' and method 'openFilter'");
        target.filterButton = b_2.c(view, R.id.button_filter, "field 'filterButton'", LinearLayout.class);
        view2131755321 = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.openFilter();
            }
        });
        target.actionButtons = b_2.b(source, R.id.buttons_layout_fixed, "field 'actionButtons'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BrowseByFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // The superclass bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
