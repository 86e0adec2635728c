/*
 * Declares the Retrofit contract for the app's backend calls: sign-up and login, profile and
 * addresses, cart, credits and coupons, orders and bags, feeds and search, payments and assorted
 * lookups. Each method describes one HTTP request whose target the caller supplies, either as an
 * already-encoded relative path spliced into the base URL or as a full @Url, so no endpoint string
 * is fixed here. Every method returns an RxJava 1 Observable of a retrofit2 Response, so no
 * request is sent until subscription. Non-2xx statuses arrive as ordinary values that callers must
 * check with isSuccessful(), while transport failures arrive through onError.
 */
package co.go.ralterix.rest_client;

import co.go.ralterix.model.AddToCartResponse;
import co.go.ralterix.model.AddressList;
import co.go.ralterix.model.AddressResponse;
import co.go.ralterix.model.AppRatingFeedback;
import co.go.ralterix.model.ApplyCashbackResponse;
import co.go.ralterix.model.Availability;
import co.go.ralterix.model.BranchResponseModel;
import co.go.ralterix.model.BrowseBy;
import co.go.ralterix.model.CardListResponse;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.model.CashbackCreditHistory;
import co.go.ralterix.model.CategoryResponseModel;
import co.go.ralterix.model.CheckSizes;
import co.go.ralterix.version2.feed.model.CouponList;
import co.go.ralterix.model.CreditBreakUp;
import co.go.ralterix.model.CreditsHistory;
import co.go.ralterix.model.DeliverySlots;
import co.go.ralterix.model.ECardModel;
import co.go.ralterix.model.EarnCredits;
import co.go.ralterix.model.FeedItemList;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.FeedResponse;
import co.go.ralterix.model.InitDataModel;
import co.go.ralterix.model.InviteContactsRequest;
import co.go.ralterix.model.ItemList;
import co.go.ralterix.model.MnMSurvey;
import co.go.ralterix.model.Model;
import co.go.ralterix.model.MswipeResponseModel;
import co.go.ralterix.model.MyBagsResponse;
import co.go.ralterix.model.MyOrdersResponse;
import co.go.ralterix.model.OrderFeedBack;
import co.go.ralterix.model.OrderIDSuggestions;
import co.go.ralterix.model.PDPData;
import co.go.ralterix.model.PaymentModeItem;
import co.go.ralterix.model.PaymentOptionResponse;
import co.go.ralterix.model.PaymentRequestResponse;
import co.go.ralterix.model.Pincodes;
import co.go.ralterix.model.PlacesModel;
import co.go.ralterix.model.PushModelCData;
import co.go.ralterix.model.QuickFynd;
import co.go.ralterix.model.ReferralCode;
import co.go.ralterix.model.RefundActionResponse;
import co.go.ralterix.model.RefundCreditHistory;
import co.go.ralterix.model.ReportIssueList;
import co.go.ralterix.model.ReportIssueResponse;
import co.go.ralterix.model.ReturnExchangeDataModel;
import co.go.ralterix.model.SearchResponse;
import co.go.ralterix.model.ServicableCities;
import co.go.ralterix.model.ShareResponseModel;
import co.go.ralterix.model.SignUpLoginResponse;
import co.go.ralterix.model.SizeGuide;
import co.go.ralterix.model.SpeakDataModel;
import co.go.ralterix.model.StaticTextFragmentModel;
import co.go.ralterix.model.SuccessResponseModel;
import co.go.ralterix.model.TrackingDetailsList;
import co.go.ralterix.model.UpdateProfileResponse;
import co.go.ralterix.model.UserApps;
import co.go.ralterix.model.UserModel;
import co.go.ralterix.model.VerifyWalletUser;
import co.go.ralterix.version2.feed.fragment.BagCancelFragment;
import co.go.ralterix.version2.feed.model.BagDetail;
import co.go.ralterix.version2.feed.model.BagReport;
import co.go.ralterix.version2.feed.model.BagReportList;
import co.go.ralterix.version2.feed.model.Experiment;
import co.go.ralterix.version2.feed.model.Feed;
import co.go.ralterix.version2.feed.model.FeedGroup;
import co.go.ralterix.version2.feed.model.OrderList;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit Rest Service
 */
