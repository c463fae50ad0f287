/*
 * Binds cheque sheet records to an expandable list where each group row shows a status color bar
 * and each child row shows the sheet's serial, belnotix id and status. Depending on the status
 * code, a child row also shows amount, cash date and branch, or a clickable detail area. The
 * account and series numbers are not read from the items but from the host activity's intent
 * extras, so ZenneNoAdapterData must have written them before any child is bound. A click on the
 * detail area builds a DocumentSummary from that row and hands it to the list's listener. Groups
 * cannot be dragged; children can.
 */
package zenneno;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConfig;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.expandlist.ListContext;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.DocumentSummary;

import com.valvirix.mobilebank.model.enums.GarsaRel;
import com.valvirix.mobilebank.model.enums.ChequeStatus3;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.tosenew.R;

public class ZenneNoAdapter extends ExpandableListAdapter {

    /**
     * Held so that child binding can read the intent extras and resolve string resources such as
     * the currency and status names.
     */
    private Activity activity;

    /**
     * Protected, so it is built from this package, for example by ZenneNoFragmentFactory, which
     * passes the host activity.
     */
    protected ZenneNoAdapter(ListContext context, ExpandableAdapterData dataProvider, ItemListener listener, Activity activity){
        super(context, dataProvider, listener);
        this.activity = activity;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // The group view is inflated with its parent but not attached, so the list can attach it
        // itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_cheque_book_group_draggable, parent, false);
        // Goes through createGroupViewHolder so the holder is a SheetGroupViewHolder, which
        // onBindGroupViewHolder later casts to.
        return createGroupViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        ZenneNoAdapterData.ChequeGroupHeader ph = (ZenneNoAdapterData.ChequeGroupHeader) getAdapterData().getGroupItem(groupPosition);
        // Read from the extras ZenneNoAdapterData put on this activity's intent.
        String accountNum = this.activity.getIntent().getStringExtra("accountNumber");
        String seriWithoutSheet = this.activity.getIntent().getStringExtra("seriesNo");
        // The currency is derived from the account number, and its name resource is resolved to
        // text; it becomes the suffix of the amount shown below.
        String accountNum_CurrencyName = this.activity.getString(Currency.getCurrencyByAccountNo(accountNum).getName());
        ZenneNoAdapterData.ChequeSheetItem item = (ZenneNoAdapterData.ChequeSheetItem) getAdapterData().getChildItem(groupPosition, childPosition);

        // With no child item nothing is bound, and the holder's views are left exactly as they
        // were.
        if (item == null)
            return;

        SheetChildViewHolder vHolder = (SheetChildViewHolder)holder;
        // Every optional section is hidden first because holders are reused across rows; the
        // status checks below show again only the sections that apply to this row.
        vHolder.detailLayout.setVisibility(View.GONE);

        vHolder.amountLabelLayout.setVisibility(View.GONE);

        vHolder.cashDateLabelLayout.setVisibility(View.GONE);

        vHolder.branchLabelLayout.setVisibility(View.GONE);

        vHolder.usedView.setVisibility(View.GONE);
        vHolder.usedDescView.setVisibility(View.GONE);

        // An empty serial number is written as an empty string, so the view is still overwritten
        // and shows nothing from an earlier row.
        if(item.getSerialNo().isEmpty())
            vHolder.serialNoView.setText("");
        else
            vHolder.serialNoView.setText(item.getSerialNo());

        // Same pattern as the serial number: an empty belnotix id clears the view.
        if(item.getBelnotixId().isEmpty())
            vHolder.belnotixIdView.setText("");
        else
            vHolder.belnotixIdView.setText(item.getBelnotixId());

        if(item.getStatus().isEmpty())
            vHolder.statusView.setText("");
        else {
            ChequeStatus3 chequeStatus = ChequeStatus3.getChequeStatusByCode(item.getStatus());
            // Only a USED status shows the used marker and its description, which were hidden at
            // the top of this method.
            if (chequeStatus == ChequeStatus3.USED) {
                vHolder.usedView.setVisibility(View.VISIBLE);
                vHolder.usedDescView.setVisibility(View.VISIBLE);
            }
            vHolder.statusView.setText(chequeStatus == null ? "" : this.activity.getString(chequeStatus.getName()));
        }
        // Both checks ignore case. Status "o" or "u" (in either case) keeps amount, cash date and
        // branch hidden; any other non-empty status shows all three. For example, status "p" shows
        // the amount formatted with grouping, followed by a space and the account's currency name.
        if (!item.getStatus().equalsIgnoreCase("o")) {
            if (!item.getStatus().equalsIgnoreCase("u")) {
                vHolder.amountLabelLayout.setVisibility(View.VISIBLE);
                vHolder.amountView.setText((StringHelper.formatWithGrouping(item.getAmount())).concat(" ").concat(accountNum_CurrencyName));
                vHolder.cashDateLabelLayout.setVisibility(View.VISIBLE);
                vHolder.cashDateView.setText(StringHelper.formatDateAndTime(item.getCashDate() , item.getCashTime()));
                vHolder.branchLabelLayout.setVisibility(View.VISIBLE);
                vHolder.branchView.setText(item.getBranch());
            }
        }
        // Only status "o" or "O" makes the detail area visible, and that area carries the only
        // click handler set in this method, so only such rows can reach onOperationClick.
        if (item.getStatus().equalsIgnoreCase("O"))
            vHolder.detailLayout.setVisibility(View.VISIBLE);

        // Each row keeps its own request so a click sends this row's data
        final DocumentSummary operationRequest = new DocumentSummary();
        // DocumentSummary fields carry other data here: title is the account number, code is the
        // serial number, header is the belnotix id, and date is the series number.
        operationRequest.setTitle(accountNum);
        operationRequest.setCode(item.getSerialNo());
        operationRequest.setHeader(item.getBelnotixId());
        operationRequest.setDate(seriWithoutSheet);

        // The item listener must be a ZenneNoOperationListener, or the cast in onClick fails.
        vHolder.detailLayout.setOnClickListener(new View.OnClickListener() {
            // The listener is looked up when the click happens, not when the row is bound.
            @Override
            public void onClick(View view) {
                ((ZenneNoOperationListener) getListener()).onOperationClick(operationRequest);
            }
        });
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The child layout is inflated unattached, and the resulting holder type is the one
        // onBindChildViewHolder casts to.
        View view = inflater.inflate(R.layout.list_item_midevex_cheque_sheets_info_operation_draggable, parent, false);
        return new SheetChildViewHolder(view);
    }

