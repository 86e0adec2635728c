package co.go.ralterix.version2.feed.model;

import co.go.ralterix.model.Details;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled block of product details. The title is the one held by Item.
 */
public class Description extends Item implements Serializable {

    private ArrayList<Details> details;

    public ArrayList<Details> getDetails() {
        return details;
    }
}
