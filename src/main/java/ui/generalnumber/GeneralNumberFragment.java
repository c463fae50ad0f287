/*
 * Fragment that shows the chosen source account or card for a payment and lets the user pick
 * another one from a dialog. onCreateView inflates the stubbed layout and applies an optional
 * title from the arguments. It then finds the header and summary views, calls bindViews, and wires
 * the overflow button to openDialog when getItems is non-null. setupViews and onContentCreated run
 * last. Selections go through showAccount or showCard, which set the source type, the number
 * fields and the selected object, then refresh the header and summary views.
 */
package ui.generalnumber;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.messages.AppState;
import app.messages.ViewUtils;
import app.model.Account;
import app.model.TransferSource;

import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.ui.dialogs.generalnumber.GeneralNumberHeaderView;
import com.valvirix.mobilebank.ui.dialogs.generalnumber.GeneralNumberSummaryView;
import com.valvirix.tosenew.R;

import java.util.List;

public abstract class GeneralNumberFragment extends Fragment implements GeneralNumberDialog.OnItemSelectedListener {

    protected View rootView;
    protected EditText numberInput;
    protected TextView hintView;
    /**
     * Card number of the current card selection; empty for an account selection. getCleanNumber
     * strips dashes from it.
     */
    protected String numberText;
    protected TransferSource selectedCard;
    protected GeneralNumberHeaderView headerView;
    protected GeneralNumberSummaryView summaryView;
    /**
     * Account number of the selection: the account itself, or the account linked to a selected
     * card; empty otherwise.
     */
    protected String displayName = "";
    protected String placeholder = "";
    /**
     * Not reset by clearSelection. Selecting a card without a linked account leaves the previous
     * value in place.
     */
    protected Account selectedAccount = null;

    /**
     * Builds a new dialog on each open and registers this fragment, whose onItemSelected receives
     * the pick.
     */
    private void openDialog() {
        GeneralNumberDialog dialog = createDialog();
        dialog.setOnSelectedListener(this);
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_general_number, container, false);
        ViewStub viewStub = mainView.findViewById(R.id.general_number_stub);
        // The stub must be inflated before its inflated id can be looked up for rootView.
        viewStub.inflate();
        rootView = mainView.findViewById(R.id.general_number_stub_id);
        hintView = mainView.findViewById(R.id.payment_detail_no_general_number_hint);

        // getInt returns 0 for an absent key, so a missing or zero titleLabel keeps the layout's
        // default label.
        if (getArguments() != null && getArguments().getInt("titleLabel") != 0) {
            ((TextView) mainView.findViewById(R.id.receipt_general_number_no_label))
                    .setText(getArguments().getInt("titleLabel"));
        }
        headerView = findHeaderView();
        summaryView = findSummaryView();
        bindViews();

