/*
 * Binds a layout whose only mapped view is its root FrameLayout, which is kept privately and
 * exposed through no field. The static methods inflate or accept a view and construct the binding.
 * The constructor maps the tree and marks the binding dirty, and the first rebind just clears that
 * mark.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.go.ralterix.R;

public class FragmentDummyFragmentForMnmTabBinding extends ViewDataBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Null because no child view is looked up by id. mapBindings then has only the tagged root to
   * place.
   */
  private static final SparseIntArray sViewsWithIds = null;
  
  private final FrameLayout mboundView0;
  
  /**
   * Starts with all bits set, so the binding reads as pending until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;
  
  public FragmentDummyFragmentForMnmTabBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // An array of size 1 holds just the root, in slot 0.
    Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.mboundView0 = (FrameLayout)bindings[0];
    // Clears the root's layout marker tag once mapping is done.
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
  
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  /**
   * No expressions are bound, so clearing the flags is all a rebind does.
   */
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  public static FragmentDummyFragmentForMnmTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentDummyFragmentForMnmTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
    return (FragmentDummyFragmentForMnmTabBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_dummy_fragment_for_mnm_tab, parent, attachToParent, bindingComponent);
  }
  
  public static FragmentDummyFragmentForMnmTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentDummyFragmentForMnmTabBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // A null parent leaves the root's layout_ attributes unresolved against any container.
    return bind(inflater.inflate(R.layout.fragment_dummy_fragment_for_mnm_tab, null, false), bindingComponent);
  }
  
  public static FragmentDummyFragmentForMnmTabBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentDummyFragmentForMnmTabBinding bind(View view, DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not this layout's root marker, including an untagged view, by
    // throwing a RuntimeException.
    if (!"layout/fragment_dummy_fragment_for_mnm_tab_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new FragmentDummyFragmentForMnmTabBinding(bindingComponent, view);
  }
}
