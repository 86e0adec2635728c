package co.go.ralterix.model;

/**
 * Reply listing the user's orders. Nothing in it is read.
 */
public class MyOrdersResponse {


}
