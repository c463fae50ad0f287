/*
 * Maps a classified SMS type, together with the message body for bills, to the SmsHandler that
 * should process it. Bill bodies are tested against keyword sets in a fixed order, and the first
 * match wins, so reordering the checks changes which parser a body reaches. Every other type maps
 * straight to one handler. Anything left unmatched gets a fresh NoOpSmsHandler. Bill parsers and
 * SmsResponseHandler are created new on each call, while PinFillSmsHandler and OtpSmsParser come
 * from getInstance.
 */
package app.sms2;

import com.valvirix.mobilebank.model.enums.ConfirmCodeType;

import app.sms.parser.BillSmsAltParser;
import app.sms.parser.BillSmsFallbackParser;
import app.sms.parser.BillSmsParser;
import app.sms.parser.BillSmsReceiptParser;
import app.sms.parser.BillSmsSimpleParser;
import app.sms.parser.PrepaidSmsParser;
import app.analytics.SmsOtpHandler;
import app.sms3.SmsResponseHandler;
import app.config.AppConfig;
import sms.OtpSmsParser;

public class SmsHandlerFactory {
    /**
     * smsType must be non-null, because equals is called on it. For BILL the body must also be
     * non-null. SmsType.getReceivedSmsType returns null for unrecognised senders, so that result
     * has to be filtered out before it gets here.
     */
    public static SmsHandler createHandler(SmsType smsType, String body) {
        if (smsType.equals(SmsType.BILL)) {
            if (body.contains("آب") && body.contains("مبلغ") && body.contains("ش پرداخت")) {
                return new BillSmsSimpleParser();
            }
            if (body.contains("برق") && body.contains("شناسه قبض") && body.contains("شناسه پرداخت")) {
                return new BillSmsParser();
            }
            // && binds tighter than ||, so either the dotted-label triple or the Latin "gas" word
            // with the two full labels selects BillSmsAltParser.
            if (body.contains("گاز") && body.contains("ش.ق") && body.contains("ش.پ")
                    || body.contains("gas") && body.contains("شناسه قبض") && body.contains("شناسه پرداخت")) {
                return new BillSmsAltParser();
            }
            if (body.contains("مخابرات") && body.contains("شناسه قبض") && body.contains("شناسه پرداخت")) {
                return new BillSmsReceiptParser();
            }
            if (body.contains("مخابرات") && body.contains("ش قبض") && body.contains("ش پرداخت")) {
                return new BillSmsReceiptParser();
            }
            // Checked with the flag on before the two-keyword fallback, whose labels it also holds.
            if (AppConfig.isBank019() && body.contains("مبلغ") && body.contains("ش پ") && body.contains("ش ق")) {
                return new PrepaidSmsParser();
            }
            // A BILL body that matches none of these checks falls through to the NoOpSmsHandler at
            // the end.
            if (body.contains("ش ق") && body.contains("ش پ")) {
                return new BillSmsFallbackParser();
            }
            if (body.contains("ش.ق") && body.contains("ش.پ")) {
                return new BillSmsFallbackParser();
            }

        } else if (smsType.equals(SmsType.CONFIRM_CODE)) {
            return SmsOtpHandler.withAction(ConfirmCodeType.SMS_PIN_FILL_TEXT);
        } else if (smsType.equals(SmsType.Pin2_Code) && AppConfig.isPin2SmsAutoFillEnabled()) {
            return OtpSmsParser.getInstance();
        } else if (smsType.equals(SmsType.SMS_PIN)) {
            return PinFillSmsHandler.getInstance();
        } else if (smsType.equals(SmsType.SERVER_RESPONSE)) {
            return new SmsResponseHandler(true);
        }

        return new NoOpSmsHandler();
    }
}
