/*
 * Parcelable product entry holding an image, an action and a colour string, which
 * ProductTile$$Parcelable's sibling Products$$Parcelable copies field by field.
 */
package co.go.ralterix.model;

import org.parceler.Parcel;

@Parcel
public class Products {
    String product_color;
    ImageDetails product_image;
    Action action;


    public void setProduct_color(String product_color) {
        this.product_color = product_color;
    }

    /**
     * The getter for product_color is named getTileColor, while the setter keeps the field's name.
     */
    public String getTileColor() {
        return product_color;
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

    @Override
    public String toString() {
        // The text shows action and product_image only; product_color is not included.
        return "ClassPojo [action = " + action + ", product_image = " + product_image + "]";
    }
}