    /**
     * Group holder that adds a status color bar and a description text to the base group holder.
     */
    public static class SheetGroupViewHolder extends ExpandableListAdapter.GroupViewHolder {
        /**
         * Its background is set from the group's status in onBindGroupViewHolder, or it is hidden
         * when status colors are disabled.
         */
        public TextView statusColorView;
        public TextView descriptionView;

        public SheetGroupViewHolder(View view) {
            super(view);

            statusColorView = view.findViewById(R.id.cheque_book_help_color);
            descriptionView = view.findViewById(R.id.general_list_item_description);
        }
    }

    /**
     * Child holder whose fields are package-private and are written in onBindChildViewHolder. The
     * three label layouts wrap the amount, branch and cash date so each section can be hidden as a
     * unit.
     */
    public static class SheetChildViewHolder extends ExpandableListAdapter.ChildViewHolder {
        com.valvirix.mobilebank.ui.widget.TextView serialNoView;
        com.valvirix.mobilebank.ui.widget.TextView amountView;
        com.valvirix.mobilebank.ui.widget.TextView cashDateView;
        com.valvirix.mobilebank.ui.widget.TextView statusView;
        com.valvirix.mobilebank.ui.widget.TextView branchView;
        com.valvirix.mobilebank.ui.widget.TextView belnotixIdView;
        RelativeLayout amountLabelLayout;
        RelativeLayout branchLabelLayout;
        RelativeLayout cashDateLabelLayout;
        com.valvirix.mobilebank.ui.widget.TextView usedDescView;
        View usedView;
        RelativeLayout detailLayout;

