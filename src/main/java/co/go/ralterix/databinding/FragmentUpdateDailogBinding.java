/*
 * Wraps an inflated update dialog layout, with a LinearLayout root, a header text and an update
 * button, and exposes those views as fields. mapBindings fills three slots using the id-to-slot
 * table, and the constructor reads them out. With no observed fields and no includes, the dirty
 * flags change only through invalidateAll and executeBindings. bind checks the root's marker tag
 * before building the object.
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
import android.widget.TextView;

import co.go.ralterix.R;

public class FragmentUpdateDailogBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final TextView headerText;
  /**
   * Only bit 0 is used, set by invalidateAll; -1 sets every bit until the constructor's
   * invalidateAll replaces it with 1.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;
  public final Button updateButton;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // Slot numbers here must match the casts in the constructor; slot 0 is the root and needs no
    // entry.
    viewsWithIds.put(R.id.header_text, 1);
    sViewsWithIds.put(R.id.update_button, 2);
  }
  
  public FragmentUpdateDailogBinding(DataBindingComponent bindingComponent, View view)
  {
    // The 0 means no local fields are observed, which is why onFieldChange has no cases.
    super(bindingComponent, view, 0);
    Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
    this.headerText = ((TextView)bindings[1]);
    this.mboundView0 = ((LinearLayout)bindings[0]);
    // Clears the plain tag that bind matched; setRootTag below keeps the binding reachable from
    // the root view.
    this.mboundView0.setTag(null);
    this.updateButton = ((Button)bindings[2]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentUpdateDailogBinding bind(View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentUpdateDailogBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // The equals call is made on the literal, so a null tag gives false and the exception instead
    // of a null pointer failure.
    if (!"layout/fragment_update_dailog_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentUpdateDailogBinding(bindingComponent, view);
  }
  
  public static FragmentUpdateDailogBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentUpdateDailogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent)
  {
    return bind(inflater.inflate(R.layout.fragment_update_dailog, null, false), bindingComponent);
  }
  
  public static FragmentUpdateDailogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentUpdateDailogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
  {
    return (FragmentUpdateDailogBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_update_dailog, root, attachToRoot, bindingComponent);
  }
  
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Clearing the flags is the entire rebind, so afterwards hasPendingBindings returns false
      // until invalidateAll runs again.
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      boolean pending;
      // Pending simply means that some dirty bit is still set.
      if (this.mDirtyFlags != 0L) {
        pending = true;
      } else {
        pending = false;
      }
      return pending;
    }
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Sets bit 0, and requestRebind schedules the executeBindings call that clears it.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  public boolean setVariable(int variableId, Object value)
  {
    // Accepts and ignores every id and value, since this binding holds no variables.
    return true;
  }
}
