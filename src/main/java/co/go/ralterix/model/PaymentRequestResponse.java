/*
 * Model for a payment-step response. It extends CartOperationResponseModel with data,
 * fynd_orderValue, fynd_paymentMethod, payment, status and txn_id.
 */
package co.go.ralterix.model;

import org.parceler.Parcel;

@Parcel
public class PaymentRequestResponse extends CartOperationResponseModel {

    PaymentOptionItem data;
    String fynd_orderValue;
    String fynd_paymentMethod;
    PaymentModel payment;
    String status;


    public String getFynd_paymentMethod() {
        return fynd_paymentMethod;
    }

    public void setFynd_paymentMethod(String fynd_paymentMethod) {
        this.fynd_paymentMethod = fynd_paymentMethod;
    }

    public String getFynd_orderValue() {
        return fynd_orderValue;
    }

    public void setFynd_orderValue(String fynd_orderValue) {
        this.fynd_orderValue = fynd_orderValue;
    }

    public String getTxn_id() {
        return txn_id;
    }

    /**
     * txn_id has a getter but no setter; among the shown code, only
     * PaymentRequestResponse$$Parcelable.read assigns it.
     */
    String txn_id;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public PaymentModel getPayment() {
        return payment;
    }

    public void setPayment(PaymentModel payment) {
        this.payment = payment;
    }

    public PaymentOptionItem getData() {
        return data;
    }

    public void setData(PaymentOptionItem data) {
        this.data = data;
    }
}
