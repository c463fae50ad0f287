/*
 * Fragment for choosing the source of a payment, an account or a card, from a list dialog or by
 * typing a number. Static factories pack flags, an optional fixed payment type, a title and a
 * default source into the arguments. bindViews reads them, loads the account and card lists from
 * the repository and restores a selection through restoreSelection. Typed input is reformatted
 * with dashes and, once long enough, resolved into an account or card source. Each selection
 * change is passed to the SourceListener set by the host, and validateSource checks the choice
 * before it is used.
 */
package ui.paymentsource;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.bank.dispatch.BankActions;
import de.greenrobot.event.EventBus;
import app.config.AppConfig;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.Account;
import app.model.KeyLabelPair;
import app.model.PaymentSourceBase;
import app.model.ProductBase;
import app.model.TransferSource;
import app.transfer.ResourceMessageException;
import app.transfer.ui.TransferTypes;
import app.ui.InputValidator;
import app.ui2.BaseActivity;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferFragment;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

import errors.ServiceException;

import ui.generalnumber.GeneralNumberDialog;
import ui.generalnumber.GeneralNumberFragment;

import app.events.ErrorEvent;

public class SourceSelectorFragment extends GeneralNumberFragment {

    /**
     * Host callback that gets the source after each selection change and the type whenever
     * setPaymentType runs, which can be null when it comes from setSourceType.
     */
    public interface SourceListener {
        void onSourceChanged(PaymentSourceBase source);

        void onPaymentTypeChanged(PaymentType type);
    }

    /**
     * Type fixed by the factory arguments; validateSource compares it with the current type when
     * hasLimitedType is true.
     */
    private PaymentType limitedType;

    /**
     * Current source type, which decides whether getSelectedSource and getSelectedNumber read the
     * card or the account side. It starts as ACCOUNT and is changed by bindViews, setSourceType
     * and typed input.
     */
    private PaymentType paymentType = PaymentType.ACCOUNT;
    /**
     * Filled in bindViews; getItems puts accounts first and cards second in one list for the
     * picker dialog.
     */
    private List accountList = new ArrayList();
    private List cardList = new ArrayList();
    /**
     * Read from the arguments in bindViews; when true, typing is disabled and the transfer limit
     * button is shown.
     */
    private boolean isTransferSource = false;
    private boolean isSourceLocked = false;
    private boolean isLoanLimitEnabled = false;
    /**
     * Overwritten in bindViews and forced to false for transfer sources, so typing a number is
     * possible only for the number-input factories.
     */
    private boolean isNumberEnabled = true;
    /**
     * When true, bindViews loads getAccounts; when false, it loads getIrrAccounts.
     */
    private boolean isCurrencySupported = false;
    /**
     * True only when the arguments carry limitedPaymentTypeEnum; then only the list for that type
     * is loaded.
     */
    private boolean hasLimitedType = false;
    /**
     * Passed to the repository as the card filter and stored in the arguments by the buy-related
     * factories.
     */
    private boolean isForBuy = false;

    private SourceListener listener;

    /**
     * Works on the number with dashes removed. Empty input raises the empty-card message; any
     * other value goes to InputValidator, which may throw its own message.
     */
    private void validateCardSource() throws ResourceMessageException {
        if (TextUtils.isEmpty(getCleanNumber())) {
            throw new ResourceMessageException(R.string.empty_src_card_error_message);
        } else {
            InputValidator.validateCardNumberFormat(getCleanNumber(), false, true);
        }
    }

    /**
     * Builds the argument bundle. A null type, a title of -1 and an empty default source are left
     * out, so bindViews treats the type as free and restoreSelection falls back to the stored
     * preference.
     */
    private static SourceSelectorFragment newInstance(boolean isNumberEnabled, boolean isTransferSource,
                                                      boolean isCurrencySupported, PaymentType paymentType, int titleLabel, String selectedDefaultSource, boolean isForBuy) {
        SourceSelectorFragment fragment = new SourceSelectorFragment();
        Bundle args = new Bundle();
        args.putBoolean("isNumberEnabled", isNumberEnabled);
        args.putBoolean("isTransferSource", isTransferSource);
        args.putBoolean("isCurrencySupported", isCurrencySupported);
        args.putBoolean("isForBuy", isForBuy);
        if (paymentType != null)
            args.putSerializable("limitedPaymentTypeEnum", paymentType);

        if (titleLabel != -1)
            args.putInt("titleLabel", titleLabel);

        if (!TextUtils.isEmpty(selectedDefaultSource))
            args.putString("selectedDefaultSource", selectedDefaultSource);

        fragment.setArguments(args);
        return fragment;
    }


