package co.go.ralterix.model;

/**
 * Reply to a profile change or sign-out. Nothing in it is read.
 */
public class UpdateProfileResponse {


}
