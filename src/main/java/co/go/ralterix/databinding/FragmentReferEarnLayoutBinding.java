/*
 * Holds the views of the refer and earn layout: a banner image, a referral code text inside a
 * frame with a progress view, five more image views, two buttons and a terms text. The layout has
 * no includes, variables or observed fields, so this class acts as a typed view holder and its
 * rebind passes only clear a dirty flag. Construction goes through inflate or bind, which checks
 * that the root carries this layout's tag before the views are mapped.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentReferEarnLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes, so mapBindings locates views only by tag and by id.
        sIncludes = null;
        // Slots 1 to 12 are found by view id. Slot 0 is the root LinearLayout, found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.referral_code_banner, 1);
        sViewsWithIds.put(R.id.referral_code_container, 2);
        sViewsWithIds.put(R.id.referral_code, 3);
        sViewsWithIds.put(R.id.circular_progress_view, 4);
        sViewsWithIds.put(R.id.whatsapp, 5);
        sViewsWithIds.put(R.id.facebook, 6);
        sViewsWithIds.put(R.id.twitter, 7);
        sViewsWithIds.put(R.id.messenger, 8);
        sViewsWithIds.put(R.id.share, 9);
        sViewsWithIds.put(R.id.invite_contacts_button, 10);
        sViewsWithIds.put(R.id.referral_code_button, 11);
        sViewsWithIds.put(R.id.refer_term_n_condition, 12);
    }

    public final CircularProgressView circularProgressView;
    public final SimpleDraweeView facebook;
    public final Button inviteContactsButton;
    private final LinearLayout mboundView0;
    public final SimpleDraweeView messenger;
    public final TextView referTermNCondition;
    public final TextView referralCode;
    public final SimpleDraweeView referralCodeBanner;
    public final Button referralCodeButton;
    public final FrameLayout referralCodeContainer;
    public final SimpleDraweeView share;
    public final SimpleDraweeView twitter;
    public final SimpleDraweeView whatsapp;
    /**
     * Starting at -1 keeps the binding pending until its first pass. invalidateAll narrows it to
     * bit 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentReferEarnLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Thirteen slots: the root plus the twelve ids. A view missing from the layout leaves its
        // slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.circularProgressView = (CircularProgressView) bindings[4];
        this.facebook = (SimpleDraweeView) bindings[6];
        this.inviteContactsButton = (Button) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once the root is captured.
        this.mboundView0.setTag(null);
        this.messenger = (SimpleDraweeView) bindings[8];
        this.referTermNCondition = (TextView) bindings[12];
        this.referralCode = (TextView) bindings[3];
        this.referralCodeBanner = (SimpleDraweeView) bindings[1];
        this.referralCodeButton = (Button) bindings[11];
        this.referralCodeContainer = (FrameLayout) bindings[2];
        this.share = (SimpleDraweeView) bindings[9];
        this.twitter = (SimpleDraweeView) bindings[7];
        this.whatsapp = (SimpleDraweeView) bindings[5];
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Schedules the first pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so only the local flag decides.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. No view receives values in this pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentReferEarnLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReferEarnLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        // DataBindingUtil inflates the layout and builds this class for its root, adding the tree
        // to root when attachToRoot is true.
        return (FragmentReferEarnLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_refer_earn_layout, root, attachToRoot, component);
    }
    public static FragmentReferEarnLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReferEarnLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates with no parent, so the XML root's layout params are not applied against a
        // container.
        return bind(inflater.inflate(R.layout.fragment_refer_earn_layout, null, false), component);
    }
    public static FragmentReferEarnLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReferEarnLayoutBinding bind(View view, DataBindingComponent component) {
        // A view from any other layout fails this tag check and raises a RuntimeException naming
        // its tag.
        if (!"layout/fragment_refer_earn_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReferEarnLayoutBinding(component, view);
    }
}
