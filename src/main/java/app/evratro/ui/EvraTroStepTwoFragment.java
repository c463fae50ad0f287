/*
 * Shows a confirmation screen for a card payment to a central-bank destination. newInstance stores
 * the TransactionSummary and TransferRequest2 as arguments, and onCreateView reads them back and
 * fills the receipt views. A child PinDetailFragment collects the card secrets. The confirm button
 * copies those secrets into transferParam, validates it and dispatches it through BankActions,
 * while cancel finishes the activity. An OTP request from the child starts a countdown on the
 * activity's progress circle and sends an ActivationRequest; the BaseActivity callback onAction
 * later stops that countdown and clears the progress.
 */
package app.evratro.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.messages.StringHelper;
import app.model.ActivationRequest;
import app.model.TransactionSummary;
import app.model.TransferRequest2;
import app.payment.PinDetailFragment;
import app.transfer.ResourceMessageException;
import app.transfer.ui.TransferTypes;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

public class EvraTroStepTwoFragment extends BaseFragment implements PinDetailFragment.OtpRequestListener, BaseActivity.Callback {
    /**
     * Set by requestHarimOtp and cancelled in onAction, so onAction expects an OTP request to have
     * run first.
     */
    private CountDownTimer countDownTimer;
    /**
     * Source side of the payment; applyPinDetails writes the child's inputs into it before it is
     * validated and submitted.
     */
    private TransactionSummary transferParam;
    /**
     * Only read here: it supplies the amount, destination, description, currency and source
     * account for the receipt and the requests.
     */
    private TransferRequest2 transferResponse;

    /**
     * Validates the source card number before anything else, so a malformed number starts no
     * countdown and sends no request. On failure the call button is reset so it can be pressed
     * again, and a fixed parameters error is shown.
     */
    private void requestHarimOtp() {
        try {
            String cardNumber = transferParam.getCode();
            InputValidator.validateCardNumberFormat(cardNumber, false, true);
            countDownTimer = DialogUtils.startOtpCountdown((ProgressBar) requireActivity().findViewById(R.id.progress_circle));
            // The transaction type always comes from HARIM_OTP_TRANSFER. The amount and
            // destination come from transferResponse, and the card comes from transferParam.
            final ActivationRequest activationRequest = new ActivationRequest(cardNumber,
                    transferResponse.getAmount(), HarimOtpService.HARIM_OTP_TRANSFER.getTransactionType1(),
                    transferResponse.getDestAccount());
            BankActions.sendActivationRequest(requireActivity(), activationRequest);
        } catch (ResourceMessageException e) {
            OneTimePressButton btnCallHarim = requireActivity().findViewById(R.id.call_harim_btn);
            btnCallHarim.reset();
            e.printStackTrace();
            showErrorRes(R.string.harim_params);
        }
    }

