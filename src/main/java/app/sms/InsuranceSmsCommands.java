/*
 * Sends insurance SMS requests and parses their replies. The two senders build messages from
 * SmsServiceType codes with buildMessage and dispatch them through a new SmsDispatcher. The two
 * handlers turn reply values into model objects and post them on the default EventBus as
 * insuranceListSMS and insurancePaymentSMS. The payment handler also saves a TransferRecord
 * through AppState's repository before posting.
 */
package app.sms;

import android.app.Activity;

import de.greenrobot.event.EventBus;
import app.jalali.DateFormatter;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.Account;
import app.model.KeyValuePair;
import app.model.TransferRecord;
import app.model.TransferRequest;
import app.sms3.SmsServiceHandler;
import app.transfer.ResourceMessageException;
import sms2.SmsDispatcher;
import errors.ServiceException;

import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class InsuranceSmsCommands extends SmsSenderBase {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static InsuranceSmsCommands instance;

    public static InsuranceSmsCommands getInstance() {
        if (instance == null) {
            instance = new InsuranceSmsCommands();
        }
        return instance;
    }

    /**
     * The insurance list request carries only the service type code.
     */
    public void requestInsuranceList(Activity activity) {
        SmsDispatcher smsDispatcher = new SmsDispatcher(activity);
        smsDispatcher.sendMessageAndFinish(buildMessage(new String[]{
                SmsServiceType.INSURANCE_LIST.getFtType()
        }));
    }

    /**
     * The field order is description, account name, amount, channel key, then date. getAccount and
     * getChannel must return non-null objects, or the call throws.
     */
    public void requestInsurancePayment(Activity activity, TransferRequest transferRequest) {
        SmsDispatcher smsDispatcher = new SmsDispatcher(activity);
        smsDispatcher.sendMessageAndFinish(buildMessage(new String[]{
                SmsServiceType.INSURANCE_PAYMENT.getFtType(),
                transferRequest.getDescription(),
                transferRequest.getAccount().getName(),
                transferRequest.getAmount(),
                transferRequest.getChannel().getKey(),
                transferRequest.getDate()
        }));
    }


    /**
     * Reads the first value as a fixed layout: a source account of R.integer.account_length
     * characters, then the branch up to index 17, two 2-character parts up to 21, a 4-character
     * reference, and the rest as the amount. The data must reach index 25 and account_length must
     * not exceed 17, or substring throws.
     */
    public class InsurancePaymentSmsCommand implements SmsServiceHandler {

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> values, Vector<String> extraValues, String timeStamp, boolean isVisibleForUser) throws ServiceException, ResourceMessageException {
            String data = StringHelper.encodeCharCodesWithPrefix(values.get(0));
            String sourceIban = data.substring(0, AppState.getContext().getResources().getInteger(R.integer.account_length));
            // The branch is joined with slashes, so parts "123", "45" and "67" give "123/45/67";
            // itrnd below removes the slashes again.
            String branchCode = data.substring(AppState.getContext().getResources().getInteger(R.integer.account_length), 17) + "/" + data.substring(17, 19) + "/" + data.substring(19, 21);
            String reference = data.substring(21, 25);
            String amount = data.substring(25);
            // The name is reshaped for Arabic display, then reversed when it holds characters
            // outside the safe set.
            String destinationName = StringHelper.reshapeArabic(values.get(1));
            if (!StringHelper.hasOnlySafeChars(destinationName)) {
                destinationName = StringHelper.reverse(destinationName);
            }
            String date = values.get(2);
            String itrnd = branchCode.replaceAll("/", "");
            // stan is the current time with colons removed, so a time of "14:05:09" becomes
            // "140509". The record sequence then joins itrnd and stan.
            String stan = DateFormatter.getCurrentTime().replaceAll(":", "");
            TransferRecord transferRecord = new TransferRecord();
            // The transaction id is the current time in milliseconds.
            transferRecord.setTransactionId(String.valueOf(System.currentTimeMillis()));
            transferRecord.setRecurrence(TransactionType.INSURANCE);
            transferRecord.setSourceIban(itrnd);
            transferRecord.setDestinationIban(stan);
            transferRecord.setSequence(itrnd + stan);
            transferRecord.setSourceName(sourceIban);
            transferRecord.setDestinationName(destinationName);
            transferRecord.setNote(data.substring(25));
            transferRecord.setMessage(reference);
            transferRecord.setDescription(date);
            transferRecord.setOriginalAmount(SmsServiceType.INSURANCE_PAYMENT.getFtType());
            // The record is saved before the event is posted. The source account is then looked up
            // by name using the decoded source value.
            AppState.getRepository().saveTransferRecord(transferRecord);
            TransferRequest transferRequest = new TransferRequest();
            KeyValuePair channel = new KeyValuePair();
            channel.setValue(destinationName);
            transferRequest.setChannel(channel);
            transferRequest.setBranch(branchCode);
            Account findAccount = AppState.getRepository().findAccountByName(sourceIban);
            transferRequest.setAccount(findAccount);
            transferRequest.setReference(reference);
            transferRequest.setAmount(amount);
            transferRequest.setDate(date);
            EventBus.getDefault().post(AppState.getConfig().createEvent("insurancePaymentSMS", null, transferRequest));
        }

    }

    /**
     * Each value is a "code,description" pair. A value with no second part throws at
     * params.get(1); since split drops trailing empty strings, "A1," fails too.
     */
    public class InsuranceListSmsCommand implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> values, Vector<String> extraValues, String timeStamp, boolean isVisibleForUser) {
            List<KeyValuePair> list = new ArrayList<KeyValuePair>();
            for (int i = 0; i < values.size(); i++) {
                KeyValuePair booklet = new KeyValuePair();
                List<String> params = Arrays.asList(values.get(i).split(","));
                String code = params.get(0);
                String description = StringHelper.reshapeArabic(params.get(1));
                if (!StringHelper.hasOnlySafeChars(description)) {
                    description = StringHelper.reverse(description);
                }
                booklet.setKey(code);
                booklet.setValue(description);
                list.add(booklet);
            }
            EventBus.getDefault().post(AppState.getConfig().createEvent("insuranceListSMS", null, list));
        }
    }

}
