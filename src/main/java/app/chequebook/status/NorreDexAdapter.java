/*
 * Binds cheque book requests to an expandable list. Group headers use the plain
 * NorreDexHeaderHolder, and each child row shows the book type, cheque type, sheet count and
 * status of a NorreDexSections.NorreDexItem. The string resource ids stored in the item are
 * resolved through the activity passed in. Tapping a child row's detail area hands that item's
 * trace number to the NorreDexListener supplied as the list's item listener.
 */
package app.chequebook.status;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.expandlist.ListContext;

public class NorreDexAdapter extends ExpandableListAdapter {
    /**
     * Used to turn the item's resource ids into display text.
     */
    private Activity activity;

    protected NorreDexAdapter(ListContext itemManager, ExpandableAdapterData provider, ItemListener listener, Activity activity) {
        super(itemManager, provider, listener);
        this.activity = activity;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder abstractViewHolder, int sectionIndex, int itemIndex, int viewType) {

        // The cast assumes the provider is NorreDexSections. A null child returns early
        // and leaves the holder's views untouched.
        final NorreDexSections.NorreDexItem item = (NorreDexSections.NorreDexItem) this.getAdapterData().getChildItem(sectionIndex, itemIndex);
        if (item == null) {
            return;
        }

        NorreDexItemHolder holder = (NorreDexItemHolder) abstractViewHolder;

        holder.chequeBookTypeView.setText(activity.getString(item.getMediaResId()));
        holder.chequeTypeView.setText(activity.getString(item.getTypeResId()));
        // A missing sheet count clears the view, so a recycled row does not keep the number from
        // the item it showed before.
        if (item.getDetail() != null)
            holder.sheetsNumberView.setText(item.getDetail());
        else
            holder.sheetsNumberView.setText("");

        holder.statusView.setText(activity.getString(item.getStatusResId()));

        // The listener is set again on every bind, so a recycled row reports its current trace
        // number. The cast requires the operation listener to be a NorreDexListener.
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NorreDexListener) getListener()).onTraceNoSelected(item.getTraceNo());
            }
        });
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Every child row uses the same layout; viewType is not consulted.
        return new NorreDexItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_midevex_request_status_operation_draggable, parent, false));
    }

    @Override
    protected GroupViewHolder createGroupViewHolder(View view) {
        return new NorreDexHeaderHolder(view);
    }

    /**
     * Header rows stay fixed, while request rows can be swiped.
     */
    public boolean isGroupSwipeable() {
        return false;
    }

    public boolean isChildSwipeable() {
        return true;
    }

    /**
     * Looks the row's views up once when the holder is created, so binding does not search the
     * view tree again.
     */
    public static class NorreDexItemHolder extends ChildViewHolder {

        TextView chequeBookTypeView;
        TextView chequeTypeView;
        TextView sheetsNumberView;
        TextView statusView;
        RelativeLayout detailLayout;

        public NorreDexItemHolder(View view) {
            super(view);

            chequeBookTypeView = view.findViewById(R.id.cheque_book_type);
            chequeTypeView = view.findViewById(R.id.cheque_type);
            sheetsNumberView = view.findViewById(R.id.cheque_book_sheets_number);
            statusView = view.findViewById(R.id.request_status);
            detailLayout = view.findViewById(R.id.midevex_request_status_operation_detail);

        }
    }

    public static class NorreDexHeaderHolder extends GroupViewHolder {

        public NorreDexHeaderHolder(View view) {
            super(view);
        }
    }
}
