/*
 * Turns a browse-by listing (header tile, product items, pick-of-the-week items, filters, sort
 * options and paging) into the list of FeedGroups that feed screens render. transformData reads
 * the stored listing through its getters, builds up to three groups and appends them to groups. It
 * uses transformFeedItemToFeedGroup to flatten each FeedItemNew into a product Item.
 */
package co.go.ralterix.version2.feed.model;

import co.go.ralterix.model.BrandCollectionTile;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.Filter;
import co.go.ralterix.model.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * A POJO representing a browse-by listing.
 */
public class BrowseByModel {

    /**
     * Defaults to true; no setter is declared here.
     */
    private boolean results_found = true;
    private List<Filter> filters;
    private List<Sort> sort_on;
    private List<FeedItemNew> items;
    private co.go.ralterix.model.Page page;
    private List<FeedItemNew> pick_of_the_week;
    private BrandCollectionTile headers;
    /**
     * Starts as an empty list so transformData can append without a null check; setGroups replaces
     * the whole list.
     */
    private ArrayList<FeedGroup> groups = new ArrayList<>();

    public BrandCollectionTile getHeaders() {
        return headers;
    }


    public List<FeedItemNew> getItems() {
        return items;
    }

    public void setItems(List<FeedItemNew> items) {
        this.items = items;
    }

    public co.go.ralterix.model.Page getPage() {
        return page;
    }

    public void setPage(co.go.ralterix.model.Page page) {
        this.page = page;
    }

    public boolean isResults_found() {
        return results_found;
    }

    public List<Filter> getFilters(){
        return filters;
    }

    public List<FeedItemNew> getPick_of_the_week(){
        return pick_of_the_week;
    }

