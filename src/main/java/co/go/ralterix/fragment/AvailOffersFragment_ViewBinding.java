/*
 * Connects the offers fragment's fields to views in its layout and sends clicks on the apply
 * button to applyCoupon. The constructor looks up the list, the pagination progress, the overlay
 * and the apply button as required views of the source view. unbind clears those fields and the
 * click listener, and it must run only once.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class AvailOffersFragment_ViewBinding implements Unbinder {
    private co.go.ralterix.fragment.AvailOffersFragment target;

    /**
     * Holds the apply button view so that unbind can remove its click listener.
     */
    private View view2131755609;

    public AvailOffersFragment_ViewBinding(final co.go.ralterix.fragment.AvailOffersFragment target, View source) {
        this.target = target;

        View view;
        target.offerList = Utils.findRequiredViewAsType(source, R.id.offerList, "field 'offerList'", RecyclerView.class);
        target.localProgress = Utils.findRequiredViewAsType(source, R.id.progressbar_pagination, "field 'localProgress'", LinearLayout.class);
        target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
        view = Utils.findRequiredView(source, R.id.button_apply, "field 'apply' and method 'applyCoupon'");
        target.apply = Utils.castView(view, R.id.button_apply, "field 'apply'", Button.class);
        view2131755609 = view;
        // The debouncing listener drops clicks that come in too quickly after one another, so
        // applyCoupon is not triggered repeatedly by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyCoupon();
            }
        });
    }

    @Override
    public void unbind() {
        co.go.ralterix.fragment.AvailOffersFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offerList = null;
        target.localProgress = null;
        target.overlay = null;
        target.apply = null;

        view2131755609.setOnClickListener(null);
        view2131755609 = null;
    }
}
