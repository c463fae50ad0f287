/*
 * Binds each account child row of the dashboard list and turns its buttons into calls on
 * DashboardAccountListener. On every bind, onBindChildViewHolder sets the type label, decides
 * which balance rows show and how the effective row is titled, and sets the IBAN text. It also
 * attaches click handlers and shows only the operation buttons the account type supports. Children
 * can be dragged but groups cannot. The listener comes from the base adapter and is cast to
 * DashboardAccountListener, so the listener given to the constructor must implement it.
 */
package app.dashboard.accounts;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvirix.mobilebank.model.enums.AccountType;
import com.valvirix.tosenew.R;

import app.config.AppConfig;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.messages.StringHelper;

import app.model.Beneficiary;
import app.model.CardInfo;

import app.expandlist.ListContext;

public class DashboardAccountItemAdapter extends ExpandableListAdapter {

    /**
     * Used for string resources and amount formatting during binding.
     */
    private Activity activity;

    /**
     * Creates a new item adapter for the provided {@link ExpandableAdapterData}
     *
     * @param context     The listViewContext
     * @param dataSource  The associated data source
     * @param listener    The listener for listItem interactions.
     * @param activity    The hosting activity
     */
    public DashboardAccountItemAdapter(ListContext context, ExpandableAdapterData dataSource,
                                       ItemListener listener, Activity activity) {
        // The base adapter keeps the context, data source and listener; the activity is kept here
        // for string lookup and amount formatting.
        super(context, dataSource, listener);
        this.activity = activity;
    }

