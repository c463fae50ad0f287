/*
 * Runs a two-stage cheque screen. Created without arguments, it takes a Belnotix id that is typed,
 * appended from text results or returned by the QR scanner, validates it through submitRequest and
 * sends an inquiry through BankActions. Created with a QuavodexInfo argument, it shows that result
 * in text views and two spinners. Boolean extras on the host activity's intent then choose the
 * next step: hand off to ChequeRegistrationActivity for transfer or giveback, or offer a confirm
 * or reject switch whose button builds registrationData and sends it. The submitted flag, shared
 * by buildRegistrationData and submitRequest, decides which validation runs, so on the confirm
 * path buildRegistrationData has to come first.
 */
package app.cheque;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;

import app.model.QuavodexInfo;
import app.model.ProcessResult;
import app.model.Memo;
import app.ui2.BaseFragment;
import app.ui.InputValidator;
import app.messages.StringHelper;
import app.messages.AppState;
import app.jalali.DateFormatter;
import app.bank.dispatch.BankActions;
import app.transfer.ResourceMessageException;
import app.config.AppConfig;
import app.transfer2.FeatureFlags;

import com.valvirix.mobilebank.model.enums.ChequeMediaType;
import com.valvirix.mobilebank.model.enums.QuavodexBabatType;
import com.valvirix.mobilebank.model.enums.ChequeStatus2;
import com.valvirix.mobilebank.model.enums.ChequeBlockStatus;
import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.mobilebank.rest.model.response.ChequeDiscardReasonParams;
import com.valvirix.mobilebank.rest.model.response.QuavodexInquirySigner;
import com.valvirix.mobilebank.ui.cheque.quavodex.receiverConfirm.BelnotixIdQrCodeScannerActivity;
import com.valvirix.mobilebank.ui.cheque.quavodex.registration.ChequeRegistrationActivity;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.mobilebank.ui.widget.Switch;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class ChequeInquiryFragment extends BaseFragment {

    /**
     * Holds the id text for the inquiry request. It is created only in setupBelnotixInquiry, and
     * submitRequest reads it only while submitted is false, which is the inquiry path.
     */
    private Memo belnotixInquiry;
    private EditText belnotixInput;
    private EditText confirmCodeInput;
    private SecureButton refreshCodeButton;
    private TextView confirmCodeTimer;
    /**
     * Non-null only when the fragment was built with the response argument. It picks the layout
     * path in onCreateView and supplies every value the binders and buildRegistrationData read.
     */
    private QuavodexInfo chequeInquiry;
    /**
     * Stays false until buildRegistrationData runs, and nothing resets it afterwards.
     */
    private boolean submitted;
    /**
     * Created once and reused. Each confirm click overwrites description, count and status, and
     * also comment or code depending on the branch, before the object is sent.
     */
    private ProcessResult registrationData = new ProcessResult();
    /**
     * confirmSwitch, discardDescriptionInput and discardReasonSpinner are assigned only on the
     * confirm path in showChequeDetails, and they are only read from listeners and methods on that
     * path.
     */
    private Switch confirmSwitch;
    private EditText discardDescriptionInput;
    private Spinner discardReasonSpinner;

    public static ChequeInquiryFragment newInstance() {

        return new ChequeInquiryFragment();
    }


    /**
     * Stores the response under "quavodexChequeInquiryResponse", the same key onCreateView reads
     * back and the continue button forwards to ChequeRegistrationActivity.
     */
    public static ChequeInquiryFragment newInstanceWithResponse(QuavodexInfo response) {

        ChequeInquiryFragment fragment = new ChequeInquiryFragment();
        Bundle args = new Bundle();
        args.putSerializable("quavodexChequeInquiryResponse", response);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onTextResult(String content) {
        super.onTextResult(content);

        // Empty results are ignored, and text is appended only while the Belnotix field has focus.
        if (!TextUtils.isEmpty(content)) {

            if (belnotixInput.hasFocus())
                belnotixInput.setText(belnotixInput.getText() + content);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only handles the scanner started with request code 16 that returns RESULT_OK. The id in
        // the "belnotixID" extra replaces whatever was typed rather than being appended.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            Bundle b = intent.getExtras();
            if (b != null) {
                belnotixInput.setText(b.getString("belnotixID"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cheque_inquiry, container, false);

        if (getArguments() != null) {
            this.chequeInquiry = (QuavodexInfo) getArguments().getSerializable("quavodexChequeInquiryResponse");
            // Also copies the response onto the host activity's own intent under the same key.
            requireActivity().getIntent().putExtra("quavodexChequeInquiryResponse", chequeInquiry);
        }

        // With no prior result the screen asks for a Belnotix id. With one, it shows the cheque and
        // the actions for it.
        if (chequeInquiry == null) {
            setupBelnotixInquiry(view);
        } else {
            showChequeDetails(view, chequeInquiry);
        }

        return view;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        // Transfer is checked first, so if both extras were true the transfer title would win.
        // With neither set, the receiver-confirm title is used.
        if (isTransfer()) {
            return R.string.navigation_title_quavodex_cheque_transfer;
        } else if (isGiveback()) {
            return R.string.navigation_title_quavodex_cheque_return;
        }
        return R.string.navigation_title_quavodex_cheque_receiver_confirm;
    }

    /**
     * Shows the info sections and disables the inquiry button, because the id is already fixed. It
     * fills both spinners, then branches on the mode, and ends by binding the result fields. That
     * last step is also where belnotixInput gets assigned on this path.
     */
    private void showChequeDetails(final View view, final QuavodexInfo inquiryResponse) {

        view.findViewById(R.id.inquired_cheque_info).setVisibility(View.VISIBLE);
        view.findViewById(R.id.inquired_cheque_receivers_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.inquired_cheque_signers_layout).setVisibility(View.VISIBLE);
        ((SecureButton) view.findViewById(R.id.cheque_inquiry_btn)).setEnabled(false);
        Spinner receiverSpinner = view.findViewById(R.id.inquired_cheque_receivers_spinner);
        fillReceiverSpinner(receiverSpinner);

        Spinner signerSpinner = view.findViewById(R.id.inquired_cheque_signers_spinner);
        fillSignerSpinner(signerSpinner);

        if (isTransfer() || isGiveback()) {
            SecureButton continueButton = view.findViewById(R.id.cheque_transfer_next_btn);
            continueButton.setVisibility(View.VISIBLE);

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(requireContext(), ChequeRegistrationActivity.class);
                    intent.putExtra("chequeRegisterStepOneComplete", true);
                    // Only the flag for the current mode is forwarded. Giveback is tested here, so
                    // in transfer mode the intent carries "caltaBex" alone.
                    intent.putExtra(isGiveback() ? "chequeGiveback" : "caltaBex", true);
                    intent.putExtra("quavodexChequeInquiryResponse", inquiryResponse);
                    startActivity(intent);
                }
            });
        } else {

            view.findViewById(R.id.cheque_inquiry_switch_layout).setVisibility(View.VISIBLE);

            // The confirm-code widgets exist only in test builds. buildRegistrationData and
            // submitRequest read confirmCodeInput and the code only under the same flag, so other
            // builds never touch them.
            if (FeatureFlags.isTestBuild) {
                view.findViewById(R.id.cheque_inquiry_confirm_layout).setVisibility(View.VISIBLE);
                setupConfirmCode(view);
            }

            final View confirmButton = view.findViewById(R.id.cheque_receiver_confirmation_btn);

            confirmButton.setVisibility(View.VISIBLE);
            confirmSwitch = view.findViewById(R.id.cheque_inquiry_switch_id);
            discardDescriptionInput = view.findViewById(R.id.not_confirmed_cheque_desc_id);
            discardReasonSpinner = view.findViewById(R.id.discard_reasons_spinner);

            confirmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Unchecked means the cheque is rejected. Bank 019 builds ask for a reason
                    // from a spinner refilled from the repository, and other builds show a
                    // free-text description instead.
                    if (!isChecked) {
                        if (AppConfig.isBank019()) {
                            discardDescriptionInput.setVisibility(View.GONE);
                            fillDiscardReasons(discardReasonSpinner);
                            discardReasonSpinner.setVisibility(View.VISIBLE);

                        } else {
                            discardDescriptionInput.setVisibility(View.VISIBLE);
                        }

                        confirmSwitch.setText(getString(R.string.is_not_cheque_confirmed));

                    } else {
                        confirmSwitch.setText(getString(R.string.is_cheque_confirmed));
                        discardDescriptionInput.setVisibility(View.GONE);
                        discardReasonSpinner.setVisibility(View.GONE);
                    }
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For bank 019 builds, a rejection with no reason selected refills the spinner
                    // and stops here. This keeps buildRegistrationData from reading a null
                    // selected item.
                    if (!confirmSwitch.isChecked() && AppConfig.isBank019()
                            && discardReasonSpinner.getSelectedItem() == null) {
                        fillDiscardReasons(discardReasonSpinner);
                        return;
                    }

                    try {
                        // This must run before submitRequest. It sets submitted, which makes
                        // submitRequest check the confirm code instead of the Belnotix id, and it
                        // fills in the code that gets checked.
                        buildRegistrationData();

                        submitRequest();

                        // Reached only when submitRequest throws nothing. A
                        // ResourceMessageException skips the send and shows its message resource
                        // instead.
                        BankActions.confirmFenteRa(requireActivity(), registrationData);



                    } catch (ResourceMessageException e) {
                        e.printStackTrace();
                        showErrorRes(e.getMessageResId());
                    }
                }
            });
        }

        bindInquiryResult(view);

    }


    /**
     * Formats each owner as "name - idCode (id type label)". For example, an owner named A with
     * code 123 becomes "A - 123 (label)". If the owners list is null or empty, the method returns
     * before any adapter is set.
     */
    private void fillReceiverSpinner(final Spinner receiverSpinner) {

        List<String> list = new ArrayList<>();
        List<QuavodexOwnerReceiverSigner> reciverSignerList = chequeInquiry.getOwners();

        if (reciverSignerList == null || reciverSignerList.isEmpty()) {
            return;
        }

        for (QuavodexOwnerReceiverSigner item : reciverSignerList) {

            list.add(item.getName()
                    .concat(" - ").concat(item.getIdCode())
                    .concat(" (").concat(requireActivity().getString(item.getIdTypeLabel(item.getIdType()))).concat(")"));
        }

        ChequeSpinnerAdapter adapter = new ChequeSpinnerAdapter(requireActivity(), list);
        receiverSpinner.setAdapter(adapter);
    }

    /**
     * Each entry starts with a label chosen by getLegalStamp, where 0 gives the signer label and 1
     * the stamp-owner label. The label is followed by " : " and the signer's name.
     */
    private void fillSignerSpinner(final Spinner signerSpinner) {

        List<String> list = new ArrayList<>();
        List<QuavodexInquirySigner> reciverSignerList = chequeInquiry.getSigners();

        if (reciverSignerList == null || reciverSignerList.isEmpty()) {
            return;
        }

        String signerTypeText = "";

        for (QuavodexInquirySigner item : reciverSignerList) {

            if (item.getLegalStamp() == 0) {
                signerTypeText = requireActivity().getString(R.string.cheque_signer_name);

            } else if (item.getLegalStamp() == 1) {
                signerTypeText = requireActivity().getString(R.string.cheque_stamp_owner_name);
            }

            signerTypeText = signerTypeText.concat(" : ");

            signerTypeText = signerTypeText.concat(item.getName());
            list.add(signerTypeText);

        }

        ChequeSpinnerAdapter adapter = new ChequeSpinnerAdapter(requireActivity(), list);
        signerSpinner.setAdapter(adapter);
    }

    private boolean isGiveback() {
        // Read fresh from the host activity's intent on every call, defaulting to false when the
        // extra is absent.
        Intent i = requireActivity().getIntent();
        return i.getBooleanExtra("chequeGiveback", false);
    }

    private boolean isTransfer() {
        Intent i = requireActivity().getIntent();
        return i.getBooleanExtra("caltaBex", false);
    }

    /**
     * Copies the inquiry values into their views. Numeric codes go through the ChequeMediaType,
     * ChequeStatus2 and ChequeBlockStatus lookups to get string resources. The two locker rows
     * become visible only when their values are non-empty.
     */
    private void bindInquiryResult(View view) {

        belnotixInput = view.findViewById(R.id.quavodex_belnotix_inquiry);
        belnotixInput.setText(chequeInquiry.getAccountNo());

        TextView belnotixInquired = view.findViewById(R.id.quavodex_inquired_belnotix_id);
        TextView serialInquired = view.findViewById(R.id.quavodex_inquired_serial_id);
        TextView serialCheque = view.findViewById(R.id.quavodex_cheque_seri_id);
        TextView dateInquired = view.findViewById(R.id.quavodex_inquired_date);
        TextView amountInquired = view.findViewById(R.id.quavodex_inquired_amount);
        TextView descriptionInquired = view.findViewById(R.id.quavodex_inquired_description);
        TextView babatType = view.findViewById(R.id.cheque_babat_id);
        TextView typeInquired = view.findViewById(R.id.quavodex_inquired_cheque_type);
        TextView statusInquired = view.findViewById(R.id.quavodex_inquired_cheque_status);
        TextView blockStatus = view.findViewById(R.id.quavodex_inquired_block_status);
        TextView bankLockerLabel = view.findViewById(R.id.quavodex_inquired_bank_locker_label);
        TextView bankLocker = view.findViewById(R.id.quavodex_inquired_bank_locker);
        TextView branchLockerLabel = view.findViewById(R.id.quavodex_inquired_locker_branch_label);
        TextView branchLockerNumber = view.findViewById(R.id.quavodex_inquired_locker_branch_code);
        SecureButton qrScannerBtn = view.findViewById(R.id.cheque_inquiry_qr_scanner_btn);

        belnotixInquired.setText(chequeInquiry.getAccountNo());
        serialInquired.setText(chequeInquiry.getBranchName());
        serialCheque.setText(chequeInquiry.getNationalId());
        // Takes the first 8 characters of getPhone and passes them to formatDateSlashes, so that
        // value must have at least 8 characters.
        dateInquired.setText(StringHelper.formatDateSlashes(chequeInquiry.getPhone().substring(0, 8)));
        // The value gets thousands grouping from groupThousands, then a space and the rial unit
        // string.
        amountInquired.setText(StringHelper.groupThousands(chequeInquiry.getAddress()).concat(" ").concat(getResources().getString(R.string.rial)));
        descriptionInquired.setText(chequeInquiry.getEmail());
        typeInquired.setText(
                getString(
                        ChequeMediaType.getChequeMediabyCode(chequeInquiry.getTotalCount()).getName()));
        statusInquired.setText(
                getString(
                        ChequeStatus2.getChequeStatusbyCode(chequeInquiry.getPageSize()).getName()));

        blockStatus.setText(
                getString(
                        ChequeBlockStatus.getChequeBlockStatusbyCode(chequeInquiry.getRowNo()).getName()));

        // The scanner is hidden once a result is shown, because the Belnotix id is already fixed.
        qrScannerBtn.setVisibility(View.GONE);
        // A null title clears the text, while an empty title leaves the layout's default text as
        // it was.
        if(chequeInquiry.getTitle() != null){
            if (! chequeInquiry.getTitle().isEmpty()) {
                babatType.setText(getString(QuavodexBabatType.getQuavodexBabatByCode(chequeInquiry.getTitle()).getName()));
            }
        }else{
            babatType.setText("");

        }
        if(chequeInquiry.getSerial() != null && !chequeInquiry.getSerial().isEmpty()){
            bankLockerLabel.setVisibility(View.VISIBLE);
            bankLocker.setVisibility(View.VISIBLE);
            bankLocker.setText(chequeInquiry.getSerial());

        }
        if(chequeInquiry.getRegistrationNo() != null && !chequeInquiry.getRegistrationNo().isEmpty()){
            branchLockerLabel.setVisibility(View.VISIBLE);
            branchLockerNumber.setVisibility(View.VISIBLE);
            branchLockerNumber.setText(chequeInquiry.getRegistrationNo());
        }
    }

    private void setupBelnotixInquiry(View view) {

        // For bank 019 builds, discard reasons are requested up front whenever the repository has
        // none, so fillDiscardReasons has data when a rejection is chosen later.
        if (AppConfig.isBank019()) {
            List<ChequeDiscardReasonParams> discardList  = AppState.getRepository().getDiscardReasons();
            if (discardList == null || discardList.isEmpty()) {

                BankActions.loadChequeDiscardReasons(requireActivity());
            }
        }

        // A new Memo is made each time this path runs, and the inquiry click fills it.
        belnotixInquiry = new Memo();
        belnotixInput = view.findViewById(R.id.quavodex_belnotix_inquiry);


        Button qrScannerBtn = view.findViewById(R.id.cheque_inquiry_qr_scanner_btn);
        if (AppConfig.isBank019()) {
            qrScannerBtn.setText(R.string.barcode_scanner);
            // Only bank 019 builds relabel and recolor the scanner button; other builds keep the
            // layout's look.
            qrScannerBtn.setBackgroundColor(getResources().getColor(R.color.viewfinder_border));
        }
        qrScannerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(requireActivity(), BelnotixIdQrCodeScannerActivity.class);

                // The request code 16 must match the check in g2, or the scanned Belnotix id is
                // dropped.
                startActivityForResult(i, 16);

            }
        });

        SecureButton inquiryButton = view.findViewById(R.id.cheque_inquiry_btn);

        inquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the field text at click time, so submitRequest validates exactly what is
                // about to be sent.
                belnotixInquiry.setText(belnotixInput.getText().toString());

                try {
                    submitRequest();
                    BankActions.inquireCheque(requireActivity(), belnotixInquiry);

                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }


    /**
     * Fills registrationData from the screen. Count is 1 when the switch is checked and 0
     * otherwise. A rejection also sets comment to either the selected reason's code (bank 019) or
     * the typed description. Status is the current date and time as one run of digits.
     */
    private void buildRegistrationData() {

        // Once set, this stays true for the life of the fragment, so later calls to submitRequest
        // never check the Belnotix id again.
        submitted = true;

        // The code is read only in test builds, which matches the only case where submitRequest
        // validates it.
        if (FeatureFlags.isTestBuild) {

            registrationData.setCode(confirmCodeInput.getText().toString());
        }

        registrationData.setDescription(chequeInquiry.getAccountNo());

        if (confirmSwitch.isChecked())
            registrationData.setCount(1);
        else {

            registrationData.setCount(0);

            if (AppConfig.isBank019()) {
                // The cast relies on the spinner adapter being ChequeDiscardReasonAdapter, as set
                // in fillDiscardReasons, and on a selection existing, which the click handler
                // checks for first.
                ChequeDiscardReasonParams chequeDiscardReasonParams = ((ChequeDiscardReasonParams) discardReasonSpinner.getSelectedItem());
                registrationData.setComment(chequeDiscardReasonParams.getCode());
            } else {
                registrationData.setComment(discardDescriptionInput.getText().toString());
            }
        }

        // date digits followed by time digits, separators removed
        String status = DateFormatter.formatDate(System.currentTimeMillis()).replaceAll("/", "").concat(
                DateFormatter.getCurrentTime().replaceAll("[:]", ""));

        registrationData.setStatus(status);

    }

    private void fillDiscardReasons(Spinner discardReasonSpinner) {

        // A new adapter is built from the repository list on every call, so reasons that finished
        // loading after an earlier call show up on the next one.
        List<ChequeDiscardReasonParams> list = AppState.getRepository().getDiscardReasons();

        ChequeDiscardReasonAdapter adapter = new ChequeDiscardReasonAdapter(requireActivity(), list);
        discardReasonSpinner.setAdapter(adapter);
    }

    /**
     * Starts with the request button visible and the timer hidden. A click clears the input, asks
     * for a new code, swaps the button for the countdown, and changes the button text so that it
     * reads as a refresh when it comes back.
     */
    private void setupConfirmCode(final View view) {
        confirmCodeInput = view.findViewById(R.id.confirm_code);
        refreshCodeButton = view.findViewById(R.id.refresh_confirm_code);
        confirmCodeTimer = view.findViewById(R.id.confirm_code_timer);
        refreshCodeButton.setVisibility(View.VISIBLE);
        confirmCodeTimer.setVisibility(View.GONE);
        refreshCodeButton.setText(R.string.receive_confirm_code);

        refreshCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCodeInput.setText("");
                BankActions.requestConfirmCode(requireActivity());
                refreshCodeButton.setText(R.string.refresh_confirm_code);
                refreshCodeButton.setVisibility(View.GONE);
                confirmCodeTimer.setVisibility(View.VISIBLE);
                startConfirmCountdown(view);

            }
        });

    }

    public void startConfirmCountdown(final View view) {

        // The wait time comes from a resource in seconds and is converted to milliseconds; for
        // example, 120 becomes 120000 with a tick every 1000.
        int millis = AppState.getContext().getResources().getInteger(R.integer.confirmcode_wait_time_seconds) * 1000;

        new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 95000 ms left gives 95 seconds, which splits into 1 minute and 35
                // seconds and shows as "01:35".
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                confirmCodeTimer.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button comes back so the user can request another
                // code.
                confirmCodeTimer.setVisibility(View.GONE);
                refreshCodeButton.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Which check runs depends on how far the flow has got. Before buildRegistrationData sets
     * submitted, only the Belnotix id typed for the inquiry is checked. After that, test builds check
     * the confirm code, and other builds check nothing.
     */
    public void submitRequest() throws ResourceMessageException {
        if (!submitted) {

            InputValidator.validateBelnotixId(belnotixInquiry.getText());
        } else if (FeatureFlags.isTestBuild) {

            InputValidator.validateConfirmCode(registrationData.getCode());
        }
    }

    @Override
    protected boolean usesPinLock() {
        return true;
    }

    @Override
    protected boolean handlesTextResult() {
        return true;
    }
}
