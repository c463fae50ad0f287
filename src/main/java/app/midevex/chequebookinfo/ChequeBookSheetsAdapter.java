/*
 * Renders each chequebook's detail row in the expandable list and turns a tap on the row's detail
 * area into a sheets request. Groups use a plain view holder. Children inflate a draggable row
 * layout and are filled from the DetailItem at that position, while the account number comes from
 * the HeaderItem of the same group. Each bind builds a fresh EChequebookSheetsFetchParam and
 * attaches it to a new click listener, which passes it on through the operation listener cast to
 * ChequeBookInfoListener.
 */
package app.midevex.chequebookinfo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.tosenew.R;

import app.messages.StringHelper;

import app.expandlist.ListContext;

public class ChequeBookSheetsAdapter extends ExpandableListAdapter {

    private Activity activity;


    public static class ChequeBookSectionViewHolder extends GroupViewHolder {
        public ChequeBookSectionViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every text view once in the constructor, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    public static class ChequeBookItemViewHolder extends ChildViewHolder {
        com.valvirix.mobilebank.ui.widget.TextView serialFrom;
        com.valvirix.mobilebank.ui.widget.TextView serialTo;
        com.valvirix.mobilebank.ui.widget.TextView issuanceDateTime;
        com.valvirix.mobilebank.ui.widget.TextView issuanceBranchCode;
        com.valvirix.mobilebank.ui.widget.TextView notReturnedChequeCount;
        com.valvirix.mobilebank.ui.widget.TextView blockingExist;
        com.valvirix.mobilebank.ui.widget.TextView chequeType;
        com.valvirix.mobilebank.ui.widget.TextView sheetsNumber;
        com.valvirix.mobilebank.ui.widget.TextView chequeBookSeriesNo;
        RelativeLayout detailLayout;

        public ChequeBookItemViewHolder(View itemView) {
            super(itemView);
            serialFrom = itemView.findViewById(R.id.midevex_serial_from);
            serialTo = itemView.findViewById(R.id.midevex_serial_to);
            issuanceDateTime = itemView.findViewById(R.id.midevex_issuance_date_time);
            issuanceBranchCode = itemView.findViewById(R.id.midevex_issuance_branch_code);
            notReturnedChequeCount = itemView.findViewById(R.id.midevex_not_returned_cheque_count);
            blockingExist = itemView.findViewById(R.id.midevex_blocking_exist);
            chequeType = itemView.findViewById(R.id.midevex_cheque_type);
            sheetsNumber = itemView.findViewById(R.id.cheque_book_sheets_number);
            chequeBookSeriesNo = itemView.findViewById(R.id.midevex_cheque_book_series_no);
            detailLayout = itemView.findViewById(R.id.midevex_cheque_book_sheets_operation_detail_layout);

        }
    }

    /**
     * The Activity is kept to resolve string resources in onBindChildViewHolder.
     */
    protected ChequeBookSheetsAdapter(ListContext context, ExpandableAdapterData dataProvider, ItemListener operationListener, Activity ac) {
        super(context, dataProvider, operationListener);
        activity = ac;
    }

    /**
     * Returns true for every child; this adapter applies no per-item condition.
     */
    @Override
    public boolean isChildDraggable() {
        return true;
    }

    
    public boolean hasHeaders() {
        return false;
    }

