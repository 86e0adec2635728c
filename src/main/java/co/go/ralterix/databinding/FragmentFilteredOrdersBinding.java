/*
 * Holds references to the views of the fragment_filtered_orders layout, whose root is a
 * NestedScrollView, plus the binding of an included order_header layout. Unlike the flat bindings,
 * it owns a child binding. The constructor registers the child, invalidateAll and
 * hasPendingBindings also reach into it, and executeBindings runs the child's pending pass after
 * clearing its own flags. Beyond that nothing is bound, so this binding's own state is only the
 * dirty flag.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentFilteredOrdersBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    /**
     * Describes the one included layout. It is built in the static block below rather than left
     * null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    public final LinearLayout emptyLayout;
    public final AppCompatImageView errorImage;
    public final TextView errorText;
    public final RecyclerView orderList;
    public final CircularProgressView progressBarErrorPage;
    public final NestedScrollView scrollView;
    public final Button viewAllOrder;
    private final LinearLayout mboundView1;
    /**
     * Binding of the included order_header layout, held in slot 2.
     */
    private final OrderHeaderBinding mboundView11;
    /**
     * All bits set at the start, so this binding reports itself pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // 9 matches the slot count passed to mapBindings: root at 0, the container at 1, the
        // include at 2, and named views at 3 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Declares that the view in slot 1 contains one include of order_header whose binding goes
        // to slot 2. mapBindings uses this to create that child binding.
        sIncludes.setIncludes(1, new String[]{"order_header"}, new int[]{2}, new int[]{R.layout.order_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_layout, 3);
        sViewsWithIds.put(R.id.error_image, 4);
        sViewsWithIds.put(R.id.error_text, 5);
        sViewsWithIds.put(R.id.view_all_order, 6);
        sViewsWithIds.put(R.id.progress_bar_error_page, 7);
        sViewsWithIds.put(R.id.order_list, 8);
    }

    public FragmentFilteredOrdersBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Fills the same 9 slots described by sIncludes and sViewsWithIds.
        Object[] os = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.emptyLayout = (LinearLayout) os[3];
        this.errorImage = (AppCompatImageView) os[4];
        this.errorText = (TextView) os[5];
        this.mboundView1 = (LinearLayout) os[1];
        this.mboundView1.setTag(null);
        // mapBindings puts the child binding itself in the include's slot, not a View.
        this.mboundView11 = (OrderHeaderBinding) os[2];
        // Registers the child as contained in this binding.
        setContainedBinding(this.mboundView11);
        this.orderList = (RecyclerView) os[8];
        this.progressBarErrorPage = (CircularProgressView) os[7];
        // Here the root is the scroll view at slot 0, and its layout tag is cleared just like the
        // container's.
        this.scrollView = (NestedScrollView) os[0];
        this.scrollView.setTag(null);
        this.viewAllOrder = (Button) os[6];
        setRootTag(view);
        this.invalidateAll();
    }

    public static FragmentFilteredOrdersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FragmentFilteredOrdersBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFilteredOrdersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and builds the binding, including the included header. The cast
        // relies on this layout mapping to this class.
        return (FragmentFilteredOrdersBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_filtered_orders, root, attachToRoot, bindingComponent);
    }

    public static FragmentFilteredOrdersBinding inflate(LayoutInflater inflater) {
        return FragmentFilteredOrdersBinding.inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFilteredOrdersBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so container layout params are skipped. The tag is then checked in
        // bind.
        return FragmentFilteredOrdersBinding.bind(inflater.inflate(R.layout.fragment_filtered_orders, null, false), bindingComponent);
    }

    public static FragmentFilteredOrdersBinding bind(View view) {
        return FragmentFilteredOrdersBinding.bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFilteredOrdersBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's exact tag, including null, ends in a RuntimeException.
        if (!"layout/fragment_filtered_orders_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFilteredOrdersBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Invalidating the parent also invalidates the child, so a full rebind covers the header
        // too.
        this.mboundView11.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked under the lock, and the child is asked outside
            // it. Either one pending makes the result true. For example, own flags 0 with the
            // child pending gives true, and both clear gives false.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is accepted and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // This binding's own flags are reset before the child runs.
            this.mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings on every parent pass, keeping the header in step with
        // this binding.
        this.executeBindingsOn(this.mboundView11);
    }
}
