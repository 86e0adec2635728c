/*
 * Binds the fragment_payment_web_view layout: a root frame, a WebView found by id, and an included
 * progress_bar_cart_layout kept as a nested binding. The included binding is the one observed
 * field: a change in it sets bit 0x1, invalidateAll sets 0x2, and executeBindings clears both and
 * runs the nested binding. Instances come from the static inflate and bind methods, and bind first
 * checks the root's layout tag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import co.go.ralterix.R;

public class FragmentPaymentWebViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    public final WebView paymentWebView;
    public final ProgressBarCartLayoutBinding progressBarFeed;
    private long mDirtyFlags;

    public FragmentPaymentWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, reported to onFieldChange as localFieldId 0 for the progress
        // bar binding.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1L;
        // Three slots: 0 is the root frame, 1 the included progress bar, and 2 the WebView.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout marker tag from the root, the same tag that bind tests for.
        mboundView0.setTag(null);
        paymentWebView = (WebView) bindings[2];
        progressBarFeed = (ProgressBarCartLayoutBinding) bindings[1];
        setContainedBinding(progressBarFeed);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new IncludedLayouts(3);
        // The include sits directly in the root (slot 0), and its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[] {"progress_bar_cart_layout"}, new int[] {1}, new int[] {R.layout.progress_bar_cart_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paymentWebView, 2);
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies past the progress bar's 0x1 bit, so a pass is forced even with no field
            // change.
            mDirtyFlags = 2L;
        }
        // The nested binding keeps separate flags, so it is invalidated too.
        progressBarFeed.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero.
        if (progressBarFeed.hasPendingBindings())  {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Nothing is stored; the result is true for every id.
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only localFieldId 0 is handled; any other id returns false.
            case 0 :
                return onChangeProgressBarFeed((ProgressBarCartLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarFeed(ProgressBarCartLayoutBinding ProgressBarFeed, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any other pending bit, and true asks for a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and reset together under the lock, so later changes start a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work of the pass is the nested binding's; the WebView is not set here.
        executeBindingsOn(progressBarFeed);
    }
    @NonNull
    public static FragmentPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPaymentWebViewBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_payment_web_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root is not attached and gets no parent layout params.
        return bind(inflater.inflate(R.layout.fragment_payment_web_view, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPaymentWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPaymentWebViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that does not carry this layout's marker tag is rejected with a RuntimeException.
        if (!"layout/fragment_payment_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPaymentWebViewBinding(bindingComponent, view);
    }
}
