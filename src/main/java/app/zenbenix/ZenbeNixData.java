/*
 * Turns a list of ForeignIdentity receivers into the group and child pairs that an expandable list
 * adapter reads from getGroups. Each receiver becomes one ReceiverRow group with exactly one
 * ReceiverEntry child. The group's row number is the receiver's list index as text, and it later
 * comes back through onRowDeleted as the index to remove. A non-empty issue place other than "ok"
 * (in any case) is treated as error text and marks the row as highlighted.
 */
package app.zenbenix;

import android.app.Activity;
import android.text.TextUtils;

import app.expandlist.ExpandableAdapterData;
import app.model.ForeignIdentity;

import com.valvirix.mobilebank.model.enums.FenteRaIdType;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ZenbeNixData extends ExpandableAdapterData {

	/**
	 * Group header; its amount and date slots carry the receiver's ID code and expiry date.
	 */
	public class ReceiverRow extends GroupItem {

		private String rowNumber;
		private boolean highlighted;
		private boolean deletable;
		
		ReceiverRow(long id, String amount, String date, boolean deletable, String rowNumber, boolean highlighted) {
			super(id, amount, date);
			this.deletable=deletable;
			this.rowNumber = rowNumber;
			this.highlighted = highlighted;
		}
		
		public String getRowNumber() {
			return rowNumber;
		}
		
		public boolean isHighlighted() {
			return highlighted;
		}
		
		public boolean isDeletable() {
			return deletable;
		}
		
	}
	
	public class ReceiverEntry extends ChildItem {

		private FenteRaIdType idType;
		private String nationalId;
		private String name;
		private String errorMessage;

		/**
		 * The constructor below passes the expiry date as the inquiry name and the issue place as
		 * the message.
		 */
		public ReceiverEntry(long id, FenteRaIdType type, String code, String inquiryName, String message) {
			 super(id);
			 idType=type;
			 nationalId=code;
			 name=inquiryName;
			 errorMessage=message;
		}
		
		public String getNationalId() {
			return nationalId;
		}
		
		public FenteRaIdType getIdType() {
			return idType;
		}
		
		public String getErrorMessage() {
			return errorMessage;
		}
		
		public String getName() {
			return name;
		}
		
	}

	/**
	 * Pairs of (group, children) in receiver order; getGroups returns this live list, not a copy.
	 */
	private final List<Pair<GroupKey, List<GroupChild>>> rows = new LinkedList<Pair<GroupKey, List<GroupChild>>>();
	
	public ZenbeNixData(Activity activity, boolean deletable, List<ForeignIdentity> item) {
		// A null list leaves rows empty, so the adapter shows no groups.
		if (item != null) {
			for (int i = 0; i < item.size(); i++) {
				ForeignIdentity content = item.get(i);
				List<GroupChild> children = new ArrayList<GroupChild>();
				String error="";
				// Example: an issue place of "OK" gives no error, while "Invalid code" becomes the
				// error and highlights the row.
				if((!TextUtils.isEmpty(content.getIssuePlace())) && (!content.getIssuePlace().equalsIgnoreCase("ok"))){
					error=content.getIssuePlace();
				}else{
					error="";
				}
					// The group and its child share the id i*2, so receiver 0 gets id 0 and
					// receiver 3 gets id 6. The numeric ID type is turned into a string for the
					// code lookup.
					children.add(new ReceiverEntry(i * 2,
						FenteRaIdType
						.getFenteRaIdTypeByCode("" + content.getIdType()),
						content.getIdCode(),content.getExpiryDate(),content.getIssuePlace()));
					// rowNumber is the index i as text, and highlighted is true exactly when error
					// is non-empty.
					ReceiverRow key = new ReceiverRow(i * 2, content.getIdCode(),
							content.getExpiryDate(),deletable,""+i,!error.equals(""));
					rows.add(new Pair(key, children));
			}
		}
	}
	
	@Override
	public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
		return rows;
	}

}
