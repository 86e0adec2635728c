package co.go.ralterix.helper;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.Model;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.version2.feed.helper.LikeUnlikeHelperV2;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Follow/unfollow (wishlist) handling for the feed tiles of the first feed (FeedGridLayoutAdapter,
 * Model items). Each tile's state is Model.following; the URL and request handling are shared
 * with LikeUnlikeHelperV2.
 */
public class LikeUnlikeHelper {

    /**
     * Relative follow or unfollow path of a tile, e.g. a brand with id 42 and follow true gives
     * "follow/?brand=42".
     */
    public static String getFollowUnfollowURL(Model item, String id, boolean follow) {
        String url = follow ? "follow" : "unfollow";
        String type = item.getCustom_tile_type();
        if ("brand".equalsIgnoreCase(type) || "brand_list".equalsIgnoreCase(type)) {
            url = url + "/?" + Constants2.BROWSE_BY_BRAND_QUERY_PARAM + "=" + id;
        } else if ("collection".equalsIgnoreCase(type)) {
            url = url + "/?" + Constants2.BROWSE_BY_COLLECTION_QUERY_PARAM + "=" + id;
        } else if ("product".equalsIgnoreCase(type) || "pdp".equalsIgnoreCase(type)) {
            url = url + "/?" + Constants2.PROD_QUERY_PARAM + "=" + id;
        }
        return url;
    }

    public static String getFollowHashMapKey(String followUnfollowURL) {
        return LikeUnlikeHelperV2.getFollowHashMapKey(followUnfollowURL);
    }

    public static void updateLikeUnlikeMap(String followUnfollowURL) {
        LikeUnlikeHelperV2.updateLikeUnlikeMap(followUnfollowURL);
    }

    public static ScheduledFuture<?> followUnfollow(ScheduledExecutorService executor, String followOrUnfollowUrl) {
        return LikeUnlikeHelperV2.followUnfollow(executor, followOrUnfollowUrl);
    }

    /**
     * Flips the follow state of the tile at pos (with forceState, sets it to value instead and
     * leaves a tile already there untouched), keeps the followed lists and follower count in step
     * and animates the tile's wishlist icon; a row without one (brand or collection follow) is
     * redrawn. Returns the tile.
     */
    public static Model updateUIForLikeUnlike(int pos, View view, FeedGridLayoutAdapter adapter,
                                              boolean forceState, boolean value) {
        Model item = (Model) adapter.getmItems().get(pos);
        boolean wasFollowing = item.isFollowing();
        if (forceState && wasFollowing == value) {
            return item;
        }
        boolean following = !wasFollowing;
        item.setIsFollowing(following);

        if (item instanceof FeedItemNew && ((FeedItemNew) item).getValue() != null) {
            FeedItemNew feedItem = (FeedItemNew) item;
            String type = item.getCustom_tile_type();
            if ("product".equalsIgnoreCase(type)) {
                feedItem.getValue().setIs_bookmarked(following);
                updateFollowedList(Constants2.followed_products, feedItem.getValue().getUid(), following);
            } else if ("brand".equalsIgnoreCase(type)) {
                feedItem.getValue().setIs_following(following);
                feedItem.getValue().setFollower_count(feedItem.getValue().getFollower_count() + (following ? 1 : -1));
                updateFollowedList(Constants2.followed_brands, feedItem.getValue().getBrand_name(), following);
            } else if ("collection".equalsIgnoreCase(type)) {
                feedItem.getValue().setIs_following(following);
                feedItem.getValue().setFollower_count(feedItem.getValue().getFollower_count() + (following ? 1 : -1));
                updateFollowedList(Constants2.followed_collections, feedItem.getValue().getUid(), following);
            }
        }

        if (view != null && view.findViewById(R.id.wish_button) != null) {
            try {
                ImageView wishlist = (ImageView) view.findViewById(R.id.wish_button);
                wishlist.setImageResource(following ? R.drawable.wishlist_checked : R.drawable.wishlist_unchecked);
                ((AnimationDrawable) wishlist.getDrawable()).start();
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        } else {
            adapter.notifyItemChanged(pos);
        }
        return item;
    }

    private static void updateFollowedList(List<String> followed, String key, boolean following) {
        if (followed == null || key == null) {
            return;
        }
        if (following) {
            if (!followed.contains(key)) {
                followed.add(key);
            }
        } else {
            followed.remove(key);
        }
    }

    /**
     * Re-applies the follow states recorded while other screens were open to the tiles now in
     * the list, so a tile liked elsewhere shows as liked here too.
     */
    public static void checkLikeUnlikeMap(RecyclerView recyclerView) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof FeedGridLayoutAdapter)) {
            return;
        }
        FeedGridLayoutAdapter adapter = (FeedGridLayoutAdapter) recyclerView.getAdapter();
        List items = adapter.getmItems();
        Map<String, Boolean> likeMap = LumosApplication.getLikeHashMap();
        if (items == null || likeMap == null || likeMap.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (!(object instanceof Model)) {
                continue;
            }
            Model item = (Model) object;
            if (item.getCustom_tile_type() == null || item.getCustom_tile_type().trim().isEmpty()) {
                continue;
            }
            try {
                String id = CodeReuseUtility.getIdFromURL(item);
                if (id == null || id.isEmpty()) {
                    continue;
                }
                String key = getFollowUnfollowURL(item, URLEncoder.encode(id, "UTF-8"), true);
                Boolean following = likeMap.get(key);
                if (following != null && following != item.isFollowing()) {
                    updateUIForLikeUnlike(i, null, adapter, true, following);
                }
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }
    }
}
