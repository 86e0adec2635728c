/*
 * Read-only list of the names of cities the service reaches.
 */
package co.go.ralterix.model;

import java.util.List;

/**
 * Cities the service reaches.
 */
public class ServicableCities {

    private List<String> serviceable_cities;

    public List<String> getServiceable_cities() {
        return serviceable_cities;
    }
}
