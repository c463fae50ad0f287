/*
 * Binds the single child row of each cheque-sheet group: serial, identifier, status name and,
 * depending on the status code, the amount with currency, date and branch, plus a tappable detail
 * area. The currency comes from the group header's account number. Tapping the detail area hands a
 * DocumentSummary to the item listener, which must implement ZenneNoInfoListener. Groups use a
 * plain holder with nothing bound, and only children can be dragged.
 */
package app.midevex.zenneno;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.StringHelper;
import app.model.DocumentSummary;

import com.valvirix.mobilebank.model.enums.ChequeStatus3;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

import app.expandlist.ListContext;

public class ZenneNoAdapter extends ExpandableListAdapter
{
	private Activity activity;

	protected ZenneNoAdapter(ListContext listContext, ExpandableAdapterData dataProvider, ItemListener itemListener, Activity activity)
	{
		super(listContext, dataProvider, itemListener);
		this.activity = activity;
	}

	@Override
	public void onBindChildViewHolder(ChildViewHolder v, int groupPosition, int childIndex, final int totalIndex)
	{
		// The adapter data must be a ChequeSheetSections, since header and child are cast to its
		// types.
		ChequeSheetSections.SectionHeader headerItem = (ChequeSheetSections.SectionHeader) getAdapterData().getGroupItem(groupPosition);
		Currency currency = Currency.getCurrencyByAccountNo(headerItem.getAccountNo());
		String currencyName = activity.getString(currency.getName());
		ChequeSheetSections.SheetItem item = (ChequeSheetSections.SheetItem) getAdapterData().getChildItem(groupPosition, childIndex);

		if (item == null)
			return;
		ZenneNoAdapter.ChequeSheetItemHolder holder = (ZenneNoAdapter.ChequeSheetItemHolder) v;

		// Holders are reused across rows, so every optional part is hidden first and shown again
		// below only when the status calls for it; otherwise a row could keep parts from an
		// earlier status.
		holder.detailLayout.setVisibility(View.GONE);

		holder.amountLabel.setVisibility(View.GONE);
		holder.cashDateLabel.setVisibility(View.GONE);
		holder.branchLabel.setVisibility(View.GONE);

		if (item.getSerialId().isEmpty())
			holder.serialText.setText("");
		else
			holder.serialText.setText(item.getSerialId());

		if (item.getBelnotixId().isEmpty())
			holder.belnotixText.setText("");
		else
			holder.belnotixText.setText(item.getBelnotixId());

		if (item.getStatusCode().isEmpty())
			holder.statusText.setText("");
		else
		{
			// The raw code is turned into a display string through ChequeStatus3.
			ChequeStatus3 status = ChequeStatus3.getChequeStatusByCode(item.getStatusCode());
			holder.statusText.setText(activity.getString(status.getName()));
		}

		// Codes o and u, in either case, keep amount, date and branch hidden; any other code,
		// including an empty one, shows them.
		if (!(item.getStatusCode().equalsIgnoreCase("o") || item.getStatusCode().equalsIgnoreCase("u")))
		{
			holder.amountLabel.setVisibility(View.VISIBLE);
			// The amount is grouped by StringHelper and followed by a space and the currency name
			// taken from the header's account.
			holder.amountText.setText(StringHelper.formatWithGrouping(item.getAmount()).concat(" ").concat(currencyName));

			holder.cashDateLabel.setVisibility(View.VISIBLE);
			holder.cashDateText.setText(StringHelper.formatDateAndTime(item.getCashDate(), item.getCashTime()));

			holder.branchLabel.setVisibility(View.VISIBLE);
			holder.branchText.setText(item.getBranch());
		}

		// Only status O reveals the detail area: status o gives serial, identifier, status and
		// detail area; u gives no detail area; any other status shows the labels but no detail
		// area.
		if (item.getStatusCode().equalsIgnoreCase("O"))
			holder.detailLayout.setVisibility(View.VISIBLE);

		// each bound row keeps its own operation data for its click handler
		final DocumentSummary operationData = new DocumentSummary();
		// Title holds the account number, code the serial and header the identifier; this is what
		// the listener receives.
		operationData.setTitle(headerItem.getAccountNo());
		operationData.setCode(item.getSerialId());
		operationData.setHeader(item.getBelnotixId());

		// The listener is set on every row, but a gone view takes no taps, so only O rows can fire
		// it.
		holder.detailLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((ZenneNoInfoListener) getListener()).onSheetOperation(operationData);
			}
		});
	}

	@Override
	public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType)
	{
		// viewType is ignored; every child uses the same draggable row layout.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_midevex_cheque_sheets_info_operation_draggable, parent, false);
		return new ZenneNoAdapter.ChequeSheetItemHolder(view);
	}


	@Override
	protected GroupViewHolder createGroupViewHolder(View view)
	{
		return new ZenneNoAdapter.ChequeSheetHeaderHolder(view);
	}

	@Override
	public boolean isGroupDraggable()
	{
		return false;
	}

	@Override
	public boolean isChildDraggable()
	{
		return true;
	}

	public static class ChequeSheetItemHolder extends ChildViewHolder
	{
		TextView serialText;
		TextView amountText;
		TextView cashDateText;
		TextView statusText;
		TextView branchText;
		TextView belnotixText;
		RelativeLayout amountLabel;
		RelativeLayout cashDateLabel;
		RelativeLayout branchLabel;
		RelativeLayout detailLayout;

		public ChequeSheetItemHolder(View view)
		{
			super(view);

			serialText = view.findViewById(R.id.midevex_cheque_serial_id);
			amountText = view.findViewById(R.id.midevex_cheque_amount);
			cashDateText = view.findViewById(R.id.midevex_cheque_cash_date_time);
			statusText = view.findViewById(R.id.midevex_cheque_status);
			branchText = view.findViewById(R.id.midevex_pay_branch);
			belnotixText = view.findViewById(R.id.midevex_belnotix_id);
			amountLabel = view.findViewById(R.id.midevex_cheque_amount_label);
			branchLabel = view.findViewById(R.id.midevex_pay_branch_label);
			cashDateLabel = view.findViewById(R.id.midevex_cheque_cash_date_time_label);
			detailLayout = view.findViewById(R.id.midevex_cheque_sheets_operation_detail_layout);
		}
	}

	public static class ChequeSheetHeaderHolder extends GroupViewHolder
	{

		public ChequeSheetHeaderHolder(View view)
		{
			super(view);
		}
	}
}
