package co.go.ralterix.model;

import java.util.ArrayList;

/**
 * A text with key and value details.
 */
public class Description {

    private String text;
    private ArrayList<Details> details;

    public String getText() {
        return text;
    }

    public ArrayList<Details> getDetails() {
        return details;
    }
}
