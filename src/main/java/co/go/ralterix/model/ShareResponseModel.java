/*
 * Describes what a shared or deep link opens: type, title, brand, campaign, collection, query and
 * a map of filters. The fields are package-private so ShareResponseModel$$Parcelable in this
 * package can read and set them directly. Only title and fyndSource have setters.
 */
package co.go.ralterix.model;

import java.util.ArrayList;
import java.util.HashMap;

import org.parceler.Parcel;

/**
 * What a shared or deep link opens. fyndSource and branchClicked are set on the client.
 * Wrapped by ShareResponseModel$$Parcelable.
 */
@Parcel
public class ShareResponseModel {

    String type;
    String title;
    String brand;
    String campaign;
    String collection;
    String q;
    /**
     * Maps each filter name to its list of chosen values. Can be null, and getAll_filters returns
     * this reference as it is.
     */
    HashMap<String, ArrayList<String>> all_filters;
    String fyndSource;
    /**
     * Has a getter but no setter here, so outside this package it changes only through the
     * Parcelable wrapper.
     */
    boolean branchClicked;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrand() {
        return brand;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getCollection() {
        return collection;
    }

    public String getQ() {
        return q;
    }

    public HashMap<String, ArrayList<String>> getAll_filters() {
        return all_filters;
    }

    public void setFyndSource(String fyndSource) {
        this.fyndSource = fyndSource;
    }

    public boolean isBranchClicked() {
        return branchClicked;
    }
}
