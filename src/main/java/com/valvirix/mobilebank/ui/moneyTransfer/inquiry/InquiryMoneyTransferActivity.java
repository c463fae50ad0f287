/*
 * Hosts a money-transfer inquiry screen. onCreate places the inquiry form, and the inquiry result
 * event, delivered on the main thread, dismisses the progress dialog and then swaps in a receipt
 * or shows an error. The receiptShown flag records whether the receipt is the current screen, and
 * back navigation reads it.
 */
package com.valvirix.mobilebank.ui.moneyTransfer.inquiry;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.messages.BackNavigator;
import app.model.PaymentInfo;

import app.rest.event.TransferEventFactory;

import app.transfer.ui.TransferReceiptFragment;

import app.ui2.ToolbarActivity;

import app.talretra.InquiryMoneyTransferFragment;

import com.valvirix.mobilebank.model.enums.TransactionStatus;

public class InquiryMoneyTransferActivity extends ToolbarActivity {
	/**
	 * Read by onBackPressed; set only by showReceiptFragment and cleared by showInquiryFragment.
	 */
	private boolean receiptShown = false;
	/**
	 * Passed unchanged to every receipt fragment; nothing in this class changes it.
	 */
	private boolean backToInquiry = true;
	private String inquiryFragmentTag = "inquiry_fragment";

	private void showInquiryFragment() {
		receiptShown = false;
		showFragment(InquiryMoneyTransferFragment.newInstance(), inquiryFragmentTag, true);
	}

	private void showReceiptFragment( PaymentInfo paymentInfo) {
		receiptShown = true;

		showFragment(TransferReceiptFragment.newInstance(paymentInfo, backToInquiry), "receiptFragment", true);
	}

	@Override
	protected boolean shouldShowUpButton() {
		return true;
	}

	@Override
	public void onBackPressed() {
		BackNavigator.backNavigateVoid(this, receiptShown);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showInquiryFragment();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	public void onEventMainThread(TransferEventFactory.MoneyTransferInquiryEvent event) {
		dismissDialog();

		// Events with no response or no transaction id change nothing beyond dismissing the
		// dialog.
		if(event != null && event.getResponse() != null && event.getResponse().getTransactionId() != null ){
			// Success means the transaction id equals the SUCCESS status code, compared without
			// regard to case.
			final boolean isSuccess = event.getResponse().getTransactionId().equalsIgnoreCase(TransactionStatus.SUCCESS.getCode());
			PaymentInfo paymentInfo = event.getResponse();

			if (isSuccess) {
				showReceiptFragment( paymentInfo);
			} else {
				showErrorMessage( paymentInfo.getBankName());
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean isSessionActive() {
		return true;
	}

}
