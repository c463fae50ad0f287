/*
 * Lets the user pick an account and a card, request an SMS code and ask the bank to link them,
 * optionally as the default. onCreateView calls setupViews, which fills both spinners from the
 * repository with a prompt at position 0 and wires the code and confirm buttons. The confirm click
 * copies the selections, the typed code and the radio choice into the shared linkRequest,
 * validates it in submitLinking and dispatches it. resetCodeInput clears the code and starts the
 * wait timer.
 */
package ui.linkcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;

import app.ui2.BaseFragment;
import app.bank.dispatch.BankActions;
import app.transfer.ResourceMessageException;
import app.model.Account;
import model.LinkAccountRequest;
import app.model.TransferSource;
import app.messages.AppState;
import app.ui.InputValidator;

import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class LinkAccountToCardFragment extends BaseFragment {

    /**
     * Both lists are cleared and refilled on each setup, with the prompt string at index 0.
     */
    private List<String> cardNumbers = new ArrayList<String>();
    private List<String> accountNumbers = new ArrayList<String>();
    private Spinner cardSpinner;
    private Spinner accountSpinner;
    /**
     * A single request object is reused across confirm clicks, so any field not set on a later
     * click keeps its earlier value.
     */
    private LinkAccountRequest linkRequest = new LinkAccountRequest();
    /**
     * Stored by setupViews because resetCodeInput needs it for the timer.
     */
    private View rootView;
    private EditText codeInput;

    public static LinkAccountToCardFragment newInstance() {
        LinkAccountToCardFragment fragment = new LinkAccountToCardFragment();

        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    private List<String> toAccountNames(List<Account> accounts) {
        List<String> accountNames = new ArrayList<String>();
        for (Account account : accounts) {
            accountNames.add(account.getAccountNo());
        }

        return accountNames;
    }

    /**
     * Each card entry is the source's id.
     */
    private List<String> toCardNumbers(List<TransferSource> sources) {
        List<String> accountNames = new ArrayList<String>();
        for (TransferSource source : sources) {
            accountNames.add(source.getSourceId());
        }

        return accountNames;
    }

    /**
     * Position 0 holds the prompt, so the repository's account i appears at position i + 1.
     */
    private void setupAccountSpinner(View rootView) {
        accountNumbers.clear();
        accountNumbers.add(getString(R.string.select_accountNumber));
        List<String> accountNames = toAccountNames(AppState.getRepository()
                .getAccountsContainer().getAccounts());
        accountNumbers.addAll(accountNames);

        accountSpinner = (Spinner) rootView
                .findViewById(R.id.linkAccToCard_accountList_spinner);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(),
                R.layout.layout_simple_spinner_dropdown_item, accountNumbers);

        accountSpinner.setAdapter(adapter);
    }

    private void setupCardSpinner(View rootView) {
        cardNumbers.clear();
        cardNumbers.add(getString(R.string.select_cardNumber));
        List<String> cardNumberNames = toCardNumbers(AppState.getRepository()
                .getSourceList());
        cardNumbers.addAll(cardNumberNames);

        cardSpinner = (Spinner) rootView
                .findViewById(R.id.linkAccToCard_cardList_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(),
                R.layout.layout_simple_spinner_dropdown_item, cardNumbers);
        cardSpinner.setAdapter(adapter);
    }

    /**
     * The request button asks for an OTP for the LAC service type.
     */
    private void setupCodeInput(View rootView) {
        codeInput = rootView.findViewById(R.id.received_code);

        SecureButton requestCode = (SecureButton) rootView
                .findViewById(R.id.refresh_confirm_code);
        requestCode.setTypeface(AppState.loadTypeface(requireContext()));
        requestCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
    }

    private void setupViews(View rootView) {
        this.rootView = rootView;
        setupAccountSpinner(rootView);

        setupCardSpinner(rootView);

        setupCodeInput(rootView);

        SecureButton button = (SecureButton) rootView
                .findViewById(R.id.linkAccToCard_confirm_btn);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Position 0 is the prompt and is skipped, which leaves the account number as it
                // was.
                if (accountSpinner.getSelectedItemPosition() > 0)
                    linkRequest.setAccountNumber((String) accountSpinner.getSelectedItem());

                if (cardSpinner.getSelectedItemPosition() > 0)
                    linkRequest.setCardNumber((String) cardSpinner.getSelectedItem());

                // The code is read through the activity's view tree by the received_code id, the
                // same id codeInput uses.
                EditText smsCode = requireActivity().findViewById(
                        R.id.received_code);
                linkRequest.setVerificationCode(smsCode.getText().toString());

                // If both radios were checked, Y would win because it is set last; with neither
                // checked, changeDefault is left unchanged.
                RadioButton radioLinkAccToCard = (RadioButton) requireActivity()
                        .findViewById(R.id.radio_linkAccToCard);
                if (radioLinkAccToCard.isChecked())
                    setChangeDefaultFlag("N");

                RadioButton radioChangeDefaultAcc = (RadioButton) requireActivity()
                        .findViewById(R.id.radio_changeDefaultAcc);
                if (radioChangeDefaultAcc.isChecked()) {
                    setChangeDefaultFlag("Y");
                }

                confirmLinking();
            }
        });

    }

    /**
     * Validation runs before dispatch; on a ResourceMessageException its message resource is shown
     * and nothing is sent.
     */
    private void confirmLinking() {
        try {
            submitLinking();

            BankActions.linkAccountToCard(requireActivity(), linkRequest);
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            showErrorRes(e.getMessageResId());
        }
    }

    private void requestCode() {
        BankActions.requestOtp(requireActivity(), ServiceType.LAC);
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_link_account_to_card;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_link_account_to_card,
                container, false);

        setupViews(rootView);

        return rootView;
    }

    /**
     * onCreateView must already have run, because setupViews sets codeInput and rootView.
     */
    public void resetCodeInput() {
        codeInput.setText("");

        // Starts the base class confirm-code timer with the SMS OTP wait time resource.
        startConfirmCodeTimer(rootView, true,
                R.integer.sms_otp_wait_time_seconds);

    }

    /**
     * Only Y or N change the request; any other string is ignored, and a null flag throws.
     */
    public void setChangeDefaultFlag(String flag) {

        if (flag.equals("Y"))
            linkRequest.setChangeDefault("Y");

        if (flag.equals("N"))
            linkRequest.setChangeDefault("N");
    }

    public void submitLinking() throws ResourceMessageException {
        InputValidator.validateSmsActivation(linkRequest);
    }
}