    public static SourceSelectorFragment forSecondaryAccount(String selectedDefaultSource) {
        return newInstance(false, false, false, PaymentType.ACCOUNT, R.string.secondary_account, selectedDefaultSource, false);
    }

    public static SourceSelectorFragment forBuyPayment(PaymentType paymentType, String selectedDefaultSource, Boolean isNumberEnabled) {
        // When the configuration allows only card purchases, the caller's type and default source
        // are ignored and the source is fixed to cards with no preselection.
        if (AppConfig.isCardOnlyPurchase()) {
            return newInstance(isNumberEnabled, false, false, PaymentType.CARD, -1, null, true);
        } else {
            return newInstance(isNumberEnabled, false, false, paymentType, -1, selectedDefaultSource, true);
        }
    }

    public static SourceSelectorFragment forNumberInput() {
        // No type is fixed, so both lists load and typed input can switch between account and
        // card.
        return newInstance(true, false, false, null, -1, null, true);
    }

    public static SourceSelectorFragment forAccountOrCard() {
        // No type is fixed and currency support is on, so every account from getAccounts is listed
        // together with the cards.
        return newInstance(false, false, true, null, R.string.choose_acc_or_card, null, false);
    }

    public static SourceSelectorFragment forAccountChoice() {
        return newInstance(false, false, false, PaymentType.ACCOUNT, R.string.choose_acc, null, false);
    }

    public static SourceSelectorFragment forCardWithNumber() {
        return newInstance(true, false, false, PaymentType.CARD, -1, null, false);
    }

    public static SourceSelectorFragment forAccount() {
        return newInstance(false, false, false, PaymentType.ACCOUNT, -1, null, false);
    }

    public static SourceSelectorFragment forCardForBuy() {
        return newInstance(true, false, false, PaymentType.CARD, -1, null, true);

    }

    public static SourceSelectorFragment forAccountDefault() {
        return newInstance(false, false, false, PaymentType.ACCOUNT, -1, null, false);
    }

    public static SourceSelectorFragment forChooseAccount() {
        return newInstance(false, false, false, PaymentType.ACCOUNT, R.string.choose_acc, null, false);
    }

    public static SourceSelectorFragment forPaymentsSource() {
        return newInstance(false, false, false, PaymentType.ACCOUNT, R.string.payments_source_label, null, false);
    }

    public static SourceSelectorFragment forPaymentsSourceWithDefault(String selectedDefaultSource) {
        return newInstance(false, false, false, PaymentType.ACCOUNT, R.string.payments_source_label, selectedDefaultSource, false);
    }

    public static SourceSelectorFragment forTransferSource() {
        // The transfer flag disables typing and later shows the limit button; both lists load,
        // with accounts in any currency.
        return newInstance(false, true, true, null, R.string.transfer_source_label, null, false);
    }

    public static SourceSelectorFragment forTransferSourceWithType(String selectedDefaultSource, PaymentType paymentType) {
        return newInstance(false, true, true, paymentType, R.string.transfer_source_label, selectedDefaultSource, false);
    }

    public static SourceSelectorFragment forCardSource() {
        return newInstance(true, false, false, PaymentType.CARD, -1, null, false);
    }


    public static SourceSelectorFragment forTransferAccount() {
        return newInstance(false, false, false, PaymentType.ACCOUNT, R.string.transfer_source_label, null, false);
    }

    public static SourceSelectorFragment forTransferSourceDefault(Boolean isTransferSource, String selectedDefaultSource) {
        // The caller decides the transfer flag, which also controls whether typing is disabled and
        // whether the limit button is shown.
        return newInstance(false, isTransferSource, false, PaymentType.ACCOUNT, R.string.transfer_source_label,
                selectedDefaultSource, false);
    }

    public static SourceSelectorFragment forCardBuyNumber() {
        return newInstance(true, false, false, PaymentType.CARD, -1, null, true);
    }

    public static SourceSelectorFragment forAccountNumber() {
        return newInstance(false, false, false, PaymentType.ACCOUNT, R.string.account_details_account_number, null, false);
    }

