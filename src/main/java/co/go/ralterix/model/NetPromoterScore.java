/*
 * Holds an order id, a delivery date, a message and two ImageDetails (logo_url and banner). The
 * @Parcel annotation ties it to NetPromoterScore$$Parcelable, which reads and writes these private
 * fields by name, so renaming a field here must be matched there.
 */
package co.go.ralterix.model;

import org.parceler.Parcel;

@Parcel
public class NetPromoterScore {
    private String order_id;
    private String delivery_date;
    private String message;
    private ImageDetails logo_url;
    private ImageDetails banner;

    public ImageDetails getBanner() {
        return banner;
    }

    public void setBanner(ImageDetails banner) {
        this.banner = banner;
    }

    public ImageDetails getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(ImageDetails logo_url) {
        this.logo_url = logo_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * No setter exists; NetPromoterScore$$Parcelable fills delivery_date by field name.
     */
    public String getDelivery_date() {
        return delivery_date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
