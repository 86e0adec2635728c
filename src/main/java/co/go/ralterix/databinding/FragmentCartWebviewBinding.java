/*
 * Gives typed access to the views of the cart web view layout, with no binding expressions to
 * evaluate. The static inflate and bind methods end in the constructor, which walks the view tree
 * once through mapBindings and fills the four public fields from the returned array. The
 * dirty-flag methods keep the ViewDataBinding rebind cycle working, but a rebind has nothing to
 * apply except clearing the flag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class FragmentCartWebviewBinding extends ViewDataBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps each child view id to its slot in the array that mapBindings returns. Slot 0 is kept for
   * the tagged root, so the three ids take slots 1 to 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final WebView cartPaymentConfirmationWebView;
  
  public final FrameLayout cartWebViewLayout;
  
  public final RelativeLayout cartWebViewScrollLayout;
  
  public final SimpleDraweeView progressBarGif2;
  
  private long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds.put(R.id.cart_web_view_scroll_layout, 1);
    sViewsWithIds.put(R.id.cart_payment_confirmation_web_view, 2);
    sViewsWithIds.put(R.id.progress_bar_gif_2, 3);
  }
  
  public FragmentCartWebviewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The size 4 is the root slot plus the three ids. For example,
    // cart_payment_confirmation_web_view lands in slot 2 and is cast to WebView below, so a view
    // of another type under that id would throw ClassCastException here.
    Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.cartPaymentConfirmationWebView = (WebView)bindings[2];
    this.cartWebViewLayout = (FrameLayout)bindings[0];
    // Clears the layout marker tag on the root after mapping, so the view no longer carries it
    // once the binding exists.
    this.cartWebViewLayout.setTag(null);
    this.cartWebViewScrollLayout = (RelativeLayout)bindings[1];
    this.progressBarGif2 = (SimpleDraweeView)bindings[3];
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
   * With no expressions to apply, a rebind only resets the flags to zero, and hasPendingBindings
   * then reports false.
   */
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  public static FragmentCartWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentCartWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
    return (FragmentCartWebviewBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_cart_webview, parent, attachToParent, bindingComponent);
  }
  
  public static FragmentCartWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentCartWebviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_cart_webview, null, false), bindingComponent);
  }
  
  public static FragmentCartWebviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentCartWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
    // The check also fails for a view with no tag, because equals(null) is false. The exception
    // message then reads null.
    if (!"layout/fragment_cart_webview_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new FragmentCartWebviewBinding(bindingComponent, view);
  }
}
