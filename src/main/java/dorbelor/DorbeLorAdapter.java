/*
 * Binds the child rows of an expandable list where group 0 shows account details, group 1 a search
 * form and each later group one transaction. One inflated layout holds all three sections, and
 * binding shows only the one matching the group position. The search button reads the spinners
 * and, for a custom range, the date pickers, packs them into a CardInfo, validates it, puts it on
 * the activity intent and passes it to the listener. onCreateChildViewHolder must run before
 * binding, since it stores the context the spinner adapters use. Search choices live in fields, so
 * they carry over between clicks.
 */
package dorbelor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.jalali.JalaliDate;
import app.expandlist.ListContext;
import app.messages.StringHelper;
import app.model.CardInfo;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;

import com.valvirix.mobilebank.model.enums.DateDurationType;
import com.valvirix.mobilebank.model.enums.TransactionTypeFilter;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.mobilebank.ui.widget.datepicker.PersianDatePicker;
import com.valvirix.tosenew.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DorbeLorAdapter extends ExpandableListAdapter {

    private boolean isValid = true;

    /**
     * Duration spinner position read on each search click: 0 means no period, 1 to 4 go back one
     * week, one, three or six months from today, and 5 takes the dates from the two pickers.
     */
    private int selectedPeriod;

    /**
     * Text of the chosen duration item; it starts empty and is only overwritten when a period
     * above 0 is picked, so a later click with position 0 keeps the earlier text.
     */
    private String durationValue = "";

    /**
     * Text of the chosen transfer type, sent as the CardInfo cvv; like durationValue it keeps its
     * last value when the spinner is back at position 0.
     */
    private String transferType = "";

    /**
     * Set when the duration spinner lands on position 5; nothing in this class sets it back, so
     * every later search also runs the date range check.
     */
    private boolean customRangeSelected;

    /**
     * Host activity: it supplies the spinner item lists, the intent that receives the search extra
     * and the owner of error dialogs.
     */
    private Activity activity;

    /**
     * An instance of {@link Context}
     */
    private Context context;

    /**
     * Creates an instance of {@link DorbeLorAdapter}
     *
     * @param listContext the {@link ListContext} of the list
     * @param dataSet     the {@link ExpandableAdapterData} containing data used by the list.
     * @param listener    the {@link ItemListener} instance of the list.
     * @param activity    the host activity.
     */
    public DorbeLorAdapter(ListContext listContext, ExpandableAdapterData dataSet,
                                 ItemListener listener, Activity activity) {
        super(listContext, dataSet, listener);
        this.activity = activity;
    }

    private Activity getActivity() {
        return this.activity;
    }

    /**
     * Turns a Calendar into a compact Jalali date string. Formatting to yyyy-MM-dd and parsing
     * back gives JalaliDate a 1-based month, unlike Calendar.MONTH. The JalaliDate text is split
     * on slashes, and month and day are padded to two digits before joining without separators, so
     * 1402/7/3 becomes 14020703.
     */
    private String formatPersianDate(Calendar currentDate) {
        StringBuilder result = new StringBuilder();
        String date = new SimpleDateFormat("yyyy-MM-dd").
                format(currentDate.getTime());
        String[] splitFrom = date.split("-");
        JalaliDate jalaliFrom = new JalaliDate(Integer.parseInt(splitFrom[0]),
                Integer.parseInt(splitFrom[1]),
                Integer.parseInt(splitFrom[2]));
        String dateStr = jalaliFrom.toString();
        String[] splitDate = dateStr.split("/");
        if (splitDate[1].length() == 1) {
            splitDate[1] = "0".concat(splitDate[1]);
        }
        if (splitDate[2].length() == 1) {
            splitDate[2] = "0".concat(splitDate[2]);
        }

        return result.append(splitDate[0]).append(splitDate[1]).
                append(splitDate[2]).toString();
    }

    /**
     * Uses getContext, which stays null until onCreateChildViewHolder calls setContext, so this
     * depends on a holder having been created first.
     */
    private void setSpinnerItems(Spinner spinner, List<String> itemList) {
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(),
                R.layout.layout_simple_spinner_dropdown_item, itemList);
        spinner.setAdapter(adapter);
    }

    /**
     * Fills the search range into cardInfo. For position 5 both dates come from the pickers as
     * displayed; for 1 to 4 the end is today and the start is today moved back, e.g. position 3
     * gives a start three months before today. A position outside 1 to 5 leaves start equal to
     * end.
     */
    private void fillDateRange(int selectedPeriod, ChildViewHolder holder, CardInfo cardInfo) {
        String startStrDate, endStrDate;
        if (selectedPeriod == 5) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            startStrDate = viewHolder.fromDatePicker.getPureDisplayPersianDate();
            endStrDate = viewHolder.toDatePicker.getPureDisplayPersianDate();
        } else {
            Calendar endDate = Calendar.getInstance();
            endStrDate = formatPersianDate(endDate);
            // startDate is the same object as endDate, so the end string has to be formatted above
            // before add moves the date back.
            Calendar startDate = endDate;
            switch (selectedPeriod) {
                case 1:
                    startDate.add(Calendar.WEEK_OF_MONTH, -1);
                    break;
                case 2:
                    startDate.add(Calendar.MONTH, -1);
                    break;
                case 3:
                    startDate.add(Calendar.MONTH, -3);
                    break;
                case 4:
                    startDate.add(Calendar.MONTH, -6);
                    break;
            }
            startStrDate = formatPersianDate(startDate);
        }
        // End goes into pan and start into cardNo; the click handler passes cardNo then pan to
        // validateDateRange.
        cardInfo.setPan(endStrDate);
        cardInfo.setCardNo(startStrDate);
    }

    /**
     * Null until setContext is called from onCreateChildViewHolder.
     */
    public Context getContext() {
        return context;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder h, int groupPos, int childPos, int dataPos) {
        final ExpandableAdapterData.GroupChild subItem = getAdapterData().getChildItem(groupPos, childPos);
        final ItemViewHolder holder = (ItemViewHolder) h;

        // All three sections are hidden first, so a holder bound earlier for another group shows
        // only the section for this group.
        holder.detailsLayout.setVisibility(View.GONE);
        holder.advancedSearchLayout.setVisibility(View.GONE);
        holder.invoiceDetailsLayout.setVisibility(View.GONE);

        // With the group 0 item built in DorbeLorSections, ibanView gets the statement's
        // getOpenDate value, typeView the TransactionTypes lookup, amountView the grouped
        // available balance with currency, balanceView getAvailableBalance, branchNameView
        // getBalance, and openingDateView getBranchCode passed through formatDateSlashes.
        if (groupPos == 0) {
            holder.detailsLayout.setVisibility(View.VISIBLE);
            holder.ibanView.setText(((DorbeLorSections.TransactionItem) subItem).getWithdrawAmount());
            holder.typeView.setText(((DorbeLorSections.TransactionItem) subItem).getOpeningDate());
            holder.amountView.setText(((DorbeLorSections.TransactionItem) subItem).getValueDate());
            holder.balanceView.setText(((DorbeLorSections.TransactionItem) subItem).getBalance());
            holder.branchNameView.setText(((DorbeLorSections.TransactionItem) subItem).getAmount());
            holder.openingDateView.setText(StringHelper.formatDateSlashes(((DorbeLorSections.TransactionItem) subItem).getDescription()));
        } else if (groupPos == 1) {
            holder.advancedSearchLayout.setVisibility(View.VISIBLE);

            // Both spinners take their item lists from the enum helpers; the search handler treats
            // position 0 of each as no choice.
            setSpinnerItems(holder.transferTypeSpinner, TransactionTypeFilter.getTransactionTypeList(getActivity()));

            setSpinnerItems(holder.durationSpinner, DateDurationType.getDurationDateTypeList(getActivity()));

            holder.durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only position 5 changes anything: it marks the custom range and shows the
                    // divider and both date layouts; picking another item later neither hides them
                    // nor clears the flag.
                    if (position == 5) {
                        customRangeSelected = true;
                        holder.dividerView.setVisibility(View.VISIBLE);
                        holder.fromDateLayout.setVisibility(View.VISIBLE);
                        holder.toDateLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {
            // Through the getter mapping each view gets the value its id names: branch code gets
            // the branch number, date the date and time, balance the balance, withdraw the debit,
            // deposit the credit, trace number the origin key and description the built text. Null
            // values become empty text so a reused holder does not keep earlier text.
            holder.invoiceDetailsLayout.setVisibility(View.VISIBLE);

            if (((DorbeLorSections.TransactionItem) subItem).getTraceNo() != null) {
                holder.invoiceBranchCodeView.setText(((DorbeLorSections.TransactionItem) subItem).getTraceNo());
            } else {
                holder.invoiceBranchCodeView.setText("");
            }

            if (((DorbeLorSections.TransactionItem) subItem).getDepositAmount() != null) {
                holder.invoiceDateView.setText(((DorbeLorSections.TransactionItem) subItem).getDepositAmount());
            } else {
                holder.invoiceDateView.setText("");
            }

            if (((DorbeLorSections.TransactionItem) subItem).getBranchCode() != null) {
                holder.invoiceBalanceView.setText(((DorbeLorSections.TransactionItem) subItem).getBranchCode());
            } else {
                holder.invoiceBalanceView.setText("");
            }

            if (((DorbeLorSections.TransactionItem) subItem).getReferenceNo() != null) {
                holder.withdrawView.setText(((DorbeLorSections.TransactionItem) subItem).getReferenceNo());
            } else {
                holder.withdrawView.setText("");
            }

            if (((DorbeLorSections.TransactionItem) subItem).getIban() != null) {
                holder.depositView.setText(((DorbeLorSections.TransactionItem) subItem).getIban());
            } else {
                holder.depositView.setText("");
            }

            if (((DorbeLorSections.TransactionItem) subItem).getTransactionDate() != null) {
                holder.traceNoView.setText(((DorbeLorSections.TransactionItem) subItem).getTransactionDate());
            } else {
                holder.traceNoView.setText("");
            }

            if (((DorbeLorSections.TransactionItem) subItem).getTransactionType() == null) {
                holder.transDescView.setText("");
            } else {
                holder.transDescView.setText(((DorbeLorSections.TransactionItem) subItem).getTransactionType());
            }
        }

        // The item listener must be an DorbeLorDetailsListener, otherwise this cast throws.
        DorbeLorDetailsListener listener = (DorbeLorDetailsListener) super.getListener();
        holder.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh CardInfo is built on each click, while the spinner choices it is filled
                // from are kept in the adapter fields.
                CardInfo cardInfo = new CardInfo();
                selectedPeriod = holder.durationSpinner.getSelectedItemPosition();
                // Position 0 means no period, so no range is filled and durationValue keeps what
                // it held, which is empty on the first click.
                if (selectedPeriod > 0) {
                    durationValue = (String) holder.durationSpinner.getSelectedItem();

                    fillDateRange(selectedPeriod, holder, cardInfo);
                }

                if (holder.transferTypeSpinner.getSelectedItemPosition() > 0) {
                    transferType = (String) holder.transferTypeSpinner.getSelectedItem();
                }

                try {
                    // Checks the field values, both empty if nothing was ever chosen; a failure
                    // jumps to the catch before anything is stored.
                    InputValidator.validateTransactionAndDurationType(transferType, durationValue);
                    cardInfo.setCvv(transferType);
                    // The extra is put on the intent before the range check, so it stays there
                    // even when that check then throws.
                    getActivity().getIntent().putExtra("accountStatementParam", cardInfo);

                    // Picker dates are only checked once position 5 has been picked at some point;
                    // cardNo is passed as the start and pan as the end.
                    if (customRangeSelected) {
                        InputValidator.validateDateRange(cardInfo.getCardNo(), cardInfo.getPan());
                    }
                } catch (ResourceMessageException e) {
                    // Any validation failure shows the message from the exception's resource id
                    // and returns, so the listener is not called.
                    isValid = false;
                    e.printStackTrace();
                    DialogUtils.showErrorDialog(getActivity(), getActivity().getString(e.getMessageResId()));
                    return;
                }
                // Reached only when every check has passed.
                listener.onInvoiceDetailsSelected(cardInfo);
            }
        });

    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context, which the spinner adapters built during binding read
        // through getContext.
        setContext(parent.getContext());
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // This single layout holds the details, search and transaction sections that binding shows
        // or hides.
        View groupView = inflater.inflate(R.layout.list_item_account_invoice_operation_draggable, parent, false);
        return new ItemViewHolder(groupView);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The list has a footer and no header, and the footer uses this plain holder.
     */
    @Override
    public GroupViewHolder createFooterViewHolder(View footerView) {
        return new FooterViewHolder(footerView);
    }

    public boolean hasHeader() {
        return false;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    public static class FooterViewHolder extends GroupViewHolder {

        public FooterViewHolder(View rootView) {
            super(rootView);
        }
    }

    public static class ItemViewHolder extends ChildViewHolder {

        public FrameLayout containerView;

        public LinearLayout detailsLayout;

        public LinearLayout advancedSearchLayout;

        public LinearLayout invoiceDetailsLayout;

        public TextView ibanView;

        public TextView typeView;

        public TextView amountView;

        public TextView balanceView;

        public TextView branchNameView;

        public TextView openingDateView;

        public TextView invoiceBranchCodeView;

        public TextView invoiceDateView;

        public TextView invoiceBalanceView;

        public TextView withdrawView;

        public TextView depositView;

        public TextView traceNoView;

        public TextView transDescView;

        public SecureButton searchButton;

        public RelativeLayout fromDateLayout;

        public RelativeLayout toDateLayout;

        public PersianDatePicker fromDatePicker;

        public PersianDatePicker toDatePicker;

        public View dividerView;

        public Spinner transferTypeSpinner;

        public Spinner durationSpinner;

        /**
         * Looks up every view once; the views of all three sections exist in each holder whether
         * or not they are shown.
         */
        public ItemViewHolder(View rootView) {
            super(rootView);
            containerView = rootView.findViewById(R.id.general_list_item_container);
            detailsLayout = rootView.findViewById(R.id.account_details_layout);
            advancedSearchLayout = rootView.findViewById(R.id.account_invoice_advanced_search);
            invoiceDetailsLayout = rootView.findViewById(R.id.account_invoice_details_layout);
            ibanView = rootView.findViewById(R.id.account_details_iban);
            typeView = rootView.findViewById(R.id.account_details_type);
            // Field names and ids differ here: amountView is the balance view, balanceView the
            // branch name view and branchNameView the branch code view.
            amountView = rootView.findViewById(R.id.account_details_balance);
            balanceView = rootView.findViewById(R.id.account_details_branch_name);
            branchNameView = rootView.findViewById(R.id.account_details_branch_code);
            openingDateView = rootView.findViewById(R.id.account_details_opening_date);

            invoiceBranchCodeView = rootView.findViewById(R.id.account_invoice_branch_code);
            invoiceDateView = rootView.findViewById(R.id.account_invoice_date);
            invoiceBalanceView = rootView.findViewById(R.id.account_invoice_balance);
            withdrawView = rootView.findViewById(R.id.account_invoice_withdraw);
            depositView = rootView.findViewById(R.id.account_invoice_deposit);
            traceNoView = rootView.findViewById(R.id.account_invoice_trace_no);
            transDescView = rootView.findViewById(R.id.account_invoice_trans_desc);

            searchButton = rootView.findViewById(R.id.invoice_advanced_search_confirm_btn);
            fromDateLayout = rootView.findViewById(R.id.from_date_layout);
            toDateLayout = rootView.findViewById(R.id.to_date_layout);
            fromDatePicker = rootView.findViewById(R.id.account_invoice_from_date);
            toDatePicker = rootView.findViewById(R.id.account_invoice_to_date);
            dividerView = rootView.findViewById(R.id.date_line_view);

            transferTypeSpinner = rootView.findViewById(R.id.transfer_type_search_spinner);
            durationSpinner = rootView.findViewById(R.id.date_duration_search_spinner);
        }
    }
}
