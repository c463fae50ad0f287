package app.cardlink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.model.Account;
import app.model.LoginCredentials;
import app.model.TransferSource;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for disconnecting an account from a card.
 */
public class DisconnectAccountFromCardFragment extends BaseFragment {
    private Spinner accountSpinner;
    private Spinner cardSpinner;
    private ArrayAdapter<String> accountAdapter;
    private ArrayAdapter<String> cardAdapter;
    /**
     * Index 0 of each list is the prompt string added in the setup methods, so real entries start
     * at 1; submitDisconnect relies on this.
     */
    private List<String> accountList = new ArrayList<String>();
    private List<String> cardList = new ArrayList<String>();
    /**
     * Reused across submissions. The account number goes into userId and the card number into
     * sessionId.
     */
    private LoginCredentials request = new LoginCredentials();

    /**
     * Submit disconnect request
     */
    private void submitDisconnect() {
        try {
            // Position 0 is the prompt, so only a real selection is copied into the request.
            if (accountSpinner.getSelectedItemPosition() > 0) {
                request.setUserId((String) accountSpinner.getSelectedItem());
            }

            if (cardSpinner.getSelectedItemPosition() > 0) {
                request.setSessionId((String) cardSpinner.getSelectedItem());
            }

            // Throws before the service call when either value is missing, so nothing is sent for
            // an incomplete request.
            verifyDisconnect();

            //Send request to service
            BankActions.disconnectAccountFromCard(requireActivity(), request);
        } catch (ResourceMessageException ex) {
            ex.printStackTrace();
            showErrorRes(ex.getMessageResId());
        }
    }

    /**
     * Extract account names from input list. List input of {@code Account} class then return a
     * List of String of all {@code Account} display
     *
     * @param accounts List of {@code Accounts} to be converted
     * @return a List of String of all {@code Account} display
     * @see List
     * @see Account
     */
    private List<String> accountNames(List<Account> accounts) {
        List<String> accountNum = new ArrayList<String>();
        for (Account account : accounts) {
            accountNum.add(account.getAccountNo());
        }
        return accountNum;
    }

    /**
     * Extract card names from input list. List input of {@code TransferSource} class then return a
     * List of String of all {@code TransferSource} display
     *
     * @param cards List of {@code TransferSource} to be converted
     * @return a List of String of all {@code TransferSource} display
     * @see List
     * @see TransferSource
     */
    private List<String> cardNames(List<TransferSource> cards) {
        List<String> cardNum = new ArrayList<String>();
        for (TransferSource transferSource : cards) {
            cardNum.add(transferSource.getSourceId());
        }
        return cardNum;
    }

    public static DisconnectAccountFromCardFragment newInstance(LoginCredentials lastRequest) {
        DisconnectAccountFromCardFragment disconnectFragment = new DisconnectAccountFromCardFragment();
        Bundle arguments = new Bundle();
        // setupViews reads this key. A null lastRequest means no resend dialog is shown.
        arguments.putSerializable("lastAccountToCardRequest", lastRequest);
        disconnectFragment.setArguments(arguments);

        return disconnectFragment;
    }

    /**
     * Initialise for Spinner for source list and retrieve data form {@code Repository}
     *
     * @param rootView Root {@code View} to search for views
     * @see Spinner
     */
    private void setupAccountSpinner(View rootView) {
        accountList.clear();
        accountList.add(getString(R.string.select_accountNumber));
        // Account numbers come from getAccountNo, in repository order, after the prompt entry.
        List<String> accountNum = accountNames(AppState.getRepository().getAccountsContainer().getAccounts());
        accountList.addAll(accountNum);

        accountSpinner = (Spinner) rootView
                .findViewById(R.id.disconnectAccFromCard_accountList_spinner);
        accountAdapter = new ArrayAdapter<String>(
                requireContext(), R.layout
                        .layout_simple_spinner_dropdown_item, accountList);

        accountSpinner.setAdapter(accountAdapter);
    }

    /**
     * Initialise for Spinner for destination list and retrieve data form {@code Repository}
     *
     * @param rootView Root {@code View} to search for views
     * @see Spinner
     */
    private void setupCardSpinner(View rootView) {
        cardList.clear();
        cardList.add(getString(R.string.select_cardNumber));

        // Card numbers come from getSourceId, in repository order, after the prompt entry.
        List<String> cardNum = cardNames(AppState.getRepository().getSourceList());
        cardList.addAll(cardNum);

        cardSpinner = (Spinner) rootView
                .findViewById(R.id.disconnectAccFromCard_cardList_spinner);
        cardAdapter = new ArrayAdapter<String>(
                requireContext(), R.layout
                        .layout_simple_spinner_dropdown_item, cardList);

        cardSpinner.setAdapter(cardAdapter);
    }

    /**
     * Calls methods to initialise and set up views
     *
     * @param rootView Root {@code View} to search for views
     */
    private void setupViews(View rootView) {
        setupAccountSpinner(rootView);
        setupCardSpinner(rootView);

        // Present only when newInstance was given a non-null request. The dialog offers to send
        // that same request again.
        final LoginCredentials lastRequest = (LoginCredentials) getArguments()
                .getSerializable("lastAccountToCardRequest");
        if (getArguments().getSerializable("lastAccountToCardRequest") != null) {
            DialogUtils.showOkCancelDialog(requireActivity(), requireActivity().getString(R.string.attention),
                    requireActivity().getString(R.string.disconnect_last_account_from_card_message),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getPosition matches by string, so the stored ids must equal the
                            // spinner text exactly to be selected.
                            accountSpinner.setSelection(accountAdapter.getPosition(lastRequest
                                    .getUserId()));
                            cardSpinner.setSelection(cardAdapter.getPosition(lastRequest
                                    .getSessionId()));

                            // The values are also written straight into the request. They are sent
                            // even when the spinners stay on the prompt, since submitDisconnect
                            // copies only non-prompt selections.
                            request.setUserId(lastRequest.getUserId());
                            request.setSessionId(lastRequest.getSessionId());
                            request.setRemembered(true);
                            submitDisconnect();
                        }
                    });
        }

        SecureButton confirmButton = (SecureButton) rootView
                .findViewById(R.id.disconnectAccFromCard_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDisconnect();
            }
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_disconnect_account_from_card;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    /**
     * Initialise fragment and inflate view inside
     *
     * @param inflater           {@code LayoutInflater}
     * @param parent             Root {@code ViewGroup}
     * @param savedInstanceState {@code Bundle} contains information about the state of the system
     *                           had been saved before
     * @return a ViewGroup for the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle
            savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_disconnect_account_from_card, parent,
                false);

        setupViews(rootView);

        return rootView;
    }

    public void verifyDisconnect()
            throws ResourceMessageException {
        InputValidator.validateAccountAndCard(
                request.getUserId(),
                request.getSessionId());
    }
}
