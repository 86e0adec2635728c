/*
 * Holds one item's data as package-private fields, which Value$$Parcelable reads and writes
 * directly, plus accessors and builders for tile objects. Most getters return a field as stored. A
 * few return a field under another name: getArticle_id, getTileColor, getTip and getLogo.
 * getPrice_effective transforms its value. getProductTile, getTipTile and getBrandCollectionTile
 * each build a new tile object from the current field values on every call, so later changes to
 * the fields show up only in tiles built afterwards.
 */
package co.go.ralterix.model;

import co.go.ralterix.utility.AppUtils;

import java.util.List;

import org.parceler.Parcel;

/**
 * No constructor is declared, so Value$$Parcelable.read relies on the default no-argument one;
 * adding a constructor with parameters would also need an explicit no-argument constructor.
 */
@Parcel
public class Value {


    /**
     * Both html_data and htmlString are parcelled and read back on their own, so they can hold
     * different values.
     */
    String html_data;
    /**
     * Returns blog_article_id.
     */
    public String getArticle_id() {
        return blog_article_id;
    }

   public String getBlog_category(){
       return blog_category;
   }

    public String getBlog_title() {
        return blog_title;
    }

    /**
     * Reads the same field as the one set by setIs_out_of_stock.
     */
    public boolean is_out_of_stock() {
        return is_out_of_stock;
    }

    public void setIs_out_of_stock(boolean is_out_of_stock) {
        this.is_out_of_stock = is_out_of_stock;
    }

    String blog_title;
    boolean is_out_of_stock;
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    String discount;
    /**
     * May be null; the parcel keeps null apart from an empty list.
     */
    List<Offers> offers;
    public List<Offers> getOffers() {
        return offers;
    }

    String blog_category;
    public void setOffers(List<Offers> offers) {
        this.offers = offers;
    }

    /**
     * Returns product_color.
     */
    public String getTileColor() {
        return product_color;
    }

    String product_color;
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    String uid;
    String blog_article_id;
    public String getHtml_data() {
        return html_data;
    }
    public void setHtml_data(String html_data) {
        this.html_data = html_data;
    }

    int store_count;
    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    int product_count;

    public String getHtmlString() {
        return htmlString;
    }

    String htmlString;

    public ImageDetails getTip_image() {
        return tip_image;
    }

    public ImageDetails getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(ImageDetails brand_logo) {
        this.brand_logo = brand_logo;
    }

    public ImageDetails getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(ImageDetails banner_image) {
        this.banner_image = banner_image;
    }

    public boolean is_following() {
        return is_following;
    }

    String price_effective;
    public boolean is_bookmarked() {
        return is_bookmarked;
    }

    public String getNearest_store() {
        return nearest_store;
    }

    public void setNearest_store(String nearest_store) {
        this.nearest_store = nearest_store;
    }

    /**
     * getTip and getTip_image both return tip_image, and setTip is its only setter.
     */
    public ImageDetails getTip() {
        return tip_image;
    }

    public void setTip(ImageDetails tip_image) {
        this.tip_image = tip_image;
    }

    /**
     * getLogo/setLogo and getBrand_logo/setBrand_logo read and write the same brand_logo field.
     */
    public ImageDetails getLogo() {
        return brand_logo;
    }

    public void setLogo(ImageDetails brand_logo) {
        this.brand_logo = brand_logo;
    }

    public ImageDetails getBanner() {
        return banner;
    }

    public void setBanner(ImageDetails banner) {
        this.banner = banner;
    }
    ImageDetails brand_logo;
    ImageDetails banner;
    ImageDetails tip_image;

    String nearest_store;
    ImageDetails banner_image;
    boolean is_following;
    boolean is_bookmarked;
    String price_marked;
    Action action;
    ImageDetails product_image;
    ImageDetails collection_logo;

    public String getBadge_url() {
        return badge_url;
    }

    String badge_url;

    /**
     * Transient fields are left out by Value$$Parcelable.write, so after a parcel round trip these
     * fields are null.
     */
    transient TipTile tipTile;
    transient ProductTile productTile;
    transient BrandCollectionTile brandCollectionTile;
    String product_name;
    String brand_name;
    String image_text;
    String image_url;
    int follower_count;
    String last_updated;
    /**
     * May be null after reading from a parcel when write recorded -1 for it.
     */
    List<Products> products;

    public String getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }


    public ImageDetails getProduct_image() {
        return product_image;
    }

    public void setProduct_image(ImageDetails product_image) {
        this.product_image = product_image;
    }


    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public boolean getIs_bookmarked() {
        return is_bookmarked;
    }

    public void setIs_bookmarked(boolean is_bookmarked) {
        this.is_bookmarked = is_bookmarked;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getImage_text() {
        return image_text;
    }

    public void setImage_text(String image_text) {
        this.image_text = image_text;
    }

    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public ImageDetails getCollection_logo() {
        return collection_logo;
    }

    public void setCollection_logo(ImageDetails collection_logo) {
        this.collection_logo = collection_logo;
    }
    public boolean getIs_following() {
        return is_following;
    }
    public void setIs_following(boolean is_following) {
        this.is_following = is_following;
    }

    public String getPrice_marked() {
        return price_marked;
    }

    public void setPrice_marked(String price_marked) {
        this.price_marked = price_marked;
    }

    String banner_title;
    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    /**
     * Passes the raw price_effective field, not the value returned by getPrice_effective. Edits
     * made to the returned tile are not written back into this object.
     */
    public ProductTile getProductTile() {
        return new ProductTile(product_name,
                action,
                price_marked,
                product_image,
                is_bookmarked,
                price_effective,
                brand_name,
                brand_logo,
                this.discount);
    }

    public void setProductTile(ProductTile productTile) {
        this.productTile = productTile;
    }

    /**
     * Builds a fresh TipTile from image_text and tip_image.
     */
    public TipTile getTipTile() {
        return new TipTile(image_text, tip_image);
    }

    /**
     * The logo falls back to collection_logo only when brand_logo is null. For example, an item
     * with brand_logo null and collection_logo set gives a tile that shows collection_logo.
     */
    public BrandCollectionTile getBrandCollectionTile() {
        return new BrandCollectionTile(is_following, banner_image,
                brand_logo !=null ? brand_logo : collection_logo,
                product_count,
                follower_count,
                action,
                last_updated,
                nearest_store,
                products,
                banner_title,
                store_count,
                discount
        );
    }

    /**
     * The setter stores the raw string, but this getter returns it after
     * AppUtils.removePrecisionIfNeeded, so the value read back can differ from the value that was
     * set.
     */
    public String getPrice_effective() {
        return AppUtils.removePrecisionIfNeeded(price_effective);
    }

    public void setPrice_effective(String price_effective) {
        this.price_effective = price_effective;
    }

    public List<Products> getProducts() {
        return products;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }


    /**
     * Lists only some of the fields; discount, uid, offers and the blog fields, among others, are
     * not included.
     */
    @Override
    public String toString() {
        return "ClassPojo [is_following = " + is_following + ", badge_url = " + badge_url + ", product_name = " + product_name + ", is_bookmarked = " + is_bookmarked + ", brand_name = " + brand_name + ", image_text = " + image_text + ", product_count = " + product_count + ", image_url = " + image_url + ", follower_count = " + follower_count + ", collection_logo = " + collection_logo + ", price_marked = " + price_marked + ", action = " + action + ", product_image = " + product_image + ", last_updated = " + last_updated + ", price_effective = " + price_effective + ", products = " + products + ", banner_title = " + banner_title + "]";
    }
}
