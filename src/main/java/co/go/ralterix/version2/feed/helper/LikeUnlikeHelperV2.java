/*
 * Builds follow and unfollow request paths for feed items, sends them after a short delay, and
 * keeps the feed's bookmark state in line with pending requests. getFollowUnfollowURL picks a
 * query parameter from the item type. getFollowHashMapKey turns either path form into one "follow"
 * key. That key is shared by the app-wide like map (written by updateLikeUnlikeMap and read by
 * checkLikeUnlikeMap) and by the Constants2 maps that followUnfollow clears on a response.
 * updateUIForLikeUnlike flips or forces an item's bookmark flag, updates the Constants2 followed
 * sets and animates the wish button.
 */
package co.go.ralterix.version2.feed.helper;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.version2.feed.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.version2.feed.model.FeedGroup;
import co.go.ralterix.version2.feed.model.Item;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class LikeUnlikeHelperV2 {

    /**
     * style true gives the "follow" form and false gives "unfollow". For example, a "brand" item
     * with id "abc" and style false gives "unfollow/?brand=abc". A type not listed, or a null
     * type, returns the bare action with no query.
     */
    public static String getFollowUnfollowURL(Item item, String id, boolean style) {
        String url;
        if (style) {
            url = "follow";
        } else {
            url = "unfollow";
        }
        String type = item.getType();
        // taking care of both name of type.
        //If want to extend for new type update it.
        if ("brand".equalsIgnoreCase(type) || "brand_list".equalsIgnoreCase(type)) {
            url = url + "/?brand=" + id;
        } else if ("collection".equalsIgnoreCase(type)) {
            url = url + "/?collection_id=" + id;
        } else if ("product".equalsIgnoreCase(type) || "pdp".equalsIgnoreCase(type)) {
            url = url + "/?product_id=" + id;
        }
        return url;
    }

    /**
     * Both forms of one item map to the same key, so "unfollow/?brand=abc" becomes
     * "follow/?brand=abc" and a follow path comes back unchanged.
     */
    public static String getFollowHashMapKey(String followUnfollowURL) {
        if (followUnfollowURL.contains("unfollow")) {
            return followUnfollowURL.replace("unfollow", "follow");
        }
        return followUnfollowURL;
    }

    /**
     * The call is scheduled 500 ms ahead, and the returned future lets the caller cancel it before
     * it fires. The runnable only subscribes; the request itself runs on the io scheduler. Errors
     * are logged and replaced by an empty stream, so a failed request never reaches doOnNext and
     * its map entries stay in place.
     */
    public static ScheduledFuture<?> followUnfollow(ScheduledExecutorService executor, String followOrUnfollowUrl) {

        return executor.schedule(() -> LumosApplication.getRestClient2().getLumosService()
                .followUnfollow(followOrUnfollowUrl)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).doOnError((throwable)-> Log.d("FollowUnfollow",throwable.toString()))
                .onErrorResumeNext(Observable.empty())
                .doOnNext((response)-> {
                    // The key is built from the full request URL as it was sent, in follow form,
                    // so a follow response and an unfollow response clear the same entry.
                    String key = getFollowHashMapKey(String.valueOf(response.raw().request().url()));
                    Constants2.likeUnlikeMap.remove(key);
                    Constants2.likeUnlikeMapWorker.remove(key);
                }).subscribe(), 500, TimeUnit.MILLISECONDS);
    }

    public static Map<String, Boolean> getLikeUnlikeLocalMap() {

        return LumosApplication.getLikeHashMap();
    }

    /**
     * The stored value is true for a follow path and false for an unfollow path; a later call for
     * the same item overwrites the earlier one.
     */
    public static void updateLikeUnlikeMap(String followUnfollowURL) {
        String key = getFollowHashMapKey(followUnfollowURL);
        boolean value = !followUnfollowURL.contains("unfollow");
        Map<String, Boolean> map = LumosApplication.getLikeHashMap();
        map.put(key, value);
    }

    /**
     * Walks every child of every group and rebuilds its key the way updateLikeUnlikeMap stores it.
     * Each item that has a stored state is forced to that state.
     */
    public static void checkLikeUnlikeMap(RecyclerView mFeedResultsView) {

        if (mFeedResultsView != null && mFeedResultsView.getAdapter() != null) {

            FeedGridLayoutAdapter mFeedGridLayoutAdapter = (FeedGridLayoutAdapter) mFeedResultsView.getAdapter();

            if (mFeedGridLayoutAdapter.getmItems() != null) {
                List<FeedGroup> mItems = mFeedGridLayoutAdapter.getmItems();
                HashMap<String, Boolean> mLikeMap = (HashMap<String, Boolean>) LumosApplication.getLikeHashMap();

                int j = 0;
                FeedGroup mFeedGroup;
                Item item;
                for (int i = 0, size = mItems.size(); i < size; i++) {
                    mFeedGroup = mItems.get(i);
                    if (mFeedGroup.getValue().getItems() != null) {
                        for (j = 0; j < mFeedGroup.getValue().getItems().size(); j++) {
                            item = mFeedGroup.getValue().getItems().get(j);
                            // Items with no type, a blank type or no action are skipped, and so
                            // are items whose id is null or empty.
                            if (item.getType() != null && !item.getType().trim().isEmpty() && item.getAction() != null) {
                                String id = CodeReuseUtility.getIdFromURL(item);
                                if (id == null || id.isEmpty())
                                    continue;
                                // If encoding fails, the error is logged and the raw id is used
                                // for the key.
                                try {
                                    id = URLEncoder.encode(id, "UTF-8");
                                } catch (Exception e) {
                                    CodeReuseUtility.handledExceptionLogging(e);
                                }

                                // style true makes the path already match the follow-form key that
                                // getFollowHashMapKey produces.
                                String autocompleteUrl = getFollowUnfollowURL(item, id, true);

                                if (mLikeMap.containsKey(autocompleteUrl)) {
                                    // D is true, so the stored value is applied rather than
                                    // toggled. The view is null, so the animation step throws
                                    // inside updateUIForLikeUnlike and is logged there, while the
                                    // model and the followed sets are still updated.
                                    updateUIForLikeUnlike(i, j, null, mFeedGridLayoutAdapter, true, mLikeMap.get(autocompleteUrl), mFeedResultsView);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * The view must contain a wish_button, and the drawable resource must be an AnimationDrawable;
     * otherwise the cast throws.
     */
    private static void animateWishlist(View view, int drawable_id) {


        ImageView wishlist = (ImageView) view.findViewById(R.id.wish_button);
        wishlist.setImageResource(drawable_id);
        ((AnimationDrawable) wishlist.getDrawable()).start();
    }

    /**
     * If D is false, value is ignored and the flag is toggled. If D is true, the item is returned
     * unchanged when it already equals value, and is toggled otherwise. For example, D=true with a
     * flag of false and value=true gives true, while D=false with a flag of true gives false.
     */
    public static Item updateUIForLikeUnlike(int mParentPosition, int mChildPosition, View view,
                                             FeedGridLayoutAdapter mFeedGridLayoutAdapter,
                                             boolean D,
                                             boolean value,
                                             RecyclerView mFeedResultsView) {
        List<FeedGroup> mItems = mFeedGridLayoutAdapter.getmItems();
        FeedGroup mFeedGroup = mItems.get(mParentPosition);
        Item item = mItems.get(mParentPosition).getValue().getItems().get(mChildPosition);
        String mType = item.getType();
        if (mType == null)
            return item;

        //drawing new ui update
        boolean mIsBookmarked = item.is_bookmarked();
        boolean mNewBookmarked;

        //If not deliberatly passing and old state is same as new status
        if (!(D && mIsBookmarked == value ) ) {
            mNewBookmarked = !mIsBookmarked;
        } else if (D && mIsBookmarked == value) {
            return item;
        } else {
            mNewBookmarked = value;
        }

        // Products and collections are tracked by id, and brands by name. Types such as
        // "brand_list" or "pdp" leave all sets untouched.
        if (mType.equalsIgnoreCase("product")) {
            if (mNewBookmarked) {
                Constants2.followed_products.add(item.getId());
            } else {
                Constants2.followed_products.remove(item.getId());
            }

        } else if (mType.equalsIgnoreCase("brand")) {
            if (mNewBookmarked) {
                Constants2.followed_brands.add(item.getName());
            } else {
                Constants2.followed_brands.remove(item.getName());
            }
        } else if (mType.equalsIgnoreCase("collection")) {
            if (mNewBookmarked) {
                Constants2.followed_collections.add(item.getId());
            } else {
                Constants2.followed_collections.remove(item.getId());
            }
        }
        item.setIs_bookmarked(mNewBookmarked);


        try {

            // Groups with ui_type "horizontal_card" use the "new" drawable pair. A null view or a
            // null ui_type throws here and is caught, so only the animation is lost.
            animateWishlist(view, mFeedGroup.getUi_type().equalsIgnoreCase("horizontal_card") ?
                    mNewBookmarked ? R.drawable.wishlist_new_checked : R.drawable.wishlist_new_unchecked : mNewBookmarked ? R.drawable.wishlist_checked : R.drawable.wishlist_unchecked);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }


        item.setIs_bookmarked(mNewBookmarked);
        return item;
    }


    /**
     * false shows "FOLLOW" with teal text on a white bordered background; true shows "FOLLOWING"
     * with white text on the filled background.
     */
    public static void setFollowing(Button mFollowButton, boolean mNewBookmarked) {
        if (!mNewBookmarked) {
            mFollowButton.setText("FOLLOW");
            mFollowButton.setTextColor(LumosApplication.getAppContext().getResources().getColor(R.color.theme_teal_dark));
            mFollowButton.setBackgroundResource(R.drawable.rounded_corner_white_tealborder);
            mFollowButton.invalidate();
        } else {
            mFollowButton.setText("FOLLOWING");
            mFollowButton.setTextColor(Color.WHITE);
            mFollowButton.setBackgroundResource(R.drawable.signup_button_state);
            mFollowButton.invalidate();
        }
    }

}
