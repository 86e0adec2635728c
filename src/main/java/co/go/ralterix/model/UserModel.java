/*
 * Holds a user's profile and login fields in one mutable, Serializable object. id and user_id can
 * only be read. username, access_token, fb_id and expires_on can only be written here. The other
 * fields have both a getter and a setter. setLoginCredentials fills the three fields a
 * mobile-number login needs in one call.
 */
package co.go.ralterix.model;

import java.io.Serializable;

/**
 * The user's profile, also sent as the body of the login and sign-up calls. The name, gender,
 * email and mobile fields are read by MixPanelSuperProperties directly.
 */
public class UserModel implements Serializable {

    /**
     * Private with getters only, so nothing in this class sets them.
     */
    private String id;
    private String user_id;
    /**
     * Package-private, not private, so other code in this package can read these five fields
     * directly without the getters.
     */
    String first_name;
    String last_name;
    String gender;
    String email;
    String mobile;
    /**
     * Has a setter but no getter, so outside this class it is written, never read.
     */
    private String username;
    private String password;
    /**
     * Set-only, like fb_id and expires_on below.
     */
    private String access_token;
    private String fb_id;
    private String profile_pic_url;
    private String expires_on;
    /**
     * A boolean, so it is false until setValidated is called.
     */
    private boolean validated;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public void setExpires_on(String expires_on) {
        this.expires_on = expires_on;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    /**
     * Login by mobile number: the number goes in as both the mobile and the username.
     */
    public void setLoginCredentials(String mobile, String password) {
        // For example, setLoginCredentials("12345", "pw") sets mobile and username both to "12345"
        // and password to "pw", replacing any earlier mobile. Other fields keep their values.
        this.mobile = mobile;
        this.username = mobile;
        this.password = password;
    }
}
