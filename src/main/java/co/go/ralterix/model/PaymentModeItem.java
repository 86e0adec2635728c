package co.go.ralterix.model;

/**
 * A payment mode. Nothing in it is read.
 */
public class PaymentModeItem {


}
