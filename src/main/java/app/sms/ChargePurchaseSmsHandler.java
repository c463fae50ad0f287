/*
 * Sends mobile charge purchase requests over SMS and handles three kinds of reply, each of which
 * saves a TransferRecord in the repository and then posts an event. The send method chooses among
 * top-up, card-paid and account-paid requests, and each uses its own parameter order. The account
 * and card callbacks read the same packed layout from the first reply element, and the card
 * callback also reads a second element. The top-up callback uses its three elements as received.
 */
package app.sms;

import android.app.Activity;

import app.jalali.DateFormatter;
import app.messages.AppState;
import app.messages.Translator;
import app.messages.StringHelper;
import app.model.ChargePurchaseData;
import app.model.TransferRecord;
import de.greenrobot.event.EventBus;
import app.sms3.SmsServiceHandler;
import sms2.SmsDispatcher;
import app.transfer.ResourceMessageException;
import errors.ServiceException;

import com.valvirix.mobilebank.model.enums.OperatorType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.mobilebank.model.enums.TransactionType;

import java.util.Vector;

/**
 * A lazily created shared instance is returned by getInstance, and the inner callbacks are created
 * through it.
 */
public class ChargePurchaseSmsHandler extends SmsSenderBase {
    private static ChargePurchaseSmsHandler instance = null;

    public static ChargePurchaseSmsHandler getInstance() {
        if (instance == null)
            instance = new ChargePurchaseSmsHandler();
        return instance;
    }

    /**
     * Top-up is checked first, whatever the payment type. Otherwise a CARD payment type sends the
     * card request, and any other value, including null, sends the account request. Top-up puts
     * the amount before the PIN and the operator last, while the card and account requests put the
     * operator before the amount. A null operator type throws a NullPointerException.
     */
    public void sendChargePurchase(Activity activity, ChargePurchaseData chargePurchaseData) {
        String[] params = null;

        if (chargePurchaseData.isTopUp()) {
            params = new String[]{
                    SmsServiceType.CHARGE_PURCHASE_TOPUP.getFtType(),
                    chargePurchaseData.getCardNo(),
                    chargePurchaseData.getAmount(),
                    chargePurchaseData.getCardPin2(),
                    chargePurchaseData.getMobileNo(),
                    chargePurchaseData.getOperatorType().getCode()
            };
        } else {

            if (chargePurchaseData.getPaymentType() == PaymentType.CARD) {

                params = new String[]{
                        SmsServiceType.CHARGE_PURCHASE_CARD.getFtType(),
                        chargePurchaseData.getCardNo(),
                        chargePurchaseData.getOperatorType().getCode(),
                        chargePurchaseData.getAmount(),
                        chargePurchaseData.getCardPin2()

                };
            } else {
                params = new String[]{
                        SmsServiceType.CHARGE_PURCHASE_ACCOUNT.getFtType(),
                        chargePurchaseData.getAccountCode(),
                        chargePurchaseData.getOperatorType().getCode(),
                        chargePurchaseData.getAmount()

                };
            }
        }
        String message = buildMessage(params);
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish(message);
    }

