/*
 * Screen for a Pol inquiry: the user enters an id, and a button click validates it, turns it into
 * a TransactionRecord and passes that to BankActions for sending. A validation failure arrives as
 * a ResourceMessageException whose message resource is shown as an error, and nothing is sent.
 * Text results from the base fragment are appended to the id field while it has focus.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.messages.StringHelper;
import app.model.TransactionRecord;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.tosenew.R;

public class PolInquiryFragment extends BaseFragment {

	private TextView polIdField;

	public static PolInquiryFragment newInstance() {
		PolInquiryFragment fragment = new PolInquiryFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	private void initViews(View rootView) {
		polIdField = rootView.findViewById(R.id.pol_id);
		Button polInquiryBtn = rootView.findViewById(R.id.pol_inquiry_btn);
		polInquiryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Validation runs on the raw field text, before Persian digits are changed to
					// Latin ones for the record. It must come first so that an invalid id never
					// reaches sendTransactionRequest.
					runPolInquiry();
					TransactionRecord record = new TransactionRecord(StringHelper.persianToLatinDigits(polIdField.getText().toString()), false);
					BankActions.sendTransactionRequest(getActivity(), record, null);
				} catch (ResourceMessageException e) {
					e.printStackTrace();
					showErrorRes(e.getMessageResId());
				}
			}
		});
	}

	@Override
	public int getTitleResId() {
		return R.string.action_bar_title_pol_inquiry;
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
		// polIdField is only set in onCreateView, so this relies on the view already existing.
		// Empty text or an unfocused field leaves the field unchanged.
		if (!TextUtils.isEmpty(text) && polIdField.hasFocus()) {
			polIdField.setText(polIdField.getText() + text);
		}
	}

	public void runPolInquiry() throws ResourceMessageException {
		InputValidator.validatePolId(polIdField.getText().toString());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_pol_inquiry, container, false);
		initViews(rootView);
		return rootView;
	}

}
