package co.go.ralterix.model;

import java.io.Serializable;

/**
 * A text and the colour it is shown in.
 */
public class ValueDetails implements Serializable {

    private String text;
    private String color;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
