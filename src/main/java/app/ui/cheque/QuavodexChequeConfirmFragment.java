/*
 * Shows a cheque for confirmation in one of three modes set by the fragment arguments
 * (registration, transfer or give-back) and sends the matching request. onCreateView hands off to
 * readArguments, which either asks the bank for the cheque's receivers and leaves the views
 * unbound, or calls setupButtons to bind the views and wire the confirm button. bindViews fills
 * the receiver spinner through fillReceivers, which replaces the cheque's signers and records a
 * failing receiver in errorMessage. On confirm, sendConfirmation builds and validates
 * transferRequest, and then either that request is sent or chequeObj is registered. Test builds
 * add a confirmation code input with a countdown.
 */
package app.ui.cheque;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.cheque.ChequeSpinnerAdapter;
import app.ui2.BaseFragment;
import app.bank.dispatch.BankActions;
import app.transfer.ResourceMessageException;
import app.model.ForeignIdentity;
import app.model.ForeignIdentityList;
import app.model.IdentityDocument;
import app.model.ItemGroup;
import app.model.QuavodexInfo;
import app.model.QuavodexRequestDetails;
import app.model.QuavodexSignerRequest;
import app.transfer2.FeatureFlags;
import app.transfer2.TransferDescriptionSpinner;
import app.messages.AppState;
import app.messages.Translator;
import app.messages.StringHelper;
import app.ui.InputValidator;