    public ArrayList<FeedGroup> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<FeedGroup> groups) {
        this.groups = groups;
    }

    public List<Sort> getSort_on() {
        return sort_on;
    }

    public void setSort_on(List<Sort> sort_on) {
        this.sort_on = sort_on;
    }

    /**
     * Tab codes matched against transformData's tabType: 0 is category, 1 is brand, 2 is
     * collection.
     */
    public static int CATEGORY = 0;
    public static int BRAND = 1;
    public static int COLLECTION = 2;

    @Override
    public String toString() {
        return "ClassPojo [headers = " + headers + ", items = " + items + ", page = " + page + ", filters = " + filters +"]";
    }

    /**
     * Appends groups in a fixed order. First comes browse_banner, only when the header and its
     * portrait image are present. Next is a product_grid for items, added every time. Last is a
     * second product_grid for pick of the week, only when that list is non-empty. The list is not
     * cleared first, so a second call adds a second set. type is used only as the banner action
     * URL when the header has no action of its own.
     */
    public void transformData(String type, int tabType, int originTab) {
        // Builds the feed groups: an optional banner header, the product grid
        // and the pick of the week grid

        FeedGroup feedGroup = null;
        Value value = null;
        ArrayList<Item> feedItemNew = null;
        if (getHeaders()!=null && getHeaders().getPortrait_banner_image()!=null) {
            // A tabType outside 0–2 leaves itemType empty. It then follows the category paths
            // below: the 27:20 aspect ratio, the collection logo and an empty action type.
            String itemType = "";
            if (tabType == BRAND) { //BRAND TAB
                itemType = "brand";
            } else if (tabType == COLLECTION) { //COLLECTION TAB
                itemType = "collection";
            } else if (tabType == CATEGORY) { //CATEGORY TAB
                itemType = "category";
            }

            feedGroup = new FeedGroup();
            value = new Value();
            feedItemNew = new ArrayList<>();
            BrandCollectionTile brandCollectionItem = getHeaders();

            BrandCollectionTileV2 brandCollectionItem2 = new BrandCollectionTileV2();
            // A header action is copied field by field into this package's Action. Without one,
            // the action is built from the arguments: tabType 1 with type "x" gives action type
            // "brand" and URL "x".
            if (brandCollectionItem.getAction() != null) {
                Action action = new Action();
                action.setUrl(brandCollectionItem.getAction().getUrl());
                action.setType(brandCollectionItem.getAction().getType());
                brandCollectionItem2.setAction(action);
            } else {
                Action action = new Action();
                action.setUrl(type);
                action.setType(itemType);
                brandCollectionItem2.setAction(action);
            }

            brandCollectionItem2.setDiscount(brandCollectionItem.getDiscount());
            brandCollectionItem2.setIs_bookmarked(brandCollectionItem.getIs_following());
            brandCollectionItem2.setBanner(brandCollectionItem.getBanner());
            // The portrait image is first copied from the header, then replaced by the header's
            // banner for brand and collection tabs. Only category and unknown tabs keep the
            // portrait, with its aspect ratio set to 27:20. The outer check already required the
            // header's portrait image to be non-null.
            brandCollectionItem2.setPortrait_banner_image(brandCollectionItem.getPortrait_banner_image());

            if (itemType.equalsIgnoreCase("brand") || itemType.equalsIgnoreCase("collection")) {
                brandCollectionItem2.setPortrait_banner_image(brandCollectionItem.getBanner());
            } else {
                brandCollectionItem2.getPortrait_banner_image().setAspect_ratio("27:20");
            }

            // Brands take the header's logo; collections, categories and unknown tabs take its
            // collection logo.
            if (itemType.equalsIgnoreCase("brand")) {
                brandCollectionItem2.setLogo(brandCollectionItem.getLogo());
            } else {
                brandCollectionItem2.setLogo(brandCollectionItem.getCollection_logo());
            }
            brandCollectionItem2.setProduct_count(brandCollectionItem.getProduct_count());
            brandCollectionItem2.setBanner_title(brandCollectionItem.getBanner_title());
            brandCollectionItem2.setName(brandCollectionItem.getName());
            brandCollectionItem2.setType(itemType);
            feedItemNew.add(brandCollectionItem2);
            value.setItems(feedItemNew);
            feedGroup.setValue(value);
            feedGroup.setLogical_type("");
            feedGroup.setUi_type("browse_banner");
            groups.add(feedGroup);
        }


        // This group is added on every call, so getItems() must be non-null here. An empty list
        // gives a product_grid group with no items.
        feedGroup = new FeedGroup();
        value = new Value();
        value.setItems(transformFeedItemToFeedGroup(getItems()));
        feedGroup.setValue(value);
        feedGroup.setLogical_type("");
        feedGroup.setUi_type("product_grid");
        groups.add(feedGroup);


        if (getPick_of_the_week() != null && getPick_of_the_week().size() > 0) {
            feedGroup = new FeedGroup();
            value = new Value();
            value.setItems(transformFeedItemToFeedGroup(getPick_of_the_week()));
            feedGroup.setValue(value);
            feedGroup.setLogical_type("");
            feedGroup.setUi_type("product_grid");
            groups.add(feedGroup);
        }
    }

    /**
     * Maps each FeedItemNew, in input order, to an Item of type "product". Category fields come
     * from the item itself; the rest come from its value: uid, brand logo with its aspect ratio
     * and action, prices, brand name, bookmark flag, discount, product image, action and product
     * name. Nested objects are read without null checks, so the brand logo and its action, the
     * product image and the action must all be present.
     */
    private ArrayList<Item> transformFeedItemToFeedGroup(List<FeedItemNew> items) {
        ArrayList<Item> productItems=  new ArrayList<>();
        for(FeedItemNew feedItemNew : items) {
            Item productListingItem = new Item();
            productListingItem.setType("product");
            productListingItem.setL3_category_name(feedItemNew.getL3_category_name());
            productListingItem.setL3_category(feedItemNew.getL3_category());
            productListingItem.setId(feedItemNew.getValue().getUid());
            productListingItem.setLogo(new Logo(feedItemNew.getValue().getBrand_logo().getUrl().toString(),feedItemNew.getValue().getBrand_logo().getAspect_ratio(),new Action(feedItemNew.getValue().getBrand_logo().getAction().getType(),feedItemNew.getValue().getBrand_logo().getAction().getUrl())));
            productListingItem.setPrice_effective(feedItemNew.getValue().getPrice_effective());
            productListingItem.setPrice_marked(feedItemNew.getValue().getPrice_marked());
            productListingItem.setBrand(feedItemNew.getValue().getBrand_name());
            productListingItem.setIs_bookmarked(feedItemNew.getValue().getIs_bookmarked());
            productListingItem.setDiscount(feedItemNew.getValue().getDiscount());
            productListingItem.setImage(new Image(feedItemNew.getValue().getProduct_image().getUrl().toString(),feedItemNew.getValue().getProduct_image().getAspect_ratio()));
            productListingItem.setAction(new Action(feedItemNew.getValue().getAction().getType(),feedItemNew.getValue().getAction().getUrl()));
            productListingItem.setName(feedItemNew.getValue().getProduct_name());
            productListingItem.setIs_mnm(feedItemNew.is_mnm());
            productItems.add(productListingItem);
        }
        return productItems;
    }
}
