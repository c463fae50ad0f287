/*
 * Renders each account in the expandable list as a draggable child row, fills in its balance texts
 * and wires up four operation buttons. onBindChildViewHolder reads an
 * AccountListDataSource.AccountItem from the adapter data and formats its amounts through
 * BankAccountUtils and StringHelper. It picks which layouts and buttons are visible from the
 * account kind, the bank configuration and SMS mode. Button clicks go to the listener passed to
 * the constructor, and that listener must be an AccDetailsOperationListener because bind casts it.
 * Group rows are plain headers and cannot be dragged, while child rows can.
 */
package app.accountlist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConfig;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.messages.StringHelper;
import app.model.Beneficiary;
import app.model.CardInfo;

import com.valvirix.mobilebank.model.enums.AccountType;
import com.valvirix.tosenew.R;

import app.expandlist.ListContext;

public class AccountListAdapter extends ExpandableListAdapter {

    /**
     * Host activity, used during binding to resolve string resources and to format amounts.
     */
    private Activity activity;

    public AccountListAdapter(ListContext context, ExpandableAdapterData dataProvider, ItemListener operationListener,
                              Activity activity) {

        super(context, dataProvider, operationListener);
        this.activity = activity;

    }

    /**
     * Caches the row's views once for each inflated item, so rebinding does not repeat the
     * findViewById lookups.
     */
    public static class AccountItemViewHolder extends ChildViewHolder {

        public FrameLayout container;

        public TextView accountTypeText;
        public TextView effectiveBalanceText;
        public TextView effectiveBalanceTitle;
        public TextView ibanText;
        public TextView availableBalanceText;
        public TextView availableBalanceTitle;

        public RelativeLayout effectiveBalanceLayout;
        public RelativeLayout availableBalanceLayout;

        public RelativeLayout getPassButton;
        public RelativeLayout moneyTransferButton;
        public RelativeLayout invoiceButton;
        public RelativeLayout balanceButton;

        public AccountItemViewHolder(View itemView) {

            super(itemView);
            container = itemView.findViewById(R.id.general_list_item_container);
            accountTypeText = itemView.findViewById(R.id.account_details_account_type);

            effectiveBalanceLayout = (RelativeLayout) itemView
                    .findViewById(R.id.account_details_effective_balance_layout);

            effectiveBalanceText = itemView.findViewById(R.id.account_details_effective_balance);
            effectiveBalanceTitle = itemView.findViewById(R.id.account_details_effective_balance_title);

            availableBalanceLayout = (RelativeLayout) itemView
                    .findViewById(R.id.account_details_available_balance_layout);

            availableBalanceText = itemView.findViewById(R.id.account_details_available_balance);
            availableBalanceTitle = itemView.findViewById(R.id.account_details_available_balance_title);

            ibanText = itemView.findViewById(R.id.account_details_account_iban);

            getPassButton = itemView.findViewById(R.id.account_details_operation_get_pass);
            invoiceButton = itemView.findViewById(R.id.account_details_operation_invoice);
            moneyTransferButton = (RelativeLayout) itemView
                    .findViewById(R.id.account_details_operation_money_transfer);
            balanceButton = itemView.findViewById(R.id.account_details_operation_balance);

        }
    }

    /**
     * Group holder with no extra views; createGroupViewHolder returns it for every group header.
     */
    public static class AccountListFooterHolder extends GroupViewHolder {

