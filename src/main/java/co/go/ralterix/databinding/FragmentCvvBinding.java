/*
 * Binds the CVV entry layout to typed fields: the card logo, name and number, the CVV input, an
 * indicator, a main container and a progress view. The constructor is the single place views are
 * looked up, by one mapBindings pass over the tree, and every inflate or bind path leads there.
 * The layout declares no variables, so invalidateAll, hasPendingBindings and executeBindings only
 * set, read and clear one dirty flag under the instance lock.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentCvvBinding extends ViewDataBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Seven ids fill slots 1 to 7 in the order they are put, starting with main_container; slot 0
   * holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final AppCompatImageView cardLogo;
  
  public final TextView cardName;
  
  public final TextView cardNumber;
  
  public final CircularProgressView circularProgressView;
  
  public final EditText cvv;
  
  public final LinearLayout indicator;
  
  public final LinearLayout mainContainer;
  
  private final FrameLayout mboundView0;
  
  private long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds.put(R.id.main_container, 1);
    sViewsWithIds.put(R.id.cvv, 2);
    sViewsWithIds.put(R.id.card_logo, 3);
    sViewsWithIds.put(R.id.card_name, 4);
    sViewsWithIds.put(R.id.card_number, 5);
    sViewsWithIds.put(R.id.indicator, 6);
    sViewsWithIds.put(R.id.circular_progress_view, 7);
  }
  
  public FragmentCvvBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The size 8 covers the root and seven ids. For example, cvv maps to slot 2 and is cast to
    // EditText, while circular_progress_view maps to slot 7. Changing the put order above without
    // changing these indices would mismatch the casts.
    Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.cardLogo = (AppCompatImageView)bindings[3];
    this.cardName = (TextView)bindings[4];
    this.cardNumber = (TextView)bindings[5];
    this.circularProgressView = (CircularProgressView)bindings[7];
    this.cvv = (EditText)bindings[2];
    this.indicator = (LinearLayout)bindings[6];
    this.mainContainer = (LinearLayout)bindings[1];
    this.mboundView0 = (FrameLayout)bindings[0];
    // Clears the layout marker tag from the root FrameLayout after mapping.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  /**
   * Setting the flag before requestRebind means hasPendingBindings already reports true while the
   * rebind is still waiting to run.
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
   * Returns false for all input, because the binding watches no observable fields.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  /**
   * The only work of a rebind is to reset the flags to zero under the same lock the other flag
   * methods use.
   */
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  public static FragmentCvvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentCvvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
    return (FragmentCvvBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_cvv, parent, attachToParent, bindingComponent);
  }
  
  public static FragmentCvvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentCvvBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates without a parent or attachment, then runs the same tag check that bind applies to
    // any view.
    return bind(inflater.inflate(R.layout.fragment_cvv, null, false), bindingComponent);
  }
  
  public static FragmentCvvBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentCvvBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry this layout's marker tag; any other tag, or none, raises a
    // RuntimeException that shows the tag value.
    if (!"layout/fragment_cvv_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new FragmentCvvBinding(bindingComponent, view);
  }
}
