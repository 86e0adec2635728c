package co.go.ralterix.model;

/**
 * Reply to an invite or earn-credits call. Nothing in it is read.
 */
public class EarnCredits {


}