        // With no items the overflow button is not wired, so the dialog cannot be opened.
        if (getItems() != null) {
            ViewUtils.setupOverflowButton(rootView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDialog();
                }
            });
        }
        // Assigned after bindViews but before setupViews and onContentCreated, which can use it.
        numberInput = rootView.findViewById(R.id.general_number);

        setupViews();
        onContentCreated(mainView);
        return mainView;
    }

    protected void onContentCreated(View mainView) {

    }

    protected abstract void setupViews();

    /**
     * Resets the number text, the display name and the source type, and clears the header and
     * summary views. The selected account and card objects are kept.
     */
    protected void clearSelection() {
        displayName = "";
        numberText = "";
        setSourceType(null);
        headerView.clear();
        summaryView.clear();
    }

    private GeneralNumberHeaderView findHeaderView() {
        return rootView.findViewById(R.id.general_number_header);
    }

    private GeneralNumberSummaryView findSummaryView() {
        return rootView.findViewById(R.id.general_number_summary);
    }

    protected abstract GeneralNumberDialog createDialog();

    protected abstract void bindViews();

    /**
     * Appends only when the digit is non-empty and the input has focus, and returns whether it
     * did; for example, 5 appended to 12 gives 125.
     */
    public boolean appendDigit(String digit) {
        if ((!TextUtils.isEmpty(digit))
                && numberInput.hasFocus()) {
            numberInput.setText(numberInput.getText() + digit);
            return true;
        }
        return false;
    }

    protected abstract List getItems();

    protected Account getSelectedAccount() {
        return selectedAccount;
    }

    public String getDisplayName() {
        return displayName;
    }

    protected TransferSource getSelectedCard() {
        return selectedCard;
    }

    protected abstract void setSourceType(String type);

    /**
     * Returns the index of the first primary account, or 0 when none is primary or the list is
     * empty. Every element must be an Account.
     */
    protected int indexOfDefaultAccount(final List items) {
        for (int i = 0; i < items.size(); i++) {
            if (((Account)items.get(i)).isPrimary()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same rule for cards: a card counts when it has a linked account that is primary.
     */
    protected int indexOfDefaultCard(final List items) {
        for (int i = 0; i < items.size(); i++) {
            if (((TransferSource)items.get(i)).getDestinationAccount() != null &&
                    ((TransferSource)items.get(i)).getDestinationAccount().isPrimary()) {
                return i;
            }
        }
        return 0;
    }

    protected void selectAccountOnClick(final Account account) {
        showAccount(account, true);
    }

    /**
     * Before showing it, an account without a name gets one looked up by its number in the
     * repository. The passed account object itself is changed.
     */
    protected void selectAccount(Account account) {
        if (TextUtils.isEmpty(account.getName())) {
            account.setName(AppState.getRepository().findCodeByName(account.getAccountNo()));
        }
        showAccount(account, false);
    }

    protected void selectCardOnClick(final TransferSource card) {
        showCard(card, true);
    }

    protected void selectCard(final TransferSource card) {
        showCard(card, false);
    }

    /**
     * Removes every dash, for example 1234-5678 becomes 12345678; returns an empty string when
     * there is no number.
     */
    public String getCleanNumber() {
        return !TextUtils.isEmpty(numberText) ? numberText.replaceAll("-","") : "";
    }

    private void showAccount(final Account account, boolean notify) {
        // A null selection hides the number area and shows a hint instead; the earlier selection
        // fields are left as they were.
        if (account == null) {
            rootView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.payments_pay_no_source_account_hint);
        } else {
            setSourceType(PaymentType.ACCOUNT.getCode());
            numberText = "";
            displayName = account.getAccountNo();
            selectedAccount = account;
            headerView = findHeaderView();
            summaryView = findSummaryView();
            // notify chooses the header's clicked setter for the OnClick path and its entered
            // setter for the plain select methods.
            if (notify) {
                headerView.setAccountHeaderOnItemClicked(selectedAccount);
            } else {
                headerView.setAccountHeaderOnItemEntered(selectedAccount);
            }
            summaryView.setAccountSummary(selectedAccount);
        }
    }

    private void showCard(final TransferSource card, boolean notify) {
        if (card == null) {
            rootView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.payments_pay_no_source_card_hint);
        } else {
            setSourceType(PaymentType.CARD.getCode());
            displayName = "";
            // The card's own id becomes numberText; displayName starts empty and is filled only
            // from a linked account.
            numberText = card.getSourceId();
            selectedCard = card;
            // A card linked to an account also selects that account
            if (card.getDestinationAccount() != null) {
                displayName = card.getDestinationAccount().getAccountNo();
                selectedAccount = card.getDestinationAccount();
            }
            headerView = findHeaderView();
            summaryView = findSummaryView();
            if (notify) {
                headerView.setCardHeaderOnItemClicked(selectedCard);
            } else {
                headerView.setCardHeaderOnItemEntered(selectedCard);
            }
            summaryView.setCardSummary(selectedCard);
        }
    }

    
}
