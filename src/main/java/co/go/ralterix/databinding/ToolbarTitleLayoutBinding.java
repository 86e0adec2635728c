/*
 * Wraps an inflated toolbar_title_layout tree and exposes its search container, search hint,
 * title, subtitle and right icon as public fields. Each inflate and bind factory ends in the
 * constructor, which looks up all five id views plus the root in one pass, clears the root's
 * layout tag and schedules a rebind. The dirty flag is the only state that changes afterwards:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

/**
 * Binding for R.layout.toolbar_title_layout. It holds the views with ids as public fields and
 * binds no variables.
 */
public class ToolbarTitleLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots in the order of the static block: home_search_container is 1, search_hint_text
     * is 2, actionbar_title is 3, actionbar_subtitle is 4 and right_icon is 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView actionbarSubtitle;
    public final TextView actionbarTitle;
    public final RelativeLayout homeSearchContainer;
    private final RelativeLayout mboundView0;
    public final ImageView rightIcon;
    public final TextView searchHintText;
    /**
     * Nonzero at creation, so a rebind counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.home_search_container, 1);
        sViewsWithIds.put(R.id.search_hint_text, 2);
        sViewsWithIds.put(R.id.actionbar_title, 3);
        sViewsWithIds.put(R.id.actionbar_subtitle, 4);
        sViewsWithIds.put(R.id.right_icon, 5);
    }

    public ToolbarTitleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length of 6 is five id slots plus the root in slot 0. Adding an id with index 6
        // would need this count raised to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Field assignments follow the field order, not slot order. Here subtitle reads slot 4 and
        // title reads slot 3, matching the table.
        this.actionbarSubtitle = (TextView) bindings[4];
        this.actionbarTitle = (TextView) bindings[3];
        this.homeSearchContainer = (RelativeLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared, because it is the one bind checks. After this, rebinding
        // the same view throws.
        this.mboundView0.setTag(null);
        this.rightIcon = (ImageView) bindings[5];
        this.searchHintText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the instance lock shared with the flag read and the flag clear.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing it, since the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the zero given to super), so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No text or image is set here. Callers fill the exposed views themselves, and this
            // only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    public static ToolbarTitleLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarTitleLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ToolbarTitleLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.toolbar_title_layout, root, attachToRoot, bindingComponent);
    }

    public static ToolbarTitleLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarTitleLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then routes through bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.toolbar_title_layout, null, false), bindingComponent);
    }

    public static ToolbarTitleLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarTitleLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a foreign tag fails equals, and the RuntimeException message shows the tag
        // that was found.
        if (!"layout/toolbar_title_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarTitleLayoutBinding(bindingComponent, view);
    }
}
