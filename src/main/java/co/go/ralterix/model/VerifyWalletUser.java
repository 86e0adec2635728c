package co.go.ralterix.model;

/**
 * Reply to a wallet user check. Nothing in it is read.
 */
public class VerifyWalletUser {


}