    /**
     * Both objects go into the arguments under fixed keys that onCreateView reads back, so they
     * must be Serializable.
     */
    public static EvraTroStepTwoFragment newInstance(TransactionSummary transferParam, TransferRequest2 transferResponse) {
        final EvraTroStepTwoFragment fragment = new EvraTroStepTwoFragment();
        Bundle b = new Bundle();
        b.putSerializable("cardTransferResponse", transferResponse);
        b.putSerializable("cardTransferParam", transferParam);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_government_payment;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    private PinDetailFragment getPinDetailFragment() {
        return (PinDetailFragment) findChildFragment("pinDetailFragmentTag");
    }

    /**
     * Fills the receipt from transferResponse, except the source card, which comes from
     * transferParam. It then attaches the PIN fragment and wires confirm and cancel. The amount
     * line is the grouped digits, a space and the rial label.
     */
    private void bindReceiptViews(final View v) throws ResourceMessageException {
        final com.valvirix.mobilebank.ui.widget.TextView sourceCardNumber = v.findViewById(R.id.source_card_number);
        final com.valvirix.mobilebank.ui.widget.TextView destinationBank = v.findViewById(R.id.destination_bank);
        final com.valvirix.mobilebank.ui.widget.TextView destinationCardNumber = v.findViewById(R.id.destination_government_card_number);
        final com.valvirix.mobilebank.ui.widget.TextView accountOwnerFullHame = v.findViewById(R.id.destination_account_owner_name);
        final com.valvirix.mobilebank.ui.widget.TextView amount = v.findViewById(R.id.receipt_amount);
        final com.valvirix.mobilebank.ui.widget.TextView settlementId = v.findViewById(R.id.payment_request_settlement_id);

        sourceCardNumber.setText(StringHelper.formatWithDashes(transferParam.getCode()));
        destinationBank.setText(getString(R.string.central_bank));
        destinationCardNumber.setText(StringHelper.formatWithDashes(transferResponse.getDestAccount()));
        accountOwnerFullHame.setText(transferResponse.getDescription());
        amount.setText(StringHelper.groupThousands(transferResponse.getAmount()).concat(" ").concat(getResources().getString(R.string.rial)));
        // The settlement-id row shows the response's currency value.
        settlementId.setText(transferResponse.getCurrency());
        addPinDetailFragment(v);
        Button confirmButton = v.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Order matters: the PIN fields must be in transferParam before submitTransfer
                    // validates it. A ResourceMessageException stops the dispatch and shows its
                    // message instead.
                    EvraTroStepTwoFragment.this.applyPinDetails();
                    EvraTroStepTwoFragment.this.submitTransfer();
                    BankActions.submitCardTransfer(requireActivity(), transferParam);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    EvraTroStepTwoFragment.this.showErrorRes(e.getMessageResId());
                }
            }
        });

        Button cancelButton = v.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().finish();
            }
        });
    }

    /**
     * When a child is already attached under the tag, only the listener and the activity callback
     * are registered again, so no second PIN fragment is added.
     */
    private void addPinDetailFragment(final View v) throws ResourceMessageException {
        final PinDetailFragment existingPinDetailFragment = getPinDetailFragment();
        if (existingPinDetailFragment != null) {
            existingPinDetailFragment.setOtpListener(this);
            ((BaseActivity) requireActivity()).setCallback(this);
            return;
        }
        final FragmentTransaction t = getChildFragmentManager().beginTransaction();
        // Authorization is required by default. Only for CARD_TO_CARD responses does the
        // destination account decide, through TransferTypes.requireNonShetabiCard.
        boolean needBillAuthorize = true;
        if (transferResponse.getCode().equals(TransferType.CARD_TO_CARD)) {
            needBillAuthorize = TransferTypes.requireNonShetabiCard(transferResponse.getDestAccount());
        }
        final PinDetailFragment pinDetailFragment2 = PinDetailFragment.newTransferInstance(PaymentType.CARD,
                true, needBillAuthorize, TransferType.CARD_TO_CARD, true,
                null, false, null, TokenType.HARWARE_TOKEN, null);
        t.add(R.id.payment_pin_detail_fragment, pinDetailFragment2, "pinDetailFragmentTag");
        // OTP requests from the PIN fragment come back through onOtpRequest, and the callback
        // reaches onAction. requireActivity() must be a BaseActivity, or the cast below throws
        // ClassCastException.
        pinDetailFragment2.setOtpListener(this);
        ((BaseActivity) requireActivity()).setCallback(this);
        t.commit();
        // The flag is added after commit() is scheduled; commit() runs asynchronously, so the
        // child reads its arguments only later.
        pinDetailFragment2.getArguments().putBoolean("governmentSpecialPayment", true);
    }

    /**
     * Copies the child's inputs into transferParam's fields: CVV2 into amount, expiry into
     * reference and the second PIN into currency. The response's source account goes into date. It
     * expects the child fragment to exist, which bindReceiptViews arranges before confirm can be
     * pressed.
     */
    private void applyPinDetails() {
        final PinDetailFragment pinDetailFragment = getPinDetailFragment();
        transferParam.setAmount(pinDetailFragment.getCvv2());
        transferParam.setReference(pinDetailFragment.getExpireDate());
        transferParam.setCurrency(pinDetailFragment.getCardPin2());
        transferParam.setDate(transferResponse.getSourceAccount());
    }

    @Override
    public void onOtpRequest(HarimOtpService harimOtpService) {
        requestHarimOtp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read here rather than in onCreate, so each view creation reloads both
        // fields from the bundle.
        transferParam = (TransactionSummary) getArguments().getSerializable("cardTransferParam");
        transferResponse = (TransferRequest2) getArguments().getSerializable("cardTransferResponse");
        View myView = inflater.inflate(R.layout.fragment_government_payment_step_two, container, false);
        // If binding fails, the error is shown and the partly bound view is still returned.
        try {
            bindReceiptViews(myView);
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            showErrorRes(e.getMessageResId());
        }
        return myView;
    }

    /**
     * Throws ResourceMessageException with a message resource when transferParam fails validation.
     * The confirm handler calls it after applyPinDetails.
     */
    public void submitTransfer() throws ResourceMessageException {
        InputValidator.validateEvraTroCardInfo(transferParam);
    }

    @Override
    public void onAction() {
        countDownTimer.cancel();
        final ProgressBar firstButtonProgressCircle = requireActivity().findViewById(R.id.progress_circle);
        firstButtonProgressCircle.setProgress(0);
    }
}
