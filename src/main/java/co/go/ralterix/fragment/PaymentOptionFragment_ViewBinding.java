/*
 * Binds the RecyclerView with id mRecyclerView from the fragment's view into its field, and clears
 * that field again on unbind.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class PaymentOptionFragment_ViewBinding implements Unbinder {
    private PaymentOptionFragment target;

    public PaymentOptionFragment_ViewBinding(PaymentOptionFragment target, View source) {
        this.target = target;

        // ButterKnife throws here if the view is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PaymentOptionFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
