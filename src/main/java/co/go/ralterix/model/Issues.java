package co.go.ralterix.model;

/**
 * An issue that can be reported for a bag. is_checked is set on the client.
 */
public class Issues {

    private String slug;
    private String display_name;
    private boolean is_checked;

    public String getSlug() {
        return slug;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public boolean getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }
}
