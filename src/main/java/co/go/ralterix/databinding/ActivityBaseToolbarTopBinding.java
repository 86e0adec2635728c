/*
 * Binds the activity_base_toolbar_top layout to typed view fields and tracks whether a rebind is
 * pending. The constructor maps the view tree into six slots, exposes them as fields, and links
 * the included toolbar_title_layout binding as a child. A long of dirty bits records pending work:
 * invalidateAll sets bit 0x2, and a whole-object change reported by the included title binding
 * sets bit 0x1. executeBindings clears these bits and forwards execution to the child. The layout
 * has no variables, so setVariable stores nothing.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ActivityBaseToolbarTopBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout appContainer;
    public final FrameLayout progressBar;
    public final CircularProgressView progressBarGif;
    public final Toolbar searchToolbar;
    public final ToolbarTitleLayoutBinding titleView;
    public final Toolbar topActionbarOverlay;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    static {
        // Slot 1, the top toolbar, contains an include of toolbar_title_layout, and that include's
        // binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_title_layout"},
            new int[] {2},
            new int[] {co.go.ralterix.R.layout.toolbar_title_layout});
        // Views located by id: the search toolbar goes to slot 3, the progress frame to slot 4 and
        // the circular progress view to slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.go.ralterix.R.id.search_toolbar, 3);
        sViewsWithIds.put(co.go.ralterix.R.id.progress_bar, 4);
        sViewsWithIds.put(co.go.ralterix.R.id.progress_bar_gif, 5);
    }
    
    public ActivityBaseToolbarTopBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The final argument 1 is the number of observed local fields. Field 0 is the included
        // titleView binding, whose changes reach onFieldChange.
        super(bindingComponent, root, 1);
        // The slot numbers must match the static tables above: slot 0 is the root, slot 1 the top
        // toolbar, slot 2 the included binding, and slots 3 to 5 the id-mapped views. A mismatch
        // would make the casts below fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appContainer = (FrameLayout) bindings[0];
        this.appContainer.setTag(null);
        this.progressBar = (FrameLayout) bindings[4];
        this.progressBarGif = (CircularProgressView) bindings[5];
        this.searchToolbar = (Toolbar) bindings[3];
        this.titleView = (ToolbarTitleLayoutBinding) bindings[2];
        // Links the included binding to this one as its container, so the two are rebound
        // together.
        setContainedBinding(this.titleView);
        this.topActionbarOverlay = (Toolbar) bindings[1];
        this.topActionbarOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleView.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleView.hasPendingBindings()) {
            return true;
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
        // Only local field 0, the included title binding, is observed. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleView((ToolbarTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change of the included binding marks bit 0x1 and returns true to request
     * a rebind. Changes to individual fields return false and leave the flags unchanged.
     */
    private boolean onChangeTitleView(ToolbarTitleLayoutBinding TitleView, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        executeBindingsOn(titleView);
    }
    
    public static ActivityBaseToolbarTopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflation with a parent goes through DataBindingUtil, which creates the binding for the
     * inflated layout.
     */
    public static ActivityBaseToolbarTopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityBaseToolbarTopBinding)android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.activity_base_toolbar_top, root, attachToRoot, bindingComponent);
    }
    
    public static ActivityBaseToolbarTopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates detached from any parent and then binds, so the tag check in bind applies.
     */
    public static ActivityBaseToolbarTopBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.go.ralterix.R.layout.activity_base_toolbar_top, null, false), bindingComponent);
    }
    
    public static ActivityBaseToolbarTopBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Rejects any view whose tag does not identify this layout, throwing RuntimeException before
     * the slot mapping and casts run.
     */
    public static ActivityBaseToolbarTopBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_base_toolbar_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseToolbarTopBinding(bindingComponent, view);
    }
}
