/*
 * Shared string keys for feed card and tile types, with a list of the types that get a view-all
 * entry and the number of tiles across one horizontal feed row. Some keys hold the same value:
 * COLLECTION and TILE_TYPE_ITEM_COLLECTION, CATEGORY and TILE_TYPE_ITEM_CATEGORY, BRAND and
 * TILE_TYPE_ITEM_BRAND, and TILE_TYPE_MNM and TILE_TYPE_MNM_PRODUCT. Code that compares incoming
 * type strings against these keys cannot tell such pairs apart.
 */
package co.go.ralterix.version2.feed.constants;

public class CardType {
    /**
     * These values are compared as plain strings, so a changed value no longer matches type
     * strings produced elsewhere.
     */
    public static final String CART = "cart";
    public static final String PDP = "pdp";
    public static final String BRAND = "brand";
    public static final String FEED = "feed";
    public static final String COLLECTION = "collection";
    public static final String MY_FYNDS = "my_fynd";
    public static final String TILE_TYPE_HEADER = "card_header";
    public static final String TILE_TYPE_WEBVIEW = "webview";
    public static final String TILE_TYPE_PRODUCT = "product";
    public static final String TILE_TYPE_BROWSE_BANNER = "browse_banner";
    public static final String TILE_TYPE_OFFER = "offer";
    public static final String TILE_TYPE_GREETING_CARD = "greeting_card";
    public static final String TILE_TYPE_CATEGORY = "category";
    public static final String TILE_TYPE_FEATURED_CATEGORY = "featured_category";
    public static final String TILE_TYPE_FEATURED_COLLECTION = "featured_collection";
    public static final String TILE_TYPE_FEATURED_BRAND = "featured_brand";
    public static final String TILE_TYPE_WISHLIST_PRODUCTS = "wishlist_products";
    public static final String TILE_TYPE_TRENDING_CATEGORY = "trending_category";
    public static final String TILE_TYPE_PRODUCT_ZIGZAG = "product_zigzag";
    public static final String TILE_TYPE_TRENDING_BRAND = "trending_brand";
    public static final String TILE_TYPE_REFER_EARN = "refer_and_earn";
    public static final String TILE_TYPE_TRENDING_COLLECTION = "trending_collection";
    public static final String TILE_TYPE_AMAZING_OFFER = "amazing_offer";
    public static final String TILE_TYPE_BRAND_HEADER = "brand_header";
    public static final String TILE_TYPE_PRODUCT_GRID = "product_grid";
    public static final String TILE_TYPE_CATEGORY_CARD = "category_card";
    public static final String TILE_TYPE_BRAND_INACTIVE = "brand_inactive";
    public static final String TILE_TYPE_PRODUCT_INACTIVE = "product_inactive";
    public static final String TILE_TYPE_HORIZTONAL = "horizontal_card";
    /**
     * Same value as COLLECTION, so a switch cannot use both as case labels, because Java rejects
     * duplicate constant case labels.
     */
    public static final String TILE_TYPE_ITEM_COLLECTION = "collection";
    public static final String TILE_TYPE_ITEM_CATEGORY = "category";
    public static final String TILE_TYPE_ITEM_BRAND = "brand";
    public static final String TILE_TYPE_SIMILAR_PRODUCT = "similar_product" ;
    public static final String TILE_TYPE_SIMILAR_CATEGORY = "similar_category";
    public static final String TILE_TYPE_SIMILAR_COLLECTION = "similar_collection";
    public static final String TITLE_TYPE_TIP = "style_tip";
    public static final String TILE_TYPE_SIMILAR_BRAND = "similar_brand";
    public static final String TILE_TYPE_ORDER_PLACED = "order_placed";
    public static final String VIEW_ALL =  "view_all";
    /**
     * Same value as TILE_TYPE_MNM_PRODUCT, so checking either constant matches the same tiles.
     */
    public static final String TILE_TYPE_MNM = "mnm_product";
    public static final String TILE_TYPE_WISHLIST_CARD = "wishlist_card";
    public static final String TILE_TYPE_MNM_PRODUCT = "mnm_product";

    /**
     * Holds four values. Membership is by string value, so TILE_TYPE_ITEM_BRAND and
     * TILE_TYPE_ITEM_COLLECTION match too, because they equal BRAND and COLLECTION. The array
     * itself is final, but its elements can still be overwritten.
     */
    public static final String[] VIEW_ALL_TYPE = new String[] { CardType.BRAND, CardType.COLLECTION,  CardType.TILE_TYPE_WISHLIST_CARD, CardType.TILE_TYPE_OFFER };

    /**
     * This field is not final, so a new value assigned at runtime is seen by every later reader.
     */
    public static float FEED_HOR_TILE_COUNT = 3f;
}
