/*
 * Serializable pair of a PaymentType2 enum value and a string code, each stored and returned as
 * given; both read null until set.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.PaymentType2;

import java.io.Serializable;

public class PaymentTypeDetail implements Serializable {
    private PaymentType2 paymentType;
    private String code;

    public String getCode() {
        return code;
    }

    public PaymentType2 getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType2 paymentType) {
        this.paymentType = paymentType;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
