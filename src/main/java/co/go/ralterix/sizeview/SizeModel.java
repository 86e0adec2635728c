package co.go.ralterix.sizeview;

import java.io.Serializable;

/**
 * One size of a product, as the inventory reports it: the value sent with an order, the name
 * shown, the article it belongs to and whether it is in stock. selected is the user's choice in a
 * size bar and is not part of the response.
 */
public class SizeModel implements Serializable {

    private String value;
    private String display;
    private String article_id;
    private boolean is_available = true;
    private boolean selected;

    public SizeModel() {
    }

    public SizeModel(String display) {
        this.display = display;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDisplay() {
        return display;
    }

    /**
     * The name the size is shown and matched by.
     */
    public String getSizeName() {
        return display;
    }

    public String getArticle_id() {
        return article_id;
    }

    public boolean isAvailable() {
        return is_available;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.is_available = isAvailable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
