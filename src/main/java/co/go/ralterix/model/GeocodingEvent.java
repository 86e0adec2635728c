package co.go.ralterix.model;

/**
 * Result of turning a location into a city and pincode. source tells which caller asked, and
 * method how the location was found.
 */
public class GeocodingEvent {

    private String lat;
    private String lon;
    private String city;
    private String pincode;
    private int source;
    private int method;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getMethod() {
        return method;
    }
}
