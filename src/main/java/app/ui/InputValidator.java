/*
 * Checks form input for the banking app before requests are built. Most methods take raw strings
 * or a model object and either return normally or throw ResourceMessageException carrying a string
 * resource id for the first rule that fails. Many model objects carry form values in reused
 * fields, so several methods read a field whose name differs from its content. Composite checks
 * call shared rules such as validateCardNumberFormat, validateAccountNumberFormat, validateAmount,
 * validateCardPin2 and validatePassword, so the order of calls decides which message the user
 * sees. Some limits are read at call time from Android integer resources through AppState's
 * context, from AppConfig flags or from AppState thresholds.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;

import app.model.Address;
import app.model.VirtualCardInquiryParams;
import app.model.CydaNexReportParams;
import app.model.AtmWithdrawalInfo;
import app.model.Beneficiary;
import app.model.PaymentRecord;
import app.model.ChargePurchaseData;
import app.model.QuavodexRequestDetails;
import app.model.QuavodexSignerRequest;
import app.model.ChequebookRequest;
import app.model.CustomerProfile;
import app.model.AccountInfo;
import app.model.ExtendedValue;
import app.model.GiftCardRequest;
import app.model.KeyLabelPair;
import app.model.TransactionSummary;
import app.model.UserProfile;
import app.model.PaymentInfo;
import app.model.LoginCredentials2;
import app.model.SearchCriteria;
import model.LinkAccountRequest;
import app.model.SpecialBillPaymentParams;
import app.model.TreeNode;

import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookRequest;
import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.mobilebank.rest.model.requests.UserFTMaxAmountParam;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.mobilebank.ui.widget.Switch;
import com.valvirix.tosenew.R;

import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.messages.StringHelper;
import app.persiancalendar.PersianDate;
import de.greenrobot.event.EventBus;
import app.events.EventMessage;
import app.config.AppConfig;
import app.errors.InvalidCharacterException;
import app.transfer.ResourceMessageException;
import app.standingorder.StandingOrderData;

import lombok.SneakyThrows;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * All members are static. The bankCardPrefixes list comes from Arrays.asList, so it is fixed-size:
 * entries can be replaced with set, but adding or removing throws UnsupportedOperationException.
 * validateCardNumberFormat matches a card's first six characters exactly against its entries.
 */
public class InputValidator {

    // Card number prefixes accepted as valid
    public static List<String> bankCardPrefixes = Arrays.asList(
            "603769", "603770", "603799", "621986", "622106", "627353", "585983", "627412", "502910",
            "627648", "627961", "636214", "186214", "639346", "639347", "639607", "507677", "589210",
            "606373", "585947", "502229", "502806", "502908", "502938", "504172", "504706", "505416",
            "505785", "505801", "505809", "505947", "585983", "599210", "589463", "604932", "606256",
            "506373", "610433", "627381", "627488", "627760", "628023", "628157", "636795", "636949",
            "639217", "639370", "639599"
    );


    /**
     * Checks a PIN change held in a Beneficiary: the old PIN is read from branch and the new PIN
     * from status. Each must be non-empty and at least four characters long, with no upper bound
     * here. The old PIN is checked first, so an empty old PIN is reported even when the new one is
     * also wrong.
     */
    public static void validateOldPin(Beneficiary b) throws ResourceMessageException {
        if (TextUtils.isEmpty(b.getBranch())) {
            throw new ResourceMessageException(R.string.empty_account_old_pin_error_message);
        } else if (b.getBranch().length() < 4) {
            throw new ResourceMessageException(R.string.account_pin_old_pin_length_error_message);
        }
        validateNewPin(b.getStatus());
    }

    /**
     * Rejects a null or empty id with its own message before validateBelnotixId16 runs. That
     * method calls length() directly, so it needs non-null input.
     */
    public static void validateBelnotixId(String belnotixId) throws ResourceMessageException {
        if (TextUtils.isEmpty(belnotixId)) {
            throw new ResourceMessageException(R.string.empty_belnotix_id_error_message);
        } else {
            validateBelnotixId16(belnotixId);
        }
    }

    /**
     * Runs the checks in this order: top-up rules, mobile number, operator, amount, then the
     * optional card data. validateCardInfo is a Boolean that is unboxed in its if, so passing null
     * throws NullPointerException.
     */
    public static void validateChargePurchase(ChargePurchaseData chargePurchaseData, Boolean validateCardInfo)
            throws ResourceMessageException {

        // A top-up is refused when it is paid from an account or when no card number is given. The
        // equals call needs getPaymentType to be non-null for top-ups.
        if (chargePurchaseData.isTopUp() && (chargePurchaseData.getPaymentType().equals(PaymentType.ACCOUNT)
                || TextUtils.isEmpty(chargePurchaseData.getCardNo()))) {
            throw new ResourceMessageException(R.string.charge_purchase_empty_card_for_top_up_error_message);
        }
        if(chargePurchaseData.isTopUp()) {
            // The mobile number is checked only for top-ups. Passing true makes an empty number an
            // error instead of a silent pass.
            validateMobileNumber(chargePurchaseData.getMobileNo(), true);
        }
        if (chargePurchaseData.getOperatorType() == null) {
            throw new ResourceMessageException(R.string.charge_purchase_empty_operator_name_error_message);
        }
        // The amount must parse as a long between 10000 and 1000000 inclusive, so 9999 and 1000001
        // fail while both bounds pass. Text with non-digit characters makes Long.parseLong throw
        // NumberFormatException rather than a ResourceMessageException.
        if (TextUtils.isEmpty(chargePurchaseData.getAmount())) {
            throw new ResourceMessageException(R.string.charge_purchase_empty_amount_error_message);
        } else if (Long.parseLong(chargePurchaseData.getAmount()) < 10000L ||
                Long.parseLong(chargePurchaseData.getAmount()) > 1000000L) {
            throw new ResourceMessageException(R.string.charge_purchase_amount_range_error_message);
        }
        // CVV2 is checked before the expiry date, so when both are missing the CVV2 message is
        // shown.
        if(validateCardInfo) {
            validateCardCvv2(chargePurchaseData.getCvv2());
            validateCardExpiryDate(chargePurchaseData.getExpDate());
        }
    }

    /**
     * Requires exactly six characters: "" gets the empty message and "12345" gets the length
     * message. length() is called directly, so the caller must pass a non-null string.
     */
    public static void validateSmsCode(String smsCode) throws ResourceMessageException {
        if (smsCode.length() == 0) {
            throw new ResourceMessageException(R.string.empty_sms_code_error_message);
        } else if (smsCode.length() != 6) {
            throw new ResourceMessageException(R.string.sms_code_length_error_message);
        }
    }


    /**
     * The source card comes from cardNo and gets source messages. The organization comes from code
     * and is validated as a destination card number. The amount is required.
     */
    public static void validateCharityPayment(TreeNode treeNode) throws ResourceMessageException {
        validateCardNumberFormat(treeNode.getCardNo(), false, true);
        // The empty check runs first, so an unselected organization gets the selection prompt
        // instead of the card length message from validateCardNumberFormat.
        if (TextUtils.isEmpty(treeNode.getCode()))
            throw new ResourceMessageException(R.string.select_destination_charity_organization);
        validateCardNumberFormat(treeNode.getCode(), true, false);
        validateAmount(treeNode.getAmount(), true);
    }

    /**
     * Bill ids here must be 9 to 18 characters inclusive. Only the length is checked, not whether
     * the characters are digits.
     */
    private static void validateSpecialBillId(String billId) throws ResourceMessageException {
        if (TextUtils.isEmpty(billId)) {
            throw new ResourceMessageException(R.string.empty_special_bill_id_error_message);
        } else if (billId.length() < 9 || billId.length() > 18) {
            throw new ResourceMessageException(R.string.special_bill_id_length_error_message);
        }
    }


    /**
     * Only emptiness and a leading "0" are checked, so "0" and "0500" fail while "500" passes.
     * Length limits are applied by callers, such as the 16-character limit in validateNorviRa.
     */
    public static void validateChequeAmount(String amount) throws ResourceMessageException {
        if (TextUtils.isEmpty(amount)) {
            throw new ResourceMessageException(R.string.empty_cheque_amount_error_message);
        } else if (amount.startsWith("0")) {
            throw new ResourceMessageException(R.string.amount_value_error_message);
        }
    }


    /**
     * Checks the bill id first, then the payment id under the same 9 to 18 character rule with its
     * own messages.
     */
    public static void validateSpecialBillPayment(SpecialBillPaymentParams params) throws ResourceMessageException {
        validateSpecialBillId(params.getBillId());

        if (TextUtils.isEmpty(params.getPaymentId())) {
            throw new ResourceMessageException(R.string.special_bill_payment_empty_payment_id_error_message);
        } else if (params.getPaymentId().length() < 9 || params.getPaymentId().length() > 18) {
            throw new ResourceMessageException(R.string.special_bill_payment_id_length_error_message);
        }
    }

