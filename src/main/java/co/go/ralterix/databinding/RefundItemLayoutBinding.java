/*
 * Gives typed access to the twelve views of the refund_item_layout: a header section with title,
 * amount and status texts, and a content section with body texts. It also covers an action area
 * with a payment icon, a circular progress view, a payment mode text and a processing text. The
 * constructor finds all of them in one pass over the layout and fills the public fields from
 * numbered slots. It then clears the root's marker tag and schedules a first rebind. Callers are
 * expected to set text, images and visibility through these fields, because the binding itself has
 * no variables and its rebind only resets the dirty flag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class RefundItemLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 12 in the order the ids are put in, header views first and payment views
     * last; slot 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout actionContainer;
    public final TextView bodyText;
    public final TextView bodyTitle;
    public final CircularProgressView circularProgressView;
    public final RelativeLayout contentSection;
    public final TextView headerAmount;
    public final RelativeLayout headerSection;
    public final TextView headerStatus;
    public final TextView headerTitle;
    private final RelativeLayout mboundView0;
    public final SimpleDraweeView paymentIcon;
    public final TextView paymentMode;
    public final TextView paymentProcessingText;
    /**
     * Nonzero from the start, so a freshly built binding reports pending work until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.header_section, 1);
        sViewsWithIds.put(R.id.header_title, 2);
        sViewsWithIds.put(R.id.header_amount, 3);
        sViewsWithIds.put(R.id.header_status, 4);
        sViewsWithIds.put(R.id.content_section, 5);
        sViewsWithIds.put(R.id.body_title, 6);
        sViewsWithIds.put(R.id.body_text, 7);
        sViewsWithIds.put(R.id.action_container, 8);
        sViewsWithIds.put(R.id.payment_icon, 9);
        sViewsWithIds.put(R.id.circular_progress_view, 10);
        sViewsWithIds.put(R.id.payment_mode, 11);
        sViewsWithIds.put(R.id.payment_processing_text, 12);
    }

    public RefundItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots hold the root plus the twelve mapped ids; adding an id to the map means
        // raising this count to stay in range.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Fields are assigned in name order rather than slot order, so each cast must match the
        // slot set for that id above, here action_container at slot 8.
        this.actionContainer = (RelativeLayout) bindings[8];
        this.bodyText = (TextView) bindings[7];
        this.bodyTitle = (TextView) bindings[6];
        // The progress view comes from an outside library and is typed to that class, so the
        // layout must use that exact view under circular_progress_view.
        this.circularProgressView = (CircularProgressView) bindings[10];
        this.contentSection = (RelativeLayout) bindings[5];
        this.headerAmount = (TextView) bindings[3];
        this.headerSection = (RelativeLayout) bindings[1];
        this.headerStatus = (TextView) bindings[4];
        this.headerTitle = (TextView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's marker tag blocks a second bind on the same view, which would throw.
        this.mboundView0.setTag(null);
        this.paymentIcon = (SimpleDraweeView) bindings[9];
        this.paymentMode = (TextView) bindings[11];
        this.paymentProcessingText = (TextView) bindings[12];
        setRootTag(root);
        // Runs after every field is set, so a scheduled executeBindings never sees an unassigned
        // field.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and keeps nothing, as no variable is declared for this layout.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        // The only work done on a rebind is clearing the flag; the views keep whatever callers
        // last set on them.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static RefundItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RefundItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RefundItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.refund_item_layout, root, attachToRoot, bindingComponent);
    }

    public static RefundItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RefundItemLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false returns a detached view, which bind
        // then wraps.
        return bind(inflater.inflate(R.layout.refund_item_layout, null, false), bindingComponent);
    }

    public static RefundItemLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RefundItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose plain tag equals this marker is wrapped; otherwise the
        // RuntimeException below reports the tag that was found.
        if ("layout/refund_item_layout_0".equals(view.getTag())) {
            return new RefundItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
