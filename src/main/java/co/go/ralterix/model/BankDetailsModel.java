/*
 * Holds five bank account strings that can only be set. The class has no getters, so its values
 * are read only by code that reaches the fields directly, such as a serializer. Any field that is
 * never set stays null.
 */
package co.go.ralterix.model;

/**
 * Bank account entered for a refund transfer.
 */
public class BankDetailsModel {

    private String bank_name;
    private String branch_name;
    private String account_holder;
    private String account_no;
    private String ifsc_code;

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public void setAccount_holder(String account_holder) {
        this.account_holder = account_holder;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public void setIfsc_code(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }
}
