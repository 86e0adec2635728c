/*
 * Binds the activity_splash layout: a root FrameLayout in slot 0 and a circular progress view,
 * found by id, in slot 1. It observes no fields and defines no variables. Its single dirty bit 0x1
 * only records that invalidateAll asked for a rebind, and executeBindings merely clears it.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ActivitySplashBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final CircularProgressView circularProgressView;
    private final FrameLayout mboundView0;
    /**
     * Starts with all bits set, so the binding is pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.go.ralterix.R.id.circular_progress_view, 1);
    }
    
    public ActivitySplashBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so onFieldChange never has a case to handle.
        super(bindingComponent, root, 0);
        // Two slots: slot 0 for the root and slot 1 for the progress view listed in the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.circularProgressView = (CircularProgressView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Skip variable setting and return 
        return true;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflation with a parent goes through DataBindingUtil, which creates this binding for the
     * inflated layout.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySplashBinding)android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }
    
    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates with no parent and then binds, so the tag check in bind applies.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.go.ralterix.R.layout.activity_splash, null, false), bindingComponent);
    }
    
    public static ActivitySplashBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * If the view's tag is not the marker for this layout, bind throws RuntimeException instead of
     * mapping the wrong view tree.
     */
    public static ActivitySplashBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
}
