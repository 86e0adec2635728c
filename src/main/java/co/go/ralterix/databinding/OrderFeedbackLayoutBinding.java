/*
 * Gives typed, final references to the views of the order_feedback_layout resource: a title bar
 * with back icon, a scroll view holding a header, five rating icons, a reason panel with a list
 * and submit button, two progress views and a contact text. Callers obtain an instance through the
 * inflate or bind factories, which both end in the constructor. The constructor resolves all
 * nineteen child views in one tree walk, then marks the binding dirty and requests a rebind. The
 * dirty flag is shared between invalidateAll, hasPendingBindings and executeBindings and is read
 * and written only under the instance lock. No variables are accepted for storage and no view
 * values are set by a rebind.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class OrderFeedbackLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of the puts below, not the order of the fields; slot 0 is left
     * for the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView actionbarTitle;
    public final AppCompatImageView back;
    public final AppCompatImageView bigIcon;
    public final TextView careEmail;
    public final CircularProgressView circularProgressView;
    public final CircularProgressView circularProgressViewFixed;
    /**
     * -1 means not yet bound, 1 means invalidated, 0 means bound; only 0 makes hasPendingBindings
     * return false.
     */
    private long mDirtyFlags = -1;
    public final TextView header;
    public final TextView headerSubtitle;
    /**
     * The root LinearLayout is kept private; outside code reaches it through the base class root
     * rather than a field.
     */
    private final LinearLayout mboundView0;
    public final TextView ouch;
    public final AppCompatImageView rate1;
    public final AppCompatImageView rate2;
    public final AppCompatImageView rate3;
    public final AppCompatImageView rate4;
    public final AppCompatImageView rate5;
    public final RelativeLayout ratingPanel;
    public final RecyclerView reasonList;
    public final LinearLayout reasonPanel;
    public final NestedScrollView scrollView;
    public final Button submitRating;

    static {
        // Changing these slot numbers requires changing the matching index in the constructor,
        // since both sides must agree; rate1 to rate5 take slots 8 to 12 in order.
        sViewsWithIds.put(R.id.actionbar_title, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.big_icon, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.header_subtitle, 6);
        sViewsWithIds.put(R.id.rating_panel, 7);
        sViewsWithIds.put(R.id.rate1, 8);
        sViewsWithIds.put(R.id.rate2, 9);
        sViewsWithIds.put(R.id.rate3, 10);
        sViewsWithIds.put(R.id.rate4, 11);
        sViewsWithIds.put(R.id.rate5, 12);
        sViewsWithIds.put(R.id.reason_panel, 13);
        sViewsWithIds.put(R.id.ouch, 14);
        sViewsWithIds.put(R.id.reason_list, 15);
        sViewsWithIds.put(R.id.submit_rating, 16);
        sViewsWithIds.put(R.id.circular_progress_view_fixed, 17);
        sViewsWithIds.put(R.id.care_email, 18);
        sViewsWithIds.put(R.id.circular_progress_view, 19);
    }

    public OrderFeedbackLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 20 slots: the root at 0 plus nineteen mapped ids at 1 through 19; for example careEmail
        // reads slot 18 because its id was put with 18 above.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.actionbarTitle = (TextView) bindings[1];
        this.back = (AppCompatImageView) bindings[2];
        this.bigIcon = (AppCompatImageView) bindings[4];
        this.careEmail = (TextView) bindings[18];
        this.circularProgressView = (CircularProgressView) bindings[19];
        this.circularProgressViewFixed = (CircularProgressView) bindings[17];
        this.header = (TextView) bindings[5];
        this.headerSubtitle = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root, so a second bind on this view would no
        // longer match and would throw.
        this.mboundView0.setTag(null);
        this.ouch = (TextView) bindings[14];
        this.rate1 = (AppCompatImageView) bindings[8];
        this.rate2 = (AppCompatImageView) bindings[9];
        this.rate3 = (AppCompatImageView) bindings[10];
        this.rate4 = (AppCompatImageView) bindings[11];
        this.rate5 = (AppCompatImageView) bindings[12];
        this.ratingPanel = (RelativeLayout) bindings[7];
        this.reasonList = (RecyclerView) bindings[15];
        this.reasonPanel = (LinearLayout) bindings[13];
        this.scrollView = (NestedScrollView) bindings[3];
        this.submitRating = (Button) bindings[16];
        // Stores this binding on the root view for later lookup; it runs after the root tag is
        // cleared and before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write from interleaving with the reset in executeBindings.
            this.mDirtyFlags = 1;
        }
        // Asks for a rebind instead of binding now; the flag set above is what that pass consumes.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Defaults to pending so only an exact 0 read under the lock reports nothing to do.
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value but keeps none of them.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Consumes the pending work by zeroing the flag under the lock; no view is updated.
            this.mDirtyFlags = 0;
        }
    }

    public static OrderFeedbackLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderFeedbackLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderFeedbackLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.order_feedback_layout, root, attachToRoot, bindingComponent);
    }

    public static OrderFeedbackLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderFeedbackLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent with attach false inflates a detached tree, which bind then checks by tag.
        return bind(inflater.inflate(R.layout.order_feedback_layout, null, false), bindingComponent);
    }

    public static OrderFeedbackLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OrderFeedbackLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this exact string; a null tag also fails, since equals on a non-null
        // string returns false for null.
        if ("layout/order_feedback_layout_0".equals(view.getTag())) {
            return new OrderFeedbackLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
