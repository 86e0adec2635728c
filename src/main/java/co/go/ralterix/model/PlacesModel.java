/*
 * Wraps a list of place matches, each with a name, city and pincode. None of the classes have
 * setters, so these fields are never written here.
 */
package co.go.ralterix.model;

import java.util.List;

/**
 * Places found for a search.
 */
public class PlacesModel {

    private List<Locations> locations;

    public List<Locations> getLocations() {
        return locations;
    }

    public static class Locations {
        private String name;
        private String city;
        private String pincode;

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getPincode() {
            return pincode;
        }
    }
}
