/*
 * One renderable feed section. ui_type holds layout names such as browse_banner or product_grid,
 * logical_type a further tag, value its items, and lazypushed a flag.
 */
package co.go.ralterix.version2.feed.model;

import org.parceler.Parcel;

@Parcel
public class FeedGroup {
    /**
     * FeedGroup$$Parcelable reads and writes these fields by name, so renaming any of them must be
     * matched there.
     */
    private Value value;
    private String ui_type;
    private String logical_type;
    private boolean lazypushed;

    public boolean isLazypushed() {
        return lazypushed;
    }

    public void setLazypushed(boolean lazypushed) {
        this.lazypushed = lazypushed;
    }

    public String getUi_type() {
        return ui_type;
    }

    public void setUi_type(String ui_type) {
        this.ui_type = ui_type;
    }

    public String getLogical_type() {
        return logical_type;
    }

    public void setLogical_type(String logical_type) {
        this.logical_type = logical_type;
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ClassPojo [value = " + value + ", feed_type = " + ui_type + "]";
    }
}
