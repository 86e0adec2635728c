/*
 * Drives the cart RecyclerView from one CartOperationResponseModel: updateItemList turns the model
 * into row descriptors, getItemViewType reads each row's type from them, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills the row from the model at
 * bind time. Product descriptors keep an index into myCart.getItems(), not the item, so the
 * descriptor list has to be rebuilt whenever the model's item list changes and before any notify
 * call. Row actions are passed to the CartActionListener given at construction, with some local
 * feedback such as dimming a row being removed; dismissing the notification is handled entirely
 * here. The Context must be an AppCompatActivity, because every inflation casts it.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.CartHelper;
import co.go.ralterix.helper.CartHelper.CartActionListener;
import co.go.ralterix.model.CartItem;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.model.CartValue;
import co.go.ralterix.model.CouponDetail;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the cart as a flat list of rows, each a SingleItemModel carrying a view type.
 * updateItemList builds the rows in this order: 11 notification (optional), 0 one per product,
 * then 2 wishlist link, 3 coupon, 6 credits, 7 value break-up, 9 checkout button and 10 footer.
 */
public class CartAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Row descriptors in display order; an adapter position is an index into this list. Replaced,
     * never edited in place, by updateItemList.
     */
    ArrayList<SingleItemModel> itemList;
    /**
     * Product count plus one, e.g. 3 products give 4; reset by the constructor and
     * replaceCartModel and raised by one in each addItem.
     */
    int cartItemCount;
    /**
     * Number of price break-up entries; the value row's bind reloads it from the model before
     * drawing, so it tracks the latest list.
     */
    int valueBreakUpCount;
    /**
     * The model every row reads from at bind time; rows see its changes only on their next bind.
     */
    CartOperationResponseModel myCart;
    RecyclerView mRecyclerView;
    Context mContext;
    /**
     * Created from an asset when the adapter is constructed, through the application instance
     * rather than mContext.
     */
    Typeface font = Typeface.createFromAsset(LumosApplication.getInstance().getAssets(), "fonts/montserratregular.ttf");
    /**
     * Handed to each holder at creation; holders call it for every user action except dismissing
     * the notification.
     */
    CartActionListener callback;

    /**
     * myCart and its item list must be non-null, since the size is read at once; a null break-up
     * list leaves valueBreakUpCount at 0. The rows are built last so getItemCount is right before
     * the RecyclerView first asks.
     */
    public CartAdapter(RecyclerView recyclerView, Context context, CartOperationResponseModel myCart, CartActionListener callback)
    {
        this.mContext = context;
        this.myCart = myCart;
        this.callback = callback;
        this.cartItemCount = myCart.getItems().size()+1;
        if(myCart.getBreak_values()!= null) {
            this.valueBreakUpCount = myCart.getBreak_values().size();
        }
        mRecyclerView = recyclerView;
        updateItemList();
    }

    /**
     * Returns the type stored on the row descriptor, or -1 when itemList is null or too short for
     * the position.
     */
    @Override
    public int getItemViewType(int position) {
        if(itemList != null && itemList.size() > position)
            return itemList.get(position).getItemType();

        return -1;
    }

    /**
     * Gives the model's item list, or null when no model is set.
     */
    public List<CartItem> getCartItems()
    {
        return myCart != null ? myCart.getItems() : null;
    }

    /**
     * Appends the product, replaces the coupon details, rebuilds the rows and refreshes
     * everything; myCart must be non-null.
     */
    public void addItem(CartItem item, List<CartValue> values, CouponDetail couponDetails)
    {
        myCart.getItems().add(item);
        myCart.setCoupon_details(couponDetails);
        cartItemCount++;
        // The rows are rebuilt, so the new product gets its own row.
        updateItemList();
        // A full refresh, because the new product row shifts the positions of every row after it.
        notifyDataSetChanged();
    }

    /**
     * Like the coupon overload, but replaces the price break-up list, so the value row shows the
     * new totals after the full refresh.
     */
    public void addItem(CartItem item, List<CartValue> values)
    {
        myCart.getItems().add(item);
        myCart.setBreak_values(values);
        cartItemCount++;
        updateItemList();
        notifyDataSetChanged();
    }

    public CartOperationResponseModel getMyCart() {
        return myCart;
    }




    @Override
    public int getItemCount() {
        // Once the constructor has run, the list holds at least the six fixed rows.
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * Maps each view type that updateItemList emits to its layout and holder; all eight types it
     * uses have a case.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = null;
        View view;

        switch (viewType)
        {
            case 0:
                // The cast requires mContext to be an AppCompatActivity, or it throws ClassCastException.
                // Inflating with a null parent drops the layout root's params, which is why the
                // holders set their own MarginLayoutParams.
                view = ((AppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.cart_item, null);
                // Each holder gets the shared listener; product rows also need the adapter's
                // itemList to map positions in onClick.
                holder = new CartItemViewHolder(view, callback);
                break;

            case 11:
                view = ((AppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.header_custom_notification, null);
                holder = new CustomNotificationHolder(view, callback);
                break;

            case 10:
                view = ((AppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.cart_footer_item, null);
                holder = new CartFooterHolder(view, callback);
                break;

            case 9:
                view = ((AppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.cart_checkout_button_item, null);
                holder = new CheckoutButtonHolder(view, callback);
                break;

            case 7:
                // Unlike the other holders, this one sets no row layout params in its constructor;
                // the bind step sizes its inner container instead.
                view = ((AppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.cart_value_layout, null);
                holder = new CartValueHolder(view, callback);
                break;

            case 3:
                view = ((AppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.coupon_layout, null);
                holder = new CouponHolder(view,callback);
                break;

           case 2:
                view = ((AppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.cart_wishlist_link_layout, null);
                holder = new WishlistHeaderHolder(view, callback);
                break;

            case 6://Fynd Credits
                view = ((AppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.fynd_credit_layout,null);
                holder = new FyndCreditsHolder(view,callback);
                break;


        }

        return holder;
    }



    /**
     * Chooses the branch by holder class rather than by view type, and reads all data from myCart,
     * so every bind reflects the model as it is now.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if(holder instanceof  CustomNotificationHolder)
        {
            // getNotification() is non-null here because the row only exists when updateItemList
            // saw a non-empty bag text; an empty text leaves the view's current text.
            if(!TextUtils.isEmpty(myCart.getNotification().getBag()))
            {
                ((CustomNotificationHolder)holder).customNotificationText.setText(myCart.getNotification().getBag());
            }
        }

        else if(holder instanceof  CartItemViewHolder)
        {
            // Maps the adapter position to a product index; e.g. with a notification row at 0,
            // position 1 is product 0.
            CartItem item = myCart.getItems().get(itemList.get(position).getPosOfBagInList());
            CartItemViewHolder mHolder = (CartItemViewHolder) holder;
            if(item.getIs_highlighted())  // checking if item is sold out or item's size is missing or not
            {
                // Highlighted items show the border and put the message in the error view,
                // whatever the message text.
                mHolder.outOfStockBorder.setVisibility(View.VISIBLE);
                mHolder.cartError.setText(item.getMessage());
                mHolder.cartError.setVisibility(View.VISIBLE);
            }
            else
            {
                // Hidden first, then shown again only when there is a message, so a recycled row
                // does not keep an old error.
                mHolder.cartError.setVisibility(View.GONE);
                String message =item.getMessage();
                // A message containing Rs turns green and has every Rs replaced by the app's
                // currency string; other messages keep the view's current colour.
                if( message != null && message.contains("Rs"))
                {
                    mHolder.cartError.setTextColor(LumosApplication.getInstance().getResourceColor(R.color.valid_green));
                    message =  message.replace("Rs",LumosApplication.getInstance().getResourceString(R.string.Rs));
                }
                if(message != null) {
                    mHolder.cartError.setText(message);
                    mHolder.cartError.setVisibility(View.VISIBLE);
                }
                // INVISIBLE keeps the border's space in the layout, unlike GONE.
                mHolder.outOfStockBorder.setVisibility(View.INVISIBLE);
            }
            mHolder.brandName.setText(item.getBrand());
            mHolder.prodName.setText(item.getName());
            // FIT_XY stretches the image to the view, and the view's layout width and height are
            // passed as the size to load at.
            mHolder.prodImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            CodeReuseUtility.loadImage(mHolder.prodImage,item.getProduct_image().getUrl(),mHolder.prodImage.getLayoutParams().width,mHolder.prodImage.getLayoutParams().height);
            // e.g. a price of 499 shows as the currency string, a space and 499.
            String priceText  = mContext.getString(R.string.Rs)+" "+(item.getPrice());
            mHolder.price.setText(priceText);
            // A non-empty discount shows the struck-through marked price and the discount text;
            // otherwise both are hidden so a recycled row drops old values.
            if (!TextUtils.isEmpty(item.getDiscount())) {
                String priceMarked= mContext.getString(R.string.Rs)+" "+(item.getPrice_marked());
                mHolder.priceMarked.setVisibility(View.VISIBLE);
                mHolder.priceMarked.setText(priceMarked);
                mHolder.discountPercentage.setVisibility(View.VISIBLE);
                mHolder.discountPercentage.setText(item.getDiscount());
            }
            else
            {
                mHolder.discountPercentage.setVisibility(View.GONE);
                mHolder.priceMarked.setVisibility(View.GONE);
            }
            // The size must be non-null; surrounding whitespace is trimmed.
            mHolder.size.setText(item.getSize().toString().trim());
            // Undo the dimming and spinner that the remove click sets, because a recycled holder
            // may still carry them from another product.
            mHolder.cartItemParent.setAlpha(1);
            mHolder.mRemoveProgessView.setVisibility(View.GONE);
            mHolder.mRemoveProgessView.stopAnimation();
            // An empty or null per-item coupon code hides the coupon strip.
            mHolder.handleCouponSection(item.getCoupon_code());
        }
        else if(holder instanceof WishlistHeaderHolder)
        {

        }
        else if (holder instanceof FyndCreditsHolder)
        {
            // Without credit details the row keeps its current content.
            if (myCart.getCredit_details() != null) {
                // Any exception while filling the row is logged and the row is greyed out, so the
                // bind does not crash.
                try {
                    ((FyndCreditsHolder) holder).amount.setTextColor(mContext.getResources().getColor(R.color.valid_green));
                    // Applied shows the amount and a green Applied subtitle; otherwise the amount
                    // is hidden and a grey subtitle offers the credit value, e.g. a value of 150
                    // ends in the currency string, a space and 150.
                    if (myCart.getCredit_details().getIs_applied()) {

                        ((FyndCreditsHolder) holder).rightIcon.setVisibility(View.VISIBLE);
                        ((FyndCreditsHolder) holder).amount.setVisibility(View.VISIBLE);
                        ((FyndCreditsHolder) holder).menuTitle.setText("Fynd Cash ");
                        ((FyndCreditsHolder) holder).subtitle.setTextColor(mContext.getResources().getColor(R.color.valid_green));
                        ((FyndCreditsHolder) holder).subtitle.setText("Applied: " + mContext.getResources().getString(R.string.Rs) + " " + myCart.getCredit_details().getCredit_value());
                    } else {

                        ((FyndCreditsHolder) holder).rightIcon.setVisibility(View.VISIBLE);
                        ((FyndCreditsHolder) holder).amount.setVisibility(View.GONE);
                        ((FyndCreditsHolder) holder).menuTitle.setText("Use Fynd Cash ");
                        ((FyndCreditsHolder) holder).subtitle.setTextColor(mContext.getResources().getColor(R.color.theme_gray_regular));
                        ((FyndCreditsHolder) holder).subtitle.setText("Avail upto " + mContext.getResources().getString(R.string.Rs) + " " + myCart.getCredit_details().getCredit_value());
                    }
                } catch (Exception ex) {
                    CodeReuseUtility.handledExceptionLogging(ex);
                    ((FyndCreditsHolder) holder).menu_icon.setAlpha(0.5f);
                    ((FyndCreditsHolder) holder).menuTitle.setTextColor(LumosApplication.getInstance().getResourceColor(R.color.theme_gray_regular));
                }
            }
        }

        else if(holder instanceof  CouponHolder)
        {
            // Without coupon details the row keeps what it showed before.
            if(myCart.getCoupon_details() != null) {
                // Applied: green subtitle with the code and a cross to remove it, arrow hidden.
                // Not applied: grey hint, cross hidden, arrow shown.
                if (myCart.getCoupon_details().getIs_applied()) {
                    ((CouponHolder) holder).subtitle.setTextColor(mContext.getResources().getColor(R.color.valid_green));
                    ((CouponHolder) holder).subtitle.setText("Applied: " + myCart.getCoupon_details().getCoupon_code());
                    ((CouponHolder) holder).cross.setVisibility(View.VISIBLE);
                    ((CouponHolder) holder).rightIcon.setVisibility(View.GONE);
                } else {
                    ((CouponHolder) holder).subtitle.setTextColor(mContext.getResources().getColor(R.color.theme_gray_regular));
                    // CartHelper.couponText is a static field read here; when it is null or empty
                    // a fixed prompt is shown.
                    if (!TextUtils.isEmpty(CartHelper.couponText)) {
                        ((CouponHolder) holder).subtitle.setText(CartHelper.couponText);
                    } else {
                        ((CouponHolder)holder).subtitle.setText("View all offers");
                    }
                    ((CouponHolder) holder).cross.setVisibility(View.GONE);
                    ((CouponHolder) holder).rightIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        else if(holder instanceof CartValueHolder)
        {
            // The container is given full width and wrap height on every bind.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((CartValueHolder) holder).valueLayout.setLayoutParams(layoutParams);
            // Without a break-up list the container keeps its previous children.
            if (myCart.getBreak_values() != null) {
                valueBreakUpCount = myCart.getBreak_values().size();
                // Clearing first stops a rebind from appending a second copy of the break-up.
                if(((CartValueHolder) holder).valueLayout.getChildCount() >0)
                {
                    ((CartValueHolder) holder).valueLayout.removeAllViews();
                }
                // adding a divider line before the value break-up
                View view= ((AppCompatActivity)mContext).getLayoutInflater().inflate(R.layout.line,null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                ((CartValueHolder) holder).valueLayout.addView(view);
                // The last entry uses the total layout and every earlier one the plain layout;
                // e.g. 3 entries give two plain lines then a total line.
                for(int i =0; i<valueBreakUpCount;i++)
                {
                    View vi;
                    vi = ((AppCompatActivity)mContext).getLayoutInflater().inflate(i != valueBreakUpCount-1 ? R.layout.cart_price_item_view :R.layout.cart_price_item_view_total,null);

                    TextView title= (TextView) vi.findViewById(R.id.title);
                    TextView value= (TextView) vi.findViewById(R.id.value);
                    title.setText(myCart.getBreak_values().get(i).getKey());
                    String valueText=myCart.getBreak_values().get(i).getValue();
                    value.setTextColor(LumosApplication.getInstance().getResources().getColor(R.color.theme_gray_dark));
                    try{
                        // Commas are removed before parsing, so "1,299" reads as 1299 and takes
                        // the positive branch.
                        float  data= Float.parseFloat(valueText.replace(",", ""));
                        // A negative value such as -200 is shown green as a minus, a space, the
                        // currency string, a space and 200; the substring drops the original minus
                        // sign.
                        if(data < 0.0f){
                            value.setTextColor(LumosApplication.getInstance().getResources().getColor(R.color.valid_green));
                            valueText="- "+LumosApplication.getInstance().getString(R.string.Rs)+" "+ (valueText.length() > 1 ? valueText.substring(1) : valueText );
                        }else{
                            valueText=LumosApplication.getInstance().getString(R.string.Rs)+" "+valueText;
                        }
                    }catch (NumberFormatException e){
                        // A value that is not a number is logged and shown exactly as given,
                        // without the currency string.
                        CodeReuseUtility.handledExceptionLogging(e);
                    }
                    value.setText(valueText);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    vi.setLayoutParams(params1);
                    ((CartValueHolder) holder).valueLayout.addView(vi);
                }
            }
        }

        else if(holder instanceof CheckoutButtonHolder)
        {

        }

        else if(holder instanceof CartFooterHolder)
        {

        }
    }


    /**
     * Swaps in a new model and rebuilds the rows but sends no change notice, so the caller has to
     * refresh the RecyclerView afterwards. The new model's item list must be non-null.
     */
    public void replaceCartModel(CartOperationResponseModel bagResponse) {
        this.myCart = bagResponse;
        cartItemCount = this.myCart.getItems().size()+1;
        updateItemList();

    }




    /**
     * Clears the bag text so the rebuild drops type 11, then reports removal at position 0, where
     * updateItemList places the notification row whenever it exists.
     */
    private void dismissNotification() {
        myCart.getNotification().setBag(null);
        updateItemList();
        notifyItemRemoved(0);
    }

    /**
     * Builds a fresh descriptor list from myCart, stores it in itemList and returns it; a null
     * model gives an empty list.
     */
    private ArrayList<SingleItemModel> updateItemList() {

        ArrayList<SingleItemModel> singleItems = new ArrayList<>();
        if(myCart == null)
        {
            itemList = singleItems;
            return singleItems ;
        }


        // TextUtils.isEmpty also treats null as empty, so the row needs a non-null model,
        // notification and non-empty bag text.
        if(myCart != null && myCart.getNotification() != null && myCart.getNotification().getBag() != null && !TextUtils.isEmpty(myCart.getNotification().getBag()))
        {
            singleItems.add(new SingleItemModel(11));
        }
        // Product rows get indices 0, 1, 2 and so on in item order; e.g. 2 products give (0,0) and
        // (0,1).
        int itemListIndex = 0;
        List<CartItem> productsToBeShown = myCart.getItems();
        if(productsToBeShown != null && productsToBeShown.size() > 0) {
            for (int i = 0; i < productsToBeShown.size(); i++) {
                singleItems.add(new SingleItemModel(0, itemListIndex++));
            }
        }
        // The fixed rows are appended even when the item list is null or empty, so an empty cart
        // still shows at least six rows.
        singleItems.add(new SingleItemModel(2));
        singleItems.add(new SingleItemModel(3));
        singleItems.add(new SingleItemModel(6));
            singleItems.add(new SingleItemModel(7));

            singleItems.add(new SingleItemModel(9));
            singleItems.add(new SingleItemModel(10));

            itemList = singleItems;




        return singleItems;
    }





    /**
     * Notification row; its cross removes the row through dismissNotification without going to the
     * listener.
     */
    class CustomNotificationHolder extends ViewHolder{
        @BindView(R.id.cross)
        View cross;
        @BindView(R.id.custom_notification_text)
         TextView customNotificationText;

        CustomNotificationHolder(android.view.View itemView, CartActionListener callback) {
            super(itemView);
            ButterKnife.bind(CustomNotificationHolder.this, itemView);
            // Full width and wrap height, since the view was inflated without a parent and has no
            // params of its own.
            ViewGroup.MarginLayoutParams params  = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
            cross.setOnClickListener(v->{  dismissNotification();});
        }
    }

    /**
     * Checkout row; a tap anywhere on it calls onProceedToPaymentClicked.
     */
    class CheckoutButtonHolder extends ViewHolder{

        CheckoutButtonHolder(android.view.View view, CartActionListener callback) {
            super(view);
            ButterKnife.bind(CheckoutButtonHolder.this, view);
            ViewGroup.MarginLayoutParams params  = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            DeviceUtil.dpToPx(mContext,10);
            view.setLayoutParams(params);
            itemView.setOnClickListener(v->{ callback.onProceedToPaymentClicked();});
        }
    }

    /**
     * Holds the container that onBindViewHolder fills with one inflated line per break-up entry.
     */
    class CartValueHolder extends ViewHolder{

        @BindView(R.id.value_layout)
        LinearLayout valueLayout;

        CartValueHolder(android.view.View itemView, CartActionListener callback) {
            super(itemView);
            ButterKnife.bind(CartValueHolder.this, itemView);
        }
    }
    /**
     * Coupon row; the body opens the coupon list and the cross starts removal, both through one
     * onClick that tells them apart by id.
     */
    class CouponHolder extends ViewHolder implements View.OnClickListener {
        @BindView(R.id.menu_subtitle)
        TextView subtitle;
        @BindView(R.id.coupon_view)
        RelativeLayout couponView;
        @BindView(R.id.cross)
        View cross;
        @BindView(R.id.circular_progress_view_dialog)
        CircularProgressView progressInRemoveCoupon;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.right_icon)
        View rightIcon;



        CartActionListener callback;

        public CouponHolder(android.view.View view, CartActionListener callback) {
            super(view);
            ButterKnife.bind(CouponHolder.this, view);
            this.callback = callback;
            couponView.setOnClickListener(this);
            cross.setOnClickListener(this);
            ViewGroup.MarginLayoutParams params  = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            // A 10 dp bottom margin, converted to pixels for the device, spaces this row from the
            // next.
            params.setMargins(DeviceUtil.dpToPx(mContext,0),
                    DeviceUtil.dpToPx(mContext,0),DeviceUtil.dpToPx(mContext,0),DeviceUtil.dpToPx(mContext,10));
            view.setLayoutParams(params);
        }


        @Override
        public void onClick(View view) {
            switch (view.getId())
            {
                case R.id.coupon_view:
                    callback.openCouponList();
                    break;

                // The cross is hidden and the spinner shown before the listener runs; the listener
                // gets the subtitle text, e.g. Applied: plus the code, and this row's view.
                case R.id.cross:
                    cross.setVisibility(View.GONE);
                    progressInRemoveCoupon.setVisibility(View.VISIBLE);
                    callback.onCouponRemoved(subtitle.getText().toString(), itemView);
                    break;

            }
        }
    }

    /**
     * Wishlist link row; a tap on its link area calls onWistListRequested.
     */
    class WishlistHeaderHolder extends ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.wishlistlink_parent)
        RelativeLayout parentLayout;

        CartActionListener callback;

        public WishlistHeaderHolder(android.view.View view, CartActionListener callback) {
            super(view);
            ButterKnife.bind(WishlistHeaderHolder.this, view);
            // Setting the listener before callback is stored works because no click can be
            // delivered while the constructor runs.
            this.parentLayout.setOnClickListener(this);
            this.callback = callback;
            ViewGroup.MarginLayoutParams params  = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(DeviceUtil.dpToPx(mContext,0),
                    DeviceUtil.dpToPx(mContext,0),DeviceUtil.dpToPx(mContext,0),DeviceUtil.dpToPx(mContext,10));
            view.setLayoutParams(params);
        }


        @Override
        public void onClick(View view) {

            //launch wishlist
            callback.onWistListRequested();
        }
    }

    /**
     * Footer row with no bound views or actions; it only gets full-width params.
     */
    class CartFooterHolder extends ViewHolder{

        CartFooterHolder(android.view.View view, CartActionListener callback) {
            super(view);
            ButterKnife.bind(CartFooterHolder.this, view);
            ViewGroup.MarginLayoutParams params  = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);

        }
    }

    /**
     * Credits row; tapping its container calls openFynCashPage.
     */
    class FyndCreditsHolder extends ViewHolder {
        @BindView(R.id.menu_icon)
        AppCompatImageView menu_icon;

        @BindView(R.id.menu_title)
        TextView menuTitle;

        @BindView(R.id.amount_text)
        TextView amount;

        @BindView(R.id.container_credits)
        RelativeLayout creditContainers;

        @BindView(R.id.right_icon)
        ImageView rightIcon;

        @BindView(R.id.menu_subtitle)
        TextView subtitle;


        public FyndCreditsHolder(android.view.View view,CartActionListener callback) {
            super(view);
            ButterKnife.bind(FyndCreditsHolder.this, view);
            // A NullPointerException thrown in the listener call is logged rather than crashing
            // the tap.
            creditContainers.setOnClickListener(v -> {
                try {
                    callback.openFynCashPage();
                } catch (NullPointerException e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }

            });
        }

    }

    /**
     * Product row; clicks map the adapter position back to a product index before reaching the
     * listener.
     */
    public class CartItemViewHolder extends ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.prod_image)
        public SimpleDraweeView prodImage;

        @BindView(R.id.cart_item_parent)
        public RelativeLayout cartItemParent;

        @BindView(R.id.circular_progress_rm)
        public CircularProgressView mRemoveProgessView;

        @BindView(R.id.brand_title)
        TextView brandName;

        @BindView(R.id.prod_title)
        TextView prodName;

        @BindView(R.id.prod_price_effective)
        TextView price;

        @BindView(R.id.prod_price_marked)
        TextView priceMarked;

        @BindView(R.id.delivery_by)
        TextView deliveryBy;

        @BindView(R.id.discount_percentage)
        TextView discountPercentage;

        @BindView(R.id.add_to_my_fynds_button)
        View addToMyFyndsButton;

        @BindView(R.id.remove_button)
        View removeButton;

        @BindView(R.id.size)
        TextView size;

        CartActionListener callback;

        @BindView(R.id.cart_error)
        TextView cartError;

        @BindView(R.id.divider_in_coupon)
        View dividerInCoupon;

        @BindView(R.id.applied_coupon_layout)
        ViewGroup appliedCouponLayout;

        @BindView(R.id.applied_coupon_text)
        TextView appliedCouponText;

        @BindView(R.id.borderView)
        View outOfStockBorder;


        /**
         * Shows the per-item coupon strip and its divider only for a non-empty code, e.g. code X
         * reads Coupon Applied: X; otherwise both are hidden so a recycled row loses an old code.
         */
        public void handleCouponSection(String couponCodeToBeApplied)
        {
            if(TextUtils.isEmpty(couponCodeToBeApplied))
            {
                appliedCouponLayout.setVisibility(View.GONE);
                dividerInCoupon.setVisibility(View.GONE);
            }
            else
            {
                appliedCouponLayout.setVisibility(View.VISIBLE);
                dividerInCoupon.setVisibility(View.VISIBLE);
                appliedCouponText.setText("Coupon Applied: "+couponCodeToBeApplied);
            }
        }

        public CartItemViewHolder(View itemView,CartActionListener callback) {
            super(itemView);
            ButterKnife.bind(CartItemViewHolder.this,itemView);
            this.callback = callback;
            this.size.setOnClickListener(this);
            this.removeButton.setOnClickListener(this);
            this.addToMyFyndsButton.setOnClickListener(this);
            this.prodImage.setOnClickListener(this);
            // The strike-through flag is set once here; binds change only the text and visibility,
            // so it persists.
            priceMarked.setPaintFlags(priceMarked.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);

            ViewGroup.MarginLayoutParams params  = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            // 10 dp bottom margin between product rows, converted to pixels.
            params.setMargins(DeviceUtil.dpToPx(mContext,0),
                    DeviceUtil.dpToPx(mContext,0),DeviceUtil.dpToPx(mContext,0),DeviceUtil.dpToPx(mContext,10));
            itemView.setLayoutParams(params);

        }

        @Override
        public void onClick(View view) {

            // Clicks are dropped while CodeReuseUtility.shouldDisallowClick() returns true.
            if(!CodeReuseUtility.shouldDisallowClick())
                switch (view.getId())
                {
                    case R.id.prod_image:

                        // The listener gets both the adapter position and the product index; with
                        // a notification row present they differ by one.
                        callback.onCartItemClicked(getAdapterPosition(),itemList.get(getAdapterPosition()).getPosOfBagInList());
                        break;


                    case R.id.size:

                        callback.onCartItemEditClicked(getAdapterPosition(),itemList.get(getAdapterPosition()).getPosOfBagInList());
                        break;

                    case R.id.remove_button:

                        // dim the item and show progress while the removal is in flight
                        cartItemParent.setAlpha((float) 0.4);
                        mRemoveProgessView.setVisibility(View.VISIBLE);
                        mRemoveProgessView.startAnimation();
                        // Removal itself is left to the listener; the row stays dimmed until it is
                        // rebound.
                        callback.onCartItemRemoved(getAdapterPosition(),itemList.get(getAdapterPosition()).getPosOfBagInList());

                        break;

                    case R.id.add_to_my_fynds_button:

                        callback.onCartItemAddedToWishlist(getAdapterPosition(), itemList.get(getAdapterPosition()).getPosOfBagInList());
                        break;
                }
        }
    }

    /**
     * Row descriptor: a view type and, for product rows only, an index into myCart.getItems(); the
     * one-argument constructor leaves that index at 0.
     */
    public class SingleItemModel {

        private int itemType;

        private int posOfBagInList;


        public int getPosOfBagInList() {
            return posOfBagInList;
        }

        public void setPosOfBagInList(int posOfBagInList) {
            this.posOfBagInList = posOfBagInList;
        }

        public SingleItemModel(int itemType, int posOfBagInList) {
            this.itemType = itemType;
            this.posOfBagInList = posOfBagInList;
        }

        public SingleItemModel(int itemType) {
            this.itemType = itemType;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
