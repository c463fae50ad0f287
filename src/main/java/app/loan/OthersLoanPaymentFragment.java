/*
 * Takes a loan number, typed or picked from saved favorites of the loan type, validates it and
 * asks a listener to open that loan's details. The listener is kept in a static field set by
 * newInstance, with the hosting activity as a fallback when that field is empty. Picker selections
 * and external text input both write into the same loan-number field that the confirm button
 * validates.
 */
package app.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.model.ProductBase;

import app.messages.AppState;

import app.transfer.ResourceMessageException;

import app.ui.InputValidator;

import app.ui2.BaseFragment;

import ui.generalnumber.GeneralNumberDialog.OnItemSelectedListener;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.tosenew.R;

import loanlist.LoanDetailsOperationListener;

import app.billpicker.BillPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class OthersLoanPaymentFragment extends BaseFragment implements OnItemSelectedListener{

	private EditText loanNumberField;
	/**
	 * Static, so it is shared by every instance and keeps the listener from the most recent
	 * newInstance call.
	 */
	static LoanDetailsOperationListener loanDetails;

	public OthersLoanPaymentFragment() {
	}

	public static OthersLoanPaymentFragment newInstance(LoanDetailsOperationListener loanDetailsOperationListener) {
		OthersLoanPaymentFragment fragment = new OthersLoanPaymentFragment();
		Bundle args = new Bundle();
		loanDetails = loanDetailsOperationListener;
		fragment.setArguments(args);
		return fragment;
	}

	private void initViews(View view) {
		// When no listener was supplied, the activity is used if it implements the listener
		// interface; otherwise the field stays null.
		if (loanDetails == null && getActivity() instanceof LoanDetailsOperationListener) {
			loanDetails = (LoanDetailsOperationListener) getActivity();
		}
		loanNumberField = view.findViewById(R.id.others_loan_number);
		ImageView loanNumberListBtn = view.findViewById(R.id.loan_number_list_img);
		loanNumberListBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLoanNumberDialog();
			}
		});
		Button confirmBtn = view.findViewById(R.id.others_loan_confirm_btn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// Validation throws before the listener is called, so details open only for
					// input that passes InputValidator, and a failure shows its message instead.
					checkLoanNumber();
					loanDetails.openLoanDetails(loanNumberField.getText().toString());
				} catch (ResourceMessageException e) {
					e.printStackTrace();
					showErrorRes(e.getMessageResId());
				}
			}
		});
	}

	/**
	 * Opens the picker with the saved loan favorites and the field's current text, and registers
	 * this fragment so the chosen item comes back through onItemSelected.
	 */
	private void showLoanNumberDialog() {
		List itemsList = getLoanNumbers();
		BillPickerDialog dialog = new BillPickerDialog(getActivity(), R.string.others_loan_payment_choose_loan_number,
				loanNumberField.getText().toString(), itemsList);
		dialog.setOnSelectedListener(this);
		dialog.show();
	}

	@Override
	public int getTitleResId() {
		return R.string.action_bar_title_others_loan_payment;
	}
	
	@Override
	public boolean hasCustomTitle() {
		return true;
	}

	@Override
	public boolean usesPinLock() {
		return true;
	}
	
	@Override
	public boolean handlesTextResult() {
		return true;
	}

	@Override
	public void onTextResult(String text) {
		super.onTextResult(text);
		// Text is appended only while the loan-number field has focus; otherwise it is ignored.
		if (loanNumberField.hasFocus()) {
			loanNumberField.setText(new StringBuilder().append(loanNumberField.getText()).append(text).toString());
		}
	}

	/**
	 * Copies the repository's loan-type favorites into a new list, so the picker receives its own
	 * list rather than the repository's.
	 */
	protected List getLoanNumbers() {

		List itemsList = new ArrayList();
		itemsList.addAll(AppState.getRepository().getFavoritesByType(FrequentlyUsedType.LOAN));

		return itemsList;

	}

	public void checkLoanNumber() throws ResourceMessageException {

		InputValidator.validateLoanNumberInput(loanNumberField.getText().toString());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_others_loan_payment, container, false);
		initViews(view);
		return view;
	}

	/**
	 * A picked favorite replaces the whole field content with its display name, which the confirm
	 * button then validates like typed input.
	 */
	@Override
	public void onItemSelected(ProductBase item) {
		loanNumberField.setText(item.getDisplayName());
	}

}
