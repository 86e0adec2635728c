/*
 * Wraps an inflated layout and exposes seven child views, among them a CircularProgressView from a
 * third-party library, through final fields filled once. Construction runs mapBindings over the
 * tree, assigns each numbered slot to its typed field, attaches the binding to the root and raises
 * a dirty flag. All four inflate overloads and both bind overloads lead to that constructor. The
 * flag, guarded by the instance lock, is the only state that changes afterwards, and
 * executeBindings clears it without writing to any view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binding for R.layout.fynd_credit_layout. It holds the views with ids as public fields and binds
 * no variables.
 */
public class FyndCreditLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a slot from 1 to 7; slot 0 is always the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView amountText;
    public final CircularProgressView circularProgressViewCredits;
    public final RelativeLayout containerCredits;
    private final LinearLayout mboundView0;
    public final AppCompatImageView menuIcon;
    public final TextView menuSubtitle;
    public final TextView menuTitle;
    public final ImageView rightIcon;
    /**
     * The initial -1 has every bit set, so the binding reports pending work until the first
     * rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        // The constructor reads slots by these numbers: R.id.container_credits is slot 1, cast to
        // RelativeLayout, and R.id.right_icon is slot 7, cast to ImageView.
        sViewsWithIds.put(R.id.container_credits, 1);
        sViewsWithIds.put(R.id.menu_icon, 2);
        sViewsWithIds.put(R.id.menu_title, 3);
        sViewsWithIds.put(R.id.menu_subtitle, 4);
        sViewsWithIds.put(R.id.amount_text, 5);
        sViewsWithIds.put(R.id.circular_progress_view_credits, 6);
        sViewsWithIds.put(R.id.right_icon, 7);
    }

    public FyndCreditLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 8 is the root plus the seven ids.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.amountText = (TextView) bindings[5];
        this.circularProgressViewCredits = (CircularProgressView) bindings[6];
        this.containerCredits = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; a later direct bind on this same view then
        // fails the tag check.
        this.mboundView0.setTag(null);
        // The view with id menu_icon must be an AppCompatImageView or a subclass of it, or this
        // cast throws.
        this.menuIcon = (AppCompatImageView) bindings[2];
        this.menuSubtitle = (TextView) bindings[4];
        this.menuTitle = (TextView) bindings[3];
        this.rightIcon = (ImageView) bindings[7];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, whose only effect is clearing the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so scheduling does not hold the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns false only after executeBindings has reset the flag to 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps no value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Writes to no view, so the texts, icons and progress state shown are entirely up to
            // callers.
            mDirtyFlags = 0;
        }
    }

    public static FyndCreditLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FyndCreditLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The library returns the binding it maps to this layout id, and this cast relies on that.
        return (FyndCreditLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.fynd_credit_layout, root, attachToRoot, bindingComponent);
    }

    public static FyndCreditLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FyndCreditLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means the inflated root is detached and has no layout params from a
        // parent.
        return bind(inflater.inflate(R.layout.fynd_credit_layout, null, false), bindingComponent);
    }

    public static FyndCreditLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FyndCreditLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws on a null tag or on a tag from any other layout, before any field is cast.
        if (!"layout/fynd_credit_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FyndCreditLayoutBinding(bindingComponent, view);
    }
}