    /**
     * Only checks that the number is present; validateAccountNumberFormat is the method that
     * checks length and checksum.
     */
    public static void validateAccountNumber(String accountNumber) throws ResourceMessageException {
        if (TextUtils.isEmpty(accountNumber)) {
            throw new ResourceMessageException(R.string.empty_account_number_error_message);
        }
    }

    public static void acceptSpecialBillPayment(SpecialBillPaymentParams params) {
    }

    public static void validateChequeDescription(String chequeDescription) throws ResourceMessageException {
        if (TextUtils.isEmpty(chequeDescription)) {
            throw new ResourceMessageException(R.string.please_enter_cheque_issue_description);
        }
    }

    /**
     * Picks the rule by comparing the order's auth type, ignoring case, with the TokenType codes.
     * A PIN code gets the 4-character account PIN rule, an SMS code gets the 6-character SMS rule,
     * and any other or null type falls through to the 6-character token rule. Each branch reads
     * the value from srcAccountPin.
     */
    public static void validateStandingOrderPassword(StandingOrder standingOrder) throws ResourceMessageException {
        if (standingOrder != null && standingOrder.getAouthType() != null && standingOrder.getAouthType().equalsIgnoreCase(TokenType.PIN.getCode())) {
            validateAccountPin(standingOrder.getSrcAccountPin());
        } else if (standingOrder != null && standingOrder.getAouthType() != null && standingOrder.getAouthType().equalsIgnoreCase(TokenType.SMS.getCode())) {
            validateSmsCode(standingOrder.getSrcAccountPin());
        } else {
            validateTokenPin(standingOrder.getSrcAccountPin());
        }
    }


    /**
     * The ID type decides the rule. 0 means no type was chosen. 1 needs a national code of exactly
     * ten digits that passes the check digit. 2 needs eleven characters, and anything above 2
     * needs twelve. Types below 0 pass with no check. For type 1 the digit test comes before the
     * length test, so "12345abcde" gets the format message rather than the length message.
     */
    public static void validateSignerNationalId(QuavodexOwnerReceiverSigner signer) throws ResourceMessageException {
        if (signer.getIdType() == 0) {
            throw new ResourceMessageException(R.string.empty_cheque_receiver_id_type_message);
        } else if(signer.getIdType() == 1){
            if (TextUtils.isEmpty(signer.getIdCode())) {
                throw new ResourceMessageException(R.string.empty_national_code_error_message);
            } else if (!signer.getIdCode().matches("[0-9]+")) {
                throw new ResourceMessageException(R.string.national_code_format_error_message);
            } else if (signer.getIdCode().length() != 10 ) {
                throw new ResourceMessageException(R.string.national_code_length_error_message);
            } else if (!isValidNationalCode(signer.getIdCode())) {
                throw new ResourceMessageException(R.string.national_code_format_error_message);
            }
        }else if(signer.getIdType() == 2){
            if (TextUtils.isEmpty(signer.getIdCode())) {
                throw new ResourceMessageException(R.string.empty_impersonal_national_code_error_message);
            } else if (signer.getIdCode().length() != 11 ) {
                throw new ResourceMessageException(R.string.impersonal_national_code_length_error_message);
            }
        }else if(signer.getIdType() > 2) {
            if (TextUtils.isEmpty(signer.getIdCode())) {
                throw new ResourceMessageException(R.string.empty_foreign_national_code_error_message);
            } else if (signer.getIdCode().length() != 12) {
                throw new ResourceMessageException(R.string.foreign_national_code_length_error_message);
            }
        }
    }



    /**
     * Public entry point to the 4-character account PIN rule; it gives the same result as
     * validateAccountPin.
     */
    public static void validateAccountPinOnly(String accountPin ) throws ResourceMessageException {
        validateAccountPin(accountPin);
    }

    public static void validateReceiversInquired(boolean allReceiversInquired) throws ResourceMessageException {
        if (allReceiversInquired) {
            throw new ResourceMessageException(R.string.empty_inquired_receivers_error_message);
        }
    }

    /**
     * Checks the destination account, the amount and the title, in that order. getDestAccountNo
     * must be non-null because length() is called on it directly. A non-empty number then gets the
     * destination messages for length and checksum.
     */
    public static void validateStandingOrderDestination(StandingOrder standingOrder) throws ResourceMessageException {
        if (standingOrder.getDestAccountNo().length() == 0) {
            throw new ResourceMessageException(R.string.empty_dest_account_error_message);
        }
        validateAccountNumberFormat(standingOrder.getDestAccountNo(), true, false);
        validateAmount(standingOrder.getAmount(), true);
        if (TextUtils.isEmpty(standingOrder.getTitle())) {
            throw new ResourceMessageException(R.string.empty_payment_title_message);
        }

    }

    /**
     * The search fields are reused here: keyword must be non-empty, and offset and pageSize must
     * be non-zero. Checking stops at the first failure, and negative numbers pass.
     */
    public static void validateChequebookRequest(SearchCriteria chequebook) throws ResourceMessageException {
        if (TextUtils.isEmpty(chequebook.getKeyword())) {
            throw new ResourceMessageException(R.string.empty_account_number_error_message);
        } else if (chequebook.getOffset() == 0) {
            throw new ResourceMessageException(R.string.empty_zenneNo_number_error_message);
        } else if (chequebook.getPageSize() == 0) {
            throw new ResourceMessageException(R.string.empty_chequebook_number_error_message);
        }
    }

    /**
     * Checks the repeat interval, then the start date, then either an end date or a repeat count.
     */
    public static void validateStandingOrderSchedule(StandingOrder standingOrder) throws ResourceMessageException {
        // Zero gets the empty-interval message first. The range test then catches negatives and
        // values above 999, so 999 passes and 1000 fails.
        if (standingOrder.getInterval() == 0) {
            throw new ResourceMessageException(R.string.empty_std_interval_error_message);
        } else if (standingOrder.getInterval() < 1 || standingOrder.getInterval() > 999) {
            throw new ResourceMessageException(R.string.std_interval_length_error_message);
        }

        // Today's date is formatted and its slashes are removed, so it can be compared as a
        // yyyymmdd integer. Such numbers fit in an int and sort in the same order as the dates.
        String todayDate = new PersianDate().formatDate().replace("/", "").trim();
        // The start must be strictly after today; a start equal to today fails.
        if (Integer.parseInt(standingOrder.getFromDate()) <=
                Integer.parseInt(todayDate)) {
            throw new ResourceMessageException(R.string.std_beginning_date_error_message);
        }
        // With no end date the order runs by count, which must be non-zero. With an end date the
        // start must be strictly before it, so equal dates fail. getToDate must be non-null.
        if (standingOrder.getToDate().length() == 0) {
            if (standingOrder.getCount() == 0) {
                throw new ResourceMessageException(R.string.empty_std_count_error_message);
            }
        } else if (Integer.parseInt(standingOrder.getFromDate()) >=
                Integer.parseInt(standingOrder.getToDate())) {
            throw new ResourceMessageException(R.string.std_date_duration_error_message);

        }
    }

    /**
     * The account is checked first, then a trace number of exactly 20 characters; 19 or 21
     * characters get the length message.
     */
    public static void validateTraceNumber(ChequebookRequest chequebook) throws ResourceMessageException {
        if (TextUtils.isEmpty(chequebook.getAccountNo())) {
            throw new ResourceMessageException(R.string.empty_account_number_error_message);
        } else if (TextUtils.isEmpty(chequebook.getChequebookRequestTraceNo())) {
            throw new ResourceMessageException(R.string.empty_traceNo_error_message);
        } else if (chequebook.getChequebookRequestTraceNo().length() != 20) {
            throw new ResourceMessageException(R.string.chequebook_traceNo_length_error_message);
        }
    }

    /**
     * The token PIN must be non-empty and exactly six characters. validateStandingOrderPassword
     * uses this rule when the auth type is neither PIN nor SMS.
     */
    private static void validateTokenPin(String tokenPin) throws ResourceMessageException {
        if (TextUtils.isEmpty(tokenPin)) {
            throw new ResourceMessageException(R.string.empty_token_pin_error_message);
        } else if (tokenPin.length() != 6) {
            throw new ResourceMessageException(R.string.account_token_length_error_message);
        }
    }

    /**
     * Same six-character rule as validateSmsCode, with its own messages;
     * buildConfirmedRegistration and validateLoanStandingOrder call it. length() is called
     * directly, so the input must be non-null.
     */
    public static void validateConfirmCode(String confirmCode) throws ResourceMessageException {
        if (confirmCode.length() == 0) {
            throw new ResourceMessageException(R.string.empty_confirm_code_error_message);
        } else if (confirmCode.length() != 6) {
            throw new ResourceMessageException(R.string.confirm_code_length_error_message);
        }
    }