public interface RetroRestService2 {

    // ----------------------------SignUp Login APIS------------------

    @POST("{relativeURL}")
    Observable<Response<SignUpLoginResponse>> signUp(
            @Body UserModel userModel,
            @Path(value="relativeURL", encoded = true) String url);

    @POST("{relativeURL}")
    Observable<Response<SignUpLoginResponse>> normalSignUpOrLoginWithHashCode(
            @Path(value="relativeURL", encoded = true) String url,
            @Body UserModel userModel);

    @FormUrlEncoded
    @POST("{relativeURL}")
    Observable<Response<SignUpLoginResponse>> normalSignUpOrLogin(
            @Path(value="relativeURL", encoded = true) String url,
            @Field("auth_code") String authCode);



    /**
     * Same request shape as signUp, a UserModel body posted to a caller-chosen path; only the path
     * separates the two.
     */
    @POST("{relativeURL}")
    Observable<Response<SignUpLoginResponse>> logIn(@Body UserModel userModel,
            @Path(value="relativeURL", encoded = true) String url);

    /**
     * The path is the only per-call input: no body, query or header is attached by this
     * declaration.
     */
    @GET("{relativeURL}")
    Observable<Response<SignUpLoginResponse>> isValidSession(@Path(value="relativeURL", encoded = true) String url);


    /**
     * Reuses UserModel as the request body and SignUpLoginResponse as the reply, like the other
     * authentication calls in this group.
     */
    @POST("{relativeURL}")
    Observable<Response<SignUpLoginResponse>> isFBUserExists(@Body UserModel userModel, @Path(value="relativeURL", encoded = true) String url);


    @POST("{relativeURL}")
    Observable<Response<SignUpLoginResponse>> FBSignUpWithAuthCode (
            @Body UserModel userModel,
            @Path(value="relativeURL", encoded = true) String url);


    /**
     * verifyOTP, setNewPassword, forgotPassword and receiveOTP share one signature, so passing the
     * wrong relative path compiles and sends silently.
     */
    @POST("{relativeURL}")
    Observable<Response<SignUpLoginResponse>> verifyOTP(@Body UserModel userModel, @Path(value="relativeURL", encoded = true) String url);




    @POST("{relativeURL}")
    Observable<Response<SignUpLoginResponse>> setNewPassword(@Body UserModel userModel,
            @Path(value="relativeURL", encoded = true) String url);




    @POST("{relativeURL}")
    Observable<Response<SignUpLoginResponse>> forgotPassword(@Body UserModel userModel,
            @Path(value="relativeURL", encoded = true) String url);


    @POST("{relativeURL}")
    Observable<Response<SignUpLoginResponse>> receiveOTP(@Body UserModel userModel,
            @Path(value="relativeURL", encoded = true) String url);





    @GET("{relativeURL}")
    Observable<Response<AddressList>> getDeliveryAddresses(@Path(value="relativeURL", encoded = true) String url);


    /**
     * The flag is a String query, so a null value omits is_default_address and the request matches
     * getDeliveryAddresses.
     */
    @GET("{relativeURL}")
    Observable<Response<AddressList>> getDefaultAddress(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("is_default_address") String defaultAddress);



    @GET("{relativeURL}")
    Observable<Response<UserModel>> getProfile(@Path(value="relativeURL", encoded = true) String url);

    /**
     * Same response type as getDeliveryAddresses; only the extra mobile query differs.
     */
    @GET("{relativeURL}")
    Observable<Response<AddressList>> getDeliveryAddressesFromMobile(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("mobile") String mobile);



    /**
     * Each map entry becomes one form field, percent-encoded by Retrofit because encoded defaults
     * to false. A null key or value makes Retrofit throw IllegalArgumentException while building
     * the request, so callers must strip nulls first.
     */
    @FormUrlEncoded
    @POST("{relativeURL}")
    Observable<Response<AddressResponse>> addDeliveryAddresses(
            @FieldMap HashMap<String, String> addAddress,
            @Path(value="relativeURL", encoded = true) String url);

