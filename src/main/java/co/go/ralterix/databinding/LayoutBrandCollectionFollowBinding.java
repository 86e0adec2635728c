/*
 * Holds the view fields shared by each variant of the brand follow layout, plus the static entry
 * points that inflate or bind it. Each entry point passes the layout id to the data binding
 * library, which constructs the concrete subclass. That subclass maps the views and hands them to
 * the protected constructor.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.go.ralterix.R;

public abstract class LayoutBrandCollectionFollowBinding extends ViewDataBinding {
    public final Button follow;
    public final TextView noOfFollowers;
    public final TextView noOfProdcts;

    /**
     * The fields are final and set only here, so a subclass must resolve all three views before
     * calling super; localFieldCount is the number of observable fields the subclass will track.
     */
    protected LayoutBrandCollectionFollowBinding(final android.databinding.DataBindingComponent bindingComponent, final View mRoot, final int localFieldCount, final Button follow, final TextView noOfFollowers, final TextView noOfProdcts) {
        super(bindingComponent, mRoot, localFieldCount);
        this.follow = follow;
        this.noOfFollowers = noOfFollowers;
        this.noOfProdcts = noOfProdcts;
    }

    public static LayoutBrandCollectionFollowBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBrandCollectionFollowBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final android.databinding.DataBindingComponent bindingComponent) {
        // attachToParent decides whether the inflated view is added to viewGroup; either way,
        // viewGroup supplies the layout params.
        return (LayoutBrandCollectionFollowBinding)DataBindingUtil.inflate(layoutInflater, R.layout.layout_brand_collection_follow, viewGroup, attachToParent, bindingComponent);
    }

    public static LayoutBrandCollectionFollowBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBrandCollectionFollowBinding inflate(final LayoutInflater layoutInflater, final android.databinding.DataBindingComponent bindingComponent) {
        // Unlike the concrete bindings, the parentless inflate goes through DataBindingUtil.a with the layout
        // id instead of a tag check in bind.
        return (LayoutBrandCollectionFollowBinding)DataBindingUtil.inflate(layoutInflater, R.layout.layout_brand_collection_follow, null, false, bindingComponent);
    }

    public static LayoutBrandCollectionFollowBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBrandCollectionFollowBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to the library's bind by layout id, which picks the subclass; this class makes
        // no tag check of its own.
        return (LayoutBrandCollectionFollowBinding)bind(bindingComponent, view, R.layout.layout_brand_collection_follow);
    }
}
