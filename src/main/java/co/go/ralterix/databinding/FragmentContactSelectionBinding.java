/*
 * Binds the contact selection layout to typed fields: a search field, a list, an invite button, a
 * progress view and an empty-list text. Views reach the constructor through inflate or bind, and
 * the constructor maps them in a single tree walk into fixed array slots. The layout declares no
 * variables or observables, so the invalidate, pending and execute methods only move a dirty flag
 * between 1 and 0.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentContactSelectionBinding extends ViewDataBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * The five ids are put in slots 1 to 5 in the order listed; slot 0 is the root, found by its
   * layout tag rather than by id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final CircularProgressView circularProgressView;
  
  public final RecyclerView contactList;
  
  public final TextView noContactsText;
  
  public final EditText seachContact;
  
  public final Button sendInviteButton;
  
  private final FrameLayout mboundView0;
  
  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to bit 1.
   */
  private long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds.put(R.id.seach_contact, 1);
    sViewsWithIds.put(R.id.contact_list, 2);
    sViewsWithIds.put(R.id.send_invite_button, 3);
    sViewsWithIds.put(R.id.circular_progress_view, 4);
    sViewsWithIds.put(R.id.no_contacts_text, 5);
  }
  
  public FragmentContactSelectionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The 6 slots are the root plus five ids. For example, seach_contact maps to slot 1 and must
    // be an EditText for the cast below to succeed.
    Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.circularProgressView = (CircularProgressView)bindings[4];
    this.contactList = (RecyclerView)bindings[2];
    this.mboundView0 = (FrameLayout)bindings[0];
    // The root FrameLayout is kept privately and its layout marker tag is cleared once mapping is
    // done.
    this.mboundView0.setTag(null);
    this.noContactsText = (TextView)bindings[5];
    this.seachContact = (EditText)bindings[1];
    this.sendInviteButton = (Button)bindings[3];
    setRootTag(root);
    invalidateAll();
  }
  
  /**
   * Sets the flag under the instance lock, then calls requestRebind outside it. That call
   * schedules executeBindings instead of running it here.
   */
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
  
  /**
   * Returns false for every field, so no observed change ever marks this binding dirty.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  public static FragmentContactSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentContactSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
    return (FragmentContactSelectionBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_contact_selection, parent, attachToParent, bindingComponent);
  }
  
  public static FragmentContactSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentContactSelectionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // With a null parent, the root's layout_ attributes are not resolved against any container
    // before binding.
    return bind(inflater.inflate(R.layout.fragment_contact_selection, null, false), bindingComponent);
  }
  
  public static FragmentContactSelectionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentContactSelectionBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/fragment_contact_selection_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new FragmentContactSelectionBinding(bindingComponent, view);
  }
}
