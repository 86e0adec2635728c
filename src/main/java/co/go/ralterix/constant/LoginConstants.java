/*
 * String constants naming a Facebook preference store and its access-token entry.
 */
package co.go.ralterix.constant;

public class LoginConstants {
    public static final String FACEBOOK_PREF = "lumos_facebook_pref";
    public static final String FACEBOOK_ACCESS_TOKEN = "fb_access_token";
}
