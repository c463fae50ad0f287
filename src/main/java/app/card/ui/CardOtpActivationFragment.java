/*
 * Collects card details for an OTP activation request and sends them through BankActions.
 * onCreateView wires up the card number, CVV2 and expiry fields and three spinners, and a
 * selection in the report-type spinner rebuilds the channel spinner's options. Pressing confirm
 * runs validateInputs first, then buildActivationRequest packs the inputs into a PersonalInfo
 * under reused field names, and then submitRequest sends it. A ResourceMessageException from
 * validation is shown as an error, and nothing is sent. onTextResult lets text from outside the
 * fragment be appended to the focused input.
 */
package app.card.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.messages.StringHelper;
import app.model.PersonalInfo;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.Channel;
import com.valvirix.mobilebank.model.enums.ChannelAdapter;
import com.valvirix.mobilebank.model.enums.CurrencySpinnerAdapter;
import com.valvirix.mobilebank.model.enums.PinType;
import com.valvirix.mobilebank.model.enums.PinType2;
import com.valvirix.mobilebank.model.enums.PinTypeSpinnerAdapter;
import com.valvirix.tosenew.R;

import java.util.List;

public class CardOtpActivationFragment extends BaseFragment {
	private TextView cardNumberView;
	private EditText pinField;
	private EditText cvvField;
	private Spinner activeDeactiveSpinner;
	private Spinner reportTypeSpinner;
	private Spinner channelSpinner;
	private EditText expiryYearField;
	private EditText expiryMonthField;
	private PinTypeSpinnerAdapter operationAdapter;
	private CurrencySpinnerAdapter reportTypeAdapter;
	private ChannelAdapter channelAdapter;
	/**
	 * Rebuilt on every confirm click just before submitRequest reads it, and null until the first
	 * click.
	 */
	private PersonalInfo activationRequest;

	public static CardOtpActivationFragment newInstance(String cardNumber) {
		CardOtpActivationFragment tf = new CardOtpActivationFragment();
		Bundle bundle = new Bundle();
		bundle.putString("cardNumber", cardNumber);
		tf.setArguments(bundle);
		return tf;
	}

	// confirm button click method
	private void submitRequest() {
		// Sends whatever activationRequest currently holds, so the click handler builds the
		// request before calling this.
		BankActions.requestCardOtpActivation(this.requireActivity(), activationRequest);

	}

	private void setupOperationSpinner(View v) {
		List<PinType> operationlist = PinType.getList();
		activeDeactiveSpinner = (Spinner) v
				.findViewById(R.id.active_deactive);
		operationAdapter = new PinTypeSpinnerAdapter(
				this.requireActivity(), operationlist);
		activeDeactiveSpinner.setAdapter(operationAdapter);
		activeDeactiveSpinner.setPromptId(R.string.select_operation);

	}