        /**
         * Views are looked up once per holder here, not on every bind.
         */
        public SheetChildViewHolder(View view) {
            super(view);

            serialNoView = view.findViewById(R.id.midevex_cheque_serial_id);
            amountView = view.findViewById(R.id.midevex_cheque_amount);
            cashDateView = view.findViewById(R.id.midevex_cheque_cash_date_time);
            statusView = view.findViewById(R.id.midevex_cheque_status);
            branchView = view.findViewById(R.id.midevex_pay_branch);
            belnotixIdView = view.findViewById(R.id.midevex_belnotix_id);
            amountLabelLayout = view.findViewById(R.id.midevex_cheque_amount_label);
            branchLabelLayout = view.findViewById(R.id.midevex_pay_branch_label);
            cashDateLabelLayout = view.findViewById(R.id.midevex_cheque_cash_date_time_label);
            usedDescView = view.findViewById(R.id.midevex_cheque_used_desc);
            usedView = view.findViewById(R.id.midevex_cheque_used_view);
            detailLayout = view.findViewById(R.id.midevex_cheque_sheets_operation_detail_layout);
        }
    }

    /**
     * Factory hook used by onCreateGroupViewHolder, so every group holder this adapter creates is
     * a SheetGroupViewHolder.
     */
    @Override
    protected GroupViewHolder createGroupViewHolder(View view) {
        return new SheetGroupViewHolder(view);
    }

    @Override
    public boolean isGroupDraggable() {
        // Group rows stay in place.
        return false;
    }

    @Override
    public boolean isChildDraggable() {
        // Child rows can be dragged.
        return true;
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType) {
        // The base class binds the shared group content first; this override only adds the status
        // color.
        super.onBindGroupViewHolder(holder, groupPosition, viewType);
        SheetGroupViewHolder groupHolder = (SheetGroupViewHolder) holder;
        // When the config flag is off, the bar is made INVISIBLE rather than GONE, so it still
        // takes up its space in the row.
        if (AppConfig.isChequeStatusColorEnabled()) {
            ZenneNoAdapterData.ChequeGroupHeader ph = (ZenneNoAdapterData.ChequeGroupHeader) getAdapterData().getGroupItem(groupPosition);
            // The header's note holds the sheet's status code, which ZenneNoAdapterData sets from
            // the sheet details.
            ChequeStatus3 chequeStatus = ChequeStatus3.getChequeStatusByCode(ph.getNote());
            if (chequeStatus == ChequeStatus3.PASSED) {
                groupHolder.statusColorView.setBackground(AppState.getContext().getResources().getDrawable(GarsaRel.passed.getDrawable()));
            } else if (chequeStatus == ChequeStatus3.REJECTED) {
                groupHolder.statusColorView.setBackground(AppState.getContext().getResources().getDrawable(GarsaRel.rejected.getDrawable()));
            } else if (chequeStatus == ChequeStatus3.REVOKED || chequeStatus == ChequeStatus3.RETURNED_REVOKED || chequeStatus == ChequeStatus3.BLOCKED_REVOKED || chequeStatus == ChequeStatus3.REJECTED_REVOKED) {
                groupHolder.statusColorView.setBackground(AppState.getContext().getResources().getDrawable(GarsaRel.revoked.getDrawable()));
            } else if (chequeStatus == ChequeStatus3.USED) {
                // A USED sheet gets the acceptedDateAmount drawable.
                groupHolder.statusColorView.setBackground(AppState.getContext().getResources().getDrawable(GarsaRel.acceptedDateAmount.getDrawable()));
            } else {
                // Any other status gets the fallback drawable, including an unknown code that
                // mapped to null.
                groupHolder.statusColorView.setBackground(AppState.getContext().getResources().getDrawable(GarsaRel.other.getDrawable()));
            }
        } else {
            groupHolder.statusColorView.setVisibility(View.INVISIBLE);
        }
    }
}
