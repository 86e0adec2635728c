/*
 * Exposes the views of include_thumb_layout as typed fields: a suggestion box with a header, a
 * recycler, a text field and cancel/submit buttons, a thumbs row with like and dislike groups, and
 * a shadow view. The constructor walks the inflated tree once through mapBindings, using the
 * id-to-slot table built in the static block, then casts each slot into its field. The binding
 * holds no variables, so the dirty flag cycles from invalidateAll to executeBindings without
 * updating any view.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.go.ralterix.R;

public class IncludeThumbLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout dislikeParent;
    public final AppCompatTextView dislikeText;
    public final Button feedbackCancel;
    public final Button feedbackSubmit;
    public final AppCompatTextView header;
    public final LinearLayout likeParent;
    public final AppCompatTextView likeText;
    public final RecyclerView mnmFbRecycler;
    public final AppCompatEditText mnmFeedbackText;
    public final LinearLayout mnmSuggestionBox;
    public final View shadow;
    public final LinearLayout thumbsLayout;
    public final AppCompatImageView thumbsdown;
    public final AppCompatImageView thumbsup;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this order, not the order of the fields: mnm_suggestion_box is slot
        // 1 and shadow is slot 14.
        sViewsWithIds.put(R.id.mnm_suggestion_box, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.mnm_fb_recycler, 3);
        sViewsWithIds.put(R.id.mnm_feedback_text, 4);
        sViewsWithIds.put(R.id.feedback_cancel, 5);
        sViewsWithIds.put(R.id.feedback_submit, 6);
        sViewsWithIds.put(R.id.thumbs_layout, 7);
        sViewsWithIds.put(R.id.like_parent, 8);
        sViewsWithIds.put(R.id.thumbsup, 9);
        sViewsWithIds.put(R.id.like_text, 10);
        sViewsWithIds.put(R.id.dislike_parent, 11);
        sViewsWithIds.put(R.id.thumbsdown, 12);
        sViewsWithIds.put(R.id.dislike_text, 13);
        sViewsWithIds.put(R.id.shadow, 14);
    }

    public IncludeThumbLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 15 covers the root RelativeLayout at slot 0 plus the fourteen ids in slots 1
        // to 14.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // The fields are assigned alphabetically, so each index has to match the table above;
        // dislikeParent reads slot 11, and thumbsup reads slot 9.
        this.dislikeParent = (LinearLayout) bindings[11];
        this.dislikeText = (AppCompatTextView) bindings[13];
        this.feedbackCancel = (Button) bindings[5];
        this.feedbackSubmit = (Button) bindings[6];
        this.header = (AppCompatTextView) bindings[2];
        this.likeParent = (LinearLayout) bindings[8];
        this.likeText = (AppCompatTextView) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is wiped here, so a later bind call on this same view finds a null
        // tag and throws.
        this.mboundView0.setTag(null);
        this.mnmFbRecycler = (RecyclerView) bindings[3];
        this.mnmFeedbackText = (AppCompatEditText) bindings[4];
        this.mnmSuggestionBox = (LinearLayout) bindings[1];
        // shadow is cast only to View, so this cast accepts any widget class the layout uses for
        // that id.
        this.shadow = (View) bindings[14];
        this.thumbsLayout = (LinearLayout) bindings[7];
        this.thumbsdown = (AppCompatImageView) bindings[12];
        this.thumbsup = (AppCompatImageView) bindings[9];
        setRootTag(root);
        // Called after all fields are set, so the rebind it schedules sees a fully built binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit; any nonzero value makes hasPendingBindings true.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id with true and keeps no value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 observable fields to super, so no field change can ask for a
        // rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only the flag reset happens here; no view in this layout has a bound expression to
            // refresh.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static IncludeThumbLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeThumbLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, and the cast holds only
        // while include_thumb_layout maps to this class.
        return (IncludeThumbLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.include_thumb_layout, root, attachToRoot, bindingComponent);
    }

    public static IncludeThumbLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeThumbLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so root layout parameters are dropped; the result
        // must still pass bind's tag test.
        return bind(inflater.inflate(R.layout.include_thumb_layout, null, false), bindingComponent);
    }

    public static IncludeThumbLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeThumbLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this exact string; any other value, null included, ends in the
        // RuntimeException below.
        if ("layout/include_thumb_layout_0".equals(view.getTag())) {
            return new IncludeThumbLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