	private void setupConfirmButton(View v) {
		Button confirmBtn = (Button) v
				.findViewById(R.id.card_details_confirm_btn);

		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Validation comes first, so a failing rule throws before any request is built or
				// sent.
				try {
					validateInputs();

					activationRequest = buildActivationRequest();

					submitRequest();
				} catch (ResourceMessageException e) {
					e.printStackTrace();
					// The exception carries a string resource id, which is shown as the error
					// message.
					showErrorRes(e.getMessageResId());
				}

			}
		});

	}

	private void setupExpiryFields(final View v) {
		expiryYearField = (EditText) v
				.findViewById(R.id.card_details_date_year);
		expiryMonthField = (EditText) v
				.findViewById(R.id.card_details_date_month);
		expiryYearField.setHint(this
				.getString(R.string.payments_expire_date_year_hint));
		expiryMonthField.setHint(this
				.getString(R.string.payments_expire_date_month_hint));
		
		expiryYearField.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Non-numeric or empty text makes parseInt throw, and that is ignored. Focus moves
				// to the month field once the year has two characters and a non-zero value. For
				// example, "05" parses to 5 and moves focus, while "00" stays.
				try
				{
					int x = Integer.parseInt(s.toString()); 
					String year = expiryYearField.getText().toString();
					if(year.length()==2 && x !=0)
					{
						expiryMonthField.requestFocus();
					}
				}
				catch(NumberFormatException nfe)
				{
					
				}
			}

		});
		expiryMonthField.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String month = expiryMonthField.getText().toString();
				try
				{
					int x = Integer.parseInt(s.toString()); 
					
					// Focus moves back to the year field when the month has two characters, a
					// value of 12 or less, and is not "00". For example, "07" moves focus, while
					// "13" or "7" stay.
					if( x<=12 && month.length() == 2 && !month.equals("00"))
					{
						expiryYearField.requestFocus();
					}
				}
				catch(NumberFormatException nfe)
				{
					
				}
			}

		});

	}

	

	private void setupChannelSpinner(View v, Boolean check) {
		// Each call builds a new adapter from Channel.getList(check) and replaces the spinner's
		// adapter. channelSpinner is assigned only here, so it stays null until the first
		// report-type selection event.
		List<Channel> channelList = Channel.getList(check);
		channelSpinner = v.findViewById(R.id.request_chanel);
		channelAdapter = new ChannelAdapter(
				this.requireActivity(), channelList);
		channelSpinner.setAdapter(channelAdapter);
		channelSpinner.setPromptId(R.string.select_channel);

	}

	private void setupReportTypeSpinner(final View v) {
		List<PinType2> pinSend2 = PinType2.getList();
		reportTypeSpinner = v.findViewById(R.id.pin_report_type);
		reportTypeAdapter = new CurrencySpinnerAdapter(this.requireActivity(), pinSend2);
		reportTypeSpinner.setAdapter(reportTypeAdapter);
		reportTypeSpinner.setPromptId(R.string.select_pin);
		reportTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Position 0 requests the channel list with true, and any other position requests
				// it with false.
				if (position == 0)
					setupChannelSpinner(v, true);
				else
					setupChannelSpinner(v, false);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private PersonalInfo buildActivationRequest() {

		PersonalInfo info = new PersonalInfo();
		// Dashes added for display are stripped, so "12-34" becomes "1234".
		info.setName(cardNumberView.getText().toString().replaceAll("-", ""));
		info.setSurname(cvvField.getText().toString());
		// getExpiryDate gives the year text followed by a two-digit month.
		info.setFatherName(getExpiryDate());
		// Each selected item is cast to the type its spinner's adapter was built from in this
		// class.
		info.setBirthPlace(((PinType2) reportTypeSpinner.getSelectedItem())
				.getCode());
		info.setBirthDate(((PinType) activeDeactiveSpinner.getSelectedItem())
				.getCode());
		info.setPhone(((Channel) channelSpinner.getSelectedItem()).getCode());
		return info;
	}

	@Override
	public int getTitleResId() {

		return R.string.card_otp_activation;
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
		// appends the received text to whichever input field has focus
		if (!TextUtils.isEmpty(text)) {
			if (cvvField.hasFocus())
				cvvField.setText(new StringBuilder()
						.append(cvvField.getText()).append(text).toString());
			else if (expiryYearField.hasFocus())
				expiryYearField.setText(new StringBuilder()
						.append(expiryYearField.getText()).append(text)
						.toString());
			else if (expiryMonthField.hasFocus())
				expiryMonthField.setText(new StringBuilder()
						.append(expiryMonthField.getText()).append(text)
						.toString());
		}
	}

	public String getExpiryDate() {
		String year = expiryYearField.getText().toString();
		String month = expiryMonthField.getText().toString();
		// A one-character month is zero-padded, so year "05" and month "3" give "0503".
		if (month.length() == 1)
			month = "0" + month;
		return year + month;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_card_active_otp, container,
				false);

		cardNumberView = v.findViewById(R.id.card_details_card_number);

		pinField = v.findViewById(R.id.card_pin2);

		cvvField = v.findViewById(R.id.card_details_cvv2);

		setupExpiryFields(v);

		setupOperationSpinner(v);

		setupReportTypeSpinner(v);

		// Without arguments the card number view keeps its inflated text, and
		// buildActivationRequest then reads that text.
		if (this.getArguments() != null)
			cardNumberView.setText(StringHelper.insertDashes(this.getArguments()
					.getString("cardNumber")));

		setupConfirmButton(v);

		return v;
	}

	/**
	 * CVV2 is checked before the expiry date, so only the first failing rule's message is shown.
	 * CVV2 must be non-empty with at least 3 characters.
	 */
	public void validateInputs() throws ResourceMessageException {
		String cardCVV = null;
		// The text is copied only when non-empty, so an empty field leaves cardCVV null and
		// TextUtils.isEmpty reports it.
		if (cvvField.getText().length() > 0)
			cardCVV = cvvField.getText().toString();

		if (TextUtils.isEmpty(cardCVV))
			throw new ResourceMessageException(
					R.string.empty_card_cvv2_error_message);
		else if (cardCVV.length() < 3)
			throw new ResourceMessageException(
					R.string.card_cvv2_length_error_message);

		String expiryDate = expiryYearField.getText().toString();
		String month = expiryMonthField.getText().toString();
		// This uses the same padding as getExpiryDate. Empty year and month give "", which is the
		// empty error. Year "5" with month "3" gives "503", which is the length error because it
		// is under 4 characters.
		if (month.length() == 1)
			month = "0" + month;
		expiryDate += month;

		if (TextUtils.isEmpty(expiryDate))
			throw new ResourceMessageException(
					R.string.empty_card_expire_date_error_message);
		else if (expiryDate.length() < 4)
			throw new ResourceMessageException(
					R.string.card_expire_date_length_error_message);
		else if (!StringHelper.isValidExpiryDate(expiryDate))
			throw new ResourceMessageException(
					R.string.card_expire_date_format_error_message);

	}

}
