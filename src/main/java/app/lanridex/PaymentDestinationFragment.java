package app.lanridex;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.messages.AppState;
import app.messages.StringHelper;
import app.model.Account;
import app.model.IbanSource;
import app.model.ProductBase;
import app.model.TransferSource;
import app.transfer.ResourceMessageException;
import app.transfer.ui.TransferTypes;
import app.ui.InputValidator;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.ui.dialogs.generalnumber.GeneralNumberHeaderView;
import com.valvirix.mobilebank.ui.dialogs.generalnumber.GeneralNumberSummaryView;
import com.valvirix.tosenew.R;

import ui.generalnumber.GeneralNumberDialog;
import ui.generalnumber.GeneralNumberFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a control that enables the user to enter a payment destination by
 * entering the value or picking it from lists of accounts, cards and IBANs.
 */
public class PaymentDestinationFragment extends GeneralNumberFragment {

    private PaymentDestinationType destinationType;
    private String ibanNumber;

    /**
     * The lists are copied from the repository when the fragment is constructed, so later
     * repository changes don't show up here.
     */
    private final ArrayList accounts;
    private final ArrayList cards;
    private final ArrayList ibans;

    /**
     * Returns a new instance of this fragment.
     *
     * @param titleLabel the title label to be shown, stored only if it isn't -1
     * @return a new instance of this fragment
     */
    private static PaymentDestinationFragment createWithTitle(int titleLabel) {
        PaymentDestinationFragment fragment = new PaymentDestinationFragment();
        Bundle args = new Bundle();
        // A value of -1 means no title, and the argument is left out entirely.
        if (titleLabel != -1)
            args.putInt("titleLabel", titleLabel);
        fragment.setArguments(args);
        return fragment;
    }


    public static PaymentDestinationFragment newInstance(int titleLabel) {
        return createWithTitle(titleLabel);
    }

    /**
     * @return IBAN without dashes
     */
    private String getCleanIban() {
        // Removes every dash, so "1234-5678" becomes "12345678".
        return ibanNumber.replaceAll("-", "");
    }

