/*
 * Builds the first account opening form from the cached config and sends it as the step one
 * request. onCreateView finds the views, then setupViews loads the config into an
 * AccountOpeningConfigHolder, fills the spinners and adds a payment source child fragment;
 * choosing an account type rebuilds the sub type spinner and shows or hides the profit day and
 * payment source views. On continue, fillRequestFromForm copies each choice as a code into one
 * Address, InputValidator checks it together with the switch, and only then is the request sent
 * through BankActions. The contract button requests the contract for the type selected at the time
 * of the tap.
 */
package com.valvirix.mobilebank.ui.account.accountopening;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentTransaction;

import app.ui2.BaseFragment;

import app.persiancalendar.PersianDate;

import com.valvirix.mobilebank.model.enums.AccountOpeningCurrency;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.rest.model.response.AccOpeningConfig;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.mobilebank.ui.widget.Switch;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;

import app.transfer.ResourceMessageException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.Address;

import ui.paymentsource.SourceSelectorFragment;

import app.messages.AppState;

import app.ui.InputValidator;

public class AccountOpeningStepOneFragment extends BaseFragment {

    private Switch switchView;
    private Spinner accountTypeSpinner;
    private Spinner reasonsSpinner;
    private Spinner currencySpinner;
    private Spinner passbookSpinner;
    private Spinner languageSpinner;
    private Spinner subTypeSpinner;
    private SecureButton contractButton;
    private FrameLayout paymentSourceLayout;
    private TextView profitDepositDay;
    private TextView profitDepositDayLabel;
    private EditText shortNameInput;
    /**
     * Scratch list: every setup method assigns a fresh list before filling it, so each spinner's
     * adapter keeps its own list.
     */
    private List<String> itemList;
    /**
     * The same object is refilled on each continue press, so a field that a branch below does not
     * set keeps the value from an earlier press.
     */
    private Address accountOpeningRequest = new Address();
    /**
     * Filled by loadConfig in setupViews before any spinner or listener reads it.
     */
    private AccountOpeningConfigHolder accountOpeningData = new AccountOpeningConfigHolder();
    /**
     * Keyed by the localized currency name from getString, since that is what the currency spinner
     * shows and returns.
     */
    private HashMap<String, String> currencyNameToCodeMap = new HashMap<>();
    private HashMap<String, String> currencyCodeToNameMap = new HashMap<>();

    /**
     * Creates a spinner showing the given items with the given prompt.
     */
    private Spinner createSpinner(View view, int spinnerId, List<String> list, int descriptionId) {
        // The adapter holds the given Strings, so getSelectedItem later returns the shown title
        // itself, which is what fillRequestFromForm looks up in the name-to-code maps.
        Spinner result = view.findViewById(spinnerId);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        result.setAdapter(spinnerAdapter);
        result.setPromptId(descriptionId);
        return result;
    }

    /**
     * Turns each selected title into a code through its name-to-code map and stores it in the
     * Address field used for it: short name in city, reason code in province, currency code in
     * country, language code in postal code, passbook flag in fax, type code in district, sub type
     * code in address and payment id in mobile. A title absent from its map gives null.
     */
    private void fillRequestFromForm() {
        accountOpeningRequest.setCity(shortNameInput.getText().toString());
        //REASON SPINNER
        String selectedReason = (String) reasonsSpinner.getSelectedItem();
        accountOpeningRequest.setProvince(accountOpeningData.getReasonNameToCode().get(selectedReason));
        //CURRENCY SPINNER
        String selectedCurrency = (String) currencySpinner.getSelectedItem();
        accountOpeningRequest.setCountry(currencyNameToCodeMap.get(selectedCurrency));
        //LANGUAGE SPINNER
        String selectedLanguage = (String) languageSpinner.getSelectedItem();
        // Compared against the same localized strings used to build the language spinner; if
        // neither matches, the postal code keeps any earlier value.
        if (selectedLanguage.equalsIgnoreCase(getString(Language.FA.getName()))) {
            accountOpeningRequest.setPostalCode(Language.FA.getCode());
        } else if (selectedLanguage.equalsIgnoreCase(getString(Language.EN.getName()))) {
            accountOpeningRequest.setPostalCode(Language.EN.getCode());
        }
        //NOTEBOOK SPINNER
        String selectedHasNotebook = (String) passbookSpinner.getSelectedItem();
        // "y" for the yes item and "n" for the no item, matched against the same strings the
        // passbook spinner shows.
        if (selectedHasNotebook.equalsIgnoreCase(getString(R.string.yes))) {
            accountOpeningRequest.setFax("y");
        } else if (selectedHasNotebook.equalsIgnoreCase(getString(R.string.no))) {
            accountOpeningRequest.setFax("n");
        }
        //ACCOUNT TYPE SPINNER
        String selectedAccType = (String) accountTypeSpinner.getSelectedItem();
        accountOpeningRequest.setDistrict(accountOpeningData.getTypeNameToCode().get(selectedAccType));
        //ACCOUNT SUB TYPE SPINNER
        String selectedAccSubType = (String) subTypeSpinner.getSelectedItem();
        accountOpeningRequest.setAddress(accountOpeningData.getSubTypeNameToCode().get(selectedAccSubType));
        // types 030 and 040 take the account selected as payment source
        if (accountOpeningRequest.getDistrict().equals("030") || accountOpeningRequest.getDistrict().equals("040")) {
            accountOpeningRequest.setMobile(getPaymentSourceFragment().getSelectedSource().getPaymentId());
        } else {
            accountOpeningRequest.setMobile("");
        }
        //contstant email
        accountOpeningRequest.setEmail("1111");
    }

