/*
 * Builds the first step of a transfer screen: a destination field with suggestions and pickers, an
 * amount field that formats itself to the source currency, and a child SourceSelectorFragment for
 * the paying source. onCreateView takes the mode (money transfer, interbank loan or standing
 * order) from saved state or arguments. It installs the child fragment under the tag
 * "paymentSourceFragmentTag", inflates the destination stub, and wires the amount formatter,
 * destination views and transfer-type spinner in that order. Source type, currency and validation
 * are all read back from that child fragment through getPaymentSourceFragment. Suggestion items
 * come from the repository and depend on the mode. Picker and list selections all end in
 * fillDestination.
 */
package com.valvirix.mobilebank.ui.moneyTransfer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.messages.Translator;
import app.messages.StringHelper;

import app.config.AppConfig;

import app.model.Account;
import app.model.AccountInfo;
import app.model.Attachment;
import app.model.PaymentSourceBase;
import app.model.ProductBase;

import app.ui.DialogUtils;

import app.transfer.ui.PaymentTypeAdapter;
import app.transfer.ui.SimpleSpinnerAdapter;

import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.PaymentFragmentType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.TransferNetwork;
import com.valvirix.mobilebank.ui.widget.Switch;
import com.valvirix.tosenew.R;

import app.transfer.ResourceMessageException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ui.generalnumber.GeneralNumberDialog;
import ui.paymentsource.SourceSelectorFragment;
import app.ui.source.TransferFilterDialog;
import app.billpicker.BillPickerDialog;
import accountlist.AccountListAdapter;

/**
 * Abstract base for the destination step; subclasses adjust it through onDestinationViewCreated
 * and the package-private getters that by default return null, false or true.
 */
public abstract  class AbstractTransferDestinationFragment extends BaseFragment implements GeneralNumberDialog.OnItemSelectedListener, SourceSelectorFragment.SourceListener {
    TextView contactNameView;
    View rootView;
    protected Switch payaSwitch;
    public  PaymentTypeAdapter transferTypeAdapter;
    public SimpleSpinnerAdapter transferController;
    public Spinner transferTypeSpinner;
    public  Spinner secondarySpinner;
    protected EditText destinationField;
    protected EditText amountField;
    /**
     * Payment type the suggestions were last built for; loadSuggestionItems sets it in
     * money-transfer mode, and onPaymentTypeChanged compares against it to decide whether to
     * rebuild the list.
     */
    PaymentType destinationType;
    /**
     * Stays null when the "paymentRequestDestType" argument is absent or empty; otherwise IBAN,
     * ACCOUNT, CARD or ALL, which narrows the picker items and the destination hint.
     */
    PaymentDestinationType destinationSubtype;
    protected TextView destinationLabel;
    /**
     * Text the dash formatter last handled; onTextChanged compares against it so that its own
     * setText calls stop re-formatting once the text settles.
     */
    private String lastDestinationText = "";
    /**
     * 0, 2 or 3, set by onSourceChanged; picks the locale and the divisor the amount formatter
     * applies to the typed digits.
     */
    private int amountDecimalDigits = 0;
    private ImageView contactImageView;
    private boolean sourceSelectionEnabled;
    private  PaymentFragmentType transferMode;
    private final Account selectedTransfer = null;
    ListView suggestionList;
    SuggestionAdapter suggestionAdapter = null;
    /**
     * True after a destination is chosen, so publishResults keeps the list hidden; the destination
     * watcher's afterTextChanged sets it back to false on the next edit.
     */
    Boolean suggestionsSuppressed;
    private final Boolean suppressFlag = suggestionsSuppressed = Boolean.FALSE;

    /**
     * Money-transfer mode takes the current payment type from the source fragment and records it
     * in destinationType before collecting items. Loan and standing-order modes use their own
     * lists. Any other mode returns null.
     */
    private List<ProductBase> loadSuggestionItems() {
        if (transferMode.equals(PaymentFragmentType.MONEY_TRANSFER)) {
            PaymentType tt = getSourceDestinationType();
            destinationType = tt;
            return collectItemsByDestinationType(tt);
        } else if (transferMode.equals(PaymentFragmentType.INTERBANK_LOAN)) {
               return getInterbankLoanItems();
            } else if (transferMode.equals(PaymentFragmentType.STANDING_ORDER)) {
                return getStandingOrderItems();
            }
            return null;
        }