    /**
     * A type must be chosen, both amounts must pass validateAmount, and the per-transaction amount
     * may not exceed the daily amount. Equal amounts pass. For example, 5000000 per transaction
     * with 2000000 daily fails.
     */
    public static void validateUserFtMaxAmount(UserFTMaxAmountParam userFTMaxAmountParam) throws ResourceMessageException {
        if(TextUtils.isEmpty(userFTMaxAmountParam.getFtType())) {
            throw new ResourceMessageException(R.string.please_select_transaction_type);
        }
        validateAmount(userFTMaxAmountParam.getPerTransactionMaxAmount(), true);
        validateAmount(userFTMaxAmountParam.getDailyMaxAmount(), true);
        // validateAmount caps length at 15 characters, so any value fits in a long. It does not
        // check for digits, so text like "12a" reaches parseLong and throws NumberFormatException.
        if(Long.parseLong(userFTMaxAmountParam.getPerTransactionMaxAmount()) > Long.parseLong(userFTMaxAmountParam.getDailyMaxAmount())){
            throw new ResourceMessageException(R.string.user_defined_ft_amount_error_message);
        }
    }


    /**
     * Rejects a due date earlier than today. Today itself passes because the comparison is
     * strictly less-than. dueDate must be a yyyymmdd digit string, or parseInt throws
     * NumberFormatException.
     */
    public static void validateDueDate(String dueDate) throws ResourceMessageException {
        // The first ten characters of the date-time text hold the date. Removing the slashes
        // leaves the year, month and day digits.
        String todayDate = new PersianDate().formatDateTime().substring(0, 10).replace("/", "");

        // A single-digit month leaves a space in the date; pad it with a zero
        if (todayDate.contains(" ")) {
            // Worked example: stripped text such as "yyyy mdd" (a year, a space, a one-digit
            // month, a two-digit day) becomes "yyyy" + "0" + "mdd", giving eight digits that parse
            // as a comparable integer.
            String date = todayDate.substring(0, 4)
                    .concat("0")
                    .concat(todayDate.substring(4).trim());
            todayDate = date;
        }
        if (Integer.parseInt(dueDate) < Integer.parseInt(todayDate))
            throw new ResourceMessageException(R.string.due_date_error_message);
    }

    /**
     * Format-checks only the first argument, then refuses it when it equals newEmail ignoring
     * case. newEmail itself is not format-checked here.
     */
    public static void validateEmailChange(String email, String newEmail) throws ResourceMessageException {
        if (TextUtils.isEmpty(email)) {
            throw new ResourceMessageException(R.string.empty_email_error_message);
        } else if (!StringHelper.isValidEmail(email)) {
            throw new ResourceMessageException(R.string.email_format_error_message);
        } else if (email.equalsIgnoreCase(newEmail)) {
            throw new ResourceMessageException(R.string.setting_new_email_same_as_current_email_error_message);
        }
    }


    /**
     * Both dates are yyyymmdd strings parsed as ints. Equal dates pass; only a start date after
     * the end date fails.
     */
    public static void validateDateRange(String fromDate, String toDate) throws ResourceMessageException {
        if (Integer.parseInt(fromDate) > Integer.parseInt(toDate)) {
            throw new ResourceMessageException(R.string.start_end_date_error_message);
        }
    }

    /**
     * Names shorter than 10 characters get the length message before StringHelper's format rule is
     * tried. No maximum is enforced here; validateLoginName adds a 20-character cap.
     */
    private static void validateUsername(String username) throws ResourceMessageException {
        if (username.length() < 10) {
            throw new ResourceMessageException(R.string.username_length_error_message);
        } else if (StringHelper.isInvalidUsername(username)) {
            throw new ResourceMessageException(R.string.username_format_error_message);
        }
    }

    /**
     * Needs a mobile number or a user name, plus a captcha. When both are filled, only the mobile
     * number is validated, because the else-if chain stops at the first non-empty field.
     */
    public static void validateForgetPasswordRequest(CustomerProfile customerProfile) throws ResourceMessageException {
        // The recovery steps fill the slots: mobile number in referenceNo, user name in branchCode,
        // captcha in accountNo, account number in cardNo, PIN2 in customerNo and password in mobile.
        if (TextUtils.isEmpty(customerProfile.getReferenceNo()) &&
                TextUtils.isEmpty(customerProfile.getBranchCode())) {
            throw new ResourceMessageException(R.string.forget_user_pass_empty_mobile_no_or_user_name_error_message);
        } else if (!TextUtils.isEmpty(customerProfile.getReferenceNo())) {
            validateMobileNumber(customerProfile.getReferenceNo(), false);
        } else if (!TextUtils.isEmpty(customerProfile.getBranchCode())) {
            validateUsername(customerProfile.getBranchCode());
        }

        // The captcha is checked after the identity, so a missing identity is reported even when
        // the captcha is also empty.
        if (TextUtils.isEmpty(customerProfile.getAccountNo())) {
            throw new ResourceMessageException(R.string.empty_captcha_error_message);
        }
    }

    public static void validateAccountRequest(VirtualCardInquiryParams accountRequest) {
        validateAccountNumberFormat(accountRequest.getAccountNumber(), false, false);
    }

    /**
     * Checks the account number from cardNo and the PIN2 from customerNo. Unless AppConfig says no
     * password is required, it also checks the new password from mobile. The user name from
     * branchCode is passed with isLogin false, so validatePassword refuses a password that
     * contains it.
     */
    public static void validateForgetPasswordCredentials(CustomerProfile customerProfile) throws ResourceMessageException {
        validateAccountNumberFormat(customerProfile.getCardNo(), false, false);
        validateCardPin2(customerProfile.getCustomerNo());
        if (!AppConfig.isPasswordNotRequired()) {
            validatePassword(customerProfile.getMobile(), customerProfile.getBranchCode(), false);
        }
    }

    /**
     * Checks a new frequently used entry in order: the name is present and at most 100 characters,
     * the number is present, the type is chosen, the number has the right format for that type,
     * and the number is not already stored. The name is held in holder, the number in branchName
     * and the type in accountTypeCode.
     */
    public static void validateFrequentlyUsedItem(AccountInfo item) throws ResourceMessageException {
        if (TextUtils.isEmpty(item.getHolder())) {
            throw new ResourceMessageException(R.string.empty_name_error_message);
        }
        // 100 characters pass and 101 fail.
        if (item.getHolder().length() > 100) {
            throw new ResourceMessageException(R.string.invalid_frequent_length);
        }
        if (TextUtils.isEmpty(item.getBranchName())) {
            throw new ResourceMessageException(R.string.empty_number_error_message);
        }
        if (item.getAccountTypeCode() == null) {
            throw new ResourceMessageException(R.string.frequently_used_empty_type_error_message);
        }
        validateFrequentlyUsedNumberFormat(item);
        validateFrequentlyUsedNumberUnique(item);
    }

    /**
     * An edit may change only the name or only the number, so either one may be empty but not
     * both. The format and uniqueness checks run only when a number is present.
     */
    public static void validateFrequentlyUsedUpdate(AccountInfo item) throws ResourceMessageException {
        if (TextUtils.isEmpty(item.getHolder()) && TextUtils.isEmpty(item.getBranchName())) {
            throw new ResourceMessageException(R.string.frequently_used_empty_name_and_number_error_message);
        }
        if (item.getHolder().length() > 100) {
            throw new ResourceMessageException(R.string.invalid_frequent_length);
        }
        if (!TextUtils.isEmpty(item.getBranchName())) {
            validateFrequentlyUsedNumberFormat(item);
            validateFrequentlyUsedNumberUnique(item);
        }
    }

    // The same number may not be stored under another entry
    private static void validateFrequentlyUsedNumberUnique(AccountInfo item) throws ResourceMessageException {
        // Entries are matched by number, ignoring case. A stored entry whose accountNo equals the
        // item's is skipped, so an update may keep its own number, while a different entry with
        // that number raises the error. Stored entries need non-null branchName and accountNo.
        for (AccountInfo storedItem : AppState.getRepository().getFavorites()) {
            if (storedItem.getBranchName().equalsIgnoreCase(item.getBranchName()) && !storedItem.getAccountNo().equalsIgnoreCase(item.getAccountNo())) {
                throw new ResourceMessageException(R.string.frequently_used_number_uniqueness_error_message);
            }
        }
    }

