/*
 * Part of the bank stand-in (BankStandIn): the bank's key and IV of payment requests
 * (FinancialService's exchange, asked with the type QR_IV_KEY), which every customer's app uses
 * to encrypt a request into its QR code or NFC message and to read one back
 * (bank.json's paymentRequestKeys).
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import static standin.BankStandIn.text;

final class PaymentRequestPaths {

    private PaymentRequestPaths() {
    }

    static void register() {
        BankStandIn.path("/mbackend/rest/service/exchange", PaymentRequestPaths::keys);
    }

    /** The key and IV under their names, as ExchangeRespParams reads them. */
    private static Object keys(BankStandIn.Call call) throws BankStandIn.Refusal {
        if (!"QR_IV_KEY".equals(call.json("exchangeType"))) {
            throw new BankStandIn.Refusal("invalid.state");
        }
        Map<String, String> values = new LinkedHashMap<>();
        values.put("QR_KEY", text(BankStandIn.data().getAsJsonObject("paymentRequestKeys"), "key"));
        values.put("QR_IV", text(BankStandIn.data().getAsJsonObject("paymentRequestKeys"), "iv"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("responseParamsHashMap", values);
        return answer;
    }
}
