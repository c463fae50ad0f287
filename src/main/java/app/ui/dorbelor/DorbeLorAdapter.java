/*
 * Shows invoice rows, one per group of a DorbeLorItems provider. Group rows are inflated from the
 * draggable transaction layout and wrapped in a TransactionViewHolder, which looks up its four
 * views once. Each bind then reads the InvoiceItem at the group position and sets the text. No
 * child holder is created and child binding is empty, and the adapter reports itself as neither
 * clickable nor expandable.
 */
package app.ui.dorbelor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.messages.StringHelper;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

import app.expandlist.ListContext;

/**
 * Expandable list adapter for account invoices
 */
public class DorbeLorAdapter extends ExpandableListAdapter
{

	public DorbeLorAdapter(ListContext context,
								 ExpandableAdapterData dataProvider, ItemListener operListener)
	{
		super(context, dataProvider, operListener);
	}


	/**
	 * @see ExpandableListAdapter#createGroupViewHolder(View)
	 */
	@Override
	protected GroupViewHolder createGroupViewHolder(View v) {
		return new TransactionViewHolder(v);
	}

	/**
	 * @see ExpandableListAdapter#onCreateChildViewHolder(ViewGroup,
	 *      int)
	 */
	@Override
	public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int ofsViewType)
	{
		return null;
	}

	/**
	 * @see ExpandableListAdapter#onCreateGroupViewHolder(ViewGroup,
	 *      int)
	 */
	@Override
	public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater =
			LayoutInflater.from(parent.getContext());
		// attachToRoot is false because the RecyclerView attaches the row itself; the parent is
		// passed so the row's layout params are resolved against it.
		return createGroupViewHolder(inflater.inflate(
				R.layout.list_item_account_transaction_group_draggable, parent, false));
	}

	/**
	 * @see ExpandableListAdapter#onBindGroupViewHolder(ExpandableListAdapter.GroupViewHolder, int, int)
	 */
	@Override
	public void onBindGroupViewHolder(GroupViewHolder holder, int groupPos,
		int flatPos)
	{
		// Get group item
		DorbeLorItems.InvoiceItem groupItem =
			(DorbeLorItems.InvoiceItem) getAdapterData().getGroupItem(groupPos);
		// Get view holder
		TransactionViewHolder vh = (TransactionViewHolder)holder;
		// Bind view holder to group item
		vh.typeView.setText(groupItem.getAccountNumber());
		// The cast above needs a DorbeLorItems provider, and any other group type fails with
		// ClassCastException. The type view shows the text that DorbeLorItems built from the
		// account number and SWIFT code.
		vh.amountView.setText(groupItem.getAmountText());
		// The date text goes through StringHelper.formatDateSlashes before display; its input is
		// whatever DorbeLorItems stored as the item's date text.
		vh.dateView.setText(StringHelper.formatDateSlashes(groupItem.getDateText()));
		// The unclickable background matches isClickable returning false.
		vh.container.setBackgroundResource(
			R.drawable.bg_group_item_unclickable_normal_state);
	}

	/**
	 * @see ExpandableListAdapter#onBindChildViewHolder(ExpandableListAdapter.ChildViewHolder, int, int, int)
	 */
	@Override
	public void onBindChildViewHolder(ChildViewHolder view,
		int groupPos, int childPos, int flatPos)
	{

	}

	/**
	 * @see ExpandableListAdapter#isClickable()
	 */
	@Override
	public boolean isClickable()
	{
		return false;
	}

	/**
	 * @see ExpandableListAdapter#isExpandable()
	 */
	@Override
	public boolean isExpandable()
	{
		return false;
	}

	/**
	 * Account transaction view holder
	 */
	public static class TransactionViewHolder
		extends GroupViewHolder
	{

		public FrameLayout container;

		public TextView typeView;

		public TextView amountView;

		public TextView dateView;

		public TransactionViewHolder(final View itemView)
		{
			super(itemView);
			// Views are found once when the holder is created, so each bind only sets text and
			// never searches the row again.
			container = (FrameLayout) itemView.findViewById(
				R.id.general_list_item_container);
			typeView = itemView.findViewById(R.id.account_transaction_type);
			amountView = itemView.findViewById(R.id.account_transaction_amount);
			dateView = itemView.findViewById(R.id.account_transaction_date);
		}
	}

}
