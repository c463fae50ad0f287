/*
 * Shows the final confirmation for adding a standing order, or for deleting one, and submits it
 * with a PIN or an SMS code. A static factory packs the order into the arguments, plus the
 * previous step's response when adding. onCreateView hands those to bindViews, which fills the
 * labels, picks the code input and wires the confirm button. An SMS code is held by a child
 * fragment found by its tag. Requesting that code goes through a captcha dialog, whose callbacks
 * here build the OTP request. deleteMode and the V2 config flag choose which response type is read
 * and which bank action runs.
 */
package standingorder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.LoanStandingOrderStepTwoResult;
import app.model.StandingOrderStepOneV2Result;
import app.payment.ReceiveSmsCodeFragment;
import app.payment.SmsCodeListener;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui2.BaseFragment;
import app.config.AppConfig;

import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.model.enums.StandingOrderPayFreqType;
import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.tosenew.R;

public class StandingOrderConfirmFragment extends BaseFragment implements SmsCodeListener, CaptchaDialogFragment.CaptchaListener {
    /**
     * If true, no new parameters are expected
     */
    private boolean deleteMode = false;
    /**
     * The standing order to add or delete
     */
    private StandingOrder standingOrder = new StandingOrder();

    /**
     * Holds the typed PIN or token code. It stays hidden when the SMS child fragment takes its
     * place.
     */
    EditText pinInput;

    /**
     * Only one of these two responses is filled from the arguments, chosen by the V2 flag. The
     * other keeps the empty instance set in bindViews.
     */
    private LoanStandingOrderStepTwoResult responseOne;
    private StandingOrderStepOneV2Result responseTwo;

    /**
     * Expects at least 8 characters and inserts slashes after the 4th and 6th. For example,
     * "12345678" becomes "1234/56/78". A shorter value throws StringIndexOutOfBoundsException.
     */
    private String formatDate(String dateValue) {
        StringBuilder formattedDate = new StringBuilder();
        formattedDate.append(dateValue.substring(0, 4)).append("/").append(dateValue.substring(4, 6)).append("/")
                .append(dateValue.substring(6, 8));
        return formattedDate.toString();
    }

    /**
     * Asks for a captcha, not an SMS. The SMS OTP is requested later from onSendCaptcha, once the
     * captcha text is entered.
     */
    private void requestSmsOtp() {
        BankActions.requestCaptcha(requireActivity());
    }

    /**
     * Instantiates a new StandingOrderConfirmFragment.
     *
     * @param standingOrder The standing order that should be added
     * @param response      The step two response
     * @return the fragment
     */
    public static StandingOrderConfirmFragment newInstanceForResponse(StandingOrder standingOrder,
                                                                      LoanStandingOrderStepTwoResult response) {
        StandingOrderConfirmFragment fragment = new StandingOrderConfirmFragment();

        Bundle args = new Bundle();
        // Both add factories use the key "standingOrderResponse". bindViews casts it by the V2
        // flag, so this factory goes with V2 turned off and newInstanceForAltResponse with V2
        // turned on.
        args.putSerializable("standingOrder", standingOrder);
        args.putSerializable("standingOrderResponse", response);

        fragment.setArguments(args);

        return fragment;
    }