    /**
     * Picks the number check by entry type. A type outside these six passes with no format check.
     * Card and account numbers get the neutral messages because both flags are false.
     */
    private static void validateFrequentlyUsedNumberFormat(AccountInfo item) throws ResourceMessageException {
        if (item.getAccountTypeCode().equals(FrequentlyUsedType.BILL)) {
            validateBillId(item.getBranchName());
        } else if (item.getAccountTypeCode().equals(FrequentlyUsedType.LOAN)) {
            validateLoanNumber(item.getBranchName());
        } else if (item.getAccountTypeCode().equals(FrequentlyUsedType.IBAN)) {
            validateAccountIban(item.getBranchName());
        } else if (item.getAccountTypeCode().equals(FrequentlyUsedType.LOAN_IBAN)) {
            validateLoanIban(item.getBranchName());
        } else if (item.getAccountTypeCode().equals(FrequentlyUsedType.CARD)) {
            validateCardNumberFormat(item.getBranchName(), false, false);
        } else if (item.getAccountTypeCode().equals(FrequentlyUsedType.ACCOUNT)) {
            validateAccountNumberFormat(item.getBranchName(), false, false);
        }
    }

    /**
     * The card number is read from customerId and PIN2 from cardId. An empty card gets its own
     * message before the length and prefix checks.
     */
    public static void validateCardAndPin2(Beneficiary b) throws ResourceMessageException {
        if (TextUtils.isEmpty(b.getCustomerId())) {
            throw new ResourceMessageException(R.string.empty_card_no_error_message);
        }
        validateCardNumberFormat(b.getCustomerId(), false, false);
        validateCardPin2(b.getCardId());
    }

    /**
     * Reads the gift card number from cardNumber and its PIN2 from value.
     */
    public static void validateGiftCardRequest(ExtendedValue giftCardRequest) throws ResourceMessageException {
        validateGiftCardNumber(giftCardRequest.getCardNumber());
        validateCardPin2(giftCardRequest.getValue());
    }

    /**
     * An inquiry needs only a valid card number, with no PIN2.
     */
    public static void validateGiftCardInquiry(GiftCardRequest giftCardInquiryRequest) throws ResourceMessageException {
        validateGiftCardNumber(giftCardInquiryRequest.getCardNumber());
    }

    /** The gift card balance: the card number in key, its second PIN in label. */
    public static void validateCardWithPin(KeyLabelPair cardRequest) throws ResourceMessageException {
        validateGiftCardNumber(cardRequest.getKey());
        validateCardPin2(cardRequest.getLabel());
    }

    /**
     * Unlike validateCardNumberFormat, the prefix test goes through AppConfig.startsWithBankPrefix
     * instead of the bankCardPrefixes list, and a failure gets the gift-card format message.
     */
    private static void validateGiftCardNumber(String cardNumber) throws ResourceMessageException {
        if (TextUtils.isEmpty(cardNumber)) {
            throw new ResourceMessageException(R.string.empty_card_no_error_message);
        }
        if (cardNumber.length() != 16) {
            throw new ResourceMessageException(R.string.card_length_error_message);
        }
        if (!AppConfig.startsWithBankPrefix(cardNumber)) {
            throw new ResourceMessageException(R.string.gift_card_no_format_error_message);
        }
    }

    /**
     * Checks the source and destination cards, each with its own flavour of message, then a
     * required amount, then a payment id of exactly 30 characters.
     */
    public static void validateEvraTro(TransactionSummary payment) throws ResourceMessageException {
        // EvraTroFragment fills the slots: source card in code, destination card in name, amount in
        // type and payment id in status.
        validateCardNumberFormat(payment.getCode(), false, true);
        validateCardNumberFormat(payment.getName(), true, false);
        validateAmount(payment.getType(), true);
        // An empty id gets the payment id message first; 29 or 31 characters then get the length
        // message.
        if (TextUtils.isEmpty(payment.getStatus())) {
            throw new ResourceMessageException(R.string.special_bill_payment_empty_payment_id_error_message);
        }
        if (payment.getStatus().length() != 30) {
            throw new ResourceMessageException(R.string.government_payment_id_length_error_message);
        }
    }

    /**
     * Card data for the same payment sits in other slots: PIN2 in currency, CVV2 in amount and
     * expiry in reference. They are checked in that order.
     */
    public static void validateEvraTroCardInfo(TransactionSummary payment) throws ResourceMessageException {
        validateCardPin2(payment.getCurrency());
        validateCardCvv2(payment.getAmount());
        validateCardExpiryDate(payment.getReference());
    }

    @SneakyThrows
    public static void validateIbanFormat(String iban, boolean isDestination) {
        // Example: "IR" followed by 24 digits leaves 24 characters and passes this length check,
        // and so do 24 digits with no prefix.
        String ibanDigits = iban.replaceAll("IR", "").replaceAll("ir", "");
        if (ibanDigits.length() != 24) {
            if (isDestination) {
                throw new ResourceMessageException(R.string.dest_iban_length_error_message);
            }
            throw new ResourceMessageException(R.string.iban_length_error_message);
        }
        if (!BankAccountUtils.isValidIban(ibanDigits)) {
            if (isDestination) {
                throw new ResourceMessageException(R.string.dest_iban_format_error_message);
            }
            throw new ResourceMessageException(R.string.iban_format_error_message);
        }
    }

    /**
     * Checks the card format with neutral messages first, then calls
     * BankAccountUtils.isOwnBankCard. A well-formed card from the prefix list can still fail this
     * second test.
     */
    public static void validateBankCard(String cardNumber) throws ResourceMessageException {
        validateCardNumberFormat(cardNumber, false, false);
        if (!BankAccountUtils.isOwnBankCard(cardNumber)) {
            throw new ResourceMessageException(R.string.card_isnot_for_this_bank_error_message);
        }
    }

    /**
     * Up to 8 characters are allowed and 9 fail; the characters are not checked for digits.
     */
    public static void validateInquiryNumber(String inquiryNumber) throws ResourceMessageException {
        if (TextUtils.isEmpty(inquiryNumber)) {
            throw new ResourceMessageException(R.string.inquiry_money_transfer_empty_inquiry_number_error_message);
        }
        if (inquiryNumber.length() > 8) {
            throw new ResourceMessageException(R.string.inquiry_no_length_error_message);
        }
    }

