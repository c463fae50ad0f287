/*
 * Binds each card's child row in the expandable card list. It reads the CardItem at the row's
 * position, shows the type and source label, and attaches a click handler to each operation that
 * calls the matching CardOperationListener method with the card's number and type. It then decides
 * which operations are visible from two sources: the AppConfig feature flags and the capabilities
 * of the card type. The view holder looks up every operation view once, when it is created.
 */
package app.ui.carddetails;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConfig;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.ui.carddetails.CardListDataSource.CardItem;

import com.valvirix.tosenew.R;

import app.expandlist.ListContext;

public class CardOperationsAdapter extends ExpandableListAdapter {

    private final Activity activity;

    public CardOperationsAdapter(Activity activity,
                                 ListContext listContext,
                                 ExpandableAdapterData dataProvider,
                                 ItemListener listener) {
        super(listContext, dataProvider, listener);
        this.activity = activity;
    }

    /**
     * Binding sets handlers first, then makes every optional row visible, and then applies the
     * hiding rules in order. Apart from transferRow, every rule only hides, so once a rule hides a
     * row no later step makes it visible again.
     */
    @Override
    public void onBindChildViewHolder(ChildViewHolder holder,
                                      final int groupPosition, final int childPosition, int viewType) {
        // The cast relies on every child being a CardItem, which matches what CardListDataSource
        // adds.
        final CardItem item = (CardItem) this.getAdapterData().getChildItem(groupPosition, childPosition);
        CardOperationViewHolder viewHolder = (CardOperationViewHolder) holder;

        // The first text view shows the card type's own name; the second shows the source-type
        // label resolved when the data source was built.
        viewHolder.cardType.setText(item.getCardType().getName());
        viewHolder.cardStatus.setText(item.getCardTypeName());
        // Stored as a final local so the anonymous click handlers can use it; the adapter must be
        // built with a listener that implements CardOperationListener.
        final CardOperationListener listener = (CardOperationListener) super.getListener();
        viewHolder.attachedAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAttachedAccounts(item.getCardType(), item.getCardNumber());
            }
        });
        viewHolder.operationBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOperationBlock(item.getCardNumber(),  item.getCardType());
            }
        });
        viewHolder.operationInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onInvoice(item.getCardNumber(),  item.getCardType());
            }
        });
        viewHolder.operationBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBalance(item.getCardNumber(),  item.getCardType());
            }
        });
        viewHolder.getIban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGetIban(item.getCardNumber());
            }
        });

            // Visibility is reset to VISIBLE on every bind, so a holder bound earlier for another
            // card does not keep rows that card had hidden.
            viewHolder.getIban.setVisibility(View.VISIBLE);
            viewHolder.ticketList.setVisibility(View.VISIBLE);
            viewHolder.atmWithdrawal.setVisibility(View.VISIBLE);
            viewHolder.atmWithdrawal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAtmWithdrawal(item.getCardNumber());
                }
            });

            viewHolder.ticketList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTicketList(item.getCardNumber());
                }
            });
            viewHolder.moneyTransfer.setVisibility(View.VISIBLE);
            viewHolder.moneyTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMoneyTransfer(item.getCardNumber());
                }
            });
            viewHolder.attachedAccounts.setVisibility(View.VISIBLE);
            viewHolder.attachedAccounts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAttachedAccounts(item.getCardType(), item.getCardNumber());
                }
            });
            viewHolder.deactivatePin.setVisibility(View.VISIBLE);
            viewHolder.deactivatePin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeactivatePin(item.getCardNumber());
                }
            });
            viewHolder.otp.setVisibility(View.VISIBLE);
            viewHolder.otp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOtp(item.getCardNumber());
                }
            });
            viewHolder.changePin.setVisibility(View.VISIBLE);
            viewHolder.changePin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onChangePin(item.getCardNumber());
                }
            });
            // With extended card operations off, five rows are hidden outright. With them on, the
            // IBAN and PIN-deactivation rows depend on their own flags.
            if (!AppConfig.isExtendedCardOperationsEnabled()) {
                viewHolder.getIban.setVisibility(View.GONE);
                viewHolder.atmWithdrawal.setVisibility(View.GONE);
                viewHolder.ticketList.setVisibility(View.GONE);
                viewHolder.deactivatePin.setVisibility(View.GONE);
                viewHolder.changePin.setVisibility(View.GONE);
            } else {
                if (!AppConfig.isCardIbanEnabled()) {
                viewHolder.getIban.setVisibility(View.GONE);
            }
                if (!AppConfig.isPinDeactivationEnabled()) {
                    viewHolder.deactivatePin.setVisibility(View.GONE);
                }
            }
            // transferRow is resolved only when extended operations are enabled, so it is null
            // otherwise and every use checks for null. When it exists, it is hidden first and
            // shown again only for payment-source cards; for example, a card that is not a payment
            // source leaves it GONE.
            if (AppConfig.isExtendedCardOperationsEnabled() && viewHolder.transferRow != null) {
                viewHolder.transferRow.setVisibility(View.GONE);
            }
            if (AppConfig.isExtendedCardOperationsEnabled()) {
                if (viewHolder.transferRow != null && item.getCardType().isPaymentSource()) {
                    viewHolder.transferRow.setVisibility(View.VISIBLE);
                }
            }

            // ATM withdrawal and the ticket list depend on the card type allowing withdrawal,
            // whatever the flags say.
            if (!item.getCardType().isWithdrawal()) {
                viewHolder.atmWithdrawal.setVisibility(View.GONE);
                viewHolder.ticketList.setVisibility(View.GONE);
            }
            // Money transfer, attached accounts and PIN deactivation need a payment-source card
            // type.
            if (!item.getCardType().isPaymentSource()) {
                viewHolder.moneyTransfer.setVisibility(View.GONE);
                viewHolder.attachedAccounts.setVisibility(View.GONE);
                viewHolder.deactivatePin.setVisibility(View.GONE);
            }

        // Only a card type whose code equals "241" keeps the change-PIN row; every other type
        // hides it, even with extended operations on.
        if (!"241".equals(item.getCardType().getCode())) {
            viewHolder.changePin.setVisibility(View.GONE);
        }
            // This rule runs last and overrides the earlier ones for these five rows. For example,
            // a credit card that is a payment source, with extended operations on, loses IBAN,
            // ATM, transfer, ticket list and OTP, and keeps attached accounts, block, invoice and
            // balance.
            if (item.getCardType().isBonCard() || item.getCardType().isCreditCard()) {
                viewHolder.getIban.setVisibility(View.GONE);
                viewHolder.atmWithdrawal.setVisibility(View.GONE);
                viewHolder.moneyTransfer.setVisibility(View.GONE);
                viewHolder.ticketList.setVisibility(View.GONE);
                viewHolder.otp.setVisibility(View.GONE);
            }

    }

    public boolean isChildSwipeable() {
        return false;
    }

    @Override
    public boolean isChildDraggable() {
        return true;
    }

    /**
     * Inflates the draggable card-operation layout without attaching it to the parent, because the
     * list adds it.
     */
    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_card_operation_draggable, parent, false);

        return new CardOperationViewHolder(rootView);
    }

    /**
     * Group rows use a holder that binds nothing beyond the base behaviour.
     */
    @Override
    public GroupViewHolder createGroupViewHolder(View view) {
        return new CardFooterHolder(view);
    }

    public static class CardFooterHolder extends GroupViewHolder {

        public CardFooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches every operation view from the child layout, so binding does not repeat the lookups.
     */
    public static class CardOperationViewHolder extends ChildViewHolder {

        public FrameLayout container;
        public TextView cardType;
        public TextView cardStatus;
        public RelativeLayout operationBlock;
        public RelativeLayout operationInvoice;
        public RelativeLayout operationBalance;
        public RelativeLayout attachedAccounts;
        public RelativeLayout atmWithdrawal;

        public RelativeLayout ticketList;
        public RelativeLayout moneyTransfer;
        public RelativeLayout deactivatePin;
        public RelativeLayout getIban;
        public LinearLayout transferRow;
        public RelativeLayout otp;
        public RelativeLayout changePin;


        public CardOperationViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.general_list_item_container);
            cardType = itemView.findViewById(R.id.card_details_card_type);
            cardStatus = itemView.findViewById(R.id.card_details_card_status);
            operationBlock = itemView.findViewById(R.id.card_details_operation_block);
            operationInvoice = itemView.findViewById(R.id.card_details_operation_invoice);
            operationBalance = itemView.findViewById(R.id.card_details_operation_balance);
            attachedAccounts = itemView.findViewById(R.id.card_details_operation_attached_accounts);
            atmWithdrawal = itemView.findViewById(R.id.card_details_operation_atm_withdrawal);
            moneyTransfer = itemView.findViewById(R.id.card_details_operation_money_transfer);
            ticketList = itemView.findViewById(R.id.card_details_operation_ticket_list);
            deactivatePin = itemView.findViewById(R.id.card_deactive_pin2);
            getIban = itemView.findViewById(R.id.card_details_operation_get_iban);
            otp = itemView.findViewById(R.id.card_details_operation_otp);
            // The extended-operations flag is read here, when the holder is created, and again on
            // each bind; if the flag were on at bind but off here, transferRow would stay null and
            // the bind-time null checks would skip it.
            if (AppConfig.isExtendedCardOperationsEnabled()) {
                transferRow = itemView.findViewById(R.id.card_transfer_to_row);
            }
            changePin = itemView.findViewById(R.id.card_details_operation_change_pin2);

        }
    }
}