    /**
     * Identical shape to addDeliveryAddresses; the server distinguishes add from update only by
     * the path.
     */
    @FormUrlEncoded
    @POST("{relativeURL}")
    Observable<Response<AddressResponse>> updateDeliveryAddresses(
            @FieldMap HashMap<String, String> addAddress,
            @Path(value="relativeURL", encoded = true) String url);


    /**
     * Only address_id is posted; the response reuses AddressResponse like add and update.
     */
    @FormUrlEncoded
    @POST("{relativeURL}")
    Observable<Response<AddressResponse>> removeDeliveryAddresses(
            @Field("address_id") String addressID, @Path(value="relativeURL", encoded = true) String url);

    @FormUrlEncoded
    @POST
    Observable<Response<ECardModel>> addCardToJustPay(
            @Url String url,
            @FieldMap Map<String, String> map);


    /**
     * Unlike deleteCardFromJustPay, these values are encoded by Retrofit, so callers pass raw
     * text.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ECardModel>> editardToJustPay(
            @Url String url,
            @FieldMap Map<String, String> map);

    /**
     * With encoded = true the values go into the form unchanged, so the caller must percent-encode
     * them. A raw value such as x&y=z would reach the server as two fields, the second one named
     * y.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ECardModel>> deleteCardFromJustPay(
            @Url String url,
            @FieldMap(encoded = true) Map<String, String> map);

    /**
     * Selects the cart address through a GET query rather than a form post; a null addressID drops
     * the parameter entirely.
     */
    @GET("{relativeURL}")
    Observable<Response<AddressResponse>> selectCartAddress(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("address_id") String addressID);



    @Multipart
    @POST("{relativeURL}")
    Observable<Response<UpdateProfileResponse>> editProfile(
            @PartMap() Map<String, RequestBody> map,
            @Path(value="relativeURL", encoded = true) String url,
            @Part MultipartBody.Part file);

    /**
     * How the String body is written depends on which converter factory claims String bodies. A
     * JSON converter quotes it as a JSON string, while a scalar converter sends the raw text.
     */
    @POST("{relativeURL}")
    Observable<Response<SignUpLoginResponse>> onboardUser(
            @Body String body, @Path(value="relativeURL", encoded = true) String url);

    /**
     * Sign-out is a plain GET, so the path alone selects the action.
     */
    @GET("{relativeURL}")
    Observable<Response<UpdateProfileResponse>> signOut(@Path(value="relativeURL", encoded = true) String url);



    /**
     * The reply is typed Object, so whatever the converter produces is handed back untyped.
     */
    @POST("{relativeURL}")
    Observable<Response<Object>> pushCDataToServer(
            @Body PushModelCData pushModelCData,
            @Path(value="relativeURL", encoded = true) String url);

    //Fav-Brands-APIs----------

    @GET("{relativeURL}")
    Observable<Response<Object>> followBrands(@Path(value="relativeURL", encoded = true) String url);

    /**
     * page is a primitive int, so it is always written to the query, including page=0. The String
     * queries elsewhere can instead be left out by passing null.
     */
    @GET("{relativeURL}")
    Observable<Response<CouponList>> getCoupons(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("page") int pageNumber);
    @GET("{relativeURL}")
    Observable<Response<CreditsHistory>> getCreditHistory(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("page") int pageNumber);
    @GET("{relativeURL}")
    Observable<Response<CashbackCreditHistory>> getCashbackCreditHistory(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("page") int pageNumber);
    @GET("{relativeURL}")
    Observable<Response<RefundCreditHistory>> getRefundCreditHistory(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("page") int pageNumber);

    /**
     * The reply type EarnCredits is also used by earnCredits below.
     */
    @POST("{relativeURL}")
    Observable<Response<EarnCredits>> inviteUsers(
            @Body InviteContactsRequest inviteResponse,
            @Path(value="relativeURL", encoded = true) String url);

