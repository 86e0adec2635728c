/*
 * Holds the data of an in-app campaign: its names and texts, banner and logo URLs with their
 * aspect ratios, an order id, a delivery date, a heading, a UI color, a dialog type and a
 * ShareResponseModel payload. @Parcel links it to InAppCampaignModel$$Parcelable, which reads and
 * writes the package-private fields directly. Every value is kept as received; nothing here parses
 * dates, colors or ratios.
 */
package co.go.ralterix.model;

import org.parceler.Parcel;

@Parcel
public class InAppCampaignModel {

    /**
     * payload has a getter but no setter, so apart from the parcel path it is set only by code
     * with package access.
     */
    ShareResponseModel payload;
    String campaign_name;
    String title;
    String text;
    String action_text;
    String banner_url;
    String banner_aspect_ratio;
    String logo_url;
    String logo_aspect_ratio;
    /**
     * order_id and delivery_date are plain strings with no format checks.
     */
    String order_id;
    String delivery_date;
    /**
     * dialog_type is an int with no named values here, and it defaults to 0.
     */
    int dialog_type;
    String heading;
    String ui_color;
    /**
     * aspect_ratio is parcelled but has no accessor in this class.
     */
    String aspect_ratio;

    public ShareResponseModel getPayload() {
        return payload;
    }

    public String getCampaign_name() {
        return campaign_name;
    }

    public void setCampaign_name(String campaign_name) {
        this.campaign_name = campaign_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAction_text() {
        return action_text;
    }

    public void setAction_text(String action_text) {
        this.action_text = action_text;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getBanner_aspect_ratio() {
        return banner_aspect_ratio;
    }

    public void setBanner_aspect_ratio(String banner_aspect_ratio) {
        this.banner_aspect_ratio = banner_aspect_ratio;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getLogo_aspect_ratio() {
        return logo_aspect_ratio;
    }

    public void setLogo_aspect_ratio(String logo_aspect_ratio) {
        this.logo_aspect_ratio = logo_aspect_ratio;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public int getDialog_type() {
        return dialog_type;
    }

    public void setDialog_type(int dialog_type) {
        this.dialog_type = dialog_type;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getUi_color() {
        return ui_color;
    }

    public void setUi_color(String ui_color) {
        this.ui_color = ui_color;
    }

    /**
     * aspect_ratio is the one field left out of this output; payload appears through its own
     * toString.
     */
    @Override
    public String toString() {
        return "InAppCampaignModel{" +
                "payload=" + payload +
                ", campaign_name='" + campaign_name + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", action_text='" + action_text + '\'' +
                ", banner_url='" + banner_url + '\'' +
                ", banner_aspect_ratio='" + banner_aspect_ratio + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", logo_aspect_ratio='" + logo_aspect_ratio + '\'' +
                ", order_id='" + order_id + '\'' +
                ", delivery_date='" + delivery_date + '\'' +
                ", dialog_type=" + dialog_type +
                ", heading='" + heading + '\'' +
                ", ui_color='" + ui_color + '\'' +
                '}';
    }
}
