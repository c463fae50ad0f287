/*
 * Creates and binds the cheque list's rows: each group is a cheque header with a colour chip, and
 * each child is that cheque's detail row. Rows come from the adapter data through getGroupItem and
 * getChildItem and are cast to ChequeSectionProvider's ChequeHeaderItem and ChequeItem, so this
 * adapter needs that provider. Child layout is chosen by cheque status and then partly overridden
 * by AppConfig flags. Undelivered cheques get operation areas whose clicks reach the
 * ChequeDetailsOperationListener given as the item listener.
 */
package app.cheque3;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.ChequeData;

import com.valvirix.mobilebank.model.enums.ChequeStatus;
import com.valvirix.mobilebank.model.enums.GarsaRel;
import com.valvirix.tosenew.R;

import app.expandlist.ListContext;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

import app.config.AppConfig;

import app.messages.AppState;

public class ChequeOperationAdapter extends ExpandableListAdapter {


    public ChequeOperationAdapter(ListContext listContext, ExpandableAdapterData expandableAdapterData,
                                  ItemListener itemListener) {
        super(listContext, expandableAdapterData, itemListener);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the row itself rather than parent.
     * The view then goes to createGroupViewHolder, so the holder type is chosen in one place.
     */
    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int itemType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.list_item_cheque_book_group_draggable,
                parent, false);
        return createGroupViewHolder(view);
    }

    /**
     * Every child row uses the same layout; the int argument is not consulted.
     */
    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup p, int position) {
        final LayoutInflater layoutInflater = LayoutInflater.from(p.getContext());
        View view = layoutInflater.inflate(R.layout.list_item_cheque_operation_draggable, p, false);
        return new ChequeOperationViewHolder(view);
    }

    /**
     * Lays out one child row by status. PASSED shows branch code, amount and date with passed
     * labels and hides the accept and operation areas. Any other status shows branch code, amount
     * and date with plain labels; UNDELIVERED then swaps in the due date and the accept and
     * operation areas, while every other status hides those. Each path sets the visibility of the
     * layouts it uses because holders are reused for other cheques, and a stale setting would
     * carry over. The AppConfig block at the end runs for every status and can override these
     * choices.
     */
    @Override
    public void onBindChildViewHolder(ChildViewHolder c, int section, int index, int pos) {
        final ChequeSectionProvider.ChequeItem chequeItem = (ChequeSectionProvider.ChequeItem) getAdapterData().getChildItem(section, index);
        // The status must be non-null, since equals is called on it directly.
        if (chequeItem.getStatus().equals(ChequeStatus.PASSED)) {
            ((ChequeOperationViewHolder) c).branchCodeLayout.setVisibility(View.VISIBLE);
            ((ChequeOperationViewHolder) c).amountLayout.setVisibility(View.VISIBLE);
            ((ChequeOperationViewHolder) c).dateLayout.setVisibility(View.VISIBLE);
            ((ChequeOperationViewHolder) c).acceptDateLayout.setVisibility(View.GONE);
            ((ChequeOperationViewHolder) c).acceptAmountLayout.setVisibility(View.GONE);
            ((ChequeOperationViewHolder) c).operationLayout.setVisibility(View.GONE);

            ((ChequeOperationViewHolder) c).branchCode.setText(chequeItem.getBranchCode());
            ((ChequeOperationViewHolder) c).amount.setText(chequeItem.getAmount());
            ((ChequeOperationViewHolder) c).amountLabel.setText(R.string.cheque_passed_amount);
            ((ChequeOperationViewHolder) c).date.setText(chequeItem.getDate());
            ((ChequeOperationViewHolder) c).dateLabel.setText(R.string.cheque_passed_date);

        } else {
            ((ChequeOperationViewHolder) c).branchCodeLayout.setVisibility(View.VISIBLE);
            ((ChequeOperationViewHolder) c).amountLayout.setVisibility(View.VISIBLE);
            ((ChequeOperationViewHolder) c).dateLayout.setVisibility(View.VISIBLE);

            ((ChequeOperationViewHolder) c).branchCode.setText(chequeItem.getBranchCode());
            ((ChequeOperationViewHolder) c).amount.setText(chequeItem.getAmount());
            ((ChequeOperationViewHolder) c).amountLabel.setText(R.string.cheque_amount);
            ((ChequeOperationViewHolder) c).date.setText(chequeItem.getDate());
            ((ChequeOperationViewHolder) c).dateLabel.setText(R.string.cheque_date);

            // Undelivered cheques hide branch code and amount, relabel the date row as the due
            // date, and show the accept values and the operation areas.
            if (chequeItem.getStatus().equals(ChequeStatus.UNDELIVERED)) {
                ((ChequeOperationViewHolder) c).branchCodeLayout.setVisibility(View.GONE);
                ((ChequeOperationViewHolder) c).amountLayout.setVisibility(View.GONE);
                ((ChequeOperationViewHolder) c).date.setText(chequeItem.getDueDate());
                ((ChequeOperationViewHolder) c).dateLabel.setText(R.string.cheque_due_date);

                ((ChequeOperationViewHolder) c).acceptDateLayout.setVisibility(View.VISIBLE);
                ((ChequeOperationViewHolder) c).acceptDate.setText(chequeItem.getAcceptDate());

                ((ChequeOperationViewHolder) c).acceptAmountLayout.setVisibility(View.VISIBLE);
                ((ChequeOperationViewHolder) c).acceptAmount.setText(chequeItem.getAcceptAmount());

                ((ChequeOperationViewHolder) c).operationLayout.setVisibility(View.VISIBLE);

                // The item listener given to the constructor must implement
                // ChequeDetailsOperationListener, or this cast throws ClassCastException.
                final ChequeDetailsOperationListener cda = (ChequeDetailsOperationListener) super.getListener();
                // Builds the ChequeData handed to the callbacks from the bound item; its amount
                // and due date are the display strings the provider formatted, not raw values. The
                // click listeners are replaced on every bind and each captures this cheque, so a
                // reused row reports the cheque it shows now.
                final ChequeData cheque = new ChequeData();
                cheque.setAccount(chequeItem.getAccount());
                cheque.setAmount(chequeItem.getAmount());
                cheque.setDueDate(chequeItem.getDueDate());
                cheque.setChequeNo(chequeItem.getNumber());

                ((ChequeOperationViewHolder) c).operationAmountLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cda.onAmountClick(cheque);
                    }
                });

                // A null or empty due date string shows the add label and anything else the edit
                // label; both open the same onAddDueDate callback.
                if (TextUtils.isEmpty(chequeItem.getDueDate())) {
                    ((ChequeOperationViewHolder) c).addDueDateImageLabel.setText(R.string.cheque_details_operation_add_due_date);
                } else {
                    ((ChequeOperationViewHolder) c).addDueDateImageLabel.setText(R.string.cheque_details_operation_edit_due_date);
                }
                ((ChequeOperationViewHolder) c).addDueDateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cda.onAddDueDate(cheque);
                    }
                });
                ((ChequeOperationViewHolder) c).deleteDueDateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cda.onDeleteDueDate(cheque);
                    }
                });
            } else {
                ((ChequeOperationViewHolder) c).acceptDateLayout.setVisibility(View.GONE);
                ((ChequeOperationViewHolder) c).acceptAmountLayout.setVisibility(View.GONE);
                ((ChequeOperationViewHolder) c).operationLayout.setVisibility(View.GONE);
            }
        }

        // Applied after the status branches, so it wins. When enabled, accept date and amount are
        // shown for every status, PASSED included. When disabled, they and the amount operation
        // are hidden, even for undelivered cheques.
        if (AppConfig.isChequeAcceptEnabled()) {
            ((ChequeOperationViewHolder) c).acceptAmountLayout.setVisibility(View.VISIBLE);
            ((ChequeOperationViewHolder) c).acceptDateLayout.setVisibility(View.VISIBLE);
            ((ChequeOperationViewHolder) c).acceptDate.setText(chequeItem.getAcceptDate());
            ((ChequeOperationViewHolder) c).acceptAmount.setText(chequeItem.getAcceptAmount());
        } else {
            ((ChequeOperationViewHolder) c).acceptAmountLayout.setVisibility(View.GONE);
            ((ChequeOperationViewHolder) c).acceptDateLayout.setVisibility(View.GONE);
            ((ChequeOperationViewHolder) c).operationAmountLayout.setVisibility(View.GONE);
        }
        ((ChequeOperationViewHolder) c).status.setText(chequeItem.getStatus().getName());
    }

    /**
     * Called by onCreateGroupViewHolder, so group holders are ChequeHelpViewHolder, which
     * onBindGroupViewHolder casts to.
     */
    @Override
    public GroupViewHolder createGroupViewHolder(View view) {
        return new ChequeHelpViewHolder(view);
    }

    /**
     * Group rows stay in place and cannot be dragged.
     */
    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    /**
     * Runs the base group binding first, then sets the chip. The header description holds the
     * status code from ChequeSectionProvider.chequeStatus. GarsaRel.getGarsaRelByCode turns that
     * code into a GarsaRel, and the chain picks that value's drawable; anything unmatched, null
     * included, falls to GarsaRel.other. When colour is disabled, the chip is made INVISIBLE and
     * keeps its space in the layout. The description text is then set to the fixed cheque_number
     * string.
     */
    @Override
    public void onBindGroupViewHolder(GroupViewHolder g, int section, int collapseDuration) {
        super.onBindGroupViewHolder(g, section, collapseDuration);
        if (AppConfig.isChequeStatusColorEnabled()) {
            GarsaRel garsaRel = GarsaRel.getGarsaRelByCode(((ChequeSectionProvider.ChequeHeaderItem) getAdapterData().getGroupItem(section)).getDescription());
            if (GarsaRel.passed == garsaRel) {
                ((ChequeHelpViewHolder) g).helpColor.setBackground(AppState.getContext().getResources().getDrawable(GarsaRel.passed.getDrawable()));
            } else if (GarsaRel.rejected == garsaRel) {
                ((ChequeHelpViewHolder) g).helpColor.setBackground(AppState.getContext().getResources().getDrawable(GarsaRel.rejected.getDrawable()));
            } else if (GarsaRel.revoked == garsaRel) {
                ((ChequeHelpViewHolder) g).helpColor.setBackground(AppState.getContext().getResources().getDrawable(GarsaRel.revoked.getDrawable()));
            }else if (GarsaRel.acceptedAmount == garsaRel) {
                ((ChequeHelpViewHolder) g).helpColor.setBackground(AppState.getContext().getResources().getDrawable(GarsaRel.acceptedAmount.getDrawable()));
            }else if (GarsaRel.acceptedDate == garsaRel) {
                ((ChequeHelpViewHolder) g).helpColor.setBackground(AppState.getContext().getResources().getDrawable(GarsaRel.acceptedDate.getDrawable()));
            }else if (GarsaRel.acceptedDateAmount == garsaRel) {
                ((ChequeHelpViewHolder) g).helpColor.setBackground(AppState.getContext().getResources().getDrawable(GarsaRel.acceptedDateAmount.getDrawable()));
            }else {
                ((ChequeHelpViewHolder) g).helpColor.setBackground(AppState.getContext().getResources().getDrawable(GarsaRel.other.getDrawable()));
            }
        } else {
            ((ChequeHelpViewHolder) g).helpColor.setVisibility(View.INVISIBLE);
        }
        ((ChequeHelpViewHolder) g).description.setText(R.string.cheque_number);
    }

    /**
     * Looks up every view once when the row is created, so binding only sets text, visibility and
     * click listeners. Each view's type must match the layout, or the assignment fails with
     * ClassCastException.
     */
    public static class ChequeOperationViewHolder extends ChildViewHolder {

        public ChequeOperationViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.general_list_item_container);

            branchCodeLayout = itemView.findViewById(R.id.cheque_branch_code_layout);
            amountLayout = itemView.findViewById(R.id.cheque_amount_layout);
            dateLayout = itemView.findViewById(R.id.cheque_date_layout);

            branchCode = itemView.findViewById(R.id.cheque_branch_code);
            amount = (TextView) itemView.findViewById(R.id.cheque_amount);
            amountLabel = itemView.findViewById(R.id.cheque_amount_label);
            date = itemView.findViewById(R.id.cheque_date);
            dateLabel = itemView.findViewById(R.id.cheque_date_label);

            status = (TextView) itemView.findViewById(R.id.cheque_status);

            acceptDate = itemView.findViewById(R.id.cheque_accept_date);
            acceptDateLayout = itemView.findViewById(R.id.cheque_accept_date_layout);
            acceptAmount = itemView.findViewById(R.id.cheque_accept_amount);
            acceptAmountLayout = itemView.findViewById(R.id.cheque_accept_amount_layout);

            operationLayout = itemView.findViewById(R.id.cheque_details_operation_layout);
            operationAmountLayout = itemView.findViewById(R.id.cheque_details_operation_amount);
            addDueDateLayout = itemView.findViewById(R.id.cheque_details_operation_add_due_date);
            deleteDueDateLayout = itemView.findViewById(R.id.cheque_details_operation_delete_due_date);

            amountImageLabel = itemView.findViewById(R.id.operation_cheque_amount_image_label);
            addDueDateImageLabel = itemView.findViewById(R.id.operation_cheque_add_due_date_image_label);
            deleteDueDateImageLabel = itemView.findViewById(R.id.operation_cheque_delete_due_date_image_label);
        }

        public FrameLayout container;

        /**
         * Rows for branch code, amount and date; onBindChildViewHolder toggles these per status.
         */
        public RelativeLayout branchCodeLayout;
        public RelativeLayout amountLayout;
        public RelativeLayout dateLayout;

        public TextView branchCode;
        public TextView amount;
        public TextView amountLabel;
        public TextView date;
        public TextView dateLabel;

        /**
         * Shows the status enum's getName text for every cheque.
         */
        public TextView status;

        /**
         * Accept amount and date, shown for undelivered cheques, or for every cheque when
         * AppConfig enables cheque acceptance.
         */
        public TextView acceptAmount;
        public RelativeLayout acceptAmountLayout;
        public TextView acceptDate;
        public RelativeLayout acceptDateLayout;

        /**
         * Operation area: operationLayout holds the three clickable areas for amount, add or edit
         * due date, and delete due date, which route to the matching listener callbacks.
         */
        public RelativeLayout operationLayout;
        public RelativeLayout operationAmountLayout;
        public RelativeLayout addDueDateLayout;
        public RelativeLayout deleteDueDateLayout;
        public TextView amountImageLabel;
        public TextView addDueDateImageLabel;
        public TextView deleteDueDateImageLabel;
    }

    /**
     * Group row holder; helpColor is a TextView used only as a coloured chip, through its
     * background and visibility.
     */
    public static class ChequeHelpViewHolder extends GroupViewHolder {

        public ChequeHelpViewHolder(View itemView) {
            super(itemView);
            helpColor = itemView.findViewById(R.id.cheque_book_help_color);
            description = itemView.findViewById(R.id.general_list_item_description);
        }

        public TextView helpColor;
        public TextView description;
    }

}
