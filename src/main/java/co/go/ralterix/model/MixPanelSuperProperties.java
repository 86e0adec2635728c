/*
 * Extends UserModel with analytics profile values: media source, user type, signup details,
 * location, follow counts and login data. The constructor copies name, gender, email and mobile
 * from an existing UserModel. Every added field stays null unless set, and only signup_method,
 * location and follow_count_brand have setters.
 */
package co.go.ralterix.model;

public class MixPanelSuperProperties extends UserModel {

    private String media_source;
    private String user_type;
    private String signup_method;
    private String signup_date;
    private String location;
    /**
     * Follow counts, login count and last login are all held as strings.
     */
    private String follow_count_brand;
    private String follow_count_collection;
    private String login_count;
    private String last_login;

    /**
     * Copies five profile values through the source's getters into the inherited fields. Other
     * UserModel fields keep their defaults, and a null source throws NullPointerException.
     */
    public MixPanelSuperProperties(UserModel userModel) {
        this.first_name = userModel.getFirst_name();
        this.last_name = userModel.getLast_name();
        this.gender = userModel.getGender();
        this.email = userModel.getEmail();
        this.mobile = userModel.getMobile();
    }

    public String getMedia_source() {
        return media_source;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getSignup_method() {
        return signup_method;
    }

    public void setSignup_method(String signup_method) {
        this.signup_method = signup_method;
    }

    public String getSignup_date() {
        return signup_date;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFollow_count_brand() {
        return follow_count_brand;
    }

    public void setFollow_count_brand(String follow_count_brand) {
        this.follow_count_brand = follow_count_brand;
    }

    public String getFollow_count_collection() {
        return follow_count_collection;
    }

    public String getLogin_count() {
        return login_count;
    }

    public String getLast_login() {
        return last_login;
    }
}
