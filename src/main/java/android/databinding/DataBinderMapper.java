/*
 * Converts between three keys the data binding layer uses for the app's layouts: the tag string on
 * a root view, the integer layout resource id, and the generated binding object. getLayoutId turns
 * a tag such as "layout/cart_item_0" into the matching R.layout id, or 0 when the tag is null or
 * not listed. getDataBinder then turns that id and the inflated view into a binding, or null for
 * an id it does not list. Most layouts bind through their binding class's static bind(view,
 * component). curved_image_header is built from an array of root views, and
 * layout_brand_collection_follow picks one of two implementations by reading the view's tag again.
 * convertBrIdToString maps a BR id back to its name through a one-entry table, and no method
 * writes any field, so the lookups can be called in any order.
 */
package android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import co.go.ralterix.R;
import co.go.ralterix.databinding.ActivityBaseToolbarTopBinding;
import co.go.ralterix.databinding.ActivitySplashBinding;
import co.go.ralterix.databinding.BagItemInOrderListBinding;
import co.go.ralterix.databinding.BagOrderRateExpBinding;
import co.go.ralterix.databinding.BagReportIssueItemBinding;
import co.go.ralterix.databinding.BagShimmerBinding;
import co.go.ralterix.databinding.BagShimmerLayoutBinding;
import co.go.ralterix.databinding.BagTrackingLayoutBinding;
import co.go.ralterix.databinding.BoardingFollowHeaderBinding;
import co.go.ralterix.databinding.BrandCollectionBannerImageItemV2Binding;
import co.go.ralterix.databinding.BrandHeaderLayout2Binding;
import co.go.ralterix.databinding.BrandHeaderLayoutBinding;
import co.go.ralterix.databinding.BrandInactiveItemBinding;
import co.go.ralterix.databinding.BrowseActionButtonLayoutBinding;
import co.go.ralterix.databinding.ButtonInListItemBinding;
import co.go.ralterix.databinding.CancelOrderDialogLayoutBinding;
import co.go.ralterix.databinding.CardTypeLayoutBinding;
import co.go.ralterix.databinding.CartCheckoutButtonItemBinding;
import co.go.ralterix.databinding.CartFooterItemBinding;
import co.go.ralterix.databinding.CartItemBinding;
import co.go.ralterix.databinding.CartPriceItemViewBinding;
import co.go.ralterix.databinding.CartPriceItemViewTotalBinding;
import co.go.ralterix.databinding.CartValueLayoutBinding;
import co.go.ralterix.databinding.CartWishlistLinkLayoutBinding;
import co.go.ralterix.databinding.CheckboxTextItemBinding;
import co.go.ralterix.databinding.ClosetItemLayoutBinding;
import co.go.ralterix.databinding.ContactListItemBinding;
import co.go.ralterix.databinding.CouponApplyLayoutBinding;
import co.go.ralterix.databinding.CouponEmptyLayoutBinding;
import co.go.ralterix.databinding.CouponHeaderInPdpV2Binding;
import co.go.ralterix.databinding.CouponItemInPdpV2Binding;
import co.go.ralterix.databinding.CouponItemLayoutBinding;
import co.go.ralterix.databinding.CouponLayoutBinding;
import co.go.ralterix.databinding.CreditsaleScreenBinding;
import co.go.ralterix.databinding.CurvedImageHeaderBinding;
import co.go.ralterix.databinding.CustomContactDialogBinding;
import co.go.ralterix.databinding.CustomRadioButtonBinding;
import co.go.ralterix.databinding.CustomSearchLayoutBinding;
import co.go.ralterix.databinding.CustomTabBinding;
import co.go.ralterix.databinding.DeliveryAddressItemBinding;
import co.go.ralterix.databinding.DialogReferralCodeBinding;
import co.go.ralterix.databinding.DialogTimePickerBinding;
import co.go.ralterix.databinding.EndOfItemsFooterBinding;
import co.go.ralterix.databinding.EndOfItemsFooterV2Binding;
import co.go.ralterix.databinding.ErrorLayoutBinding;
import co.go.ralterix.databinding.ErrorLayoutForProfileBinding;
import co.go.ralterix.databinding.ExpandedLayoutBrandBinding;
import co.go.ralterix.databinding.ExpandedLayoutPdpBinding;
import co.go.ralterix.databinding.FafInfoOverlayBinding;
import co.go.ralterix.databinding.FeedItem2Binding;
import co.go.ralterix.databinding.FeedItemBinding;
import co.go.ralterix.databinding.FeedItemInactiveBinding;
import co.go.ralterix.databinding.FeedMnm2Item2Binding;
import co.go.ralterix.databinding.FeedMnm3Item2Binding;
import co.go.ralterix.databinding.FeedMnm4Item2Binding;
import co.go.ralterix.databinding.FeedMnm5Item2Binding;
import co.go.ralterix.databinding.FeedMnmParentLayout2Binding;
import co.go.ralterix.databinding.FeedOffersLayoutBinding;
import co.go.ralterix.databinding.FirstSizeItemLayoutBinding;
import co.go.ralterix.databinding.FlashcashEmptyLayoutBinding;
import co.go.ralterix.databinding.FlashcashHeaderLayoutBinding;
import co.go.ralterix.databinding.FlashcashItemLayoutBinding;
import co.go.ralterix.databinding.FlashpayItemRowBinding;
import co.go.ralterix.databinding.FragmentAddNewAddressMaterialBinding;
import co.go.ralterix.databinding.FragmentAddRemoveCardBinding;
import co.go.ralterix.databinding.FragmentAllAddressesBinding;
import co.go.ralterix.databinding.FragmentAppHomePageBinding;
import co.go.ralterix.databinding.FragmentAutoCodLayoutBinding;
import co.go.ralterix.databinding.FragmentAvailofferLayoutBinding;
import co.go.ralterix.databinding.FragmentBagCancelBinding;
import co.go.ralterix.databinding.FragmentBagDetail2Binding;
import co.go.ralterix.databinding.FragmentBagEmailReportBinding;
import co.go.ralterix.databinding.FragmentBagReportListBinding;
import co.go.ralterix.databinding.FragmentBagReportViewBinding;
import co.go.ralterix.databinding.FragmentBankDetailsBinding;
import co.go.ralterix.databinding.FragmentBoardingBinding;
import co.go.ralterix.databinding.FragmentBrandCategory2Binding;
import co.go.ralterix.databinding.FragmentBrandCategoryBinding;
import co.go.ralterix.databinding.FragmentBrandlistBinding;
import co.go.ralterix.databinding.FragmentBrowseBy2Binding;
import co.go.ralterix.databinding.FragmentBrowseByBinding;
import co.go.ralterix.databinding.FragmentCardDetailBinding;
import co.go.ralterix.databinding.FragmentCartBinding;
import co.go.ralterix.databinding.FragmentCartWebviewBinding;
import co.go.ralterix.databinding.FragmentContactSelectionBinding;
import co.go.ralterix.databinding.FragmentCropImageBinding;
import co.go.ralterix.databinding.FragmentCvvBinding;
import co.go.ralterix.databinding.FragmentDummyFragmentForMnmTabBinding;
import co.go.ralterix.databinding.FragmentEditProfileBinding;
import co.go.ralterix.databinding.FragmentFeedbackBinding;
import co.go.ralterix.databinding.FragmentFeeds2Binding;
import co.go.ralterix.databinding.FragmentFeedsBinding;
import co.go.ralterix.databinding.FragmentFilterBinding;
import co.go.ralterix.databinding.FragmentFilteredOrdersBinding;
import co.go.ralterix.databinding.FragmentFlashcashLayoutBinding;
import co.go.ralterix.databinding.FragmentGenderDialogBinding;
import co.go.ralterix.databinding.FragmentLoginBinding;
import co.go.ralterix.databinding.FragmentMixNmatchBinding;
import co.go.ralterix.databinding.FragmentMnMrotatorBinding;
import co.go.ralterix.databinding.FragmentMyBagDetailsBinding;
import co.go.ralterix.databinding.FragmentMyBagTrackingBinding;
import co.go.ralterix.databinding.FragmentMyOrdersBinding;
import co.go.ralterix.databinding.FragmentNotificationBinding;
import co.go.ralterix.databinding.FragmentNotificationSettingsBinding;
import co.go.ralterix.databinding.FragmentOrderFilter2Binding;
import co.go.ralterix.databinding.FragmentOrderSearchFilterBinding;
import co.go.ralterix.databinding.FragmentOrdersBinding;
import co.go.ralterix.databinding.FragmentOrdersParentBinding;
import co.go.ralterix.databinding.FragmentPaymentWebViewBinding;
import co.go.ralterix.databinding.FragmentPdpV2Binding;
import co.go.ralterix.databinding.FragmentLocationAccessBinding;
import co.go.ralterix.databinding.FragmentPlaceSearchBinding;
import co.go.ralterix.databinding.FragmentProceedtopayBinding;
import co.go.ralterix.databinding.FragmentProductDescriptionPageBinding;
import co.go.ralterix.databinding.FragmentProfileBinding;
import co.go.ralterix.databinding.FragmentReferEarnLayoutBinding;
import co.go.ralterix.databinding.FragmentReferralLayoutBinding;
import co.go.ralterix.databinding.FragmentReportIssueBinding;
import co.go.ralterix.databinding.FragmentSearchNCategoryBinding;
import co.go.ralterix.databinding.FragmentSignUpBinding;
import co.go.ralterix.databinding.FragmentSizeSelectorDialogBinding;
import co.go.ralterix.databinding.FragmentSizeguideDialogBinding;
import co.go.ralterix.databinding.FragmentSortByBinding;
import co.go.ralterix.databinding.FragmentStaticTextBinding;
import co.go.ralterix.databinding.FragmentStoreListDialogBinding;
import co.go.ralterix.databinding.FragmentTimeslotSelectorBinding;
import co.go.ralterix.databinding.FragmentUpdateDailogBinding;
import co.go.ralterix.databinding.FragmentUrlBinding;
import co.go.ralterix.databinding.FragmentWishlistInProfileBinding;
import co.go.ralterix.databinding.FragmentWishlistInProfileV2Binding;
import co.go.ralterix.databinding.FragmentZoomableProductDialogBinding;
import co.go.ralterix.databinding.FyndCreditLayoutBinding;
import co.go.ralterix.databinding.FyndcashLayoutBinding;
import co.go.ralterix.databinding.GreetingTileLayout2Binding;
import co.go.ralterix.databinding.HeaderAddNewAddressBinding;
import co.go.ralterix.databinding.HeaderCustomNotificationBinding;
import co.go.ralterix.databinding.HeaderInMyBagsBinding;
import co.go.ralterix.databinding.HeaderItemInPdpBinding;
import co.go.ralterix.databinding.HeaderItemInProfileAccountBinding;
import co.go.ralterix.databinding.HeaderSearchPlacesBinding;
import co.go.ralterix.databinding.HorScrollItemBinding;
import co.go.ralterix.databinding.HorizontalCard2Binding;
import co.go.ralterix.databinding.HorizontalCardInactive2Binding;
import co.go.ralterix.databinding.HorizontalMenuItemsBinding;
import co.go.ralterix.databinding.HorizontalScrollBinding;
import co.go.ralterix.databinding.HzCardItemComplexLayout2Binding;
import co.go.ralterix.databinding.InappMarketingFullscreenDialogBinding;
import co.go.ralterix.databinding.InappMarketingPopupDialogBinding;
import co.go.ralterix.databinding.IncludeRatingStarBinding;
import co.go.ralterix.databinding.IncludeThumbLayoutBinding;
import co.go.ralterix.databinding.ItemCashbackLayoutBinding;
import co.go.ralterix.databinding.ItemFyndCreditRowBinding;
import co.go.ralterix.databinding.ItemFyndcashSelectionRowBinding;
import co.go.ralterix.databinding.ItemInMyOrdersBinding;
import co.go.ralterix.databinding.ItemInReportIssuesBinding;
import co.go.ralterix.databinding.ItemsInBagBreakupDetailsBinding;
import co.go.ralterix.databinding.LayoutBrandCollectionFollowBindingHdpiImpl;
import co.go.ralterix.databinding.LayoutBrandCollectionFollowBindingImpl;
import co.go.ralterix.databinding.LayoutBrandlistItemBinding;
import co.go.ralterix.databinding.LayoutBrowseCurevedBannerBinding;
import co.go.ralterix.databinding.LayoutDialogReasonSelectorBinding;
import co.go.ralterix.databinding.LayoutFilterTypeItemBinding;
import co.go.ralterix.databinding.LayoutFilterValuesItemBinding;
import co.go.ralterix.databinding.LayoutPdpV2Binding;
import co.go.ralterix.databinding.LayoutPdpfragmentBinding;
import co.go.ralterix.databinding.LayoutPriceWishlistBinding;
import co.go.ralterix.databinding.LayoutPriceWishlistV2Binding;
import co.go.ralterix.databinding.LayoutSortItemBinding;
import co.go.ralterix.databinding.LineBinding;
import co.go.ralterix.databinding.MnmCheckoutProductItemBinding;
import co.go.ralterix.databinding.MnmFlashpayBinding;
import co.go.ralterix.databinding.MnmRotatorItemBinding;
import co.go.ralterix.databinding.MyAccountMenuBinding;
import co.go.ralterix.databinding.NotificationItemBinding;
import co.go.ralterix.databinding.NuxMnmItemLayoutBinding;
import co.go.ralterix.databinding.OfferItemLayoutBinding;
import co.go.ralterix.databinding.OffersItemLayoutBinding;
import co.go.ralterix.databinding.OrderEmptyLayoutBinding;
import co.go.ralterix.databinding.OrderFeedbackLayoutBinding;
import co.go.ralterix.databinding.OrderFeedbackreasonListItemBinding;
import co.go.ralterix.databinding.OrderFilterItemBinding;
import co.go.ralterix.databinding.OrderFilterSelectionItemBinding;
import co.go.ralterix.databinding.OrderHeaderBinding;
import co.go.ralterix.databinding.OrderItem2Binding;
import co.go.ralterix.databinding.OrderItemBinding;
import co.go.ralterix.databinding.OrderItemShimmerBinding;
import co.go.ralterix.databinding.OrderWelcomeTileBinding;
import co.go.ralterix.databinding.PagerItemBinding;
import co.go.ralterix.databinding.PaymentListItemBinding;
import co.go.ralterix.databinding.PaymentOptionsListItemBinding;
import co.go.ralterix.databinding.PdpCouponViewMoreV2Binding;
import co.go.ralterix.databinding.PdpDeliveryLayoutV2Binding;
import co.go.ralterix.databinding.PdpFixedButtonLayoutBinding;
import co.go.ralterix.databinding.PdpInactiveItemBinding;
import co.go.ralterix.databinding.PdpInfoInactiveLayoutBinding;
import co.go.ralterix.databinding.PdpSizebarLayoutBinding;
import co.go.ralterix.databinding.PdpSizebarLayoutV2Binding;
import co.go.ralterix.databinding.PdpTiltOverlayBinding;
import co.go.ralterix.databinding.PdpTopButtonFixedV2Binding;
import co.go.ralterix.databinding.PincodeListItemBinding;
import co.go.ralterix.databinding.PlacesSearchItemsBinding;
import co.go.ralterix.databinding.ProductInfoLayoutBinding;
import co.go.ralterix.databinding.ProductInfoLayoutV2Binding;
import co.go.ralterix.databinding.ProductInfoPagerBinding;
import co.go.ralterix.databinding.ProductItemInMnmBinding;
import co.go.ralterix.databinding.ProductItemInMnmMaskedBinding;
import co.go.ralterix.databinding.ProductQuickViewBinding;
import co.go.ralterix.databinding.ProgressBarCartLayoutBinding;
import co.go.ralterix.databinding.ProgressBarLayoutBinding;
import co.go.ralterix.databinding.ProgressBarWithTextLayoutBinding;
import co.go.ralterix.databinding.ProgressbarInMnmBinding;
import co.go.ralterix.databinding.RatingLayoutBinding;
import co.go.ralterix.databinding.ReasonListItemBinding;
import co.go.ralterix.databinding.RecyclerItemLayoutChildBinding;
import co.go.ralterix.databinding.RecyclerItemLayoutParentBinding;
import co.go.ralterix.databinding.ReferralCardBinding;
import co.go.ralterix.databinding.RefundItemLayoutBinding;
import co.go.ralterix.databinding.ReportSuccessDialogBinding;
import co.go.ralterix.databinding.ReturnPolicyLayoutBinding;
import co.go.ralterix.databinding.ReturnPolicyLayoutV2Binding;
import co.go.ralterix.databinding.ShareDialogLayoutBinding;
import co.go.ralterix.databinding.ShareItemBinding;
import co.go.ralterix.databinding.SignoutProgressLayoutBinding;
import co.go.ralterix.databinding.SizeGuideItemBinding;
import co.go.ralterix.databinding.SizeItemLayoutBinding;
import co.go.ralterix.databinding.SizeSelectorDialogInExchangeItemBinding;
import co.go.ralterix.databinding.SlidingPanelItemsBinding;
import co.go.ralterix.databinding.SpinnerLayoutBinding;
import co.go.ralterix.databinding.StoreNameAddressItemBinding;
import co.go.ralterix.databinding.TablayoutBinding;
import co.go.ralterix.databinding.TarckingDetailsItemBinding;
import co.go.ralterix.databinding.TipTileLayout2Binding;
import co.go.ralterix.databinding.TipTileLayoutBinding;
import co.go.ralterix.databinding.ToolbarTitleLayoutBinding;
import co.go.ralterix.databinding.TrackingDetailItem2Binding;
import co.go.ralterix.databinding.TransparentTileProfileBinding;

