/*
 * Binds the mix-and-match fragment layout to typed fields for its background image, action buttons
 * and icons, delete overlay, progress views and inner layouts. The root RelativeLayout fills slot
 * 0 and seventeen id'd views fill slots 1 to 17 of the array built by mapBindings. The layout has
 * no variables, includes or observed fields, so a bind only clears one dirty bit. Callers use the
 * static inflate and bind methods. Both end in the constructor once the root view's tag matches
 * this layout.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentMixNmatchBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView addWishlistBtn;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final SimpleDraweeView backgroundMnM;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final View centerLineRef;
    @NonNull
    public final CircularProgressView circularProgressView;
    @NonNull
    public final LinearLayout closetLogoContainer;
    @NonNull
    public final RelativeLayout deleteOverlay;
    @NonNull
    public final AppCompatImageView facebookShareBtn;
    @NonNull
    public final AppCompatImageView flashplayButtonInMnm;
    @NonNull
    public final ImageView headerProgressbarText;
    @NonNull
    public final TextView likeIconText;
    @NonNull
    public final AppCompatImageView likeRatingButton;
    @NonNull
    public final AppCompatImageView mnmButton;
    @NonNull
    public final RelativeLayout mnmParentLayout;
    @NonNull
    public final AppCompatImageView mnmTrashIcon;
    @NonNull
    public final RelativeLayout parentLayout;
    @NonNull
    public final AppCompatImageButton shareButton;
    private long mDirtyFlags;

    static {
        // No include table, since no other bound layout is embedded.
        sIncludes = null;
        // Each entry maps a view id to its slot. The constructor casts the same slots, so a slot
        // number and its cast type have to change together.
        sViewsWithIds = new SparseIntArray();
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.backgroundMnM, 1);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.back, 2);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.share_button, 3);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.buttons_layout, 4);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.like_rating_button, 5);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.add_wishlist_btn, 6);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.mnm_button, 7);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.flashplay_button_in_mnm, 8);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.facebook_share_btn, 9);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.circular_progress_view, 10);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.like_icon_text, 11);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.delete_overlay, 12);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.mnm_trash_icon, 13);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.parent_layout, 14);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.center_line_ref, 15);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.closet_logo_container, 16);
        FragmentMixNmatchBinding.sViewsWithIds.put(R.id.header_progressbar_text, 17);
    }

    public FragmentMixNmatchBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // No observed local fields, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 18 slots: the root at index 0 plus the seventeen views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, FragmentMixNmatchBinding.sIncludes, FragmentMixNmatchBinding.sViewsWithIds);
        // The casts assume the layout's view types, such as ImageView for slot 6 and
        // SimpleDraweeView for slot 1; a mismatch throws ClassCastException here.
        this.addWishlistBtn = (ImageView) bindings[6];
        this.back = (AppCompatImageView) bindings[2];
        this.backgroundMnM = (SimpleDraweeView) bindings[1];
        this.buttonsLayout = (LinearLayout) bindings[4];
        // centerLineRef is a plain View and is taken from slot 15 like the others.
        this.centerLineRef = (View) bindings[15];
        this.circularProgressView = (CircularProgressView) bindings[10];
        this.closetLogoContainer = (LinearLayout) bindings[16];
        this.deleteOverlay = (RelativeLayout) bindings[12];
        this.facebookShareBtn = (AppCompatImageView) bindings[9];
        this.flashplayButtonInMnm = (AppCompatImageView) bindings[8];
        this.headerProgressbarText = (ImageView) bindings[17];
        this.likeIconText = (TextView) bindings[11];
        this.likeRatingButton = (AppCompatImageView) bindings[5];
        this.mnmButton = (AppCompatImageView) bindings[7];
        (this.mnmParentLayout = (RelativeLayout) bindings[0]).setTag((Object) null);
        this.mnmTrashIcon = (AppCompatImageView) bindings[13];
        // parentLayout is a separate RelativeLayout in slot 14, not the root in slot 0 stored as
        // mnmParentLayout.
        this.parentLayout = (RelativeLayout) bindings[14];
        this.shareButton = (AppCompatImageButton) bindings[3];
        // Keeps this binding on the root view so it can be found from the view later.
        this.setRootTag(root);
        // The first invalidateAll swaps the -1 start value for 1 and asks for a rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit here, and it means rebind everything.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No included bindings exist, so this binding's own flags decide the answer.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any variable id without storing the value, because no variables exist.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // Always false, since no object is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing under the lock keeps a concurrent invalidateAll from being
            // lost. No view uses the copied flags.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentMixNmatchBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Delegates using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMixNmatchBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_mix_nmatch and returns the binding for its root. The
        // cast holds because that layout maps to this class.
        return (FragmentMixNmatchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mix_nmatch, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMixNmatchBinding inflate(@NonNull final LayoutInflater inflater) {
        // Same as the three-argument form, but with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMixNmatchBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.fragment_mix_nmatch, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMixNmatchBinding bind(@NonNull final View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMixNmatchBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A tag mismatch, including a missing tag, throws with the actual tag so the wrong layout
        // can be spotted.
        if ("layout/fragment_mix_nmatch_0".equals(view.getTag())) {
            return new FragmentMixNmatchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
