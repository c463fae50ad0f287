/*
 * Builds the receipt for a card balance inquiry from a ContactInfo whose fields carry other data:
 * firstName holds the card number, lastName, province and city hold amounts, and mobile and email
 * hold a date and a time. onCreate restores that object from the arguments, and the overrides
 * supply the share text, the receipt model, the top-section layout and the title to the
 * ReceiptFragment base. onBindExtra fills one of three sets of amount rows and hides the rest.
 */
package app.card.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.messages.BankAccountUtils;
import app.messages.StringHelper;
import app.model.ClassifiedItem;
import app.model.ContactInfo;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class CardBalanceReceiptFragment extends ReceiptFragment {
	/**
	 * Restored in onCreate; getShareText, getReceiptModel and onBindExtra all read it, so none of
	 * them work before onCreate.
	 */
	private ContactInfo balance;

	public static CardBalanceReceiptFragment newInstance(
			ContactInfo data) {
		CardBalanceReceiptFragment rf = new CardBalanceReceiptFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("cardBalanceData", data);
		rf.setArguments(bundle);

		return rf;
	}

	@Override
	protected String getShareText() {
		// The stamp is the slash-formatted date from mobile, three spaces, then the formatted time
		// from email, and it goes into the message after the masked card number and the first
		// amount.
		StringBuilder amount = new StringBuilder(StringHelper.formatDateSlashes(balance.getMobile())).append("   ");
		
		amount.append(StringHelper.formatTime(balance.getEmail()));
		String shareText = getString(
				R.string.card_balance_receipt_sharing_message, 
				StringHelper.maskCardNumber(balance.getFirstName()),
				BankAccountUtils.formatAmountNoSign(
						requireActivity(), balance.getLastName(), true, false),
				amount);
		return shareText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The other overrides read this field and rely on onCreate running first.
		balance = (ContactInfo) getArguments()
				.getSerializable("cardBalanceData");
	}

	@Override
	protected ClassifiedItem getReceiptModel() {
		// The model carries only the date string as reference and the time string as description.
		ClassifiedItem m = new ClassifiedItem();
		m.setReference(balance.getMobile());
		m.setDescription(balance.getEmail());
		return m;
	}

	@Override
	protected int getTopSectionLayoutResId() {
		return R.layout.layout_card_balance_receipt_top_section;
	}

	@Override
	protected void onBindExtra() {
		super.onBindExtra();
		// getView is null when no view exists yet, and then nothing is bound.
		View v = super.getView();
		if (v != null)
		{
			TextView cardNumberTextView = v.findViewById(R.id.receipt_card_balance_card_number);
			TextView balanceTextView = v.findViewById(R.id.receipt_card_balance_card_balance);
			
			TextView creditAvailableBalanceTextView = v.findViewById(R.id.receipt_card_credit_card_available_balance);
			TextView creditRemainDeptBalanceTextView = v.findViewById(R.id.receipt_card_credit_card_remain_dept);
			TextView creditBalanceTextView = v.findViewById(R.id.receipt_card_credit_card_credit_limit);
			
			TextView notCreditRealBalanceTextView = v.findViewById(R.id.receipt_card_not_credit_card_real_balance);
			TextView notCreditAvailableBalanceTextView = v.findViewById(R.id.receipt_card_not_credit_card_available_balance);
			
			TextView balanceTextViewLabel = v.findViewById(R.id.receipt_card_balance_card_balance_label);
			
			TextView creditAvailableBalanceTextViewLabel = v.findViewById(R.id.receipt_card_credit_card_available_balance_label);
			TextView creditRemainDeptBalanceTextViewLabel = v.findViewById(R.id.receipt_card_credit_card_remain_dept_label);
			TextView creditBalanceTextViewLabel = v.findViewById(R.id.receipt_card_credit_card_credit_limit_label);
			
			TextView notCreditRealBalanceTextViewLabel = v.findViewById(R.id.receipt_card_not_credit_card_real_balance_label);
			TextView notCreditAvailableBalanceTextViewLabel = v.findViewById(R.id.receipt_card_not_credit_card_available_balance_label);
					
			// The layout is chosen by which amounts are present. If only lastName is set, it is
			// the single balance row. If lastName and province are set and city is null, the
			// non-credit real and available rows are used. Any other case goes to the credit rows.
			if(balance.getLastName()!=null && balance.getProvince()==null && balance.getCity()==null){
				balanceTextView.setText(BankAccountUtils.formatAmountNoSign(
						requireActivity(), balance.getLastName(), true, false));
				
			

				// Each branch hides the value views and labels of the other two layouts, so only
				// one set of rows stays visible.
				creditAvailableBalanceTextView.setVisibility(View.GONE);
				
				creditRemainDeptBalanceTextView.setVisibility(View.GONE);
				creditBalanceTextView.setVisibility(View.GONE);
				
				notCreditRealBalanceTextView.setVisibility(View.GONE);
				notCreditAvailableBalanceTextView.setVisibility(View.GONE);
				
				
				creditAvailableBalanceTextViewLabel.setVisibility(View.GONE);
				creditRemainDeptBalanceTextViewLabel.setVisibility(View.GONE);
				creditBalanceTextViewLabel.setVisibility(View.GONE);
				
				
				notCreditRealBalanceTextViewLabel.setVisibility(View.GONE);
				notCreditAvailableBalanceTextViewLabel.setVisibility(View.GONE);
			}
			else if(balance.getLastName()!=null && balance.getProvince()!=null && balance.getCity()==null){

				// In this layout lastName is the real balance and province is the available
				// balance.
				notCreditRealBalanceTextView.setText(BankAccountUtils.formatAmountNoSign(
						requireActivity(), balance.getLastName(), true, false));
				
				notCreditAvailableBalanceTextView.setText(BankAccountUtils.formatAmountNoSign(
						requireActivity(), balance.getProvince(), true, false));
				
				
				balanceTextView.setVisibility(View.GONE);
				creditAvailableBalanceTextView.setVisibility(View.GONE);
				creditRemainDeptBalanceTextView.setVisibility(View.GONE);
				creditBalanceTextView.setVisibility(View.GONE);
				
				
				balanceTextViewLabel.setVisibility(View.GONE);
				creditAvailableBalanceTextViewLabel.setVisibility(View.GONE);
				creditRemainDeptBalanceTextViewLabel.setVisibility(View.GONE);
				creditBalanceTextViewLabel.setVisibility(View.GONE);
			}
			else
			{
				// Credit layout: lastName is the available balance, city is the remaining debt and
				// province is the credit limit.
				creditAvailableBalanceTextView.setText(BankAccountUtils.formatAmountNoSign(
						requireActivity(), balance.getLastName(), true, false));
				creditRemainDeptBalanceTextView.setText(BankAccountUtils.formatAmountNoSign(
						requireActivity(), balance.getCity(), true, false));
				creditBalanceTextView.setText(BankAccountUtils.formatAmountNoSign(
						requireActivity(), balance.getProvince(), true, false));
				
				
				balanceTextView.setVisibility(View.GONE);
				notCreditRealBalanceTextView.setVisibility(View.GONE);
				notCreditAvailableBalanceTextView.setVisibility(View.GONE);
				
				
				balanceTextViewLabel.setVisibility(View.GONE);
				notCreditRealBalanceTextViewLabel.setVisibility(View.GONE);
				notCreditAvailableBalanceTextViewLabel.setVisibility(View.GONE);
			}
				// The masked card number is set whichever branch ran.
				cardNumberTextView.setText(StringHelper.maskCardNumber(balance.getFirstName()));
			
		}
	}

	@Override
	public int getSuccessTitleResId() {
		return R.string.card_balance_receipt_title;
	}

}
