/*
 * Binds bill groups from ObsaRixGroupData to an expandable list. Each group row gets a delete
 * control and error coloring, and its child row gets ids, error text, an edit control and receipt
 * details. Which child parts appear depends on the static ObsaRixFragment.mode read at bind time,
 * so a mode change only shows on rows bound afterwards. Clicks go to the adapter's listener cast
 * to ObsaRixListener: delete passes the group key, and edit passes the child's BillInfo.
 */
package app.obsarix;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.obsarix.ObsaRixGroupData.ObsaRixItem;
import app.obsarix.ObsaRixGroupData.ObsaRixOperation;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.expandlist.ListContext;

import com.valvirix.tosenew.R;

/**
 * Binds ObsaRixGroupData. Group rows must be ObsaRixOperation and child rows
 * ObsaRixItem, or the casts fail.
 */
public class ObsaRixAdapter extends ExpandableListAdapter {

	public ObsaRixAdapter(ListContext context,
								   ExpandableAdapterData data, ItemListener listener) {
		super(context, data, listener);
	}

	@Override
	public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_item_batch_transfer_group_draggable, parent,
				false);
		// Creation goes through createGroupViewHolder so the holder type is chosen in one place;
		// onBindGroupViewHolder relies on it being an ObsaRixGroupViewHolder.
		return createGroupViewHolder(view);
	}

	@Override
	protected GroupViewHolder createGroupViewHolder(View view) {
		return new ObsaRixGroupViewHolder(view);
	}

	@Override
	public boolean isGroupDraggable() {
		return false;
	}

	public boolean hasGroupHeader() {
		return true;
	}

	@Override
	public void onBindGroupViewHolder(GroupViewHolder holder,
			final int groupPosition, int viewType) {
		// The base binding runs first so the visibility and color changes below are applied on top
		// of it.
		super.onBindGroupViewHolder(holder, groupPosition, viewType);
		final ObsaRixOperation operation = (ObsaRixOperation) getAdapterData()
				.getGroupItem(groupPosition);

		ObsaRixGroupViewHolder opHolder = (ObsaRixGroupViewHolder) holder;
		// The deletable flag comes from ObsaRixListFragment's deleteVisible argument.
		// ObsaRixFragment sets it true only through showListFragment(true), which its delete
		// button calls.
		opHolder.deleteLayout
				.setVisibility(operation.isDeletable() ? View.VISIBLE
						: View.GONE);
		// The click passes the group's key, which is the bill id. The item listener must implement
		// ObsaRixListener.
		opHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ObsaRixListener) getListener())
						.onDeleteItem(operation.getKey());
			}
		});
        opHolder.itemTypeImage.setVisibility(View.GONE);
        // The error flag is set when ObsaRixGroupData built a non-empty message for the bill,
        // which happens only for sequence 1; such rows get red title and description.
        if (operation.isError()) {
            opHolder.title.setTextColor(Color.parseColor("#cc2900"));
            opHolder.description.setTextColor(Color.parseColor("#cc2900"));
        } else {
            // Resets the colors so that a holder bound earlier to an error row does not stay red.
            opHolder.restoreTextColors();
        }
	}
	
	@Override
	public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(
						R.layout.list_item_batch_bill_payment_operation_draggable,
						parent, false);
		return new ObsaRixOperationViewHolder(view);
	}

	@Override
	public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition,
			int childPosition, int viewType) {
		// ObsaRixGroupData puts exactly one child in each group, so this reads the single item for
		// the bill.
		final ObsaRixItem item = (ObsaRixItem) getAdapterData().getChildItem(
				groupPosition, childPosition);
		ObsaRixOperationViewHolder opHolder = (ObsaRixOperationViewHolder) holder;

		opHolder.accountSourceText.setText(item.getAccountSource());
		opHolder.billIdText.setText(item.getBillId());
		opHolder.paymentIdText.setText(item.getPaymentId());

		// The static screen mode is read from ObsaRixFragment, so rows follow whatever
		// mode that fragment set last.
		String mode = ObsaRixFragment.mode;
		opHolder.errorText.setText(item.getErrorMessage());
		// Error text shows in modes 1, 2 and 3 and is hidden in mode 0 or any other value. Bills
		// without an error carry an empty string here.
		if (mode.equals("1") || mode.equals("2") || mode.equals("3")) {
			opHolder.errorText.setVisibility(View.VISIBLE);
		} else {
			opHolder.errorText.setVisibility(View.GONE);
		}

		final ObsaRixListener listener = (ObsaRixListener) getListener();
		// In modes 2 and 3 the edit control is hidden; in the other modes tapping it hands this
		// row's BillInfo to onEditItem.
		if (mode.equals("2") || mode.equals("3")) {
			opHolder.editLayout.setVisibility(View.GONE);
		} else {
			opHolder.editLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onEditItem(item.getTransfer());
				}
			});
		}

		// Only mode 3 fills the receipt block. The batch id field shows operationName, which
		// ObsaRixItem takes from ObsaRixActivity.batchId.
		if (mode.equals("3")) {
			opHolder.receiptLayout.setVisibility(View.VISIBLE);
			opHolder.batchIdText.setText(item.getOperationName());
			opHolder.traceNoText.setText(item.getTraceNo());
			opHolder.paymentTimeText.setText(item.getPaymentTime());
		} else {
			opHolder.receiptLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up each child-row view once, when the holder is created, so binding only sets text,
	 * visibility and listeners. Each cast needs the matching view type in the child layout.
	 */
	public static class ObsaRixOperationViewHolder extends
			ChildViewHolder {
		public TextView billIdText;
		public TextView paymentIdText;
		public TextView accountSourceText;
		public RelativeLayout editLayout;
		public TextView errorText;
		public LinearLayout receiptLayout;
		public TextView batchIdText;
		public TextView traceNoText;
		public TextView paymentTimeText;

		public ObsaRixOperationViewHolder(View itemView) {
			super(itemView);

			billIdText = (TextView) itemView
					.findViewById(R.id.batch_bill_id);

			paymentIdText = (TextView) itemView
					.findViewById(R.id.batch_bill_payment_id);

			accountSourceText = (TextView) itemView
					.findViewById(R.id.batch_account_source);

			editLayout = (RelativeLayout) itemView
					.findViewById(R.id.batch_transfer_edit_item_layout);

			errorText = (TextView) itemView
					.findViewById(R.id.batch_transfer_error_msg);

			receiptLayout = (LinearLayout) itemView
					.findViewById(R.id.batch_bill_payment_receipt_detail);

			batchIdText = (TextView) itemView
					.findViewById(R.id.batch_id);

			traceNoText = (TextView) itemView
					.findViewById(R.id.batch_trace_no);

			paymentTimeText = (TextView) itemView
					.findViewById(R.id.batch_payment_time_and_date);
		}
	}

	/**
	 * Adds the type image, which binding always hides, and the delete control to the base group
	 * holder.
	 */
	public static class ObsaRixGroupViewHolder extends
			GroupViewHolder {
		public ImageView itemTypeImage;
		public RelativeLayout deleteLayout;

		public ObsaRixGroupViewHolder(View itemView) {
			super(itemView);
			itemTypeImage = (ImageView) itemView
					.findViewById(R.id.item_type_img);
			deleteLayout = (RelativeLayout) itemView
					.findViewById(R.id.item_delete_layout);
		}
	}
}
