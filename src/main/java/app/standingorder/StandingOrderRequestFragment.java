/*
 * Lets the user choose a source account in IRR and send a standing order request on to review.
 * onCreateView calls setupConfirmButton, which first fills the account spinner and then wires the
 * confirm button. On each click the selected account number goes into the one StandingOrder kept
 * by the fragment, its format is checked, and only if that check passes is the order handed to
 * BankActions.reviewStandingOrder; a failed check shows the exception's message resource. The same
 * StandingOrder instance is reused for every click, so each submission carries whatever earlier
 * clicks set.
 */
package app.standingorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.model.Account;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class StandingOrderRequestFragment extends BaseFragment {

    /**
     * Backing list of the spinner adapter; it is cleared and refilled each time the view is
     * created, so opening the screen again does not duplicate entries.
     */
    private final List<String> accountLabels = new ArrayList<>();
    private Spinner accountSpinner;
    private final StandingOrder standingOrder = new StandingOrder();

    private List<String> toAccountLabels(List<Account> accounts) {
        List<String> labels = new ArrayList<>();
        for (Account account : accounts) {
            labels.add(account.getAccountNo());
        }
        return labels;
    }

    public static StandingOrderRequestFragment newInstance() {
        return new StandingOrderRequestFragment();
    }

    private void setupAccountSpinner(View rootView) {
        List<String> accountNumbers = toAccountLabels(AppState.getRepository().getAccountsOf(Currency.IRR));
        // Assumes the repository always has a default account; a null one throws here.
        String mainAccountNumber = AppState.getRepository().getAccountsContainer().getDefaultAccount().getAccountNo();
        accountLabels.clear();
        // the main account, when it is one of the listed accounts, comes first
        if (mainAccountNumber != null
                && !mainAccountNumber.isEmpty()
                && accountNumbers.contains(mainAccountNumber)) {
            // Given accounts A, B and C with B as the main account, the spinner shows B, A, C. If
            // the main account is not listed, the repository order is kept as is.
            accountLabels.add(0, mainAccountNumber);
            accountNumbers.remove(mainAccountNumber);
        }
        accountLabels.addAll(accountNumbers);
        accountSpinner = rootView.findViewById(R.id.standing_order_accountList_spinner);
        ArrayAdapter<String> accountSpinnerData = new ArrayAdapter<>(requireContext(),
                R.layout.layout_simple_spinner_dropdown_item, accountLabels);
        accountSpinner.setAdapter(accountSpinnerData);
    }

    private void setupConfirmButton(View rootView) {
        // The spinner must exist before the click handler below reads its selection.
        setupAccountSpinner(rootView);
        SecureButton confirmButton = rootView.findViewById(R.id.standing_order_list_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is read at click time, so the order always uses the current
                // selection.
                standingOrder.setSrcAccountNo((String)accountSpinner.getSelectedItem());
                try {
                    // Review is reached only when validation does not throw; a thrown
                    // ResourceMessageException skips it and shows the error instead.
                    submitStandingOrder();
                    BankActions.reviewStandingOrder(requireActivity(), standingOrder);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_standing_order_list;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    /**
     * Only checks the format of the source account number; a failure throws
     * ResourceMessageException, whose message resource id the confirm handler shows.
     */
    public void submitStandingOrder() throws ResourceMessageException
    {
        InputValidator.validateAccountNumberFormat(standingOrder.getSrcAccountNo(), false, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_standing_order_list_request, container, false);
        setupConfirmButton(view);
        return view;
    }
}
