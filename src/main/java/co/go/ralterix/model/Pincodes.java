/*
 * Wraps an array of pincode matches, each one an Items with a pincode and its city. Nothing here
 * writes these fields after construction.
 */
package co.go.ralterix.model;

/**
 * Pincodes found for a search, with their city.
 */
public class Pincodes {

    private Items[] items;

    public Items[] getItems() {
        return items;
    }

    public static class Items {
        private String pincode;
        private String city;

        public String getPincode() {
            return pincode;
        }

        public String getCity() {
            return city;
        }
    }
}
