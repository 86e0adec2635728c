/*
 * Wraps an inflated layout so callers reach its eight views that carry ids through typed final
 * fields instead of repeated lookups. Every static inflate and bind path ends in the constructor.
 * The constructor runs mapBindings over the view tree, casts each numbered slot to its field, then
 * marks the binding dirty. The only mutable state is mDirtyFlags, guarded by the instance lock:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * writing to any view.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import co.go.ralterix.R;

/**
 * Binding for R.layout.delivery_address_item. It holds the views with ids as public fields and
 * binds no variables.
 */
public class DeliveryAddressItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is always the
     * root, so the ids here take slots 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView address;
    public final LinearLayout addressActions;
    public final TextView addressTitle;
    public final ImageView editAddress;
    public final TextView editAddressText;
    private final LinearLayout mboundView0;
    public final TextView mobileNumber;
    public final RadioButton radio;
    public final TextView removeAddress;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending from the moment it
     * exists.
     */
    private long mDirtyFlags = -1L;

    static {
        // These slot numbers must match the indexes the constructor reads: R.id.radio goes to slot
        // 1, which is then cast to RadioButton.
        sViewsWithIds.put(R.id.radio, 1);
        sViewsWithIds.put(R.id.address_title, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.mobile_number, 4);
        sViewsWithIds.put(R.id.address_actions, 5);
        sViewsWithIds.put(R.id.edit_address, 6);
        sViewsWithIds.put(R.id.edit_address_text, 7);
        sViewsWithIds.put(R.id.remove_address, 8);
    }

    public DeliveryAddressItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields, which is why onFieldChange
        // never has work to do.
        super(bindingComponent, root, 0);
        // The size 9 is the root plus the eight ids registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[3];
        this.addressActions = (LinearLayout) bindings[5];
        this.addressTitle = (TextView) bindings[2];
        this.editAddress = (ImageView) bindings[6];
        this.editAddressText = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has used it, so calling bind again on this
        // same view fails its tag check.
        this.mboundView0.setTag(null);
        this.mobileNumber = (TextView) bindings[4];
        this.radio = (RadioButton) bindings[1];
        this.removeAddress = (TextView) bindings[8];
        // Stores this binding on the root view so the library can hand it back for that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, so calling it never changes the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, so a rebind leaves any text or state that callers set on the
            // public fields.
            mDirtyFlags = 0;
        }
    }

    public static DeliveryAddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DeliveryAddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DeliveryAddressItemBinding) DataBindingUtil.inflate(inflater, R.layout.delivery_address_item, root, attachToRoot, bindingComponent);
    }

    public static DeliveryAddressItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DeliveryAddressItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root gets no layout params from a parent, and then
        // checks its tag through bind.
        return bind(inflater.inflate(R.layout.delivery_address_item, null, false), bindingComponent);
    }

    public static DeliveryAddressItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DeliveryAddressItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this exact tag; a null tag or a view from another layout fails the
        // equals check and throws.
        if (!"layout/delivery_address_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DeliveryAddressItemBinding(bindingComponent, view);
    }
}
