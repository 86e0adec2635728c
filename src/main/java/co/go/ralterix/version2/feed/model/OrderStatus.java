package co.go.ralterix.version2.feed.model;

import java.io.Serializable;

/**
 * A status text and its colour. title and hex_code are used for bags, text and color for
 * refunds.
 */
public class OrderStatus implements Serializable {

    private String title;
    private String hex_code;
    private String text;
    private String color;

    public String getTitle() {
        return title;
    }

    public String getHex_code() {
        return hex_code;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