    /**
     * The first element is packed as follows. Character 0 is the operator code and character 1 the
     * service type. Characters 2–3 are encoded into the expiry date, and 4–6 into the amount. The
     * serial runs from position 7 up to where the PIN starts, and the PIN runs from there to the
     * end.
     */
    public class AccountChargeCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones,
                      String accountType, boolean status) throws ServiceException, ResourceMessageException {
            String operatorType = response.get(0).substring(0, 1);

            String chargeServiceType = response.get(0).substring(1, 2);

            // This uses encodeCharCodes, not the prefixed variant. The result must have at least 4
            // characters, which are split 2/2 around a slash, so "1403" becomes "14/03".
            String expireDate = StringHelper.encodeCharCodes(response.get(0).substring(2, 4));
            String formattedExpireDate = expireDate.substring(0, 2) + "/"
                    + expireDate.substring(2, 4);

            String amount = StringHelper.encodeCharCodes(response.get(0).substring(4, 7));

            amount = StringHelper.stripLeadingZeros(amount);

            // the pin code starts at the first "p", or else at the first "u", after position 8
            String backwardPinLimit = response.get(0).substring(8);
            // If "p" is found at tail index 3, the PIN starts at position 11 and keeps the "p". If
            // neither letter is found, -1 plus 8 gives 7, so the serial is empty and the whole
            // text from position 7 becomes the PIN.
            int pinLimitIndex = backwardPinLimit.indexOf("p");
            if (pinLimitIndex == -1)
                pinLimitIndex = backwardPinLimit.indexOf("u");
            pinLimitIndex += 8;

            String serialNumber = StringHelper.encodeCharCodesWithPrefix(response.get(0).substring(7, pinLimitIndex));
            String pinCode = StringHelper.encodeCharCodesWithPrefix(response.get(0).substring(pinLimitIndex));

            // The translation key is "cat." followed by the single service type character.
            String chargeServiceTypeBeginning = "cat." + chargeServiceType;
            String chargeServiceTypeTranslation = Translator.translate(chargeServiceTypeBeginning);

            ChargePurchaseData chargePurchaseData = new ChargePurchaseData();
            chargePurchaseData.setOperatorType(OperatorType.getOperatorTypeByCode(operatorType));
            chargePurchaseData.setTitle(chargeServiceTypeTranslation);
            chargePurchaseData.setChargeSerial(serialNumber);
            chargePurchaseData.setChargePin(pinCode);
            chargePurchaseData.setAmount(amount);
            chargePurchaseData.setDate(formattedExpireDate);


            // The date digits and the time digits, for example 1403 and 1230 from 12:30, are
            // stored as the source and destination fields. Their concatenation is the sequence.
            String d = (formattedExpireDate).replaceAll("/", "");
            String h = DateFormatter.getCurrentTime().replaceAll(":", "");


            TransferRecord transferRecord = new TransferRecord();
            // The current time in milliseconds is the transaction id, so two records saved in the
            // same millisecond share an id.
            transferRecord.setTransactionId(String.valueOf(System.currentTimeMillis()));
            transferRecord.setRecurrence(TransactionType.CHARGE);
            transferRecord.setSourceIban(d);
            transferRecord.setDestinationIban(h);
            transferRecord.setSequence(d + h);
            transferRecord.setNote(chargeServiceTypeTranslation);
            transferRecord.setAmount(amount);
            transferRecord.setInstant(false);
            // The serial is kept in the start date slot and the PIN in the end date slot. The
            // original amount slot holds the request's service code.
            transferRecord.setStartDate(serialNumber);
            transferRecord.setEndDate(pinCode);
            transferRecord.setFeeType(OperatorType.getOperatorTypeByCode(response.get(0).substring(0, 1)));
            transferRecord.setSourceName("0000000000000");
            transferRecord.setOriginalAmount(SmsServiceType.CHARGE_PURCHASE_ACCOUNT.getFtType());
            AppState.getRepository().saveTransferRecord(transferRecord);
            EventBus.getDefault().post(AppState.getConfig().createEvent("chargePurchaseSms", null, chargePurchaseData));
        }
    }

    /**
     * Uses the same first-element layout as the account callback. It also needs a second element
     * whose decoded form has at least 6 characters.
     */
    public class CardChargeCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones,
                      String accountType, boolean status) throws ServiceException, ResourceMessageException {
            String operatorType = response.get(0).substring(0, 1);
            String chargeServiceType = response.get(0).substring(1, 2);

            String expireDate = StringHelper.encodeCharCodes(response.get(0).substring(2, 4));
            String formattedExpireDate = expireDate.substring(0, 2) + "/"
                    + expireDate.substring(2, 4);

            // the pin code starts at the first "p", or else at the first "u", after position 8
            String str2 = response.get(0).substring(8);
            int pinLimitIndex = str2.indexOf("p");
            // This searches the same tail as str2 for the fallback letter.
            if (pinLimitIndex == -1)
                pinLimitIndex = response.get(0).substring(8).indexOf("u");
            pinLimitIndex += 8;

            String amount = StringHelper.encodeCharCodes(response.get(0).substring(4, 7));
            amount = StringHelper.stripLeadingZeros(amount);

            String serialNumber = StringHelper.encodeCharCodesWithPrefix(response.get(0).substring(7, pinLimitIndex));

            String pinCode = StringHelper.encodeCharCodesWithPrefix(response.get(0).substring(pinLimitIndex));
            String str3 = StringHelper.encodeCharCodesWithPrefix(response.get(1));
            String phanameBuy = str3.substring(0, 6);
            // Everything after the first 6 decoded characters is kept and later masked into the
            // source name.
            String hozheNumber = str3.substring(6);
            String chargeServiceTypeBeginning = "cat." + chargeServiceType;
            String chargeServiceTypeTranslation = Translator.translate(chargeServiceTypeBeginning);

            // If the first 6 characters translate to the same text as "noservice", the translation
            // of "other" is used instead.
            String packageStatus = Translator.translate(phanameBuy);
            String statusCode = Translator.translate("noservice");
            if (packageStatus.equals(statusCode))
                packageStatus = Translator.translate("other");

            ChargePurchaseData chargePurchaseData = new ChargePurchaseData();
            chargePurchaseData.setOperatorType(OperatorType.getOperatorTypeByCode(operatorType));
            chargePurchaseData.setTitle(chargeServiceTypeTranslation);
            chargePurchaseData.setChargeSerial(serialNumber);
            chargePurchaseData.setChargePin(pinCode);
            chargePurchaseData.setAmount(amount);
            chargePurchaseData.setDate(formattedExpireDate);

            String d = (formattedExpireDate).replaceAll("/", "");
            String h = DateFormatter.getCurrentTime().replaceAll(":", "");


            TransferRecord transferRecord = new TransferRecord();
            transferRecord.setTransactionId(String.valueOf(System.currentTimeMillis()));
            transferRecord.setRecurrence(TransactionType.CHARGE);
            transferRecord.setSourceIban(d);
            transferRecord.setDestinationIban(h);
            transferRecord.setSequence(d + h);
            transferRecord.setNote(chargeServiceTypeTranslation);
            transferRecord.setAmount(amount);
            transferRecord.setInstant(false);
            transferRecord.setStartDate(serialNumber);
            transferRecord.setEndDate(pinCode);
            // Ten asterisks are appended to the kept digits, so "123456" becomes
            // "123456**********".
            transferRecord.setSourceName(hozheNumber + "**********");
            // This reuses the operator already parsed into the purchase data instead of reading
            // character 0 again.
            transferRecord.setFeeType(chargePurchaseData.getOperatorType());
            transferRecord.setOriginalAmount(SmsServiceType.CHARGE_PURCHASE_CARD.getFtType());
            AppState.getRepository().saveTransferRecord(transferRecord);

            EventBus.getDefault().post(AppState.getConfig().createEvent("chargePurchaseSms", null, chargePurchaseData));

        }
    }

    /**
     * Reads three elements as received, without decoding: the serial, a text row with its commas
     * removed, and the mobile number, which is stored in the amount slots.
     */
    public class TopUpChargeCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones,
                      String accountType, boolean status) throws ServiceException, ResourceMessageException {
            String serialNumber = response.get(0);
            String rowData = response.get(1);
            rowData = rowData.replaceAll(",", "");
            String mobileNumber = response.get(2);

            ChargePurchaseData chargePurchaseData = new ChargePurchaseData();
            chargePurchaseData.setTitle(rowData);
            chargePurchaseData.setTraceNo(serialNumber);
            // The reply carries no date, so the current date is used, and its digits also form the
            // record's source field.
            chargePurchaseData.setDate(DateFormatter.getCurrentDate());
            chargePurchaseData.setAmount(mobileNumber);

            String d = (chargePurchaseData.getDate()).replaceAll("/", "");
            String h = DateFormatter.getCurrentTime().replaceAll(":", "");

            TransferRecord transferRecord = new TransferRecord();
            transferRecord.setTransactionId(String.valueOf(System.currentTimeMillis()));
            transferRecord.setRecurrence(TransactionType.CHARGE);
            transferRecord.setSourceIban(d);
            transferRecord.setDestinationIban(h);
            transferRecord.setSequence(d + h);
            transferRecord.setNote(rowData);
            // Unlike the account and card records, this record is marked instant. The serial goes
            // into its expiry date slot.
            transferRecord.setInstant(true);
            transferRecord.setExpiryDate(serialNumber);
            transferRecord.setSourceName("0000000000000000");
            transferRecord.setAmount(mobileNumber);
            transferRecord.setOriginalAmount(SmsServiceType.CHARGE_PURCHASE_TOPUP.getFtType());
            AppState.getRepository().saveTransferRecord(transferRecord);

            EventBus.getDefault().post(AppState.getConfig().createEvent("topUpChargeSms", null, chargePurchaseData));
        }
    }

}
