/*
 * Holds direct references to the views of the fragment_feedback layout: five rating images, a text
 * entry field, and cancel and submit buttons under a LinearLayout root. Every static inflate and
 * bind path ends in the constructor. The constructor looks the views up once through mapBindings
 * and stores them in final fields. No variables or expressions are bound, so the flag methods only
 * record whether a rebind is pending, and executeBindings only clears that state.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;

public class FragmentFeedbackBinding extends ViewDataBinding {

    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root view, so the ids start at 1, and the highest slot, 8, gives an array size of 9.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Null because the layout pulls in no included layouts with bindings of their own.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public final Button feedbackCancel;
    public final MaterialEditText feedbackContent;
    public final Button feedbackSubmit;
    public final AppCompatImageView rate1;
    public final AppCompatImageView rate2;
    public final AppCompatImageView rate3;
    public final AppCompatImageView rate4;
    public final AppCompatImageView rate5;
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll. A value of 1 marks a full rebind and 0 means nothing is pending. Read
     * and written only under this object's lock.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rate1, 1);
        sViewsWithIds.put(R.id.rate2, 2);
        sViewsWithIds.put(R.id.rate3, 3);
        sViewsWithIds.put(R.id.rate4, 4);
        sViewsWithIds.put(R.id.rate5, 5);
        sViewsWithIds.put(R.id.feedback_content, 6);
        sViewsWithIds.put(R.id.feedback_cancel, 7);
        sViewsWithIds.put(R.id.feedback_submit, 8);
    }

    public FragmentFeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // The 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, view, 0);
        // Returns the views in the slots given by sViewsWithIds. The casts below must match the
        // view types in the layout, or the constructor throws ClassCastException.
        Object[] os = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.feedbackCancel = (Button) os[7];
        this.feedbackContent = (MaterialEditText) os[6];
        this.feedbackSubmit = (Button) os[8];
        this.mboundView0 = (LinearLayout) os[0];
        // Clears the layout tag on the root once mapBindings has read it.
        this.mboundView0.setTag(null);
        this.rate1 = (AppCompatImageView) os[1];
        this.rate2 = (AppCompatImageView) os[2];
        this.rate3 = (AppCompatImageView) os[3];
        this.rate4 = (AppCompatImageView) os[4];
        this.rate5 = (AppCompatImageView) os[5];
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(view);
        // Marks the new binding dirty and schedules its first pass.
        this.invalidateAll();
    }

    public static FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FragmentFeedbackBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentFeedbackBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, root, attachToRoot, bindingComponent);
    }

    public static FragmentFeedbackBinding inflate(LayoutInflater inflater) {
        return FragmentFeedbackBinding.inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeedbackBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container. The view then goes through the tag check in bind.
        return FragmentFeedbackBinding.bind(inflater.inflate(R.layout.fragment_feedback, null, false), bindingComponent);
    }

    public static FragmentFeedbackBinding bind(View view) {
        return FragmentFeedbackBinding.bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeedbackBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must match exactly. A view from another layout, or one with no tag (null, which
        // equals rejects), throws, and the actual tag appears in the message.
        if (!"layout/fragment_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeedbackBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings take.
            this.mDirtyFlags = 1L;
        }
        // Asks the base class to schedule executeBindings.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value without storing it, since this binding declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is the whole pass. With no expressions to evaluate, its only effect
            // is that hasPendingBindings reports false afterward.
            this.mDirtyFlags = 0L;
        }
    }
}
