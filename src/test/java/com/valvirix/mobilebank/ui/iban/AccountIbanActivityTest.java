package com.valvirix.mobilebank.ui.iban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.card.Cards;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.Account;
import app.model.LabeledCode;

/** The IBAN of an account asked from the menu: the request, then the bank's answer on the receipt. */
@RunWith(RobolectricTestRunner.class)
public class AccountIbanActivityTest {

    @Test
    public void anAccountNumberIsSentAndTheReceiptShowsItsIbanAndOwner() throws Exception {
        Cards.signIn();
        AccountIbanActivity activity = Robolectric.buildActivity(AccountIbanActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.account_iban_account_number)).setText(Accounts.SAVING);
        activity.findViewById(R.id.account_iban_confirm_btn).performClick();
        Account sent = (Account) Cards.sent("loadAccountDetails");
        assertEquals(Accounts.SAVING, sent.getAccountNo());

        LabeledCode iban = new LabeledCode();
        iban.setCode(Accounts.SAVING);
        iban.setTitle("IR110000000000301234567009");
        iban.setValue("Sara Rahimi");
        MidevexChannel.answer("accountIban", sent, iban);
        String receipt = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(receipt, receipt.contains("IR110000000000301234567009") && receipt.contains("Sara Rahimi")
                && receipt.contains(activity.getString(R.string.account_iban_receipt_title)));
    }
}
