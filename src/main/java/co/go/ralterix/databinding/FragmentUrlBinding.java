/*
 * Wraps an inflated URL entry screen and exposes its views as fields: a ScrollView root, a
 * LinearLayout container, three MaterialEditText fields, a login button and a circular progress
 * view. The id table assigns each view a slot among seven, mapBindings fills the array from the
 * view tree, and the constructor casts each slot into its field. Nothing is observed or included,
 * so invalidateAll and executeBindings only set and clear one dirty bit. Callers reach an instance
 * through bind, which checks the root marker tag, or through the inflate overloads.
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
import android.widget.ScrollView;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentUrlBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final MaterialEditText avisUrl;
  public final Button buttonLogin;
  public final CircularProgressView circularProgressView;
  public final MaterialEditText episkeyUrl;
  /**
   * Bit 0 is the only bit in use; -1 sets all bits until the constructor's invalidateAll writes 1.
   */
  private long mDirtyFlags = -1L;
  private final ScrollView mboundView0;
  public final MaterialEditText orbisUrl;
  public final LinearLayout wholeContainer;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // Each id maps to the slot that the constructor casts; changing one side without the other can
    // cast the wrong view or throw ClassCastException.
    viewsWithIds.put(R.id.whole_container, 1);
    sViewsWithIds.put(R.id.avisUrl, 2);
    sViewsWithIds.put(R.id.orbisUrl, 3);
    sViewsWithIds.put(R.id.episkeyUrl, 4);
    sViewsWithIds.put(R.id.button_login, 5);
    sViewsWithIds.put(R.id.circular_progress_view, 6);
  }
  
  public FragmentUrlBinding(DataBindingComponent bindingComponent, View view)
  {
    super(bindingComponent, view, 0);
    // Seven covers the root in slot 0 plus the six mapped ids, up to the highest slot, 6.
    Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
    this.avisUrl = ((MaterialEditText)bindings[2]);
    this.buttonLogin = ((Button)bindings[5]);
    this.circularProgressView = ((CircularProgressView)bindings[6]);
    this.episkeyUrl = ((MaterialEditText)bindings[4]);
    this.mboundView0 = ((ScrollView)bindings[0]);
    // Clears the marker tag that bind matched; setRootTag then stores this binding on the root.
    this.mboundView0.setTag(null);
    this.orbisUrl = ((MaterialEditText)bindings[3]);
    this.wholeContainer = ((LinearLayout)bindings[1]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentUrlBinding bind(View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentUrlBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // Compares from the literal side, so a view with a null tag takes the exception path rather
    // than failing with a null pointer.
    if (!"layout/fragment_url_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentUrlBinding(bindingComponent, view);
  }
  
  public static FragmentUrlBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentUrlBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent)
  {
    // Inflates detached from any parent, so the root's XML layout parameters are not resolved
    // against a container.
    return bind(inflater.inflate(R.layout.fragment_url, null, false), bindingComponent);
  }
  
  public static FragmentUrlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentUrlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
  {
    // When a parent is known, this overload lets the root get layout parameters from it.
    return (FragmentUrlBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_url, root, attachToRoot, bindingComponent);
  }
  
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Taking and clearing the flags under the lock keeps a concurrent invalidateAll from being
      // lost partway through.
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
      // True while bit 0 from invalidateAll has not yet been cleared by executeBindings.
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
      // Sets bit 0 and asks for a rebind.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No fields are observed, so every notification reports no change.
    return false;
  }
  
  public boolean setVariable(int variableId, Object value)
  {
    // Every id is accepted and ignored; this binding stores no variables.
    return true;
  }
}
