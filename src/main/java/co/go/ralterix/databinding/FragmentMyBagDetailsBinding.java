/*
 * Binds the fragment_my_bag_details layout to typed view references, so callers reach each view by
 * field instead of looking it up. The static table gives each view id a slot in the array that
 * mapBindings fills during one walk of the view tree. The constructor then casts each slot into a
 * public final field, with slot 0 being the root ScrollView. The layout declares no variables or
 * expressions, so the dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings
 * only sets and clears one bit. Instances come from the inflate overloads, which go through
 * DataBindingUtil or through bind, which checks the root's tag before constructing.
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
import android.widget.ScrollView;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class FragmentMyBagDetailsBinding extends ViewDataBinding {

    /**
     * The layout has no include tags, so mapBindings receives null here and builds no child
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, using slots 1 through 51; the root sits
     * in slot 0 and is not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each index must be unique and below the count of 52 passed to mapBindings. A duplicate
        // would make two fields share one view, and an index of 52 or more falls outside the
        // array.
        sViewsWithIds.put(R.id.bag_message, 1);
        sViewsWithIds.put(R.id.fofa_message_image, 2);
        sViewsWithIds.put(R.id.bag_message_title, 3);
        sViewsWithIds.put(R.id.bag_message_text, 4);
        sViewsWithIds.put(R.id.bag_details_layout, 5);
        sViewsWithIds.put(R.id.product_image, 6);
        sViewsWithIds.put(R.id.product_brand, 7);
        sViewsWithIds.put(R.id.product_name, 8);
        sViewsWithIds.put(R.id.price_size, 9);
        sViewsWithIds.put(R.id.button_container, 10);
        sViewsWithIds.put(R.id.cancel_order, 11);
        sViewsWithIds.put(R.id.contact_us, 12);
        sViewsWithIds.put(R.id.return_item, 13);
        sViewsWithIds.put(R.id.return_item_label, 14);
        sViewsWithIds.put(R.id.exchange_item, 15);
        sViewsWithIds.put(R.id.delivery_time_slot_processed_view, 16);
        sViewsWithIds.put(R.id.delivery_time_slot_processed, 17);
        sViewsWithIds.put(R.id.delivery_status_container, 18);
        sViewsWithIds.put(R.id.progress_bar_container, 19);
        sViewsWithIds.put(R.id.delivery_time_slot_processing, 20);
        sViewsWithIds.put(R.id.delivery_progress_bar, 21);
        sViewsWithIds.put(R.id.time_line_circles, 22);
        sViewsWithIds.put(R.id.circle_option1_layout, 23);
        sViewsWithIds.put(R.id.circle_option1, 24);
        sViewsWithIds.put(R.id.circle_option2_layout, 25);
        sViewsWithIds.put(R.id.circle_option2, 26);
        sViewsWithIds.put(R.id.circle_option3_layout, 27);
        sViewsWithIds.put(R.id.circle_option3, 28);
        sViewsWithIds.put(R.id.circle_option4_layout, 29);
        sViewsWithIds.put(R.id.circle_option4, 30);
        sViewsWithIds.put(R.id.time_line_titles, 31);
        sViewsWithIds.put(R.id.delivery_option1_layout, 32);
        sViewsWithIds.put(R.id.delivery_option1, 33);
        sViewsWithIds.put(R.id.delivery_option2_layout, 34);
        sViewsWithIds.put(R.id.delivery_option2, 35);
        sViewsWithIds.put(R.id.delivery_option3_layout, 36);
        sViewsWithIds.put(R.id.delivery_option3, 37);
        sViewsWithIds.put(R.id.delivery_option4_layout, 38);
        sViewsWithIds.put(R.id.delivery_option4, 39);
        sViewsWithIds.put(R.id.bag_tracking_details, 40);
        sViewsWithIds.put(R.id.bag_issue_report, 41);
        sViewsWithIds.put(R.id.delivery_address_container, 42);
        sViewsWithIds.put(R.id.delivery_address_title, 43);
        sViewsWithIds.put(R.id.delivery_address, 44);
        sViewsWithIds.put(R.id.payment_title_container, 45);
        sViewsWithIds.put(R.id.payment_title, 46);
        sViewsWithIds.put(R.id.payment_card_logo, 47);
        sViewsWithIds.put(R.id.source_nick_name, 48);
        sViewsWithIds.put(R.id.payment_mode_source, 49);
        sViewsWithIds.put(R.id.bag_breakup_container, 50);
        sViewsWithIds.put(R.id.order_total_value, 51);
    }

    /**
     * Each field is set once in the constructor and points into the inflated tree; if an id is
     * absent from the layout, its slot stays null and so does the field.
     */
    public final LinearLayout bagBreakupContainer;
    public final LinearLayout bagDetailsLayout;
    public final ScrollView bagDetailsScrollView;
    public final TextView bagIssueReport;
    public final LinearLayout bagMessage;
    public final TextView bagMessageText;
    public final TextView bagMessageTitle;
    public final TextView bagTrackingDetails;
    public final LinearLayout buttonContainer;
    public final LinearLayout cancelOrder;
    public final AppCompatImageView circleOption1;
    public final FrameLayout circleOption1Layout;
    public final AppCompatImageView circleOption2;
    public final FrameLayout circleOption2Layout;
    public final AppCompatImageView circleOption3;
    public final FrameLayout circleOption3Layout;
    public final AppCompatImageView circleOption4;
    public final FrameLayout circleOption4Layout;
    public final TextView contactUs;
    public final TextView deliveryAddress;
    public final LinearLayout deliveryAddressContainer;
    public final TextView deliveryAddressTitle;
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
    public final TextView deliveryTimeSlotProcessed;
    public final LinearLayout deliveryTimeSlotProcessedView;
    public final TextView deliveryTimeSlotProcessing;
    public final LinearLayout exchangeItem;
    public final SimpleDraweeView fofaMessageImage;
    public final TextView orderTotalValue;
    public final SimpleDraweeView paymentCardLogo;
    public final TextView paymentModeSource;
    public final TextView paymentTitle;
    public final LinearLayout paymentTitleContainer;
    public final TextView priceSize;
    public final TextView productBrand;
    public final SimpleDraweeView productImage;
    public final TextView productName;
    public final RelativeLayout progressBarContainer;
    public final LinearLayout returnItem;
    public final TextView returnItemLabel;
    public final TextView sourceNickName;
    public final LinearLayout timeLineCircles;
    public final LinearLayout timeLineTitles;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from the moment of
     * construction; the constructor's invalidateAll then narrows this to 0x1.
     */
    private long mDirtyFlags = -1;

    /**
     * The third super argument of 0 means no observable local fields are tracked. A layout whose
     * view type differs from a field's declared type fails here with a ClassCastException at the
     * cast.
     */
    public FragmentMyBagDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 52 is one more than the highest index in sViewsWithIds (51), because slot 0 holds the
        // root.
        final Object[] bindings = mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds);
        this.bagBreakupContainer = (LinearLayout) bindings[50];
        this.bagDetailsLayout = (LinearLayout) bindings[5];
        this.bagDetailsScrollView = (ScrollView) bindings[0];
        // Clears the marker tag on the root, so a later bind on this same root fails its tag check
        // and throws instead of creating a second binding.
        this.bagDetailsScrollView.setTag(null);
        this.bagIssueReport = (TextView) bindings[41];
        this.bagMessage = (LinearLayout) bindings[1];
        this.bagMessageText = (TextView) bindings[4];
        this.bagMessageTitle = (TextView) bindings[3];
        this.bagTrackingDetails = (TextView) bindings[40];
        this.buttonContainer = (LinearLayout) bindings[10];
        this.cancelOrder = (LinearLayout) bindings[11];
        this.circleOption1 = (AppCompatImageView) bindings[24];
        this.circleOption1Layout = (FrameLayout) bindings[23];
        this.circleOption2 = (AppCompatImageView) bindings[26];
        this.circleOption2Layout = (FrameLayout) bindings[25];
        this.circleOption3 = (AppCompatImageView) bindings[28];
        this.circleOption3Layout = (FrameLayout) bindings[27];
        this.circleOption4 = (AppCompatImageView) bindings[30];
        this.circleOption4Layout = (FrameLayout) bindings[29];
        this.contactUs = (TextView) bindings[12];
        this.deliveryAddress = (TextView) bindings[44];
        this.deliveryAddressContainer = (LinearLayout) bindings[42];
        this.deliveryAddressTitle = (TextView) bindings[43];
        this.deliveryOption1 = (TextView) bindings[33];
        this.deliveryOption1Layout = (FrameLayout) bindings[32];
        this.deliveryOption2 = (TextView) bindings[35];
        this.deliveryOption2Layout = (FrameLayout) bindings[34];
        this.deliveryOption3 = (TextView) bindings[37];
        this.deliveryOption3Layout = (FrameLayout) bindings[36];
        this.deliveryOption4 = (TextView) bindings[39];
        this.deliveryOption4Layout = (FrameLayout) bindings[38];
        this.deliveryProgressBar = (ProgressBar) bindings[21];
        this.deliveryStatusContainer = (LinearLayout) bindings[18];
        this.deliveryTimeSlotProcessed = (TextView) bindings[17];
        this.deliveryTimeSlotProcessedView = (LinearLayout) bindings[16];
        this.deliveryTimeSlotProcessing = (TextView) bindings[20];
        this.exchangeItem = (LinearLayout) bindings[15];
        this.fofaMessageImage = (SimpleDraweeView) bindings[2];
        this.orderTotalValue = (TextView) bindings[51];
        this.paymentCardLogo = (SimpleDraweeView) bindings[47];
        this.paymentModeSource = (TextView) bindings[49];
        this.paymentTitle = (TextView) bindings[46];
        this.paymentTitleContainer = (LinearLayout) bindings[45];
        this.priceSize = (TextView) bindings[9];
        this.productBrand = (TextView) bindings[7];
        this.productImage = (SimpleDraweeView) bindings[6];
        this.productName = (TextView) bindings[8];
        this.progressBarContainer = (RelativeLayout) bindings[19];
        this.returnItem = (LinearLayout) bindings[13];
        this.returnItemLabel = (TextView) bindings[14];
        this.sourceNickName = (TextView) bindings[48];
        this.timeLineCircles = (LinearLayout) bindings[22];
        this.timeLineTitles = (LinearLayout) bindings[31];
        // Links this binding to its root view, so DataBindingUtil can find the binding later from
        // the view.
        setRootTag(root);
        // rebind dynamics
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x1, the only bit this layout uses, and then asks the base class
     * to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        // This lock pairs with the one in executeBindings, so a flag set here cannot fall between
        // that method's read and its reset.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or invalidateAll until the next executeBindings clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is accepted and nothing is stored; the true
     * result tells the caller the id was handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock. With no expressions to evaluate, no view is
     * touched, and hasPendingBindings returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Uses the app-wide default component held by DataBindingUtil.
     */
    public static FragmentMyBagDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil creates the binding from the inflated view; with attachToRoot false, root
     * only supplies layout params.
     */
    public static FragmentMyBagDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMyBagDetailsBinding)DataBindingUtil.<FragmentMyBagDetailsBinding>inflate(inflater, co.go.ralterix.R.layout.fragment_my_bag_details, root, attachToRoot, bindingComponent);
    }
    public static FragmentMyBagDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root gets no parent layout params, then hands the view to
     * bind for the tag check.
     */
    public static FragmentMyBagDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.go.ralterix.R.layout.fragment_my_bag_details, null, false), bindingComponent);
    }
    public static FragmentMyBagDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only accepts a root whose tag is exactly this layout's marker string. A view from another
     * layout, a null tag, or a root already bound (its tag cleared by the constructor) throws a
     * RuntimeException.
     */
    public static FragmentMyBagDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_my_bag_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBagDetailsBinding(bindingComponent, view);
    }
}
