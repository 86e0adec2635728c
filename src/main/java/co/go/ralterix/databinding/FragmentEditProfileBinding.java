/*
 * Binds the edit-profile layout to typed fields for the picture area, the name, email and phone
 * inputs, the gender radio group, the cancel and save buttons, the change links and a progress
 * view. A view arrives through inflate or bind. The constructor finds all eighteen children and
 * the root in one mapBindings pass and casts each slot to its field type. The layout has no
 * variables or observables, so the remaining overrides only keep the dirty flag in step with the
 * ViewDataBinding rebind cycle.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentEditProfileBinding extends ViewDataBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Eighteen ids fill slots 1 to 18 in put order, from dp_layout to change_password_link; slot 0
   * stays for the tagged root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final LinearLayout buttonsLayout;
  
  public final Button cancelButton;
  
  public final TextView changeDpLink;
  
  public final TextView changePasswordLink;
  
  public final CircularProgressView circularProgressView;
  
  public final SimpleDraweeView dp;
  
  public final AppCompatImageView dpBlur;
  
  public final RelativeLayout dpLayout;
  
  public final MaterialEditText emailId;
  
  /**
   * Typed as a plain View, so any view class under empty_space passes the cast.
   */
  public final View emptySpace;
  
  public final RadioButton female;
  
  public final MaterialEditText firstName;
  
  public final RadioGroup genderSelector;
  
  public final MaterialEditText lastName;
  
  public final RadioButton male;
  
  private final LinearLayout mboundView0;
  
  public final LinearLayout nameLayout;
  
  public final MaterialEditText phoneNo;
  
  public final Button saveChangesButton;
  
  /**
   * Starts with every bit set, so the binding is pending before the constructor's invalidateAll
   * narrows it to bit 1.
   */
  private long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds.put(R.id.dp_layout, 1);
    sViewsWithIds.put(R.id.dp_blur, 2);
    sViewsWithIds.put(R.id.empty_space, 3);
    sViewsWithIds.put(R.id.dp, 4);
    sViewsWithIds.put(R.id.change_dp_link, 5);
    sViewsWithIds.put(R.id.name_layout, 6);
    sViewsWithIds.put(R.id.first_name, 7);
    sViewsWithIds.put(R.id.last_name, 8);
    sViewsWithIds.put(R.id.email_id, 9);
    sViewsWithIds.put(R.id.phone_no, 10);
    sViewsWithIds.put(R.id.gender_selector, 11);
    sViewsWithIds.put(R.id.female, 12);
    sViewsWithIds.put(R.id.male, 13);
    sViewsWithIds.put(R.id.buttons_layout, 14);
    sViewsWithIds.put(R.id.cancel_button, 15);
    sViewsWithIds.put(R.id.save_changes_button, 16);
    sViewsWithIds.put(R.id.circular_progress_view, 17);
    sViewsWithIds.put(R.id.change_password_link, 18);
  }
  
  public FragmentEditProfileBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The size 19 is eighteen ids plus the root. Slots follow the put order, not the field order
    // here. For example, change_password_link was put last and is read from slot 18, and
    // gender_selector from slot 11 as a RadioGroup. Reordering the puts requires matching index
    // changes below, or a cast throws ClassCastException.
    Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
    this.buttonsLayout = (LinearLayout)bindings[14];
    this.cancelButton = (Button)bindings[15];
    this.changeDpLink = (TextView)bindings[5];
    this.changePasswordLink = (TextView)bindings[18];
    this.circularProgressView = (CircularProgressView)bindings[17];
    this.dp = (SimpleDraweeView)bindings[4];
    this.dpBlur = (AppCompatImageView)bindings[2];
    this.dpLayout = (RelativeLayout)bindings[1];
    this.emailId = (MaterialEditText)bindings[9];
    this.emptySpace = (View)bindings[3];
    this.female = (RadioButton)bindings[12];
    this.firstName = (MaterialEditText)bindings[7];
    this.genderSelector = (RadioGroup)bindings[11];
    this.lastName = (MaterialEditText)bindings[8];
    this.male = (RadioButton)bindings[13];
    this.mboundView0 = (LinearLayout)bindings[0];
    // The root LinearLayout stays private, and its marker tag is cleared after mapping.
    this.mboundView0.setTag(null);
    this.nameLayout = (LinearLayout)bindings[6];
    this.phoneNo = (MaterialEditText)bindings[10];
    this.saveChangesButton = (Button)bindings[16];
    setRootTag(root);
    invalidateAll();
  }
  
  /**
   * Marks the single flag bit under the lock, then requestRebind schedules executeBindings rather
   * than running it at once.
   */
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  /**
   * True from construction, and after each invalidateAll, until executeBindings resets the flag to
   * zero.
   */
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean pending;
      if (this.mDirtyFlags != 0L) {
        pending = true;
      } else {
        pending = false;
      } 
      return pending;
    } 
  }
  
  /**
   * Accepts any variable id and returns true without storing anything, since no variable field
   * exists.
   */
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
  
  /**
   * Returns false for every field, so only invalidateAll marks this binding dirty.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  /**
   * With nothing to evaluate, a rebind only clears the flags under the same lock.
   */
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  public static FragmentEditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentEditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
    return (FragmentEditProfileBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, parent, attachToParent, bindingComponent);
  }
  
  public static FragmentEditProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentEditProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, then reaches the constructor through the same tag
    // check as bind.
    return bind(inflater.inflate(R.layout.fragment_edit_profile, null, false), bindingComponent);
  }
  
  public static FragmentEditProfileBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentEditProfileBinding bind(View view, DataBindingComponent bindingComponent) {
    // A view without this layout's root marker, including one with no tag, makes bind throw a
    // RuntimeException that names the tag it found.
    if (!"layout/fragment_edit_profile_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new FragmentEditProfileBinding(bindingComponent, view);
  }
}
