/*
 * Represents an IBAN as a payment source. The one string given to the constructor is returned both
 * as display name and as account number. The description comes from the translator key
 * payment.source.name, and the category is always PaymentDestinationType.IBAN.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.PaymentDestinationType;

import app.messages.Translator;

import java.io.Serializable;

public class IbanSource extends AbstractTransfer implements Serializable {

    private String iban;

    public IbanSource(String name) {
        this.iban = name;
    }


    @Override
    public String getDisplayName() {
        return iban;
    }


    @Override
    public String getDescription() {
        return Translator.translate("payment.source.name");
    }

    @Override
    public PaymentDestinationType getCategory() {
        return PaymentDestinationType.IBAN;
    }

    public String getAccountNumber() {
        return iban;
    }


}
