package app.sms;

import android.app.Activity;

import app.messages.AppState;
import app.messages.StringHelper;
import app.model.PaymentInfo;
import app.sms3.SmsServiceHandler;
import de.greenrobot.event.EventBus;

import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.mobilebank.model.enums.TransferChannel;
import com.valvirix.mobilebank.model.enums.TransferType;

import java.util.Vector;

import sms2.SmsDispatcher;

/**
 * Money transfer over SMS. Each step sends the service code of the transfer type (the QR code
 * for a QR channel), the source, the destination and the amount, read from the PaymentInfo
 * fields that the transfer form fills. The reply handlers complete the request last sent and
 * post it as "moneyTransferStepOneSMS" or "moneyTransferStepTwoSMS": the first reply part is the
 * destination owner's name in step one and the tracking number in step two.
 */
public class TransferSmsHandler extends SmsSenderBase {

	public class StepOneHandler implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter) {
			String holderName = StringHelper.reshapeArabic(values.get(0));
			if (!StringHelper.hasOnlySafeChars(holderName)) {
				holderName = StringHelper.reverse(holderName);
			}
			PaymentInfo paymentInfo = pendingRequest();
			paymentInfo.setHolderName(holderName);
			EventBus.getDefault().post(AppState.getConfig().createEvent("moneyTransferStepOneSMS", null, paymentInfo));
		}
	}

	public class StepTwoHandler implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter) {
			PaymentInfo paymentInfo = pendingRequest();
			paymentInfo.setTrackingNumber(StringHelper.encodeCharCodesWithPrefix(values.get(0)));
			EventBus.getDefault().post(AppState.getConfig().createEvent("moneyTransferStepTwoSMS", null, paymentInfo));
		}
	}

	public class AccountToMobileStepOneHandler extends StepOneHandler {}
	public class AccountToAccountQrStepOneHandler extends StepOneHandler {}
	public class AccountToAccountStepOneHandler extends StepOneHandler {}
	public class AccountToCardStepOneHandler extends StepOneHandler {}
	public class AccountToCardQrStepOneHandler extends StepOneHandler {}
	public class CardToCardStepOneHandler extends StepOneHandler {}
	public class CardToCardQrStepOneHandler extends StepOneHandler {}
	public class PayaStepOneHandler extends StepOneHandler {}
	public class PayaQrStepOneHandler extends StepOneHandler {}
	public class AccountToMobileStepTwoHandler extends StepTwoHandler {}
	public class SelfTransferHandler extends StepTwoHandler {}
	public class AccountToAccountStepTwoHandler extends StepTwoHandler {}
	public class AccountToAccountQrStepTwoHandler extends StepTwoHandler {}
	public class AccountToCardStepTwoHandler extends StepTwoHandler {}
	public class AccountToCardQrStepTwoHandler extends StepTwoHandler {}
	public class MobileTransferHandler extends StepTwoHandler {}
	public class CardToCardStepTwoHandler extends StepTwoHandler {}
	public class CardToCardQrStepTwoHandler extends StepTwoHandler {}
	public class PayaStepTwoHandler extends StepTwoHandler {}
	public class PayaQrStepTwoHandler extends StepTwoHandler {}

	private static TransferSmsHandler instance;
	private PaymentInfo lastRequest;

	public static TransferSmsHandler getInstance() {
		if (instance == null) {
			instance = new TransferSmsHandler();
		}
		return instance;
	}

	public void sendTransferStepOne(Activity activity, PaymentInfo paymentInfo) {
		send(activity, paymentInfo, false);
	}

	public void sendTransferStepTwo(Activity activity, PaymentInfo paymentInfo) {
		send(activity, paymentInfo, true);
	}

	private void send(Activity activity, PaymentInfo paymentInfo, boolean stepTwo) {
		lastRequest = paymentInfo;
		TransferType type = paymentInfo.getTransferType();
		String source = type.getSrcType() == PaymentType.CARD ? paymentInfo.getServiceName() : paymentInfo.getEmail();
		String[] words = new String[] { serviceType(type, paymentInfo.getAccountType() == TransferChannel.QR, stepTwo).getFtType(),
				source, destination(paymentInfo), paymentInfo.getPaymentId() };
		new SmsDispatcher(activity).sendMessageAndFinish(buildMessage(words));
	}

	// The form keeps each kind of destination in its own field.
	private static String destination(PaymentInfo paymentInfo) {
		switch (paymentInfo.getTransferType().getDestType()) {
		case CARD:
			return paymentInfo.getBillId();
		case IBAN:
			return paymentInfo.getIssuer();
		case MOBILE:
			return paymentInfo.getIban();
		default:
			return paymentInfo.getAddress();
		}
	}

	static SmsServiceType serviceType(TransferType type, boolean qr, boolean stepTwo) {
		switch (type) {
		case SELF:
			return SmsServiceType.TRANSFER_SELF;
		case ACCOUNT_TO_ACCOUNT:
			return stepTwo ? (qr ? SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_QR_STEP_TWO : SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_STEP_TWO)
					: (qr ? SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_QR_STEP_ONE : SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_STEP_ONE);
		case ACCOUNT_TO_CARD:
			return stepTwo ? (qr ? SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_QR_STEP_TWO : SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_STEP_TWO)
					: (qr ? SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_QR_STEP_ONE : SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_STEP_ONE);
		case ACCOUNT_TO_MOBILE:
			return stepTwo ? SmsServiceType.TRANSFER_ACCOUNT_TO_MOBILE_STEP_TWO : SmsServiceType.TRANSFER_ACCOUNT_TO_MOBILE_STEP_ONE;
		case CARD_TO_CARD:
			return stepTwo ? (qr ? SmsServiceType.TRANSFER_CARD_TO_CARD_QR_STEP_TWO : SmsServiceType.TRANSFER_CARD_TO_CARD_STEP_TWO)
					: (qr ? SmsServiceType.TRANSFER_CARD_TO_CARD_QR_STEP_ONE : SmsServiceType.TRANSFER_CARD_TO_CARD_STEP_ONE);
		case PAYA:
			return stepTwo ? (qr ? SmsServiceType.TRANSFER_PAYA_QR_STEP_TWO : SmsServiceType.TRANSFER_PAYA_STEP_TWO)
					: (qr ? SmsServiceType.TRANSFER_PAYA_QR_STEP_ONE : SmsServiceType.TRANSFER_PAYA_STEP_ONE);
		case SATNA:
			return SmsServiceType.TRANSFER_SATNA;
		case BT2:
			return SmsServiceType.TRANSFER_ACCOUNT_BATCH;
		case BP2:
			return SmsServiceType.TRANSFER_IBAN_BATCH;
		default:
			return SmsServiceType.TRANSFER_POL;
		}
	}

	private PaymentInfo pendingRequest() {
		return lastRequest != null ? lastRequest : new PaymentInfo();
	}
}
