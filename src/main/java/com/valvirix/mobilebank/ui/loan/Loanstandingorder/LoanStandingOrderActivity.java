/*
 * Walks a loan standing order registration through three screens in a fixed order. onCreate shows
 * step one. The step-one event replaces it with step two, built from that event's request and
 * response. The step-two event then shows the receipt. Each handler first dismisses the open
 * progress dialog. The receiptShown flag, set only when the receipt appears, is what onBackPressed
 * hands to BackNavigator.
 */
package com.valvirix.mobilebank.ui.loan.Loanstandingorder;

import android.os.Bundle;

import app.loan.standingorder.LoanStandingOrderReceiptFragment;
import app.loan.standingorder.LoanStandingOrderStepOneFragment;
import app.loan.standingorder.LoanStandingOrderStepTwoFragment;

import app.messages.BackNavigator;

import app.model.LoanStandingOrderResponse;
import app.model.LoanStandingOrderStepTwoResult;

import app.rest.event.LoanEventHandler;

import app.standingorder.StandingOrderData;

import app.ui2.ToolbarActivity;

import com.valvirix.tosenew.R;

/**
 * Hosts the steps and the receipt of a loan standing order registration.
 */
public class LoanStandingOrderActivity extends ToolbarActivity {

	private LoanStandingOrderStepOneFragment stepOneFragment;
	private LoanStandingOrderStepTwoFragment stepTwoFragment;
	private LoanStandingOrderReceiptFragment receiptFragment;
	/**
	 * Starts false and is never reset in this class, so once the receipt has appeared, back
	 * navigation keeps receipt behaviour for the rest of this activity's life.
	 */
	private boolean receiptShown;

	private void showReceipt(StandingOrderData data, LoanStandingOrderStepTwoResult response) {
		receiptShown = true;
		// The receipt gets the step-one data, the step-two result and a fixed registration message
		// resource.
		receiptFragment = LoanStandingOrderReceiptFragment.newInstance(data, response, R.string.loan_standing_order_registration_receipt_message);
		showFragment(receiptFragment, "loanStandingOrderReceiptFragment", true);
	}


	private void showStepOne() {
		stepOneFragment = LoanStandingOrderStepOneFragment.newInstance();
		showFragment(stepOneFragment, "loanStandingOrderStepOneFragment", true);
	}

	private void showStepTwo(StandingOrderData data, LoanStandingOrderResponse response) {
		stepTwoFragment = LoanStandingOrderStepTwoFragment.newInstance(data, response);
		showFragment(stepTwoFragment, "loanStandingOrderStepTwoFragment", true);
	}

	@Override
	protected boolean isSessionActive() {
		// Always reports an active session, the opposite of LoginActivity's override.
		return true;
	}

	@Override
	public void onBackPressed() {
		BackNavigator.backNavigateVoid(this, receiptShown);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		showStepOne();
	}

	public void onEventMainThread(LoanEventHandler.LoanStandingOrderStepOneEvent event) {
		dismissDialog();
		showStepTwo(event.getRequest(), event.getResponse());
	}

	public void onEventMainThread(LoanEventHandler.LoanStandingOrderStepTwoEvent event) {
		dismissDialog();
		showReceipt(event.getRequest(), event.getResponse());
	}

}
