package co.go.ralterix.databinding;

import android.b.e_2;
import android.b.l;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.go.ralterix.R;

/**
 * Abstract binding for layout_brand_collection_follow. A subclass such as Impl or HdpiImpl maps
 * the views and passes them to this constructor.
 */
public abstract class LayoutBrandCollectionFollowBinding extends l {
    public final Button follow;
    public final TextView noOfFollowers;
    public final TextView noOfProdcts;

    /**
     * localFieldCount goes straight to the superclass. Both subclasses here pass 0.
     */
    protected LayoutBrandCollectionFollowBinding(final android.b.d_2 bindingComponent, final View mRoot, final int localFieldCount, final Button follow, final TextView noOfFollowers, final TextView noOfProdcts) {
        super(bindingComponent, mRoot, localFieldCount);
        this.follow = follow;
        this.noOfFollowers = noOfFollowers;
        this.noOfProdcts = noOfProdcts;
    }

    public static LayoutBrandCollectionFollowBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, e_2.a());
    }

    public static LayoutBrandCollectionFollowBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final android.b.d_2 bindingComponent) {
        return (LayoutBrandCollectionFollowBinding)e_2.a(layoutInflater, R.layout.layout_brand_collection_follow, viewGroup, attachToParent, bindingComponent);
    }

    public static LayoutBrandCollectionFollowBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, e_2.a());
    }

    public static LayoutBrandCollectionFollowBinding inflate(final LayoutInflater layoutInflater, final android.b.d_2 bindingComponent) {
        // Unlike the concrete bindings, the parentless inflate goes through e_2.a with the layout
        // id instead of a tag check in bind.
        return (LayoutBrandCollectionFollowBinding)e_2.a(layoutInflater, R.layout.layout_brand_collection_follow, null, false, bindingComponent);
    }

    public static LayoutBrandCollectionFollowBinding bind(final View view) {
        return bind(view, e_2.a());
    }

    public static LayoutBrandCollectionFollowBinding bind(final View view, final android.b.d_2 bindingComponent) {
        // The cast throws ClassCastException if the result is a binding of another type. A null
        // result passes the cast.
        return (LayoutBrandCollectionFollowBinding)bind(bindingComponent, view, R.layout.layout_brand_collection_follow);
    }
}
