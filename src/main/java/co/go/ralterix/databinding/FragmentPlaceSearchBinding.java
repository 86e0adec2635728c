/*
 * Gives typed access to the views of the fragment_place_search layout: a search bar with back,
 * clear and search icons, an auto-detect area with its loader, an empty message, a results list
 * and a progress indicator. Nothing is observed and no view is set from data, so the dirty flags
 * only record that a pass was requested, and executeBindings just clears them. The static inflate
 * and bind methods build the binding after the root's layout tag is checked.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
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

public class FragmentPlaceSearchBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout autoDetect;
    public final LinearLayout autoDetectLoader;
    public final LinearLayout autoDetectView;
    public final AppCompatImageView back;
    public final CircularProgressView circularProgressView;
    public final AppCompatImageView cross;
    public final TextView emptyMsg;
    private final LinearLayout mboundView0;
    public final RecyclerView placesList;
    public final EditText searchEditText;
    public final AppCompatImageView searchIcon;
    private long mDirtyFlags;

    public FragmentPlaceSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots, which is why onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // Eleven slots: 0 is the root and 1 to 10 are the views in sViewsWithIds; each cast below
        // relies on that index.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        autoDetect = (FrameLayout) bindings[5];
        autoDetectLoader = (LinearLayout) bindings[7];
        autoDetectView = (LinearLayout) bindings[6];
        back = (AppCompatImageView) bindings[1];
        circularProgressView = (CircularProgressView) bindings[10];
        cross = (AppCompatImageView) bindings[3];
        emptyMsg = (TextView) bindings[8];
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag, the one bind tests.
        mboundView0.setTag(null);
        placesList = (RecyclerView) bindings[9];
        searchEditText = (EditText) bindings[2];
        searchIcon = (AppCompatImageView) bindings[4];
        setRootTag(root);
        // Sets the flags to 0x1 and schedules a pass, even though that pass only clears them.
        invalidateAll();
    }

    static {
        // No includes are declared, so mapBindings creates no nested bindings and every slot is a
        // plain view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.search_edit_text, 2);
        sViewsWithIds.put(R.id.cross, 3);
        sViewsWithIds.put(R.id.search_icon, 4);
        sViewsWithIds.put(R.id.auto_detect, 5);
        sViewsWithIds.put(R.id.auto_detect_view, 6);
        sViewsWithIds.put(R.id.auto_detect_loader, 7);
        sViewsWithIds.put(R.id.empty_msg, 8);
        sViewsWithIds.put(R.id.places_list, 9);
        sViewsWithIds.put(R.id.circular_progress_view, 10);
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding uses; it means a pass was requested.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no nested bindings, the answer depends only on these flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // No variables are stored; every id returns true.
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever asks for a rebind.
        return false;
    }
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are reset under the lock; with nothing bound, this is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentPlaceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlaceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPlaceSearchBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_place_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPlaceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlaceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is detached and gets no parent layout params, then
        // runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_place_search, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPlaceSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlaceSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's marker tag is refused with a RuntimeException.
        if (!"layout/fragment_place_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlaceSearchBinding(bindingComponent, view);
    }
}