    @Override
    protected GroupViewHolder createGroupViewHolder(View view) {
        return new ChequeBookSectionViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the list attaches the row itself. The layout must
        // hold every id the view holder looks up, or the later setText calls hit null fields.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_midevex_cheque_book_info_operation_draggable, parent, false);
        return new ChequeBookItemViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPos, int childPos, int viewType) {
        // Built fresh on each bind so every row's click listener captures its own values rather
        // than sharing one mutable object.
        EChequebookSheetsFetchParam eChequebookSheetsFetchParam = new EChequebookSheetsFetchParam();

        // Both casts assume the data provider is a ChequeBookInfoSectionAdapter; any other group
        // or child type throws ClassCastException here.
        ChequeBookInfoSectionAdapter.HeaderItem headerData = (ChequeBookInfoSectionAdapter.HeaderItem) getAdapterData().getGroupItem(groupPos);
        ChequeBookInfoSectionAdapter.DetailItem data = (ChequeBookInfoSectionAdapter.DetailItem) getAdapterData().getChildItem(groupPos, childPos);
        // Only the child is null-checked here; the header was already cast and is read later
        // without a check.
        if (data == null) return;

        // An empty date skips StringHelper.formatDateAndTime and clears the field; otherwise the
        // date and time are combined into one text.
        if (data.getIssuanceDate().isEmpty())
            ((ChequeBookItemViewHolder) holder).issuanceDateTime.setText("");
        else {
            ((ChequeBookItemViewHolder) holder).issuanceDateTime.setText(StringHelper.formatDateAndTime(data.getIssuanceDate(), data.getIssuanceTime()));
        }

        // Every branch writes the field, so a recycled holder never keeps the text of the row it
        // showed before.
        if (data.getSerialFrom().isEmpty())
            ((ChequeBookItemViewHolder) holder).serialFrom.setText("");
        else
            ((ChequeBookItemViewHolder) holder).serialFrom.setText(data.getSerialFrom());

        if (data.getSerialTo().isEmpty())
            ((ChequeBookItemViewHolder) holder).serialTo.setText("");
        else
            ((ChequeBookItemViewHolder) holder).serialTo.setText(data.getSerialTo());

        if (data.getBranchCode().isEmpty())
            ((ChequeBookItemViewHolder) holder).issuanceBranchCode.setText("");
        else
            ((ChequeBookItemViewHolder) holder).issuanceBranchCode.setText(data.getBranchCode());

        ((ChequeBookItemViewHolder) holder).notReturnedChequeCount.setText(String.valueOf(data.getNotReturnedCount()));

        // The yes or no text comes from string resources through the stored activity rather than
        // from the boolean's own string form.
        if (data.isBlockingExist())
            ((ChequeBookItemViewHolder) holder).blockingExist.setText(activity.getString(R.string.yes));
        else
            ((ChequeBookItemViewHolder) holder).blockingExist.setText(activity.getString(R.string.no));

        if (data.getSheetsNumber().isEmpty())
            ((ChequeBookItemViewHolder) holder). sheetsNumber.setText("");
        else
            ((ChequeBookItemViewHolder) holder).sheetsNumber.setText(data.getSheetsNumber());

        // The series number is cleared whenever the sheets number is empty and is shown otherwise,
        // so its visibility follows the sheets number, not the series value.
        if(data.getSheetsNumber().isEmpty())
            ((ChequeBookItemViewHolder) holder).chequeBookSeriesNo.setText("");
        else
            ((ChequeBookItemViewHolder) holder).chequeBookSeriesNo.setText(data.getSeriesNo());

        ((ChequeBookItemViewHolder) holder).chequeType.setText(activity.getString(data.getChequeTypeResId()));

        // The request takes the account number from the group header and the serial range and
        // series number from the child, so every chequebook in one response is requested against
        // the same account.
        eChequebookSheetsFetchParam.setAccountNo(headerData.getAccountNumber());
        eChequebookSheetsFetchParam.setSerialFrom(data.getSerialFrom());
        eChequebookSheetsFetchParam.setSerialTo(data.getSerialTo());
        eChequebookSheetsFetchParam.setSeriesNo(data.getSeriesNo());

        ((ChequeBookItemViewHolder) holder).detailLayout.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on every bind, so a tap always sends the values of the row the
            // holder shows now. getListener must return a ChequeBookInfoListener, or the cast
            // throws when the row is tapped.
            @Override
            public void onClick(View v) {
                ((ChequeBookInfoListener) getListener()).requestSheets(eChequebookSheetsFetchParam);
            }
        });

    }

}