    /**
     * Returns false at once when AppConfig has the check turned off. Otherwise it collects the
     * names of network interfaces that are up and returns true only if one of them is named
     * "tun0".
     */
    public static boolean isVpnActive() {
        if (!AppConfig.isVpnCheckEnabled()) {
            return false;
        }
        List<String> interfaceNames = new ArrayList<>();
        // If isUp throws partway through the loop, the names gathered before the failure are still
        // checked.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp()) {
                    interfaceNames.add(networkInterface.getName());
                }
            }
        } catch (Exception e) {
            // Interfaces that cannot be listed are treated as no VPN
        }
        return interfaceNames.contains("tun0");
    }

    /**
     * Accepts only ASCII letters and digits, and at least one of them, so an empty string fails. A
     * failure throws InvalidCharacterException rather than a message resource. value must be
     * non-null.
     */
    public static void validateAlphanumeric(String value) throws InvalidCharacterException {
        if (!value.matches("[a-zA-Z0-9]+")) {
            throw new InvalidCharacterException();
        }
    }

    /**
     * Posts a "disable_vpn" EventMessage on the default EventBus, but only when the check is on.
     * Subscribers to that event decide what happens next.
     */
    public static void requestVpnDisable() {
        if (AppConfig.isVpnCheckEnabled()) {
            EventBus.getDefault().post(new EventMessage("disable_vpn"));
        }
    }

    /**
     * The account and card must be present. The verification code must be non-empty and six
     * characters after trim, so " 123456 " passes, while "12 3456" keeps seven characters and
     * fails.
     */
    public static void validateSmsActivation(LinkAccountRequest request) throws ResourceMessageException {
        validateAccountAndCard(request.getAccountNumber(), request.getCardNumber());
        if (TextUtils.isEmpty(request.getVerificationCode())) {
            throw new ResourceMessageException(R.string.empty_sms_pin_error_message);
        }
        if (request.getVerificationCode().trim().length() != 6) {
            throw new ResourceMessageException(R.string.invalid_sms_pin_error_message);
        }
    }

    /**
     * Builds a new LoginCredentials2 that carries the OTP code plus the pin and password from
     * info. Other fields keep the defaults of the new object.
     */
    private static LoginCredentials2 copyWithCredentials(LoginCredentials2 info, String confirmCode) {
        LoginCredentials2 result = new LoginCredentials2();
        result.setOtpCode(confirmCode);
        result.setPin(info.getPin());
        result.setPassword(info.getPassword());
        return result;
    }

    /**
     * Runs the general IBAN rule with the non-destination messages, then a second isValidIban test
     * that reports the loan-specific message.
     */
    public static void validateLoanIban(String iban) throws ResourceMessageException {
        validateIbanFormat(iban, false);
        // BankAccountUtils checks the IBAN's digits, so an upper-case "IR" prefix is dropped first.
        if (!BankAccountUtils.isValidIban(iban.startsWith("IR") ? iban.substring(2) : iban)) {
            throw new ResourceMessageException(R.string.loan_iban_format_error_message);
        }
    }

    /**
     * Counterpart of copyWithCredentials for the mobile path: it copies the user name and branch
     * code with the OTP code instead of the pin and password.
     */
    private static LoginCredentials2 copyWithMobile(LoginCredentials2 info, String confirmCode) {
        LoginCredentials2 result = new LoginCredentials2();
        result.setUserName(info.getUserName());
        result.setOtpCode(confirmCode);
        result.setBranchCode(info.getBranchCode());
        return result;
    }

    /**
     * The minimum length comes from the loan_length integer resource, read through AppState's
     * context at call time; longer values pass. The number must then start with "6" and pass
     * isValidAccountChecksum with its flag false, whereas account numbers use true. loanNumber
     * must be non-null.
     */
    private static void validateLoanNumber(String loanNumber) throws ResourceMessageException {
        if (loanNumber.length() < AppState.getContext().getResources().getInteger(R.integer.loan_length)) {
            throw new ResourceMessageException(R.string.loan_number_length_error_message);
        }
        if (!loanNumber.startsWith("6") || !BankAccountUtils.isValidAccountChecksum(loanNumber, false)) {
            throw new ResourceMessageException(R.string.loan_number_format_error_message);
        }
    }

    /**
     * Checks presence only, account first; neither format is checked.
     */
    public static void validateAccountAndCard(String accountNumber, String cardNumber) throws ResourceMessageException {
        if (TextUtils.isEmpty(accountNumber)) {
            throw new ResourceMessageException(R.string.empty_account_number_error_message);
        }
        if (TextUtils.isEmpty(cardNumber)) {
            throw new ResourceMessageException(R.string.empty_card_no_error_message);
        }
    }

    /**
     * The amount must be non-empty and non-zero, so "000" parses to 0 and fails. With
     * allowFullPayment the amount may equal the payable amount; without it the amount must be
     * strictly less. For a payable amount of 1000, an amount of 1000 passes with the flag and
     * fails without it, and 999 passes either way. An empty payable amount skips the comparison.
     */
    public static void validateLoanPayment(UserProfile loanPayment, boolean allowFullPayment) throws ResourceMessageException {
        // LoanPaymentFragment fills the slots: loan number in userId, amount in phone and the payable
        // amount in email.
        if (TextUtils.isEmpty(loanPayment.getUserId())) {
            throw new ResourceMessageException(R.string.loan_payment_empty_loan_number_error_message);
        }
        if (TextUtils.isEmpty(loanPayment.getPhone())) {
            throw new ResourceMessageException(R.string.loan_payment_empty_amount_error_message);
        }
        if (Long.parseLong(loanPayment.getPhone()) == 0L) {
            throw new ResourceMessageException(R.string.amount_value_error_message);
        }
        if (allowFullPayment) {
            if (!loanPayment.getEmail().isEmpty() && Long.parseLong(loanPayment.getPhone()) > Long.parseLong(loanPayment.getEmail())) {
                throw new ResourceMessageException(R.string.loan_payment_entered_amount_should_be_less_than_or_equal_payable_amount_error_message);
            }
        } else if (!loanPayment.getEmail().isEmpty() && Long.parseLong(loanPayment.getPhone()) >= Long.parseLong(loanPayment.getEmail())) {
            throw new ResourceMessageException(R.string.loan_payment_entered_amount_should_be_less_than_payable_amount_error_message);
        }
    }

    /**
     * Same shape as validateLoanIban, but it uses the destination messages from validateIbanFormat
     * and the account IBAN message on the second test.
     */
    public static void validateAccountIban(String iban) throws ResourceMessageException {
        validateIbanFormat(iban, true);
        if (!BankAccountUtils.isValidIban(iban.startsWith("IR") ? iban.substring(2) : iban)) {
            throw new ResourceMessageException(R.string.account_iban_format_error_message);
        }
    }

    /**
     * Runs the six-character code rule on destinationAccount and needs fromDate to be present. The
     * frequency must be between 1 and count inclusive, so with count 5 a frequency of 5 passes and
     * 6 fails.
     */
    public static void validateLoanStandingOrder(StandingOrderData standingOrderData) throws ResourceMessageException {
        validateConfirmCode(standingOrderData.getDestinationAccount());
        if (TextUtils.isEmpty(standingOrderData.getFromDate())) {
            throw new ResourceMessageException(R.string.empty_payment_title_message);
        }
        if (standingOrderData.getFrequency() < 1 || standingOrderData.getFrequency() > standingOrderData.getCount()) {
            throw new ResourceMessageException(R.string.loan_standing_order_count_message);
        }
    }

    /**
     * The transaction type is checked before the duration type.
     */
    public static void validateTransactionAndDurationType(String transactionType, String durationType) throws ResourceMessageException {
        if (TextUtils.isEmpty(transactionType)) {
            throw new ResourceMessageException(R.string.please_select_transaction_type);
        }
        if (TextUtils.isEmpty(durationType)) {
            throw new ResourceMessageException(R.string.please_select_duration_date_type);
        }
    }

    /**
     * Checks login input according to the login mode in AppState, and quick login skips every
     * check. Card login needs a four-character username and a PIN2; user login needs a user name
     * and a password. Empty fields get specific messages, but later rule failures are replaced
     * with one generic login-failed message, so the user is not told which rule broke.
     */
    public static void validateLogin(Activity activity, String username, String password) throws ResourceMessageException {
        if (AppState.isQuickLogin()) {
            return;
        }
        if (AppState.isCardLogin()) {
            // Only the length is tested: exactly four characters, of any content.
            if (TextUtils.isEmpty(username) || username.length() != 4) {
                throw new ResourceMessageException(R.string.empty_card_last_digits_error_message);
            }
            if (TextUtils.isEmpty(password)) {
                throw new ResourceMessageException(R.string.empty_card_pin2_error_message);
            }
            // The catch swaps the PIN2 length message for login_failed_sms, and the original
            // message is discarded.
            try {
                validateCardPin2(password);
            } catch (ResourceMessageException e) {
                throw new ResourceMessageException(R.string.login_failed_sms);
            }
        } else {
            if (TextUtils.isEmpty(username)) {
                throw new ResourceMessageException(R.string.register_empty_user_name_error_message);
            }
            if (TextUtils.isEmpty(password)) {
                throw new ResourceMessageException(R.string.empty_password_error_message);
            }
            try {
                validateUsername(username);
                // isLogin is true, so validatePassword skips its allowed-text and
                // contains-username rules at login.
                validatePassword(password, username, true);
            } catch (ResourceMessageException e) {
                throw new ResourceMessageException(R.string.login_failed);
            }
        }
    }

    /**
     * At least four characters, with no upper bound; validateOldPin uses this for the new PIN.
     */
    private static void validateNewPin(String newPin) throws ResourceMessageException {
        if (TextUtils.isEmpty(newPin)) {
            throw new ResourceMessageException(R.string.empty_account_new_pin_error_message);
        }
        if (newPin.length() < 4) {
            throw new ResourceMessageException(R.string.account_pin_new_pin_length_error_message);
        }
    }

    /**
     * An empty name is an error only when required; otherwise the method returns. A present name
     * needs 10 to 20 characters and the username format. validateUsername runs first, so a
     * 9-character name gets its message and a 21-character name gets the maximum-length message.
     */
    public static void validateLoginName(String loginName, boolean required) throws ResourceMessageException {
        if (TextUtils.isEmpty(loginName)) {
            if (required) {
                throw new ResourceMessageException(R.string.setting_empty_login_name_error_message);
            }
            return;
        }
        validateUsername(loginName);
        if (loginName.length() > 20) {
            throw new ResourceMessageException(R.string.login_name_max_length_error_message);
        }
    }

    @SneakyThrows
    public static void validateAccountNumberFormat(String accountNumber, boolean isDestination, boolean isSource) {
        if (accountNumber.length() != AppState.getContext().getResources().getInteger(R.integer.account_length)) {
            if (isDestination) {
                throw new ResourceMessageException(R.string.dest_account_length_error_message);
            }
            if (isSource) {
                throw new ResourceMessageException(R.string.src_account_length_error_message);
            }
            throw new ResourceMessageException(R.string.account_length_error_message);
        }
        if (!BankAccountUtils.isValidAccountChecksum(accountNumber, true)) {
            if (isDestination) {
                throw new ResourceMessageException(R.string.dest_account_format_error_message);
            }
            if (isSource) {
                throw new ResourceMessageException(R.string.src_account_format_error_message);
            }
            throw new ResourceMessageException(R.string.account_format_error_message);
        }
    }

    /**
     * An empty number passes unless required. A present number must be 11 characters, start with
     * "09" and hold only digits, so "09" followed by nine digits passes and "09" followed by eight
     * fails.
     */
    public static void validateMobileNumber(String mobileNumber, boolean required) throws ResourceMessageException {
        if (TextUtils.isEmpty(mobileNumber)) {
            if (required) {
                throw new ResourceMessageException(R.string.empty_mobile_number_error_message);
            }
            return;
        }
        if (mobileNumber.length() != 11 || !mobileNumber.startsWith("09") || !StringHelper.isDigitsOnly(mobileNumber)) {
            throw new ResourceMessageException(R.string.incorrect_mobile_no_format_error_message);
        }
    }

    /**
     * Requires the contract switch to be checked, then applies the account number rule to the
     * value held in mobile.
     */
    public static void validateAccountOpening(Switch contractSwitch, Address request) throws ResourceMessageException {
        if (!contractSwitch.isChecked()) {
            throw new ResourceMessageException(R.string.empty_acc_opening_contract_status);
        }
        validateAccountNumberFormat(request.getMobile(), false, false);
    }

    /**
     * Checks the field that matches the transfer's destination type; types other than these four
     * skip the destination check. Mobile destinations are optional here because required is false.
     * For account-to-account transfers it then compares currencies.
     */
    public static void validateTransferDestination(PaymentInfo transfer) throws ResourceMessageException {
        // MoneyTransferFragment fills the slots: destination account in address, card in billId,
        // IBAN in issuer, mobile in iban and the source account in email.
        PaymentDestinationType destType = transfer.getTransferType().getDestType();
        PaymentDestinationType accountType = PaymentDestinationType.ACCOUNT;
        if (destType.equals(accountType)) {
            validateAccountNumberFormat(transfer.getAddress(), true, false);
        } else if (transfer.getTransferType().getDestType().equals(PaymentDestinationType.CARD)) {
            validateCardNumberFormat(transfer.getBillId(), true, false);
        } else if (transfer.getTransferType().getDestType().equals(PaymentDestinationType.IBAN)) {
            validateAccountIban(transfer.getIssuer());
        } else if (transfer.getTransferType().getDestType().equals(PaymentDestinationType.MOBILE)) {
            validateMobileNumber(transfer.getIban(), false);
        }
        // Account to account transfers must stay in one transferable currency
        if (transfer.getTransferType().getSrcType().equals(PaymentType.ACCOUNT) && transfer.getTransferType().getDestType().equals(accountType)) {
            // Currency.getCurrencyByAccountNo derives each currency from its account number. The
            // source currency must allow transfers and must equal the destination's, so two
            // accounts in different currencies fail even when each account is valid.
            Currency currencyByAccountNo = Currency.getCurrencyByAccountNo(transfer.getEmail());
            if (!currencyByAccountNo.hasTransferPermission()) {
                throw new ResourceMessageException(R.string.src_account_invalid_currency_error_message);
            }
            if (!currencyByAccountNo.equals(Currency.getCurrencyByAccountNo(transfer.getAddress()))) {
                throw new ResourceMessageException(R.string.src_dest_account_currency_mismatch_error_message);
            }
        }
    }

    /**
     * Exactly four characters; the characters are not checked for digits.
     */
    public static void validateAccountPin(String accountPin) throws ResourceMessageException {
        if (TextUtils.isEmpty(accountPin)) {
            throw new ResourceMessageException(R.string.empty_account_pin_error_message);
        }
        if (accountPin.length() != 4) {
            throw new ResourceMessageException(R.string.account_pin_length_error_message);
        }
    }

    /**
     * Only account-to-mobile transfers need a source account, read from address; other types pass.
     */
    public static void validateAccountToMobileSource(PaymentInfo transfer) throws ResourceMessageException {
        if (transfer.getTransferType().equals(TransferType.ACCOUNT_TO_MOBILE) && TextUtils.isEmpty(transfer.getAddress())) {
            throw new ResourceMessageException(R.string.select_account);
        }
    }

    /**
     * An empty amount passes unless required. A present amount may not start with "0" and may be
     * at most 15 characters, so "0" and "050" fail, as does any 16-character value. Digits are not
     * checked here.
     */
    public static void validateAmount(String amount, boolean required) throws ResourceMessageException {
        if (TextUtils.isEmpty(amount)) {
            if (required) {
                throw new ResourceMessageException(R.string.empty_amount_error_message);
            }
            return;
        }
        if (amount.startsWith("0")) {
            throw new ResourceMessageException(R.string.amount_value_error_message);
        }
        if (amount.length() > 15) {
            throw new ResourceMessageException(R.string.amount_long_lenght_error_message);
        }
    }

    // Checks the check digit of a 10-digit national code
    private static boolean isValidNationalCode(String nationalCode) {
        boolean valid = false;
        if (nationalCode == null) {
            return false;
        }
        // Needs exactly ten digits and rejects codes made of one repeated digit, such as ten
        // sevens. The first nine digits are weighted 10 down to 2. For example, the leading digits
        // 123456789 give a sum of 210 and a remainder of 1, so the last digit must be 1.
        if (nationalCode.matches("^\\d{10}$") && !nationalCode.matches("^(\\d)\\1{9}$")) {
            int checkDigit = Integer.parseInt(String.valueOf(nationalCode.charAt(9)));
            int sum = 0;
            for (int index = 0; index < 9; index++) {
                sum += Integer.parseInt(String.valueOf(nationalCode.charAt(index))) * (10 - index);
            }
            int remainder = sum % 11;
            // A remainder below 2 must equal the check digit itself; otherwise the check digit
            // must be 11 minus the remainder, so a remainder of 3 requires 8.
            if (remainder < 2 && checkDigit == remainder || remainder >= 2 && 11 - remainder == checkDigit) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Rial amounts may not contain a dot. Other currencies need exactly one dot followed by
     * exactly getFractionalUnitDigit digits. With 2 fraction digits, "12.50" has its dot at index
     * 2, which is length 5 minus 3, so it passes, while "12.5" fails. amount must be non-null.
     */
    public static void validateCurrencyAmountFormat(String amount, Currency currency) throws ResourceMessageException {
        if (currency.equals(Currency.IRR)) {
            if (amount.contains(".")) {
                throw new ResourceMessageException(R.string.amount_format_error_message);
            }
        } else {
            if (StringHelper.countChar(amount, '.') != 1) {
                throw new ResourceMessageException(R.string.amount_format_error_message);
            }
            if (amount.indexOf('.') != amount.length() - (currency.getFractionalUnitDigit() + 1)) {
                throw new ResourceMessageException(R.string.amount_format_error_message);
            }
        }
    }

    /**
     * Adds the empty check that validateLoanNumber lacks, then runs its length, prefix and
     * checksum rules.
     */
    public static void validateLoanNumberInput(String loanNumber) throws ResourceMessageException {
        if (TextUtils.isEmpty(loanNumber)) {
            throw new ResourceMessageException(R.string.loan_payment_empty_loan_number_error_message);
        }
        validateLoanNumber(loanNumber);
    }

    /**
     * Only cards that start with the fixed eight-digit prefix may change PIN2. Both entries must
     * pass the 5 to 12 character rule, the repeat must be non-empty, and the two must match
     * exactly, case-sensitive. Because of this order, a short repeat gets the length message
     * before any mismatch is reported.
     */
    public static void validateCardPin2Change(String cardNumber, String cardPin2, String repeatedCardPin2) throws ResourceMessageException {
        if (!cardNumber.startsWith("60376948")) {
            throw new ResourceMessageException(R.string.not_allowed_card_pin2_change_error_message);
        }
        validateCardPin2(cardPin2);
        if (repeatedCardPin2.isEmpty()) {
            throw new ResourceMessageException(R.string.empty_repeated_card_pin2_error_message);
        }
        validateCardPin2(repeatedCardPin2);
        if (!cardPin2.equals(repeatedCardPin2)) {
            throw new ResourceMessageException(R.string.card_pin2_and_confirm_card_pin2_do_not_match_error_message);
        }
    }

    /**
     * Scanned payment data passes only if data is non-null and parts has at least two entries. The
     * first entry must be "A", "C" or "S", ignoring case, and the second must have the
     * account_length resource length or 16, 24 or 26 characters. For type "A" with five or more
     * parts, the fifth entry must equal a fixed literal, ignoring case, or the destination bank
     * error is raised. Invalid data gets the NFC message or the QR message, depending on isNfc.
     */
    @SneakyThrows
    public static void validatePaymentRequestData(String data, String[] parts, boolean isNfc) {
        if (data != null && parts.length >= 2
                && (parts[0].equalsIgnoreCase("A") || parts[0].equalsIgnoreCase("C") || parts[0].equalsIgnoreCase("S"))
                && (parts[1].length() == AppState.getContext().getResources().getInteger(R.integer.account_length)
                || parts[1].length() == 16 || parts[1].length() == 24 || parts[1].length() == 26)) {
            if (parts.length >= 5 && parts[0].equalsIgnoreCase("A") && !parts[4].equalsIgnoreCase("Tose")) {
                throw new ResourceMessageException(R.string.dest_acc_no_bank_error);
            }
            return;
        }
        if (isNfc) {
            throw new ResourceMessageException(R.string.payment_request_nfc_invalid_data);
        }
        throw new ResourceMessageException(R.string.payment_request_qr_invalid_qr_code);
    }

    /**
     * Checks that the account is present and well formed, then that the from date, to date and
     * report type are present. The dates are only checked for presence, not order.
     */
    public static void validateCydaNexReport(CydaNexReportParams params) throws ResourceMessageException {
        if (TextUtils.isEmpty(params.getAccountNo())) {
            throw new ResourceMessageException(R.string.empty_account_number_error_message);
        }
        validateAccountNumberFormat(params.getAccountNo(), false, false);
        if (TextUtils.isEmpty(params.getFromDate())) {
            throw new ResourceMessageException(R.string.assigned_cheque_empty_from_date_error_message);
        }
        if (TextUtils.isEmpty(params.getToDate())) {
            throw new ResourceMessageException(R.string.assigned_cheque_empty_to_date_error_message);
        }
        if (params.getReportType() == null) {
            throw new ResourceMessageException(R.string.assigned_cheque_empty_report_type_error_message);
        }
    }

    /**
     * The minimum length is 8 with strong passwords enabled and 7 otherwise. The remaining rules
     * run in a fixed order: class and sign rules, ascending and descending sequences, then
     * repeated characters. The allowed-text and contains-username rules run only outside login.
     */
    @SneakyThrows
    public static void validatePassword(String password, String username, boolean isLogin) {
        int minLength;
        if (AppConfig.isStrongPasswordEnabled()) {
            minLength = 8;
        } else {
            minLength = 7;
        }
        int length = password.length();
        int lengthError = R.string.password_length_error_message;
        if (length < minLength) {
            // In strong mode minLength is 8, so lengthError is used; in weak mode it is 7, so the
            // weak message is used. A 7-character password therefore passes here in weak mode and
            // fails in strong mode.
            throw new ResourceMessageException(minLength != 8 ? R.string.password_length_error_message_weak : lengthError);
        }
        if (AppConfig.isStrongPasswordEnabled()) {
            // In strong mode, a failure of the digit-and-letter rule reuses the length message
            // rather than a separate format message.
            if (StringHelper.lacksDigitOrLetter(password)) {
                throw new ResourceMessageException(minLength != 8 ? R.string.password_length_error_message_weak : lengthError);
            }
            if (StringHelper.hasNoForbiddenChars(password)) {
                throw new ResourceMessageException(R.string.password_has_no_sign_error_message);
            }
        } else if (StringHelper.lacksCharacterClass(password)) {
            throw new ResourceMessageException(R.string.password_format_error_message);
        }
        if (StringHelper.hasAscendingSequence(password)) {
            throw new ResourceMessageException(R.string.password_is_incremental_error_message);
        }
        if (StringHelper.hasDescendingSequence(password)) {
            throw new ResourceMessageException(R.string.password_is_decremental_error_message);
        }
        if (StringHelper.hasRepeatedChars(password)) {
            throw new ResourceMessageException(R.string.password_is_fixed_error_message);
        }
        if (!isLogin && !StringHelper.isAllowedText(password)) {
            throw new ResourceMessageException(R.string.password_non_ascci);
        }
        // The username containment test ignores case.
        if (!isLogin && StringHelper.containsIgnoreCase(password, username)) {
            throw new ResourceMessageException(R.string.password_contains_username_error_message);
        }
    }

    /**
     * The mobile number and amount are required. The amount must be a multiple of 50000 and at
     * most 2000000: 150000 passes, 120000 leaves a remainder of 20000 and fails, and 2050000 is a
     * multiple but over the cap. PIN2 is checked only when validatePin2 is true.
     */
    public static void validateAtmWithdrawal(AtmWithdrawalInfo info, boolean validatePin2) throws ResourceMessageException {
        validateMobileNumber(info.getMobileNo(), true);
        validateAmount(info.getAmount(), true);
        // validateAmount does not check for digits, so non-numeric text makes Long.valueOf throw
        // NumberFormatException here.
        Long amount = Long.valueOf(info.getAmount());
        if (amount.longValue() % 50000L != 0L) {
            throw new ResourceMessageException(R.string.atm_withdrawal_invalid_amount_error_message);
        }
        if (amount > 2000000L) {
            throw new ResourceMessageException(R.string.atm_withdrawal_maximum_amount_error_message);
        }
        if (validatePin2) {
            validateCardPin2(info.getCardPin2());
        }
    }

    /**
     * Both values must be non-empty and equal, ignoring case. Length and format are left to
     * validatePassword.
     */
    public static void validatePasswordRepeat(String password, String repeatedPassword) throws ResourceMessageException {
        if (password.length() == 0) {
            throw new ResourceMessageException(R.string.empty_password_error_message);
        }
        if (repeatedPassword.length() == 0) {
            throw new ResourceMessageException(R.string.empty_repeat_password_error_message);
        }
        if (!password.equalsIgnoreCase(repeatedPassword)) {
            throw new ResourceMessageException(R.string.password_and_repeat_password_do_not_match_error_message);
        }
    }

    /**
     * 6 to 18 characters inclusive, a lower minimum than the 9 in validateSpecialBillId.
     */
    private static void validateBillId(String billId) throws ResourceMessageException {
        if (TextUtils.isEmpty(billId)) {
            throw new ResourceMessageException(R.string.empty_bill_id_error_message);
        }
        if (billId.length() < 6 || billId.length() > 18) {
            throw new ResourceMessageException(R.string.bill_id_length_error_message);
        }
    }

    // A reason is required above the configured cheque amount
    public static void validateChequeReason(String reason, String amount) throws ResourceMessageException {
        // Compares the amount as a long against the threshold string from AppState, and an amount
        // equal to the threshold needs no reason. With a threshold of 1000, an amount of 1001 with
        // an empty reason fails. Both strings must parse as longs, or NumberFormatException is
        // thrown.
        if (Long.parseLong(amount) > Long.parseLong(AppState.getInstance().getChequeReasonThreshold()) && TextUtils.isEmpty(reason)) {
            throw new ResourceMessageException(R.string.empty_babat_error_message);
        }
    }

    /**
     * The bill id comes from reference and the payment id from date; each must be 6 to 18
     * characters.
     */
    public static void validateBillPayment(PaymentRecord billPayment) throws ResourceMessageException {
        validateBillId(billPayment.getReference());
        if (TextUtils.isEmpty(billPayment.getDate())) {
            throw new ResourceMessageException(R.string.bill_payment_empty_payment_id_error_message);
        }
        if (billPayment.getDate().length() < 6 || billPayment.getDate().length() > 18) {
            throw new ResourceMessageException(R.string.bill_payment_id_length_error_message);
        }
    }

    /**
     * Checks a cheque registration field by field and stops at the first failure. The source
     * account uses the source messages.
     */
    public static void validateNorviRa(QuavodexRequestDetails request) throws ResourceMessageException {
        // QuavodexChequeRegisterFragment fills the slots: account in fullName, Belnotix id in
        // chequeNumber, serial in bankName, series in branchCode, amount in nationalId, reason in
        // description, description in address, sheba in notes and branch code in postalCode.
        if (TextUtils.isEmpty(request.getFullName())) {
            throw new ResourceMessageException(R.string.empty_account_number_error_message);
        }
        validateAccountNumberFormat(request.getFullName(), false, true);
        validateBelnotixId(request.getChequeNumber());
        if (TextUtils.isEmpty(request.getBankName())) {
            throw new ResourceMessageException(R.string.cheque_serial_id_error_message);
        }
        // The serial must be all digits, and the two length tests together mean any length other
        // than 7 fails.
        if (!request.getBankName().matches("[0-9]+") || (request.getBankName().length() > 7 || request.getBankName().length() < 7)) {
            throw new ResourceMessageException(R.string.cheque_serial_id_length_error_message);
        }
        if (TextUtils.isEmpty(request.getBranchCode())) {
            throw new ResourceMessageException(R.string.cheque_series_no_error_message);
        }
        if (request.getBranchCode().length() > 10) {
            throw new ResourceMessageException(R.string.cheque_series_no_length_error_message);
        }
        // The amount must be present, must not start with "0" and may be at most 16 characters.
        // validateChequeReason then parses it as a long, and 16 digits stay below the long
        // maximum.
        validateChequeAmount(request.getNationalId());
        if (request.getNationalId().length() > 16) {
            throw new ResourceMessageException(R.string.cheque_max_amount_error_message);
        }
        validateChequeReason(request.getDescription(), request.getNationalId());
        if (TextUtils.isEmpty(request.getAddress())) {
            throw new ResourceMessageException(R.string.cheque_description_error_message);
        }
        // The IBAN is optional; when present it gets the destination IBAN messages.
        if (!TextUtils.isEmpty(request.getNotes())) {
            validateIbanFormat(request.getNotes(), true);
        }
        if (TextUtils.isEmpty(request.getPostalCode())) {
            throw new ResourceMessageException(R.string.branch_finder_empty_branch_code_error_message);
        }
    }

    public static void acceptBillPayment(PaymentRecord billPayment) {
    }

    public static void validateCaltaBex(QuavodexSignerRequest request) throws ResourceMessageException {
        // QuavodexChequeConfirmFragment fills the slots: kind in signerType, reason in ownerName,
        // amount in description and the description in receiverCode.
        // Transfer kind 0 needs the reason check and a transfer description; any other kind needs
        // only a description, reported with the give-back message.
        if (request.getSignerType() == 0) {
            // For kind 0 the amount in description is parsed as a long inside
            // validateChequeReason, so it must be digit text.
            validateChequeReason(request.getOwnerName(), request.getDescription());
            if (TextUtils.isEmpty(request.getReceiverCode())) {
                throw new ResourceMessageException(R.string.empty_transfer_desc_error_message);
            }
        } else if (TextUtils.isEmpty(request.getReceiverCode())) {
            throw new ResourceMessageException(R.string.empty_giveback_desc_error_message);
        }
    }

    /**
     * At least three characters; longer values pass here.
     */
    public static void validateCardCvv2(String cvv2) throws ResourceMessageException {
        if (TextUtils.isEmpty(cvv2)) {
            throw new ResourceMessageException(R.string.empty_card_cvv2_error_message);
        }
        if (cvv2.length() < 3) {
            throw new ResourceMessageException(R.string.card_cvv2_length_error_message);
        }
    }

    /**
     * Up to 20 characters; the format is not checked.
     */
    public static void validatePolId(String polId) throws ResourceMessageException {
        if (TextUtils.isEmpty(polId)) {
            throw new ResourceMessageException(R.string.empty_Pol_id_error_message);
        }
        if (polId.length() > 20) {
            throw new ResourceMessageException(R.string.pol_id_length_error_message);
        }
    }

    /**
     * At least four characters; StringHelper.isValidExpiryDate then decides whether the format is
     * valid.
     */
    public static void validateCardExpiryDate(String expireDate) throws ResourceMessageException {
        if (TextUtils.isEmpty(expireDate)) {
            throw new ResourceMessageException(R.string.empty_card_expire_date_error_message);
        }
        if (expireDate.length() < 4) {
            throw new ResourceMessageException(R.string.card_expire_date_length_error_message);
        }
        if (!StringHelper.isValidExpiryDate(expireDate)) {
            throw new ResourceMessageException(R.string.card_expire_date_format_error_message);
        }
    }

    /**
     * Builds the copy before validating the code, so a bad code throws and the copy is discarded.
     * withCredentials selects the pin-and-password copy; otherwise the user-name-and-branch copy
     * is built.
     */
    public static LoginCredentials2 buildConfirmedRegistration(boolean withCredentials, LoginCredentials2 info, String confirmCode) throws ResourceMessageException {
        LoginCredentials2 result = withCredentials ? copyWithCredentials(info, confirmCode) : copyWithMobile(info, confirmCode);
        validateConfirmCode(confirmCode);
        return result;
    }

    /**
     * Card numbers must be exactly 16 characters, and their first six must be in bankCardPrefixes.
     * The flags only choose the message, and the destination message wins when both are set.
     * Because the length is checked first, substring(0, 6) cannot fail. cardNumber must be
     * non-null.
     */
    @SneakyThrows
    public static void validateCardNumberFormat(String cardNumber, boolean isDestination, boolean isSource) {
        if (cardNumber.length() != 16) {
            if (isDestination) {
                throw new ResourceMessageException(R.string.dest_card_length_error_message);
            }
            if (isSource) {
                throw new ResourceMessageException(R.string.src_card_length_error_message);
            }
            throw new ResourceMessageException(R.string.card_length_error_message);
        }
        if (!bankCardPrefixes.contains(cardNumber.substring(0, 6))) {
            if (isDestination) {
                throw new ResourceMessageException(R.string.dest_card_no_format_error_message);
            }
            if (isSource) {
                throw new ResourceMessageException(R.string.src_card_no_format_error_message);
            }
            throw new ResourceMessageException(R.string.card_no_format_error_message);
        }
    }

    /**
     * The user name is read from pin and converted with String.valueOf before the empty and format
     * checks. The password is checked with isLogin false, so it may not contain the user name.
     */
    public static void validateRegistrationCredentials(LoginCredentials2 info) throws ResourceMessageException {
        if (info.getPin() == null || TextUtils.isEmpty(String.valueOf(info.getPin()))) {
            throw new ResourceMessageException(R.string.register_empty_user_name_error_message);
        }
        validateUsername(String.valueOf(info.getPin()));
        validatePassword(String.valueOf(info.getPassword()), String.valueOf(info.getPin()), false);
    }

    /**
     * 5 to 12 characters inclusive: "1234" fails, "12345" passes and a 13-character value fails.
     * The characters are not checked for digits.
     */
    public static void validateCardPin2(String cardPin2) throws ResourceMessageException {
        if (TextUtils.isEmpty(cardPin2)) {
            throw new ResourceMessageException(R.string.empty_card_pin2_error_message);
        }
        if (cardPin2.length() < 5 || cardPin2.length() > 12) {
            throw new ResourceMessageException(R.string.card_pin2_length_error_message);
        }
    }

    /**
     * The mobile number from userName is required, then the captcha, then the identity and card
     * checks in validateIdentityAndCard.
     */
    public static void validateRegistration(LoginCredentials2 info) throws ResourceMessageException {
        validateMobileNumber(info.getUserName(), true);
        if (TextUtils.isEmpty(info.getCaptcha())) {
            throw new ResourceMessageException(R.string.empty_captcha_error_message);
        }
        validateIdentityAndCard(info);
    }

    // A reason is required above the configured transfer amount
    public static void validateTransferReason(String reason, String amount) throws ResourceMessageException {
        // Same rule as validateChequeReason, but against the transfer threshold, so equal amounts
        // need no reason.
        if (Long.parseLong(amount) > Long.parseLong(AppState.getInstance().getTransferReasonThreshold()) && TextUtils.isEmpty(reason)) {
            throw new ResourceMessageException(R.string.empty_babat_error_message);
        }
    }

    public static void validateIdentityAndCard(LoginCredentials2 info) throws ResourceMessageException {
        // RegisterSmsFragment fills the slots: national code in otpCode, card number in nationalCode,
        // PIN2 in sessionId and the citizen flag in rememberMe.
        // In effect the foreigner branch runs only when foreigner support is on and the person is
        // not Iranian. That branch only needs a non-empty code; every other case needs a ten-digit
        // code that passes the check digit.
        if (AppConfig.isForeignerRegistrationSupported() && (!AppConfig.isForeignerRegistrationSupported() || !info.getRememberMe())) {
            if (TextUtils.isEmpty(info.getOtpCode())) {
                throw new ResourceMessageException(R.string.empty_foreigner_code_error_message);
            }
        } else {
            if (TextUtils.isEmpty(info.getOtpCode())) {
                throw new ResourceMessageException(R.string.empty_national_code_error_message);
            }
            if (info.getOtpCode().length() != 10) {
                throw new ResourceMessageException(R.string.national_code_length_error_message);
            }
            if (!isValidNationalCode(info.getOtpCode())) {
                throw new ResourceMessageException(R.string.national_code_format_error_message);
            }
        }
        // The card number is read from nationalCode: an empty value gets its own message, then the
        // 16-character and prefix rules run, then PIN2 is checked from sessionId.
        if (TextUtils.isEmpty(info.getNationalCode())) {
            throw new ResourceMessageException(R.string.empty_card_no_error_message);
        }
        validateCardNumberFormat(info.getNationalCode(), false, false);
        validateCardPin2(info.getSessionId());
    }

    /**
     * The account and the sheet count must be present; only emptiness is tested.
     */
    public static void validateMidevexChequebookRequest(MidevexChequebookRequest request) throws ResourceMessageException {
        if (TextUtils.isEmpty(request.getAccountNo())) {
            throw new ResourceMessageException(R.string.empty_account_number_error_message);
        }
        if (TextUtils.isEmpty(request.getChequebookSheets())) {
            throw new ResourceMessageException(R.string.empty_zenneNo_number_error_message);
        }
    }

    public static void validateBelnotixId16(String belnotixId) throws ResourceMessageException {
        // A Belnotix id must be exactly 16 characters, all numeric; both failures share one message.
        if (belnotixId.length() != 16 || !StringHelper.isDigitsOnly(belnotixId)) {
            throw new ResourceMessageException(R.string.belnotix_id_length_error_message);
        }
    }
}