    public static StandingOrderConfirmFragment newInstanceForAltResponse(StandingOrder standingOrder,
                                                                         StandingOrderStepOneV2Result response) {
        StandingOrderConfirmFragment fragment = new StandingOrderConfirmFragment();

        Bundle args = new Bundle();
        args.putSerializable("standingOrder", standingOrder);
        args.putSerializable("standingOrderResponse", response);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Instantiates a new StandingOrderConfirmFragment.
     *
     * @param deleteActionBar Indicates whether or not we have delete Action Bar
     * @param standingOrder   The standing order that should be deleted
     * @return the fragment
     */
    public static StandingOrderConfirmFragment newInstanceForDelete(boolean deleteActionBar, StandingOrder standingOrder) {
        StandingOrderConfirmFragment fragment = new StandingOrderConfirmFragment();

        Bundle args = new Bundle();
        // Under "deleteActionBar", bindViews reads this flag into deleteMode and getTitleResId
        // picks the delete title. The order goes under a different key from the add factories.
        args.putBoolean("deleteActionBar", deleteActionBar);
        args.putSerializable("stdForDelete", standingOrder);

        fragment.setArguments(args);

        return fragment;
    }

    private ReceiveSmsCodeFragment getPinDetailFragment() {
        // The tag must match the one used in showSmsPinFragment. The result is null when no SMS
        // fragment was added.
        return ((ReceiveSmsCodeFragment) findChildFragment("pinDetailFragmentTag"));
    }

    private void bindViews(View view, Bundle savedInstanceState) {
        // The bundle here is the arguments or the saved state, as chosen in onCreateView. Only a
        // true "deleteActionBar" switches to delete mode.
        if (savedInstanceState != null) {
            deleteMode = savedInstanceState.getBoolean("deleteActionBar");
        }

        responseOne = new LoanStandingOrderStepTwoResult();
        responseTwo = new StandingOrderStepOneV2Result();
        // In delete mode no response is read, so both responses stay as the empty instances
        // created just above.
        if (deleteMode) {
            standingOrder = (StandingOrder) savedInstanceState.getSerializable("stdForDelete");
        } else {
            standingOrder = (StandingOrder) savedInstanceState.getSerializable("standingOrder");
            if (AppConfig.isStandingOrderV2Enabled()) {
                responseTwo = (StandingOrderStepOneV2Result) savedInstanceState
                        .getSerializable("standingOrderResponse");
            } else {
                responseOne = (LoanStandingOrderStepTwoResult) savedInstanceState
                        .getSerializable("standingOrderResponse");
            }

        }

        TextView paymentTitle = view.findViewById(R.id.standing_order_payment_title);
        paymentTitle.setText(standingOrder.getTitle());

        TextView sourceNumber = view.findViewById(R.id.standing_order_source_account_number);
        sourceNumber.setText(standingOrder.getSrcAccountNo());

        TextView babat = view.findViewById(R.id.transfer_babat);
        // The description starts as the order's own text, or "" when it is null. The first
        // repository entry whose code matches the order's babat, ignoring case, is put in front
        // with "-". For example, title "T" and text "D" give "T-D". With no text and no match the
        // result is empty, and the label and value are hidden.
        if (AppConfig.isBabatEnabled()) {
            String babatDescription = "";
            babatDescription = standingOrder.getBabatDescription() != null ? standingOrder.getBabatDescription() : "";
            for (TransferDescriptionResponse babatResponse : AppState.getRepository().getDescriptions()) {
                if (babatResponse.getCode().equalsIgnoreCase(standingOrder.getBabat())) {
                    babatDescription = babatResponse.getTitle() + "-" + babatDescription;
                    break;
                }
            }
            if (babatDescription.isEmpty()) {
                view.findViewById(R.id.babat_lable).setVisibility(View.GONE);
                view.findViewById(R.id.transfer_babat).setVisibility(View.GONE);
            } else {
                babat.setText(babatDescription);
            }
        }

        TextView destinationNumber = view.findViewById(R.id.standing_order_destination_account_number);
        destinationNumber.setText(standingOrder.getDestAccountNo());

        // The owner name comes only from the step response, which delete mode lacks, so the owner
        // row is hidden there.
        if (!deleteMode) {
            String babatDestinationName = AppConfig.isStandingOrderV2Enabled() ? responseTwo.getDestinationOwnerName()
                    : responseOne.getDestinationOwnerName();
            TextView destinationOwner = view.findViewById(R.id.standing_order_destination_account_owner);
            destinationOwner.setText(babatDestinationName);
        } else {
            view.findViewById(R.id.destination_account_owner_id).setVisibility(View.GONE);
            view.findViewById(R.id.standing_order_destination_account_owner).setVisibility(View.GONE);
        }

        TextView paymentFrequent = view.findViewById(R.id.standing_order_payment_frequent);
        TextView fromDate = view.findViewById(R.id.standing_order_from_date);
        TextView amount = view.findViewById(R.id.standing_order_amount);
        // When adding, the raw fields are formatted: the from date through formatDate, the amount
        // grouped with the rial unit appended, and the frequency built from its code and interval.
        // When deleting, the stored strings are shown as they are.
        if (!deleteMode) {
            fromDate.setText(formatDate(standingOrder.getFromDate()));
            String standingOrderAmount = StringHelper.groupThousands(standingOrder.getAmount());
            amount.setText(standingOrderAmount.concat(" ").concat(getResources().getString(R.string.rial)));
            paymentFrequent.setText(getPayFrequencyText(requireActivity(), standingOrder.getPaymentFrequentType(),
                    standingOrder.getInterval()));
        } else {
            paymentFrequent.setText(standingOrder.getPaymentFrequentInterval());
            fromDate.setText(standingOrder.getFromDate());
            amount.setText(standingOrder.getAmount());
        }

        TextView toDate = view.findViewById(R.id.standing_order_to_date);
        TextView toDateLabel = view.findViewById(R.id.standing_order_to_date_label);
        TextView count = view.findViewById(R.id.standing_order_count);
        TextView countLabel = view.findViewById(R.id.standing_order_count_label);

        // A count of 0 means the order runs until an end date, so the end date is shown and the
        // count row is hidden. Otherwise the count is shown and the end date row is hidden.
        if (standingOrder.getCount() == 0) {
            // As with the from date, only add mode runs the value through formatDate.
            String toDatValue = !deleteMode ? formatDate(standingOrder.getToDate()) : standingOrder.getToDate();
            toDate.setText(toDatValue);

            count.setVisibility(View.GONE);
            countLabel.setVisibility(View.GONE);
        } else {
            count.setText(String.valueOf(standingOrder.getCount()));

            toDate.setVisibility(View.GONE);
            toDateLabel.setVisibility(View.GONE);
        }

        pinInput = view.findViewById(R.id.standing_order_account_pin);
        // The order's auth type decides the input. SMS swaps the PIN field for the SMS child
        // fragment. PIN, USSD and hardware token only change the hint. With no auth type, the SMS
        // config flag decides between the two.
        if (standingOrder != null && standingOrder.getAouthType() != null) {
            if (standingOrder.getAouthType().equalsIgnoreCase(TokenType.SMS.getCode())) {
                pinInput.setVisibility(View.GONE);
                showSmsPinFragment(view);
            } else if (standingOrder.getAouthType().equalsIgnoreCase(TokenType.PIN.getCode())) {
                pinInput.setHint(requireActivity().getString(R.string.payments_pay_account_pin_hint));
            } else if (standingOrder.getAouthType().equalsIgnoreCase(TokenType.USSD.getCode())) {
                pinInput.setHint(requireActivity().getString(R.string.token_type_ussd));
            } else if (standingOrder.getAouthType().equalsIgnoreCase(TokenType.HARWARE_TOKEN.getCode())) {
                pinInput.setHint(requireActivity().getString(R.string.token_type_hardware));
            } else {
                pinInput.setHint(requireActivity().getString(R.string.payments_pay_account_pin_hint));
            }
        } else {
            if (AppConfig.isSmsCodeAuthEnabled()) {
                pinInput.setVisibility(View.GONE);
                showSmsPinFragment(view);
            } else {
                pinInput.setHint(requireActivity().getString(R.string.payments_pay_account_pin_hint));
            }
        }

        Button confirmBtn = view.findViewById(R.id.standing_order_confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SMS code fragment exists only when the code is received by SMS
                if (getPinDetailFragment() != null) {
                    standingOrder.setSrcAccountPin(getPinDetailFragment().getReceivedCode());
                } else {
                    standingOrder.setSrcAccountPin(pinInput.getText().toString());
                }
                // If validation fails, nothing is sent, and the exception's message resource is
                // shown instead.
                try {
                    validateStandingOrder();

                    if (!deleteMode) {
                        if (AppConfig.isStandingOrderV2Enabled()) {
                            BankActions.createStandingOrder(requireActivity(), standingOrder);
                        } else {
                            // Without V2, the "stepOne" extra is set to false on the host
                            // activity's intent before the confirm action runs.
                            requireActivity().getIntent().putExtra("stepOne", false);
                            BankActions.confirmStandingOrder(requireActivity(), standingOrder);
                        }
                    } else {
                        // The order is placed on the host intent before its auth type is forced to
                        // SMS. Delete always sends with the SMS type, whatever was shown.
                        requireActivity().getIntent().putExtra("standingOrder", standingOrder);
                        standingOrder.setAouthType(TokenType.SMS.getCode());
                        BankActions.deleteStandingOrder(requireActivity(), standingOrder);
                    }
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private void showSmsPinFragment(View view) {
        FrameLayout fl = view.findViewById(R.id.standing_order_sms_pin);
        fl.setVisibility(View.VISIBLE);

        // The child is added under "pinDetailFragmentTag" with this fragment as its listener. That
        // is how getPinDetailFragment and the resend and captcha callbacks reach it.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        ReceiveSmsCodeFragment pinFragment = ReceiveSmsCodeFragment.newInstance();

        pinFragment.setListener(this);

        ft.add(R.id.standing_order_sms_pin, pinFragment, "pinDetailFragmentTag");

        ft.commit();
    }

    @Override
    public void onRefreshCaptcha(DialogFragment captchaDialog) {
        requestSmsOtp();
        captchaDialog.dismiss();
    }

    @Override
    public void onSendCaptcha(DialogFragment captchaDialog) {
        EditText captchaInput = captchaDialog.getDialog().findViewById(R.id.captcha_text);
        String captchaText = captchaInput.getText().toString();

        // Builds the OTP request from the source account, amount and destination. The owner name
        // is added only with V2 and a response present. SOD marks a delete and SO1 an add.
        FinancialSmsOtpParam param = new FinancialSmsOtpParam();
        param.setCaptcha(captchaText);
        param.setAccountCode(standingOrder.getSrcAccountCode());
        param.setAmount(standingOrder.getAmount());
        param.setDestination(standingOrder.getDestAccountNo());
        if (AppConfig.isStandingOrderV2Enabled() && responseTwo != null)
            param.setDestinationName(responseTwo.getDestinationOwnerName());
        param.setServiceType(deleteMode ? ServiceType.SOD : ServiceType.SO1);
        BankActions.verifyFinancialSmsOtp(requireActivity(), param);
    }

    @Override
    public int getTitleResId() {
        if (getArguments() != null && getArguments().getBoolean("deleteActionBar")) {
            return R.string.navigation_title_delete_standing_order;
        } else {
            return R.string.navigation_title_standing_order_step_three;
        }
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    protected boolean usesPinLock() {
        return true;
    }

    @Override
    protected boolean handlesTextResult() {
        return true;
    }

    @Override
    public void onTextResult(String text) {
        super.onTextResult(text);
        // Forwards incoming text to the SMS fragment only when SMS auth is enabled in the config
        // and that fragment is attached.
        if (AppConfig.isSmsCodeAuthEnabled() && getPinDetailFragment() != null) {
            getPinDetailFragment().appendCode(text);
        }

    }

    /**
     * Decodes the bytes into a Bitmap and shows it in a captcha dialog, with this fragment's name
     * passed to the dialog. The dialog's send and refresh results come back to onSendCaptcha and
     * onRefreshCaptcha.
     */
    public void showCaptcha(byte[] captchaBytes) {
        Bitmap captchaBitmap = BitmapFactory.decodeByteArray(captchaBytes, 0, captchaBytes.length);
        CaptchaDialogFragment newFragment = CaptchaDialogFragment.newInstance(captchaBitmap,
                "standingOrderConfirmFragment", null);
        newFragment.show(getParentFragmentManager(), "captchaDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_standing_order_confirm, container, false);

        // Arguments take priority over saved state, so an instance made by a factory always
        // rebinds from its original order.
        Bundle args = (getArguments() != null ? getArguments() : savedInstanceState);
        bindViews(view, args);

        return view;
    }

    /**
     * The code is looked up as a string. Only DAILY, WEEKLY and MONTHLY produce text, and any
     * other type gives "". For example, DAILY with interval 3 gives the daily label, "، ", the
     * "each" label, "3 " and the once-daily label.
     */
    public String getPayFrequencyText(Activity activity, int code, int interval) {

        StringBuilder sb = new StringBuilder();
        StandingOrderPayFreqType commonPayFreqType = StandingOrderPayFreqType
                .getStandingOrderPayFreqTypeByCode(String.valueOf(code));

        if (commonPayFreqType.equals(StandingOrderPayFreqType.DAILY)) {
            sb.append(activity.getString(R.string.daily));
            sb.append("، ");
            sb.append(activity.getString(R.string.standing_order_each)).append(" ");
            sb.append(interval).append(" ");
            sb.append(activity.getString(R.string.standing_order_once_daily));
        } else if (commonPayFreqType.equals(StandingOrderPayFreqType.WEEKLY)) {
            sb.append(activity.getString(R.string.weekly));
            sb.append("، ");
            sb.append(activity.getString(R.string.standing_order_each)).append(" ");
            sb.append(interval).append(" ");
            sb.append(activity.getString(R.string.standing_order_once_weekly));
        } else if (commonPayFreqType.equals(StandingOrderPayFreqType.MONTHLY)) {
            sb.append(activity.getString(R.string.mountly));
            sb.append("، ");
            sb.append(activity.getString(R.string.standing_order_each)).append(" ");
            sb.append(interval).append(" ");
            sb.append(activity.getString(R.string.standing_order_once_monthly));
        }
        return sb.toString();
    }

    @Override
    public void requestResend() {
        FinancialSmsOtpParam param = new FinancialSmsOtpParam();
        param.setAccountCode(standingOrder.getSrcAccountCode());
        param.setAmount(standingOrder.getAmount());
        param.setDestination(standingOrder.getDestAccountNo());
        if (AppConfig.isStandingOrderV2Enabled() && responseTwo != null)
            param.setDestinationName(responseTwo.getDestinationOwnerName());
        param.setServiceType(deleteMode ? ServiceType.SOD : ServiceType.SO1);
        BankActions.requestFinancialSmsOtp(requireActivity(), param);
    }

    @Override
    public void onSendError(DialogFragment f, ResourceMessageException e) {
        // On a send error, the user gets a dialog whose button starts over from the captcha
        // request.
        showActionDialog("", getString(R.string.enter_data_resend_sms), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestSmsOtp();
            }
        });
    }

    /**
     * Both methods forward to the SMS child fragment. They expect it to be attached, because
     * getPinDetailFragment returns null otherwise.
     */
    public void disablePinDetail() {
        getPinDetailFragment().resendCode();
    }

    public void enablePinDetail() {
        getPinDetailFragment().onCodeSent();
    }

    public void validateStandingOrder() throws ResourceMessageException {
        // Delete mode submits the code held by the SMS fragment when that fragment is attached,
        // and otherwise checks the PIN. Add mode checks only the PIN without V2, and checks the
        // order's password with V2.
        if (deleteMode && getPinDetailFragment() != null) {
            getPinDetailFragment().submitCode();
        } else {
            if (deleteMode || !AppConfig.isStandingOrderV2Enabled())
                InputValidator.validateAccountPinOnly(standingOrder != null ? standingOrder.getSrcAccountPin() : "");
            else
                InputValidator.validateStandingOrderPassword(standingOrder);
        }
    }

}