/**
 * Maps layout resource ids to their generated ViewDataBinding classes. It covers views with a
 * single root and the one layout bound from an array of root views. It holds no mutable state, so
 * one instance can serve every lookup from any caller.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;
  /**
   * There is nothing to set up here. The class has no instance fields, and each lookup reads only
   * its arguments, compile-time constants and the static BR_KEYS table, so any two instances give
   * identical answers.
   */
  public DataBinderMapper() {
  }
  /**
   * Returns the generated binding for a view inflated from the given layout id. Each case hands
   * the same component to that layout's binding, so whatever the component supplies applies to the
   * new binding. An id with no case falls out of the switch and returns null, so callers must
   * handle null as meaning there is no binding for that layout.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Each case label must be a distinct compile-time constant, and two layouts that share one id
    // would not compile. Adding a layout means adding both its case and its binding import.
    switch(layoutId) {
                // Every case ends in a return or a throw, so control never falls from one case
                // into the next and no break statements are needed. The order of the labels has no
                // effect on which case runs, because the switch jumps straight to the constant
                // that matches. For example, getLayoutId returns this id for the tag
                // "layout/activity_base_toolbar_top_0", and passing that id here selects this
                // first case.
                case co.go.ralterix.R.layout.activity_base_toolbar_top:
          return ActivityBaseToolbarTopBinding.bind(view, component);
        // Each static bind call receives the view exactly as the caller passed it, with the
        // component as the second argument. That order is the reverse of the constructor calls
        // used for curved_image_header and layout_brand_collection_follow, which take the
        // component first.
        case co.go.ralterix.R.layout.activity_splash:
          return ActivitySplashBinding.bind(view, component);
        // A tag is the layout name with "layout/" in front and "_0" after it. getLayoutId maps
        // "layout/bag_item_in_order_list_0" to this id, so a view carrying that tag, once
        // resolved, comes to this case.
        case co.go.ralterix.R.layout.bag_item_in_order_list:
          return BagItemInOrderListBinding.bind(view, component);
        case co.go.ralterix.R.layout.bag_order_rate_exp:
          return BagOrderRateExpBinding.bind(view, component);
        case co.go.ralterix.R.layout.bag_report_issue_item:
          return BagReportIssueItemBinding.bind(view, component);
        // bag_shimmer and bag_shimmer_layout have separate ids and separate cases. One name being
        // a prefix of the other makes no difference, because the switch compares whole int values.
        // Their tags, "layout/bag_shimmer_0" and "layout/bag_shimmer_layout_0", are also matched
        // as whole strings in getLayoutId.
        case co.go.ralterix.R.layout.bag_shimmer:
          return BagShimmerBinding.bind(view, component);
        case co.go.ralterix.R.layout.bag_shimmer_layout:
          return BagShimmerLayoutBinding.bind(view, component);
        // bind is given no layout id, so this case label is the only thing linking the id to its
        // binding class. The compiler does not check that pairing: a case that returned another
        // layout's binding would still compile. Keep each label and its class matched by name.
        case co.go.ralterix.R.layout.bag_tracking_layout:
          return BagTrackingLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.boarding_follow_header:
          return BoardingFollowHeaderBinding.bind(view, component);
        // The _v2 belongs to the resource name, and the binding suffix comes after it. The tag for
        // this layout is therefore "layout/brand_collection_banner_image_item_v2_0".
        case co.go.ralterix.R.layout.brand_collection_banner_image_item_v2:
          return BrandCollectionBannerImageItemV2Binding.bind(view, component);
        // brand_header_layout and brand_header_layout_2 are two separate layouts, not qualifier
        // variants of one layout. Each has its own id, its own tag and its own binding class.
        // layout_brand_collection_follow is different: there two resource folders share a single
        // id, and the view's tag picks the class.
        case co.go.ralterix.R.layout.brand_header_layout:
          return BrandHeaderLayoutBinding.bind(view, component);
        // The tag for this layout is "layout/brand_header_layout_2_0". The first 2 is part of the
        // name and the trailing _0 is appended, so anyone matching tags by hand must keep the
        // name's own digit.
        case co.go.ralterix.R.layout.brand_header_layout_2:
          return BrandHeaderLayout2Binding.bind(view, component);
        case co.go.ralterix.R.layout.brand_inactive_item:
          return BrandInactiveItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.browse_action_button_layout:
          return BrowseActionButtonLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.button_in_list_item:
          return ButtonInListItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.cancel_order_dialog_layout:
          return CancelOrderDialogLayoutBinding.bind(view, component);
        // Adding a single-view layout takes three edits that must agree: the binding import at the
        // top, a case here returning that class's bind result, and a tag case in getLayoutId that
        // returns the same R.layout constant.
        case co.go.ralterix.R.layout.card_type_layout:
          return CardTypeLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.cart_checkout_button_item:
          return CartCheckoutButtonItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.cart_footer_item:
          return CartFooterItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.cart_item:
          return CartItemBinding.bind(view, component);
        // cart_price_item_view and cart_price_item_view_total are distinct ids. getLayoutId
        // compares the tag "layout/cart_price_item_view_total_0" as a whole string, so it never
        // resolves to the shorter layout's id.
        case co.go.ralterix.R.layout.cart_price_item_view:
          return CartPriceItemViewBinding.bind(view, component);
        case co.go.ralterix.R.layout.cart_price_item_view_total:
          return CartPriceItemViewTotalBinding.bind(view, component);
        case co.go.ralterix.R.layout.cart_value_layout:
          return CartValueLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.cart_wishlist_link_layout:
          return CartWishlistLinkLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.checkbox_text_item:
          return CheckboxTextItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.closet_item_layout:
          return ClosetItemLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.contact_list_item:
          return ContactListItemBinding.bind(view, component);
        // The coupon-prefixed layouts each have their own case. Names that share a prefix do not
        // form a group in a switch, because each constant is matched on its own, so every one of
        // them needs its own label.
        case co.go.ralterix.R.layout.coupon_apply_layout:
          return CouponApplyLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.coupon_empty_layout:
          return CouponEmptyLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.coupon_header_in_pdp_v2:
          return CouponHeaderInPdpV2Binding.bind(view, component);
        case co.go.ralterix.R.layout.coupon_item_in_pdp_v2:
          return CouponItemInPdpV2Binding.bind(view, component);
        case co.go.ralterix.R.layout.coupon_item_layout:
          return CouponItemLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.coupon_layout:
          return CouponLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.creditsale_screen:
          return CreditsaleScreenBinding.bind(view, component);
        // Of all the ids, only this one has a case in both getDataBinder overloads. The
        // single-view overload and the array overload both end in the same constructor.
        case co.go.ralterix.R.layout.curved_image_header:
          // This binding is built through its constructor from an array of root views, not through
          // a static bind call. The single view is wrapped in a one-element array, so it goes
          // through the same constructor the array overload uses.
          return new CurvedImageHeaderBinding(component, new View[]{view});
        // After the constructor-built case above, this and the following cases use the static bind
        // pattern again. No state carries over from one case to another.
        case co.go.ralterix.R.layout.custom_contact_dialog:
          return CustomContactDialogBinding.bind(view, component);
        case co.go.ralterix.R.layout.custom_radio_button:
          return CustomRadioButtonBinding.bind(view, component);
        case co.go.ralterix.R.layout.custom_search_layout:
          return CustomSearchLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.custom_tab:
          return CustomTabBinding.bind(view, component);
        case co.go.ralterix.R.layout.delivery_address_item:
          return DeliveryAddressItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.dialog_referral_code:
          return DialogReferralCodeBinding.bind(view, component);
        case co.go.ralterix.R.layout.dialog_time_picker:
          return DialogTimePickerBinding.bind(view, component);
        case co.go.ralterix.R.layout.end_of_items_footer:
          return EndOfItemsFooterBinding.bind(view, component);
        // The tag for this layout is "layout/end_of_items_footer_v2_0", with the version suffix
        // before the "_0". The unversioned end_of_items_footer above has its own id and tag, which
        // do not overlap with this one.
        case co.go.ralterix.R.layout.end_of_items_footer_v2:
          return EndOfItemsFooterV2Binding.bind(view, component);
        // error_layout and error_layout_for_profile are separate ids with separate binding
        // classes. A view inflated from one of them is never handed to the other's bind.
        case co.go.ralterix.R.layout.error_layout:
          return ErrorLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.error_layout_for_profile:
          return ErrorLayoutForProfileBinding.bind(view, component);
        case co.go.ralterix.R.layout.expanded_layout_brand:
          return ExpandedLayoutBrandBinding.bind(view, component);
        case co.go.ralterix.R.layout.expanded_layout_pdp:
          return ExpandedLayoutPdpBinding.bind(view, component);
        case co.go.ralterix.R.layout.faf_info_overlay:
          return FafInfoOverlayBinding.bind(view, component);
        // feed_item, feed_item_2 and feed_item_inactive are three separate layouts, each with its
        // own id and class. None of them falls back to another when its case is reached.
        case co.go.ralterix.R.layout.feed_item:
          return FeedItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.feed_item_2:
          return FeedItem2Binding.bind(view, component);
        case co.go.ralterix.R.layout.feed_item_inactive:
          return FeedItemInactiveBinding.bind(view, component);
        // The four feed_mnm_N_item_2 layouts differ only in the digit after feed_mnm_. Each is its
        // own id and class, so a further sibling would need a new case here, a new tag case in
        // getLayoutId and a new import.
        case co.go.ralterix.R.layout.feed_mnm_2_item_2:
          return FeedMnm2Item2Binding.bind(view, component);
        case co.go.ralterix.R.layout.feed_mnm_3_item_2:
          return FeedMnm3Item2Binding.bind(view, component);
        case co.go.ralterix.R.layout.feed_mnm_4_item_2:
          return FeedMnm4Item2Binding.bind(view, component);
        case co.go.ralterix.R.layout.feed_mnm_5_item_2:
          return FeedMnm5Item2Binding.bind(view, component);
        case co.go.ralterix.R.layout.feed_mnm_parent_layout_2:
          return FeedMnmParentLayout2Binding.bind(view, component);
        case co.go.ralterix.R.layout.feed_offers_layout:
          return FeedOffersLayoutBinding.bind(view, component);
        // first_size_item_layout is a separate layout from size_item_layout further down. The two
        // share no id and no binding.
        case co.go.ralterix.R.layout.first_size_item_layout:
          return FirstSizeItemLayoutBinding.bind(view, component);
        // The flashcash-prefixed layouts each map to their own binding. The shared prefix has no
        // meaning to the switch.
        case co.go.ralterix.R.layout.flashcash_empty_layout:
          return FlashcashEmptyLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.flashcash_header_layout:
          return FlashcashHeaderLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.flashcash_item_layout:
          return FlashcashItemLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.flashpay_item_row:
          return FlashpayItemRowBinding.bind(view, component);
        // From here, each fragment_-prefixed layout binds exactly like the item layouts above. The
        // name prefix gives no special treatment; only the resource id chooses the case.
        case co.go.ralterix.R.layout.fragment_add_new_address_material:
          return FragmentAddNewAddressMaterialBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_add_remove_card:
          return FragmentAddRemoveCardBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_all_addresses:
          return FragmentAllAddressesBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_app_home_page:
          return FragmentAppHomePageBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_auto_cod_layout:
          return FragmentAutoCodLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_availoffer_layout:
          return FragmentAvailofferLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_bag_cancel:
          return FragmentBagCancelBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_bag_detail_2:
          return FragmentBagDetail2Binding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_bag_email_report:
          return FragmentBagEmailReportBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_bag_report_list:
          return FragmentBagReportListBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_bag_report_view:
          return FragmentBagReportViewBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_bank_details:
          return FragmentBankDetailsBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_boarding:
          return FragmentBoardingBinding.bind(view, component);
        // fragment_brand_category and fragment_brand_category_2 are two layouts with two bindings.
        // Their tags are "layout/fragment_brand_category_0" and
        // "layout/fragment_brand_category_2_0".
        case co.go.ralterix.R.layout.fragment_brand_category:
          return FragmentBrandCategoryBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_brand_category_2:
          return FragmentBrandCategory2Binding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_brandlist:
          return FragmentBrandlistBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_browse_by:
          return FragmentBrowseByBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_browse_by_2:
          return FragmentBrowseBy2Binding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_card_detail:
          return FragmentCardDetailBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_cart:
          return FragmentCartBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_cart_webview:
          return FragmentCartWebviewBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_contact_selection:
          return FragmentContactSelectionBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_crop_image:
          return FragmentCropImageBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_cvv:
          return FragmentCvvBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_dummy_fragment_for_mnm_tab:
          return FragmentDummyFragmentForMnmTabBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_edit_profile:
          return FragmentEditProfileBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_feedback:
          return FragmentFeedbackBinding.bind(view, component);
        // fragment_feeds and fragment_feeds_2 resolve independently. A view inflated from one
        // never reaches the other's case, because each tag maps to its own id.
        case co.go.ralterix.R.layout.fragment_feeds:
          return FragmentFeedsBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_feeds_2:
          return FragmentFeeds2Binding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_filter:
          return FragmentFilterBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_filtered_orders:
          return FragmentFilteredOrdersBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_flashcash_layout:
          return FragmentFlashcashLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_gender_dialog:
          return FragmentGenderDialogBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_login:
          return FragmentLoginBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_mix_nmatch:
          return FragmentMixNmatchBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_mn_mrotator:
          return FragmentMnMrotatorBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_my_bag_details:
          return FragmentMyBagDetailsBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_my_bag_tracking:
          return FragmentMyBagTrackingBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_my_orders:
          return FragmentMyOrdersBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_notification:
          return FragmentNotificationBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_notification_settings:
          return FragmentNotificationSettingsBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_order_filter_2:
          return FragmentOrderFilter2Binding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_order_search_filter:
          return FragmentOrderSearchFilterBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_orders:
          return FragmentOrdersBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_orders_parent:
          return FragmentOrdersParentBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_payment_web_view:
          return FragmentPaymentWebViewBinding.bind(view, component);
        // fragment_pdp_v2 and layout_pdp_v2 further down are different resource ids with different
        // binding classes, even though both names end in pdp_v2.
        case co.go.ralterix.R.layout.fragment_pdp_v2:
          return FragmentPdpV2Binding.bind(view, component);
        // fragment_location_access sits after fragment_pdp_v2 rather than in alphabetical order.
        // Its position has no effect on matching, and getLayoutId lists its tag at the same
        // relative spot.
        case co.go.ralterix.R.layout.fragment_location_access:
          return FragmentLocationAccessBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_place_search:
          return FragmentPlaceSearchBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_proceedtopay:
          return FragmentProceedtopayBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_product_description_page:
          return FragmentProductDescriptionPageBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_profile:
          return FragmentProfileBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_refer_earn_layout:
          return FragmentReferEarnLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_referral_layout:
          return FragmentReferralLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_report_issue:
          return FragmentReportIssueBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_search_n_category:
          return FragmentSearchNCategoryBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_sign_up:
          return FragmentSignUpBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_size_selector_dialog:
          return FragmentSizeSelectorDialogBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_sizeguide_dialog:
          return FragmentSizeguideDialogBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_sort_by:
          return FragmentSortByBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_static_text:
          return FragmentStaticTextBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_store_list_dialog:
          return FragmentStoreListDialogBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_timeslot_selector:
          return FragmentTimeslotSelectorBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_update_dailog:
          return FragmentUpdateDailogBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_url:
          return FragmentUrlBinding.bind(view, component);
        // fragment_wishlist_in_profile and its _v2 layout are separate cases. The tag
        // "layout/fragment_wishlist_in_profile_v2_0" resolves to the _v2 id, not to this one.
        case co.go.ralterix.R.layout.fragment_wishlist_in_profile:
          return FragmentWishlistInProfileBinding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_wishlist_in_profile_v2:
          return FragmentWishlistInProfileV2Binding.bind(view, component);
        case co.go.ralterix.R.layout.fragment_zoomable_product_dialog:
          return FragmentZoomableProductDialogBinding.bind(view, component);
        // R here is the imported co.go.ralterix.R. This label is therefore the same constant the
        // fully qualified labels use, and it cannot collide with them.
        case R.layout.fynd_credit_layout:
          // getLayoutId returns the fully qualified form of this same constant for this layout's
          // tag, so a tag lookup followed by this method still reaches this case despite the short
          // R in the label.
          return FyndCreditLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.fyndcash_layout:
          return FyndcashLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.greeting_tile_layout_2:
          return GreetingTileLayout2Binding.bind(view, component);
        case co.go.ralterix.R.layout.header_add_new_address:
          return HeaderAddNewAddressBinding.bind(view, component);
        case co.go.ralterix.R.layout.header_custom_notification:
          return HeaderCustomNotificationBinding.bind(view, component);
        case co.go.ralterix.R.layout.header_in_my_bags:
          return HeaderInMyBagsBinding.bind(view, component);
        case co.go.ralterix.R.layout.header_item_in_pdp:
          return HeaderItemInPdpBinding.bind(view, component);
        case co.go.ralterix.R.layout.header_item_in_profile_account:
          return HeaderItemInProfileAccountBinding.bind(view, component);
        case co.go.ralterix.R.layout.header_search_places:
          return HeaderSearchPlacesBinding.bind(view, component);
        case co.go.ralterix.R.layout.hor_scroll_item:
          return HorScrollItemBinding.bind(view, component);
        // horizontal_card_2 and horizontal_card_inactive_2 are separate layouts, each bound by its
        // own class. The tags "layout/horizontal_card_2_0" and
        // "layout/horizontal_card_inactive_2_0" keep them apart in getLayoutId.
        case co.go.ralterix.R.layout.horizontal_card_2:
          return HorizontalCard2Binding.bind(view, component);
        case co.go.ralterix.R.layout.horizontal_card_inactive_2:
          return HorizontalCardInactive2Binding.bind(view, component);
        case co.go.ralterix.R.layout.horizontal_menu_items:
          return HorizontalMenuItemsBinding.bind(view, component);
        case co.go.ralterix.R.layout.horizontal_scroll:
          return HorizontalScrollBinding.bind(view, component);
        case co.go.ralterix.R.layout.hz_card_item_complex_layout_2:
          return HzCardItemComplexLayout2Binding.bind(view, component);
        case co.go.ralterix.R.layout.inapp_marketing_fullscreen_dialog:
          return InappMarketingFullscreenDialogBinding.bind(view, component);
        case co.go.ralterix.R.layout.inapp_marketing_popup_dialog:
          return InappMarketingPopupDialogBinding.bind(view, component);
        case co.go.ralterix.R.layout.include_rating_star:
          return IncludeRatingStarBinding.bind(view, component);
        case co.go.ralterix.R.layout.include_thumb_layout:
          return IncludeThumbLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.item_cashback_layout:
          return ItemCashbackLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.item_fynd_credit_row:
          return ItemFyndCreditRowBinding.bind(view, component);
        case co.go.ralterix.R.layout.item_fyndcash_selection_row:
          return ItemFyndcashSelectionRowBinding.bind(view, component);
        case co.go.ralterix.R.layout.item_in_my_orders:
          return ItemInMyOrdersBinding.bind(view, component);
        case co.go.ralterix.R.layout.item_in_report_issues:
          return ItemInReportIssuesBinding.bind(view, component);
        case co.go.ralterix.R.layout.items_in_bag_breakup_details:
          return ItemsInBagBreakupDetailsBinding.bind(view, component);
        // The braces give the local tag its own scope. Without them it would share one scope with
        // every other case in the switch.
        case co.go.ralterix.R.layout.layout_brand_collection_follow: {
          // The binding implementation depends on the layout variant the view was inflated from.
          final Object tag = view.getTag();
          // Without a tag there is no way to choose between the variant implementations, so this
          // throws instead of returning null. A caller asking for this layout id therefore never
          // gets a null binding; it gets one of the two implementations or an exception.
          if(tag == null) {
            // RuntimeException is unchecked, so getDataBinder needs no throws clause. The failure
            // travels up to whatever code asked for the binding.
            throw new RuntimeException("view must have a tag");
          }
          // The tag names the resource folder and file that the root view was inflated from, and
          // each variant has its own implementation class. The hdpi folder's variant maps to the
          // Hdpi class and the default folder's variant maps to the plain one. The comparison is
          // exact string equality, so renaming the layout file or its folder sends the tag past
          // both checks to the exception below.
          if(tag.equals("layout-hdpi/layout_brand_collection_follow_0")) {
            // This binding is built with its constructor, component first, not through a static
            // bind. The root view is passed as one view, not wrapped in an array as
            // curved_image_header's is.
            return new LayoutBrandCollectionFollowBindingHdpiImpl(component, view);
          }
          // This check runs only when the tag is not the hdpi string. getLayoutId maps both tag
          // strings to this same id, so a view inflated from either folder arrives at this case,
          // and only the tag separates them. For example,
          // "layout/layout_brand_collection_follow_0" fails the first test and matches this one.
          if(tag.equals("layout/layout_brand_collection_follow_0")) {
            // This variant is built the same way as the hdpi one, with the same arguments in the
            // same order, so the two branches differ only in the class they instantiate.
            return new LayoutBrandCollectionFollowBindingImpl(component, view);
          }
          // This layout id is known, but its tag matches neither variant, and that is treated as
          // an error. An unlisted id only yields null. The received tag goes into the message so
          // the offending variant can be identified.
          throw new IllegalArgumentException("The tag for layout_brand_collection_follow is invalid. Received: " + tag);
        }
        // This is the first case after the braced block. The block's closing brace ends the scope
        // of its local tag, so a later braced case could declare a variable with that name again.
        case co.go.ralterix.R.layout.layout_brandlist_item:
          return LayoutBrandlistItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.layout_browse_cureved_banner:
          return LayoutBrowseCurevedBannerBinding.bind(view, component);
        case co.go.ralterix.R.layout.layout_dialog_reason_selector:
          return LayoutDialogReasonSelectorBinding.bind(view, component);
        case co.go.ralterix.R.layout.layout_filter_type_item:
          return LayoutFilterTypeItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.layout_filter_values_item:
          return LayoutFilterValuesItemBinding.bind(view, component);
        // layout_pdp_v2 and layout_pdpfragment are separate ids. Each binding is chosen only by
        // its own constant.
        case co.go.ralterix.R.layout.layout_pdp_v2:
          return LayoutPdpV2Binding.bind(view, component);
        case co.go.ralterix.R.layout.layout_pdpfragment:
          return LayoutPdpfragmentBinding.bind(view, component);
        case co.go.ralterix.R.layout.layout_price_wishlist:
          return LayoutPriceWishlistBinding.bind(view, component);
        case co.go.ralterix.R.layout.layout_price_wishlist_v2:
          return LayoutPriceWishlistV2Binding.bind(view, component);
        case co.go.ralterix.R.layout.layout_sort_item:
          return LayoutSortItemBinding.bind(view, component);
        // The tag for this layout is "layout/line_0". The rule is the same as for every other
        // layout: "layout/", then the name, then "_0".
        case co.go.ralterix.R.layout.line:
          return LineBinding.bind(view, component);
        case co.go.ralterix.R.layout.mnm_checkout_product_item:
          return MnmCheckoutProductItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.mnm_flashpay:
          return MnmFlashpayBinding.bind(view, component);
        case co.go.ralterix.R.layout.mnm_rotator_item:
          return MnmRotatorItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.my_account_menu:
          return MyAccountMenuBinding.bind(view, component);
        case co.go.ralterix.R.layout.notification_item:
          return NotificationItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.nux_mnm_item_layout:
          return NuxMnmItemLayoutBinding.bind(view, component);
        // offer_item_layout and offers_item_layout differ by a single letter but are separate ids
        // with separate bindings. An edit to one case does not carry over to the other.
        case co.go.ralterix.R.layout.offer_item_layout:
          return OfferItemLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.offers_item_layout:
          return OffersItemLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.order_empty_layout:
          return OrderEmptyLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.order_feedback_layout:
          return OrderFeedbackLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.order_feedbackreason_list_item:
          return OrderFeedbackreasonListItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.order_filter_item:
          return OrderFilterItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.order_filter_selection_item:
          return OrderFilterSelectionItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.order_header:
          return OrderHeaderBinding.bind(view, component);
        // order_item, order_item_2 and order_item_shimmer each return their own binding. The _2
        // layout's tag is "layout/order_item_2_0".
        case co.go.ralterix.R.layout.order_item:
          return OrderItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.order_item_2:
          return OrderItem2Binding.bind(view, component);
        case co.go.ralterix.R.layout.order_item_shimmer:
          return OrderItemShimmerBinding.bind(view, component);
        case co.go.ralterix.R.layout.order_welcome_tile:
          return OrderWelcomeTileBinding.bind(view, component);
        case co.go.ralterix.R.layout.pager_item:
          return PagerItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.payment_list_item:
          return PaymentListItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.payment_options_list_item:
          return PaymentOptionsListItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.pdp_coupon_view_more_v2:
          return PdpCouponViewMoreV2Binding.bind(view, component);
        case co.go.ralterix.R.layout.pdp_delivery_layout_v2:
          return PdpDeliveryLayoutV2Binding.bind(view, component);
        case co.go.ralterix.R.layout.pdp_fixed_button_layout:
          return PdpFixedButtonLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.pdp_inactive_item:
          return PdpInactiveItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.pdp_info_inactive_layout:
          return PdpInfoInactiveLayoutBinding.bind(view, component);
        // pdp_sizebar_layout and pdp_sizebar_layout_v2 are separate cases. Reaching this one
        // requires the unversioned id, which getLayoutId returns only for
        // "layout/pdp_sizebar_layout_0".
        case co.go.ralterix.R.layout.pdp_sizebar_layout:
          return PdpSizebarLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.pdp_sizebar_layout_v2:
          return PdpSizebarLayoutV2Binding.bind(view, component);
        case co.go.ralterix.R.layout.pdp_tilt_overlay:
          return PdpTiltOverlayBinding.bind(view, component);
        case co.go.ralterix.R.layout.pdp_top_button_fixed_v2:
          return PdpTopButtonFixedV2Binding.bind(view, component);
        case co.go.ralterix.R.layout.pincode_list_item:
          return PincodeListItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.places_search_items:
          return PlacesSearchItemsBinding.bind(view, component);
        case co.go.ralterix.R.layout.product_info_layout:
          return ProductInfoLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.product_info_layout_v2:
          return ProductInfoLayoutV2Binding.bind(view, component);
        case co.go.ralterix.R.layout.product_info_pager:
          return ProductInfoPagerBinding.bind(view, component);
        case co.go.ralterix.R.layout.product_item_in_mnm:
          return ProductItemInMnmBinding.bind(view, component);
        // product_item_in_mnm_masked is its own layout, not a state of product_item_in_mnm. It has
        // its own id and its own binding class.
        case co.go.ralterix.R.layout.product_item_in_mnm_masked:
          return ProductItemInMnmMaskedBinding.bind(view, component);
        case co.go.ralterix.R.layout.product_quick_view:
          return ProductQuickViewBinding.bind(view, component);
        case co.go.ralterix.R.layout.progress_bar_cart_layout:
          return ProgressBarCartLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.progress_bar_layout:
          return ProgressBarLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.progress_bar_with_text_layout:
          return ProgressBarWithTextLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.progressbar_in_mnm:
          return ProgressbarInMnmBinding.bind(view, component);
        case co.go.ralterix.R.layout.rating_layout:
          return RatingLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.reason_list_item:
          return ReasonListItemBinding.bind(view, component);
        // The recycler child and parent layouts are separate ids. A view inflated from one is
        // never bound through the other's class.
        case co.go.ralterix.R.layout.recycler_item_layout_child:
          return RecyclerItemLayoutChildBinding.bind(view, component);
        case co.go.ralterix.R.layout.recycler_item_layout_parent:
          return RecyclerItemLayoutParentBinding.bind(view, component);
        case co.go.ralterix.R.layout.referral_card:
          return ReferralCardBinding.bind(view, component);
        case co.go.ralterix.R.layout.refund_item_layout:
          return RefundItemLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.report_success_dialog:
          return ReportSuccessDialogBinding.bind(view, component);
        case co.go.ralterix.R.layout.return_policy_layout:
          return ReturnPolicyLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.return_policy_layout_v2:
          return ReturnPolicyLayoutV2Binding.bind(view, component);
        case co.go.ralterix.R.layout.share_dialog_layout:
          return ShareDialogLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.share_item:
          return ShareItemBinding.bind(view, component);
        // R resolves to the imported co.go.ralterix.R, the same class as the fully qualified
        // labels around it.
        case R.layout.signout_progress_layout:
          // getLayoutId returns the fully qualified form of this constant for
          // "layout/signout_progress_layout_0". Both spellings name the same int, so the tag still
          // lands on this case.
          return SignoutProgressLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.size_guide_item:
          return SizeGuideItemBinding.bind(view, component);
        // size_item_layout, size_guide_item and size_selector_dialog_in_exchange_item are three
        // unrelated ids. Their shared prefix means nothing to the switch.
        case co.go.ralterix.R.layout.size_item_layout:
          return SizeItemLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.size_selector_dialog_in_exchange_item:
          return SizeSelectorDialogInExchangeItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.sliding_panel_items:
          return SlidingPanelItemsBinding.bind(view, component);
        case co.go.ralterix.R.layout.spinner_layout:
          return SpinnerLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.store_name_address_item:
          return StoreNameAddressItemBinding.bind(view, component);
        case co.go.ralterix.R.layout.tablayout:
          return TablayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.tarcking_details_item:
          return TarckingDetailsItemBinding.bind(view, component);
        // tip_tile_layout and tip_tile_layout_2 map to separate bindings. Their tags are
        // "layout/tip_tile_layout_0" and "layout/tip_tile_layout_2_0".
        case co.go.ralterix.R.layout.tip_tile_layout:
          return TipTileLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.tip_tile_layout_2:
          return TipTileLayout2Binding.bind(view, component);
        case co.go.ralterix.R.layout.toolbar_title_layout:
          return ToolbarTitleLayoutBinding.bind(view, component);
        case co.go.ralterix.R.layout.tracking_detail_item_2:
          return TrackingDetailItem2Binding.bind(view, component);
        // This is the last case. After it, control leaves the switch only for an id that no label
        // matched.
        case co.go.ralterix.R.layout.transparent_tile_profile:
          // A layout added after this point in the switch follows the same pattern. The position
          // it takes in the list makes no difference to lookup.
          return TransparentTileProfileBinding.bind(view, component);
    }
    // Reached for any layout id not listed above. No exception is thrown for these, unlike a
    // listed layout whose tag does not match.
    return null;
  }
  /**
   * Overload for a layout that is bound from several root views at once. The array goes to the
   * binding unchanged, so its order and contents are set by the caller. Passing an empty array or
   * a layout id that is not listed here returns nothing useful: unlisted ids give null.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // This switch is separate from the single-view overload. Giving a layout a case there does not
    // make it reachable here; a layout bound from an array of root views needs its own case in
    // this switch.
    switch(layoutId) {
                // Only this layout is mapped here. Every other id gives null, including all the
                // ids the single-view overload handles.
                case co.go.ralterix.R.layout.curved_image_header:
          // The array is passed on as the caller's own reference. This method neither copies nor
          // reorders it, so the caller's order of root views is the order the binding receives.
          return new CurvedImageHeaderBinding(component, view);
    }
    // Every id other than the one array-bound layout ends here, the same null fallthrough as the
    // single-view overload.
    return null;
  }
  /**
   * Returns the layout id for the tag a binding layout puts on its root view, or 0 for a tag of no
   * binding layout.
   */
  int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, because it calls hashCode on the
    // value first, so null has to be handled before the switch. A view without a tag therefore
    // gets 0 here instead of an exception.
    if (tag == null) {
      return 0;
    }
    // The string switch matches with equals, so the comparison is exact and case-sensitive. For
    // example, "layout/cart_item_0" gives cart_item's id, while "layout/cart_item" without the
    // suffix, or "Layout/cart_item_0", falls through to 0.
    switch (tag) {
      // The int returned is the one getDataBinder switches on. A tag listed here whose id had no
      // case there would produce a null binding, so a layout added here also needs its
      // getDataBinder case.
      case "layout/activity_base_toolbar_top_0":
        return co.go.ralterix.R.layout.activity_base_toolbar_top;
      // For example, "layout/activity_splash_0" returns the activity_splash constant, and
      // getDataBinder with that id returns ActivitySplashBinding.bind(view, component).
      case "layout/activity_splash_0":
        return co.go.ralterix.R.layout.activity_splash;
      case "layout/bag_item_in_order_list_0":
        return co.go.ralterix.R.layout.bag_item_in_order_list;
      case "layout/bag_order_rate_exp_0":
        return co.go.ralterix.R.layout.bag_order_rate_exp;
      case "layout/bag_report_issue_item_0":
        return co.go.ralterix.R.layout.bag_report_issue_item;
      case "layout/bag_shimmer_0":
        return co.go.ralterix.R.layout.bag_shimmer;
      case "layout/bag_shimmer_layout_0":
        return co.go.ralterix.R.layout.bag_shimmer_layout;
      case "layout/bag_tracking_layout_0":
        return co.go.ralterix.R.layout.bag_tracking_layout;
      case "layout/boarding_follow_header_0":
        return co.go.ralterix.R.layout.boarding_follow_header;
      case "layout/brand_collection_banner_image_item_v2_0":
        return co.go.ralterix.R.layout.brand_collection_banner_image_item_v2;
      case "layout/brand_header_layout_0":
        return co.go.ralterix.R.layout.brand_header_layout;
      // The name's own _2 stays in the tag, followed by the _0 suffix. Dropping either one makes
      // the string unmatched, and the method returns 0.
      case "layout/brand_header_layout_2_0":
        return co.go.ralterix.R.layout.brand_header_layout_2;
      case "layout/brand_inactive_item_0":
        return co.go.ralterix.R.layout.brand_inactive_item;
      case "layout/browse_action_button_layout_0":
        return co.go.ralterix.R.layout.browse_action_button_layout;
      case "layout/button_in_list_item_0":
        return co.go.ralterix.R.layout.button_in_list_item;
      case "layout/cancel_order_dialog_layout_0":
        return co.go.ralterix.R.layout.cancel_order_dialog_layout;
      case "layout/card_type_layout_0":
        return co.go.ralterix.R.layout.card_type_layout;
      case "layout/cart_checkout_button_item_0":
        return co.go.ralterix.R.layout.cart_checkout_button_item;
      case "layout/cart_footer_item_0":
        return co.go.ralterix.R.layout.cart_footer_item;
      // "layout/cart_item_0" matches only this label, never "layout/cart_item_layout_0" or any
      // other longer name, because equals compares whole strings and does not match prefixes.
      case "layout/cart_item_0":
        return co.go.ralterix.R.layout.cart_item;
      case "layout/cart_price_item_view_0":
        return co.go.ralterix.R.layout.cart_price_item_view;
      case "layout/cart_price_item_view_total_0":
        return co.go.ralterix.R.layout.cart_price_item_view_total;
      case "layout/cart_value_layout_0":
        return co.go.ralterix.R.layout.cart_value_layout;
      case "layout/cart_wishlist_link_layout_0":
        return co.go.ralterix.R.layout.cart_wishlist_link_layout;
      case "layout/checkbox_text_item_0":
        return co.go.ralterix.R.layout.checkbox_text_item;
      case "layout/closet_item_layout_0":
        return co.go.ralterix.R.layout.closet_item_layout;
      case "layout/contact_list_item_0":
        return co.go.ralterix.R.layout.contact_list_item;
      case "layout/coupon_apply_layout_0":
        return co.go.ralterix.R.layout.coupon_apply_layout;
      case "layout/coupon_empty_layout_0":
        return co.go.ralterix.R.layout.coupon_empty_layout;
      case "layout/coupon_header_in_pdp_v2_0":
        return co.go.ralterix.R.layout.coupon_header_in_pdp_v2;
      case "layout/coupon_item_in_pdp_v2_0":
        return co.go.ralterix.R.layout.coupon_item_in_pdp_v2;
      case "layout/coupon_item_layout_0":
        return co.go.ralterix.R.layout.coupon_item_layout;
      case "layout/coupon_layout_0":
        return co.go.ralterix.R.layout.coupon_layout;
      case "layout/creditsale_screen_0":
        return co.go.ralterix.R.layout.creditsale_screen;
      // The id returned for this tag is the only one that both getDataBinder overloads accept.
      // With a single view it is wrapped in an array; with an array it is passed through as is.
      case "layout/curved_image_header_0":
        return co.go.ralterix.R.layout.curved_image_header;
      case "layout/custom_contact_dialog_0":
        return co.go.ralterix.R.layout.custom_contact_dialog;
      case "layout/custom_radio_button_0":
        return co.go.ralterix.R.layout.custom_radio_button;
      case "layout/custom_search_layout_0":
        return co.go.ralterix.R.layout.custom_search_layout;
      case "layout/custom_tab_0":
        return co.go.ralterix.R.layout.custom_tab;
      case "layout/delivery_address_item_0":
        return co.go.ralterix.R.layout.delivery_address_item;
      case "layout/dialog_referral_code_0":
        return co.go.ralterix.R.layout.dialog_referral_code;
      case "layout/dialog_time_picker_0":
        return co.go.ralterix.R.layout.dialog_time_picker;
      case "layout/end_of_items_footer_0":
        return co.go.ralterix.R.layout.end_of_items_footer;
      case "layout/end_of_items_footer_v2_0":
        return co.go.ralterix.R.layout.end_of_items_footer_v2;
      case "layout/error_layout_0":
        return co.go.ralterix.R.layout.error_layout;
      case "layout/error_layout_for_profile_0":
        return co.go.ralterix.R.layout.error_layout_for_profile;
      case "layout/expanded_layout_brand_0":
        return co.go.ralterix.R.layout.expanded_layout_brand;
      case "layout/expanded_layout_pdp_0":
        return co.go.ralterix.R.layout.expanded_layout_pdp;
      case "layout/faf_info_overlay_0":
        return co.go.ralterix.R.layout.faf_info_overlay;
      case "layout/feed_item_0":
        return co.go.ralterix.R.layout.feed_item;
      // This label reads "feed_item_2_0", not "feed_item_0". The 2 belongs to the layout name, so
      // the two feed item tags never collide.
      case "layout/feed_item_2_0":
        return co.go.ralterix.R.layout.feed_item_2;
      case "layout/feed_item_inactive_0":
        return co.go.ralterix.R.layout.feed_item_inactive;
      case "layout/feed_mnm_2_item_2_0":
        return co.go.ralterix.R.layout.feed_mnm_2_item_2;
      case "layout/feed_mnm_3_item_2_0":
        return co.go.ralterix.R.layout.feed_mnm_3_item_2;
      case "layout/feed_mnm_4_item_2_0":
        return co.go.ralterix.R.layout.feed_mnm_4_item_2;
      case "layout/feed_mnm_5_item_2_0":
        return co.go.ralterix.R.layout.feed_mnm_5_item_2;
      case "layout/feed_mnm_parent_layout_2_0":
        return co.go.ralterix.R.layout.feed_mnm_parent_layout_2;
      case "layout/feed_offers_layout_0":
        return co.go.ralterix.R.layout.feed_offers_layout;
      case "layout/first_size_item_layout_0":
        return co.go.ralterix.R.layout.first_size_item_layout;
      case "layout/flashcash_empty_layout_0":
        return co.go.ralterix.R.layout.flashcash_empty_layout;
      case "layout/flashcash_header_layout_0":
        return co.go.ralterix.R.layout.flashcash_header_layout;
      case "layout/flashcash_item_layout_0":
        return co.go.ralterix.R.layout.flashcash_item_layout;
      case "layout/flashpay_item_row_0":
        return co.go.ralterix.R.layout.flashpay_item_row;
      case "layout/fragment_add_new_address_material_0":
        return co.go.ralterix.R.layout.fragment_add_new_address_material;
      case "layout/fragment_add_remove_card_0":
        return co.go.ralterix.R.layout.fragment_add_remove_card;
      case "layout/fragment_all_addresses_0":
        return co.go.ralterix.R.layout.fragment_all_addresses;
      case "layout/fragment_app_home_page_0":
        return co.go.ralterix.R.layout.fragment_app_home_page;
      case "layout/fragment_auto_cod_layout_0":
        return co.go.ralterix.R.layout.fragment_auto_cod_layout;
      case "layout/fragment_availoffer_layout_0":
        return co.go.ralterix.R.layout.fragment_availoffer_layout;
      case "layout/fragment_bag_cancel_0":
        return co.go.ralterix.R.layout.fragment_bag_cancel;
      case "layout/fragment_bag_detail_2_0":
        return co.go.ralterix.R.layout.fragment_bag_detail_2;
      case "layout/fragment_bag_email_report_0":
        return co.go.ralterix.R.layout.fragment_bag_email_report;
      case "layout/fragment_bag_report_list_0":
        return co.go.ralterix.R.layout.fragment_bag_report_list;
      case "layout/fragment_bag_report_view_0":
        return co.go.ralterix.R.layout.fragment_bag_report_view;
      case "layout/fragment_bank_details_0":
        return co.go.ralterix.R.layout.fragment_bank_details;
      case "layout/fragment_boarding_0":
        return co.go.ralterix.R.layout.fragment_boarding;
      case "layout/fragment_brand_category_0":
        return co.go.ralterix.R.layout.fragment_brand_category;
      case "layout/fragment_brand_category_2_0":
        return co.go.ralterix.R.layout.fragment_brand_category_2;
      case "layout/fragment_brandlist_0":
        return co.go.ralterix.R.layout.fragment_brandlist;
      case "layout/fragment_browse_by_0":
        return co.go.ralterix.R.layout.fragment_browse_by;
      case "layout/fragment_browse_by_2_0":
        return co.go.ralterix.R.layout.fragment_browse_by_2;
      case "layout/fragment_card_detail_0":
        return co.go.ralterix.R.layout.fragment_card_detail;
      // fragment_cart and fragment_cart_webview have distinct tags, "layout/fragment_cart_0" and
      // "layout/fragment_cart_webview_0", so neither can shadow the other.
      case "layout/fragment_cart_0":
        return co.go.ralterix.R.layout.fragment_cart;
      case "layout/fragment_cart_webview_0":
        return co.go.ralterix.R.layout.fragment_cart_webview;
      case "layout/fragment_contact_selection_0":
        return co.go.ralterix.R.layout.fragment_contact_selection;
      case "layout/fragment_crop_image_0":
        return co.go.ralterix.R.layout.fragment_crop_image;
      case "layout/fragment_cvv_0":
        return co.go.ralterix.R.layout.fragment_cvv;
      case "layout/fragment_dummy_fragment_for_mnm_tab_0":
        return co.go.ralterix.R.layout.fragment_dummy_fragment_for_mnm_tab;
      case "layout/fragment_edit_profile_0":
        return co.go.ralterix.R.layout.fragment_edit_profile;
      case "layout/fragment_feedback_0":
        return co.go.ralterix.R.layout.fragment_feedback;
      case "layout/fragment_feeds_0":
        return co.go.ralterix.R.layout.fragment_feeds;
      case "layout/fragment_feeds_2_0":
        return co.go.ralterix.R.layout.fragment_feeds_2;
      case "layout/fragment_filter_0":
        return co.go.ralterix.R.layout.fragment_filter;
      case "layout/fragment_filtered_orders_0":
        return co.go.ralterix.R.layout.fragment_filtered_orders;
      case "layout/fragment_flashcash_layout_0":
        return co.go.ralterix.R.layout.fragment_flashcash_layout;
      case "layout/fragment_gender_dialog_0":
        return co.go.ralterix.R.layout.fragment_gender_dialog;
      case "layout/fragment_login_0":
        return co.go.ralterix.R.layout.fragment_login;
      case "layout/fragment_mix_nmatch_0":
        return co.go.ralterix.R.layout.fragment_mix_nmatch;
      case "layout/fragment_mn_mrotator_0":
        return co.go.ralterix.R.layout.fragment_mn_mrotator;
      case "layout/fragment_my_bag_details_0":
        return co.go.ralterix.R.layout.fragment_my_bag_details;
      case "layout/fragment_my_bag_tracking_0":
        return co.go.ralterix.R.layout.fragment_my_bag_tracking;
      case "layout/fragment_my_orders_0":
        return co.go.ralterix.R.layout.fragment_my_orders;
      case "layout/fragment_notification_0":
        return co.go.ralterix.R.layout.fragment_notification;
      case "layout/fragment_notification_settings_0":
        return co.go.ralterix.R.layout.fragment_notification_settings;
      case "layout/fragment_order_filter_2_0":
        return co.go.ralterix.R.layout.fragment_order_filter_2;
      case "layout/fragment_order_search_filter_0":
        return co.go.ralterix.R.layout.fragment_order_search_filter;
      case "layout/fragment_orders_0":
        return co.go.ralterix.R.layout.fragment_orders;
      case "layout/fragment_orders_parent_0":
        return co.go.ralterix.R.layout.fragment_orders_parent;
      case "layout/fragment_payment_web_view_0":
        return co.go.ralterix.R.layout.fragment_payment_web_view;
      case "layout/fragment_pdp_v2_0":
        return co.go.ralterix.R.layout.fragment_pdp_v2;
      // This tag is out of alphabetical order, as its case is in getDataBinder. A string switch
      // finds a label wherever it sits, so moving it would change nothing.
      case "layout/fragment_location_access_0":
        return co.go.ralterix.R.layout.fragment_location_access;
      case "layout/fragment_place_search_0":
        return co.go.ralterix.R.layout.fragment_place_search;
      case "layout/fragment_proceedtopay_0":
        return co.go.ralterix.R.layout.fragment_proceedtopay;
      case "layout/fragment_product_description_page_0":
        return co.go.ralterix.R.layout.fragment_product_description_page;
      case "layout/fragment_profile_0":
        return co.go.ralterix.R.layout.fragment_profile;
      case "layout/fragment_refer_earn_layout_0":
        return co.go.ralterix.R.layout.fragment_refer_earn_layout;
      case "layout/fragment_referral_layout_0":
        return co.go.ralterix.R.layout.fragment_referral_layout;
      case "layout/fragment_report_issue_0":
        return co.go.ralterix.R.layout.fragment_report_issue;
      case "layout/fragment_search_n_category_0":
        return co.go.ralterix.R.layout.fragment_search_n_category;
      case "layout/fragment_sign_up_0":
        return co.go.ralterix.R.layout.fragment_sign_up;
      case "layout/fragment_size_selector_dialog_0":
        return co.go.ralterix.R.layout.fragment_size_selector_dialog;
      case "layout/fragment_sizeguide_dialog_0":
        return co.go.ralterix.R.layout.fragment_sizeguide_dialog;
      case "layout/fragment_sort_by_0":
        return co.go.ralterix.R.layout.fragment_sort_by;
      case "layout/fragment_static_text_0":
        return co.go.ralterix.R.layout.fragment_static_text;
      case "layout/fragment_store_list_dialog_0":
        return co.go.ralterix.R.layout.fragment_store_list_dialog;
      case "layout/fragment_timeslot_selector_0":
        return co.go.ralterix.R.layout.fragment_timeslot_selector;
      case "layout/fragment_update_dailog_0":
        return co.go.ralterix.R.layout.fragment_update_dailog;
      case "layout/fragment_url_0":
        return co.go.ralterix.R.layout.fragment_url;
      case "layout/fragment_wishlist_in_profile_0":
        return co.go.ralterix.R.layout.fragment_wishlist_in_profile;
      case "layout/fragment_wishlist_in_profile_v2_0":
        return co.go.ralterix.R.layout.fragment_wishlist_in_profile_v2;
      case "layout/fragment_zoomable_product_dialog_0":
        return co.go.ralterix.R.layout.fragment_zoomable_product_dialog;
      case "layout/fynd_credit_layout_0":
        return co.go.ralterix.R.layout.fynd_credit_layout;
      case "layout/fyndcash_layout_0":
        return co.go.ralterix.R.layout.fyndcash_layout;
      case "layout/greeting_tile_layout_2_0":
        return co.go.ralterix.R.layout.greeting_tile_layout_2;
      case "layout/header_add_new_address_0":
        return co.go.ralterix.R.layout.header_add_new_address;
      case "layout/header_custom_notification_0":
        return co.go.ralterix.R.layout.header_custom_notification;
      case "layout/header_in_my_bags_0":
        return co.go.ralterix.R.layout.header_in_my_bags;
      case "layout/header_item_in_pdp_0":
        return co.go.ralterix.R.layout.header_item_in_pdp;
      case "layout/header_item_in_profile_account_0":
        return co.go.ralterix.R.layout.header_item_in_profile_account;
      case "layout/header_search_places_0":
        return co.go.ralterix.R.layout.header_search_places;
      case "layout/hor_scroll_item_0":
        return co.go.ralterix.R.layout.hor_scroll_item;
      case "layout/horizontal_card_2_0":
        return co.go.ralterix.R.layout.horizontal_card_2;
      case "layout/horizontal_card_inactive_2_0":
        return co.go.ralterix.R.layout.horizontal_card_inactive_2;
      case "layout/horizontal_menu_items_0":
        return co.go.ralterix.R.layout.horizontal_menu_items;
      case "layout/horizontal_scroll_0":
        return co.go.ralterix.R.layout.horizontal_scroll;
      case "layout/hz_card_item_complex_layout_2_0":
        return co.go.ralterix.R.layout.hz_card_item_complex_layout_2;
      case "layout/inapp_marketing_fullscreen_dialog_0":
        return co.go.ralterix.R.layout.inapp_marketing_fullscreen_dialog;
      case "layout/inapp_marketing_popup_dialog_0":
        return co.go.ralterix.R.layout.inapp_marketing_popup_dialog;
      case "layout/include_rating_star_0":
        return co.go.ralterix.R.layout.include_rating_star;
      case "layout/include_thumb_layout_0":
        return co.go.ralterix.R.layout.include_thumb_layout;
      case "layout/item_cashback_layout_0":
        return co.go.ralterix.R.layout.item_cashback_layout;
      case "layout/item_fynd_credit_row_0":
        return co.go.ralterix.R.layout.item_fynd_credit_row;
      case "layout/item_fyndcash_selection_row_0":
        return co.go.ralterix.R.layout.item_fyndcash_selection_row;
      case "layout/item_in_my_orders_0":
        return co.go.ralterix.R.layout.item_in_my_orders;
      case "layout/item_in_report_issues_0":
        return co.go.ralterix.R.layout.item_in_report_issues;
      case "layout/items_in_bag_breakup_details_0":
        return co.go.ralterix.R.layout.items_in_bag_breakup_details;
      // The two labels have no statement between them, so the first falls through to the second
      // and both share the one return below. Each folder variant therefore gives the same id, and
      // getDataBinder reads the tag again to pick the Hdpi or the plain class.
      case "layout/layout_brand_collection_follow_0":
      // This is the only tag here that does not start with "layout/". For example,
      // "layout-hdpi/layout_brand_collection_follow_0" returns the same id as the plain tag on the
      // line above.
      case "layout-hdpi/layout_brand_collection_follow_0":
        return co.go.ralterix.R.layout.layout_brand_collection_follow;
      case "layout/layout_brandlist_item_0":
        return co.go.ralterix.R.layout.layout_brandlist_item;
      case "layout/layout_browse_cureved_banner_0":
        return co.go.ralterix.R.layout.layout_browse_cureved_banner;
      case "layout/layout_dialog_reason_selector_0":
        return co.go.ralterix.R.layout.layout_dialog_reason_selector;
      case "layout/layout_filter_type_item_0":
        return co.go.ralterix.R.layout.layout_filter_type_item;
      case "layout/layout_filter_values_item_0":
        return co.go.ralterix.R.layout.layout_filter_values_item;
      case "layout/layout_pdp_v2_0":
        return co.go.ralterix.R.layout.layout_pdp_v2;
      case "layout/layout_pdpfragment_0":
        return co.go.ralterix.R.layout.layout_pdpfragment;
      case "layout/layout_price_wishlist_0":
        return co.go.ralterix.R.layout.layout_price_wishlist;
      case "layout/layout_price_wishlist_v2_0":
        return co.go.ralterix.R.layout.layout_price_wishlist_v2;
      case "layout/layout_sort_item_0":
        return co.go.ralterix.R.layout.layout_sort_item;
      // "layout/line_0" shows the tag rule at its shortest: the prefix, the name "line" and the
      // "_0" suffix.
      case "layout/line_0":
        return co.go.ralterix.R.layout.line;
      case "layout/mnm_checkout_product_item_0":
        return co.go.ralterix.R.layout.mnm_checkout_product_item;
      case "layout/mnm_flashpay_0":
        return co.go.ralterix.R.layout.mnm_flashpay;
      case "layout/mnm_rotator_item_0":
        return co.go.ralterix.R.layout.mnm_rotator_item;
      case "layout/my_account_menu_0":
        return co.go.ralterix.R.layout.my_account_menu;
      case "layout/notification_item_0":
        return co.go.ralterix.R.layout.notification_item;
      case "layout/nux_mnm_item_layout_0":
        return co.go.ralterix.R.layout.nux_mnm_item_layout;
      case "layout/offer_item_layout_0":
        return co.go.ralterix.R.layout.offer_item_layout;
      case "layout/offers_item_layout_0":
        return co.go.ralterix.R.layout.offers_item_layout;
      case "layout/order_empty_layout_0":
        return co.go.ralterix.R.layout.order_empty_layout;
      case "layout/order_feedback_layout_0":
        return co.go.ralterix.R.layout.order_feedback_layout;
      case "layout/order_feedbackreason_list_item_0":
        return co.go.ralterix.R.layout.order_feedbackreason_list_item;
      case "layout/order_filter_item_0":
        return co.go.ralterix.R.layout.order_filter_item;
      case "layout/order_filter_selection_item_0":
        return co.go.ralterix.R.layout.order_filter_selection_item;
      case "layout/order_header_0":
        return co.go.ralterix.R.layout.order_header;
      case "layout/order_item_0":
        return co.go.ralterix.R.layout.order_item;
      // order_item_2's tag keeps its own digit before the suffix. "layout/order_item_0" on the
      // line above resolves to a different id.
      case "layout/order_item_2_0":
        return co.go.ralterix.R.layout.order_item_2;
      case "layout/order_item_shimmer_0":
        return co.go.ralterix.R.layout.order_item_shimmer;
      case "layout/order_welcome_tile_0":
        return co.go.ralterix.R.layout.order_welcome_tile;
      case "layout/pager_item_0":
        return co.go.ralterix.R.layout.pager_item;
      case "layout/payment_list_item_0":
        return co.go.ralterix.R.layout.payment_list_item;
      case "layout/payment_options_list_item_0":
        return co.go.ralterix.R.layout.payment_options_list_item;
      case "layout/pdp_coupon_view_more_v2_0":
        return co.go.ralterix.R.layout.pdp_coupon_view_more_v2;
      case "layout/pdp_delivery_layout_v2_0":
        return co.go.ralterix.R.layout.pdp_delivery_layout_v2;
      case "layout/pdp_fixed_button_layout_0":
        return co.go.ralterix.R.layout.pdp_fixed_button_layout;
      case "layout/pdp_inactive_item_0":
        return co.go.ralterix.R.layout.pdp_inactive_item;
      case "layout/pdp_info_inactive_layout_0":
        return co.go.ralterix.R.layout.pdp_info_inactive_layout;
      case "layout/pdp_sizebar_layout_0":
        return co.go.ralterix.R.layout.pdp_sizebar_layout;
      case "layout/pdp_sizebar_layout_v2_0":
        return co.go.ralterix.R.layout.pdp_sizebar_layout_v2;
      case "layout/pdp_tilt_overlay_0":
        return co.go.ralterix.R.layout.pdp_tilt_overlay;
      case "layout/pdp_top_button_fixed_v2_0":
        return co.go.ralterix.R.layout.pdp_top_button_fixed_v2;
      case "layout/pincode_list_item_0":
        return co.go.ralterix.R.layout.pincode_list_item;
      case "layout/places_search_items_0":
        return co.go.ralterix.R.layout.places_search_items;
      case "layout/product_info_layout_0":
        return co.go.ralterix.R.layout.product_info_layout;
      case "layout/product_info_layout_v2_0":
        return co.go.ralterix.R.layout.product_info_layout_v2;
      case "layout/product_info_pager_0":
        return co.go.ralterix.R.layout.product_info_pager;
      case "layout/product_item_in_mnm_0":
        return co.go.ralterix.R.layout.product_item_in_mnm;
      case "layout/product_item_in_mnm_masked_0":
        return co.go.ralterix.R.layout.product_item_in_mnm_masked;
      case "layout/product_quick_view_0":
        return co.go.ralterix.R.layout.product_quick_view;
      case "layout/progress_bar_cart_layout_0":
        return co.go.ralterix.R.layout.progress_bar_cart_layout;
      case "layout/progress_bar_layout_0":
        return co.go.ralterix.R.layout.progress_bar_layout;
      case "layout/progress_bar_with_text_layout_0":
        return co.go.ralterix.R.layout.progress_bar_with_text_layout;
      case "layout/progressbar_in_mnm_0":
        return co.go.ralterix.R.layout.progressbar_in_mnm;
      case "layout/rating_layout_0":
        return co.go.ralterix.R.layout.rating_layout;
      case "layout/reason_list_item_0":
        return co.go.ralterix.R.layout.reason_list_item;
      case "layout/recycler_item_layout_child_0":
        return co.go.ralterix.R.layout.recycler_item_layout_child;
      case "layout/recycler_item_layout_parent_0":
        return co.go.ralterix.R.layout.recycler_item_layout_parent;
      case "layout/referral_card_0":
        return co.go.ralterix.R.layout.referral_card;
      case "layout/refund_item_layout_0":
        return co.go.ralterix.R.layout.refund_item_layout;
      case "layout/report_success_dialog_0":
        return co.go.ralterix.R.layout.report_success_dialog;
      case "layout/return_policy_layout_0":
        return co.go.ralterix.R.layout.return_policy_layout;
      case "layout/return_policy_layout_v2_0":
        return co.go.ralterix.R.layout.return_policy_layout_v2;
      case "layout/share_dialog_layout_0":
        return co.go.ralterix.R.layout.share_dialog_layout;
      case "layout/share_item_0":
        return co.go.ralterix.R.layout.share_item;
      // This label returns the fully qualified constant, the same int that the short-R case label
      // in getDataBinder matches.
      case "layout/signout_progress_layout_0":
        return co.go.ralterix.R.layout.signout_progress_layout;
      case "layout/size_guide_item_0":
        return co.go.ralterix.R.layout.size_guide_item;
      case "layout/size_item_layout_0":
        return co.go.ralterix.R.layout.size_item_layout;
      case "layout/size_selector_dialog_in_exchange_item_0":
        return co.go.ralterix.R.layout.size_selector_dialog_in_exchange_item;
      case "layout/sliding_panel_items_0":
        return co.go.ralterix.R.layout.sliding_panel_items;
      case "layout/spinner_layout_0":
        return co.go.ralterix.R.layout.spinner_layout;
      case "layout/store_name_address_item_0":
        return co.go.ralterix.R.layout.store_name_address_item;
      case "layout/tablayout_0":
        return co.go.ralterix.R.layout.tablayout;
      case "layout/tarcking_details_item_0":
        return co.go.ralterix.R.layout.tarcking_details_item;
      case "layout/tip_tile_layout_0":
        return co.go.ralterix.R.layout.tip_tile_layout;
      case "layout/tip_tile_layout_2_0":
        return co.go.ralterix.R.layout.tip_tile_layout_2;
      case "layout/toolbar_title_layout_0":
        return co.go.ralterix.R.layout.toolbar_title_layout;
      case "layout/tracking_detail_item_2_0":
        return co.go.ralterix.R.layout.tracking_detail_item_2;
      // This is the last tag case. Any non-null tag that matches none of the labels above leaves
      // the switch and reaches the return below.
      case "layout/transparent_tile_profile_0":
        return co.go.ralterix.R.layout.transparent_tile_profile;
    }
    // 0 is the not-found result for both an unlisted tag and a null one, so a caller cannot tell
    // those two cases apart from the return value alone.
    return 0;
  }
  /**
   * Returns the name of a BR id. The layouts declare no variables, so BR holds only _all (0).
   */
  String convertBrIdToString(int id) {
    // Both ends are checked before indexing, because reading outside the array would throw
    // ArrayIndexOutOfBoundsException. With one entry, only id 0 passes. For example, -1 fails the
    // first test and 1 fails the second (1 >= 1), and both return null.
    if (id < 0 || id >= BR_KEYS.length) {
      return null;
    }
    // This returns the name at position id. For example, id 0 returns "_all".
    return BR_KEYS[id];
  }
  /**
   * Position i in this array holds the name of BR id i. It is a static final field initialised
   * when the class is initialised, so it is filled before any instance method can read it, even
   * though it is declared after them.
   */
  private static final String[] BR_KEYS = new String[] {"_all"};
}
