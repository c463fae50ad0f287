/*
 * Second step of a bill payment: shows the step-one PaymentRecord (source, bill type and amount),
 * hosts a PinDetailFragment for the PIN and, for some cards, CVV2 and expiry, then confirms.
 * onCreateView reads the arguments and the repository before initViews. initViews must run
 * setupPaymentSource before showPinFragment, because the first sets isBonPayment and the second
 * passes it on. Confirm either posts the record on the event bus in batch mode or validates and
 * sends it. An OTP request starts a countdown held in countDownTimer, which onAction cancels.
 */
package app.billpayment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import de.greenrobot.event.EventBus;
import app.config.AppConfig;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.Account;
import app.model.ActivationRequest;
import app.model.PaymentRecord;
import app.model.TransferData;
import app.model.TransferSource;
import app.payment.PinDetailFragment;
import app.transfer.ResourceMessageException;
import app.transfer.ui.TransferTypes;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

public class BillPaymentStepTwoFragment extends BaseFragment implements PinDetailFragment.OtpRequestListener, BaseActivity.Callback {
	/**
	 * Same record that step one produced; fillPinData writes the PIN fields into it, so the sent
	 * object carries them.
	 */
	private PaymentRecord stepOneData;
	private boolean fromBatch = false;
	/**
	 * Set only in setupPaymentSource for card sources; decides whether CVV2 and expiry are
	 * collected and validated.
	 */
	private boolean isBonPayment = false;
	private TransferData billManager;
	/**
	 * Assigned when an OTP request starts; onAction cancels it.
	 */
	CountDownTimer countDownTimer;

	public static BillPaymentStepTwoFragment newInstance(PaymentRecord stepOneData, boolean fromBatch) {
		BillPaymentStepTwoFragment fragment = new BillPaymentStepTwoFragment();
		Bundle args = new Bundle();
		args.putSerializable("billPaymentStepOneRespData", stepOneData);
		args.putBoolean("isFromObsaRixPage", fromBatch);
		fragment.setArguments(args);
		return fragment;
	}

	private PinDetailFragment getPinFragment() {
		return (PinDetailFragment) findChildFragment("pinDetailFragmentTag");
	}

	/**
	 * Order matters: setupPaymentSource decides isBonPayment before showPinFragment hands it to
	 * the PIN fragment.
	 */
	private void initViews(View view) {
		setupPaymentSource(view);
		setupBillDetails(view);
		showPinFragment(view);
		setupButtons(view);
	}

	private void setupBillDetails(View view) {
		ViewStub billDetailStub = view.findViewById(R.id.bill_detail_stub);
		billDetailStub.inflate();
		TextView billType = view.findViewById(R.id.bill_type);
		// getName and getImage give resource ids, so setText and getDrawable resolve them to text
		// and an icon.
		billType.setText(stepOneData.getState().getName());
		//set Icon for billType
		ImageView billImg = view.findViewById(R.id.bill_type_image);
		Drawable drawable = requireActivity().getBaseContext().getResources().getDrawable(stepOneData.getState().getImage());
		billImg.setImageDrawable(drawable);
		TextView billAmount = view.findViewById(R.id.bill_amount);
		billAmount.setText(stepOneData.getMemo());
	}

