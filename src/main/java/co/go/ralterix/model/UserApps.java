package co.go.ralterix.model;

/**
 * Body listing the user's installed apps.
 */
public class UserApps {


}
