/*
 * Holds references to the views of the fragment_filter layout under a RelativeLayout root. These
 * are two ListViews, a shadow image, a LinearLayout row with reset and apply controls, and a
 * circular progress view. All static inflate and bind methods reach the constructor, which
 * resolves the views once through mapBindings into final fields. No variables or expressions are
 * bound. The dirty flag only records whether a rebind is pending, and executeBindings clears it.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentFilterBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public final Button buttonApplyFilter;
    /**
     * The reset control is typed TextView while apply is a Button. The constructor casts follow
     * these types, so the layout must match them.
     */
    public final TextView buttonResetFilters;
    public final AppCompatImageView buttonShadoww;
    public final LinearLayout buttonsLayoutFixed;
    public final CircularProgressView circularProgressView;
    public final ListView filterName;
    public final ListView filterValues;
    private final RelativeLayout mboundView0;
    /**
     * Begins with every bit set, so the binding is pending until its first pass. Guarded by this
     * object's lock.
     */
    private long mDirtyFlags = -1L;

    static {
        // Assigns slots 1 to 7 to the named views, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_name, 1);
        sViewsWithIds.put(R.id.filter_values, 2);
        sViewsWithIds.put(R.id.button_shadoww, 3);
        sViewsWithIds.put(R.id.buttons_layout_fixed, 4);
        sViewsWithIds.put(R.id.button_reset_filters, 5);
        sViewsWithIds.put(R.id.button_apply_filter, 6);
        sViewsWithIds.put(R.id.circular_progress_view, 7);
    }

    public FragmentFilterBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 8 slots: the root at 0 and the seven named views at 1 to 7.
        Object[] os = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.buttonApplyFilter = (Button) os[6];
        this.buttonResetFilters = (TextView) os[5];
        this.buttonShadoww = (AppCompatImageView) os[3];
        this.buttonsLayoutFixed = (LinearLayout) os[4];
        this.circularProgressView = (CircularProgressView) os[7];
        // Slots 1 and 2 hold the two lists, filterName and then filterValues.
        this.filterName = (ListView) os[1];
        this.filterValues = (ListView) os[2];
        this.mboundView0 = (RelativeLayout) os[0];
        // Removes the root's layout tag once mapping is done.
        this.mboundView0.setTag(null);
        // Records this binding on the root view.
        setRootTag(view);
        // Flags the binding dirty and schedules the first pass.
        this.invalidateAll();
    }

    public static FragmentFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FragmentFilterBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Delegates inflation and binding creation to DataBindingUtil. The cast holds because
        // fragment_filter maps to this class.
        return (FragmentFilterBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_filter, root, attachToRoot, bindingComponent);
    }

    public static FragmentFilterBinding inflate(LayoutInflater inflater) {
        return FragmentFilterBinding.inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFilterBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout params are not applied against a
        // container, then routes the view through bind.
        return FragmentFilterBinding.bind(inflater.inflate(R.layout.fragment_filter, null, false), bindingComponent);
    }

    public static FragmentFilterBinding bind(View view) {
        return FragmentFilterBinding.bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFilterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged exactly for fragment_filter passes. Any other tag, or null, throws a
        // RuntimeException naming the tag it found.
        if (!"layout/fragment_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFilterBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock the other flag methods use.
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending whenever the flag is nonzero.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and drops the value, since the binding declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes are never acted on because no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is all the pass does.
            this.mDirtyFlags = 0L;
        }
    }
}
