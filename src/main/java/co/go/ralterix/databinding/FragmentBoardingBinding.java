package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.LandingParallaxView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binding for fragment_boarding: a RelativeLayout root and seven id-bearing views. It has no
 * variables or expressions, so it only gives typed access to the views.
 */
public class FragmentBoardingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatImageView background;
    public final LinearLayout bottomLayout;
    public final LinearLayout buttonMobile;
    public final CircularProgressView circularProgressViewMobile;
    public final AppCompatImageView logo;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;
    public final LandingParallaxView scroller;
    public final TextView termsCondition;

    public static FragmentBoardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBoardingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_boarding, null, false), bindingComponent);
    }

    public static FragmentBoardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBoardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBoardingBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_boarding, root, attachToRoot, bindingComponent);
    }

    public static FragmentBoardingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBoardingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. Any other tag, including null, throws rather than
        // binding the wrong layout.
        if ("layout/fragment_boarding_0".equals(view.getTag())) {
            return new FragmentBoardingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slots 1 to 7 follow slot 0, the root. A new id needs the next free slot, and the array
        // size of 8 must grow with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroller, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.bottom_layout, 4);
        sViewsWithIds.put(R.id.button_mobile, 5);
        sViewsWithIds.put(R.id.circular_progress_view_mobile, 6);
        sViewsWithIds.put(R.id.terms_condition, 7);
    }

    public FragmentBoardingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll, called at the end of the constructor, replaces
        // them with the single bit 1.
        this.mDirtyFlags = -1;
        // 8 slots is the root plus seven ids.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.background = (AppCompatImageView) bindings[2];
        this.bottomLayout = (LinearLayout) bindings[4];
        this.buttonMobile = (LinearLayout) bindings[5];
        this.circularProgressViewMobile = (CircularProgressView) bindings[6];
        this.logo = (AppCompatImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scroller = (LandingParallaxView) bindings[1];
        this.termsCondition = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, every id is accepted and ignored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reset under the lock so it cannot interleave with invalidateAll; no expression reads
            // the flags.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
