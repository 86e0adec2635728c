/*
 * Wraps an inflated timeslot selector layout and exposes its fourteen-slot view tree as typed
 * fields, one of which is a nested progress bar binding. The static tables tell mapBindings which
 * view ids and which included layout belong in which slot. The constructor reads the filled array
 * into fields, registers the nested binding and marks everything dirty. Changes reported by the
 * nested binding arrive through onFieldChange and set a bit in mDirtyFlags. The next
 * executeBindings clears the flags and forwards the rebind to the nested binding.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class FragmentTimeslotSelectorBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  public final AppCompatImageView addressImage;
  public final TextView addressTitle;
  public final TextView addressValue;
  public final TextView changeReasonSizeLink;
  public final TextView changeTimeLink;
  public final TextView dayTime;
  /**
   * Bit 0 marks a change reported by the nested progress bar binding and bit 1 is set by
   * invalidateAll; -1 starts with every bit set until the constructor's invalidateAll replaces it
   * with 2.
   */
  private long mDirtyFlags = -1L;
  private final FrameLayout mboundView0;
  public final TextView moreText;
  public final Button proceed;
  public final ProgressBarLayoutBinding progressBarFeed;
  public final AppCompatImageView reasonSizeImage;
  public final TextView reasonSizeInstruction;
  public final TextView reasonSizeText;
  public final AppCompatImageView timeImage;
  
  static
  {
    // Fourteen matches the slot count passed to mapBindings; the include entry says the view in
    // slot 0 holds progress_bar_layout, whose binding goes to slot 1.
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes = includes;
    includes.setIncludes(0, new String[] { "progress_bar_layout" }, new int[] { 1 }, new int[] { R.layout.progress_bar_layout });
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // Maps each view id to its slot in the bindings array, so the slot numbers here must agree
    // with the casts in the constructor or the wrong view gets cast.
    viewsWithIds.put(R.id.reason_size_image, 2);
    sViewsWithIds.put(R.id.reason_size_instruction, 3);
    sViewsWithIds.put(R.id.change_reason_size_link, 4);
    sViewsWithIds.put(R.id.reason_size_text, 5);
    sViewsWithIds.put(R.id.more_text, 6);
    sViewsWithIds.put(R.id.time_image, 7);
    sViewsWithIds.put(R.id.change_time_link, 8);
    sViewsWithIds.put(R.id.day_time, 9);
    sViewsWithIds.put(R.id.address_image, 10);
    sViewsWithIds.put(R.id.address_title, 11);
    sViewsWithIds.put(R.id.address_value, 12);
    sViewsWithIds.put(R.id.proceed, 13);
  }
  
  public FragmentTimeslotSelectorBinding(DataBindingComponent bindingComponent, View view)
  {
    // The 1 is the number of observed local fields; field 0 is the nested progress bar binding,
    // handled in onFieldChange.
    super(bindingComponent, view, 1);
    Object[] bindings = mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
    this.addressImage = ((AppCompatImageView)bindings[10]);
    this.addressTitle = ((TextView)bindings[11]);
    this.addressValue = ((TextView)bindings[12]);
    this.changeReasonSizeLink = ((TextView)bindings[4]);
    this.changeTimeLink = ((TextView)bindings[8]);
    this.dayTime = ((TextView)bindings[9]);
    this.mboundView0 = ((FrameLayout)bindings[0]);
    // Clears the plain tag that bind matched; setRootTag below keeps the binding reachable from
    // the root view under its own key.
    this.mboundView0.setTag(null);
    this.moreText = ((TextView)bindings[6]);
    this.proceed = ((Button)bindings[13]);
    this.progressBarFeed = ((ProgressBarLayoutBinding)bindings[1]);
    // Registers the nested binding as a child so its changes come back through onFieldChange with
    // local field id 0.
    setContainedBinding(this.progressBarFeed);
    this.reasonSizeImage = ((AppCompatImageView)bindings[2]);
    this.reasonSizeInstruction = ((TextView)bindings[3]);
    this.reasonSizeText = ((TextView)bindings[5]);
    this.timeImage = ((AppCompatImageView)bindings[7]);
    setRootTag(view);
    // Sets the flags and schedules a first rebind, so the nested layout is bound even if no change
    // ever arrives.
    invalidateAll();
  }
  
  /**
   * Only field id 0 sets dirty bit 0 and returns true; e.g. with flags at 0, a change on id 0
   * leaves them at 1, so hasPendingBindings reports true. Other ids return false and change
   * nothing.
   */
  private boolean onChangeProgressBarFeed(ProgressBarLayoutBinding binding, int fieldChangeId)
  {
    if (fieldChangeId == 0)
    {
      // Mark the included progress bar layout as changed
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  
  public static FragmentTimeslotSelectorBinding bind(View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentTimeslotSelectorBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // The equals call is made on the literal, so a null tag takes the exception path rather than
    // failing with a null pointer.
    if (!"layout/fragment_timeslot_selector_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentTimeslotSelectorBinding(bindingComponent, view);
  }
  
  public static FragmentTimeslotSelectorBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentTimeslotSelectorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent)
  {
    // Inflates without a parent, so the root's XML layout parameters are not resolved against a
    // container; the overloads below pass root and attachToRoot through.
    return bind(inflater.inflate(R.layout.fragment_timeslot_selector, null, false), bindingComponent);
  }
  
  public static FragmentTimeslotSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentTimeslotSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent)
  {
    return (FragmentTimeslotSelectorBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_timeslot_selector, root, attachToRoot, bindingComponent);
  }
  
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Reads and resets the flags under the lock, so a change flagged while the rebind runs lands
      // in fresh bits rather than being wiped afterwards.
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Forwarding to the nested binding is the whole rebind here.
    executeBindingsOn(this.progressBarFeed);
  }
  
  public boolean hasPendingBindings()
  {
    // Pending if this binding's own flags are set; otherwise the answer comes from the nested
    // binding, so a change queued only there still counts.
    boolean pending = true;
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return pending;
      }
    }
    if (!this.progressBarFeed.hasPendingBindings()) {
      pending = false;
    }
    return pending;
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Overwrites rather than ORs, so bit 0 from an earlier child change is replaced; e.g. flags
      // 1 become 2. The nested binding is invalidated too because its flags are kept separately.
      this.mDirtyFlags = 2L;
    }
    this.progressBarFeed.invalidateAll();
    requestRebind();
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Only local field 0, the nested progress bar binding, is observed; any other id reports no
    // change.
    switch (localFieldId)
    {
    case 0:
      return onChangeProgressBarFeed((ProgressBarLayoutBinding)object, fieldId);
    default:
      return false;
    }
  }
  
  /**
   * This binding keeps no variables, so every id and value is accepted and ignored.
   */
  public boolean setVariable(int variableId, Object value)
  {
    return true;
  }
}
