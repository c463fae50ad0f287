/*
 * Builds outgoing banking SMS requests and handles the parsed SMS replies for financial services.
 * Each sender method joins a SmsServiceType code with request fields through the inherited
 * buildMessage. It then hands the text to a new SmsDispatcher bound to the calling activity. The
 * inner SmsServiceHandler classes take the reply fields as a vector of strings, rebuild model
 * objects from them, and post the result on the default EventBus as a named event made by
 * AppState's config, so screens see replies only through those events. The inner handler classes
 * are non-static, so creating one needs an instance of this class, normally the shared one from
 * getInstance.
 */
package app.sms;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.config.AppConfig;
import app.messages.AppState;
import app.messages.StringHelper;
import de.greenrobot.event.EventBus;
import app.model.AccountDetail;
import app.model.AccountTransferLimit;
import app.model.Account;
import app.model.ActivationRequest;
import app.model.CryptoParameterType;
import app.model.CustomerAccounts;
import app.model.LabeledValue2;
import app.model.ParameterEntry;
import app.sms3.SmsServiceHandler;
import app.transfer.ResourceMessageException;
import sms2.SmsDispatcher;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.mobilebank.rest.model.response.ActivationMethods;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class FinancialSmsCommands extends SmsSenderBase {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static FinancialSmsCommands instance;

    public static FinancialSmsCommands getInstance() {
        if (instance == null) {
            instance = new FinancialSmsCommands();
        }
        return instance;
    }

    /**
     * Sends no SMS; it posts a changeLanguage event with the given entry as both event arguments.
     */
    public void sendChangeLanguage(Activity context, CustomerAccounts entry) {

        EventBus.getDefault().post(AppState.getConfig().createEvent("changeLanguage", entry, entry));

    }

    /**
     * The fields depend on whether the item's value is set. TextUtils.isEmpty treats null and ""
     * alike, so either one falls back to label and code. For example, a value of "12" with hint
     * "card" gives the parts type, "card", "12".
     */
    public void sendDisableFinancialServices(Activity context, LabeledValue2 selectedItem) {
        SmsDispatcher smsDispatcher = new SmsDispatcher(context);
        String ftType = SmsServiceType.DISABLE_FINANCIAL_SERVICES.getFtType();
        String[] messages;
        if (!TextUtils.isEmpty(selectedItem.getValue())) {
            messages = new String[]{
                    ftType,
                    selectedItem.getHint(),
                    selectedItem.getValue()
            };
        } else {
            messages = new String[]{
                    ftType,
                    selectedItem.getLabel(),
                    selectedItem.getCode()
            };
        }
        smsDispatcher.sendMessageAndFinish(buildMessage(messages));
    }

    /**
     * The request is keyed by the currency name code of the account detail, and
     * CurrencyRateSmsCommand parses the reply.
     */
    public void sendCurrencyRate(Activity context, AccountDetail accountDetail) {
        String[] messages = new String[]{
                SmsServiceType.CURRENCY_RATE.getFtType(),
                accountDetail.getCurrency().getNameCode()
        };
        SmsDispatcher smsDispatcher = new SmsDispatcher(context);
        smsDispatcher.sendMessageAndFinish(buildMessage(messages));
    }

    /**
     * The name of the entry's type is the only argument after the service code.
     */
    public void sendExchange(Activity context, ParameterEntry entry) {
        String[] messages = new String[]{
                SmsServiceType.EXCHANGE.getFtType(),
                entry.getType().getName()
        };
        SmsDispatcher smsDispatcher = new SmsDispatcher(context);
        smsDispatcher.sendMessageAndFinish(buildMessage(messages));
    }


    /**
     * Sends the account number for a transfer-limit query and calls sendMessage, not
     * sendMessageAndFinish. TransferLimitSmsCommand parses the reply.
     */
    public void sendTransferLimit(Activity activity, Account account) {
        String[] messages = new String[]{
                SmsServiceType.TRANSFER_LIMIT.getFtType(),
                account.getAccountNo(),
        };
        SmsDispatcher smsDispatcher = new SmsDispatcher(activity);
        smsDispatcher.sendMessage(buildMessage(messages));
    }

    /**
     * The message layout depends on which of serial, PIN and OTP are filled in. The branches are
     * tested in order, so the first match wins. Every layout strips dashes from the user id and
     * commas from the code, so user id "12-34" and code "5,678" are sent as "1234" and "5678".
     */
    public void sendHarim(Activity context, ActivationRequest req) {
        String[] messages;
        SmsDispatcher smsDispatcher = new SmsDispatcher(context);
        String ftType = SmsServiceType.HARIM.getFtType();

        // Code only: serial, PIN and OTP are all null or empty.
        if (req.getCode() != null &&
                (req.getSerial() == null || req.getSerial().equals("")) &&
                (req.getPin() == null || req.getPin().equals("")) &&
                (req.getOtp() == null || req.getOtp().equals("")))
        {
            messages = new String[] {
                    ftType,
                    req.getUserId().replaceAll("-", ""),
                    req.getMobile(),
                    req.getCode().replaceAll(",", "")
            };
        }
        else if (req.getCode() != null &&
                req.getSerial() != null &&
                (req.getPin() == null || req.getPin().equals("")) &&
                (req.getOtp() == null || req.getOtp().equals("")))
        {
            // A serial is given without a PIN or OTP. An empty serial would already have matched
            // the first branch, so here it is non-empty. The extended layout also appends the
            // activation key.
            if (AppConfig.isHarimOtpExtendedFieldsEnabled()) {
                messages = new String[]{
                        ftType,
                        req.getUserId().replaceAll("-", ""),
                        req.getMobile(),
                        req.getCode().replaceAll(",", ""),
                        req.getSerial(),
                        req.getActivationKey()
                };
            } else {
                messages = new String[]{
                        ftType,
                        req.getUserId().replaceAll("-", ""),
                        req.getMobile(),
                        req.getCode().replaceAll(",", ""),
                        req.getSerial()
                };
            }
        }

        else if (req.getCode() != null &&
                req.getOtp() != null &&
                (req.getSerial() == null || req.getSerial().equals("")) &&
                (req.getPin() == null || req.getPin().equals("")))
        {
            //otp
            if (AppConfig.isHarimOtpExtendedFieldsEnabled()) {
                // An OTP is given with no serial or PIN; an empty OTP would have matched the first
                // branch. With extended fields on, the device id and device name are sent instead
                // of the OTP itself.
                messages = new String[]{
                        ftType,
                        req.getUserId().replaceAll("-", ""),
                        req.getMobile(),
                        req.getCode().replaceAll(",", ""),
                        req.getDeviceId(),
                        req.getDeviceName() };

            } else {
                messages = new String[]{
                        ftType,
                        req.getUserId().replaceAll("-", ""),
                        req.getMobile(),
                        req.getCode().replaceAll(",", ""),
                        req.getOtp() };
            }
        }
        else if (req.getCode() != null && req.getPin() != null) {
            // Reached whenever a PIN is present and no earlier branch matched; dashes are stripped
            // from the PIN as well.
            messages = new String[]{
                    ftType,
                    req.getUserId().replaceAll("-", ""),
                    req.getMobile(),
                    req.getCode().replaceAll(",", ""),
                    req.getPin().replaceAll("-", ""),
            };
        }

        else {
            // Used when the code is null, or when no branch above fits, such as serial and OTP
            // both filled with no PIN. Only the user id and mobile are sent.
            messages = new String[]{
                    ftType,
                    req.getUserId().replaceAll("-", ""),
                    req.getMobile()
            };
        }
        smsDispatcher.sendMessage(buildMessage(messages));
    }

    /**
     * Handles reply commands the app cannot display. It logs and throws a ResourceMessageException
     * carrying the not-supported message resource, so the caller gets an error and no event is
     * posted.
     */
    public class UnsupportedSmsCommand implements SmsServiceHandler {

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> values, Vector<String> extraValues, String timeStamp, boolean isVisibleForUser) throws ResourceMessageException {
            Log.e("SMSParser", "Command is not supported, nothing to display");
            throw new ResourceMessageException(R.string.not_supported_sms_service_command_error_message);
        }
    }

    /**
     * Stores the first two reply values as the payment QR key and IV, under the
     * CryptoParameterType names, in a ParameterEntry and posts it. A reply with fewer than two
     * values makes Vector.get throw.
     */
    public class PaymentKeysSmsCommand implements SmsServiceHandler {

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> values, Vector<String> extraValues, String timeStamp, boolean isVisibleForUser) {
            ParameterEntry entry = new ParameterEntry();
            String keyStr = values.get(0);
            String ivStr = values.get(1);
            Map<String, String> keyAndIv = new HashMap<String, String>();
            keyAndIv.put(CryptoParameterType.QR_KEY.getName(), keyStr);
            keyAndIv.put(CryptoParameterType.QR_IV.getName(), ivStr);
            entry.setValues(keyAndIv);
            EventBus.getDefault().post(AppState.getConfig().createEvent("getPaymentRequestEncryptionKeys", null, entry));
        }

    }

    /**
     * Ignores every reply value and only posts the disableFinancialServicesSMS event with no
     * payload.
     */
    public class DisableServicesSmsCommand implements SmsServiceHandler {

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> values, Vector<String> extraValues, String timeStamp, boolean isVisibleForUser) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("disableFinancialServicesSMS", null, null));
        }

    }

    /**
     * Rebuilds an ActivationRequest from the activation reply and posts it as harimServicesSMS;
     * isReady returns false here, while the other handlers in this file return true.
     */
    public class HarimServicesSmsCommand implements SmsServiceHandler {

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void process(Vector<String> values, Vector<String> extraValues, String timeStamp, boolean isVisibleForUser) {
            ActivationRequest req = new ActivationRequest();
            // The user id and device serial come from the first two values, each passed through
            // encodeCharCodesWithPrefix; a reply with fewer than two values throws.
            String userId = StringHelper.encodeCharCodesWithPrefix(values.get(0));
            String deviceSerial = StringHelper.encodeCharCodesWithPrefix(values.get(1));
            // Only a 16-character user id that does not start with the bank code, with more than
            // two values, also reads a mobile number from the third value and a device name from
            // the fourth when present. Otherwise only the user id and the serial are set.
            if (userId.length() == 16 && !userId.startsWith(AppConfig.getBankCode()) && values.size() > 2) {
                String mobileNumber = StringHelper.encodeCharCodesWithPrefix(values.get(2));
                String deviceName = values.size() > 3 ? StringHelper.encodeCharCodesWithPrefix(values.get(3)) : null;
                req.setUserId(userId);
                // The serial goes into the token field, the mobile number into username and the
                // device name into email.
                req.setToken(deviceSerial);
                req.setUsername(mobileNumber);
                req.setEmail(deviceName);

            }
            else {
                req.setUserId(userId);
                req.setToken(deviceSerial);

            }
            // entries from the fifth value on have the form "name#value"
            ArrayList<ActivationMethods> activationMethods = new ArrayList<ActivationMethods>();
            // Indices below four are skipped. Each later value must contain '#', because otherwise
            // indexOf returns -1 and substring(0, -1) throws. For example, "card#6037" gives type
            // "card" and value "6037".
            for (int i = 0; i < values.size(); i++) {
                if (i >= 4) {
                    String accountString = values.get(i);
                    String name = accountString.substring(0, accountString.indexOf("#"));
                    String cardNumber = accountString.substring(accountString.indexOf("#") + 1);
                    ActivationMethods method = new ActivationMethods();
                    method.setType(name);
                    method.setValue(cardNumber);
                    activationMethods.add(method);
                }

            }
            req.setActivationMethods(activationMethods);

            EventBus.getDefault().post(AppState.getConfig().createEvent("harimServicesSMS", null, req));
        }

    }

    /**
     * Decodes a fixed-width record from the second value into an AccountDetail; the first value is
     * the currency code, upper-cased before lookup.
     */
    public class CurrencyRateSmsCommand implements SmsServiceHandler {

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> values, Vector<String> extraValues, String timeStamp, boolean isVisibleForUser) {
            String currencyCode = values.get(0);
            // The decoded string is cut into nine six-character fields, so it needs at least 54
            // characters or substring throws.
            String data = StringHelper.encodeCharCodes(values.get(1));
            // The fields at 0–6, 18–24 and 36–42 are parsed as long, which drops leading zeros and
            // throws NumberFormatException on non-digits. They are then regrouped with thousands
            // separators, so "001234" becomes 1234 and then its separated form. The other fields
            // stay raw text.
            String accountNo = StringHelper.addThousandsSeparators(String.valueOf(Long.parseLong(data.substring(0, 6))));
            String ownerName = data.substring(6, 12);
            String branchCode = data.substring(12, 18);
            String openDate = StringHelper.addThousandsSeparators(String.valueOf(Long.parseLong(data.substring(18, 24))));
            String closeDate = data.substring(24, 30);
            String balance = data.substring(30, 36);
            String blockedAmount = StringHelper.addThousandsSeparators(String.valueOf(Long.parseLong(data.substring(36, 42))));
            String availableAmount = data.substring(42, 48);
            String statusText = data.substring(48, 54);
            AccountDetail accountDetail = new AccountDetail();
            accountDetail.setOpenDate(openDate);
            accountDetail.setCloseDate(closeDate);
            accountDetail.setBalance(balance);
            accountDetail.setCurrency(Currency.getCurrencyByCodeName(currencyCode.toUpperCase()));
            accountDetail.setAccountNo(accountNo);
            accountDetail.setOwnerName(ownerName);
            accountDetail.setBranchCode(branchCode);
            accountDetail.setBlockedAmount(blockedAmount);
            accountDetail.setAvailableAmount(availableAmount);
            accountDetail.setStatusText(statusText);

            EventBus.getDefault().post(AppState.getConfig().createEvent("getCurrencyRateSMS", null, accountDetail));
        }

    }

    /**
     * Builds one AccountTransferLimit from fifteen positional values and posts it in a
     * single-element list; a reply with fewer than fifteen values throws.
     */
    public class TransferLimitSmsCommand implements SmsServiceHandler {

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> values, Vector<String> extraValues, String timeStamp, boolean isVisibleForUser) {
            ArrayList<AccountTransferLimit> atl = new ArrayList<AccountTransferLimit>();

            AccountTransferLimit accountTransferLimit = new AccountTransferLimit();
            accountTransferLimit.setAccount(new Account(StringHelper.encodeCharCodesWithPrefix(values.get(0))));
            // A value equal to "-1" is kept as is, and any other value goes through
            // encodeCharCodesWithPrefix; the same rule repeats for each limit and count below.
            accountTransferLimit.setDailyLimit(values.get(1).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(1)));
            accountTransferLimit.setMonthlyLimit(values.get(2).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(2)));
            accountTransferLimit.setSingleLimit(values.get(3).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(3)));
            accountTransferLimit.setDailyCount(values.get(4).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(4)));
            accountTransferLimit.setMonthlyCount(values.get(5).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(5)));
            accountTransferLimit.setWeeklyLimit(values.get(6).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(6)));
            accountTransferLimit.setDailyCashLimit(values.get(7).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(7)));
            accountTransferLimit.setMonthlyCashLimit(values.get(8).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(8)));
            accountTransferLimit.setCashLimit(values.get(9).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(9)));
            accountTransferLimit.setDailyTransferCount(values.get(10).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(10)));
            accountTransferLimit.setMaxAmount(values.get(11).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(11)));
            accountTransferLimit.setMinAmount(values.get(12).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(12)));
            accountTransferLimit.setMaxCount(values.get(13).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(13)));
            accountTransferLimit.setFeeLimit(values.get(14).equalsIgnoreCase("-1") ? "-1" :StringHelper.encodeCharCodesWithPrefix(values.get(14)));
            atl.add(accountTransferLimit);

            EventBus.getDefault().post(AppState.getConfig().createEvent("accountTransferLimitSMS", null, atl));
        }

    }

}