    public static SourceSelectorFragment forAccountNumberDefault(String selectedDefaultSource) {
        return newInstance(false, false, false, PaymentType.ACCOUNT,
                R.string.account_details_account_number, selectedDefaultSource, false);
    }

    /////////////////////////////////////////////////////////////////////////////
    //  general
    /////////////////////////////////////////////////////////////////////////////

    private void showLoanLimit() {
        // In SMS mode no request is sent and a message is shown instead; otherwise the loan limit
        // of the selected account is requested.
        if (AppState.isSmsMode()) {
            ((BaseActivity) requireActivity()).showMessageRes(R.string.not4sms);
        } else {
            BankActions.requestLoanLimit(requireActivity(), getSelectedAccount());
        }
    }

    private void showStandingOrderLimit() {
        if (AppState.isSmsMode()) {
            ((BaseActivity) requireActivity()).showMessageRes(R.string.not4sms);
        } else {
            // The standing-order limit is requested with the customer code of the accounts
            // container, whatever source is selected.
            BankActions.requestStandingOrderLimit(requireActivity(), AppState.getRepository().getAccountsContainer().getCustomerCode());
        }
    }

    private void showLimitDetails() {
        if (AppState.isSmsMode()) {
            ((BaseActivity) requireActivity()).showMessageRes(R.string.not4sms);
        } else {
            // Account limits are requested with the selected account, and card limits with the
            // selected card's source id set as the key of a KeyLabelPair. Any other type sends
            // nothing.
            if (getPaymentType().equals(PaymentType.ACCOUNT)) {
                BankActions.requestAccountTransferLimit(requireActivity(), getSelectedAccount());
            } else if (getPaymentType().equals(PaymentType.CARD)) {
                KeyLabelPair value = new KeyLabelPair();
                value.setKey(getSelectedCard().getSourceId());
                BankActions.requestCardTransferLimit(requireActivity(), value);
            }
        }
    }

    private void updateOtpVisibility() {
        // Dashes are removed so the length test counts only the 16 digits of a card number.
        String s = numberInput.getText().toString().replaceAll("-", "");
        LinearLayout linearLayout = requireActivity().findViewById(R.id.btn_OTP_layout);
        // The OTP layout belongs to the activity and may not be in it; in that case nothing
        // changes.
        if (linearLayout == null) return;
        // The layout is hidden only for a 16-digit number that matches a repository source whose
        // card type is a bon card. For example, a partial 12 digits, or an unknown 16-digit
        // number, keeps it visible.
        linearLayout.setVisibility(s.length() == 16 && AppState.getRepository().findSourceByName(s) != null && AppState.getRepository().findSourceByName(s).getCardType().isBonCard() ? View.GONE : View.VISIBLE);
    }

    private void selectAccount(List accountList, String selectedDefaultSource) {
        // Matches by account name, ignoring case. The loop does not stop at a match, so the last
        // matching index wins; with no match, indexOfDefaultAccount supplies the index. Callers
        // pass only non-empty lists.
        int selectedIndex = -1;
        if (!TextUtils.isEmpty(selectedDefaultSource)) {
            for (int i = 0; i < accountList.size(); i++) {
                Account account = (Account) accountList.get(i);
                if (account != null && !TextUtils.isEmpty(selectedDefaultSource) && account.getName().equalsIgnoreCase(selectedDefaultSource))
                    selectedIndex = i;
            }
        }

        if (selectedIndex == -1) {
            selectedIndex = indexOfDefaultAccount(accountList);
        }
        // The account number becomes the display text before selectAccountOnClick receives the
        // chosen account.
        displayName = ((Account) accountList.get(selectedIndex)).getAccountNo();
        selectAccountOnClick(((Account) accountList.get(selectedIndex)));
    }

    /**
     * A value shorter than account_length is replaced by the profile's default account number.
     * With no match, the default account index is used.
     */
    private void selectAccountByNumber(List accountList, String selectedDefaultSource) {
        int selectedIndex = -1;
        if (selectedDefaultSource.length() < getResources().getInteger(R.integer.account_length)) {
            selectedDefaultSource = AppState.getRepository().getAccountsContainer().getDefaultAccount().getAccountNo();
        }
        if (!TextUtils.isEmpty(selectedDefaultSource)) {
            for (int i = 0; i < accountList.size(); i++) {
                Account account = (Account) accountList.get(i);
                // Matches by account number rather than by name; as in selectAccount, the last
                // match wins.
                if (account != null && !TextUtils.isEmpty(selectedDefaultSource) && account.getAccountNo().equalsIgnoreCase(selectedDefaultSource))
                    selectedIndex = i;

            }
        }
        if (selectedIndex == -1) {
            selectedIndex = indexOfDefaultAccount(accountList);
        }
        displayName = ((Account) accountList.get(selectedIndex)).getAccountNo();
        selectAccountOnClick(((Account) accountList.get(selectedIndex)));
    }


