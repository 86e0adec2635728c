/*
 * Wraps an inflated wishlist layout: a FrameLayout root, an inner LinearLayout holding an included
 * progress_bar_with_text_layout, a TwoWayView list and a circular progress view. The include table
 * places the nested binding in slot 2 inside slot 1, and the id table places the other views in
 * slots 3 and 4. The constructor casts the filled array into fields and registers the nested
 * binding. Changes from the nested binding set bit 0 of mDirtyFlags through onFieldChange, and
 * executeBindings clears the flags and forwards the rebind to it.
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
import android.widget.LinearLayout;

import co.go.ralterix.R;
import co.go.ralterix.twowayview.TwoWayView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentWishlistInProfileBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  public final CircularProgressView circularProgressView;
  /**
   * Bit 0 records a nested binding change and bit 1 is set by invalidateAll; -1 sets every bit
   * until the constructor replaces it with 2.
   */
  private long mDirtyFlags = -1L;
  private final FrameLayout mboundView0;
  private final LinearLayout mboundView1;
  public final ProgressBarWithTextLayoutBinding progressFeedsLoading;
  public final TwoWayView wishList;
  
  static
  {
    // Five slots: the root is 0, the LinearLayout holding the include is 1, the nested binding is
    // 2, then the list is 3 and the progress view is 4.
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes = includes;
    includes.setIncludes(1, new String[] { "progress_bar_with_text_layout" }, new int[] { 2 }, new int[] { R.layout.progress_bar_with_text_layout });
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.wishList, 3);
    sViewsWithIds.put(R.id.circular_progress_view, 4);
  }
  
  public FragmentWishlistInProfileBinding(DataBindingComponent bindingComponent, View view)
  {
    // The 1 declares one observed local field, id 0, which is the nested binding.
    super(bindingComponent, view, 1);
    Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
    this.circularProgressView = ((CircularProgressView)bindings[4]);
    this.mboundView0 = ((FrameLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((LinearLayout)bindings[1]);
    // Both containers have their plain tags cleared once mapped; setRootTag then stores the
    // binding on the root.
    this.mboundView1.setTag(null);
    this.progressFeedsLoading = ((ProgressBarWithTextLayoutBinding)bindings[2]);
    // Registers the nested binding as a child so its changes reach onFieldChange as local field 0.
    setContainedBinding(this.progressFeedsLoading);
    this.wishList = ((TwoWayView)bindings[3]);
    setRootTag(view);
    invalidateAll();
  }
  
  /**
   * Only field id 0 flags a change: flags 2 become 3 and true is returned. Any other id returns
   * false without touching the flags.
   */
  private boolean onChangeProgressFeedsLoading(ProgressBarWithTextLayoutBinding binding, int fieldChangeId)
  {
    if (fieldChangeId == 0)
    {
      // Mark the included loading layout as changed
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  
  public static FragmentWishlistInProfileBinding bind(View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentWishlistInProfileBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // A view lacking this layout's marker tag, including a null tag, throws before any mapping is
    // done.
    if (!"layout/fragment_wishlist_in_profile_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentWishlistInProfileBinding(bindingComponent, view);
  }
  
  public static FragmentWishlistInProfileBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentWishlistInProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent)
  {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against a
    // container.
    return bind(inflater.inflate(R.layout.fragment_wishlist_in_profile, null, false), bindingComponent);
  }
  
  public static FragmentWishlistInProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentWishlistInProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
  {
    return (FragmentWishlistInProfileBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_wishlist_in_profile, root, attachToRoot, bindingComponent);
  }
  
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Reads and clears under the lock, so a nested change flagged while the rebind runs sets
      // fresh bits.
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Rebinding the nested layout is the only work done here.
    executeBindingsOn(this.progressFeedsLoading);
  }
  
  public boolean hasPendingBindings()
  {
    // Own dirty bits answer true at once; otherwise the result depends on the nested binding, so
    // work queued only there still counts.
    boolean pending = true;
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return pending;
      }
    }
    if (!this.progressFeedsLoading.hasPendingBindings()) {
      pending = false;
    }
    return pending;
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces any earlier bit 0 with bit 1, then invalidates the nested binding, whose flags
      // are separate, before scheduling one rebind.
      this.mDirtyFlags = 2L;
    }
    this.progressFeedsLoading.invalidateAll();
    requestRebind();
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Local field 0 is the only one observed; any other id reports no change.
    switch (localFieldId)
    {
    case 0:
      return onChangeProgressFeedsLoading((ProgressBarWithTextLayoutBinding)object, fieldId);
    default:
      return false;
    }
  }
  
  public boolean setVariable(int variableId, Object value)
  {
    // No variables live on this binding, so each id and value is accepted and ignored.
    return true;
  }
}