    /**
     * getMySelection, getBrandCollection and getWishlist share this exact signature and response
     * type; only the path and the type value tell them apart.
     */
    @GET("{relativeURL}")
    Observable<Response<FeedResponse>> getMySelection(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("page") int pageNumber,
            @Query("type") String type);

    @GET("{relativeURL}")
    Observable<Response<OrderIDSuggestions>> getOrderIDSuggestions(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("order_id") String orderID);

    /**
     * Overloaded by getFeed(String) further down, which takes a full URL and returns Feed instead
     * of FeedResponse. Java picks the overload by argument list, so dropping the page argument
     * silently switches endpoint style and result type.
     */
    @GET("{relativeURL}")
    Observable<Response<FeedResponse>> getFeed(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("page") int pageNumber);

    /**
     * A null orderID omits order_id, making the request equal to getFeed with the same path and
     * page.
     */
    @GET("{relativeURL}")
    Observable<Response<FeedResponse>> getFeedWithOrder(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("page") int pageNumber,
            @Query("order_id") String orderID);

    @GET("{relativeURL}")
    Observable<Response<FeedResponse>> getBrandCollection(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("page") int pageNumber,
            @Query("type") String type);

    @GET("{relativeURL}")
    Observable<Response<FeedResponse>> getWishlist(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("page") int pageNumber,
            @Query("type") String type);

    @FormUrlEncoded
    @POST("{relativeURL}")
    Observable<Response<CartOperationResponseModel>> addToCart(
            @Path(value="relativeURL", encoded = true) String url,
            @FieldMap Map<String, String> map);

    /**
     * A List query repeats the parameter once per element: ["12","34"] becomes
     * product_id=12&product_id=34. An empty list adds nothing, and null elements are skipped.
     */
    @GET("{relativeURL}")
    Observable<Response<Object>> addProductToWishlist(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("product_id") List<String> productId);

    /**
     * getPaymentModes and getPaymentOptions both take only a path and differ in response type.
     */
    @GET("{relativeURL}")
    Observable<Response<PaymentModeItem>> getPaymentModes(
            @Path(value="relativeURL", encoded = true) String url);

    @GET("{relativeURL}")
    Observable<Response<PaymentOptionResponse>> getPaymentOptions(
            @Path(value="relativeURL", encoded = true) String url);

    @GET("{relativeURL}")
    Observable<Response<MyOrdersResponse>> getMyOrders(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("page") int pageNumber);

    /**
     * Every map entry becomes a query parameter; a null key or value throws
     * IllegalArgumentException when the request is built.
     */
    @GET("{relativeURL}")
    Observable<Response<MyBagsResponse>> getMyBagsNew(
            @Path(value="relativeURL", encoded = true) String url,
            @QueryMap Map<String, String> queryMap);

    @GET("{relativeURL}")
    Observable<Response<TrackingDetailsList>> getTrackingDetails(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("bag_id") String bagId);

    @GET("{relativeURL}")
    Observable<Response<ReportIssueList>> getReportIssues(
            @Path(value="relativeURL", encoded = true) String url);

    /**
     * The declared Content-Type takes precedence over any media type carried by the RequestBody,
     * so the body is labelled as UTF-8 JSON whatever the caller built it with.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST
    Observable<Response<ReportIssueResponse>> reportIssue(
            @Url String url,
            @Body RequestBody params);

    @GET("{relativeURL}")
    Observable<Response<BagReportList>> getBagReportIssues(
            @Path(value="relativeURL", encoded = true) String url);

    /**
     * The reply is a BagDetail, the same type returned by getBagDetail and cancelBagItem.
     */
    @POST("{relativeURL}")
    Observable<Response<BagDetail>> submitBagReportIssues(
            @Path(value="relativeURL", encoded = true) String url,
            @Body BagReport bagReport);

    /**
     * The reply body is a JSON array, deserialized straight into a List.
     */
    @GET("{relativeURL}")
    Observable<Response<List<SearchResponse>>> getSearchSuggestions(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("q") String searchText);

    @GET("{relativeURL}")
    Observable<Response<CartOperationResponseModel>> getCart(
            @Path(value="relativeURL", encoded = true) String url);

