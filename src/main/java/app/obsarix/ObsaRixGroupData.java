/*
 * Turns a list of BillInfo into expandable-list groups, one group per bill with exactly one child.
 * For each bill it derives an error message, builds an ObsaRixItem child from the bill and that
 * message, and builds an ObsaRixOperation group holding the type text, formatted amount, deletable
 * flag, bill id key and error flag. The constructor fills the groups list once, and getGroups
 * returns that same list.
 */
package app.obsarix;

import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import app.messages.BankAccountUtils;
import app.messages.Translator;
import app.messages.StringHelper;
import app.model.BillInfo;
import androidx.core.util.Pair;

import com.valvirix.mobilebank.ui.billpayment.batch.ObsaRixActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ObsaRixGroupData extends ExpandableAdapterData {

	private final List<Pair<GroupKey, List<GroupChild>>> groups = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

	public ObsaRixGroupData(Activity activity,
									 boolean deletable, List<BillInfo> listItems) {
		long groupId;

		// A null list gives no groups at all.
		if (listItems != null) {
			for (int i = 0; i < listItems.size(); i++) {
				BillInfo info = listItems.get(i);
				List<GroupChild> childList = new ArrayList<GroupChild>();
				String errorMessage;
				// Only sequence 1 gets a message. The payload entries fill the placeholders of the
				// translated code, so each entry must be a String, or the copy into String[]
				// throws ArrayStoreException.
				if (info.getSequence() == 1) {
					if (info.getPayload() != null) {
						List payload = (List) info.getPayload();
						String[] temp = Arrays.copyOf(payload.toArray(),
								payload.toArray().length, String[].class);
						errorMessage = Translator.translateWithPlaceHolder(info.getCode(), temp);
					} else {
						errorMessage = "";
					}
					// If the placeholder translation is empty or there was no payload, the plain
					// translation of the code is used. The message stays empty only when the code
					// is null too.
					if (errorMessage.equals("")) {
						if (info.getCode() != null) {
							errorMessage = Translator.translate(info
									.getCode());
						}
					}
				} else {
					errorMessage = "";
				}

				// The group and its child share one id, spaced by two: bill 0 gets 0 and bill 3
				// gets 6.
				groupId = 2 * i;
				ObsaRixItem batchTransferItem = new ObsaRixItem(
						groupId, activity, errorMessage, info, ObsaRixActivity.batchId);
				childList.add(batchTransferItem);

				String typeText;
				if (info.getBillStatus() != null) {
					typeText = activity.getResources().getString(
							info.getBillStatus().getName());
				} else {
					typeText = "";
				}

				ObsaRixOperation operation = new ObsaRixOperation(
						groupId, typeText, BankAccountUtils.formatAmountNoSign(activity, info.getStatus(),  true, false),
						deletable,info.getBillId(),!errorMessage.equals(""));
				Pair<GroupKey, List<GroupChild>> group = new Pair<GroupKey, List<GroupChild>>(operation,
						childList);
				groups.add(group);
			}
		}
	}

	@Override
	public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
		return groups;
	}

	public class ObsaRixItem extends ChildItem {
		private String paymentId;
		private String billId;
		private String accountSource;
		private String paymentTime;
		private String operationName;
		private String traceNo;
		private String errorMessage;
		private String batchId;
		private BillInfo transfer;

		/**
		 * Returns with every field null when billInfo is null. The last argument, which
		 * ObsaRixGroupData fills from ObsaRixActivity.batchId, becomes operationName. Each other
		 * field is copied from the BillInfo getter beside it, and paymentTime combines two getters
		 * through StringHelper.formatDateAndTime.
		 */
		public ObsaRixItem(long id, Activity activity,String errorMessage,BillInfo billInfo,String mode) {
			super(id);

			if (billInfo == null) {
				return;
			}
			this.transfer = billInfo;
			this.accountSource = billInfo.getDueDate();
			this.billId = billInfo.getPayeeName();
			this.paymentId = billInfo.getPayerName();
			this.batchId = billInfo.getBillId();
			this.errorMessage = errorMessage;
			this.operationName = mode;
			this.traceNo = billInfo.getReceiptDate();
			this.paymentTime = StringHelper.formatDateAndTime(
					billInfo.getPaidAmount(), billInfo.getReceiptNo());
		}
		public String getBillId() {
			return this.billId;
		}

		public BillInfo getTransfer() {
			return transfer;
		}

		public String getErrorMessage() {
			return errorMessage;
		}
		
		public String getPaymentId() {
			return this.paymentId;
		}
		
		public String getOperationName() {
			return operationName;
		}
		
		public String getPaymentTime() {
			return paymentTime;
		}
		
		public String getTraceNo() {
			return traceNo;
		}

		public String getAccountSource() {
			return accountSource;
		}
	}
	
	public class ObsaRixOperation extends GroupItem {
		private boolean deletable;
		private boolean error;
		private String key;

		/**
		 * The key holds the bill id, which the adapter hands to onDeleteItem.
		 */
		ObsaRixOperation(long id, String title, String subtitle,
								  boolean deletable,String key,boolean error) {
			super(id, title, subtitle);
			this.deletable = deletable;
			this.key = key;
			this.error = error;
		}

		public String getKey() {
			return this.key;
		}

		public boolean isError() {
			return this.error;
		}

		public boolean isDeletable() {
			return deletable;
		}
	}
}
