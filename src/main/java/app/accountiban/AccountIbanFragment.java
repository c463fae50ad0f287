/*
 * Lets the user enter an account or card number and asks the bank for its IBAN. On confirm,
 * validateAndSubmit checks the text and fills either accountTarget or ibanTarget. The click
 * handler then sends the account or the card request, chosen by the input's length. onCreateView
 * sets the hint and maximum length from the AppConfig bank flags. For some banks, when AppState's
 * flags are enabled, it also shows a search icon. That icon opens ContactSearchDialog over the
 * repository's accounts, transfer sources and favorites, and the chosen contact's display name is
 * written back into the input.
 */
package app.accountiban;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.model.Account;
import app.model.AccountInfo;
import app.model.KeyLabelPair;
import app.model.ProductBase;
import app.model.TransferSource;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;
import ui.generalnumber.GeneralNumberDialog;

import java.util.ArrayList;
import java.util.List;

public class AccountIbanFragment extends BaseFragment {

    /**
     * Single input for both account and card numbers; the confirm, search and text-result paths
     * all read it.
     */
    private EditText accountIbanInput;

    /**
     * Set only by the account branch of validateAndSubmit; sent when the input length equals
     * account_length.
     */
    private Account accountTarget;

    /**
     * Set only by the card branch of validateAndSubmit, with just its key filled; sent for every
     * other input length.
     */
    private KeyLabelPair ibanTarget;

    /**
     * Text longer than maxLength is cleared entirely rather than truncated. Because setFilters
     * replaces the whole filter array, any filter set earlier is dropped. For example, 20
     * characters with maxLength 16 leaves an empty field.
     */
    private void limitInputLength(EditText editText, int maxLength) {
        if (editText.getText().length() > maxLength) {
            editText.setText("");
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static AccountIbanFragment newInstance() {
        AccountIbanFragment fragment = new AccountIbanFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Validation runs before any request, so a thrown ResourceMessageException sends nothing and
     * shows its message resource instead.
     */
    private void setupConfirmButton(View view) {
        Button btn = view.findViewById(R.id.account_iban_confirm_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    validateAndSubmit();

                    // The request type depends only on length. Exactly account_length characters
                    // sends accountTarget; any other length, such as a 16-digit card, sends
                    // ibanTarget.
                    if(accountIbanInput.getText().toString().length() == getResources().getInteger(R.integer.account_length))
                        BankActions.requestAccountIban(getActivity(), accountTarget);
                    else
                        BankActions.requestCardIban(getActivity(), ibanTarget);

                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private void setupSearchButton(View view){
        ImageView contactListImg = view.findViewById(R.id.search_contact_img);

        contactListImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dashes are stripped from the current text so it can seed the dialog's search
                // without separators.
                List contacts = collectContacts(PaymentType.ACCOUNT);

                ContactSearchDialog filterDialog = new ContactSearchDialog(getActivity(), accountIbanInput.getText().toString().replaceAll("-", ""),contacts,true);

                filterDialog.setOnSelectedListener(contactSelectedListener);
                filterDialog.show();
            }
        });
    }

    /**
     * Overwrites the whole input with the picked contact's display name instead of appending to
     * it.
     */
    GeneralNumberDialog.OnItemSelectedListener contactSelectedListener = new GeneralNumberDialog.OnItemSelectedListener() {

        @Override
        public void onItemSelected(ProductBase selected) {
            accountIbanInput.setText(selected.getDisplayName());
        }
    };

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_account_iban;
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
     * Appends non-empty incoming text, only while the input has focus.
     */
    @Override
    public void onTextResult(String text) {
        super.onTextResult(text);
        if (!TextUtils.isEmpty(text) && accountIbanInput.hasFocus()) {
            accountIbanInput.setText(accountIbanInput.getText() + text);
        }
    }

    /**
     * Returns a raw list that mixes Account, TransferSource and AccountInfo objects. For ACCOUNT
     * the order is all accounts, then transfer sources, then favorites; for CARD it is transfer
     * sources, then card favorites. Any other type gives an empty list, and duplicates across
     * sources are kept.
     */
    protected List collectContacts(PaymentType type) {

        List contacts = new ArrayList();

        List<TransferSource> transferSources = AppState.getRepository().getSourceList();

        if(type.equals(PaymentType.ACCOUNT)){

            List<Account> allAccounts =  AppState.getRepository().getAccountsContainer().getAccounts();
            List<AccountInfo> frequentlyAccounts = AppState.getRepository().getFavorites();

            contacts.addAll(allAccounts);
            contacts.addAll(transferSources);
            contacts.addAll(frequentlyAccounts);

        }else if(type.equals(PaymentType.CARD)){
            List<AccountInfo> cards = AppState.getRepository().getFavoritesByType(FrequentlyUsedType.CARD);
            contacts.addAll(transferSources);
            contacts.addAll(cards);
        }

        return contacts;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_account_iban, container, false);
        accountIbanInput = v.findViewById(R.id.account_iban_account_number);

        // Read once per view creation; it affects both the hint colour and whether the search icon
        // is shown.
        boolean isLoggedIn = AppState.getFlags().isEnabled();
        if(AppConfig.isBank020() && !isLoggedIn){
            accountIbanInput.setHintTextColor(getResources().getColor(R.color.hint_text_color));
        }

        // These four banks accept account or card numbers, so the limit is 16; the others allow
        // only account_length characters.
        if (AppConfig.isBank080() || AppConfig.isBank019() || AppConfig.isBank010() || AppConfig.isBank020()) {
            accountIbanInput.setHint(getString(R.string.account_iban_account_or_card_number_hint,
                    getString(R.string.bank_name_text)));

            limitInputLength(accountIbanInput, 16);

        } else {
            accountIbanInput.setHint(getString(R.string.account_iban_account_number_hint, AppConfig.getBankName(this.getActivity())));

            limitInputLength(accountIbanInput, getResources().getInteger(R.integer.account_length));
        }

        setupConfirmButton(v);

        // Search is wired only for banks 019 and 020 with flags enabled; in every other case the
        // icon is removed from layout.
        if((AppConfig.isBank019() || AppConfig.isBank020()) && isLoggedIn){
            setupSearchButton(v);
        }else {
            v.findViewById(R.id.search_contact_img).setVisibility(View.GONE);
        }

        return v;

    }

    /**
     * Throws before setting either target when the text is empty or fails format validation. For
     * example, a 16-character entry whose first six characters are in bankCardPrefixes goes
     * through card validation and becomes ibanTarget's key.
     */
    public void validateAndSubmit() throws ResourceMessageException {

        if (TextUtils.isEmpty(accountIbanInput.getText().toString()))
            throw new ResourceMessageException(R.string.empty_account_number_error_message);

        // inputs shorter than a card prefix are handled as account numbers
        if(accountIbanInput.getText().toString().length() >= 6
                && InputValidator.bankCardPrefixes.contains(accountIbanInput.getText().toString().substring(0,6))){

            String bankCard = accountIbanInput.getText().toString();
            InputValidator.validateBankCard(bankCard);
            ibanTarget = new KeyLabelPair();
            ibanTarget.setKey(bankCard);
        }else{

            InputValidator.validateAccountNumberFormat(accountIbanInput.getText().toString(), false, false);
            accountTarget = new Account(accountIbanInput.getText().toString());

        }

    }

}
