/*
 * Sends the SMS requests for the two steps of account, card and special bill payments, and parses
 * the replies into PaymentRecord, SpecialBillPaymentParams and TransferRecord objects. For account
 * and card payments, the step-one handlers write the reply fields to billService when showFooter
 * is set. The step-two handlers update the record that billService returns, save a TransferRecord
 * through the repository and post the record. Each handler posts on the default EventBus under a
 * step-specific event name. The send methods pick the card or account service code from the
 * record's PaymentType, so the type must be set before sending.
 */
package app.sms;

import android.app.Activity;

import de.greenrobot.event.EventBus;
import app.messages.AppState;
import app.messages.Translator;
import app.messages.StringHelper;
import app.model.PaymentRecord;
import app.model.SpecialBillPaymentParams;
import app.model.TransferRecord;
import app.service.ServiceLocator;
import app.service2.AccountService;
import app.sms3.SmsServiceHandler;
import app.transfer.ResourceMessageException;

import com.valvirix.mobilebank.model.enums.BillType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.mobilebank.model.enums.TransactionType;

import java.util.Vector;

import sms2.SmsDispatcher;
import errors.ServiceException;

public class BillPaymentSmsController extends SmsSenderBase {

	public class AccountBillPaymentStepOneSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter)
				throws ServiceException, ResourceMessageException {
			// The first three values are decoded, while both values2 entries are used raw; values2
			// index 0 is also looked up as the BillType code.
			String billType = StringHelper.encodeCharCodesWithPrefix(values.get(0));
			String paymentDate = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			String amount = StringHelper.encodeCharCodesWithPrefix(values.get(2));
			String referenceNo = values2.get(0);
			String identifier = values2.get(1);
			if (showFooter) {
				// The saved order differs from the parse order: identifier, reference number,
				// payment date, amount, then bill type.
				String[] records = new String[] { identifier, referenceNo, paymentDate, amount, billType };
				billService.saveAccBill(records);
			}
			PaymentRecord paymentRecord = new PaymentRecord();
			// The decoded first field is stored as sourceAccount, which is the account field that
			// both send methods transmit for non-card payments.
			paymentRecord.setSourceAccount(billType);
			paymentRecord.setReference(paymentDate);
			paymentRecord.setDate(amount);
			paymentRecord.setState(BillType.getBillTypeByCode(referenceNo));
			paymentRecord.setMemo(identifier);
			paymentRecord.setType(PaymentType.ACCOUNT);
			EventBus.getDefault().post(
					AppState.getConfig().createEvent("billPaymentStepOneSMS", null, paymentRecord));
		}
	}

	public class AccountBillPaymentStepTwoSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter)
				throws ServiceException, ResourceMessageException {
			// The bill type code is values[0] with "b" in front; the card step-two handler looks
			// up values[0] without that prefix.
			BillType billType = BillType.getBillTypeByCode("b" + values.get(0));
			String bodyMessage = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			// The decoded third value needs at least eight characters. They are split 4/2/2 with
			// slashes, and the remainder is the time: "12345678" followed by "90" gives
			// "1234/56/78" and "90".
			String str_date = StringHelper.encodeCharCodesWithPrefix(values.get(2));
			String date = str_date.substring(0, 4) + "/" + str_date.substring(4, 6) + "/" + str_date.substring(6, 8);
			String time = str_date.substring(8);
			String referenceNo = StringHelper.encodeCharCodesWithPrefix(values.get(3));
			String billId = StringHelper.encodeCharCodesWithPrefix(values.get(4));
			String payId = values.get(5);
			String paymentCode = values.get(6);
			// values must hold at least seven entries. The text is reshaped, then reversed when it
			// contains characters outside the helper's safe set.
			paymentCode = StringHelper.reshapeArabic(paymentCode);
			if (!StringHelper.hasOnlySafeChars(paymentCode)) {
				paymentCode = StringHelper.reverse(paymentCode);
			}
			// The record returned by getAccBill is dereferenced at once, so it must not be null;
			// its remaining fields keep whatever the store held.
			PaymentRecord paymentRecord = billService.getAccBill();
			paymentRecord.setMemo(bodyMessage);
			paymentRecord.setPhone(date);
			paymentRecord.setBranch(payId);
			paymentRecord.setNote(paymentCode);
			paymentRecord.setSubject(time);
			paymentRecord.setType(PaymentType.ACCOUNT);
			paymentRecord.setReference(referenceNo);
			paymentRecord.setState(billType);
			paymentRecord.setDate(billId);
			// Strings are immutable, so stripping slashes and colons changes only what the
			// TransferRecord gets, while the PaymentRecord keeps the formatted date and the raw
			// payId. For example, "1234/56/78" and "10:30" give the sequence "123456781030".
			date = date.replaceAll("/", "");
			payId = payId.replaceAll(":", "");
			TransferRecord transferRecord = new TransferRecord();
			// The current time in milliseconds, as a decimal string, is the transaction id, so two
			// records made in the same millisecond would share it.
			transferRecord.setTransactionId(String.valueOf(System.currentTimeMillis()));
			transferRecord.setRecurrence(TransactionType.BILL);
			transferRecord.setSourceIban(date);
			transferRecord.setDestinationIban(payId);
			transferRecord.setSequence(date + payId);
			transferRecord.setAmount(bodyMessage);
			transferRecord.setMessage(time);
			transferRecord.setCreationDate(referenceNo);
			transferRecord.setLastUpdate(billId);
			transferRecord.setSourceName(paymentRecord.getSourceAccount());
			transferRecord.setKind(billType);
			transferRecord.setDescription(paymentCode);
			// The service's ft code goes into originalAmount, which tags the saved record with the
			// reply type that produced it.
			transferRecord.setOriginalAmount(SmsServiceType.BILL_PAYMENT_ACCOUNT_STEP_TWO.getFtType());
			AppState.getRepository().saveTransferRecord(transferRecord);
			EventBus.getDefault().post(
					AppState.getConfig().createEvent("billPaymentStepTwoSMS", null, paymentRecord));
		}
	}

	public class CardBillPaymentStepOneSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter)
				throws ServiceException, ResourceMessageException {
			// values needs three entries and values2 two. The decoded card number is stored as the
			// PaymentRecord amount, which sendBillPaymentStepOne transmits for card payments.
			String cardNumber = StringHelper.encodeCharCodesWithPrefix(values.get(0));
			String expiryDate = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			String amount = StringHelper.encodeCharCodesWithPrefix(values.get(2));
			String referenceNo = values2.get(0);
			String identifier = values2.get(1);
			// The record fields are passed to billService.saveCardBill only when showFooter is true.
			if (showFooter) {
				String[] records = new String[] { identifier, referenceNo, expiryDate, amount, cardNumber };
				billService.saveCardBill(records);
			}
			PaymentRecord paymentRecord = new PaymentRecord();
			paymentRecord.setAmount(cardNumber);
			paymentRecord.setReference(expiryDate);
			paymentRecord.setDate(amount);
			paymentRecord.setState(BillType.getBillTypeByCode(referenceNo));
			paymentRecord.setMemo(identifier);
			paymentRecord.setType(PaymentType.CARD);
			EventBus.getDefault().post(
					AppState.getConfig().createEvent("billPaymentStepOneSMS", null, paymentRecord));
		}
	}

	public class CardBillPaymentStepTwoSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter)
				throws ServiceException, ResourceMessageException {
			// values needs at least eight entries, and values[0] is read later as the raw BillType
			// code for the transfer record.
			String bodyMessage = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			// Thousands separators are added before the amount is stored in both the PaymentRecord
			// memo and the TransferRecord amount.
			bodyMessage = StringHelper.addThousandsSeparators(bodyMessage);
			String str_date = StringHelper.encodeCharCodesWithPrefix(values.get(2));
			String date = str_date.substring(0, 8);
			date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
			String time = str_date.substring(8);
			String referenceNo = StringHelper.encodeCharCodesWithPrefix(values.get(3));
			String billId = StringHelper.encodeCharCodesWithPrefix(values.get(4));
			// The decoded sixth value must be at least six characters long, or the split below
			// throws.
			String payId = StringHelper.encodeCharCodesWithPrefix(values.get(5));
			String prefix = payId.substring(0, 6);
			String suffix = payId.substring(6);
			prefix = Translator.translate(prefix);
			payId = values.get(6);
			String paymentCode = values.get(7);
			paymentCode = StringHelper.reshapeArabic(paymentCode);
			if (!StringHelper.hasOnlySafeChars(paymentCode)) {
				paymentCode = StringHelper.reverse(paymentCode);
			}
			// Reads the record from billService.getCardBill(), which must not be null.
			PaymentRecord paymentRecord = billService.getCardBill();
			paymentRecord.setMemo(bodyMessage);
			paymentRecord.setPhone(date);
			paymentRecord.setBranch(payId);
			paymentRecord.setNote(paymentCode);
			paymentRecord.setType(PaymentType.CARD);
			date = date.replaceAll("/", "");
			payId = payId.replaceAll(":", "");
			TransferRecord transferRecord = new TransferRecord();
			transferRecord.setTransactionId(String.valueOf(System.currentTimeMillis()));
			transferRecord.setRecurrence(TransactionType.BILL);
			transferRecord.setSourceIban(date);
			transferRecord.setDestinationIban(payId);
			transferRecord.setSequence(date + payId);
			transferRecord.setAmount(bodyMessage);
			transferRecord.setMessage(time);
			transferRecord.setCreationDate(referenceNo);
			transferRecord.setLastUpdate(billId);
			// The source name comes from the amount field, which holds the card number in the card
			// step-one record.
			transferRecord.setSourceName(paymentRecord.getAmount());
			transferRecord.setKind(BillType.getBillTypeByCode(values.get(0)));
			transferRecord.setDescription(paymentCode);
			transferRecord.setOriginalAmount(SmsServiceType.BILL_PAYMENT_CARD_STEP_TWO.getFtType());
			AppState.getRepository().saveTransferRecord(transferRecord);
			EventBus.getDefault().post(
					AppState.getConfig().createEvent("billPaymentStepTwoSMS", null, paymentRecord));
		}

	}

	public class SpecialBillPaymentStepOneSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter) {
			// Decoded fields go to setters with other names: billingId goes to cardNo, paymentId
			// to billingId and amount to phoneNumber, and values[3] is used raw as the amount.
			String billingId = StringHelper.encodeCharCodesWithPrefix(values.get(0));
			String paymentId = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			String amount = StringHelper.encodeCharCodesWithPrefix(values.get(2));
			String balance = values.get(3);
			// values needs seven entries. Values 4 to 6 are converted with toCipherBytes and
			// bytesToString rather than the prefix decoder.
			String errorReason = StringHelper.bytesToString(StringHelper.toCipherBytes(values.get(4)));
			String userId = StringHelper.bytesToString(StringHelper.toCipherBytes(values.get(5)));
			String referenceId = StringHelper.bytesToString(StringHelper.toCipherBytes(values.get(6)));
			SpecialBillPaymentParams specialBillPaymentParams = new SpecialBillPaymentParams();
			specialBillPaymentParams.setCardNo(billingId);
			specialBillPaymentParams.setBillingId(paymentId);
			specialBillPaymentParams.setPhoneNumber(amount);
			specialBillPaymentParams.setAmount(balance);
			specialBillPaymentParams.setTime(errorReason);
			specialBillPaymentParams.setBillId(userId);
			specialBillPaymentParams.setDescription(referenceId);
			specialBillPaymentParams.setPaymentType(PaymentType.CARD);
			EventBus.getDefault().post(
					AppState.getConfig().createEvent("specialBillPaymentStepOneSMS", null,
							specialBillPaymentParams));
		}
	}

	public class SpecialBillPaymentStepTwoSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter) {
			String amount = StringHelper.encodeCharCodesWithPrefix(values.get(0));
			// values needs twelve entries. The decoded amount gets thousands separators, and the
			// first eight characters of the decoded date are split 4/2/2 as in the card step-two
			// handler.
			amount = StringHelper.addThousandsSeparators(amount);
			String strDate = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			String date = strDate.substring(0, 8);
			date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
			String paymentId = StringHelper.encodeCharCodesWithPrefix(values.get(2));
			String billingId = StringHelper.encodeCharCodesWithPrefix(values.get(3));
			String phoneNumber = StringHelper.encodeCharCodesWithPrefix(values.get(4));
			String cardNumber = StringHelper.encodeCharCodesWithPrefix(values.get(5));
			// The decoded card number needs at least six characters. The middle digits are replaced:
			// "******" follows the sixth and only the last four are kept, so "1234567890123456"
			// becomes "123456******3456".
			String prefix = cardNumber.substring(0, 6);
			// mask the middle digits of the card number
			cardNumber = prefix.concat("******").concat(cardNumber.substring(Math.max(6, cardNumber.length() - 4)));
			String balance = values.get(6);
			// This value is reshaped but, unlike errorReason below, never reversed before it
			// becomes the description.
			String userId = StringHelper.reshapeArabic(values.get(7));
			String id = values.get(8);
			String time = values.get(9);
			String billId = values.get(10);
			String errorReason = values.get(11);
			errorReason = StringHelper.reshapeArabic(errorReason);
			if (!StringHelper.hasOnlySafeChars(errorReason)) {
				errorReason = StringHelper.reverse(errorReason);
			}
			SpecialBillPaymentParams specialBillPaymentParams = new SpecialBillPaymentParams();
			specialBillPaymentParams.setAmount(amount);
			specialBillPaymentParams.setDate(date);
			specialBillPaymentParams.setTraceNo(id);
			specialBillPaymentParams.setPaymentId(paymentId);
			specialBillPaymentParams.setBillingId(billingId);
			specialBillPaymentParams.setPhoneNumber(phoneNumber);
			specialBillPaymentParams.setCardNo(cardNumber);
			specialBillPaymentParams.setBalance(balance);
			specialBillPaymentParams.setDescription(userId);
			specialBillPaymentParams.setTraceNo(id);
			specialBillPaymentParams.setBillId(billId);
			specialBillPaymentParams.setTime(time);
			EventBus.getDefault().post(
					AppState.getConfig().createEvent("specialBillPaymentStepTwoSMS", null,
							specialBillPaymentParams));
		}
	}

	private static BillPaymentSmsController instance;
	private AccountService billService;

	public BillPaymentSmsController() {
		// billService is the store both step-one handlers write to and both step-two handlers read
		// their record from.
		billService = ServiceLocator.getSmsRecordStore();
	}

	public static BillPaymentSmsController getInstance() {
		if (instance == null) {
			instance = new BillPaymentSmsController();
		}
		return instance;
	}

	public void sendBillPaymentStepOne(Activity activity, PaymentRecord paymentRecord) {
		// getType must not be null. Card requests send the record's amount, which holds the card
		// number in card step-one records, and account requests send sourceAccount; reference and
		// date follow in both.
		String[] transferPage = paymentRecord.getType().equals(PaymentType.CARD)
				? new String[] { SmsServiceType.BILL_PAYMENT_CARD_STEP_ONE.getFtType(), paymentRecord.getAmount(),
						paymentRecord.getReference(), paymentRecord.getDate() }
				: new String[] { SmsServiceType.BILL_PAYMENT_ACCOUNT_STEP_ONE.getFtType(), paymentRecord.getSourceAccount(),
						paymentRecord.getReference(), paymentRecord.getDate() };
		new SmsDispatcher(activity).sendMessageAndFinish(buildMessage(transferPage));
	}

	public void sendBillPaymentStepTwo(Activity activity, PaymentRecord paymentRecord) {
		// Only card payments add the bank name, so card requests carry five fields after the
		// code's position and account requests four.
		String[] transferPage = paymentRecord.getType().equals(PaymentType.CARD)
				? new String[] { SmsServiceType.BILL_PAYMENT_CARD_STEP_TWO.getFtType(), paymentRecord.getAmount(),
						paymentRecord.getReference(), paymentRecord.getDate(), paymentRecord.getBankName() }
				: new String[] { SmsServiceType.BILL_PAYMENT_ACCOUNT_STEP_TWO.getFtType(), paymentRecord.getSourceAccount(),
						paymentRecord.getReference(), paymentRecord.getDate() };
		new SmsDispatcher(activity).sendMessageAndFinish(buildMessage(transferPage));
	}

	public void sendSpecialBillPaymentStepOne(Activity activity, SpecialBillPaymentParams specialBillPaymentParams) {
		// Sends the card number, bill id and payment id; step two sends the same three plus the
		// card PIN.
		String[] specialTransferPage = new String[] { SmsServiceType.SPECIAL_BILL_PAYMENT_STEP_ONE.getFtType(),
				specialBillPaymentParams.getCardNo(), specialBillPaymentParams.getBillId(),
				specialBillPaymentParams.getPaymentId() };
		new SmsDispatcher(activity).sendMessageAndFinish(buildMessage(specialTransferPage));
	}

	public void sendSpecialBillPaymentStepTwo(Activity activity, SpecialBillPaymentParams specialBillPaymentParams) {
		String[] specialTransferPage = new String[] { SmsServiceType.SPECIAL_BILL_PAYMENT_STEP_TWO.getFtType(),
				specialBillPaymentParams.getCardNo(), specialBillPaymentParams.getBillId(),
				specialBillPaymentParams.getPaymentId(), specialBillPaymentParams.getCardPin() };
		new SmsDispatcher(activity).sendMessageAndFinish(buildMessage(specialTransferPage));
	}

}
