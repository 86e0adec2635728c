/*
 * Binds the static text layout: a TextView and a WebView for the description plus a
 * CircularProgressView, all under a FrameLayout root. The id table puts the three views in slots 1
 * to 3, and the constructor casts the array filled by mapBindings into fields; here the root is
 * public as webviewContainer. The static inflate and bind methods create instances only after
 * checking the root's layout tag. No values are pushed into views, so the dirty flag only tracks a
 * pending rebind.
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
import android.widget.TextView;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentStaticTextBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final CircularProgressView circularProgressView;

    public final TextView staticDescriptionTextview;

    public final WebView staticDescriptionWebview;

    public final FrameLayout webviewContainer;

    // synchronized on this
    private long mDirtyFlags = -1;

    static {
        // These slot numbers must match the indexes read in the constructor: textview 1, webview
        // 2, progress view 3.
        sViewsWithIds.put(R.id.static_description_textview, 1);
        sViewsWithIds.put(R.id.static_description_webview, 2);
        sViewsWithIds.put(R.id.circular_progress_view, 3);
    }

    public FragmentStaticTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root in 0 and the three id-bearing views after it.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.circularProgressView = (CircularProgressView) bindings[3];
        this.staticDescriptionTextview = (TextView) bindings[1];
        this.staticDescriptionWebview = (WebView) bindings[2];
        this.webviewContainer = (FrameLayout) bindings[0];
        // The root's marker tag is cleared after capture, so bind cannot build a second binding on
        // it.
        this.webviewContainer.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 stands for a full rebind, since this layout has no observed
            // fields.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags in one locked step; nothing in this layout is updated
            // from them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

	@NonNull
    public static FragmentStaticTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentStaticTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to parent only when attachToParent is true; parent still supplies layout params
        // either way.
        return DataBindingUtil.<FragmentStaticTextBinding>inflate(inflater, R.layout.fragment_static_text, parent, attachToParent, bindingComponent);
    }
	@NonNull
    public static FragmentStaticTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentStaticTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_static_text, null, false), bindingComponent);
    }
	@NonNull
    public static FragmentStaticTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentStaticTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view that is not this layout's root or that has already been bound, since
        // its tag is then null.
        if (!"layout/fragment_static_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStaticTextBinding(bindingComponent, view);
    }
}
