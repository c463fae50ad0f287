/*
 * Renders each cheque book as a child row of the expandable list and turns a tap on its
 * view-cheque-list button into a ChequeBookParams handed to the listener. Child rows are inflated
 * from a draggable layout and filled from the ChequeBookItem objects that ChequeBookListData
 * builds. Group headers get a bare holder that only wraps the view. The listener given to the
 * constructor must be a ChequeBookListener, because binding casts it. Groups cannot be dragged
 * while children can.
 */
package app.chequebook3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chequebook3.ChequeBookListData.ChequeBookItem;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.model.Account;
import app.model.ChequeBookParams;
import app.expandlist.ListContext;

import com.valvirix.tosenew.R;

/**
 * 
 * ChequeBook ExpandableAdapter - view-holder for all children
 */

public class ChequeBookListAdapter extends ExpandableListAdapter {

    public ChequeBookListAdapter(ListContext activity, ExpandableAdapterData data, ItemListener listener) {
        super(activity, data, listener);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cheque_book_operation_draggable,
                parent, false);
        return new ChequeBookItemHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder genericHolder, int groupPosition, int childPosition,
            int flatPosition) {
        // The cast holds because ChequeBookListData puts only ChequeBookItem objects in its child
        // lists; any other child type would throw ClassCastException here.
        final ChequeBookItem item = (ChequeBookItem) getAdapterData().getChildItem(groupPosition, childPosition);
        final ChequeBookItemHolder holder = (ChequeBookItemHolder) genericHolder;
        holder.accountNoView.setText(item.getAccountNo());
        holder.registerDateView.setText(item.getRegisterDate());
        holder.branchCodeView.setText(item.getBranchCode());
        holder.chequeCountView.setText(item.getChequeCount());
        holder.firstChequeNoView.setText(item.getFirstChequeNo());
        holder.lastChequeNoView.setText(item.getLastChequeNo());
        final ChequeBookListener listener = (ChequeBookListener) super.getListener();
        // The click listener is set again on every bind, so a recycled holder never keeps the
        // handler of the row it showed before; it captures this row's final item.
        holder.viewChequeListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChequeBookParams chequeBookParams = new ChequeBookParams();
                chequeBookParams.setAccount(new Account(item.getAccountNo()));
                // The item id is the cheque book's issue date parsed as a long in
                // ChequeBookListData, so the book id passed on is that number turned back into
                // text.
                chequeBookParams.setBookId(String.valueOf(item.getId()));
                // The page count takes the same string that is shown as the cheque count.
                chequeBookParams.setPageCount(item.getChequeCount());
                chequeBookParams.setFirstChequeNo(item.getFirstChequeNo());
                chequeBookParams.setLastChequeNo(item.getLastChequeNo());
                listener.onChequeBookSelected(chequeBookParams);
            }
        });
    }

    @Override
    public GroupViewHolder createGroupViewHolder(View itemView) {
        return new ChequeBookHeaderHolder(itemView);
    }

    public static class ChequeBookItemHolder extends ChildViewHolder {
        public FrameLayout container;
        public TextView accountNoView;
        public TextView registerDateView;
        public TextView branchCodeView;
        public TextView chequeCountView;
        public TextView firstChequeNoView;
        public TextView lastChequeNoView;
        public RelativeLayout viewChequeListButton;

        public ChequeBookItemHolder(View itemView) {
            super(itemView);
            // Each lookup expects the inflated layout to contain that id; a missing id leaves the
            // field null, and the bind step would then throw when it sets text or a listener.
            container = itemView.findViewById(R.id.general_list_item_container);
            accountNoView = itemView.findViewById(R.id.cheque_book_account_no);
            registerDateView = itemView.findViewById(R.id.cheque_book_register_date);
            branchCodeView = itemView.findViewById(R.id.cheque_book_branch_code);
            chequeCountView = itemView.findViewById(R.id.cheque_book_cheque_count);
            firstChequeNoView = itemView.findViewById(R.id.cheque_book_first_cheque_no);
            lastChequeNoView = itemView.findViewById(R.id.cheque_book_last_cheque_no);
            viewChequeListButton = itemView.findViewById(R.id.cheque_book_view_cheque_list);
        }
    }

    public static class ChequeBookHeaderHolder extends GroupViewHolder {
        public ChequeBookHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    /**
     * Only children report draggable, matching the draggable child layout inflated above.
     */
    @Override
    public boolean isChildDraggable() {
        return true;
    }
}
