/*
 * Turns an e-cheque sheet fetch response into the groups of an expandable list: one group per
 * sheet, each holding exactly one child. The group header carries the sheet serial, a fixed label
 * and the response's account number, and the child copies the sheet's fields for the adapter to
 * show. getGroups returns the list built in the constructor.
 */
package app.midevex.zenneno;

import android.app.Activity;

import com.valvirix.mobilebank.rest.model.response.EChequeSheetDetails;
import com.valvirix.mobilebank.rest.model.response.EChequebookSheetsFetchResponse;
import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChequeSheetSections extends ExpandableAdapterData
{
	private List<EChequeSheetDetails> sheetDetails;

	private List<Pair<GroupKey, List<GroupChild>>> sections = new LinkedList<>();

	public ChequeSheetSections(Activity activity, EChequebookSheetsFetchResponse sheetsFetchResponse)
	{
		// A null response, or one with no detail list, leaves sections empty rather than null.
		if (sheetsFetchResponse == null)
			return;

		sheetDetails = sheetsFetchResponse.getEChequeSheetDetailsList();

		if (sheetDetails != null)
		{
			// The list index is the id of both header and child, so the first sheet gives group id
			// 0 with child id 0.
			for (int idx = 0; idx < sheetDetails.size(); idx++)
			{
				EChequeSheetDetails sheet = sheetDetails.get(idx);
				List<GroupChild> sheetOperations = new ArrayList<>();
				// The serial gets a trailing space, so serial "1024" becomes the title "1024 ".
				SectionHeader sectionHeader = new SectionHeader(idx, sheet.getSerialNo() + " ", activity.getString(R.string.quavodex_cheque_serial_id), sheetsFetchResponse.getAccountNo());
				sheetOperations.add(new SheetItem(idx, sheet));
				sections.add(new Pair<GroupKey, List<GroupChild>>(sectionHeader, sheetOperations));
			}
		}
	}

	@Override
	public List<Pair<GroupKey, List<GroupChild>>> getGroups()
	{
		return sections;
	}

	public class SectionHeader extends ExpandableAdapterData.GroupItem
	{
		/**
		 * Kept per group so the adapter can pick the currency for that group's amount.
		 */
		String accountNo;

		public SectionHeader(long id, String title, String subtitle, String accountNo)
		{
			super(id, title, subtitle);
			this.accountNo = accountNo;
		}

		public String getAccountNo()
		{
			return accountNo;
		}
	}

	public class SheetItem extends ExpandableAdapterData.ChildItem
	{
		private EChequeSheetDetails sheetDetails;
		private String serialId;
		private String amount;
		private String cashDate;
		private String statusCode;
		private String branch;
		private String belnotixId;
		private String cashDue;
		private String cashTime;

		public SheetItem(long id, EChequeSheetDetails sheetsDetails)
		{
			super(id);

			// A null sheet leaves every field null.
			if (sheetsDetails == null)
				return;

			this.sheetDetails = sheetsDetails;
			this.serialId = sheetDetails.getSerialNo();
			this.amount = sheetDetails.getAmount();
			this.cashDate = sheetDetails.getDate();
			this.cashTime = sheetDetails.getTime();
			this.statusCode = sheetDetails.getStatus();
			this.statusCode = sheetDetails.getStatus();
			this.branch = sheetDetails.getPayBranch();
			this.belnotixId = sheetDetails.getBelnotixId();
			this.cashDue = sheetDetails.getSeriesNo();
		}

		public String getAmount()
		{
			return amount;
		}

		public String getCashDate()
		{
			return cashDate;
		}

		public String getBranch()
		{
			return branch;
		}

		public String getBelnotixId()
		{
			return belnotixId;
		}

		public String getSerialId()
		{
			return serialId;
		}

		public String getStatusCode()
		{
			return statusCode;
		}

		public String getCashTime()
		{
			return cashTime;
		}
	}
}