    private void selectCard(List cardList, String selectedDefaultSource) {
        // Same flow as selectAccount, but it matches the card's source id, falls back to
        // indexOfDefaultCard and writes the id into numberText.
        int selectedIndex = -1;
        if (!TextUtils.isEmpty(selectedDefaultSource)) {
            for (int i = 0; i < cardList.size(); i++) {
                TransferSource card = (TransferSource) cardList.get(i);
                if (card != null && !TextUtils.isEmpty(selectedDefaultSource) && card.getSourceId().equalsIgnoreCase(selectedDefaultSource))
                    selectedIndex = i;
            }
        }

        if (selectedIndex == -1) {
            selectedIndex = indexOfDefaultCard(cardList);
        }

        numberText = ((TransferSource) cardList.get(selectedIndex)).getSourceId();
        selectCardOnClick(((TransferSource) cardList.get(selectedIndex)));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private void restoreSelection(List accountList, List cardList, boolean hasLimitedType) throws ServiceException {

        String selectedDefaultAccountNumber = "";
        String selectedDefaultCardNumber = "";

        Bundle args = getArguments();
        // The stored preference is read only when the arguments carry no default source.
        String selectedDefaultSource = args.getString("selectedDefaultSource", "");

        if (TextUtils.isEmpty(selectedDefaultSource)) {
            selectedDefaultSource = AppPreferences.getDefaultPaymentSource(requireActivity());
        }

        // a 16-character value is a card number, a 2-character value is matched against account names
        if (!TextUtils.isEmpty(selectedDefaultSource)) {
            if (selectedDefaultSource.length() == 16) {
                selectedDefaultCardNumber = selectedDefaultSource;
            } else if (selectedDefaultSource.length() == 2 && TextUtils.isEmpty(selectedDefaultCardNumber)) {
                selectedDefaultAccountNumber = selectedDefaultSource;
            }
        }


        // With a fixed type, only the list of that type is used. An empty or null list leads to a
        // null selection through the click handler instead of an index into the list.
        if (hasLimitedType) {

            if (paymentType.equals(PaymentType.ACCOUNT)) {
                if (accountList != null && accountList.size() > 0) {
                    selectAccount(accountList, selectedDefaultAccountNumber);
                } else {
                    selectAccountOnClick(null);
                }
            } else if (paymentType.equals(PaymentType.CARD)) {
                if (cardList != null && cardList.size() > 0) {
                    selectCard(cardList, selectedDefaultCardNumber);
                } else {
                    selectCardOnClick(null);
                }
            }
        } else {
            // With a free type the order is as follows. A 2-character account name wins if
            // accounts exist. Otherwise the choice falls, in turn, to a 16-digit card match, an
            // account-length number, the default account, the default card, and finally an empty
            // account selection. For example, a stored value exactly account_length long skips the
            // name and card matching and goes to selectAccountByNumber.
            if (TextUtils.isEmpty(selectedDefaultAccountNumber) || accountList == null || accountList.size() <= 0) {
                if (!TextUtils.isEmpty(selectedDefaultCardNumber) && cardList != null && cardList.size() > 0) {
                    selectCard(cardList, selectedDefaultCardNumber);
                } else {
                    if (!TextUtils.isEmpty(selectedDefaultSource) && accountList != null && accountList.size() > 0 && selectedDefaultSource.length() == getResources().getInteger(R.integer.account_length)) {
                        selectAccountByNumber(accountList, selectedDefaultSource);
                    } else if (accountList != null && accountList.size() > 0) {
                        selectAccount(accountList, null);
                    } else if (cardList != null && cardList.size() > 0) {
                        selectCard(cardList, null);
                    } else {
                        selectAccountOnClick(null);
                    }
                }
            } else {
                selectAccount(accountList, selectedDefaultAccountNumber);
            }
        }
        // Reported once after whichever branch ran, so the host learns the restored source.
        if (listener != null)
            listener.onSourceChanged(getSelectedSource());
    }

    /**
     * Used for typed input. The one-argument selectAccount or selectCard stores the source, then
     * the listener gets that same object rather than a re-read through getSelectedSource.
     */
    private void onSourceSelected(PaymentSourceBase source) {
        if (source instanceof Account) {
            selectAccount((Account) source);
        } else if (source instanceof TransferSource) {
            selectCard((TransferSource) source);
        }
        if (listener != null) {
            listener.onSourceChanged(source);
        }
    }

    private void setPaymentType(PaymentType paymentType) {
        // Each type change is forwarded, including null from setSourceType, so listeners must
        // accept null.
        this.paymentType = paymentType;
        if (listener != null)
            listener.onPaymentTypeChanged(paymentType);
    }

    private void validateAccountSource() throws ResourceMessageException {
        // The display name holds the account number, whether typed or chosen from the list, so it
        // is what gets validated.
        if (TextUtils.isEmpty(getDisplayName())) {
            throw new ResourceMessageException(R.string.empty_src_account_error_message);
        }
        InputValidator.validateAccountNumberFormat(getDisplayName(), false, true);
    }

    @Override
    protected List getItems() {
        // A new list is built on each call: accounts first, then cards.
        List items = new ArrayList();
        items.addAll(accountList);
        items.addAll(cardList);
        return items;
    }

    @Override
    protected GeneralNumberDialog createDialog() {
        // The dialog receives the current account number if there is one, otherwise the card
        // number, as its current value.
        return new SourcePickerAdapter(requireActivity(), !TextUtils.isEmpty(displayName) ? displayName : numberText, getItems());
    }

    @Override
    protected void setupViews() {
        // Disabled for list-only modes; the watcher below still runs whenever the selection code
        // changes the text.
        numberInput.setEnabled(isNumberEnabled);
        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text and text starting with 0 are left as typed, without dash formatting.
                if (numberInput.getText().length() == 0 || numberInput.getText().toString().startsWith("0"))
                    return;
                String string = numberInput.getText().toString();

                // placeholder holds the last text this watcher handled. setText below fires the
                // watcher again, and this check ends the re-entry once formatting produces the
                // text already seen.
                if (string.equalsIgnoreCase(placeholder))
                    return;

                placeholder = string;
                numberInput.setText(StringHelper.reformatWithDashes(numberInput.getText().toString()));
                // The caret moves to the end because setText resets it.
                numberInput.setSelection(numberInput.getText().length());
                updateOtpVisibility();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Digits are stored without dashes: in displayName for an account type, in
                // numberText for a card type.
                String number = s.toString().replaceAll("-", "");
                if (getPaymentType() != null && getPaymentType().equals(PaymentType.ACCOUNT)) {
                    displayName = number;
                } else if (getPaymentType() != null && getPaymentType().equals(PaymentType.CARD)) {
                    numberText = number;
                }

                // Clearing the field clears the current selection as well.
                if (number.length() == 0) {
                    clearSelection();
                }


                // A new source is resolved in four cases. Nothing is stored yet and the number
                // reaches account_length; no card number is stored and 16 digits are typed; 16
                // digits differ from the selected card's id; or an account-length number differs
                // from the selected account's number. Java precedence groups the first clause's
                // three tests with && before the ||. For example, with a card selected, typing a
                // different 16-digit number triggers resolution.
                if (TextUtils.isEmpty(displayName) && TextUtils.isEmpty(numberText) &&
                        (number.length() >= getResources().getInteger(R.integer.account_length)) ||
                        (TextUtils.isEmpty(numberText) && number.length() >= 16) ||
                        (selectedCard != null && !TextUtils.isEmpty(selectedCard.getSourceId()) && number.length() == 16 && !selectedCard.getSourceId().equalsIgnoreCase(number)) ||
                        (displayName != null && !TextUtils.isEmpty(selectedAccount.getAccountNo()) && number.length() == getResources().getInteger(R.integer.account_length) &&
                                !selectedAccount.getAccountNo().equalsIgnoreCase(number))) {
                    try {
                        // resolveSourceType picks account or card from the number. A null result
                        // leaves the type and selection as they are, and its
                        // ResourceMessageException is shown as a message in the toolbar activity.
                        PaymentType paymentType = TransferTypes.resolveSourceType(number);
                        if (paymentType == null)
                            return;
                        setPaymentType(paymentType);
                        PaymentSourceBase sourceBase = null;

                        if (getPaymentType().equals(PaymentType.ACCOUNT)) {
                            // The source is built only from the typed number; it is not looked up
                            // in the repository lists.
                            sourceBase = new Account(number);
                        } else if (getPaymentType().equals(PaymentType.CARD)) {
                            sourceBase = new TransferSource(number);
                        }
                        onSourceSelected(sourceBase);
                    } catch (ResourceMessageException e) {
                        e.printStackTrace();
                        ((ToolbarActivity) requireActivity()).showMessageRes(e.getMessageResId());
                    }
                }
            }
        });
    }

    @Override
    protected void bindViews() {
        // Reset so that only a type in the current arguments fixes the source.
        hasLimitedType = false;
        if (getArguments() != null) {
            isTransferSource = getArguments().getBoolean("isTransferSource", false);
            isNumberEnabled = getArguments().getBoolean("isNumberEnabled", true);
            isCurrencySupported = getArguments().getBoolean("isCurrencySupported", true);
            isForBuy = getArguments().getBoolean("isForBuy", false);

            // Transfer sources are list-only, whatever the argument says.
            if (isTransferSource)
                isNumberEnabled = false;

            if (getArguments().getSerializable("limitedPaymentTypeEnum") != null) {
                limitedType = (PaymentType) getArguments().getSerializable("limitedPaymentTypeEnum");
                // setPaymentType also notifies a listener, if one is already set.
                setPaymentType(limitedType);
                hasLimitedType = true;
            }
        }

        // With a fixed type, only the matching list is reloaded; the other keeps its current
        // content, which is empty on a new fragment.
        if (hasLimitedType) {
            if (paymentType.equals(PaymentType.ACCOUNT)) {
                accountList = isCurrencySupported ? AppState.getRepository().getAccountsContainer().getAccounts() : AppState.getRepository().getAccountsContainer()
                        .getIrrAccounts();
            } else if (paymentType.equals(PaymentType.CARD)) {
                // isForBuy is passed to the repository as the card filter.
                cardList = AppState.getRepository().getSourcesFilteredBy(isForBuy);
            }
        } else {
            accountList = isCurrencySupported ? AppState.getRepository().getAccountsContainer().getAccounts() : AppState.getRepository().getAccountsContainer()
                    .getIrrAccounts();
            cardList = AppState.getRepository().getSourcesFilteredBy(isForBuy);
        }
        try {
            // A ServiceException during restoring is not thrown on. It is logged, printed and
            // posted as an ErrorEvent on the default EventBus.
            restoreSelection(accountList, cardList, hasLimitedType);
        } catch (ServiceException e) {
            Log.e("CryptoException", e.getMessage(), e);
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e.getMessage()));
        }
    }

    @Override
    protected void onContentCreated(View view) {
        final Button btnTransferLimit = view.findViewById(R.id.view_transfer_limit_btn);
        // The parent fragment's tag drives two choices. A tag containing loan, in any case,
        // enables the loan limit button when the configuration supports it. The standing-order
        // step tag switches the limit button to the standing-order request.
        String name;
        if (getParentFragment() != null) {
            name = getParentFragment().getTag();
        } else {
            name = "";
        }

        if (AppConfig.isLoanLimitSupported() && name.toLowerCase().contains("loan")) {
            this.setLoanLimitEnabled(true);
        }

        // Copied into a final local so the click listener can read it.
        final String fragmentTag = name;
        if (isTransferSource) {
            btnTransferLimit.setVisibility(View.VISIBLE);
            // The label string is parsed as HTML.
            btnTransferLimit.setText(
                    Html.fromHtml(
                            getString(
                                    AppConfig.isStandingOrderLimitEnabled() && name.equalsIgnoreCase("standingOrderStepOneFragment")
                                            ? R.string.view_standing_order_limit : R.string.view_transfer_limit)));
            btnTransferLimit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppConfig.isStandingOrderLimitEnabled() && fragmentTag.equalsIgnoreCase("standingOrderStepOneFragment")) {
                        showStandingOrderLimit();
                    } else {
                        showLimitDetails();
                    }
                }
            });

        } else {
            btnTransferLimit.setVisibility(View.GONE);
        }

        final Button btnLoanLimit = view.findViewById(R.id.view_loan_limit_btn);
        // Reads isLoanLimitEnabled, which is set above or earlier through setLoanLimitEnabled.
        if (isLoanLimitVisible()) {
            btnLoanLimit.setVisibility(View.VISIBLE);
            btnLoanLimit.setText(Html.fromHtml(getString(R.string.view_loan_limit)));
            btnLoanLimit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoanLimit();
                }
            });
        } else {
            btnLoanLimit.setVisibility(View.GONE);
        }

    }

    /////////////////////////////////////////////////////////////////////////////
    //  public
    /////////////////////////////////////////////////////////////////////////////

    public void setSourceType(String srcType) {
        // An empty code sets the type to null, which validateSource later rejects.
        setPaymentType(
                TextUtils.isEmpty(srcType) ? null : PaymentType
                        .getPaymentTypeByCode(srcType));
    }

    public Currency getCurrentSourceType() {
        // A card always reports IRR. An account reports its own currency, and IRR is returned when
        // no account is selected.
        PaymentSourceBase source = getSelectedSource();
        if (source != null && PaymentType.CARD.equals(source.getPaymentType())) {
            return Currency.IRR;
        }
        return getSelectedAccount() != null ? getSelectedAccount().getCurrency() : Currency.IRR;
    }

    public PaymentType getPaymentType() {
        return this.paymentType;
    }

    public PaymentSourceBase getSelectedSource() {

        // For cards, when the listener is a MoneyTransferFragment, this getter also hides the
        // token type layout in the fragment tagged transferStepOneFragment. That fragment and its
        // view must exist at that moment.
        if (getPaymentType().equals(PaymentType.CARD)) {
            if (listener instanceof MoneyTransferFragment) {
                (requireActivity().getSupportFragmentManager().findFragmentByTag("transferStepOneFragment").getView().findViewById(R.id.token_type_selection_layout)).setVisibility(View.GONE);
            }
            return getSelectedCard();
        } else {
            return getSelectedAccount();
        }
    }

    public String getSelectedNumber() {
        // Card numbers come from getCleanNumber, account numbers from the display name.
        if (getPaymentType().equals(PaymentType.CARD)) {
            return getCleanNumber();
        } else {
            return getDisplayName();
        }
    }

    @Override
    public void onItemSelected(ProductBase item) {
        // Dialog picks go through the click handlers, so the display text and selection update.
        // The listener then gets the source that matches the current payment type.
        if (item instanceof Account) {
            selectAccountOnClick((Account) item);
        } else if (item instanceof TransferSource) {
            selectCardOnClick((TransferSource) item);
        }
        if (listener != null)
            listener.onSourceChanged(getSelectedSource());
    }

    public boolean isLoanLimitVisible() {
        return this.isLoanLimitEnabled;
    }

    public void setListener(SourceListener listener) {
        this.listener = listener;
    }

    public void setLoanLimitEnabled(boolean enabled) {
        this.isLoanLimitEnabled = enabled;
    }

    public void validateSource() throws ResourceMessageException {
        // Checks run in this order: a missing type, then a mismatch with the fixed type, then the
        // own-account rule when typing is enabled, and only after that the format checks.
        if (getPaymentType() == null) {
            throw new ResourceMessageException(R.string.unknown_payment_src_error_message);
        }

        if (hasLimitedType && !limitedType.equals(getPaymentType())) {
            if (getPaymentType().equals(PaymentType.ACCOUNT)) {
                // A typed account where cards are required yields the card-type message, and the
                // reverse for a card where accounts are required.
                throw new ResourceMessageException(R.string.limited_src_type_card_error_message);
            } else if (getPaymentType().equals(PaymentType.CARD)) {
                throw new ResourceMessageException(R.string.limited_src_type_account_error_message);
            }
        } else if (isNumberEnabled && getPaymentType().equals(PaymentType.ACCOUNT)) {
            // When typing is enabled, an account with an empty name is rejected with the
            // own-account message, and no format check follows.
            if (TextUtils.isEmpty(getSelectedAccount().getName())) {
                throw new ResourceMessageException(R.string.only_own_account_allowed_error_message);
            }
        } else {
            if (getPaymentType().equals(PaymentType.ACCOUNT)) {
                validateAccountSource();
            } else if (getPaymentType().equals(PaymentType.CARD)) {
                validateCardSource();
            }
        }
    }
}
