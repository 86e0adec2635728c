/*
 * Unlike the other responses, this one is filled in through setters after construction and not by
 * factory methods. setStatus is the only way to set the inherited success flag, which otherwise
 * stays false. getApprovalMessage and getMessage read two separate fields, so a caller picks one
 * by checking isSuccess.
 */
package com.mivanor.wisepad.sdk.common;

/**
 * Outcome of a void, refund or pre-auth: on approval the status message, reference, transaction
 * id and receipt; otherwise the error message.
 */
public class PaymentResult extends BaseResponse {

    private String errorMessage = "";
    private String statusMessage = "";
    private String transactionId = "";
    private String referenceId = "";
    /**
     * Null until setReceiptData is called.
     */
    private ReceiptData receiptData = null;

    public void setStatus(boolean status) {
        this.success = status;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setReceiptData(ReceiptData receiptData) {
        this.receiptData = receiptData;
    }

    public String getApprovalMessage() {
        return statusMessage;
    }

    public String getMessage() {
        return errorMessage;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public ReceiptData getReceiptData() {
        return receiptData;
    }
}
