package co.go.ralterix.model;

import java.io.Serializable;

/**
 * A store that has the product. Nothing in it is read.
 */
public class Stores implements Serializable {


}
