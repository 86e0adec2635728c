/*
 * Carries the data for one cart line: product id, name, image, size, quantity, price strings,
 * brand, category, coupon, delivery date, and flags for highlighting and try-at-home. Each field
 * is read and written through its own getter and setter with no checks or conversion, and toString
 * gives a partial summary. The class is Serializable, and the cart response writes each item as
 * one serialized object, so under Java serialization every field type must also be serializable.
 */
package co.go.ralterix.model;

import java.io.Serializable;

public class CartItem extends Model implements Serializable {
    /**
     * This is the only field with package access instead of private, so other classes in this
     * package can also read or set it directly.
     */
    String product_id;
    private String name;
    private ImageDetails product_image;
    private String size;
    /**
     * Quantity and all price values are kept as strings, so nothing here parses, checks or adds
     * them; callers must convert them before doing arithmetic.
     */
    private String item_quantity;
    private String price;
    private String price_marked;
    private String price_effective;
    private String message;
    private String brand;
    /**
     * Primitive flags default to false when never set.
     */
    private boolean is_highlighted;
    private Action action;
    private boolean try_at_home;
    private String l3_category_name;
    private String l3_category_id;
    private String coupon_code;
    private String delivery_date;
    private String discount;

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPrice_effective() {
        return price_effective;
    }

    public void setPrice_effective(String price_effective) {
        this.price_effective = price_effective;
    }

    public String getPrice_marked() {
        return price_marked;
    }

    public void setPrice_marked(String price_marked) {
        this.price_marked = price_marked;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * The boolean accessors use the get prefix rather than is, matching the field names as they
     * stand.
     */
    public boolean getIs_highlighted() {
        return this.is_highlighted;
    }

    public void setIs_highlighted(boolean is_highlighted) {
        this.is_highlighted = is_highlighted;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getItem_quantity() {
        return this.item_quantity;
    }

    public void setItem_quantity(String item_quantity) {
        this.item_quantity = item_quantity;
    }

    public ImageDetails getProduct_image() {
        return this.product_image;
    }

    public void setProduct_image(ImageDetails product_image) {
        this.product_image = product_image;
    }

    public boolean getTry_at_home() {
        return this.try_at_home;
    }

    public void setTry_at_home(boolean try_at_home) {
        this.try_at_home = try_at_home;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getL3_category_name() {
        return l3_category_name;
    }

    public void setL3_category_name(String l3_category_name) {
        this.l3_category_name = l3_category_name;
    }

    public String getL3_category_id() {
        return l3_category_id;
    }

    public void setL3_category_id(String l3_category_id) {
        this.l3_category_id = l3_category_id;
    }

    /**
     * Labels the price field as price_range and includes only nine fields; product id, marked and
     * effective prices, message, category, coupon, delivery date and discount are not shown.
     */
    @Override
    public String toString() {
        return "ClassPojo [is_highlighted = " + is_highlighted + ", price_range = " + price + ", name = " + name + ", action = " + action + ", item_quantity = " + item_quantity + ", product_image = " + product_image + ", try_at_home = " + try_at_home + ", brand = " + brand + ", size = " + size + "]";
    }
}