    /**
     * Constructs a new fragment
     */
    public PaymentDestinationFragment() {
        // The destination type starts as ACCOUNT. It becomes null only when setSourceType gets an
        // empty code.
        this.destinationType = PaymentDestinationType.ACCOUNT; // accounts by default
        accounts = new ArrayList(AppState.getRepository().getAccountsContainer().getAccounts());
        cards = new ArrayList(AppState.getRepository().getSourceList());
        ibans = new ArrayList(AppState.getRepository().buildSourceList());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private void selectDefaultItem(ArrayList accounts, ArrayList cards, ArrayList ibans) {
        // A null or empty account list passes null to selectAccountOnClick.
        Account defaultAccount = accounts == null || accounts.size() <= 0 ? null :
                (Account) accounts.get(indexOfDefaultAccount(accounts));

        super.selectAccountOnClick(defaultAccount);
    }

    /**
     * Used for typed numbers, so an IBAN goes through the "entered" path. Null and unknown types
     * are ignored.
     */
    private void dispatchItem(Object item) {
        if (item instanceof Account)
            selectAccount((Account) item);
        else if (item instanceof TransferSource)
            selectCard((TransferSource) item);
        else if (item instanceof IbanSource)
            setIbanEntered((IbanSource) item);
    }

    private void setIbanClicked(IbanSource iban) {
        applyIban(iban, true);
    }
    private void setIbanEntered(IbanSource iban) {
        applyIban(iban, false);
    }

    /**
     * Sets the current payment destination type
     *
     * @param destType the new destination type, or null
     */
    private void setDestinationType(PaymentDestinationType destType) {
        this.destinationType = destType;
    }

    /**
     * Applies changes that are related to an IBAN item to the UI
     * @param iban the target IBAN
     * @param isClick a flag indicating that user clicked on the item as a whole
     */
    private void applyIban(IbanSource iban, boolean isClick) {
        // A null IBAN hides the control and shows the hint instead.
        if (iban == null) {
            rootView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
        } else {
            // The type is switched first and the account and card values are cleared, so only the
            // IBAN value remains.
            setSourceType(PaymentDestinationType.IBAN.getCode());
            displayName = "";
            numberText = "";
            // Every "IR" in the number is removed: "IR1200" becomes "1200".
            ibanNumber = iban.getAccountNumber().replace("IR","");
            // The header and summary views are looked up again from rootView on each call.
            headerView = (GeneralNumberHeaderView) rootView.findViewById(R.id.general_number_header);
            summaryView = (GeneralNumberSummaryView) rootView.findViewById(R.id.general_number_summary);
            if (isClick)
                headerView.setIbanHeaderOnItemClicked(ibanNumber);
            else
                headerView.setIbanHeaderOnItemEntered(ibanNumber);
            summaryView.setIbanSummary(ibanNumber);

        }
    }

    /**
     * Validates the currently entered account number, throws an exception if it fails.
     *
     * @throws ResourceMessageException with a localized message if the account number is invalid
     */
    private void validateAccount() throws ResourceMessageException {
        if (TextUtils.isEmpty(getDisplayName()))
            throw new ResourceMessageException(R.string.empty_dest_account_error_message);
        InputValidator.validateAccountNumberFormat(getDisplayName(), true, false);
    }

    /**
     * Validates the currently entered card number, throws an exception if it fails.
     *
     * @throws ResourceMessageException with a localized message if the card number is invalid
     */
    private void validateCard() throws ResourceMessageException {
        if (TextUtils.isEmpty(getCleanNumber()))
            throw new ResourceMessageException(R.string.empty_dest_card_error_message);
        InputValidator.validateCardNumberFormat(getCleanNumber(), true, false);
    }

    private void validateIban() throws ResourceMessageException {
        if (TextUtils.isEmpty(getCleanIban()))
            throw new ResourceMessageException(R.string.empty_dest_iban_error_message);
        InputValidator.validateAccountIban(getCleanIban());
    }

    public Currency getCurrency() {
        // Only an account destination with a selected account uses that account's currency; every
        // other case uses IRR.
        if(getDestinationType().equals(PaymentDestinationType.ACCOUNT) && getSelectedAccount() != null) {
            return getSelectedAccount().getCurrency();
        }
        return Currency.IRR;
    }
    /**
     * Returns the currently selected destination type.
     *
     * @return the selected destination type or null.
     */
    public PaymentDestinationType getDestinationType() {
        return destinationType;
    }

    /**
     * Returns the selected destination number.
     *
     * @return the destination number.
     */
    public String getDestinationNumber() {
        // Card numbers are returned without dashes, accounts as displayed, and IBANs without
        // dashes. Any other type returns an empty string.
        if (getDestinationType().equals(PaymentDestinationType.CARD))
            return super.getCleanNumber();
        else if (getDestinationType().equals(PaymentDestinationType.ACCOUNT))
            return super.getDisplayName();
        else if (getDestinationType().equals(PaymentDestinationType.IBAN))
            return getCleanIban();

        return "";
    }

    /**
     * Clears selection for all selector lists
     */
    @Override
    protected void clearSelection() {
        super.clearSelection();
        // The IBAN is kept in this class, so it has to be cleared alongside the selections the
        // superclass clears.
        this.ibanNumber = "";
    }

    /**
     * Returns the list of source elements (accounts, cards and IBANs).
     *
     * @return the list of source elements.
     */
    @Override
    protected List getItems() {
        // The order is accounts, then cards, then IBANs. The picker receives this combined list.
        List items = new ArrayList();
        items.addAll(accounts);
        items.addAll(cards);
        items.addAll(ibans);
        return items;
    }

    /**
     * Creates a new instance of the picker dialog that uses the specified entered
     * value to pre-select options in it.
     *
     * @return a new instance of the picker dialog.
     */
    @Override
    protected GeneralNumberDialog createDialog() {
        // Pre-selection prefers the account value, then the card number, then the IBAN.
        return new PaymentDestinationPicker(getActivity(),
                !TextUtils.isEmpty(displayName) ? displayName : !TextUtils.isEmpty(numberText) ? numberText : ibanNumber, getItems());
    }

    public void validateDestination() throws ResourceMessageException {
        // A null type, for example after an empty source code, is reported as an unknown
        // destination.
        if (getDestinationType() == null)
            throw new ResourceMessageException(R.string.unknown_payment_dest_error_message);
        else if (getDestinationType().equals(PaymentDestinationType.ACCOUNT))
            validateAccount();
        else if (getDestinationType().equals(PaymentDestinationType.CARD))
            validateCard();
        else if (getDestinationType().equals(PaymentDestinationType.IBAN))
            validateIban();
    }


    @Override
    protected void setupViews() {
        numberInput.setHint(R.string.payment_destination_number_hint);
        numberInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reformatting changes the text, and that fires this callback again. The
                // placeholder check stops the loop once the text equals the last value seen. Text
                // starting with "0" is left unformatted.
                if (numberInput.getText().length() != 0 && !numberInput.getText().toString().startsWith("0")) {
                    String cs = numberInput.getText().toString();
                    if (cs.equalsIgnoreCase(placeholder))
                        return;
                    placeholder = cs.toString();
                    numberInput.setText(StringHelper.reformatWithDashes(numberInput.getText().toString()));
                    // Keeps the cursor at the end after the text is replaced.
                    numberInput.setSelection(numberInput.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Dashes and every "IR" are stripped: "IR12-34" becomes "1234".
                String enteredNumber = s.toString().replaceAll("-","").replace("IR","");

                // store the entered number in the field of the current destination type
                if(getDestinationType() != null && getDestinationType().getCode().equalsIgnoreCase(PaymentDestinationType.ACCOUNT.getCode()))
                    displayName = enteredNumber;
                else if(getDestinationType() != null && getDestinationType().getCode().equalsIgnoreCase(PaymentDestinationType.CARD.getCode()))
                    numberText = enteredNumber;
                else if(getDestinationType() != null && getDestinationType().getCode().equalsIgnoreCase(PaymentDestinationType.IBAN.getCode()))
                    ibanNumber = enteredNumber;
                // clear the selected item on empty string
                if (enteredNumber.length() == 0)
                    clearSelection();

                // resolve the destination type once the entered number is long enough or differs from the current selection
                if ((TextUtils.isEmpty(displayName) && TextUtils.isEmpty(numberText) && TextUtils.isEmpty(ibanNumber) && enteredNumber.length() >= getResources().getInteger(R.integer.account_length))
                        || (TextUtils.isEmpty(numberText) && TextUtils.isEmpty(ibanNumber) && enteredNumber.length() >= 16)
                        || (TextUtils.isEmpty(ibanNumber) && enteredNumber.length() >= 24)
                        || (selectedCard != null && !TextUtils.isEmpty(selectedCard.getSourceId()) && enteredNumber.length() == 16 && !selectedCard.getSourceId().equalsIgnoreCase(enteredNumber))
                        || (selectedAccount != null && !TextUtils.isEmpty(selectedAccount.getAccountNo()) && enteredNumber.length() == getResources().getInteger(R.integer.account_length) && !selectedAccount.getAccountNo().equalsIgnoreCase(enteredNumber))
                        || (ibanNumber != null && enteredNumber.length() == 24 && !ibanNumber.equalsIgnoreCase(enteredNumber))
                        ) {
                    try {
                        PaymentDestinationType type = TransferTypes.resolveDestType(enteredNumber);

                        // If the number can't be resolved, the current type and selection stay
                        // unchanged.
                        if (type == null)
                            return;
                        // The type is set before the branches below, because they read it back
                        // through getDestinationType.
                        setSourceType(type.getCode());

                        ProductBase productBase = null;

                        if (getDestinationType().getCode().equalsIgnoreCase(PaymentDestinationType.ACCOUNT.getCode())) {
                            productBase = new Account(enteredNumber);
                        } else if (getDestinationType().getCode().equalsIgnoreCase(PaymentDestinationType.CARD.getCode())) {
                            productBase = new TransferSource(enteredNumber);
                        } else if (getDestinationType().getCode().equalsIgnoreCase(PaymentDestinationType.IBAN.getCode())) {
                            productBase = new IbanSource(enteredNumber);
                        }
                        dispatchItem(productBase);
                    } catch (ResourceMessageException ex) {
                        ex.printStackTrace();
                        ((ToolbarActivity) getActivity()).showMessageRes(ex.getMessageResId());
                    }
                }
            }
        });
    }

    @Override
    protected void bindViews() {
        // select the default account
        selectDefaultItem(accounts, cards, ibans);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setSourceType(final String sourceType) {
        // An empty code clears the type to null, and validateDestination then rejects it.
        setDestinationType(TextUtils.isEmpty(sourceType) ? null : PaymentDestinationType.getPaymentDestinationTypeByCode(sourceType));
    }

    @Override
    public void onItemSelected(ProductBase productBase) {
        // Picker clicks use the "click" variants. Typed numbers go through dispatchItem instead.
        if (productBase instanceof Account)
            selectAccountOnClick((Account) productBase);
        else if (productBase instanceof TransferSource)
            selectCardOnClick((TransferSource) productBase);
        else if (productBase instanceof IbanSource)
            setIbanClicked((IbanSource) productBase);
    }

}
