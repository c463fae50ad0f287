/*
 * Base for payment sources: subclasses supply the payment type and id, and by default every source
 * describes itself with the same translated text for a fixed key.
 */
package app.model;

import app.messages.Translator;
import com.valvirix.mobilebank.model.enums.CodedItem;

public abstract class PaymentSourceBase extends ProductBase {
    public abstract CodedItem getPaymentType();

    public abstract String getPaymentId();

    @Override
    public String getDescription() {
        return Translator.translate("payment.source.name");
    }
}
