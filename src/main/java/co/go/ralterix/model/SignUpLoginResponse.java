/*
 * Read-only reply carrying the session flags, an update flag, the user's UserModel profile, city,
 * gender, cart item count, and the ids or names of the brands, collections and products the user
 * follows. Every field is private, with a getter only.
 */
package co.go.ralterix.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply to a sign-up, login or session check: the session state, the profile and what the user
 * follows.
 */
public class SignUpLoginResponse implements Serializable {

    /**
     * Read through is_logged_in(), is_valid_session() and is_verified(), which keep the field
     * names as they are.
     */
    private boolean is_logged_in;
    private boolean is_valid_session;
    private boolean is_verified;
    private boolean update_required;
    private UserModel profile;
    private String city;
    private String gender;
    /**
     * Stays 0 if nothing sets it, because Java gives int fields that default.
     */
    private int cart_items_count;
    /**
     * These three lists may be null when the reply omits them; the getters return them without
     * copying.
     */
    private ArrayList<String> followed_brands;
    private ArrayList<String> followed_collections;
    private ArrayList<String> followed_products;

    public boolean is_logged_in() {
        return is_logged_in;
    }

    public boolean is_valid_session() {
        return is_valid_session;
    }

    public boolean is_verified() {
        return is_verified;
    }

    public boolean isUpdate_required() {
        return update_required;
    }

    public UserModel getProfile() {
        return profile;
    }

    public String getCity() {
        return city;
    }

    public String getGender() {
        return gender;
    }

    public int getCart_items_count() {
        return cart_items_count;
    }

    public ArrayList<String> getFollowed_brands() {
        return followed_brands;
    }

    public ArrayList<String> getFollowed_collections() {
        return followed_collections;
    }

    public ArrayList<String> getFollowed_products() {
        return followed_products;
    }
}
