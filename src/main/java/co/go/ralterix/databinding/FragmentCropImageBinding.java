/*
 * Binds the image crop layout to typed fields for the crop view, its button row and the cancel and
 * crop buttons. Every path through inflate ends in bind or DataBindingUtil.inflate, which create
 * the binding. The constructor maps the tree once, then marks the binding dirty, so the first
 * scheduled rebind clears the flag. Nothing is evaluated during a rebind, because the layout has
 * no expressions.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import co.go.ralterix.R;

import com.theartofdev.edmodo.cropper.CropImageView;

public class FragmentCropImageBinding extends ViewDataBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Holds four ids in slots 1 to 4, in the order they are put; the root takes slot 0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final CropImageView CropImageView;
  
  public final Button buttonCancel;
  
  public final Button buttonCrop;
  
  public final LinearLayout buttonsLayout;
  
  private final LinearLayout mboundView0;
  
  private long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds.put(R.id.CropImageView, 1);
    sViewsWithIds.put(R.id.buttons_layout, 2);
    sViewsWithIds.put(R.id.button_cancel, 3);
    sViewsWithIds.put(R.id.button_crop, 4);
  }
  
  public FragmentCropImageBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The size 5 is four ids plus the root. CropImageView sits in slot 1, buttons_layout in 2,
    // button_cancel in 3 and button_crop in 4. The casts below depend on those positions.
    Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.CropImageView = (CropImageView)bindings[1];
    this.buttonCancel = (Button)bindings[3];
    this.buttonCrop = (Button)bindings[4];
    this.buttonsLayout = (LinearLayout)bindings[2];
    this.mboundView0 = (LinearLayout)bindings[0];
    // The root LinearLayout stays private, and its marker tag is cleared now that mapping has used
    // it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  /**
   * Reports true from construction until the first executeBindings resets the flag, and again
   * after each invalidateAll.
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
   * Returns true for any id and stores nothing, since there is no variable field to set.
   */
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  public static FragmentCropImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentCropImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
    return (FragmentCropImageBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_crop_image, parent, attachToParent, bindingComponent);
  }
  
  public static FragmentCropImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentCropImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_crop_image, null, false), bindingComponent);
  }
  
  public static FragmentCropImageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentCropImageBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a root tagged with this layout's marker is accepted. Binding a view from another
    // layout, or an untagged one, throws a RuntimeException that names the tag it found.
    if (!"layout/fragment_crop_image_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new FragmentCropImageBinding(bindingComponent, view);
  }
}
