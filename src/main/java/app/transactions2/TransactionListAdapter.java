/*
 * Shows each transaction as a group header row; the adapter builds no views for child rows. The
 * header view is inflated here and wrapped in a TransactionHeaderHolder, which records the row's
 * original background once. Binding fills three texts from the TransactionHeader made by
 * TransactionListData, restores that background, tints matching transfers yellow or red, and sends
 * a tap to onTransactionSelected. The listener must be a TransactionListener for that cast to
 * succeed.
 */
package app.transactions2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.AppState;
import app.messages.StringHelper;
import app.transactions2.TransactionListData.TransactionHeader;
import app.expandlist.ListContext;

import com.valvirix.mobilebank.model.enums.PolStatus;
import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.tosenew.R;

/**
 * 
 * Transaction ExpandableAdapter - view-holder for the transaction groups
 */

public class TransactionListAdapter extends ExpandableListAdapter {

	public TransactionListAdapter(ListContext activity, ExpandableAdapterData data, ItemListener listener) {
		super(activity, data, listener);
	}

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_history_group_draggable, parent, false);
        return createGroupViewHolder(view);
    }

	@Override
	protected GroupViewHolder createGroupViewHolder(View itemView) {
		return new TransactionHeaderHolder(itemView);
	}

	@Override
	public void onBindGroupViewHolder(GroupViewHolder genericHolder, int groupPosition, int flatPosition) {
		final TransactionHeader header = (TransactionHeader) getAdapterData().getGroupItem(groupPosition);
        final TransactionHeaderHolder holder = (TransactionHeaderHolder) genericHolder;
		holder.typeView.setText(header.getTitle());
		holder.amountView.setText(header.getDescription());
		// The header's amount field holds the record's source IBAN value already passed through
		// formatDateSlashes in TransactionListData, and it goes through formatDateSlashes here
		// once more for the date text.
		holder.dateView.setText(StringHelper.formatDateSlashes(header.getAmount()));
        // Resetting to a fresh copy of the saved background comes first because holders are
        // recycled: without it a row bound after a yellow or red one would keep that tint.
        // newDrawable gives each bind its own drawable instead of one shared instance.
        holder.rowView.setBackgroundDrawable(holder.defaultBackground != null ? holder.defaultBackground.newDrawable() : null);
        // The tint applies only when the record's getOriginalAmount value equals, ignoring case,
        // the transfer type's getFtType code. Its getComment value then picks the color: UNDEF or
        // WAIT_POL gives yellow, RJCT gives red, and any other value keeps the default.
        if (SmsServiceType.TRANSFER_POL.getFtType().equalsIgnoreCase(header.getTransaction().getOriginalAmount())) {
            if (PolStatus.UNDEF.getCode().equalsIgnoreCase(header.getTransaction().getComment())
                    || PolStatus.WAIT_POL.getCode().equalsIgnoreCase(header.getTransaction().getComment())) {
                holder.rowView.setBackgroundColor(AppState.getContext().getResources().getColor(R.color.isc_yellow_history));
            } else if (PolStatus.RJCT.getCode().equalsIgnoreCase(header.getTransaction().getComment())) {
                holder.rowView.setBackgroundColor(AppState.getContext().getResources().getColor(R.color.isc_red_history));
            }
        }
		holder.container.setBackgroundResource(R.drawable.bg_group_item_unclickable_normal_state);
		// The date field passed on holds the record's transaction id, as TransactionListData sets
		// it.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((TransactionListener) getListener()).onTransactionSelected(header.getDate());
			}
		});
	}

	public static class TransactionHeaderHolder extends GroupViewHolder {
		public FrameLayout container;
		public TextView typeView;
		public TextView amountView;
		public TextView dateView;
        public View rowView;
        public Drawable.ConstantState defaultBackground;

		public TransactionHeaderHolder(View itemView) {
			super(itemView);
            container = itemView.findViewById(R.id.general_list_item_container);
            typeView = itemView.findViewById(R.id.transaction_type);
            amountView = itemView.findViewById(R.id.transaction_amount);
            dateView = itemView.findViewById(R.id.transaction_date);
            rowView = itemView.findViewById(R.id.history_row);
            // Captured in the constructor, before any bind has recolored the row, so it is the
            // layout's own background; a row with no background stores null and binding then
            // clears it.
            defaultBackground = rowView.getBackground() != null ? rowView.getBackground().getConstantState() : null;
		}
	}

	@Override
	public boolean isGroupDraggable() {
		return false;
	}

	@Override
	public boolean isChildDraggable() {
		return false;
	}

	@Override
	public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public void onBindChildViewHolder(ChildViewHolder genericHolder, int groupPosition, int childPosition,
			int flatPosition) {

	}
}
