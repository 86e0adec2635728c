/*
 * Holds the data of one product page: name, brand, prices as text, images, sizes, brand logo,
 * categories, share link, page link, and the bookmark and try-at-home flags. It has getters only
 * and no setters, so its values come from however the object is built. It extends Model and is
 * Serializable, so it can be passed on as a single object.
 */
package co.go.ralterix.model;

import co.go.ralterix.sizeview.SizeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A product page: the product, its images and sizes, and how to share it.
 */
public class PDPData extends Model implements Serializable {

    private String product_name;
    private String brand;
    private String price_effective;
    private String price_marked;
    private List<ImageDetails> images;
    /**
     * Declared as ArrayList rather than List. The getter returns this same list, as the images
     * getter does, so changes made by a caller show up in this object.
     */
    private ArrayList<SizeModel> sizes;
    private ImageDetails brand_logo;
    private CategoryModel categories;
    private String share_url;
    private String pdpURL;
    private boolean is_bookmarked;
    private boolean is_try_at_home_available;

    public String getProduct_name() {
        return product_name;
    }

    public String getBrand() {
        return brand;
    }

    public String getPrice_effective() {
        return price_effective;
    }

    public String getPrice_marked() {
        return price_marked;
    }

    public List<ImageDetails> getImages() {
        return images;
    }

    public ArrayList<SizeModel> getSizes() {
        return sizes;
    }

    public ImageDetails getBrand_logo() {
        return brand_logo;
    }

    public CategoryModel getCategories() {
        return categories;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getPdpURL() {
        return pdpURL;
    }

    public boolean getIs_bookmarked() {
        return is_bookmarked;
    }

    public boolean getIs_try_at_home_available() {
        return is_try_at_home_available;
    }
}