import com.valvirix.mobilebank.model.enums.ChequeBlockStatus;
import com.valvirix.mobilebank.model.enums.ChequeMediaType;
import com.valvirix.mobilebank.model.enums.ChequeStatus2;
import com.valvirix.mobilebank.model.enums.ChequeType;
import com.valvirix.mobilebank.model.enums.QuavodexBabatType;
import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.mobilebank.rest.model.requests.QuavodexTransferSigners;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class QuavodexChequeConfirmFragment extends BaseFragment
{

    private TextView accountNumberText;
    private TextView serialText;
    private TextView seriText;
    private TextView dueDateText;
    private TextView amountText;
    private TextView descriptionText;
    private TextView physicalTypeText;
    private TextView belnotixText;
    private TextView chequeTypeText;
    private TextView statusText;
    private TextView blockStatusText;
    private TextView destinationShebaText;
    private TextView babatText;
    private EditText descriptionInput, shebaInput, givebackDescriptionInput;
    private LinearLayout transferExtraInfo, receiversLayout, transferLayout,
            giveBackLayout, inquiryConfirmLayout;
    private RelativeLayout babatLayout, destinationShebaLayout,
            accountNumberLayout, seriLayout, typeLayout, statusLayout,
            blockStatusLayout;
    /**
     * Read from the chequeGiveback argument in readArguments; bindViews, sendConfirmation, the
     * confirm click and getTitleResId all branch on it.
     */
    private boolean isGiveBack;
    private Spinner babatSpinner, receiversSpinner;
    private SecureButton confirmButton, refreshCodeButton;

    /**
     * Receivers passed in the chequeReceiversFromNahab argument; when it is non-null, setupButtons
     * runs and fillReceivers turns these receivers into the cheque's signers.
     */
    private ForeignIdentityList receiversFromNahab;

    /**
     * The cheque from the quavodexChequeObj argument; it is displayed when not giving back, and
     * fillReceivers, buildTransferRequest and the register path read or change it.
     */
    private QuavodexRequestDetails chequeObj;
    /**
     * Only assigned when the give-back flag is set; it supplies the displayed fields and the
     * receiver of a give-back request.
     */
    private QuavodexInfo inquiryResponse;
    /**
     * Rebuilt by each sendConfirmation in transfer or give-back mode, then sent by the confirm
     * click.
     */
    private QuavodexSignerRequest transferRequest;

    /**
     * Starts empty so the isEmpty checks hold before any receiver is inspected; fillReceivers sets
     * it when a receiver's issue place is not OK, and a non-empty value routes sendConfirmation to
     * validateReceiversInquired.
     */
    private String errorMessage = "";
    private TextView signersErrorText;

    // confirmation parts
    private String confirmCode;
    private TextView confirmTimerText;
    private EditText confirmCodeInput;

    /**
     * Used here only for formatDate, which is applied to the first eight characters of the
     * due-date source field.
     */
    private TransferDescriptionSpinner dateFormatter = new TransferDescriptionSpinner();

    /**
     * Starts with the receive-code button shown and the timer hidden. Each click requests a code
     * and swaps the button for a countdown, and startCodeTimer swaps them back when the countdown
     * ends.
     */
    private void setupConfirmCode(final View rootView)
    {

        confirmCodeInput = (EditText) rootView
                .findViewById(R.id.confirm_code);
        refreshCodeButton = (SecureButton) rootView
                .findViewById(R.id.refresh_confirm_code);
        confirmTimerText = (TextView) rootView
                .findViewById(R.id.confirm_code_timer);

        refreshCodeButton.setVisibility(View.VISIBLE);
        confirmTimerText.setVisibility(View.GONE);
        refreshCodeButton.setText(R.string.receive_confirm_code);

        refreshCodeButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                try
                {

                    // With a failing receiver recorded, sendConfirmation runs first, so any
                    // exception it throws skips the code request and shows its message; otherwise
                    // nothing is validated before the request.
                    if (!errorMessage.isEmpty())
                        sendConfirmation();

                    // Clears any earlier code before a new one is requested.
                    confirmCodeInput.setText("");

                    BankActions.requestConfirmCode(requireActivity());

                    refreshCodeButton
                            .setText(R.string.refresh_confirm_code);
                    // Stays hidden until the timer's onFinish shows it again, so no new code can
                    // be requested during the countdown.
                    refreshCodeButton.setVisibility(View.GONE);
                    confirmTimerText.setVisibility(View.VISIBLE);

                    startCodeTimer(rootView);

                } catch (ResourceMessageException e)
                {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }

            }
        });
    }

    /**
     * Finds the views, sets their visibility by mode, and fills the texts from chequeObj or, when
     * giving back, from inquiryResponse. It relies on readArguments having already set the mode
     * fields.
     */
    private void bindViews(View rootView)
    {

        accountNumberText = (TextView) rootView
                .findViewById(R.id.cheque_account_number_id);
        belnotixText = rootView.findViewById(R.id.belnotix_id);
        serialText = (TextView) rootView
                .findViewById(R.id.quavodex_cheque_serial_id);
        seriText = (TextView) rootView
                .findViewById(R.id.quavodex_cheque_seri_id);
        dueDateText = (TextView) rootView
                .findViewById(R.id.quavodex_cheque_due_date);
        amountText = (TextView) rootView
                .findViewById(R.id.quavodex_amount_rial);
        chequeTypeText = (TextView) rootView
                .findViewById(R.id.cheque_type_id);
        descriptionText = (TextView) rootView
                .findViewById(R.id.cheque_description_id);
        physicalTypeText = (TextView) rootView
                .findViewById(R.id.cheque_physical_type);
        statusText = rootView.findViewById(R.id.cheque_status_id);
        blockStatusText = (TextView) rootView
                .findViewById(R.id.cheque_block_id);
        destinationShebaText = (TextView) rootView
                .findViewById(R.id.cheque_destination_sheba);
        babatText = rootView.findViewById(R.id.cheque_babat_id);
        descriptionInput = (EditText) rootView
                .findViewById(R.id.cheque_transfer_description_id);
        destinationShebaLayout = (RelativeLayout) rootView
                .findViewById(R.id.cheque_destination_sheba_layout);
        accountNumberLayout = (RelativeLayout) rootView
                .findViewById(R.id.cheque_account_number_layout);
        seriLayout = (RelativeLayout) rootView
                .findViewById(R.id.quavodex_cheque_seri_layout);
        typeLayout = (RelativeLayout) rootView
                .findViewById(R.id.cheque_type_layout);
        statusLayout = (RelativeLayout) rootView
                .findViewById(R.id.cheque_status_layout);
        blockStatusLayout = (RelativeLayout) rootView
                .findViewById(R.id.cheque_block_status_layout);
        transferExtraInfo = (LinearLayout) rootView
                .findViewById(R.id.cheque_transfer_extra_info);
        babatLayout = (RelativeLayout) rootView
                .findViewById(R.id.cheque_babat_layout_id);
        transferLayout = (LinearLayout) rootView
                .findViewById(R.id.for_cheque_transfer_layout);
        receiversLayout = (LinearLayout) rootView
                .findViewById(R.id.cheque_receivers_layout);
        giveBackLayout = (LinearLayout) rootView
                .findViewById(R.id.cheque_giveback_layout);

        shebaInput = (EditText) rootView
                .findViewById(R.id.cheque_transfer_sheba_id);

        receiversSpinner = (Spinner) rootView
                .findViewById(R.id.inquired_cheque_receivers_spinner);

        signersErrorText = (TextView) rootView
                .findViewById(R.id.inquired_cheque_signers_error_message);

        givebackDescriptionInput = (EditText) rootView
                .findViewById(R.id.cheque_giveback_description_id);

        // Transfer and give-back hide the account, babat, destination sheba and seri rows and show
        // type, status and block status; registration keeps the visibility the layout defines.
        if (isTransfer() || isGiveBack)
        {
            accountNumberLayout.setVisibility(View.GONE);
            babatLayout.setVisibility(View.GONE);
            destinationShebaLayout.setVisibility(View.GONE);
            seriLayout.setVisibility(View.GONE);
            typeLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.VISIBLE);
            blockStatusLayout.setVisibility(View.VISIBLE);
        }

        if (isTransfer())
        {
            // Transfer is the only mode that fills babatSpinner, and sendConfirmation reads its
            // selected item only in this mode.
            setupBabatList(rootView);
            transferExtraInfo.setVisibility(View.GONE);
            transferLayout.setVisibility(View.VISIBLE);
            // Cheque type, status and block status come from the codes in chequeObj's total
            // sheets, rank and count; each code is looked up in its enum and shown through that
            // entry's name resource.
            chequeTypeText.setText(getString(ChequeType
                    .getChequeTypebyCode(chequeObj.getTotalSheets()).getName()));
            statusText.setText(getString(ChequeStatus2.getChequeStatusbyCode(
                    chequeObj.getRank()).getName()));
            blockStatusText.setText(getString(ChequeBlockStatus.getChequeBlockStatusbyCode(chequeObj.getCount()).getName()));
        }

        // Receivers are filled before the error check below, so errorMessage already holds any
        // failing receiver by the time it is shown.
        if (receiversFromNahab != null)
        {
            fillReceivers(receiversSpinner);
        }

        if (!errorMessage.isEmpty())
        {
            signersErrorText.setVisibility(View.VISIBLE);
            signersErrorText.setText(errorMessage);
        }

        // Registration and transfer show chequeObj. The else branch serves give-back, because
        // inquiryResponse is only assigned when the give-back flag is set.
        if (!isGiveBack && chequeObj != null)
        {

            accountNumberText.setText(chequeObj.getFullName());
            belnotixText.setText(chequeObj.getChequeNumber());
            serialText.setText(chequeObj.getBankName());
            seriText.setText(chequeObj.getBranchCode());
            // Only the first eight characters are formatted, so getPhone must return at least
            // eight characters or substring throws StringIndexOutOfBoundsException.
            dueDateText.setText(dateFormatter.formatDate(
                    chequeObj.getPhone().substring(0,8)));
            // The amount text is the grouped value, a space, and the rial word.
            amountText
                    .setText(StringHelper.groupThousands(
                            chequeObj.getNationalId()).concat(" ")
                            .concat(getResources().getString(R.string.rial)));
            descriptionText.setText(chequeObj.getAddress());
            destinationShebaText.setText(chequeObj.getNotes());
            physicalTypeText.setText(getString(ChequeMediaType
                    .getChequeMediabyCode(chequeObj.getPageCount()).getName()));
            // Babat is only looked up for a non-empty description; otherwise the text keeps its
            // layout value.
            if (chequeObj.getDescription() != null && !chequeObj.getDescription().isEmpty())
                babatText.setText(getString(QuavodexBabatType.getQuavodexBabatByCode(
                        chequeObj.getDescription()).getName()));

        } else if (inquiryResponse != null)
        {

            // Give-back shows its own description input and hides the receiver spinner.
            giveBackLayout.setVisibility(View.VISIBLE);
            receiversLayout.setVisibility(View.GONE);

            belnotixText.setText(inquiryResponse.getAccountNo());
            serialText.setText(inquiryResponse.getBranchName());
            dueDateText.setText(dateFormatter.formatDate(
                    inquiryResponse.getPhone().substring(0,8)));
            amountText
                    .setText(StringHelper
                            .groupThousands(inquiryResponse.getAddress())
                            .concat(" ")
                            .concat(getResources().getString(R.string.rial)));
            descriptionText.setText(inquiryResponse.getEmail());
            physicalTypeText.setText(getString(ChequeMediaType
                    .getChequeMediabyCode(inquiryResponse.getTotalCount())
                    .getName()));

            chequeTypeText.setText(getString(ChequeType.getChequeTypebyCode(
                    inquiryResponse.getOwnerCount()).getName()));
            statusText.setText(getString(ChequeStatus2.getChequeStatusbyCode(
                    inquiryResponse.getPageSize()).getName()));
            blockStatusText.setText(getString(ChequeBlockStatus.getChequeBlockStatusbyCode(
                    inquiryResponse.getRowNo())
                    .getName()));
        }
    }

    /**
     * Reads the transferConfirmations flag from this fragment's arguments. A missing key gives
     * false, and null arguments make this throw.
     */
    private boolean isTransfer()
    {

        return getArguments().getBoolean("transferConfirmations");
    }

    /**
     * idCode and expiryDate default to "", so a null from the identity never reaches the signer.
     * idType is copied as it is, and the name is the bank's name for the receiver.
     */
    private QuavodexOwnerReceiverSigner toSigner(ForeignIdentity foreignIdentity)
    {

        QuavodexOwnerReceiverSigner signer = new QuavodexOwnerReceiverSigner();
        signer.setExpiryDate("");
        signer.setIdCode("");

        signer.setIdType(foreignIdentity.getIdType());
        if (foreignIdentity.getIdCode() != null)
            signer.setIdCode(foreignIdentity.getIdCode());

        if (foreignIdentity.getExpiryDate() != null)
            signer.setExpiryDate(foreignIdentity.getExpiryDate());
        // The bank's name for the receiver comes in expiryDate; the receipt reads it as the name.
        signer.setName(foreignIdentity.getExpiryDate());

        return signer;
    }

    /**
     * Builds the receiver inquiry body: the cheque number as id, plus one ForeignIdentity per
     * signer carrying only its id type and code. getSigners must not return null, or the loop
     * throws.
     */
    private ItemGroup buildChequeRequest(QuavodexRequestDetails quavodexObj)
    {

        ItemGroup itemGroup = new ItemGroup();
        List<ForeignIdentity> foreignIdentities = new ArrayList<ForeignIdentity>();

        itemGroup.setId(quavodexObj.getChequeNumber());

        for (QuavodexOwnerReceiverSigner signer : quavodexObj.getSigners())
        {
            ForeignIdentity foreignIdentity = new ForeignIdentity();
            foreignIdentity.setIdType(signer.getIdType());
            foreignIdentity.setIdCode(signer.getIdCode());
            foreignIdentities.add(foreignIdentity);
        }

        itemGroup.setItems(foreignIdentities);

        return itemGroup;

    }

    /**
     * A null bundle leaves the fragment without arguments, and readArguments and isTransfer would
     * then throw on getArguments().
     */
    public static QuavodexChequeConfirmFragment newInstance(Bundle bundle)
    {
        QuavodexChequeConfirmFragment f = new QuavodexChequeConfirmFragment();
        if (bundle != null)
            f.setArguments(bundle);
        return f;
    }

    /**
     * Transfer requests use signer type 0 and take the receiver, signers and description from
     * chequeObj; other requests use type 1 and take the receiver from inquiryResponse. Both carry
     * confirmCode, which stays null until a test-build confirm click reads it from the input.
     */
    private QuavodexSignerRequest buildTransferRequest()
    {
        QuavodexSignerRequest transfer = new QuavodexSignerRequest();

        if (isTransfer())
        {
            transfer.setSignerType(0);
            // The owner code gets an IR prefix only when notes is non-empty, so notes 12345 gives
            // IR12345; notes must not be null.
            if (!chequeObj.getNotes().isEmpty())
                transfer.setOwnerCode("IR".concat(chequeObj.getNotes()));
            transfer.setReceiverName(chequeObj.getChequeNumber());
            transfer.setReceiverCode(chequeObj.getAddress());
            List<QuavodexOwnerReceiverSigner> signers = new ArrayList<QuavodexOwnerReceiverSigner>();
            // This is the list fillReceivers stored on chequeObj, so the receivers shown in the
            // spinner become the request's signers.
            signers = chequeObj.getSigners();
            transfer.setSigners(signers);

            List<QuavodexTransferSigners> tfSigners = new ArrayList<QuavodexTransferSigners>();
            QuavodexTransferSigners signer = new QuavodexTransferSigners();
            signer.setIndex(0);
            tfSigners.add(signer);
            transfer.setDescription(chequeObj.getNationalId());

        } else
        {
            transfer.setSignerType(1);
            transfer.setReceiverName(inquiryResponse.getAccountNo());
            transfer.setReceiverCode(inquiryResponse.getEmail());
        }

        transfer.setSignerCode(confirmCode);

        return transfer;
    }

    /**
     * Has to run before any view work, because it sets chequeObj, the receivers and the give-back
     * flag that bindViews and setupButtons branch on.
     */
    private void readArguments(View rootView)
    {

        chequeObj = (QuavodexRequestDetails) getArguments()
                .getSerializable("quavodexChequeObj");
        receiversFromNahab = (ForeignIdentityList) getArguments()
                .getSerializable("chequeReceiversFromNahab");
        // The assignment inside the condition both stores the give-back flag and decides whether
        // the inquiry response is read.
        if ((isGiveBack = getArguments().getBoolean("chequeGiveback")))
        {
            inquiryResponse = (QuavodexInfo) getArguments().getSerializable(
                    "quavodexChequeInquiryResponse");
        }

        // Without receivers and outside give-back, the screen first asks the bank for the cheque's
        // receivers and binds no views or buttons yet.
        if (isGiveBack || receiversFromNahab != null)
        {
            setupButtons(rootView);
        } else
        {
            // Sets the flag on the activity's intent before the receiver inquiry is dispatched.
            requireActivity().getIntent().putExtra("transferConfirmations", true);
            BankActions.inquireChequeReceivers(requireActivity(), buildChequeRequest(chequeObj));
        }
    }

    private void setupBabatList(View rootView)
    {

        babatSpinner = rootView.findViewById(R.id.babat_list);

        new TransferDescriptionSpinner();
        TransferDescriptionSpinner.populateDescriptions(requireActivity(), babatSpinner);

    }

    /**
     * bindViews is called only from here, so views are filled only on the paths that reach
     * setupButtons.
     */
    private void setupButtons(View rootView)
    {

        confirmButton = (SecureButton) rootView
                .findViewById(R.id.quavodex_cheque_register_confirm_btn);

        bindViews(rootView);

        if (FeatureFlags.isTestBuild)
        {
            inquiryConfirmLayout = (LinearLayout) rootView
                    .findViewById(R.id.cheque_inquiry_confirm_layout);
            inquiryConfirmLayout.setVisibility(View.VISIBLE);
            setupConfirmCode(rootView);
        }

        confirmButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // Outside test builds the code input is not read, so confirmCode keeps its earlier
                // value.
                if (FeatureFlags.isTestBuild)
                {
                    confirmCode = confirmCodeInput.getText().toString();
                }

                try
                {
                    // Validation and building the transfer request happen first; a
                    // ResourceMessageException shows its message and nothing is sent.
                    sendConfirmation();

                    if (isTransfer() || isGiveBack)
                    {
                        BankActions.sendQuavodexSignerRequest(requireActivity(), transferRequest);
                    } else
                    {
                        // Registration carries the confirm code as the cheque's reference.
                        chequeObj.setReference(confirmCode);
                        BankActions.registerQuavodexCheque(requireActivity(), chequeObj);
                    }

                } catch (ResourceMessageException e)
                {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    /**
     * Turns each receiver into a signer and a spinner label; for example, a null expiry date with
     * id code 0012 gives " - 0012 (label)". A null or empty list returns before the adapter, the
     * signers or errorMessage are touched. Each issuePlace must be non-null, and chequeObj must be
     * set because its signers are replaced at the end.
     */
    private void fillReceivers(Spinner s)
    {

        List<String> spinnerItems = new ArrayList<String>();
        List<QuavodexOwnerReceiverSigner> signers = new ArrayList<QuavodexOwnerReceiverSigner>();

        List<ForeignIdentity> foreignIdentities = receiversFromNahab.getItems();

        if (foreignIdentities == null || foreignIdentities.isEmpty())
            return;

        for (ForeignIdentity identity : foreignIdentities)
        {
            QuavodexOwnerReceiverSigner signer = toSigner(identity);
            signers.add(signer);
            String display = (identity.getExpiryDate() != null
                    ? identity.getExpiryDate() : "").concat(" - ")
                    .concat(signer.getIdCode()).concat(" (")
                    .concat(getString(signer.getIdTypeLabel(identity.getIdType())))
                    .concat(")");

            spinnerItems.add(display);

            // equalsIgnoreCase accepts OK in any letter case; any other value records an error for
            // this receiver.
            if (!identity.getIssuePlace().equalsIgnoreCase("OK"))
            {
                // only the message of the last failing receiver is kept
                String accountError = Translator.translate(identity
                        .getIssuePlace());
                errorMessage = accountError.concat(": ")
                        .concat(display).concat("\n");
            }
        }

        ChequeSpinnerAdapter adapter = new ChequeSpinnerAdapter(
                requireActivity(), spinnerItems);
        s.setAdapter(adapter);
        chequeObj.setSigners(signers);
    }

    /**
     * Counts down the resource's seconds times 1000, ticking once a second; onFinish hides the
     * timer and shows the refresh button again.
     */
    public void startCodeTimer(final View rootView)
    {
        final int SECONDS_IN_A_MINUTE = 60;

        int timeoutMilliseconds = AppState.getContext().getResources()
                .getInteger(R.integer.confirmcode_wait_time_seconds)
                * 1000;

        new CountDownTimer(timeoutMilliseconds, 1000L)
        {

            @Override
            public void onFinish()
            {

                confirmTimerText.setVisibility(View.GONE);
                refreshCodeButton.setVisibility(View.VISIBLE);

            }

            @Override
            public void onTick(long millisUntilFinished)
            {

                // Integer division truncates, so 125400 ms left gives 125 seconds, which is shown
                // as 02:05.
                int totalSeconds = (int) (millisUntilFinished / 1000L);

                int minutes = totalSeconds / SECONDS_IN_A_MINUTE;
                int seconds = totalSeconds % SECONDS_IN_A_MINUTE;

                confirmTimerText.setText("" + String.format("%02d", minutes)
                        + ":" + String.format("%02d", seconds));
            }

        }.start();
    }

    /**
     * Transfer and give-back rebuild transferRequest through buildTransferRequest, then overwrite
     * fields with the typed inputs before validateCaltaBex. A recorded receiver error goes to
     * validateReceiversInquired and takes the place of the confirm code check, which otherwise
     * runs only in test builds.
     */
    public void sendConfirmation() throws ResourceMessageException
    {

        if (isTransfer())
        {
            transferRequest = buildTransferRequest();
            // These replace the receiver code and the IR-prefixed owner code set by
            // buildTransferRequest with the description and sheba the user typed.
            transferRequest.setReceiverCode(descriptionInput.getText()
                    .toString());
            transferRequest.setOwnerCode(shebaInput.getText().toString());
            // The babat spinner's selected item must be a TransferDescriptionResponse, and its
            // code becomes the owner name.
            transferRequest
                    .setOwnerName(((TransferDescriptionResponse) babatSpinner
                            .getSelectedItem()).getCode());
            InputValidator.validateCaltaBex(transferRequest);
        } else if (isGiveBack)
        {
            // Give-back builds the type 1 request from inquiryResponse and replaces only its
            // receiver code, using the give-back description.
            transferRequest = buildTransferRequest();
            transferRequest
                    .setReceiverCode(givebackDescriptionInput.getText()
                            .toString());
            InputValidator.validateCaltaBex(transferRequest);
        }

        if (!errorMessage.isEmpty())
        {
            InputValidator.validateReceiversInquired(true);
        } else if (FeatureFlags.isTestBuild)
        {
            InputValidator.validateConfirmCode(confirmCode);
        }

    }

    @Override
    public int getTitleResId()
    {

        // Transfer is checked first, so it wins if the give-back flag is also set.
        if (isTransfer())
            return R.string.navigation_title_quavodex_cheque_transfer;
        else if (isGiveBack)
            return R.string.navigation_title_quavodex_cheque_return;
        else
            return R.string.navigation_title_quavodex_cheque_registration;
    }

    @Override
    public boolean hasCustomTitle()
    {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(
                R.layout.fragment_cheque_register_confirm, container, false);

        readArguments(rootView);

        return rootView;
    }

}
