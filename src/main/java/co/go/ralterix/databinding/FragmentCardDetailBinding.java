/*
 * Holds typed references to the views of the fragment_card_detail layout: several edit texts and
 * image views, a custom backspace-aware edit text, a logo drawee view, two buttons, each paired
 * with a progress view, and their containers. The layout has no includes and nothing observed, so
 * the constructor maps nineteen slots once and casts each slot into a field. The dirty-flag
 * machinery required by ViewDataBinding is still kept. invalidateAll sets a bit,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view, so every
 * view change has to be made directly through the fields.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.BackspaceOnEmptyEditText;

import com.facebook.drawee.view.SimpleDraweeView;

public class FragmentCardDetailBinding extends ViewDataBinding {

    /**
     * null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root RelativeLayout takes slot 0 and the 18 id-bearing views take slots 1 to 18,
        // giving the 19 slots passed to mapBindings. For example, card_number maps to slot 4 and
        // expiry_year to slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.instructions, 2);
        sViewsWithIds.put(R.id.overlay, 3);
        sViewsWithIds.put(R.id.card_number, 4);
        sViewsWithIds.put(R.id.validate_icon_card_no, 5);
        sViewsWithIds.put(R.id.expiry_month, 6);
        sViewsWithIds.put(R.id.slash, 7);
        sViewsWithIds.put(R.id.expiry_year, 8);
        sViewsWithIds.put(R.id.validate_icon_expiry, 9);
        sViewsWithIds.put(R.id.card_name, 10);
        sViewsWithIds.put(R.id.card_logo, 11);
        sViewsWithIds.put(R.id.supported_cards_layout, 12);
        sViewsWithIds.put(R.id.supported_cards_container, 13);
        sViewsWithIds.put(R.id.bottom_container, 14);
        sViewsWithIds.put(R.id.button_cancel, 15);
        sViewsWithIds.put(R.id.circular_progress_view_dialog_remove, 16);
        sViewsWithIds.put(R.id.button_submit, 17);
        sViewsWithIds.put(R.id.circular_progress_view_dialog_submit, 18);
    }

    public final AppCompatImageView back;
    public final LinearLayout bottomContainer;
    public final Button buttonCancel;
    public final Button buttonSubmit;
    public final SimpleDraweeView cardLogo;
    public final AppCompatEditText cardName;
    public final AppCompatEditText cardNumber;
    public final com.github.rahatarmanahmed.cpv.CircularProgressView circularProgressViewDialogRemove;
    public final com.github.rahatarmanahmed.cpv.CircularProgressView circularProgressViewDialogSubmit;
    public final AppCompatEditText expiryMonth;
    public final BackspaceOnEmptyEditText expiryYear;
    public final TextView instructions;
    public final FrameLayout overlay;
    public final TextView slash;
    public final LinearLayout supportedCardsContainer;
    public final LinearLayout supportedCardsLayout;
    public final AppCompatImageView validateIconCardNo;
    public final AppCompatImageView validateIconExpiry;
    private final RelativeLayout mboundView0;

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings. The only meaningful bit is
     * 0x1, a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentCardDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observed local fields, since nothing here listens for changes.
        super(bindingComponent, root, 0);
        // Each slot index from the table below must match the cast that reads it, or construction
        // fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.back = (AppCompatImageView) bindings[1];
        this.bottomContainer = (LinearLayout) bindings[14];
        this.buttonCancel = (Button) bindings[15];
        this.buttonSubmit = (Button) bindings[17];
        this.cardLogo = (SimpleDraweeView) bindings[11];
        this.cardName = (AppCompatEditText) bindings[10];
        this.cardNumber = (AppCompatEditText) bindings[4];
        this.circularProgressViewDialogRemove = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[16];
        this.circularProgressViewDialogSubmit = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[18];
        this.expiryMonth = (AppCompatEditText) bindings[6];
        // Slot 8 must hold the BackspaceOnEmptyEditText subclass; a plain edit text there would
        // fail this cast.
        this.expiryYear = (BackspaceOnEmptyEditText) bindings[8];
        this.instructions = (TextView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is removed after mapping.
        this.mboundView0.setTag(null);
        this.overlay = (FrameLayout) bindings[3];
        this.slash = (TextView) bindings[7];
        this.supportedCardsContainer = (LinearLayout) bindings[13];
        this.supportedCardsLayout = (LinearLayout) bindings[12];
        this.validateIconCardNo = (AppCompatImageView) bindings[5];
        this.validateIconExpiry = (AppCompatImageView) bindings[9];
        // Lets DataBindingUtil find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single full-rebind bit; no child binding needs to be invalidated.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags matter, because there is no nested binding to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no fields are registered, so every notification returns
        // false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting the flags under the lock is the whole rebind, since no view receives a bound
        // value.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentCardDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCardDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_card_detail with the parent's layout params and
        // returns its binding.
        return (FragmentCardDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_card_detail, root, attachToRoot, bindingComponent);
    }
    public static FragmentCardDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCardDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and without a parent, then runs bind so the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_card_detail, null, false), bindingComponent);
    }
    public static FragmentCardDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCardDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag for this layout throws, including a view whose tag is null.
        if (!"layout/fragment_card_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCardDetailBinding(bindingComponent, view);
    }
}
