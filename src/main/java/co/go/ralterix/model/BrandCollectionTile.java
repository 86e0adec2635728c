/*
 * Data model for a brand or collection tile: names and texts, counts, a follow flag, four
 * ImageDetails images, an Action and a product list. @Parcel together with package-visible fields
 * lets BrandCollectionTile$$Parcelable read and write the fields directly. Getters and setters
 * store and return values as given, with no copying or checks.
 */
package co.go.ralterix.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BrandCollectionTile extends Model {
    String nearest_store;
    String last_updated;
    String discount;
    String banner_title;
    String description;
    String name;
    int product_count;
    int follower_count;
    int store_count;
    boolean is_following;
    ImageDetails collection_logo;
    ImageDetails banner_image;
    ImageDetails brand_logo;
    Action action;
    ImageDetails portrait_banner_image;

    /**
     * portrait_banner_image is written and read by the parcel wrapper like the other images, but
     * the long constructor leaves it untouched.
     */
    public ImageDetails getPortrait_banner_image() {
        return portrait_banner_image;
    }

    public void setPortrait_banner_image(ImageDetails portrait_banner_image) {
        this.portrait_banner_image = portrait_banner_image;
    }

    /**
     * The list is stored by reference, so a caller's later changes to it show through getProducts.
     */
    List<Products> products;

    /**
     * BrandCollectionTile$$Parcelable.read builds tiles through this constructor and then fills
     * every field from the parcel.
     */
    public BrandCollectionTile() {
    }

    /**
     * The parameter order differs from the order of the field assignments, so callers must pass
     * values by position exactly as listed here. description and portrait_banner_image are not
     * parameters and stay null.
     */
    public BrandCollectionTile(boolean is_following, ImageDetails banner_image, ImageDetails brand_logo, int product_count, int follower_count, Action action, String last_updated, String nearest_store, List<Products> products, String banner_title, int store_count, String discount) {
        this.is_following = is_following;
        this.banner_image = banner_image;
        this.brand_logo = brand_logo;
        this.product_count = product_count;
        this.action = action;
        this.follower_count = follower_count;
        this.last_updated = last_updated;
        this.nearest_store = nearest_store;
        this.products = products;
        this.banner_title = banner_title;
        this.store_count = store_count;
        this.name = name;
        this.collection_logo = collection_logo;
        this.discount=discount;
    }

    /**
     * getLogo and setLogo work on brand_logo under a shorter name.
     */
    public ImageDetails getLogo() {
        return brand_logo;
    }

    public void setLogo(ImageDetails logo) {
        this.brand_logo = logo;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the same field as getIs_following.
     */
    public boolean is_following() {
        return is_following;
    }

    /**
     * getBanner and setBanner read and write banner_image, not portrait_banner_image.
     */
    public ImageDetails getBanner() {
        return banner_image;
    }

    public void setBanner(ImageDetails banner_image) {
        this.banner_image = banner_image;

    }

    public String getNearest_store() {
        return nearest_store;
    }

    public void setNearest_store(String nearest_store) {
        this.nearest_store = nearest_store;
    }

    public boolean getIs_following() {
        return is_following;
    }

    public void setIs_following(boolean is_following) {
        this.is_following = is_following;
    }

    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public List<Products> getProducts() {
        return products;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public ImageDetails getCollection_logo() {
        return collection_logo;
    }

    public void setCollection_logo(ImageDetails collection_logo) {
        this.collection_logo = collection_logo;
    }

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }
}
