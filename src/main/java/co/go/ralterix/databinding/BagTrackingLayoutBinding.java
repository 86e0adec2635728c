/*
 * Binds the bag_tracking_layout layout and exposes a header text, a progress bar with its frame,
 * and four circle images and four option texts, each paired with a FrameLayout. It also exposes a
 * delay text, an expandable list with its toggle views, and an included rate-experience layout.
 * The constructor casts 28 mapped slots into fields and registers the included
 * BagOrderRateExpBinding as a contained child that is watched through one observable slot. Two
 * dirty bits are used: value 2 for a full invalidation and value 1 when the child reports a
 * change. executeBindings clears both and then rebinds the child.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class BagTrackingLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatImageView arrow;
    public final AppCompatImageView circleOption1;
    public final FrameLayout circleOption1Layout;
    public final AppCompatImageView circleOption2;
    public final FrameLayout circleOption2Layout;
    public final AppCompatImageView circleOption3;
    public final FrameLayout circleOption3Layout;
    public final AppCompatImageView circleOption4;
    public final FrameLayout circleOption4Layout;
    public final TextView deliveryOption1;
    public final FrameLayout deliveryOption1Layout;
    public final TextView deliveryOption2;
    public final FrameLayout deliveryOption2Layout;
    public final TextView deliveryOption3;
    public final FrameLayout deliveryOption3Layout;
    public final TextView deliveryOption4;
    public final FrameLayout deliveryOption4Layout;
    public final ProgressBar deliveryProgressBar;
    public final LinearLayout deliveryStatusContainer;
    public final RelativeLayout expandCollapse;
    public final TextView expandText;
    public final LinearLayout expandableTrackingList;
    public final TextView isDelayed;
    private long mDirtyFlags = -1L;
    public final FrameLayout progressBarContainer;
    /**
     * The included layout's binding. It is public, unlike the includes in BagShimmerLayoutBinding,
     * so callers reach its views as rateExperienceView.fify and rateExperienceView.hideShowText.
     */
    public final BagOrderRateExpBinding rateExperienceView;
    public final LinearLayout timeLineCircles;
    public final LinearLayout timeLineTitles;
    public final TextView trackingDetailsHeader;

    public BagTrackingLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // The 1 reserves one observable-field slot, which onFieldChange handles as local field 0
        // for the included binding.
        super(bindingComponent, view, 1);
        // Index 0 is the root, 1 is the included layout, and 2 to 27 are the id-only views from
        // the static table, giving 28 slots in all.
        Object[] views = mapBindings(bindingComponent, view, 28, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order, so each index must match the id
        // table; for example, arrow reads slot 27 because R.id.arrow is put at 27, and a wrong
        // index would fail at the cast.
        this.arrow = (AppCompatImageView) views[27];
        this.circleOption1 = (AppCompatImageView) views[7];
        this.circleOption1Layout = (FrameLayout) views[6];
        this.circleOption2 = (AppCompatImageView) views[9];
        this.circleOption2Layout = (FrameLayout) views[8];
        this.circleOption3 = (AppCompatImageView) views[11];
        this.circleOption3Layout = (FrameLayout) views[10];
        this.circleOption4 = (AppCompatImageView) views[13];
        this.circleOption4Layout = (FrameLayout) views[12];
        this.deliveryOption1 = (TextView) views[16];
        this.deliveryOption1Layout = (FrameLayout) views[15];
        this.deliveryOption2 = (TextView) views[18];
        this.deliveryOption2Layout = (FrameLayout) views[17];
        this.deliveryOption3 = (TextView) views[20];
        this.deliveryOption3Layout = (FrameLayout) views[19];
        this.deliveryOption4 = (TextView) views[22];
        this.deliveryOption4Layout = (FrameLayout) views[21];
        this.deliveryProgressBar = (ProgressBar) views[4];
        this.deliveryStatusContainer = (LinearLayout) views[0];
        this.deliveryStatusContainer.setTag(null);
        this.expandCollapse = (RelativeLayout) views[25];
        this.expandText = (TextView) views[26];
        this.expandableTrackingList = (LinearLayout) views[24];
        this.isDelayed = (TextView) views[23];
        this.progressBarContainer = (FrameLayout) views[3];
        this.rateExperienceView = (BagOrderRateExpBinding) views[1];
        // Routes the child's rebind requests through this binding.
        setContainedBinding(this.rateExperienceView);
        this.timeLineCircles = (LinearLayout) views[5];
        this.timeLineTitles = (LinearLayout) views[14];
        this.trackingDetailsHeader = (TextView) views[2];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-invalidation bit and leaves bit 1 clear for
            // onChangeRateExperienceView to set; after this call and a child change, the flags are
            // 2 | 1 = 3.
            this.mDirtyFlags = 2;
        }
        // The child is invalidated too, so its views are rebound in the same pass that runs
        // executeBindings here.
        this.rateExperienceView.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; if they are 0, the answer comes from the child, so a
        // pending child rebind still counts.
        return this.rateExperienceView.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered slot; any other id is ignored and reported as no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeRateExperienceView((BagOrderRateExpBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRateExperienceView(BagOrderRateExpBinding rateExperienceView, int fieldId) {
        // Only fieldId 0 marks bit 1 dirty and reports a change; any other field id from the child
        // is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Both bits are cleared at once, whichever was set; for example, 3 becomes 0.
            this.mDirtyFlags = 0;
        }
        // The child rebinds after this binding's flags are cleared, whether the trigger was bit 1,
        // bit 2 or both.
        executeBindingsOn(this.rateExperienceView);
    }

    public static BagTrackingLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BagTrackingLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BagTrackingLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.bag_tracking_layout, root, attachToRoot, bindingComponent);
    }

    public static BagTrackingLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BagTrackingLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.bag_tracking_layout, null, false), bindingComponent);
    }

    public static BagTrackingLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BagTrackingLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this string is accepted; any other view, or a null tag,
        // throws below with the tag in the message.
        if ("layout/bag_tracking_layout_0".equals(view.getTag())) {
            return new BagTrackingLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Sized 28 to match the mapBindings count; only slot 0, the root, carries an include,
        // which places bag_order_rate_exp at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, new String[]{"bag_order_rate_exp"}, new int[]{1}, new int[]{R.layout.bag_order_rate_exp});
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 to 27 in order; slot 1 is left to the include above and slot 0 to the
        // root.
        sViewsWithIds.put(R.id.tracking_details_header, 2);
        sViewsWithIds.put(R.id.progress_bar_container, 3);
        sViewsWithIds.put(R.id.delivery_progress_bar, 4);
        sViewsWithIds.put(R.id.time_line_circles, 5);
        sViewsWithIds.put(R.id.circle_option1_layout, 6);
        sViewsWithIds.put(R.id.circle_option1, 7);
        sViewsWithIds.put(R.id.circle_option2_layout, 8);
        sViewsWithIds.put(R.id.circle_option2, 9);
        sViewsWithIds.put(R.id.circle_option3_layout, 10);
        sViewsWithIds.put(R.id.circle_option3, 11);
        sViewsWithIds.put(R.id.circle_option4_layout, 12);
        sViewsWithIds.put(R.id.circle_option4, 13);
        sViewsWithIds.put(R.id.time_line_titles, 14);
        sViewsWithIds.put(R.id.delivery_option1_layout, 15);
        sViewsWithIds.put(R.id.delivery_option1, 16);
        sViewsWithIds.put(R.id.delivery_option2_layout, 17);
        sViewsWithIds.put(R.id.delivery_option2, 18);
        sViewsWithIds.put(R.id.delivery_option3_layout, 19);
        sViewsWithIds.put(R.id.delivery_option3, 20);
        sViewsWithIds.put(R.id.delivery_option4_layout, 21);
        sViewsWithIds.put(R.id.delivery_option4, 22);
        sViewsWithIds.put(R.id.is_delayed, 23);
        sViewsWithIds.put(R.id.expandable_tracking_list, 24);
        sViewsWithIds.put(R.id.expand_collapse, 25);
        sViewsWithIds.put(R.id.expand_text, 26);
        sViewsWithIds.put(R.id.arrow, 27);
    }
}