    /**
     * The spinner is set up only when one of the two config flags is on, the app is not in SMS
     * mode and the mode is not standing order. The IBAN transfer-type layout is hidden on both
     * paths. The else path checks it for null first, because that layout need not exist in every
     * inflated view.
     */
    private void initTransferTypeSelection(View root) {
        transferTypeSpinner = root.findViewById(R.id.transfer_type_list);
        if ((AppConfig.isIbanTransferTypeEnabled()||AppConfig.isTransferTypeSelectionEnabled()) && !AppState.isSmsMode() && !this.transferMode.equals(PaymentFragmentType.STANDING_ORDER)) {
            root.findViewById(R.id.iban_transfer_type_selection_layout).setVisibility(View.GONE);
            initTransferTypeSpinner(root);
        } else {
            if (root.findViewById(R.id.iban_transfer_type_selection_layout) != null) {
                root.findViewById(R.id.iban_transfer_type_selection_layout).setVisibility(View.GONE);
            }
        }
    }

      private void initTransferTypeSpinner(View rootView) {
        // Spinner entries are the transfer networks that TransferNetwork reports for the bank
        // configuration. The adapter is kept in transferTypeAdapter so that showTransferTypes and
        // hideTransferTypes can toggle the Satna entry later.
        ArrayList paymentTypes = new ArrayList<>(TransferNetwork.getListBasedOnBankConfig());
          transferTypeSpinner = rootView.findViewById(R.id.transfer_type_list);
          transferTypeAdapter = new PaymentTypeAdapter(requireActivity(), paymentTypes);
          transferTypeSpinner.setAdapter(transferTypeAdapter);
          transferTypeSpinner.setPromptId(R.string.cheque_transfer_type);
        }