    /**
     * A boolean query is always sent, as the text true or false.
     */
    @GET("{relativeURL}")
    Observable<Response<CreditBreakUp>> getCreditBreakup(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("cart") boolean cart);

    /**
     * All three flags are always sent, for example referral=true&refund=false&cashback=true. This
     * is the GET counterpart of applyAvailableCredits.
     */
    @GET("{relativeURL}")
    Observable<Response<CreditBreakUp>> checkApplicableCredit(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("referral") boolean useReferralCredit,
            @Query("refund") boolean useRefundCredit,
            @Query("cashback") boolean useCashback);

    /**
     * Sends the same three flags as checkApplicableCredit, but as form fields in a POST to a full
     * URL, so one set of booleans can drive both the check and the apply.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CreditBreakUp>> applyAvailableCredits(
            @Url String url,
            @Field("referral") boolean useReferralCredit,
            @Field("refund") boolean useRefundCredit,
            @Field("cashback") boolean useCashback);


    @POST
    Observable<Response<CartOperationResponseModel>> removeCredits(
            @Url String url);

    /**
     * Mirrors removeCredits; only the URL decides whether credits are added or removed.
     */
    @POST
    Observable<Response<CartOperationResponseModel>> applyCredits(
            @Url String url);

    @FormUrlEncoded
    @POST("{relativeURL}")
    Observable<Response<CartOperationResponseModel>> applyCoupon(
            @Path(value="relativeURL", encoded = true) String url,
            @Field("coupon_code") String couponCode);

    /**
     * Removing a coupon is a GET with no parameters, in contrast to applyCoupon's form post.
     */
    @GET("{relativeURL}")
    Observable<Response<CartOperationResponseModel>> removeCoupon(
            @Path(value="relativeURL", encoded = true) String url);

    /**
     * cart_index is written as a decimal int and is always present.
     */
    @FormUrlEncoded
    @POST("{relativeURL}")
    Observable<Response<CartOperationResponseModel>> removeCartItem(
            @Path(value="relativeURL", encoded = true) String url,
            @Field("cart_index") int cartIndex);

    /**
     * A null deliverySlot drops the delivery_slot field, and only address_id is posted.
     */
    @FormUrlEncoded
    @POST("{relativeURL}")
    Observable<Response<CartOperationResponseModel>> validateCart(
            @Path(value="relativeURL", encoded = true) String url,
            @Field("address_id") String addressID,
            @Field("delivery_slot") String deliverySlot);


    /**
     * Not the same as setPaymentMode: this one targets a full URL and sends payment_mode, while
     * setPaymentMode uses a relative path with order_id and payment_mode_id.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<CartOperationResponseModel>> applyPaymentMode(
            @Url String url,
            @Field("payment_mode") String payMode);

    @GET("{relativeURL}")
    Observable<Response<CheckSizes>> getFindAFitSizes(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("product_id") String productId);

    /**
     * Same product_id query as getFindAFitSizes but a different reply type, PDPData.
     */
    @GET("{relativeURL}")
    Observable<Response<PDPData>> getItemSizes(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("product_id") String productId);

    @GET("{relativeURL}")
    Observable<Response<Availability>> getDeliveryTime(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("product_id") String productId,
            @Query("pincode") String pincode);

    /**
     * Identical in shape to getDeliveryTime; the path alone selects the endpoint.
     */
    @GET("{relativeURL}")
    Observable<Response<Availability>> checkAvailability(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("product_id") String productId,
            @Query("pincode") String pincode);

    /**
     * The reply is a top-level JSON array of slots.
     */
    @GET("{relativeURL}")
    Observable<Response<ArrayList<DeliverySlots>>> getDeliverySlots(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("cart_id") String cartID,
            @Query("pincode") String pincode);

    /**
     * Both fields are Strings, so either can be omitted by passing null.
     */
    @FormUrlEncoded
    @POST("{relativeURL}")
    Observable<Response<CartOperationResponseModel>> setPaymentMode(
            @Path(value="relativeURL", encoded = true) String url,
            @Field("order_id") String orderID,
            @Field("payment_mode_id") String paymentModeId);

