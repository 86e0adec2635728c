/*
 * Binds CVVFragment's five views by id and wires a main_container click to focusEditText. The
 * listener is a DebouncingOnClickListener, so quick repeated taps count once. The class implements
 * Unbinder itself, so unbind clears only these fields and the one listener, with no parent binding
 * to call. Calling unbind a second time throws IllegalStateException.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class CVVFragment_ViewBinding implements Unbinder {
    private CVVFragment target;

    /**
     * Kept only so that unbind can detach the click listener from main_container.
     */
    private View view2131755656;

    public CVVFragment_ViewBinding(final CVVFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field when its id is missing from
        // the layout.
        target.cvv = Utils.findRequiredViewAsType(source, R.id.cvv, "field 'cvv'", EditText.class);
        target.indicators = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicators'", ViewGroup.class);
        target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
        target.cardLogo = Utils.findRequiredViewAsType(source, R.id.card_logo, "field 'cardLogo'", ImageView.class);
        target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_container, "method 'focusEditText'");
        view2131755656 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusEditText();
            }
        });
    }

    @Override
    public void unbind() {
        CVVFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvv = null;
        target.indicators = null;
        target.cardName = null;
        target.cardLogo = null;
        target.cardNo = null;

        view2131755656.setOnClickListener(null);
        view2131755656 = null;
    }
}
