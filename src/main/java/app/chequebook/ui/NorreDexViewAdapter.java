/*
 * Binds each StatusItem to a row showing media type, cheque type, sheet count and status, and
 * routes row taps to the NorreDexListener. Tapping the detail area calls showStatusTrace with the
 * item's trace; the cancel area, shown only for status code 0, calls cancelRequest with a revoke
 * parameter built from the activity intent's "accountNumber" extra, the key
 * ChequeBookAccountSelectFragment writes. Group headers get a plain FooterViewHolder, and child
 * actions are enabled while group actions are not.
 */
package app.chequebook.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valvirix.mobilebank.rest.model.requests.EChequebookReqRevokeParam;
import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

import app.expandlist.ListContext;

public class NorreDexViewAdapter extends ExpandableListAdapter {
    private Activity activity;
    /**
     * Shared across all rows and overwritten whenever a status-0 row is bound; each cancel
     * listener captures the value current at its bind.
     */
    private EChequebookReqRevokeParam revokeParam;


    protected NorreDexViewAdapter(final ListContext listContext, final
    ExpandableAdapterData dataProvider, final ItemListener itemListener, final Activity activity) {
        super(listContext, dataProvider, itemListener);
        this.activity = activity;

    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder viewHolder, int groupPos, int
            rowPos, int groupId) {

        // The cast assumes every child comes from NorreDexDataSource; a null item leaves the
        // recycled row as it was last bound.
        final NorreDexDataSource.StatusItem item = (NorreDexDataSource.StatusItem) getAdapterData().getChildItem(groupPos, rowPos);
        if (item == null) return;
        final NorreDexViewAdapter.OperationViewHolder holder = (NorreDexViewAdapter.OperationViewHolder) viewHolder;
        // Hidden first because rows are recycled: a row that last showed a status-0 item would
        // otherwise keep its cancel button.
        holder.cancelLayout.setVisibility(View.GONE);
        holder.typeView.setText(activity.getString(item.getMediaRes()));
        holder.chequeTypeView.setText(activity.getString(item.getChequeTypeRes()));
        holder.sheetsView.setText(item.getDetail() != null ? item.getDetail() : "");
        holder.statusView.setText(activity.getString(item.getStatusLabelRes()));
        // getListener() is cast to NorreDexListener, so the listener given to the adapter must
        // implement it or the tap throws ClassCastException.
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NorreDexListener) getListener()).showStatusTrace(item.getTrace());
            }
        });

        // Requests with status code 0 can still be revoked
        if (item.getStatusCode() == 0) {
            holder.cancelLayout.setVisibility(View.VISIBLE);
            revokeParam = new EChequebookReqRevokeParam();
            // A missing extra gives a null account number in the revoke request.
            revokeParam.setAccountNo(activity.getIntent().getStringExtra("accountNumber"));
            revokeParam.setCoreReqId(item.getTrace());
        }
        // Copied into a final local so the anonymous listener keeps this bind's value even after
        // the field changes for a later row.
        final EChequebookReqRevokeParam rowRevokeParam = revokeParam;
        holder.cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NorreDexListener) getListener()).cancelRequest(rowRevokeParam);

            }
        });

    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the list attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_midevex_request_status_operation_draggable, viewGroup, false);
        return new NorreDexViewAdapter.OperationViewHolder(itemView);
    }

    public static class OperationViewHolder extends ChildViewHolder {
        com.valvirix.mobilebank.ui.widget.TextView typeView;
        com.valvirix.mobilebank.ui.widget.TextView chequeTypeView;
        com.valvirix.mobilebank.ui.widget.TextView sheetsView;
        com.valvirix.mobilebank.ui.widget.TextView statusView;
        RelativeLayout detailLayout;
        RelativeLayout cancelLayout;


        public OperationViewHolder(final View view) {
            super(view);
            typeView = view.findViewById(R.id.cheque_book_type);
            chequeTypeView = view.findViewById(R.id.cheque_type);
            sheetsView = view.findViewById(R.id.cheque_book_sheets_number);
            statusView = view.findViewById(R.id.request_status);
            detailLayout = view.findViewById(R.id.midevex_request_status_operation_detail);
            cancelLayout = view.findViewById(R.id.midevex_cheque_book_request_cancel_operation);

        }
    }

    @Override
    protected GroupViewHolder createGroupViewHolder(View groupHeaderView) {
        return new NorreDexViewAdapter.FooterViewHolder(groupHeaderView);
    }

    /**
     * Child rows carry the detail and cancel actions, while group headers carry none.
     */
    public boolean isChildActionEnabled() {
        return true;
    }

    public boolean isGroupActionEnabled() {
        return false;
    }

    public static class FooterViewHolder extends GroupViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }


}
