/*
 * Carries out the purchase of one internet package. onCreateView reads the package and the
 * operator info from the arguments; setupViews then shows the package details, adds a
 * payment-source selector and a PIN detail child fragment, and wires the pay button. The PIN
 * fragment can ask for a Harim OTP, which checks the selected card, starts a countdown on the
 * activity's progress circle and sends an activation request; the activity callback onAction stops
 * that countdown. Pay validates the source and PIN inputs, builds purchaseRequest from them, and
 * hands it to BankActions.payInternetPackage.
 */
package app.caltenor;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.transfer.ui.TransferTypes;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.ActivationRequest;
import app.model.InternetPackage;
import app.model.LoginRequest;
import app.model.PaymentSourceBase;
import app.model.SessionRequest;
import app.payment.PinDetailFragment;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;
import ui.paymentsource.SourceSelectorFragment;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.model.enums.SubscriberType;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

public class InternetPackagePurchaseFragment extends BaseFragment implements PinDetailFragment.OtpRequestListener, BaseActivity.Callback {

    /**
     * Set only by validatePurchase, so it holds the request built from the latest inputs that
     * passed validation.
     */
    private LoginRequest purchaseRequest;
    private SessionRequest operatorInfo;
    /**
     * Assigned in addFragments. startHarimOtp reads this field, while validatePurchase looks the
     * same child up again by its tag.
     */
    SourceSelectorFragment paymentSourceFragment;
    private InternetPackage internetPackage;
    View rootView;
    /**
     * Started by startHarimOtp and cancelled by onAction.
     */
    CountDownTimer progressTimer;


    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_Internet_Package_step3;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }


    @Override
    public boolean usesPinLock() {
        return true;
    }


    @Override
    public boolean handlesTextResult() {
        return true;
    }

    /**
     * Text results are appended to whichever field of the PIN detail fragment currently has focus.
     */
    @Override
    public void onTextResult(String text) {
        super.onTextResult(text);

        getPinDetailFragment().appendToFocusedField(text);
    }

    @Override
    public void onOtpRequest(HarimOtpService action) {

        startHarimOtp();
    }

    /**
     * Checks run in order: a source must be selected, the selected number must have exactly 16
     * characters, and the payment id must pass the card number format check. Only then does the
     * countdown start and the request get sent. Any ResourceMessageException resets the call
     * button so it can be pressed again and shows the error resource.
     */
    private void startHarimOtp() {

        final String serviceCode = HarimOtpService.HARIM_OTP_INTERNET_PACKAGE_SERVICE.getTransactionType1();

        final PaymentSourceBase paymentSource = paymentSourceFragment.getSelectedSource();
        try {
            if (paymentSource == null) {
                throw new ResourceMessageException(R.string.unknown_payment_src_error_message);
            }
            // Harim OTP needs a full 16-digit card number
            if (paymentSourceFragment.getSelectedNumber().length() != 16) {
                throw new ResourceMessageException(R.string.harim_params);
            }

            InputValidator.validateCardNumberFormat(paymentSource.getPaymentId(), false, true);
            // The countdown starts before the request is sent and is kept so onAction can cancel
            // it.
            progressTimer = DialogUtils.startOtpCountdown(requireActivity().findViewById(R.id.progress_circle));
            final ActivationRequest activationRequest;

            // The OTP is requested for the price including VAT, together with the operator token
            // and the service code from above.
            activationRequest = new ActivationRequest(
                    paymentSource.getPaymentId(),
                    internetPackage.getPriceWithVat(),
                    serviceCode, operatorInfo.getToken(), "");
            BankActions.requestCardHarimOtp(requireActivity(), activationRequest);

        } catch (ResourceMessageException e) {
            ((OneTimePressButton) requireActivity().findViewById(R.id.call_harim_btn)).reset();
            e.printStackTrace();
            showErrorRes(e.getMessageResId());
        }
    }

    /**
     * These keys must match the ones read back in onCreateView.
     */
    public static InternetPackagePurchaseFragment newInstance(InternetPackage internetPackage, SessionRequest tokenData) {
        final InternetPackagePurchaseFragment fragment = new InternetPackagePurchaseFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("internet_package_data", internetPackage);
        bundle.putSerializable("operator_info_data", tokenData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Found by the tag given in addFragments, so it is only available after that transaction has
     * been committed.
     */
    private SourceSelectorFragment getPaymentSourceFragment() {
        return (SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag");
    }


    private PinDetailFragment getPinDetailFragment() {
        return (PinDetailFragment) findChildFragment("pinDetailFragmentTag");
    }

    /**
     * Nothing is sent unless validatePurchase completes; on failure the error resource is shown
     * and purchaseRequest keeps its earlier value.
     */
    private void setupPayButton(View rootView) {
        final Button payButton = rootView.findViewById(R.id.charge_purchase_pay_btn);

        payButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(final View v) {
                try {
                    validatePurchase();
                    BankActions.payInternetPackage(requireActivity(), purchaseRequest);
                } catch (ResourceMessageException e) {

                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private void bindPackageDetails(View rootView) {
        final TextView cdTitleView = rootView.findViewById(R.id.ip_title);
        final TextView cdDurationView = rootView.findViewById(R.id.ip_duration);
        final TextView cdPriceWithoutVatView = rootView.findViewById(R.id.ip_price_without_vat);
        final TextView cdPriceWithVatView = rootView.findViewById(R.id.ip_price_with_vat);
        final TextView cdMobileView = rootView.findViewById(R.id.ip_mobile);
        final TextView cdSimTypeView = rootView.findViewById(R.id.ip_sim_type);

        // The title uses the English name when the app language is EN and the Persian name
        // otherwise. It is set only when a Persian name exists.
        if (internetPackage != null) {
            if (internetPackage.getPersianName() != null) {
                cdTitleView.setText(AppState.getLanguage().equals(Language.EN) ?
                        internetPackage.getEnglishName() : internetPackage.getPersianName());
            }
        }

        // From here on, internetPackage and operatorInfo are used directly, so both arguments must
        // have been supplied.
        if (internetPackage.getDuration() == 0) {
            cdDurationView.setText(R.string.unlimit);
        } else {
            cdDurationView.setText(internetPackage.getDuration() + " " + getString(R.string.day));
        }
        // Both prices get thousands grouping plus the rial label, e.g. 150000 is shown grouped,
        // followed by a space and the rial string.
        cdPriceWithoutVatView.setText(StringHelper.groupThousands(
                internetPackage.getPriceWithoutVat())
                .concat(" ")
                .concat(getString(R.string.rial)));
        cdPriceWithVatView.setText(StringHelper.groupThousands(
                internetPackage.getPriceWithVat())
                .concat(" ")
                .concat(getString(R.string.rial)));
        // The mobile field shows operatorInfo.getToken(), and the SIM type label is looked up from
        // the code held in operatorInfo.getTimeout().
        cdMobileView.setText(operatorInfo.getToken());
        cdSimTypeView.setText(getString(SubscriberType.getSubscriberTypeEnumByCode(operatorInfo.getTimeout()).getName()));

    }


    /**
     * Details are bound first, then the child fragments are added, then the pay button is wired,
     * whose click needs both children.
     */
    private void setupViews(View rootView) {
        bindPackageDetails(rootView);
        addFragments();
        setupPayButton(rootView);
    }


    /**
     * Both children are added in one transaction. The PIN fragment is registered as the source
     * selector's listener so it can react to the chosen source. Registering this fragment as the
     * activity callback routes onAction here.
     */
    private void addFragments() {
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        final PinDetailFragment pinDetail = PinDetailFragment.newChargeInstance(true, true);
        transaction.replace(R.id.payment_pin_detail_fragment, pinDetail, "pinDetailFragmentTag");
        pinDetail.setOtpListener(this);
        ((BaseActivity) requireActivity()).setCallback(this);

        paymentSourceFragment = SourceSelectorFragment.forCardForBuy();

        paymentSourceFragment.setListener(pinDetail);
        transaction.replace(R.id.charge_purchase_payment_source_fragment, paymentSourceFragment, "paymentSourceFragmentTag");

        transaction.commit();
    }

    /**
     * Fills the request from the package price with VAT, operator token and language, package id,
     * selected card id and PIN2. CVV2 and expiry date are added only for cards that
     * TransferTypes.requireNonShetabiCard accepts.
     */
    private LoginRequest buildPurchaseRequest(SourceSelectorFragment paymentSourceFragment,
                                              PinDetailFragment pinDetailFragment) throws ResourceMessageException {

        final LoginRequest result = new LoginRequest();
        result.setOsVersion(internetPackage.getPriceWithVat());
        result.setCaptcha(operatorInfo.getToken());
        result.setPushToken(operatorInfo.getLanguage());
        result.setLocale(internetPackage.getPackageId() + "");

        final PaymentSourceBase paymentSource = paymentSourceFragment.getSelectedSource();
        result.setUserName(paymentSource.getPaymentId());
        result.setPassword(pinDetailFragment.getCardPin2());

        if (paymentSource.getPaymentId() != null) {
            if (TransferTypes.requireNonShetabiCard(paymentSource.getPaymentId())) {
                result.setDeviceId(pinDetailFragment.getCvv2());
                result.setAppVersion(pinDetailFragment.getExpireDate());
            }
        }

        return result;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_internet_package_purchase, container, false);

        if(getArguments()!=null){
            if(getArguments().getParcelable("internet_package_data") !=null){
                internetPackage = getArguments().getParcelable("internet_package_data");
            }
        }
        if(getArguments()!=null){
            if(getArguments().getSerializable("operator_info_data")!=null){
                operatorInfo = (SessionRequest) getArguments().getSerializable("operator_info_data");
            }
        }
        setupViews(rootView);

        return rootView;
    }

    /**
     * validateSource runs first. When the selected number needs the full card check, validatePin
     * checks all PIN details; otherwise, or when no number is selected, only PIN2 is checked. Any
     * failure throws before purchaseRequest is rebuilt.
     */
    public void validatePurchase() throws ResourceMessageException {
        final SourceSelectorFragment sourceSelectorFragment = getPaymentSourceFragment();
        sourceSelectorFragment.validateSource();
        final PinDetailFragment pinDetailFragment = getPinDetailFragment();
        if (sourceSelectorFragment.getSelectedNumber() != null) {
            if (TransferTypes.requireNonShetabiCard(sourceSelectorFragment.getSelectedNumber())) {
                pinDetailFragment.validatePin();
            } else {
                InputValidator.validateCardPin2(pinDetailFragment.getCardPin2());
            }
        } else {
            InputValidator.validateCardPin2(pinDetailFragment.getCardPin2());
        }
        this.purchaseRequest = buildPurchaseRequest(sourceSelectorFragment, pinDetailFragment);
    }

    /**
     * Stops the OTP countdown and resets the progress circle to zero. It relies on progressTimer
     * having been set by an earlier startHarimOtp.
     */
    @Override
    public void onAction() {
        progressTimer.cancel();
        ProgressBar progressBar = requireActivity().findViewById(R.id.progress_circle);
        progressBar.setProgress(0);
    }
}
