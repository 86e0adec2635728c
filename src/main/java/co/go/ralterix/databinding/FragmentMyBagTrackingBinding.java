/*
 * Gives typed access to the eight id-tagged views of the fragment_my_bag_tracking layout, among
 * them a RecyclerView and a CircularProgressView, and keeps its LinearLayout root in a private
 * field. Construction maps the tree once into a nine-slot array and casts each slot to its field.
 * The layout has no variables, so rebinding only sets and clears a single dirty bit. Obtain it
 * from an inflate overload or from bind, which rejects any root that lacks this layout's tag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentMyBagTrackingBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the id-tagged views to slots 1 through 8; the root is not listed and takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bag_message, 1);
        sViewsWithIds.put(R.id.fofa_message_image, 2);
        sViewsWithIds.put(R.id.delivery_slot, 3);
        sViewsWithIds.put(R.id.dp_details, 4);
        sViewsWithIds.put(R.id.tracking_number, 5);
        sViewsWithIds.put(R.id.report_issue_linear_view, 6);
        sViewsWithIds.put(R.id.tracking_details_list, 7);
        sViewsWithIds.put(R.id.circular_progress_view, 8);
    }

    public final LinearLayout bagMessage;
    public final CircularProgressView circularProgressView;
    public final TextView deliverySlot;
    public final TextView dpDetails;
    public final SimpleDraweeView fofaMessageImage;
    public final LinearLayout reportIssueLinearView;
    public final RecyclerView trackingDetailsList;
    public final TextView trackingNumber;
    /**
     * The root is absent from the id table, so it is held privately from slot 0 rather than
     * exposed as a public field.
     */
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentMyBagTrackingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus indices 1 to 8 from the table above; a table index of 9
        // or more would fall outside this array.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bagMessage = (LinearLayout) bindings[1];
        this.circularProgressView = (CircularProgressView) bindings[8];
        this.deliverySlot = (TextView) bindings[3];
        this.dpDetails = (TextView) bindings[4];
        this.fofaMessageImage = (SimpleDraweeView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's marker tag makes a second bind on the same view fail its tag check.
        this.mboundView0.setTag(null);
        this.reportIssueLinearView = (LinearLayout) bindings[6];
        this.trackingDetailsList = (RecyclerView) bindings[7];
        this.trackingNumber = (TextView) bindings[5];
        setRootTag(root);
        // rebind dynamics
        invalidateAll();
    }

    /**
     * Sets the single bit 0x1 and schedules executeBindings through the base class.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the same lock used by invalidateAll; no view is updated, since no
     * expressions exist.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    public static FragmentMyBagTrackingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyBagTrackingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMyBagTrackingBinding)DataBindingUtil.<FragmentMyBagTrackingBinding>inflate(inflater, co.go.ralterix.R.layout.fragment_my_bag_tracking, root, attachToRoot, bindingComponent);
    }
    public static FragmentMyBagTrackingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyBagTrackingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.go.ralterix.R.layout.fragment_my_bag_tracking, null, false), bindingComponent);
    }
    public static FragmentMyBagTrackingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException unless the root's tag equals this layout's marker string, which
     * also rules out a root that was already bound.
     */
    public static FragmentMyBagTrackingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_my_bag_tracking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBagTrackingBinding(bindingComponent, view);
    }
}