    /**
     * Groups stay in place; only child rows report themselves as draggable.
     */
    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    @Override
    public boolean isChildDraggable() {
        return true;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, which is left to the
        // list.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_account_operation_draggable,
                parent, false);
        return new DashboardAccountItemHolder(root);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, final int groupPos, final int childPos, int viewType) {
        // The child at the given positions must be a DashboardAccountItem, as
        // DashboardAccountDataSource builds it, or the cast fails.
        final DashboardAccountDataSource.DashboardAccountItem item = (DashboardAccountDataSource.DashboardAccountItem)
                getAdapterData().getChildItem(groupPos, childPos);

        final DashboardAccountItemHolder itemHolder = (DashboardAccountItemHolder) holder;
        // The account type supplies a string resource id for its name.
        itemHolder.typeLabel.setText(activity.getString(item.getAccountType().getName()));

        String availableBalance = item.getAvailableBalance();
        String effectiveBalance = item.getEffectiveBalance();
        // Each balance row is hidden when its value is null or empty; otherwise it shows the
        // amount formatted for the currency and then grouped.
        if (TextUtils.isEmpty(effectiveBalance)) {
            itemHolder.effectiveBalanceLayout.setVisibility(View.GONE);
        } else {
            itemHolder.effectiveBalanceLayout.setVisibility(View.VISIBLE);
            itemHolder.effectiveBalanceText.setText(StringHelper.formatWithGrouping(BankAccountUtils.formatAmountDefault(activity,
                    item.getCurrency(), effectiveBalance)));
        }

        if (TextUtils.isEmpty(availableBalance)) {
            itemHolder.availableBalanceLayout.setVisibility(View.GONE);
        } else {
            itemHolder.availableBalanceLayout.setVisibility(View.VISIBLE);
            itemHolder.availableBalanceText.setText(StringHelper.formatWithGrouping(BankAccountUtils.formatAmountDefault(activity,
                    item.getCurrency(), availableBalance)));
        }

        // Holders are reused, so the title is reset to the text captured in the holder's
        // constructor before the equal-balance case below may replace it.
        itemHolder.effectiveBalanceTitle.setText(itemHolder.effectiveBalanceDefaultTitle);

        // When both balances match, ignoring case, only the effective row stays, retitled as the
        // balance; e.g. "500" and "500" show one row.
        if (!TextUtils.isEmpty(availableBalance) && !TextUtils.isEmpty(effectiveBalance) && availableBalance
                .equalsIgnoreCase(effectiveBalance)) {
            itemHolder.availableBalanceLayout.setVisibility(View.GONE);
            itemHolder.effectiveBalanceTitle.setText( activity.getString(R.string.account_details_operation_balance) );
        }

        // hide the effective balance and always show the available balance layout
        if (AppConfig.isBank019()) {
            // This runs after the rules above and overrides them, whatever the balance values.
            itemHolder.effectiveBalanceLayout.setVisibility(View.GONE);
            itemHolder.availableBalanceLayout.setVisibility(View.VISIBLE);
        }

        // set iban
        itemHolder.ibanText.setText(item.getIban());

        // get listener
        final DashboardAccountListener listener = (DashboardAccountListener) super.getListener();

        // get pass
        itemHolder.passButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler reads the item captured for this bind, so a reused holder gets
                // fresh handlers pointing at its new item.
                listener.onGetPassRequested(item.getAccountNumber());
            }
        });
        // payment of the invoices
        itemHolder.invoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice request reuses CardInfo as a carrier: walletId holds the account
                // number and holderName holds the available balance.
                CardInfo cardInfo = new CardInfo();
                cardInfo.setWalletId(item.getAccountNumber());
                cardInfo.setHolderName(item.getAvailableBalance());
                listener.onInvoiceRequested(cardInfo);
            }
        });

        //money transfer
        itemHolder.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the get-pass handler, only the account number is passed on.
                listener.onMoneyTransferRequested(item.getAccountNumber());
            }
        });

        // request balance
        itemHolder.balanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance request likewise carries the account number in the Beneficiary's
                // bankName.
                Beneficiary beneficiary = new Beneficiary();
                beneficiary.setBankName(item.getAccountNumber());
                listener.onBalanceRequested(beneficiary);
            }
        });

        // show transfer button only if the account type supports transfer
        if (item.getAccountType().hasTransfer()) {
            itemHolder.transferButton.setVisibility(View.VISIBLE);
        } else
            itemHolder.transferButton.setVisibility(View.GONE);

        // show balance button only if the account type supports balance in sms mode
        if (item.getAccountType().hasBalance() && AppState.isSmsMode()) {
            itemHolder.balanceButton.setVisibility(View.VISIBLE);
        } else
            itemHolder.balanceButton.setVisibility(View.GONE);

        // show invoice button only if the account type supports invoice payment

        if (item.getAccountType().hasInvoice()) {
            itemHolder.invoiceButton.setVisibility(View.VISIBLE);
        } else
            itemHolder.invoiceButton.setVisibility(View.GONE);

        // show GetPass button only if the account type supports it
        if (item.getAccountType().hasGetPass()) {
            itemHolder.passButton.setVisibility(View.VISIBLE);
        } else
            itemHolder.passButton.setVisibility(View.GONE);

        /**
         * long accounts have no balance request in sms mode,
         * so the balance button must be hidden.
         */
        if (item.getAccountType().equals(AccountType.LONG_ACCOUNT) && AppState.isSmsMode()) {
            // This check must follow the hasBalance block, since it hides the button that block
            // may have shown.
            itemHolder.balanceButton.setVisibility(View.GONE);
        }
    }

    @Override
    public GroupViewHolder createFooterViewHolder(View footerView) {
        // Footers get a plain GroupViewHolder with no bound views.
        return new DashboardAccountFooterHolder(footerView);
    }

    public static class DashboardAccountItemHolder extends ChildViewHolder {

        public TextView typeLabel;
        public TextView effectiveBalanceTitle;
        /**
         * Holds the title text from the inflated layout so it can be restored on every bind.
         */
        private final CharSequence effectiveBalanceDefaultTitle;
        public TextView effectiveBalanceText;
        public TextView availableBalanceText;
        public TextView ibanText;
        public RelativeLayout effectiveBalanceLayout;
        public RelativeLayout availableBalanceLayout;
        public RelativeLayout passButton;
        public RelativeLayout balanceButton;
        public RelativeLayout transferButton;
        public RelativeLayout invoiceButton;
        public FrameLayout container;

        public DashboardAccountItemHolder(View itemView) {
            super(itemView);
            // Views are looked up once, when the holder is created, and reused for every bind.
            container = itemView.findViewById(R.id.general_list_item_container);

            typeLabel = (TextView) itemView.findViewById
                    (R.id.account_details_account_type);

            effectiveBalanceLayout = itemView.findViewById(
                    R.id.account_details_effective_balance_layout);
            effectiveBalanceText = (TextView) itemView.findViewById
                    (R.id.account_details_effective_balance);
            effectiveBalanceTitle = (TextView) itemView.findViewById
                    (R.id.account_details_effective_balance_title);
            // Read before any bind changes the title, so it holds the layout's default text.
            effectiveBalanceDefaultTitle = effectiveBalanceTitle.getText();
            availableBalanceLayout = itemView.findViewById(
                    R.id.account_details_available_balance_layout);
            availableBalanceText = (TextView) itemView.findViewById
                    (R.id.account_details_available_balance);
            ibanText = itemView.findViewById(R.id.account_details_account_iban);
            passButton = itemView.findViewById(R.id.account_details_operation_get_pass);
            invoiceButton = itemView.findViewById(R.id.account_details_operation_invoice);
            transferButton = itemView.findViewById(R.id.account_details_operation_money_transfer);
            balanceButton = itemView.findViewById(R.id.account_details_operation_balance);

        }
    }

    public static class DashboardAccountFooterHolder extends GroupViewHolder {

        public DashboardAccountFooterHolder(View itemView) {
            super(itemView);
        }
    }
}
