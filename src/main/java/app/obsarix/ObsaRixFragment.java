/*
 * Shows the bill list held statically in ObsaRixActivity with its count and total, and drives a
 * batch bill payment by the static mode. Mode 2 shows a PIN field, mode 3 shows a receipt with an
 * OK button that finishes the activity, and other modes show the editable detail view.
 * onCreateView inflates the layout and calls setupViews, which arranges views for the mode, embeds
 * ObsaRixListFragment, binds clicks and fills the summary. Send turns billList into
 * BillInfoRequestParams and calls BankActions: submitObsaRix outside mode 2, or confirmObsaRix
 * with the PIN and batchId in mode 2.
 */
package app.obsarix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.billpayment.BillPaymentStepOneFragment;
import app.messages.BankAccountUtils;
import app.model.BillInfo;
import app.ui2.BaseFragment;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.rest.model.requests.ObsaRixFinalRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ObsaRixRequestParams;
import com.valvirix.mobilebank.rest.model.requests.BillInfoRequestParams;
import com.valvirix.mobilebank.ui.billpayment.batch.ObsaRixActivity;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class ObsaRixFragment extends BaseFragment{

	/**
	 * The mode is static, so every instance and ObsaRixAdapter share it. newInstance
	 * overwrites it and resetMode sets it back to "0". The adapter also treats "1" as a mode that
	 * shows errors.
	 */
	public static String mode = "0";//2-->ConfirmationMode[get pin] 3-->receiptView
	private ImageView addButton, deleteButton;
	private SecureButton confirmButton;
	/**
	 * Reused across sends; buildRequestParams clears it before refilling.
	 */
	private List requestParams;
	/**
	 * Looked up when needed, by the mode 2 send click and by setPin.
	 */
	private EditText pinEditText = null;
	private View rootView;

	private void bindListeners() {
		SecureButton button = (SecureButton) rootView
				.findViewById(R.id.batch_transfer_send_btn);

		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// billCount must hold a decimal integer, or parseInt throws NumberFormatException.
				// At 20 or more bills the step-one screen is not opened and an error shows
				// instead.
				if (Integer.parseInt(ObsaRixActivity.billCount) < 20) {
					BillPaymentStepOneFragment stepOneFragment = BillPaymentStepOneFragment
							.newInstanceForBatch(null, false, true);
					((ToolbarActivity) requireActivity()).showFragment(stepOneFragment,
							"addObsaRixFragment",
							true);
				} else {
					showErrorRes(R.string.unable_to_add_morethan_20_item_in_bill_payment_list);
				}
			}
		});

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sending needs at least one bill and no bill with sequence 1, the same marker
				// that ObsaRixGroupData turns into a red error row.
				if (ObsaRixActivity.billList != null && !(ObsaRixActivity.billList.size() < 1)) {
					if (containsInvalidItem(ObsaRixActivity.billList)) {
						showErrorRes(R.string.batch_list_item_error);
					} else {
						if (!mode.equals("2")) {
							buildRequestParams();
							ObsaRixRequestParams requestParams = new ObsaRixRequestParams(
									ObsaRixFragment.this.requestParams);
							BankActions.submitObsaRix(requireActivity(),
									requestParams);
						} else {
							pinEditText = (EditText) rootView
									.findViewById(R.id.batch_bill_sms_pin);
							buildRequestParams();
							// requestParams here is the field, because the local of that name
							// exists only in the other branch. The PIN goes as typed, even when
							// empty.
							ObsaRixFinalRequestParams params = new ObsaRixFinalRequestParams(
									pinEditText.getText().toString(),
									ObsaRixActivity.batchId,
									requestParams);
							BankActions
									.confirmObsaRix(requireActivity(), params);
						}
					}
				} else {
					showErrorRes(R.string.batch_transfer_enter_list_item);
				}

			}
		});

		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rebuilds the list fragment with delete controls shown; it does nothing when
				// billList is empty.
				showListFragment(true);

			}
		});

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button is shown only in mode 3, where it closes the activity.
				requireActivity().finish();
			}
		});
	}

	/**
	 * Returns true at the first bill whose sequence is 1. Each element must be a BillInfo, or the
	 * cast throws ClassCastException.
	 */
	private boolean containsInvalidItem(List list) {
		for (Object item : list) {
			BillInfo bill = (BillInfo) item;
			if (bill.getSequence() == 1) {
				return true;
			}
		}
		return false;
	}



	private void initViews() {
		LinearLayout detailLayout = (LinearLayout) rootView
				.findViewById(R.id.batch_transfer_detail_layout);
		LinearLayout pinLayout = (LinearLayout) rootView
				.findViewById(R.id.batch_transfer_Pin_layout);
		LinearLayout receiptLayout = (LinearLayout) rootView
				.findViewById(R.id.batch_transfer_receipt_layout);
		SecureButton sendButton = (SecureButton) rootView
				.findViewById(R.id.batch_transfer_send_btn);
		confirmButton = (SecureButton) rootView
				.findViewById(R.id.batch_transfer_ok_btn);

		addButton = (ImageView) rootView
				.findViewById(R.id.add_batch_bill_item);

		deleteButton = (ImageView) rootView
				.findViewById(R.id.delete_batch_bill_item);

		// setupViews calls this before bindListeners because the listeners use addButton,
		// deleteButton and confirmButton, which are assigned above.
		if ("2".equals(mode)) {
			detailLayout.setVisibility(View.GONE);
			pinLayout.setVisibility(View.VISIBLE);
		} else {
			if ("3".equals(mode)) {
				detailLayout.setVisibility(View.GONE);
				pinLayout.setVisibility(View.GONE);
				sendButton.setVisibility(View.GONE);
				receiptLayout.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.VISIBLE);
				addButton.setVisibility(View.INVISIBLE);
				deleteButton.setVisibility(View.INVISIBLE);
				// The return skips the three lines after this block, which would show the send
				// button again and hide the receipt and OK button.
				return;
			} else {
				detailLayout.setVisibility(View.VISIBLE);
				pinLayout.setVisibility(View.GONE);
			}
		}
		sendButton.setVisibility(View.VISIBLE);
		receiptLayout.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
	}

	private void setupViews(LayoutInflater inflater, ViewGroup container,
                            View rootView) {
		// Order matters: bindListeners and updateSummary use fields and views that initViews sets
		// up first.
		initViews();
		showListFragment(false);
		bindListeners();
		updateSummary();
	}

	private void buildRequestParams() {
		if (requestParams == null){
			requestParams = new ArrayList();
		}else {
			// Clearing stops a second send from sending the bills twice.
			requestParams.clear();
		}

		for (int i = 0; i < ObsaRixActivity.billList.size(); i++) {
			BillInfo billInfo = (BillInfo) ObsaRixActivity.billList.get(i);
			// Null entries are skipped, so the request list can be shorter than billList.
			// getStatus supplies the amount, the same string updateSummary totals, and billType is
			// null when the bill has no status.
			if (billInfo != null) {
				BillInfoRequestParams params = new BillInfoRequestParams();
				params.setAccountCode(billInfo.getAmount());
				params.setAmount(billInfo.getStatus());
				params.setBillId(billInfo.getPayeeName());
				params.setPaymentId(billInfo.getPayerName());
				params.setBillType(billInfo.getBillStatus() != null ? billInfo.getBillStatus().getCode() : null);
				requestParams.add(params);
			}
		}
	}

	@Override
	public int getTitleResId() {
		// Mode 3 gets the receipt title; every other mode gets the list title.
		if (mode.equals("3")) {
			return R.string.action_bar_title_batch_bill_payment_list_receipt;
		} else {
			return R.string.action_bar_title_batch_bill_payment_list;
		}
	}

	@Override
	public boolean hasCustomTitle() {
		return true;
	}

	public void resetMode() {
		mode = "0";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_batch_bill_payment_list,
				container, false);
		setupViews(inflater, container, rootView);
		return rootView;
	}

	public void showListFragment(boolean isEditing) {

		// With a null or empty billList no transaction runs, so any list fragment already in the
		// container stays.
		if (ObsaRixActivity.billList != null
				&& ObsaRixActivity.billList.size() > 0) {
			ObsaRixListFragment editFragment = ObsaRixListFragment
					.newInstance((ObsaRixActivity) requireActivity(), isEditing,  ObsaRixActivity.billList);

			getParentFragmentManager().beginTransaction()
					.replace(R.id.batch_transfer_list_root, editFragment,
							"fragmentBatchListView")
					.commit();
		}
	}

	public void setPin(String otpCode) {
		// Null or empty codes are ignored. rootView must exist, so this only works after
		// onCreateView.
		if (!TextUtils.isEmpty(otpCode)) {
			pinEditText = (EditText) rootView
					.findViewById(R.id.batch_bill_sms_pin);
			pinEditText.setText(otpCode);
		}
	}

	public static ObsaRixFragment newInstance(String screenMode) {
		ObsaRixFragment selectFragment = new ObsaRixFragment();
		Bundle args = new Bundle();
		// The mode goes only into the static field, not into the arguments, so it changes the mode
		// of every live instance and of the adapter at once.
		mode = screenMode;
		selectFragment.setArguments(args);
		return selectFragment;
	}

	public void updateSummary() {
		TextView counterText = (TextView) rootView
				.findViewById(R.id.batch_transfer_counter);
		TextView sumText = (TextView) rootView
				.findViewById(R.id.batch_transfer_amount_sum);

		// Amounts carry grouping commas that are stripped before parsing. For example, "1,000" and
		// "2,500" give 1000 + 2500 = 3500, which is then formatted. Null bills or null amounts are
		// skipped. A single value above Integer.MAX_VALUE makes parseInt throw, and a larger total
		// wraps around.
		Integer sum = 0;

		String counter;
		if (ObsaRixActivity.billList == null) {
			counter = "0";
		} else {
			counter = Integer.toString(ObsaRixActivity.billList.size());
		}

		if (ObsaRixActivity.billList != null) {
			for (int i = 0; i < ObsaRixActivity.billList
					.size(); i++) {
				BillInfo billInfo = (BillInfo) ObsaRixActivity.billList
						.get(i);
				if (billInfo != null && billInfo.getStatus() != null) {
					sum += Integer.parseInt(billInfo.getStatus().replaceAll(",", ""));
				}
			}
		}

		counterText.setText(counter);
		sumText.setText(BankAccountUtils.formatAmountNoSign(requireActivity(), Integer
				.toString(sum), true, false));
	}
}
