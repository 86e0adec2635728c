/*
 * Wraps the new-address form, whose views are an address-type radio group, text fields for name,
 * email, address, area, locality and pincode, a pincode city label and suggestion list, a store
 * code label and a spinner of codes, a submit button and a progress view. The bind factory and the
 * parentless inflate reach the constructor directly, and the parent-aware inflate uses
 * DataBindingUtil. The constructor maps nineteen slots, keeps each typed view and queues a pass
 * through invalidateAll. The mobile number field is the one view the pass writes to:
 * executeBindings copies and clears the dirty flags under the instance lock, and when bit 0x1 was
 * set it sets the field's right drawable. So the drawable appears on the first pass after
 * construction and again after each invalidateAll.
 */
package co.go.ralterix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

public class FragmentAddNewAddressMaterialBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        // Id-mapped slots start at 2 because slot 1 belongs to the mobile number field, which
        // mapBindings finds through its binding tag rather than through an id.
        sViewsWithIds.put(R.id.form_container, 2);
        sViewsWithIds.put(R.id.address_type, 3);
        sViewsWithIds.put(R.id.office, 4);
        sViewsWithIds.put(R.id.home, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.email, 7);
        sViewsWithIds.put(R.id.address, 8);
        sViewsWithIds.put(R.id.area, 9);
        sViewsWithIds.put(R.id.locality, 10);
        sViewsWithIds.put(R.id.pincode, 11);
        sViewsWithIds.put(R.id.pinCodeCity, 12);
        sViewsWithIds.put(R.id.pincode_list, 13);
        sViewsWithIds.put(R.id.store_code, 14);
        sViewsWithIds.put(R.id.store_emp_codes, 15);
        sViewsWithIds.put(R.id.bottom_container, 16);
        sViewsWithIds.put(R.id.button_submit, 17);
        sViewsWithIds.put(R.id.circular_progress_view, 18);
    }
    // views
    public final co.go.ralterix.helper.MaterialEditText address;
    public final android.widget.RadioGroup addressType;
    public final co.go.ralterix.helper.MaterialEditText area;
    public final android.widget.LinearLayout bottomContainer;
    public final android.widget.Button buttonSubmit;
    public final com.github.rahatarmanahmed.cpv.CircularProgressView circularProgressView;
    public final co.go.ralterix.helper.MaterialEditText email;
    public final android.widget.ScrollView formContainer;
    public final android.widget.RadioButton home;
    public final co.go.ralterix.helper.MaterialEditText locality;
    private final android.widget.FrameLayout mboundView0;
    public final co.go.ralterix.helper.MaterialEditText mobileNumber;
    public final co.go.ralterix.helper.MaterialEditText name;
    public final android.widget.RadioButton office;
    public final android.widget.TextView pinCodeCity;
    public final co.go.ralterix.helper.MaterialEditText pincode;
    public final android.support.v7.widget.RecyclerView pincodeList;
    public final android.widget.TextView storeCode;
    public final android.widget.Spinner storeEmpCodes;

    private long mDirtyFlags = -1L;
    public FragmentAddNewAddressMaterialBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 19 is the root, the tagged mobile field and the seventeen id-mapped views in
        // slots 2 to 18, and each cast below must match the view in its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.address = (co.go.ralterix.helper.MaterialEditText) bindings[8];
        this.addressType = (android.widget.RadioGroup) bindings[3];
        this.area = (co.go.ralterix.helper.MaterialEditText) bindings[9];
        this.bottomContainer = (android.widget.LinearLayout) bindings[16];
        this.buttonSubmit = (android.widget.Button) bindings[17];
        this.circularProgressView = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[18];
        this.email = (co.go.ralterix.helper.MaterialEditText) bindings[7];
        this.formContainer = (android.widget.ScrollView) bindings[2];
        this.home = (android.widget.RadioButton) bindings[5];
        this.locality = (co.go.ralterix.helper.MaterialEditText) bindings[10];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileNumber = (co.go.ralterix.helper.MaterialEditText) bindings[1];
        // Clears the binding tag on the mobile field once it has been found, and the field object
        // stays in the mobileNumber field for executeBindings.
        this.mobileNumber.setTag(null);
        this.name = (co.go.ralterix.helper.MaterialEditText) bindings[6];
        this.office = (android.widget.RadioButton) bindings[4];
        this.pinCodeCity = (android.widget.TextView) bindings[12];
        this.pincode = (co.go.ralterix.helper.MaterialEditText) bindings[11];
        this.pincodeList = (android.support.v7.widget.RecyclerView) bindings[13];
        this.storeCode = (android.widget.TextView) bindings[14];
        this.storeEmpCodes = (android.widget.Spinner) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit that executeBindings tests, so any invalidation makes the
                // next pass set the drawable again.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then zeroes the flags under the lock, so an invalidateAll that arrives
            // during the drawable update sets a fresh bit and requests another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True on the first pass, where the constructor's invalidateAll left the value 0x1, and on
        // any pass that follows a later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // binds the search drawable to the mobile number field
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mobileNumber, getDrawableFromResource(this.mobileNumber, R.drawable.search));
        }
    }

    public static FragmentAddNewAddressMaterialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates under the given parent, so the root's size attributes resolve
     * against it whether or not attachToRoot adds the view.
     */
    public static FragmentAddNewAddressMaterialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAddNewAddressMaterialBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_add_new_address_material, root, attachToRoot, bindingComponent);
    }
    public static FragmentAddNewAddressMaterialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddNewAddressMaterialBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with no parent drops the root's layout parameters, and bind then checks the
        // tag before the nineteen-slot constructor runs.
        return bind(inflater.inflate(R.layout.fragment_add_new_address_material, null, false), bindingComponent);
    }
    public static FragmentAddNewAddressMaterialBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddNewAddressMaterialBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag, so a view from any other layout
        // fails here instead of at a cast.
        if (!"layout/fragment_add_new_address_material_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddNewAddressMaterialBinding(bindingComponent, view);
    }
}
