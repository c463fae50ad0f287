/*
 * Formats the loan amount with thousands separators as the user types, then on button press
 * computes a constant-payment loan schedule and shows the per-payment amount, total interest and
 * total payment in a dialog. The amount watcher and the click handler share the four input fields:
 * the watcher inserts commas, so the click handler strips them again before parsing. Digits from
 * an external text source are appended to whichever field has focus, which for the amount field
 * passes back through the same watcher.
 */
package app.loan;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.transfer.ResourceMessageException;

import app.ui.DialogUtils;

import app.ui2.BaseFragment;

import com.valvirix.tosenew.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class LoanCalculationFragment2 extends BaseFragment{
	private EditText loanAmountField;
	private EditText paymentsNumberField;
	private EditText paymentIntervalField;
	private EditText interestRateField;
	private String lastAmountText = "";
	
	public static LoanCalculationFragment2 newInstance() {
		LoanCalculationFragment2 fragment = new LoanCalculationFragment2();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_loan_calculation, container, false);
		initViews(view);
		return view;
	}

	/**
	 * Binds the four input fields and attaches both listeners; it must run before onTextResult,
	 * which reads these fields without a null check.
	 */
	private void initViews(View view) {
		loanAmountField = view.findViewById(R.id.loan_amount);
		loanAmountField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Removing the watcher before calling setText keeps the reformatting from
				// re-entering this callback and looping; it is re-added at the end whether or not
				// parsing succeeded.
				loanAmountField.removeTextChangedListener(this);
				try{
					String originalString = s.toString();
					Long longval;
					// Commas from the previous formatting pass are removed so the text parses as a
					// plain long, e.g. "1,2345" becomes 12345.
					if(originalString.contains(",")){
						originalString = originalString.replaceAll(",", "");
					}
					longval = Long.parseLong(originalString);
					DecimalFormat formatter =
							(DecimalFormat)NumberFormat.getInstance(Locale.US);
					// With this pattern 1234567 is shown as "1,234,567"; Locale.US fixes the
					// separator as a comma, which is the character the code strips elsewhere.
					formatter.applyPattern("###,###");
					String formattedString = formatter.format(longval);
					loanAmountField.setText(formattedString);
					// setText moves the cursor, so it is put back at the end to let typing
					// continue after the inserted commas.
					loanAmountField.setSelection(loanAmountField.getText().length());
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}
				loanAmountField.addTextChangedListener(this);
			}
		});
		paymentsNumberField = view.findViewById(R.id.payments_number);
		paymentIntervalField = view.findViewById(R.id.payment_interval);
		interestRateField = view.findViewById(R.id.interest_Rate);
		Button calculationBtn = view.findViewById(R.id.user_calculation_btn);
		calculationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// Throws before any parsing when a field is empty, so the catch below shows
					// the empty-fields message instead of computing.
					validateFields();
					// Dividing the yearly percentage by 1200 turns it into a monthly fraction (18
					// becomes 0.015), which is then multiplied by the interval value to give the
					// rate for one payment period.
					float R = (Float.valueOf(interestRateField.getText().toString())/1200) * Float.valueOf(paymentIntervalField.getText().toString());//rate per payment period
					float N = Float.valueOf(paymentsNumberField.getText().toString());//payments number
					float P = Float.valueOf(loanAmountField.getText().toString().replaceAll(",", ""));
					// Constant-payment formula, e.g. P=1,000,000, R=0.015, N=12 gives about 91,680
					// per payment. A zero rate would make it 0/0, so the payment is then P divided by N.
					double A = R == 0 ? (double)P / N : (P * R * Math.pow(1+R, N)) / (Math.pow(1+R, N) - 1);//each constant payment
					// With the example above, W = 12 × 91,680 − 1,000,000 ≈ 100,160 and I ≈
					// 1,100,160.
					double W = N * A - (double)P;//total interest
					double I = N * A;//total payment
					// The result is shown through the error-dialog helper, with all three values
					// rounded to whole numbers.
					DialogUtils.showErrorDialog(getContext(), getString(com.valvirix.tosenew.R.string.user_loan_calculation_result,
							String.valueOf(Math.round(W)), String.valueOf(Math.round(A)), String.valueOf(Math.round(I))));
				} catch (ResourceMessageException e) {
					e.printStackTrace();
					showErrorRes(e.getMessageResId());
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}
			}
		});
	}

	@Override
	public int getTitleResId() {
		return R.string.user_loan_calculation;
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

	/**
	 * Appends externally supplied text to the focused field; empty text is ignored, and if no
	 * field has focus the text is dropped.
	 */
	@Override
	public void onTextResult(String text) {
		super.onTextResult(text);
		if (!TextUtils.isEmpty(text)) {
			if (loanAmountField.hasFocus()) {
				loanAmountField.setText(new StringBuilder().append(loanAmountField.getText()).append(text).toString());
			} else if (paymentsNumberField.hasFocus()) {
				paymentsNumberField.setText(new StringBuilder().append(paymentsNumberField.getText()).append(text).toString());
			} else if (paymentIntervalField.hasFocus()) {
				paymentIntervalField.setText(new StringBuilder().append(paymentIntervalField.getText()).append(text).toString());
			} else if (interestRateField.hasFocus()) {
				interestRateField.setText(new StringBuilder().append(interestRateField.getText()).append(text).toString());
			}
		}
	}

	/**
	 * Checks only that each field is non-empty; number format and range are left to the parsing in
	 * the click handler.
	 */
	public void validateFields() throws ResourceMessageException {
		if(TextUtils.isEmpty(loanAmountField.getText().toString()) || TextUtils.isEmpty(paymentsNumberField.getText().toString())
				|| TextUtils.isEmpty(paymentIntervalField.getText().toString()) || TextUtils.isEmpty(interestRateField.getText().toString())) {
			throw new ResourceMessageException(R.string.empty_all_fields_error_message);
		}
	}
}
