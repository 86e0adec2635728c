package co.go.ralterix.model;

/**
 * Reply listing the user's bags. Nothing in it is read.
 */
public class MyBagsResponse {


}
