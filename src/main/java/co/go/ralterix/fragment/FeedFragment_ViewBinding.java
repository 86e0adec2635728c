/*
 * Connects views from a feed screen's inflated layout to fields of a FeedFragment, and later
 * disconnects them. The constructor looks up each view by id under the given root view and assigns
 * it to the fragment. unbind sets those same fields back to null. Each binding object can be
 * unbound once, because a second call finds target already null and throws.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.CustomSwipeRefreshLayout;
import co.go.ralterix.twowayview.TwoWayView;

public class FeedFragment_ViewBinding implements Unbinder {
    private FeedFragment target;

    /**
     * Every lookup here is optional, so an id that is missing from the layout leaves its field
     * null instead of failing. The typed lookups also cast the view to the named class.
     */
    public FeedFragment_ViewBinding(FeedFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.list, "field 'mRecyclerView'", TwoWayView.class);
        // Optional view: may be absent from the layout
        target.swipeLayout = source.findViewById(R.id.swipe_layout);
        target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source,
                R.id.swipelayout, "field 'mSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);

        target.swipeHeaderText = Utils.findOptionalViewAsType(source,
                R.id.header_text, "field 'swipeHeaderText'", TextView.class);
        target.swipeLoader = Utils.findOptionalViewAsType(source,
                R.id.loader_image, "field 'swipeLoader'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        FeedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind reaches the exception above
        // instead of running the clearing again.
        this.target = null;

        target.mRecyclerView = null;
        target.swipeLayout = null;
        target.mSwipeRefreshLayout = null;

        target.swipeHeaderText = null;
        target.swipeLoader = null;
    }
}