    /**
     * @return a new instance of AccountOpeningStepOneFragment
     */
    public static AccountOpeningStepOneFragment newInstance() {
        return new AccountOpeningStepOneFragment();
    }

    /**
     * Looks up the child {@link SourceSelectorFragment} used as payment source.
     */
    private SourceSelectorFragment getPaymentSourceFragment() {
        // The tag must match the one used in addPaymentSourceFragment.
        return (SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag");
    }

    /**
     * Sets up the contract button, which requests the contract of the selected account type.
     *
     * @param root
     */
    private void setupContractButton(View root) {
        // Made visible here regardless of the layout's default, and its label is parsed as HTML.
        contractButton.setVisibility(View.VISIBLE);
        contractButton.setText(Html.fromHtml(getString(R.string.view_account_opening_contract)));

        contractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedAccType = (String) accountTypeSpinner.getSelectedItem();
                // Read inside the click, so the type sent is the one selected when tapped, not
                // when the button was set up.
                String openningType = accountOpeningData.getTypeNameToCode().get(selectedAccType);
                BankActions.requestAccountOpeningContract(requireActivity(), openningType);
            }
        });
    }

    /**
     * set up currency spinner initialise
     */

    private void setupCurrencySpinner(View root) {
        // For each AccountOpeningCurrency entry, the localized name becomes a spinner item and
        // both maps get the name/code pair; the maps are then handed to the holder's static
        // fields.
        itemList = new ArrayList<>();
        for (AccountOpeningCurrency item : AccountOpeningCurrency.getList()) {
            String name = getString(item.getName());
            itemList.add(name);
            currencyNameToCodeMap.put(name, item.getCode());
            currencyCodeToNameMap.put(item.getCode(), name);
        }
        // The holder's static fields now point to this fragment's map objects themselves, so later
        // changes here are seen there too.
        AccountOpeningConfigHolder.setCurrencyNameToCode(currencyNameToCodeMap);
        AccountOpeningConfigHolder.setCurrencyCodeToName(currencyCodeToNameMap);
        currencySpinner = createSpinner(root, R.id.acc_opening_currency_type_spinner,
                itemList, R.string.currency_type);
    }

    /**
     * set up languageSpinner initialise
     */
    private void setupLanguageSpinner(View root) {
        itemList = new ArrayList<>();
        // Farsi is added first, so it is the item selected by default.
        itemList.add(getString(R.string.language_fa));
        itemList.add(getString(R.string.language_english));
        languageSpinner = createSpinner(root, R.id.acc_opening_language_spinner,
                itemList, R.string.setting_app_language);
    }

    /**
     * set up passbook Spinner initialise
     */
    private void setupPassbookSpinner(View root) {
        itemList = new ArrayList<>();
        // Yes is added first, so it is the default selection.
        itemList.add(getString(R.string.yes));
        itemList.add(getString(R.string.no));
        passbookSpinner = createSpinner(root, R.id.acc_opening_noteBook_spinner,
                itemList, R.string.account_pass_book_index);
    }

    /**
     * set up reasonSpinner from the account opening reasons of the config
     */
    private void setupReasonsSpinner(View root) {
        itemList = new ArrayList<>();
        // Reads the config straight from the repository; only descriptions are shown, and
        // fillRequestFromForm maps the chosen one back through getReasonNameToCode.
        AccOpeningConfig instance = AppState.getRepository().getConfig();
        List<AccOpeningConfig.AccOpeningReasons> reasons = instance.getAccOpeningReasons();
        for (AccOpeningConfig.AccOpeningReasons item : reasons) {
            itemList.add(item.getDescription());
        }
        reasonsSpinner = createSpinner(root, R.id.acc_opening_reasons_spinner,
                itemList, R.string.account_opening_reason);
    }


    /**
     * this method set up subTypeSpinner based on accountTypeSpinner current selected item...
     *
     * @param root
     * @param key  title of the selected account type
     */
    private void setupSubTypeSpinner(View root, String key) {
        itemList = new ArrayList<>();
        // Two lookups: the selected title to its type code, then that code to the sub type list
        // that loadConfig stored.
        List<AccOpeningConfig.AccTypes.AccSubTypes> list = accountOpeningData
                .getSubTypesByTypeCode().get(accountOpeningData.getTypeNameToCode().get(key));
        for (AccOpeningConfig.AccTypes.AccSubTypes item : list) {
            itemList.add(item.getTitle());
        }
        // Finds the same spinner view again and gives it a new adapter, so each type change
        // replaces the sub type items and resets the selection to the first one.
        subTypeSpinner = createSpinner(root, R.id.acc_opening_account_sub_types_spinner, itemList,
                R.string.sub_type_account);
    }

    /**
     * this method sets up the accountTypeSpinner with on item selected listener that has two purpose
     * no1: fill subTypeSpinner based on selected accountType
     * no2: show the profit deposit day for 030 and the payment source layout for 030 or 040.
     *
     * @param root
     */
    private void setupAccountTypeSpinner(View root) {
        itemList = new ArrayList<>();
        for (AccOpeningConfig.AccTypes item : accountOpeningData.getAccountTypes()) {
            itemList.add(item.getTitle());
        }
        accountTypeSpinner = createSpinner(root,
                R.id.acc_opening_account_types_spinner, itemList,
                R.string.account_details_account_type);

        // A Spinner also reports its first selection once laid out, so the sub type spinner and
        // the views below are set for the default type without a user tap.
        accountTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedAccType = (String) accountTypeSpinner.getItemAtPosition(position);
                setupSubTypeSpinner(root, selectedAccType);
                if (accountOpeningData.getTypeNameToCode().get(selectedAccType).equals("030")) {
                    profitDepositDay.setVisibility(View.VISIBLE);
                    profitDepositDayLabel.setVisibility(View.VISIBLE);
                    // Shows the first ten characters of the current Persian date-time string as
                    // the profit day.
                    String s = new PersianDate().formatDateTime().substring(0, 10);
                    profitDepositDay.setText(s);
                } else {
                    profitDepositDay.setVisibility(View.GONE);
                    profitDepositDayLabel.setVisibility(View.GONE);
                }

                // The same codes are checked in fillRequestFromForm to decide whether the payment
                // source is read.
                if (accountOpeningData.getTypeNameToCode().get(selectedAccType).equals("030")
                        || accountOpeningData.getTypeNameToCode().get(selectedAccType).equals("040")) {
                    paymentSourceLayout.setVisibility(View.VISIBLE);
                } else {
                    paymentSourceLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Adds the payment source selector as a child fragment.
     */

    private void addPaymentSourceFragment() {
        // The selector is built for the default account's number and added under the tag that
        // getPaymentSourceFragment looks up; commit only schedules the transaction, so the child
        // is found once it has run.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        SourceSelectorFragment selector = SourceSelectorFragment.forSecondaryAccount(
                AppState.getRepository().getAccountsContainer().getDefaultAccount().getAccountNo());
        transaction.add(R.id.acc_opening_payment_source_list_layout, selector,
                "paymentSourceFragmentTag");
        transaction.commit();
    }

    /**
     * Loads the account opening config and sets up the form views.
     *
     * @param view
     */
    private void setupViews(View view) {
        // loadConfig must run before setupAccountTypeSpinner, which reads getAccountTypes and
        // whose listener uses the type maps. AccountOpeningActivity shows this fragment only after
        // the config is in the repository.
        AccOpeningConfig instance = AppState.getRepository().getConfig();
        accountOpeningData.loadConfig(instance);
        setupAccountTypeSpinner(view);
        addPaymentSourceFragment();
        setupReasonsSpinner(view);
        setupCurrencySpinner(view);
        setupPassbookSpinner(view);
        setupLanguageSpinner(view);
        setupContractButton(view);
        // Found here because fillRequestFromForm reads it when continue is pressed.
        shortNameInput = view.findViewById(R.id.acc_opening_short_name);
        // call step one API button event
        SecureButton continueButton = view.findViewById(R.id.acc_open_step_one_confirm_btn);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only if submitRequest does not throw; on a validation error
                // its message resource is shown and nothing is sent.
                try {
                    submitRequest();
                    BankActions.requestAccountOpeningStepOne(requireActivity(), accountOpeningRequest);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    /**
     * Filling must come first, because the validator checks the request as filled from the current
     * form.
     */
    public void submitRequest() throws ResourceMessageException {
        fillRequestFromForm();
        InputValidator.validateAccountOpening(switchView, accountOpeningRequest);
    }


    /**
     * @return title resource of this page
     */
    @Override
    public int getTitleResId() {
        return R.string.action_bar_account_opening_step_one;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These views are found before setupViews because the account type listener, which may
        // fire right after setup, sets their visibility.
        View root = inflater.inflate(R.layout.fragment_account_opening_step_one, container, false);

        paymentSourceLayout = root.findViewById(R.id.acc_opening_payment_source_list_layout);
        profitDepositDay = root.findViewById(R.id.acc_opening_profit_deposit_day);
        profitDepositDayLabel = root.findViewById(R.id.acc_opening_profit_deposit_day_Label);
        contractButton = root.findViewById(R.id.account_opening_contract_btn);
        switchView = root.findViewById(R.id.acc_opening_switch_id);

        setupViews(root);
        return root;
    }
}
