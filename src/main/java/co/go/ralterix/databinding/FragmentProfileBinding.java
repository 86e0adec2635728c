/*
 * Gives typed access to the views of the profile layout: an app bar header with an image area, a
 * name text, a divider and a RecyclerView. The layout has no includes, variables or observed
 * fields. Once the constructor has captured the views, each rebind pass only clears the dirty
 * flag. Callers create it through inflate or bind and then work with the public view fields
 * directly.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class FragmentProfileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout has no includes, so mapBindings finds views only by tag and by
        // id.
        sIncludes = null;
        // Slots 1 to 11 are found by view id. Slot 0 is the root, which is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.dp_layout, 2);
        sViewsWithIds.put(R.id.dp_blur, 3);
        sViewsWithIds.put(R.id.gradient, 4);
        sViewsWithIds.put(R.id.arc, 5);
        sViewsWithIds.put(R.id.empty_space, 6);
        sViewsWithIds.put(R.id.dp, 7);
        sViewsWithIds.put(R.id.username_container, 8);
        sViewsWithIds.put(R.id.user_name, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.accList, 11);
    }

    public final RecyclerView accList;
    public final AppCompatImageView arc;
    public final View divider;
    public final SimpleDraweeView dp;
    public final AppCompatImageView dpBlur;
    public final RelativeLayout dpLayout;
    public final View emptySpace;
    public final AppCompatImageView gradient;
    public final AppBarLayout header;
    private final CoordinatorLayout mboundView0;
    public final TextView userName;
    public final RelativeLayout usernameContainer;
    /**
     * Starting at -1 keeps the binding pending until its first pass. invalidateAll then uses only
     * bit 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange never has anything to track.
        super(bindingComponent, root, 0);
        // Twelve slots: the root plus the eleven ids. A view missing from the layout leaves its
        // slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.accList = (RecyclerView) bindings[11];
        this.arc = (AppCompatImageView) bindings[5];
        this.divider = (View) bindings[10];
        this.dp = (SimpleDraweeView) bindings[7];
        this.dpBlur = (AppCompatImageView) bindings[3];
        this.dpLayout = (RelativeLayout) bindings[2];
        this.emptySpace = (View) bindings[6];
        this.gradient = (AppCompatImageView) bindings[4];
        this.header = (AppBarLayout) bindings[1];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's binding tag is cleared once the root is captured.
        this.mboundView0.setTag(null);
        this.userName = (TextView) bindings[9];
        this.usernameContainer = (RelativeLayout) bindings[8];
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass. Because executeBindings only clears the flag, the pass changes no
        // view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so only the local flag decides.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so an invalidateAll that runs after this
        // point marks the binding pending again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        // DataBindingUtil inflates the layout and builds this class for its root, adding the tree
        // to root when attachToRoot is true.
        return (FragmentProfileBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_profile, root, attachToRoot, component);
    }
    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates with no parent, so the XML root's layout params are not applied against a
        // container.
        return bind(inflater.inflate(R.layout.fragment_profile, null, false), component);
    }
    public static FragmentProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileBinding bind(View view, DataBindingComponent component) {
        // Throws a RuntimeException naming the tag found whenever the view is not this layout's
        // root.
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileBinding(component, view);
    }
}