    @FormUrlEncoded
    @POST
    Observable<Response<CartOperationResponseModel>> cancelOrder(
            @Url String url,
            @Field("order_id") String orderID);

    @FormUrlEncoded
    @POST("{relativeURL}")
    Observable<Response<CartOperationResponseModel>> updateCart(
            @Path(value="relativeURL", encoded = true) String url,
            @FieldMap Map<String, String> map);

    /**
     * The order of parameters in the URL follows the map's iteration order, which a HashMap does
     * not fix.
     */
    @GET
    Observable<Response<ArrayList<OrderFeedBack.Reason>>> getOrderFeedBack(
            @Url String url,
            @QueryMap HashMap<String, String> linkedHashMap);

    @POST("{relativeURL}")
    Observable<Response<Object>> submitOrderFeedBack(
            @Path(value="relativeURL", encoded = true) String url,
            @Body OrderFeedBack orderFeedBack);

    /**
     * Ratings are posted as arbitrary form fields named by the map keys.
     */
    @FormUrlEncoded
    @POST("{relativeURL}")
    Observable<Response<Object>> rateOrderBag(
            @Path(value="relativeURL", encoded = true) String url,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<Response<Object>> submitCity(
            @Url String url,
            @FieldMap HashMap<String, String> params);

    @POST
    Observable<Response<Object>> submitAppRating(
            @Url String url,
            @Body AppRatingFeedback appRatingFeedback);

    /**
     * The reply is a JSON array of categories.
     */
    @GET("{relativeURL}")
    Observable<Response<List<CategoryResponseModel>>> getCategories(
            @Path(value="relativeURL", encoded = true) String url);

    @GET("{relativeURL}")
    Observable<Response<Pincodes>> getPincodes(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("q") String searchString);

    /**
     * getPincodes and getPlaces send the search text as q and differ only in path and reply type.
     */
    @GET("{relativeURL}")
    Observable<Response<PlacesModel>> getPlaces(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("q") String searchString);

    @GET
    Observable<Response<ServicableCities>> getServicableCities(
            @Url String url);

    /**
     * Overloaded by the JSON variant below. Here each value is a separate form field and a null
     * one is omitted; note the URL is the last argument, not the first.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<Object>> sendGCMToken(
            @Field("token") String token,
            @Field("gender") String gender,
            @Field("user_id") String userId,
            @Field("device_uid") String deviceId,
            @Field("anonymous_id") String anonymousId,
            @Url String url);


    /**
     * Sends a prebuilt JSON body instead of form fields. The Content-Type header overrides the
     * RequestBody's own media type.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST
    Observable<Response<Object>> sendGCMToken(
            @Url String url,
            @Body RequestBody requestBody);

    @POST
    Observable<Response<SuccessResponseModel>> sendAnalyticsData(
            @Body InitDataModel analyticsModel, @Url String url);

    /**
     * item_id is passed through as a query parameter.
     */
    @GET("{relativeURL}")
    Observable<Response<QuickFynd>> getQuickFyndImageList(
            @Path(value="relativeURL", encoded = true) String url, @Query("item_id") String item_id);

    @GET
    Observable<Response<ReferralCode>> getReferralCode(
            @Url String url);

    /**
     * The type query chooses which static page content is returned.
     */
    @GET("{relativeURL}")
    Observable<Response<StaticTextFragmentModel>> getStaticPageHTMLData(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("type") String type);

    @GET("{relativeURL}")
    Observable<Response<SpeakDataModel>> pullSpeakData(
            @Path(value="relativeURL", encoded = true) String url);

    @GET
    Observable<Response<BrowseBy>> getFilters(
            @Url String url);

    @GET
    Observable<Response<BrowseBy>> getBrowseItemsByMap(
            @Url String url);

    /**
     * doGetThumbsUp and doGetThumbsDown are identical GETs; the vote is carried entirely by the
     * URL the caller passes.
     */
    @GET
    Observable<Response<MnMSurvey>> doGetThumbsUp(
            @Url String url);

    @GET
    Observable<Response<MnMSurvey>> doGetThumbsDown(
            @Url String url);

    @GET
    Observable<Response<Experiment>> getExperimentKey(
            @Url String url);

    @FormUrlEncoded
    @POST
    Observable<Response<CartOperationResponseModel>> exchangeItemConfirm(
            @Url String url,
            @FieldMap HashMap<String,String> queryParams);

    /**
     * Cancel and return share one call; the JSON body decides which happens, and the header fixes
     * its content type.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST
    Observable<Response<CartOperationResponseModel>> cancelOrReturnItemConfirm(
            @Url String url,
            @Body RequestBody params);

    /**
     * Relative-path variant; getBagDetailFromComputron sends the same bag_id query to a full URL.
     */
    @GET("{relativeURL}")
    Observable<Response<BagDetail>> getBagDetail(
            @Path(value="relativeURL", encoded = true) String url, @Query("bag_id") String bagId);

    /**
     * Each value is turned into text by Retrofit's string conversion, for example an Integer 2
     * becomes "2". A null value throws instead of being skipped.
     */
    @GET("{relativeURL}")
    Observable<Response<OrderList>> getOrdersList(
            @Path(value="relativeURL", encoded = true) String url, @QueryMap HashMap<String,Object> queryParams);

    /**
     * Same query handling and reply type as getOrdersList, but aimed at a full URL.
     */
    @GET
    Observable<Response<OrderList>> getOrdersListFromComputron(
            @Url String url, @QueryMap HashMap<String,Object> queryParams);


    /**
     * The URL carries every parameter, since none is declared here.
     */
    @GET
    Observable<Response<FeedItemList>> getSimilarProducts(
            @Url String url);

    /**
     * Either query is dropped if it is null, so the URL may also carry them.
     */
    @GET
    Observable<Response<ReturnExchangeDataModel>> initiateItemReturnOrExchange(
            @Url String url, @Query("order_id") String order_id, @Query("bag_id") String bagId);

    // relativeURL is not marked as encoded here
    @POST("{relativeURL}")
    Observable<Response<MnMSurvey>> pushUserInstalledApps(
            @Body UserApps userApps, @Path("relativeURL") String url);

    /**
     * Overloaded by the three-argument form below. Because a null gender is omitted from the
     * query, calling this with null sends the same request as that overload.
     */
    @GET("{relativeURL}")
    Observable<Response<List<FeedItemNew>>> getMixAndMatchProducts(@Path(value = "relativeURL", encoded = true) String url,
            @Query("product_id") List<String> productIds,
            @Query("category_id") String categoryId,
            @Query("gender") String gender);

    @GET("{relativeURL}")
    Observable<Response<List<FeedItemNew>>> getMixAndMatchProducts(@Path(value = "relativeURL", encoded = true) String url,
            @Query("product_id") List<String> productIds,
            @Query("category_id") String categoryId);

    /**
     * Same shape as addProductToWishlist, with product_id repeated once per list element.
     */
    @GET("{relativeURL}")
    Observable<Response<Object>> addMnMToWishlist(
            @Path(value = "relativeURL", encoded = true) String url,
            @Query("product_id") List<String> productId);


    /**
     * The same MnMSurvey type is both the request body and the reply.
     */
    @POST
    Observable<Response<MnMSurvey>> submitMnMFeedback(
            @Url String url, @Body MnMSurvey mnMSurveyObject);


    @GET
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Observable<Response<RefundActionResponse>> dynamicGetTransactionAction(
            @Url String url, @Body RequestBody params);


    @GET
    Observable<Response<BagDetail>> getBagDetailFromComputron(
            @Url String url, @Query("bag_id") String bagId);

    /**
     * Cashback parameters are arbitrary form fields taken from the map.
     */
    @FormUrlEncoded
    @POST("{relativeURL}")
    Observable<Response<ApplyCashbackResponse>> applyCashBack(
            @Path(value="relativeURL", encoded = true) String url,
            @FieldMap Map<String, String> params);


    @GET
    Observable<Response<PDPData>> getPDP(@Url String url);

    /**
     * The payment reply is returned untyped.
     */
    @GET
    Observable<Response<Object>> getPaymentResponse(@Url String url);

    /**
     * Sends a single product_id, unlike getMixAndMatchProducts, which repeats it for each list
     * entry.
     */
    @GET("{relativeURL}")
    Observable<Response<List<FeedItemNew>>> getMnMSimilarProducts(
            @Path(value = "relativeURL", encoded = true) String url,
            @Query("product_id") String productId
    );

    /**
     * Despite the name, the reply type is MyOrdersResponse, the same as getMyOrders; only the path
     * differs.
     */
    @GET("{relativeURL}")
    Observable<Response<MyOrdersResponse>> getMyBags(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("page") int pageNumber);

    @GET("{relativeURL}")
    Observable<Response<FeedResponse>> getOffersList(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("page") int pageNumber);

    /**
     * The body is the RequestParam type nested in BagCancelFragment, serialized by the configured
     * converter.
     */
    @POST
    Observable<Response<BagDetail>> cancelBagItem(
            @Url String url,
            @Body BagCancelFragment.RequestParam requestParam);
    /**
     * Posts a Gson JsonObject as the body, with the content type pinned to UTF-8 JSON.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("{relativeURL}")
    Observable<Response<MswipeResponseModel>> updateMswipeTransactionStatus(
            @Body JsonObject response,
            @Path(value="relativeURL", encoded = true) String url);

    // pay using saved card
    @GET
    Observable<Response<CardListResponse>> listCards(@Url String url);

    /**
     * registerPayment and processPayment share a form-field map and reply type; one takes a
     * relative path, the other a full URL.
     */
    @FormUrlEncoded
    @POST("{relativeURL}")
    Observable<Response<PaymentRequestResponse>> registerPayment(@Path(value="relativeURL", encoded = true) String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<Response<PaymentRequestResponse>> processPayment(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Both page and gender are sent; a null gender is left out.
     */
    @GET("{relativeURL}")
    Observable<Response<FeedResponse>> getBoardingBrandCollection(
            @Path(value="relativeURL", encoded = true) String url,
            @Query("page") int pageNumber,
            @Query("gender") String gender);


    @GET
    Observable<Response<BranchResponseModel>> getDataFromBranchURL(@Url String url);

    @GET
    Observable<Response<ShareResponseModel>> getShareURL(@Url String url);

    /**
     * Follow and unfollow share one GET, so the URL alone decides which action runs.
     */
    @GET
    Observable<Response<Model>> followUnfollow(@Url String url);

    /**
     * The reply is a top-level JSON array of feed groups.
     */
    @GET
    Observable<Response<ArrayList<FeedGroup>>> getLazyPushData(@Url String url);

    @GET
    Observable<Response<SizeGuide>> getSizeGuideSizes(@Url String url);


    /**
     * force_refresh is a primitive boolean, so it always appears in the query, as true or false.
     */
    @GET
    Observable<Response<Feed>> getBrandCollections(@Url String url, @Query("gender") String gender, @Query("force_refresh") boolean forceRefresh);

    @GET
    Observable<Response<Feed>> getFeed(@Url String url);

    @Headers("Content-Type: application/json")
    @POST
    Observable<Response<Availability>> getDeliveryTimeAvis(@Url String url, @Body JsonObject object, @Header("city") String city);

    /**
     * Both fields are optional in the sense that a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<VerifyWalletUser>> verifyWalletUser(@Field("mobile") String mobile, @Field("wallet_id") String wallet_id, @Url String url);

    /**
     * The POST counterpart for transaction actions, with the same JSON header override on the
     * RequestBody.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST
    Observable<Response<RefundActionResponse>> dynamicPostTransactionAction(
            @Url String url, @Body RequestBody params);

    /**
     * Posts the single referral_code field and reuses the EarnCredits reply type of inviteUsers.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<EarnCredits>> earnCredits(@Url String url,
                                                  @Field("referral_code") String code);

    /**
     * The whole ItemList is sent as one body, unlike addToCart, which posts form fields taken from
     * a map.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST
    Observable<Response<AddToCartResponse>> addToCartMegatron(@Url String url
            , @Body ItemList itemList);

}
