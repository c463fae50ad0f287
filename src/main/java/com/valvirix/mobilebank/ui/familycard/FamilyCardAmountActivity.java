/*
 * Hosts the family card limit flow. With no "viewToShow" extra it opens the amount form, and with
 * "familyCardSms" it goes straight to the receipt built from the serialized "familyData" extra. A
 * FamilyCardAmountEvent carries the submit result and opens the receipt from the returned
 * PersonDetails. Radio button clicks handled in onRadioButtonClicked are forwarded to the form
 * through FamilyCardAmountListener, and receiptShown is passed to BackNavigator on back press.
 */
package com.valvirix.mobilebank.ui.familycard;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import app.card.ui.CardReceiptFragment;
import app.messages.AppState;
import app.messages.BackNavigator;
import app.messages.BankAccountUtils;
import app.model.PersonDetails;
import app.rest.event.CardEventFactory;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.model.enums.LimitPeriod;
import com.valvirix.mobilebank.model.enums.LimitType;
import com.valvirix.tosenew.R;

public class FamilyCardAmountActivity extends ToolbarActivity {

    /**
     * Set only when the amount form is shown, so it stays null when the activity opens directly on
     * the receipt.
     */
    private FamilyCardAmountListener amountFragment;
    private boolean receiptShown;

    public FamilyCardAmountActivity() {
        this.receiptShown = false;
    }

    private void showAmountFragment() {
        FamilyCardAmountFragment familyCardAmountFragment = FamilyCardAmountFragment.newInstance();
        showFragment(familyCardAmountFragment, "familyCardAmountFragment", true);
        this.amountFragment = familyCardAmountFragment;
    }

    private void showReceipt(PersonDetails personDetails) {
        // Set before the receipt is built, so back navigation treats the screen as a receipt from
        // this point on.
        this.receiptShown = true;
        CardReceiptFragment newInstance;
        if (AppState.isSmsMode()) {
            // In SMS mode the receipt only gets the last name, the email and the success title,
            // with no limit details.
            newInstance = CardReceiptFragment.newInstance(personDetails.getLastName(), personDetails.getEmail(), R.string.familycard_successful_title,
                    R.string.familycard_successful_title);
        } else {
            String str;
            String str2 = null;
            // The fields follow the mapping in FamilyCardAmountFragment.buildFamilyCardData: birth
            // date holds the limit type code, national code the amount and phone the period code.
            // When the code is "0", the amount is formatted and the period is chosen, with "D"
            // giving daily and any other value monthly; otherwise the unlimited text is shown and
            // the period stays null.
            if (personDetails.getBirthDate().equals("0")) {
                str = BankAccountUtils.formatAmountNoSign(this, personDetails.getNationalCode(), true, false);
                LimitPeriod limitPeriod = personDetails.getPhone().equals("D") ? LimitPeriod.DAILY : LimitPeriod.MONTHLY;
                str2 = getString(limitPeriod.getName());
            } else {
                str = getString(R.string.unlimit);
            }
            newInstance = CardReceiptFragment.newInstance(personDetails.getLastName(), personDetails.getEmail(), R.string.familycard_successful_title,
                    R.string.familycard_successful_title, str, str2);
        }
        showFragment(newInstance, "cardBalanceReceiptFragment", true);
    }

    @Override
    public void onBackPressed() {
        BackNavigator.backNavigateVoid(this, this.receiptShown);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra = getIntent().getStringExtra("viewToShow");
        // Any other value of the extra shows no fragment at all.
        if (stringExtra == null) {
            showAmountFragment();
        } else if (stringExtra.equalsIgnoreCase("familyCardSms")) {
            showReceipt((PersonDetails) getIntent().getSerializableExtra("familyData"));
        }
    }

    public void onEventMainThread(CardEventFactory.FamilyCardAmountEvent cardsRegistrationEvent) {
        dismissDialog();
        showReceipt(cardsRegistrationEvent.getResponse());
    }

    public void onRadioButtonClicked(View view) {
        // Only a checked event acts, so a button that is being unchecked changes nothing in the
        // form.
        boolean isChecked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.radio_daily:
                if (isChecked) {
                    this.amountFragment.setLimitPeriod(LimitPeriod.DAILY);
                    return;
                }
                return;
            case R.id.radio_limited:
                if (isChecked) {
                    this.amountFragment.setLimitType(LimitType.LIMITED);
                    return;
                }
                return;
            case R.id.radio_monthly:
                if (isChecked) {
                    this.amountFragment.setLimitPeriod(LimitPeriod.MONTHLY);
                    return;
                }
                return;
            case R.id.radio_unlimited:
                if (isChecked) {
                    this.amountFragment.setLimitType(LimitType.UNLIMITED);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    /**
     * Implemented by FamilyCardAmountFragment, which stores the chosen period and limit type codes
     * for its next request.
     */
    public interface FamilyCardAmountListener {
        void setLimitPeriod(LimitPeriod limitPeriod);

        void setLimitType(LimitType limitType);
    }
}