        public AccountListFooterHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int type) {

        // attachToRoot is false because the list adds the row itself; the layout must contain
        // every id the holder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_account_operation_draggable,
                parent, false);
        return new AccountItemViewHolder(view);

    }

    @Override
    public void onBindChildViewHolder(final ChildViewHolder holder, int groupPosition, int childPosition,
                                    int previousState) {

        // The cast assumes the data provider stores AccountItem children, as AccountListDataSource
        // does; any other child type throws ClassCastException here.
        final AccountListDataSource.AccountItem item =
                (AccountListDataSource.AccountItem) getAdapterData().getChildItem(groupPosition, childPosition);
        AccountItemViewHolder itemHolder = (AccountItemViewHolder) holder;

        // getName on the account kind yields a string resource id, which is resolved through the
        // activity.
        itemHolder.accountTypeText.setText(activity.getString(item.getKind().getName()));
        // The top balance row is hidden when there is no balance. When there is a balance, builds
        // where AppConfig.isBank019() holds and no effective balance exists show a dash instead of
        // the amount.
        if (TextUtils.isEmpty(item.getBalance())) {
            itemHolder.effectiveBalanceLayout.setVisibility(View.GONE);
        } else {
            itemHolder.effectiveBalanceLayout.setVisibility(View.VISIBLE);
            if (AppConfig.isBank019() && TextUtils.isEmpty(item.getEffectiveBalance())) {
                itemHolder.effectiveBalanceText.setText("-");
            } else {
                // Formats the balance for its currency, then groups the digits.
                itemHolder.effectiveBalanceText
                        .setText(StringHelper.formatWithGrouping(BankAccountUtils.formatAmountDefault(activity,
                                item.getType(), item.getBalance())));
            }

        }

        // The second row appears only when an effective balance exists and differs from the
        // balance, ignoring case; the top title then switches to the effective-balance label, and
        // otherwise it reads as a plain balance. Rows are recycled, so both branches set
        // visibility and title explicitly.
        String effectiveBalance = item.getEffectiveBalance();
        if (!TextUtils.isEmpty(effectiveBalance) && !item.getEffectiveBalance().equalsIgnoreCase(item.getBalance())) {
            itemHolder.availableBalanceLayout.setVisibility(View.VISIBLE);
            itemHolder.availableBalanceText
                    .setText(StringHelper.formatWithGrouping(BankAccountUtils.formatAmountDefault(activity,
                            item.getType(), item.getEffectiveBalance())));
            itemHolder.effectiveBalanceTitle.setText(R.string.account_details_effective_balance);

        } else {

            itemHolder.availableBalanceLayout.setVisibility(View.GONE);
            itemHolder.effectiveBalanceTitle.setText(R.string.account_details_balance);

        }

        // Shows whatever AccountItem holds in its iban field; the data source fills that field
        // from the account status.
        itemHolder.ibanText.setText(item.getIban());

        // The constructor accepts any ItemListener, so a listener of another type fails here at
        // bind time with ClassCastException.
        final AccDetailsOperationListener listener = (AccDetailsOperationListener) super.getListener();

        // Listeners are replaced on every bind and capture this row's item, so a recycled row
        // never reports a previous account.
        itemHolder.getPassButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onGetPassRequested(item.getAccountNumber());
            }
        });

        itemHolder.invoiceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The invoice request travels as a new CardInfo whose wallet id is the account
                // number and whose holder name is the effective balance string.
                CardInfo cardInfo = new CardInfo();
                cardInfo.setWalletId(item.getAccountNumber());
                cardInfo.setHolderName(item.getEffectiveBalance());
                listener.onInvoiceRequested(cardInfo);
            }
        });

        itemHolder.moneyTransferButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onMoneyTransferRequested(item.getAccountNumber());
            }
        });

        itemHolder.balanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance request passes the account number in the beneficiary's bank-name
                // field; no other field is set.
                Beneficiary beneficiary = new Beneficiary();
                beneficiary.setBankName(item.getAccountNumber());
                listener.onBalanceRequested(beneficiary);
            }
        });

        // Button visibility comes from flags on the account kind. Every branch sets a state,
        // because a recycled row keeps the previous one.
        if (item.getKind().hasTransfer()) {
            itemHolder.moneyTransferButton.setVisibility(View.VISIBLE);
        } else {
            itemHolder.moneyTransferButton.setVisibility(View.GONE);
        }

        // The balance button needs both a kind that allows balance queries and SMS mode.
        if (item.getKind().hasBalance() && AppState.isSmsMode()) {
            itemHolder.balanceButton.setVisibility(View.VISIBLE);
        } else {
            itemHolder.balanceButton.setVisibility(View.GONE);
        }

        if (item.getKind().hasInvoice()) {
            itemHolder.invoiceButton.setVisibility(View.VISIBLE);
        } else {
            itemHolder.invoiceButton.setVisibility(View.GONE);
        }

        // Get-pass is hidden on builds where AppConfig.isBank010() holds, whatever the account
        // kind.
        if (item.getKind().hasGetPass() && !AppConfig.isBank010()) {
            itemHolder.getPassButton.setVisibility(View.VISIBLE);
        } else {
            itemHolder.getPassButton.setVisibility(View.GONE);
        }

        // This runs after the balance check above and overrides it: LONG_ACCOUNT rows in SMS mode
        // never show the balance button.
        if (item.getKind().equals(AccountType.LONG_ACCOUNT) && AppState.isSmsMode()) {
            itemHolder.balanceButton.setVisibility(View.GONE);
        }
    }

    /**
     * Group headers stay fixed; only the account rows, which are children, may be dragged.
     */
    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    @Override
    public boolean isChildDraggable() {
        return true;
    }

    /**
     * Every group header, at any position, is wrapped in the footer holder.
     */
    @Override
    public GroupViewHolder createGroupViewHolder(View itemView) {

        return new AccountListFooterHolder(itemView);

    }
}
