/*
 * Holds the display data for one brand, collection or category tile: banner and portrait images, a
 * logo, counts, a product list and text fields, all reached through getters and setters. It
 * extends Item, so it can sit in the same item lists as product entries.
 * BrowseByModel.transformData fills one through its setters and places it as the only item of a
 * browse_banner group.
 */
package co.go.ralterix.version2.feed.model;

import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.model.Products;

import java.util.List;

/**
 * A POJO representing a brand or collection tile.
 */
public class BrandCollectionTileV2 extends Item {
    String description;
    /**
     * Separate from banner_image; transformData sets it to the header's banner for brand and
     * collection tabs and to the header's portrait image for every other tab.
     */
    ImageDetails portrait_banner_image;
    ImageDetails banner_image;
    ImageDetails brand_logo;
    int product_count;
    int follower_count;
    String last_updated;
    String nearest_store;
    List<Products> products;
    String banner_title;
    int store_count;
    String name;
    String discount;

    public ImageDetails getPortrait_banner_image() {
        return portrait_banner_image;
    }

    public void setPortrait_banner_image(ImageDetails portrait_banner_image) {
        this.portrait_banner_image = portrait_banner_image;
    }

    public BrandCollectionTileV2(){
    }

    /**
     * Fills the tile from its arguments by position; transformData does not use this constructor
     * and builds tiles with the no-argument constructor and setters instead.
     */
    public BrandCollectionTileV2(boolean is_bookmarked, ImageDetails banner_image, ImageDetails brand_logo, int product_count, int follower_count, co.go.ralterix.model.Action action, String last_updated, String nearest_store, List<Products> products, String banner_title, int store_count, String discount){
        this.banner_image = banner_image;
        this.brand_logo = brand_logo;
        this.product_count = product_count;
        this.follower_count = follower_count;
        this.last_updated = last_updated;
        this.nearest_store = nearest_store;
        this.products = products;
        this.banner_title = banner_title;
        this.store_count = store_count;
        this.name = this.name;
        this.discount = discount;
    }

    /**
     * The logo's accessor names differ from the field: it is read through getBrowseByLogo and
     * written through setLogo, both backed by brand_logo. transformData fills it from the header's
     * logo for brands and from its collection logo otherwise.
     */
    public ImageDetails getBrowseByLogo() {
        return brand_logo;
    }

    public void setLogo(ImageDetails brand_logo) {
        this.brand_logo = brand_logo;
    }

    /**
     * Overrides Item's discount and name accessors to use this class's own fields, so calls made
     * through an Item reference still read and write these fields.
     */
    @Override
    public String getDiscount() {
        return discount;
    }

    @Override
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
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
     * The banner is reached as getBanner and setBanner rather than by its field name.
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

    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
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

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }
}
