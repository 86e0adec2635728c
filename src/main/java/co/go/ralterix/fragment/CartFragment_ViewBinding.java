/*
 * Binds CartFragment's mRecyclerView to cart_list after the FeedFragment binding runs, so this is
 * the view the field holds afterwards. unbind clears that field and then hands over to the
 * parent's unbind.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import co.go.ralterix.R;

public class CartFragment_ViewBinding extends FeedFragment_ViewBinding {
    private CartFragment target;

    public CartFragment_ViewBinding(CartFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