	private void setupButtons(View view) {
		Button confirmButton = view.findViewById(R.id.confirmButton);
		Button cancelButton = view.findViewById(R.id.cancelButton);

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Batch mode posts the record as a "billPaymentStepTwoBatch" event without
				// validating here. Otherwise a validation error is shown and nothing is sent.
				if (fromBatch) {
					EventBus.getDefault().post(AppState.getConfig().createEvent("billPaymentStepTwoBatch", null, stepOneData));
				} else {
					try {
						submitPayment();
						BankActions.sendBillPayment(requireActivity(), stepOneData);
					} catch (ResourceMessageException e) {
						e.printStackTrace();
						showErrorRes(e.getMessageResId());
					}
				}
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel finishes the whole activity rather than going back one step.
				requireActivity().finish();
			}
		});

	}

	private void setupPaymentSource(View view) {
		ViewStub paymentSourceStub = view.findViewById(R.id.payment_detail_source_stub);
		paymentSourceStub.inflate();

		TextView sourceNumberView = view.findViewById(R.id.payment_source_number);
		TextView sourceTypeView = view.findViewById(R.id.payment_source_type);
		ImageView sourceImageView = view.findViewById(R.id.payment_source_image);

		// For accounts, the destination account value is shown and used as the name to look up in
		// the repository; the type label is set only when a match is found.
		boolean fromAccount = stepOneData.getType().equals(PaymentType.ACCOUNT);

		if (fromAccount) {
			Account account = billManager.findAccountByName(stepOneData.getDestinationAccount());
			sourceNumberView.setText(stepOneData.getDestinationAccount());

			if (account != null) {
				sourceTypeView.setText(account.getAccountType().getName());
			}
			sourceImageView.setImageResource(R.drawable.icon_account);
		} else if (stepOneData.getType().equals(PaymentType.CARD)) {

			try {
				// isBonPayment becomes true only when both the AppConfig flag and the
				// TransferTypes check on the card number are true; if the check throws, it is
				// reset to false.
				if (AppConfig.isShetabiPaymentEnabled() && TransferTypes.requireNonShetabiCard(stepOneData.getAmount())) {
					isBonPayment = true;
				}
			} catch (ResourceMessageException e) {
				e.printStackTrace();
				isBonPayment = false;
			}

			TransferSource card = billManager.findSourceByName(stepOneData.getAmount());
			sourceNumberView.setText(StringHelper.insertDashes(stepOneData.getAmount()));
			if (card != null) {
				sourceTypeView.setText(card.getCardType().getName());
			} else {
				sourceTypeView.setVisibility(View.GONE);
			}
			sourceImageView.setImageResource(R.drawable.icon_card_gray);
		}
	}

	private void showPinFragment(View view) {
		// True only when a card number is present, the repository finds that card and its type
		// reports a bon card; account payments have no card number and give false. The PIN
		// fragment receives the negation.
		boolean isBonCard = !(stepOneData.getAmount() == null || AppState.getRepository().findSourceByName(stepOneData.getAmount()) == null) && AppState.getRepository().findSourceByName(stepOneData.getAmount()).getCardType().isBonCard();
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		PinDetailFragment pinDetailFragment = PinDetailFragment.newBillInstance(stepOneData.getType(), !isBonCard, isBonPayment);
		pinDetailFragment.setOtpListener(this);
		((BaseActivity) requireActivity()).setCallback(this);
		transaction.add(R.id.payment_pin_detail_fragment, pinDetailFragment, "pinDetailFragmentTag");
		transaction.commit();
	}

	private void callHarimOtp() {
		try {
			ActivationRequest activationRequest;
			// Dashes are stripped before the format check; a failing check resets the OTP button
			// and shows an error instead of sending.
			InputValidator.validateCardNumberFormat(stepOneData.getAmount().replaceAll("-", ""), false, true);
			// The config flag decides whether the bill id (reference) and payment id (date) are
			// added to the OTP request.
			if (AppConfig.isHarimOtpWithBillInfo()) {
				activationRequest = new ActivationRequest(stepOneData.getAmount(), stepOneData.getMemo(), HarimOtpService.HARIM_OTP_BILL.getTransactionType1(), stepOneData.getState().getCode(), "", "",
						stepOneData.getReference(), stepOneData.getDate());
			} else {
				activationRequest = new ActivationRequest(stepOneData.getAmount(), stepOneData.getMemo(), HarimOtpService.HARIM_OTP_BILL.getTransactionType1(), stepOneData.getState().getCode(), "", "");
			}
			ProgressBar pb = requireActivity().findViewById(R.id.progress_circle);
			// The countdown starts on the activity's progress bar before the request is sent.
			countDownTimer = DialogUtils.startOtpCountdown(pb);
			BankActions.sendHarimOtpRequest(requireActivity(), activationRequest);
		} catch (ResourceMessageException e) {
			OneTimePressButton callBtn = ((OneTimePressButton) requireActivity().findViewById(R.id.call_harim_btn));
			callBtn.reset();
			e.printStackTrace();
			showErrorRes(R.string.harim_params);
		}
	}

	private void fillPinData(PinDetailFragment pinDetailFragment) {
		// The type is re-read from the PIN fragment. An account PIN goes to setFee and a card PIN2
		// to setBankName; for bon payments CVV2 goes to setCode and expiry to setCategory.
		stepOneData.setType(pinDetailFragment.getPaymentType());
		if (stepOneData.getType().equals(PaymentType.ACCOUNT)) {
			stepOneData.setFee(pinDetailFragment.getAccountPin());
		} else {
			stepOneData.setBankName(pinDetailFragment.getCardPin2());
		}
		if (isBonPayment) {
			stepOneData.setCode(pinDetailFragment.getCvv2());
			stepOneData.setCategory(pinDetailFragment.getExpireDate());
		}
	}

	@Override
	public boolean usesPinLock() {
		return true;
	}

	@Override
	public boolean handlesTextResult() {
		return true;
	}

	@Override
	public void onTextResult(String result) {
		super.onTextResult(result);
		// Typed text goes to whichever PIN field has focus.
		getPinFragment().appendToFocusedField(result);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bill_payment_step_two, container, false);
		// Read before initViews because every setup method uses stepOneData, billManager or
		// fromBatch.
		stepOneData = (PaymentRecord) getArguments().getSerializable("billPaymentStepOneRespData");
		fromBatch = getArguments().getBoolean("isFromObsaRixPage", false);
		billManager = AppState.getRepository();
		initViews(view);
		return view;
	}

	@Override
	public void onOtpRequest(HarimOtpService otpType) {
		callHarimOtp();
	}

	/**
	 * Checks run in a fixed order: PIN, fill, acceptBillPayment, then CVV2 and expiry only for bon
	 * payments; the first failure throws and stops the rest.
	 */
	public void submitPayment() throws ResourceMessageException {
		PinDetailFragment pinDetailFragment = getPinFragment();

		pinDetailFragment.validatePin();
		fillPinData(pinDetailFragment);
		InputValidator.acceptBillPayment(stepOneData);
		if (isBonPayment) {
			InputValidator.validateCardCvv2(stepOneData.getCode());
			InputValidator.validateCardExpiryDate(stepOneData.getCategory());
		}
	}

	@Override
	public void onAction() {
		// Stops the OTP countdown and returns the progress bar to 0.
		countDownTimer.cancel();
		ProgressBar pb = requireActivity().findViewById(R.id.progress_circle);
		pb.setProgress(0);
	}
}
