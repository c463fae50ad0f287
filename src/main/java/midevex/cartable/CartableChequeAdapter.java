/*
 * Binds each cheque child row of the expandable cartable list. onCreateChildViewHolder inflates
 * the row, and CartableChequeHolder looks up its views once. onBindChildViewHolder then fetches
 * the CartableDataSource.CartableChequeItem for the position and writes every field into those
 * views. Footer rows use the plain CartableHeaderHolder. Tapping a row's transfer area hands the
 * item's MidevexChequeData to the listener given at construction, which must be a
 * CartableOperationListener.
 */
package midevex.cartable;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.Translator;
import app.messages.StringHelper;
import app.expandlist.ListContext;

public class CartableChequeAdapter extends ExpandableListAdapter {

    /**
     * Holds the translated currency text of the item being bound. Items without
     * one get "".
     */
    private String lastDateText = "";
    /**
     * Used only to read the localized branch-code label while binding the bank line.
     */
    private Activity activity;

    /**
     * Protected, so only code in this package, such as CartableListScreen, builds it; the listener
     * passed here is what getListener later returns and the click handler casts to
     * CartableOperationListener.
     */
    protected CartableChequeAdapter(ListContext listContext, ExpandableAdapterData dataProvider, ItemListener operationListener, Activity activity) {
        super(listContext, dataProvider, operationListener);

        this.activity = activity;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int absolutePosition) {

        // The cast assumes the data provider is a CartableDataSource, whose children are
        // CartableChequeItem instances; a missing item returns early and leaves the row showing
        // whatever it held before.
        CartableDataSource.CartableChequeItem item = (CartableDataSource.CartableChequeItem) getAdapterData().getChildItem(groupPosition, childPosition);

        if (item == null)
            return;

        // Each field writes "" when its value is null, so a recycled holder never keeps text from
        // the cheque it showed previously.
        if (item.getBelnotixId() != null)
            ((CartableChequeHolder) holder).belnotixIdView.setText(item.getBelnotixId());
        else ((CartableChequeHolder) holder).belnotixIdView.setText("");

        if (item.getSerialId() != null)
            ((CartableChequeHolder) holder).serialIdView.setText(item.getSerialId());
        else ((CartableChequeHolder) holder).serialIdView.setText("");

        if (item.getSeriId() != null)
            ((CartableChequeHolder) holder).seriIdView.setText(item.getSeriId());
        else ((CartableChequeHolder) holder).seriIdView.setText("");

        if (item.getDueDate() != null)
            ((CartableChequeHolder) holder).dueDateView.setText(StringHelper.formatDateSlashes(item.getDueDate()));
        else ((CartableChequeHolder) holder).dueDateView.setText("");

        // Reset on every bind so a cheque without a currency does not inherit the previous row's
        // currency text.
        lastDateText = "";
        if(item.getAmountCurrency() != null && !item.getAmountCurrency().isEmpty()) {

            // single-digit currency codes are zero-padded before lookup
            if(item.getAmountCurrency().length() == 1)
                item.setAmountCurrency("0" + item.getAmountCurrency());

            // The padding is written back into the item, so later binds of the same row see the
            // two-character code and skip it; for example "5" becomes "05" once, and "05" is the
            // lookup key from then on.
            lastDateText = Translator.translate(item.getAmountCurrency());
        }
        // The amount is shown grouped, then a space, then the currency text; with no currency the
        // text ends in a trailing space.
        if (item.getAmount() != null)
            ((CartableChequeHolder) holder).amountView.setText(StringHelper.formatWithGrouping(item.getAmount()).concat(" ").concat(lastDateText));
        else ((CartableChequeHolder) holder).amountView.setText("");

        if (item.getDescription() != null)
            ((CartableChequeHolder) holder).descriptionView.setText(item.getDescription());
        else ((CartableChequeHolder) holder).descriptionView.setText("");

        // The bank line needs both codes; if either is null the view is cleared.
        if (item.getBankCode() != null && item.getBranchCode() != null) {
            // A "0" is always prefixed, so bank code "17" gives the key "017.title", and the row
            // reads the title, "-", the branch label, a space and the branch code.
            String bankCode = "0".concat(item.getBankCode()).concat(".title");
            String bankTitle = Translator.translate(bankCode);
            ((CartableChequeHolder) holder).responsibleBankView.setText(bankTitle
                    .concat("-")
                    .concat(activity.getString(R.string.branch_finder_branch_code) + " ")
                    .concat(item.getBranchCode()));
        }
        else ((CartableChequeHolder) holder).responsibleBankView.setText("");

        ((CartableChequeHolder) holder).mediaTypeView.setText(item.getMediaType());

        ((CartableChequeHolder) holder).statusView.setText(item.getStatus());

        ((CartableChequeHolder) holder).typeView.setText(item.getType());

        if (item.getShebaAccount() != null)
            ((CartableChequeHolder) holder).shebaAccountView.setText(item.getShebaAccount());
        else ((CartableChequeHolder) holder).shebaAccountView.setText("");

        ((CartableChequeHolder) holder).beneficiaryView.setText(item.hasBeneficiary() ?
                R.string.cheque_has_beneficiary :
                R.string.cheque_no_beneficiary);

        ((CartableChequeHolder) holder).blockStatusView.setText(item.getBlockStatus());

        ((CartableChequeHolder) holder).guaranteeStatusView.setText(item.getGuaranteeStatus());

        ((CartableChequeHolder) holder).givebackButton.setVisibility(View.GONE);

        ((CartableChequeHolder) holder).transferButton.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on every bind, so a recycled row always forwards the cheque of
            // the item it currently shows; the give-back area just above is hidden for every row.
            @Override
            public void onClick(View v) {
                ((CartableOperationListener) getListener()).onChequeSelected(item.getCheque());
            }
        });
    }

    /**
     * The footer row uses CartableHeaderHolder, which adds nothing to GroupViewHolder.
     */
    @Override
    public GroupViewHolder createFooterViewHolder(View view) {
        return new CartableHeaderHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflated without attaching because the list attaches the row itself; the layout must
        // contain every id that CartableChequeHolder looks up.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_midevex_cartable_operation_draggable, viewGroup, false);

        return new CartableChequeHolder(view);
    }

    /**
     * Adds nothing to the base group holder; it only gives footer rows a concrete holder type.
     */
    public static class CartableHeaderHolder extends GroupViewHolder {

        public CartableHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    
    /**
     * Returns false, so no header row is built for this list, unlike the footer.
     */
    public boolean hasHeader() {
        return false;
    }

    /**
     * Goes together with createFooterViewHolder.
     */
    @Override
    public boolean hasFooter() {
        return true;
    }

    /**
     * Looks up every view once per inflated row so binding only sets text; onBindChildViewHolder
     * casts each child holder to this type.
     */
    public static class CartableChequeHolder extends ChildViewHolder {

        com.valvirix.mobilebank.ui.widget.TextView belnotixIdView, serialIdView, seriIdView, dueDateView,
                amountView, descriptionView, responsibleBankView, typeView, statusView,
                blockStatusView, guaranteeStatusView, mediaTypeView, beneficiaryView,
                shebaAccountView;
        RelativeLayout transferButton, givebackButton;

        public CartableChequeHolder(View view) {
            super(view);

            belnotixIdView = view.findViewById(R.id.cheque_belnotix_id);
            serialIdView = view.findViewById(R.id.cheque_serial_id);
            seriIdView = view.findViewById(R.id.cheque_seri_id);
            amountView = view.findViewById(R.id.cheque_amount);
            dueDateView = view.findViewById(R.id.cheque_due_date);
            descriptionView = view.findViewById(R.id.cheque_description);
            mediaTypeView = view.findViewById(R.id.cheque_media_type);
            statusView = view.findViewById(R.id.cheque_status);
            responsibleBankView = view.findViewById(R.id.cheque_responsible_bank);
            typeView = view.findViewById(R.id.cheque_type);
            blockStatusView = view.findViewById(R.id.cheque_block_status);
            guaranteeStatusView = view.findViewById(R.id.cheque_guarantee_status);
            beneficiaryView = view.findViewById(R.id.cheque_beneficiary_status);
            shebaAccountView = view.findViewById(R.id.responsible_sheba_account_code);
            transferButton = view.findViewById(R.id.cheque_details_operation_transfer);
            givebackButton = view.findViewById(R.id.cheque_details_operation_giveback);

        }

    }
}
