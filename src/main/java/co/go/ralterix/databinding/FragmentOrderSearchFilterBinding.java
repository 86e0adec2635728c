/*
 * Exposes the views of fragment_order_search_filter as public final fields: ten id-bearing
 * children, plus a private LinearLayout root. bind or an inflate overload confirms the root tag.
 * The constructor then walks the tree with mapBindings into an 11-slot array, assigns each slot to
 * its field and schedules a pass. There are no variables or observed fields, so mDirtyFlags
 * carries only the invalidate bit. invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it, each under the binding's lock.
 */
package co.go.ralterix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentOrderSearchFilterBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so sIncludes stays null.
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings places the root at 0; the ten ids fill slots
        // 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.go.ralterix.R.id.back, 1);
        sViewsWithIds.put(co.go.ralterix.R.id.search_edit_text, 2);
        sViewsWithIds.put(co.go.ralterix.R.id.cross, 3);
        sViewsWithIds.put(co.go.ralterix.R.id.search_icon, 4);
        sViewsWithIds.put(co.go.ralterix.R.id.order_filters_layout, 5);
        sViewsWithIds.put(co.go.ralterix.R.id.suggestions, 6);
        sViewsWithIds.put(co.go.ralterix.R.id.circular_progress_view, 7);
        sViewsWithIds.put(co.go.ralterix.R.id.buttons_layout_fixed, 8);
        sViewsWithIds.put(co.go.ralterix.R.id.button_reset_filters, 9);
        sViewsWithIds.put(co.go.ralterix.R.id.button_apply_filter, 10);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatImageView back;
    @android.support.annotation.NonNull
    public final android.widget.Button buttonApplyFilter;
    @android.support.annotation.NonNull
    public final android.widget.TextView buttonResetFilters;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout buttonsLayoutFixed;
    @android.support.annotation.NonNull
    public final com.github.rahatarmanahmed.cpv.CircularProgressView circularProgressView;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatImageView cross;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout orderFiltersLayout;
    @android.support.annotation.NonNull
    public final android.widget.EditText searchEditText;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatImageView searchIcon;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView suggestions;

    public FragmentOrderSearchFilterBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The trailing 0 means no local fields are watched.
        super(bindingComponent, root, 0);
        // Example: search_edit_text was registered at slot 2, so bindings[2] is cast to EditText
        // and stored as searchEditText.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.back = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.buttonApplyFilter = (android.widget.Button) bindings[10];
        this.buttonResetFilters = (android.widget.TextView) bindings[9];
        this.buttonsLayoutFixed = (android.widget.LinearLayout) bindings[8];
        this.circularProgressView = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[7];
        this.cross = (android.support.v7.widget.AppCompatImageView) bindings[3];
        // Unlike the child views, the root holds the tag that bind tested, and clearing it makes a
        // second bind on this view throw.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderFiltersLayout = (android.widget.LinearLayout) bindings[5];
        this.searchEditText = (android.widget.EditText) bindings[2];
        this.searchIcon = (android.support.v7.widget.AppCompatImageView) bindings[4];
        this.suggestions = (android.support.v7.widget.RecyclerView) bindings[6];
        // Links the root view back to this binding instance.
        setRootTag(root);
        // Puts the binding into its pending state and asks for the first pass once every field is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass runs, because the field starts as all ones and
            // invalidateAll leaves 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {

        // This layout has no variable ids; the call stores nothing and reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor reserved no field ids.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock keeps a request made during the pass for the
        // next one; the pass has no views to update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static FragmentOrderSearchFilterBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentOrderSearchFilterBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true, and
        // returns the binding for the layout's root.
        return (FragmentOrderSearchFilterBinding) android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.fragment_order_search_filter, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentOrderSearchFilterBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentOrderSearchFilterBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing a null parent skips parent layout params; the tag check in bind still runs.
        return bind(inflater.inflate(co.go.ralterix.R.layout.fragment_order_search_filter, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentOrderSearchFilterBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentOrderSearchFilterBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a view from another layout or one already bound here, with the actual tag in
        // the message.
        if (!"layout/fragment_order_search_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderSearchFilterBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