    private void initDestinationViews(View view, Bundle bundle) {
        contactNameView = view.findViewById(R.id.payment_dest_contact_name);
        destinationField = view.findViewById(R.id.payment_dest);
        // Limits keyboard input to the characters that StringHelper.digitTable() returns.
        destinationField.setKeyListener(DigitsKeyListener.getInstance(StringHelper.digitTable()));
        if(this.transferMode.equals(PaymentFragmentType.STANDING_ORDER)){
            destinationField.setHint(R.string.account_details_account_number);
        }

        suggestionList = view.findViewById(R.id.suggestlistView);
        // Leaving the field hides the suggestion list; the filter's publishResults reopens it on
        // the next edit.
        destinationField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean focused) {
                if (!focused) {
                    suggestionList.setVisibility(View.GONE);
                }
            }
        });

        destinationField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that starts with "0" is left as typed. This covers the result of the "+98"
                // rewrite: after setText fires this watcher again, the new text begins with "0"
                // and passes through untouched.
                if (destinationField.getText().length() != 0 && !destinationField.getText().toString().startsWith("0")) {

                    // an international mobile prefix is turned into the local leading zero
                    if (destinationField.getText().toString().startsWith("+98")) {
                        destinationField.setText(destinationField.getText().toString().replace("+98", "0"));
                    } else {
                        final String newText = destinationField.getText().toString();
                        // setText below re-enters this method. The first pass stores the raw text,
                        // and the next pass stores the dashed text. Once reformatting no longer
                        // changes the text, a pass finds it equal to lastDestinationText and
                        // returns, ending the recursion.
                        if (newText.equalsIgnoreCase(lastDestinationText)) {
                            return;
                        }
                        lastDestinationText = newText;
                        // Persian digits become Latin ones before dashes are regrouped. The cursor
                        // is then moved to the end because setText resets the selection.
                        destinationField.setText(StringHelper.reformatWithDashes(StringHelper.persianToLatinDigits(destinationField.getText().toString())));
                        destinationField.setSelection(destinationField.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        contactImageView = view.findViewById(R.id.payment_dest_contact_img);
        contactImageView.setContentDescription(getString(R.string.choose_payment_destination));
        // With the contact picker on (the default), the icon opens the picker for the current
        // mode, and edits clear any shown contact name.
        if (supportsContactPicker()) {
            contactImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showContactPicker();
                }
            });

            // Any edit hides the contact name and restores the edit icon, because a name picked
            // earlier may no longer match the typed number.
            destinationField.addTextChangedListener(new TextWatcher()  {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    clearContactName();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });

            destinationField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    EditText editText = (EditText) view;
                    // Only a field whose input type is TYPE_NULL reacts. A click empties it,
                    // switches it to phone input, restores the edit icon and hides the contact
                    // name.
                    if (editText.getInputType() == InputType.TYPE_NULL) {
                        editText.setText("");
                        editText.setInputType(InputType.TYPE_CLASS_PHONE);
                        contactImageView.setImageResource(R.drawable.ic_action_edit);
                        contactNameView.setText(null);
                        contactNameView.setVisibility(View.GONE);
                    }
                }
            });
            // With the defaults, supportsContactPicker true and isSourceSelectable false, this
            // returns early. The frequent destination and fixed amount are then applied only when
            // a subclass disables the picker or makes the source selectable.
            if (!isSourceSelectable()) {
                return;
            }
        }

        applyFrequentlyUsed();
        fillAndLockAmount(getFixedAmount());
    }

    /**
     * Money-transfer mode with a specific subtype other than ALL lists that subtype's items. With
     * no subtype or ALL, it lists the items for the source's payment type and passes showAll as
     * true. The first two dialogs get the current text with dashes removed; the standing-order
     * list gets it as shown. Every picker reports back to onItemSelected.
     */
    private void showContactPicker() {

        if(transferMode.equals(PaymentFragmentType.MONEY_TRANSFER)){
            PaymentDestinationType destinationType = this.destinationSubtype;
            List items = null;
            Boolean showAll = false;
            if (destinationType != null && destinationType != PaymentDestinationType.ALL) {
                items = collectItemsBySubtype(destinationType);
            } else {
                items = collectItemsByDestinationType(this.getSourceDestinationType());
                showAll = true;
            }

            TransferFilterDialog transferFilterDialog = new TransferFilterDialog(requireActivity(),destinationField.getText().toString().replaceAll("-", ""),items,showAll);
            transferFilterDialog.setOnSelectedListener(this);
            transferFilterDialog.show();
        }else if(transferMode.equals(PaymentFragmentType.INTERBANK_LOAN)){
            List items = getInterbankLoanItems();
            BillPickerDialog billPickerDialog = new BillPickerDialog(requireActivity(), R.string.interbank_loan_payment_choose_bill_id,destinationField.getText().toString().replaceAll("-", ""),items);
            billPickerDialog.setOnSelectedListener(this);
            billPickerDialog.show();

        }else if(transferMode.equals(PaymentFragmentType.STANDING_ORDER)){
            List accountList = getStandingOrderItems();
            AccountListAdapter accountListAdapter = new AccountListAdapter(requireActivity(), destinationField.getText().toString(), accountList);
            accountListAdapter.setOnSelectedListener(this);
            accountListAdapter.show();
        }
    }

    /**
     * A null bitmap falls back to the edit icon rather than leaving the previous contact's
     * picture.
     */
    private void setContactImage(Bitmap image) {
        if (image != null) {
            contactImageView.setImageBitmap(image);
            return;
        }
        resetContactImage();
    }

    private void resetContactImage() {
        contactImageView.setImageResource(R.drawable.ic_action_edit);
    }

    /**
     * For IBAN and LOAN_IBAN items, "IR" is removed from the display name before it is shown, so
     * "IR0123" is entered as "0123". A blank description hides the name view. A null item still
     * suppresses and hides the suggestions.
     */
    private void fillDestination(ProductBase item) {
        if (item != null) {
            String src = item.getDisplayName();
            if (item.getCategory().equals(FrequentlyUsedType.IBAN) || item.getCategory().equals(FrequentlyUsedType.LOAN_IBAN) ) {
                src = src.replace("IR", "");
            }
            destinationField.setText(src);
            contactNameView.setText(item.getDescription());
            if (TextUtils.isEmpty(item.getDescription())) {
                contactNameView.setVisibility(View.GONE);
            } else {
                contactNameView.setVisibility(View.VISIBLE);
            }
        }
        // Set after setText has run the watchers, so it overrides the false that afterTextChanged
        // wrote during that call. The filter publishes later on the UI thread and therefore sees
        // true and keeps the list hidden.
        suggestionsSuppressed = true;
        if (suggestionList != null) {
            this.suggestionList.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless getFixedAmount returns non-empty text. It is null by default. Otherwise
     * the amount is written and the field disabled so it cannot be edited.
     */
    private void fillAndLockAmount(String amount) {
        String fixedAmount = getFixedAmount();
        if (!TextUtils.isEmpty(fixedAmount)) {
            amountField.setText(amount);
            amountField.setEnabled(false);
        }
    }

    /**
     * An empty frequent destination makes this a no-op. A non-empty one requires
     * getFrequentDestinationType to return non-null, since its code is mapped to a
     * FrequentlyUsedType for the AccountInfo. The destination is filled through fillDestination
     * and then locked.
     */
    private void applyFrequentlyUsed() {
        String branch = getFrequentDestination();
        PaymentDestinationType type = getFrequentDestinationType();

        if (TextUtils.isEmpty(branch)) {
            return;
        }
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setBranch(branch);
        accountInfo.setAccountType(FrequentlyUsedType.getFrequentlyUsedTypeByCode(type.getCode()));
        fillDestination(accountInfo);
        destinationField.setEnabled(false);
    }

    private void clearContactName() {
        contactNameView.setVisibility(View.GONE);
        resetContactImage();
    }

    /**
     * Runs from onStart and whenever onPaymentTypeChanged sees a new payment type. The list starts
     * hidden. Clicks go through fillDestination, and edits to the destination field feed the
     * adapter's filter.
     */
    private void setupSuggestions() {
        final ArrayList<ProductBase> items = (ArrayList<ProductBase>) loadSuggestionItems();
        suggestionAdapter = new SuggestionAdapter(AppState.getContext(), R.layout.suggest_frequent, items);
        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setVisibility(View.GONE);
        suggestionList.setTextFilterEnabled(true);
        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                ProductBase selection = (ProductBase) parent.getItemAtPosition(pos);
                fillDestination(selection);
            }
        });
        destinationField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                suggestionsSuppressed = false;
                // After each edit the step's ScrollView, found from the root view, scrolls to an
                // offset computed from the suggestion list's top and height.
                ScrollView scrollView= rootView.getRootView().findViewById(R.id.transfer_step_one);
                scrollView.scrollTo(0, (int)suggestionList.getY() + suggestionList.getHeight() - 100);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Dashes are removed so that typed "1234-5678" matches an item stored as
                // "12345678".
                suggestionAdapter.getFilter().filter(s.toString().replaceAll("-", ""));
            }
        });
    }

    /**
     * transferTypeAdapter exists only when initTransferTypeSpinner ran, so this and
     * showTransferTypes need the spinner to have been set up.
     */
    public void hideTransferTypes() {
        transferTypeAdapter.hideSatnaOption();
    }

    /**
     * CARD lists the repository source list. ACCOUNT lists own accounts, then account favorites.
     * IBAN lists IBAN favorites, then LOAN_IBAN favorites. MOBILE lists mobile favorites. Any
     * other subtype, including ALL, gives an empty list.
     */
    private List collectItemsBySubtype(PaymentDestinationType subtype) {
        ArrayList<ProductBase> items = new ArrayList();
        List builder;
        if (subtype != PaymentDestinationType.CARD) {
            if (subtype == PaymentDestinationType.ACCOUNT) {
                List accounts = AppState.getRepository().getAccountsContainer().getAccounts();
                List infos = AppState.getRepository().getFavoritesByType(FrequentlyUsedType.ACCOUNT);
                items.addAll(accounts);
                items.addAll(infos);
                return items;
            } else if (subtype == PaymentDestinationType.IBAN) {
                builder = AppState.getRepository().getFavoritesByType(FrequentlyUsedType.IBAN);
                List infos = AppState.getRepository().getFavoritesByType(FrequentlyUsedType.LOAN_IBAN);
                items.addAll(builder);
                items.addAll(infos);
                return items;
            } else if (subtype != PaymentDestinationType.MOBILE) {
                return items;
            } else {
                builder = AppState.getRepository().getFavoritesByType(FrequentlyUsedType.MOBILE);
            }

        } else {
            builder = AppState.getRepository().getSourceList();
        }
        items.addAll(builder);
        return items;
    }

    private int getLayoutResId() {
        return R.layout.money_transfer_destination;
    }

    /**
     * The tag matches the one onCreateView uses when it replaces the child fragment.
     */
    protected SourceSelectorFragment getPaymentSourceFragment() {
        return (SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag");
    }

    PaymentType getSourceDestinationType() {
        return getPaymentSourceFragment().getPaymentType();
    }

    protected PaymentSourceBase getSourceAccount() {
        return getPaymentSourceFragment().getSelectedSource();
    }

    String getSourceIdentifier() {
        return getPaymentSourceFragment().getSelectedNumber();
    }

    /**
     * Account favorites come first, then the user's own IRR accounts.
     */
    protected List getStandingOrderItems() {
        List items = new ArrayList();
        List accountInfo = AppState.getRepository().getFavoritesByType(FrequentlyUsedType.ACCOUNT);
        List accounts = AppState.getRepository().getAccountsOf(Currency.IRR);
        items.addAll(accountInfo);
        items.addAll(accounts);
        return items;
    }

    /**
     * Suggestions are rebuilt on every start, so their items reflect the repository at that
     * moment.
     */
    @Override
    public void onStart() {
        super.onStart();
        setupSuggestions();
    }

    /**
     * Called last in onCreateView, after the source fragment, amount formatter, destination views
     * and transfer-type spinner are all in place.
     */
    protected void onDestinationViewCreated(View content, Bundle args){

    }
    boolean isSourceSelectable() { return false; }
    boolean supportsContactPicker() { return true; }

    /**
     * The passed source is not read; the currency comes from the source fragment. IRR gives 0
     * digits and a currency with 2 fractional digits gives 2. Every other currency, including one
     * with 0 digits that is not IRR, gives 3.
     */
    @Override
    public void onSourceChanged(PaymentSourceBase source) {
        Currency currency = getSourceCurrency();
        if (currency.equals(Currency.IRR)) {
            amountField.setHint(R.string.transfer_irr_amount_hint);
            amountDecimalDigits = 0;
        } else if (currency.getFractionalUnitDigit() == 2) {
            amountField.setHint(R.string.transfer_2_fractional_amount_hint);
            amountDecimalDigits = 2;
        } else {
            amountField.setHint(R.string.transfer_3_fractional_amount_hint);
            amountDecimalDigits = 3;
        }
    }

    /**
     * A ResourceMessageException thrown by the source fragment's validation reaches the caller
     * unchanged.
     */
    protected void refreshSourceData() throws ResourceMessageException {
        getPaymentSourceFragment().validateSource();
    }

    public void showTransferTypes() {
        this.transferTypeAdapter.showSatnaOption();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        // On restore, the saved layout id and fragment type are used. The saved default source is
        // copied back into the arguments so the reads of getArguments() below see it.
        if (savedInstanceState != null && savedInstanceState.get("layoutName") != null) {
            // The saved layout id is stored as an Integer and is inflated instead of the default
            // step layout.
            view = inflater.inflate((Integer) savedInstanceState.get("layoutName"), container, false);
            if (savedInstanceState.getSerializable("EXTRA_LAYOUT_FRAGMENT_TYPE") != null) {
                PaymentFragmentType type = (PaymentFragmentType) savedInstanceState.getSerializable("EXTRA_LAYOUT_FRAGMENT_TYPE");
                transferMode = type;
            }
            String defaultSrc = savedInstanceState.getString("selectedDefaultTransferSource");
            Bundle arguments = getArguments();
            // On restore, getArguments() must be non-null, since the saved default source is
            // written into it.
            arguments.putString("selectedDefaultTransferSource", defaultSrc);
        } else {
            view = inflater.inflate(R.layout.fragment_transfer_step_one, container, false);
        }
        rootView = view;
        Bundle args = getArguments();
        // Read after the saved state, so a fragment type in the arguments takes precedence over
        // the restored one.
        if (args.getSerializable("EXTRA_LAYOUT_FRAGMENT_TYPE") != null) {
            PaymentFragmentType type2 = (PaymentFragmentType) args.getSerializable("EXTRA_LAYOUT_FRAGMENT_TYPE");
            transferMode = type2;
        }

        boolean param = TextUtils.isEmpty(getArguments().getString("selectedDefaultTransferSource"));
        PaymentType sourceType = null;
        String defaultSource = !param ? getArguments().getString("selectedDefaultTransferSource") : null;
        // The empty branch leaves destinationSubtype as it was, null on a new instance. The other
        // branches compare with the enum constants, so only those exact values map to IBAN,
        // ACCOUNT or CARD. Any other non-empty value becomes ALL.
        if (getArguments().get("paymentRequestDestType") == null || getArguments().get("paymentRequestDestType").toString().length() == 0) {
        } else if (getArguments().get("paymentRequestDestType").equals(PaymentDestinationType.IBAN)) {
            this.destinationSubtype = PaymentDestinationType.IBAN;
        } else if (getArguments().get("paymentRequestDestType").equals(PaymentDestinationType.ACCOUNT)) {
            this.destinationSubtype = PaymentDestinationType.ACCOUNT;
        } else if (getArguments().get("paymentRequestDestType").equals(PaymentDestinationType.CARD)) {
            this.destinationSubtype = PaymentDestinationType.CARD;
        } else {
            this.destinationSubtype = PaymentDestinationType.ALL;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        SourceSelectorFragment paymentSourceFragment = null;
        // For ACCOUNT or IBAN destinations the default source is restricted to
        // PaymentType.ACCOUNT. Otherwise sourceType stays null. Only this branch registers this
        // fragment as the source listener.
        if (this.transferMode != null && this.transferMode.equals(PaymentFragmentType.MONEY_TRANSFER)) {
            PaymentDestinationType subtype = this.destinationSubtype;
            if (subtype != null && (subtype == PaymentDestinationType.ACCOUNT || subtype == PaymentDestinationType.IBAN)) {
                sourceType = PaymentType.ACCOUNT;
            }

            if (!TextUtils.isEmpty(defaultSource)) {
                paymentSourceFragment = SourceSelectorFragment.forTransferSourceWithType(defaultSource, sourceType);
            } else {
                paymentSourceFragment = SourceSelectorFragment.forTransferSource();
            }

            paymentSourceFragment.setListener(this);
        } else if (this.transferMode != null && this.transferMode.equals(PaymentFragmentType.INTERBANK_LOAN)) {
            paymentSourceFragment = SourceSelectorFragment.forAccountDefault();
        } else if (this.transferMode != null && this.transferMode.equals(PaymentFragmentType.STANDING_ORDER)) {
            if (!TextUtils.isEmpty(defaultSource)) {
                paymentSourceFragment = SourceSelectorFragment.forTransferSourceDefault(AppConfig.getStandingOrderSourceType(),defaultSource);
            } else {
                paymentSourceFragment = SourceSelectorFragment.forTransferAccount();
            }
        }

        // commit() only schedules the transaction, so the child fragment is not attached yet when
        // this method continues.
        transaction.replace(R.id.payment_source_list_layout,paymentSourceFragment, "paymentSourceFragmentTag");
        transaction.commit();
        int layoutResId = this.getLayoutResId();
        ViewStub stub = view.findViewById(R.id.payment_detail_dest_stub);
        destinationLabel = view.findViewById(R.id.payments_destination_label);
        // The destination layout from getLayoutResId is inflated into the stub before the views
        // inside it are looked up.
        stub.setLayoutResource(layoutResId);
        stub.inflate();
        amountField = view.findViewById(R.id.payment_detail_amount);
        payaSwitch = view.findViewById(R.id.paya_switch_id);
        if (payaSwitch != null) payaSwitch.setVisibility(View.GONE);
        // True only when transfer-type selection is off, the source feature is on, the mode is
        // money transfer and the subclass reports no selectable source.
        if (!AppConfig.isTransferTypeSelectionEnabled() && AppConfig.isSourceSelectionFeatureEnabled() && this.transferMode.equals(PaymentFragmentType.MONEY_TRANSFER) && !this.isSourceSelectable()) {
            this.sourceSelectionEnabled = true;
        }

        // reformats the typed amount with grouping and the source currency's fractional digits
        amountField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // The watcher removes itself so that its own setText does not trigger it again,
                // and it is re-added once the rewrite is done.
                amountField.removeTextChangedListener(this);
                try {
                    String originalString = editable.toString();
                    // Locale and digit count go together: 0 digits uses en-IR, 2 uses en-US and 3
                    // uses en-OM.
                    Locale locale = new Locale("en", "IR");
                    if (amountDecimalDigits == 2) {
                        locale = new Locale("en", "US");
                    } else if (amountDecimalDigits == 3) {
                        locale = new Locale("en", "OM");
                    }
                    // The character class removes R, p, commas, periods and whitespace, leaving
                    // only the typed digits; for example "1,234.5" becomes "12345".
                    String cleanString = originalString.replaceAll(String.format("[Rp,.\\s]", NumberFormat.getCurrencyInstance().getCurrency().getSymbol(locale)), "");
                    try {
                        // If the cleaned text is not a number, for example empty after the user
                        // clears the field, the text is written back as typed.
                        double format = Double.parseDouble(cleanString);
                        NumberFormat source = NumberFormat.getCurrencyInstance(locale);
                        DecimalFormatSymbols symbols = ((DecimalFormat) source).getDecimalFormatSymbols();
                        symbols.setCurrencySymbol("");
                        ((DecimalFormat) source).setDecimalFormatSymbols(symbols);
                        // The currency's own fraction digits: whole rials, whatever the platform gives the rial.
                        source.setMaximumFractionDigits(amountDecimalDigits);
                        // With 2 or 3 digits the stripped text is read as minor units and divided
                        // by 100 or 1000. For example, "1.23" plus a typed "4" becomes "1234",
                        // then 12.34, shown as "12.34". With 0 digits the whole number is grouped
                        // by the locale.
                        String formatString = source.format(format);
                        if (amountDecimalDigits == 2) {
                            formatString = source.format((format / 100.0));
                        } else if (amountDecimalDigits == 3) {
                            formatString = source.format((format / 1000.0));
                        }
                        // Only R, p and whitespace are removed here; the grouping and decimal
                        // separators from the format stay.
                        originalString = formatString.replaceAll(String.format("[Rp\\s]", NumberFormat.getCurrencyInstance().getCurrency().getSymbol(locale)), "");
                    } catch (NumberFormatException ex) {
                    }
                    amountField.setText(originalString);
                    amountField.setSelection(amountField.getText().length());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                amountField.addTextChangedListener(this);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        // Interbank loan payments always use the IRR amount hint, whatever source is chosen.
        if (this.transferMode.equals(PaymentFragmentType.INTERBANK_LOAN)) {
            amountField.setHint(R.string.transfer_irr_amount_hint);
        }

        Button payButton = view.findViewById(R.id.payment_detail_pay_btn);
        // Runs after amountField is found, because initDestinationViews may fill and lock the
        // amount.
        initDestinationViews(view, getArguments());
        initTransferTypeSelection(view);
        onDestinationViewCreated(view, getArguments());
        return view;
    }

    /**
     * Both separators are removed, so the result is in the minor units the formatter used; for
     * example "12.34" with 2 digits gives "1234", and "1,234,567" with 0 gives "1234567".
     */
    protected String getAmountText() {
        return this.amountField.getText().toString().replace(",", "").replace(".", "");
    }

    /**
     * All three picker dialogs report their choice here.
     */
    @Override
    public void onItemSelected(ProductBase item) {
        fillDestination(item);
    }


    /**
     * Null means no fixed amount, so fillAndLockAmount leaves the amount field editable.
     */
    String getFixedAmount() {
        return null;
    }


    /**
     * Null means no preset destination; a subclass returning text must also return a non-null type
     * from getFrequentDestinationType.
     */
    String getFrequentDestination() {
        return null;
    }


    PaymentDestinationType getFrequentDestinationType() {
        return null;
    }

    /**
     * Lists only LOAN_IBAN favorites.
     */
    protected List getInterbankLoanItems() {
        List items = new ArrayList();
        List infos = AppState.getRepository().getFavoritesByType(FrequentlyUsedType.LOAN_IBAN);
        items.addAll(infos);
        return items;
    }

    /**
     * ACCOUNT lists own accounts, then the source list, then all favorites. CARD lists the source
     * list, then card favorites. Any other type gives an empty list. The argument must not be
     * null.
     */
    protected List collectItemsByDestinationType(PaymentType sourceTpe) {
        List items = new ArrayList();
        List transferHistory = AppState.getRepository().getSourceList();
        if (sourceTpe.equals(PaymentType.ACCOUNT)) {
            List accounts = AppState.getRepository().getAccountsContainer().getAccounts();
            List infos = AppState.getRepository().getFavorites();
            items.addAll(accounts);
            items.addAll(transferHistory);
            items.addAll(infos);
        } else if (sourceTpe.equals(PaymentType.CARD)) {
            List infos2 = AppState.getRepository().getFavoritesByType(FrequentlyUsedType.CARD);
            items.addAll(transferHistory);
            items.addAll(infos2);
        }
        return items;
    }

    /**
     * ACCOUNT sets a general hint, which an IBAN or ACCOUNT subtype then replaces with a more
     * specific one. Suggestions are rebuilt only once destinationType is set and the new type
     * differs from it.
     */
    @Override
    public void onPaymentTypeChanged(PaymentType type) {
        if (type.equals(PaymentType.ACCOUNT)) {
            destinationField.setHint(R.string.payments_dest_withmobile_hint);
            if (this.destinationSubtype == PaymentDestinationType.IBAN) {
                destinationField.setHint(R.string.frequently_used_type_iban_number_hint);
            } else if (this.destinationSubtype == PaymentDestinationType.ACCOUNT) {
                destinationField.setHint(R.string.frequently_used_type_account_number_hint);
            }
        } else if (type.equals(PaymentType.CARD)) {
            destinationField.setHint(R.string.payments_card_dest_hint);
        }

        if (this.destinationType != null && !type.equals(this.destinationType)) {
            setupSuggestions();
        }
    }

    /**
     * Reads the currency of the source the child fragment currently has selected; onSourceChanged
     * relies on it.
     */
    Currency getSourceCurrency() {
        return getPaymentSourceFragment().getCurrentSourceType();
    }

    /**
     * The destination text comes from the attachment's getMimeType and the contact name from its
     * title. A blank title hides the name view, and a null image falls back to the edit icon.
     */
    void fillFromRecipient(Attachment object) {
        if (object != null) {
            destinationField.setText(object.getMimeType());
            contactNameView.setText(object.getTitle());
            if (TextUtils.isEmpty(object.getTitle())) {
                contactNameView.setVisibility(View.GONE);
            } else {
                contactNameView.setVisibility(View.VISIBLE);
            }
            setContactImage(object.getImage());
        }
    }

    /**
     * Keeps allItems as a fixed copy to filter from and visibleItems as the current result.
     * ArrayAdapter's own list, which sets the row count, is refilled in publishResults.
     */
    public class SuggestionAdapter extends ArrayAdapter<ProductBase> {
        private ArrayList<ProductBase> visibleItems;
        private SuggestionFilter suggestionFilter;
        private final ArrayList<ProductBase> allItems;

        public SuggestionAdapter(Context context, int textViewResourceId, ArrayList<ProductBase> objects) {
            super(context, textViewResourceId, objects);
            visibleItems = new ArrayList();
            visibleItems.addAll(objects);
            allItems = new ArrayList();
            allItems.addAll(objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = null;
            ViewHolder holder;
            // Rows are inflated once and then reused through the ViewHolder stored in the view's
            // tag.
            if (convertView == null) {
                inflater = (LayoutInflater) AppState.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.suggest_frequent, null);
                holder = new ViewHolder();
                holder.codeView = (TextView) convertView.findViewById(R.id.code);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // publishResults does not clear the adapter when a filter finds nothing, so rows can
            // still be requested while visibleItems is empty; the recycled or blank view is
            // returned as is.
            if (visibleItems.size() == 0) {
                return convertView;
            }
            ProductBase frequentlyUsed = visibleItems.get(position);
            holder.codeView.setText(frequentlyUsed.getDisplayName());
            holder.nameView.setText(frequentlyUsed.getDescription());
            TextView type = convertView.findViewById(R.id.textView1);
            type.setText(getString(frequentlyUsed.getCategory().getName()));
            ImageView typeImage = convertView.findViewById(R.id.item_type_img);
            // The icon depends on the category. Bill, loan, account and mobile use fixed
            // drawables. IBAN and card entries look up a drawable named from the bank code.
            if (frequentlyUsed.getCategory().equals(FrequentlyUsedType.BILL)) {
                typeImage.setImageResource(R.drawable.icon_bill);
            } else if (frequentlyUsed.getCategory().equals(FrequentlyUsedType.LOAN)) {
                typeImage.setImageResource(R.drawable.icon_loan);
            } else if (frequentlyUsed.getCategory().equals(FrequentlyUsedType.IBAN) || frequentlyUsed.getCategory().equals(FrequentlyUsedType.LOAN_IBAN)) {
                loadIbanIcon(frequentlyUsed.getDisplayName(), convertView);
            } else if (frequentlyUsed.getCategory().equals(FrequentlyUsedType.CARD)) {
                this.loadCardIcon(frequentlyUsed, typeImage);
            } else if (frequentlyUsed.getCategory().equals(FrequentlyUsedType.ACCOUNT)) {
                typeImage.setImageResource(R.drawable.icon_account);
            } else if (frequentlyUsed.getCategory().equals(FrequentlyUsedType.MOBILE)) {
                typeImage.setImageResource(R.drawable.mobile_icon);
            }
            return convertView;
        }

        private void loadCardIcon(ProductBase frequentlyUsed, ImageView typeImage) {
            // Dashes are removed and the first six characters used, so "1234-5678-…" gives
            // "bin_123456". The display name needs at least six characters after the dashes are
            // removed.
            String bincode = "bin_" + frequentlyUsed.getDisplayName().replaceAll("-", "").substring(0, 6);
            // If no drawable is found for the derived name, the gray card icon is shown.
            try {
                Drawable drawable = DialogUtils.getDrawableByName(bincode);
                typeImage.setImageDrawable(drawable);
            } catch (Exception e) {
                typeImage.setImageResource(R.drawable.icon_card_gray);
            }
        }

        private void loadIbanIcon(String iban, View convertView) {
            // The bank code comes from BankAccountUtils.getBinCode on the IBAN, passed through
            // Translator.translate; if the lookup fails, the gray IBAN icon is shown.
            String bincode = "bin_" + Translator.translate(BankAccountUtils.getBinCode(iban));
            ImageView typeImage = convertView.findViewById(R.id.item_type_img);
            try {
                Drawable drawable = DialogUtils.getDrawableByName(bincode);
                typeImage.setImageDrawable(drawable);
            } catch (Exception e) {
                typeImage.setImageResource(R.drawable.icon_iban_gray);
            }
        }

        @Override
        public Filter getFilter() {
            // One filter instance is created lazily and reused for every query.
            if (suggestionFilter == null) {
                suggestionFilter = new SuggestionFilter();
            }
            return suggestionFilter;
        }

        private class ViewHolder {
            TextView codeView;
            TextView nameView;
        }

        public class SuggestionFilter extends Filter {

            /**
             * Matching is case-insensitive. An item matches if its display name starts with the
             * query, or with "ir" followed by the query, or if its description contains the query.
             * So "1234" finds "IR1234…". An empty query returns every item.
             */
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults results = new Filter.FilterResults();
                CharSequence seq = constraint.toString().toLowerCase();
                if (seq != null && seq.toString().length() > 0) {
                    ArrayList filterList = new ArrayList();
                    int count = allItems.size();
                    for (int i = 0; i < count; i++) {
                        ProductBase frequentlyUsed = allItems.get(i);
                        if (frequentlyUsed.getDisplayName().toLowerCase().startsWith(seq.toString()) || frequentlyUsed.getDisplayName().toLowerCase().startsWith("ir" + seq.toString()) || frequentlyUsed.getDescription().toLowerCase().contains(seq)) {
                            filterList.add(frequentlyUsed);
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                } else {
                    synchronized (this) {
                        results.values = allItems;
                        results.count = allItems.size();
                    }
                }
                return results;
            }

            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Empty results hide the list and leave the adapter's rows untouched. Otherwise
                // the list shows unless a selection suppressed it, and the adapter's rows are
                // replaced with the results before notifying.
                visibleItems = (ArrayList) results.values;
                if (visibleItems.size() == 0) {
                    suggestionList.setVisibility(View.GONE);
                } else {
                    if (suggestionsSuppressed) {
                        suggestionList.setVisibility(View.GONE);
                    } else {
                        suggestionList.setVisibility(View.VISIBLE);
                    }
                    clear();
                    int count = visibleItems.size();
                    for (int i = 0; i < count; i++) {
                        add(visibleItems.get(i));
                    }
                    notifyDataSetChanged();
                }
            }
        }
    }

}
