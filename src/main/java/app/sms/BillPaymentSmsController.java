package app.sms;

import android.app.Activity;

import app.bus.EventBus;
import app.messages.AppState;
import app.messages.LocalizedStrings;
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

/**
 * Bill payment controller. Each flow has a first step that shows the details and a second step
 * that records the result as a TransferRecord.
 */
public class BillPaymentSmsController extends SmsSenderBase {

	public class AccountBillPaymentStepOneSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter)
				throws ServiceException, ResourceMessageException {
			// The three values fields are decoded. The two header fields from values2 are used as
			// read.
			String billType = StringHelper.encodeCharCodesWithPrefix(values.get(0));
			String paymentDate = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			String amount = StringHelper.encodeCharCodesWithPrefix(values.get(2));
			String referenceNo = values2.get(0);
			String identifier = values2.get(1);
			// The record fields are passed to billService only when showFooter is true.
			if (showFooter) {
				String[] records = new String[] { identifier, referenceNo, paymentDate, amount, billType };
				billService.addAll(records);
			}
			PaymentRecord paymentRecord = new PaymentRecord();
			paymentRecord.setAccountNumber(billType);
			paymentRecord.setBillId(paymentDate);
			paymentRecord.setPaymentId(amount);
			paymentRecord.setBillType(BillType.getBillTypeByCode(referenceNo));
			paymentRecord.setAmount(identifier);
			paymentRecord.setPaymentType(PaymentType.ACCOUNT);
			EventBus.getInstance().post(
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
			// The bill type code is "b" followed by the first field.
			BillType billType = BillType.getBillTypeByCode("b" + values.get(0));
			String bodyMessage = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			String str_date = StringHelper.encodeCharCodesWithPrefix(values.get(2));
			// The decoded field needs at least eight characters. Characters 0 to 4, 4 to 6 and 6
			// to 8 are joined with slashes, so "ABCDEFGH12" gives "ABCD/EF/GH", and everything
			// after the eighth character is kept separately.
			String date = str_date.substring(0, 4) + "/" + str_date.substring(4, 6) + "/" + str_date.substring(6, 8);
			String time = str_date.substring(8);
			String referenceNo = StringHelper.encodeCharCodesWithPrefix(values.get(3));
			String billId = StringHelper.encodeCharCodesWithPrefix(values.get(4));
			String payId = values.get(5);
			String paymentCode = values.get(6);
			paymentCode = StringHelper.reshapeArabic(paymentCode);
			if (!StringHelper.hasOnlySafeChars(paymentCode)) {
				paymentCode = StringHelper.reverse(paymentCode);
			}
			// Updates the record held by billService instead of creating one. getCurrent must
			// return a record, or the next line throws NullPointerException.
			PaymentRecord paymentRecord = billService.getCurrent();
			paymentRecord.setAmount(bodyMessage);
			paymentRecord.setDate(date);
			paymentRecord.setTime(payId);
			paymentRecord.setDescription(paymentCode);
			paymentRecord.setTraceNumber(time);
			paymentRecord.setPaymentType(PaymentType.ACCOUNT);
			paymentRecord.setBillId(referenceNo);
			paymentRecord.setBillType(billType);
			paymentRecord.setPaymentId(billId);
			// Slashes and colons are stripped only for the transfer record, so dateTime is a plain
			// concatenation. The payment record keeps the formatted values.
			date = date.replaceAll("/", "");
			payId = payId.replaceAll(":", "");
			TransferRecord transferRecord = new TransferRecord();
			// The id is the current time in milliseconds, so two records built in the same
			// millisecond share an id.
			transferRecord.setId(String.valueOf(System.currentTimeMillis()));
			transferRecord.setTransactionType(TransactionType.BILL);
			transferRecord.setDate(date);
			transferRecord.setTime(payId);
			transferRecord.setDateTime(date + payId);
			transferRecord.setAmount(bodyMessage);
			transferRecord.setTraceNumber(time);
			transferRecord.setBillId(referenceNo);
			transferRecord.setPaymentId(billId);
			transferRecord.setSource(paymentRecord.getSourceAccount());
			transferRecord.setBillType(billType);
			transferRecord.setDescription(paymentCode);
			transferRecord.setServiceType(SmsServiceType.BILL_PAYMENT_ACCOUNT_STEP_TWO.getFtType());
			AppState.getRepository().saveTransferRecord(transferRecord);
			EventBus.getInstance().post(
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
			String cardNumber = StringHelper.encodeCharCodesWithPrefix(values.get(0));
			String expiryDate = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			String amount = StringHelper.encodeCharCodesWithPrefix(values.get(2));
			String referenceNo = values2.get(0);
			String identifier = values2.get(1);
			// The record fields are passed to billService.removeAll only when showFooter is true.
			if (showFooter) {
				String[] records = new String[] { identifier, referenceNo, expiryDate, amount, cardNumber };
				billService.removeAll(records);
			}
			PaymentRecord paymentRecord = new PaymentRecord();
			paymentRecord.setCardNumber(cardNumber);
			paymentRecord.setBillId(expiryDate);
			paymentRecord.setPaymentId(amount);
			paymentRecord.setBillType(BillType.getBillTypeByCode(referenceNo));
			paymentRecord.setAmount(identifier);
			paymentRecord.setPaymentType(PaymentType.CARD);
			EventBus.getInstance().post(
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
			String bodyMessage = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			// Separators are added before both records are filled, so both hold the formatted
			// amount.
			bodyMessage = StringHelper.addThousandsSeparators(bodyMessage);
			String str_date = StringHelper.encodeCharCodesWithPrefix(values.get(2));
			String date = str_date.substring(0, 8);
			date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
			String time = str_date.substring(8);
			String referenceNo = StringHelper.encodeCharCodesWithPrefix(values.get(3));
			String billId = StringHelper.encodeCharCodesWithPrefix(values.get(4));
			String payId = StringHelper.encodeCharCodesWithPrefix(values.get(5));
			String prefix = payId.substring(0, 6);
			String suffix = payId.substring(6);
			prefix = LocalizedStrings.translate(prefix);
			// payId is replaced by the raw values[6], which is stored as the time below.
			payId = values.get(6);
			String paymentCode = values.get(7);
			paymentCode = StringHelper.reshapeArabic(paymentCode);
			if (!StringHelper.hasOnlySafeChars(paymentCode)) {
				paymentCode = StringHelper.reverse(paymentCode);
			}
			// Reads the record from billService.getLatest(), which must not be null.
			PaymentRecord paymentRecord = billService.getLatest();
			paymentRecord.setAmount(bodyMessage);
			paymentRecord.setDate(date);
			paymentRecord.setTime(payId);
			paymentRecord.setDescription(paymentCode);
			paymentRecord.setPaymentType(PaymentType.CARD);
			date = date.replaceAll("/", "");
			payId = payId.replaceAll(":", "");
			TransferRecord transferRecord = new TransferRecord();
			transferRecord.setId(String.valueOf(System.currentTimeMillis()));
			transferRecord.setTransactionType(TransactionType.BILL);
			transferRecord.setDate(date);
			transferRecord.setTime(payId);
			transferRecord.setDateTime(date + payId);
			transferRecord.setAmount(bodyMessage);
			transferRecord.setTraceNumber(time);
			transferRecord.setBillId(referenceNo);
			transferRecord.setPaymentId(billId);
			transferRecord.setSource(paymentRecord.getCardNumber());
			// The bill type is looked up from the raw first field without the "b" that the account
			// flow puts in front.
			transferRecord.setBillType(BillType.getBillTypeByCode(values.get(0)));
			transferRecord.setDescription(paymentCode);
			transferRecord.setServiceType(SmsServiceType.BILL_PAYMENT_CARD_STEP_TWO.getFtType());
			AppState.getRepository().saveTransferRecord(transferRecord);
			EventBus.getInstance().post(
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
			String billingId = StringHelper.encodeCharCodesWithPrefix(values.get(0));
			String paymentId = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			String amount = StringHelper.encodeCharCodesWithPrefix(values.get(2));
			String balance = values.get(3);
			// These three fields go through toCipherBytes and bytesToString instead of
			// encodeCharCodesWithPrefix.
			String errorReason = StringHelper.bytesToString(StringHelper.toCipherBytes(values.get(4)));
			String userId = StringHelper.bytesToString(StringHelper.toCipherBytes(values.get(5)));
			String referenceId = StringHelper.bytesToString(StringHelper.toCipherBytes(values.get(6)));
			SpecialBillPaymentParams specialBillPaymentParams = new SpecialBillPaymentParams();
			specialBillPaymentParams.setCardNumber(billingId);
			specialBillPaymentParams.setBillingId(paymentId);
			specialBillPaymentParams.setPhoneNumber(amount);
			specialBillPaymentParams.setAmount(balance);
			specialBillPaymentParams.setTime(errorReason);
			specialBillPaymentParams.setBillId(userId);
			specialBillPaymentParams.setDescription(referenceId);
			specialBillPaymentParams.setPaymentType(PaymentType.CARD);
			EventBus.getInstance().post(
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
			amount = StringHelper.addThousandsSeparators(amount);
			String strDate = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			String date = strDate.substring(0, 8);
			date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
			String paymentId = StringHelper.encodeCharCodesWithPrefix(values.get(2));
			String billingId = StringHelper.encodeCharCodesWithPrefix(values.get(3));
			String phoneNumber = StringHelper.encodeCharCodesWithPrefix(values.get(4));
			String cardNumber = StringHelper.encodeCharCodesWithPrefix(values.get(5));
			// The decoded card number needs at least six characters. No digit is dropped: "******"
			// is inserted after the sixth, so "1234567890" becomes "123456******7890".
			String prefix = cardNumber.substring(0, 6);
			// mask the middle digits of the card number
			cardNumber = prefix.concat("******").concat(cardNumber.substring(6));
			String balance = values.get(6);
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
			specialBillPaymentParams.setTrackingNumber(id);
			specialBillPaymentParams.setPaymentId(paymentId);
			specialBillPaymentParams.setBillingId(billingId);
			specialBillPaymentParams.setPhoneNumber(phoneNumber);
			specialBillPaymentParams.setCardNumber(cardNumber);
			specialBillPaymentParams.setBalance(balance);
			specialBillPaymentParams.setDescription(userId);
			specialBillPaymentParams.setTrackingNumber(id);
			specialBillPaymentParams.setBillId(billId);
			specialBillPaymentParams.setTime(time);
			EventBus.getInstance().post(
					AppState.getConfig().createEvent("specialBillPaymentStepTwoSMS", null,
							specialBillPaymentParams));
		}
	}

	private static BillPaymentSmsController instance;
	private AccountService billService;

	public BillPaymentSmsController() {
		billService = ServiceLocator.getTracker();
	}

	public static BillPaymentSmsController getInstance() {
		if (instance == null) {
			instance = new BillPaymentSmsController();
		}
		return instance;
	}

	public void sendBillPaymentStepOne(Activity activity, PaymentRecord paymentRecord) {
		// Any payment type other than CARD sends the account number instead of the card number.
		String[] transferPage = paymentRecord.getPaymentType().equals(PaymentType.CARD)
				? new String[] { SmsServiceType.BILL_PAYMENT_CARD_STEP_ONE.getFtType(), paymentRecord.getCardNumber(),
						paymentRecord.getBillId(), paymentRecord.getPaymentId() }
				: new String[] { SmsServiceType.BILL_PAYMENT_ACCOUNT_STEP_ONE.getFtType(), paymentRecord.getAccountNumber(),
						paymentRecord.getBillId(), paymentRecord.getPaymentId() };
		new SmsDispatcher(activity).send(buildMessage(transferPage));
	}

	public void sendBillPaymentStepTwo(Activity activity, PaymentRecord paymentRecord) {
		// Only the card request carries the card PIN. The account request uses the source account
		// instead.
		String[] transferPage = paymentRecord.getPaymentType().equals(PaymentType.CARD)
				? new String[] { SmsServiceType.BILL_PAYMENT_CARD_STEP_TWO.getFtType(), paymentRecord.getCardNumber(),
						paymentRecord.getBillId(), paymentRecord.getPaymentId(), paymentRecord.getCardPin() }
				: new String[] { SmsServiceType.BILL_PAYMENT_ACCOUNT_STEP_TWO.getFtType(), paymentRecord.getSourceAccount(),
						paymentRecord.getBillId(), paymentRecord.getPaymentId() };
		new SmsDispatcher(activity).send(buildMessage(transferPage));
	}

	public void sendSpecialBillPaymentStepOne(Activity activity, SpecialBillPaymentParams specialBillPaymentParams) {
		String[] specialTransferPage = new String[] { SmsServiceType.SPECIAL_BILL_PAYMENT_STEP_ONE.getFtType(),
				specialBillPaymentParams.getSourceCardNumber(), specialBillPaymentParams.getBillIdentifier(),
				specialBillPaymentParams.getPaymentIdentifier() };
		new SmsDispatcher(activity).send(buildMessage(specialTransferPage));
	}

	public void sendSpecialBillPaymentStepTwo(Activity activity, SpecialBillPaymentParams specialBillPaymentParams) {
		String[] specialTransferPage = new String[] { SmsServiceType.SPECIAL_BILL_PAYMENT_STEP_TWO.getFtType(),
				specialBillPaymentParams.getSourceCardNumber(), specialBillPaymentParams.getBillIdentifier(),
				specialBillPaymentParams.getPaymentIdentifier(), specialBillPaymentParams.getCardPin() };
		new SmsDispatcher(activity).send(buildMessage(specialTransferPage));
	}

}
