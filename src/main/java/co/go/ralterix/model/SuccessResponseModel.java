package co.go.ralterix.model;

/**
 * A plain success reply. Nothing in it is read.
 */
public class SuccessResponseModel {


}
