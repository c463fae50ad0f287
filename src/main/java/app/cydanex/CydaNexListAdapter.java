/*
 * Binds the cheque data source to an expandable list. Group rows use CydaNexGroupHolder. Child
 * rows are inflated from the draggable assigned-cheque layout into CydaNexItemHolder and filled
 * from CydaNexItem strings. The casts in onBindChildViewHolder hold only when the adapter data
 * comes from CydaNexDataSource and the child holders come from onCreateChildViewHolder here.
 */
package app.cydanex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.Translator;
import app.messages.StringHelper;
import app.expandlist.ListContext;

import com.valvirix.tosenew.R;

public class CydaNexListAdapter extends ExpandableListAdapter
{
    public CydaNexListAdapter(ListContext context, ExpandableAdapterData adapterData,
                                     ItemListener itemListener)
    {
        super(context, adapterData, itemListener);
    }

    @Override
    public ExpandableListAdapter.GroupViewHolder createGroupViewHolder(View v)
    {
        return new CydaNexGroupHolder(v);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPos, int childPosInsideGroup, int flatPos)
    {
        // The child is looked up by group and in-group position; the flat position is not used.
        CydaNexDataSource.CydaNexItem item =
                (CydaNexDataSource.CydaNexItem) getAdapterData().getChildItem(groupPos, childPosInsideGroup);
        CydaNexItemHolder typedHolder = (CydaNexItemHolder) holder;

        typedHolder.accountNoView.setText(item.getAccountNo());
        typedHolder.dueDateView.setText(item.getDueDate());
        typedHolder.srcBankCodeView.setText(item.getSrcBankCode());
        // The bank label is built in three steps: the stored name is translated, "bin" is appended
        // to that result, and the whole is translated twice more. Translator decides what each
        // step yields.
        typedHolder.srcBankView.setText(Translator.translate(
                Translator.translate(
                        Translator.translate(item.getSrcBankName()) +
                                "bin")));
        typedHolder.destBranchCodeView.setText(item.getDestBranchCode());
        typedHolder.serialNoView.setText(item.getSerialNo());
        typedHolder.seriesView.setText(item.getSeries());
        // The amount stays a string in the item and is grouped only for display here.
        typedHolder.amountView.setText(StringHelper.formatWithGrouping(item.getAmount()));
        typedHolder.statusView.setText(item.getStatus());
        typedHolder.returnReasonView.setText(item.getReturnReason());
    }

    @Override
    public ExpandableListAdapter.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int type)
    {
        // The view is inflated with attachToRoot false, so the list adds the view to the parent
        // itself.
        return new CydaNexItemHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_assigned_cheque_operation_draggable, parent, false));
    }

    @Override
    public boolean isGroupDraggable()
    {
        return false;
    }

    /**
     * Only child rows can be dragged; group headers stay fixed.
     */
    @Override
    public boolean isChildDraggable()
    {
        return true;
    }

    public static class CydaNexGroupHolder extends GroupViewHolder {
        public CydaNexGroupHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * All ten views are resolved once per inflated row, so binding does only setText calls. Each
     * id must exist in the child layout, or the matching field is null and binding throws.
     */
    public static class CydaNexItemHolder  extends ChildViewHolder {
        public TextView accountNoView;
        public TextView dueDateView;
        public TextView srcBankCodeView;
        public TextView srcBankView;
        public TextView destBranchCodeView;
        public TextView serialNoView;
        public TextView seriesView;
        public TextView amountView;
        public TextView statusView;
        public TextView returnReasonView;


        public CydaNexItemHolder(View itemView) {
            super(itemView);
            accountNoView = itemView.findViewById(R.id.assigned_cheque_account_no);
            dueDateView = itemView.findViewById(R.id.assigned_cheque_due_date);
            srcBankCodeView = itemView.findViewById(R.id.assigned_cheque_src_bank_code);
            srcBankView = itemView.findViewById(R.id.assigned_cheque_src_bank);
            destBranchCodeView = itemView.findViewById(R.id.assigned_cheque_dest_branch_code);
            serialNoView = itemView.findViewById(R.id.assigned_cheque_serial_no);
            seriesView = itemView.findViewById(R.id.assigned_cheque_seri);
            amountView = itemView.findViewById(R.id.assigned_cheque_amount);
            statusView = itemView.findViewById(R.id.assigned_cheque_status);
            returnReasonView = itemView.findViewById(R.id.assigned_cheque_return_reason);
        }
    }
}
