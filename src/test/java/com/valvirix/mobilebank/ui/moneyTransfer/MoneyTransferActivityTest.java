package com.valvirix.mobilebank.ui.moneyTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvirix.mobilebank.model.enums.ConnectionType;
import com.valvirix.mobilebank.model.enums.TransferNetwork;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.card.CardJobs;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.model.PaymentInfo;
import app.model.SessionKey;
import app.service.ServiceLocator;
import app.start.AccountJobs;
import app.start.Customer;
import standin.TransferPaths;
import util.SessionData;

/** The money transfer as a customer makes it: step one, the bank's answers, the receipt. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferActivityTest {

    private MoneyTransferActivity activity;

    /** The form of a customer signed in on the phone alone, for the rules that need no bank. */
    private void open() throws Exception {
        Accounts.signIn();
        activity = Robolectric.buildActivity(MoneyTransferActivity.class).setup().get();
    }

    /** A transfer from the current account as step one hands it to the bank. */
    private static PaymentInfo request(TransferType type) {
        PaymentInfo request = new PaymentInfo();
        request.setTransferType(type);
        request.setEmail(Accounts.CURRENT);
        request.setOwnerId(Accounts.CURRENT);
        request.setPaymentId("1500000");
        request.setAddress("0201234567003");
        request.setIssuer("IR050170000000123456789012");
        return request;
    }

    @Test
    public void aTransferToOnesOwnAccountMovesTheMoneyAndShowsTheReceipt() throws Exception {
        MoneyTransferActivity transfer = (MoneyTransferActivity) Transfers.open(R.string.navigation_title_money_transfer);
        Transfers.stepOne(transfer, Accounts.SAVING, "1500000");
        String stepTwo = Transfers.shown(transfer);
        assertTrue(stepTwo, stepTwo.contains(Accounts.SAVING) && stepTwo.contains(Accounts.CURRENT));
        String receipt = Transfers.confirm(transfer);
        assertTrue(receipt, receipt.contains("1,500,000"));
        assertEquals(10500000, TransferPaths.available(Accounts.CURRENT));
        assertEquals(10500000, TransferPaths.available(Accounts.SAVING));
    }

    /** The receiver of a receipt saved under the name typed in the sheet, picked beside the bank's entry for the next transfer. */
    @Test
    public void aDestinationPickedFromTheFrequentlyUsedListGoesToTheBank() throws Exception {
        MoneyTransferActivity transfer = (MoneyTransferActivity) Transfers.open(R.string.navigation_title_money_transfer);
        Transfers.stepOne(transfer, "0201234567008", "2500000");
        Transfers.confirmWithCode(transfer);
        transfer.findViewById(R.id.btnAddFrequentlyUsedItem2).performClick();
        Accounts.idle();
        // The sheet comes back with the receiver when the screen is re-created.
        Customer.recreate(transfer);
        assertTrue(Accounts.text(ShadowDialog.getLatestDialog().findViewById(R.id.frequently_used_number)).contains("0201234567008"));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.frequently_used_name)).setText("Reza work");
        ShadowDialog.getLatestDialog().findViewById(R.id.frequently_used_add_btn).performClick();
        Customer.settle();
        MoneyTransferActivity next = Robolectric.buildActivity(MoneyTransferActivity.class).setup().get();
        next.findViewById(R.id.payment_dest_contact_img).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.general_number_list);
        // The bank's entries and the one saved come after the customer's own accounts and card.
        list.setSelection(list.getCount() - 1);
        String picker = Accounts.text(list);
        assertTrue(picker, picker.contains("\nReza\n") && picker.contains("\nReza work\n"));
        int row = list.getPositionForView(Accounts.withText(list, "Reza work"));
        list.performItemClick(null, row, row);
        Customer.type(next, R.id.payment_detail_amount, "2500000");
        Transfers.pay(next);
        String stepTwo = Transfers.shown(next);
        assertTrue(stepTwo, stepTwo.contains("0201234567008") && stepTwo.contains("Reza Karimi"));
    }

    @Test
    public void aTransferToAnotherAccountNamesItsOwnerAndIsConfirmedWithTheCodeOfTheBanksSms() throws Exception {
        Activity dashboard = Customer.signIn();
        MoneyTransferActivity transfer = (MoneyTransferActivity) Transfers.open(dashboard, R.string.navigation_title_money_transfer);
        Transfers.stepOne(transfer, "0201234567008", "2500000");
        assertTrue(Transfers.shown(transfer).contains("Reza Karimi"));
        String receipt = Transfers.confirmWithCode(transfer);
        assertTrue(receipt, receipt.contains("2,500,000") && receipt.matches("(?s).*\\b\\d{6}\\b.*"));
        assertEquals(9500000, TransferPaths.available(Accounts.CURRENT));
        // The transfer screen opened again: what the customer may still transfer is lowered by the transfer.
        transfer.onBackPressed();
        Activity again = Transfers.open(dashboard, R.string.navigation_title_money_transfer);
        CardJobs.press(again, R.id.view_transfer_limit_btn);
        AccountJobs.openRow(again.findViewById(R.id.master_fragment_placeholder), Accounts.CURRENT);
        assertTrue(Transfers.shown(again), Transfers.shown(again).contains("997,250,000"));
    }

    /** The source of the transfer chosen from the picker: the bank's card. */
    private static void chooseTheCard(Activity transfer) {
        transfer.findViewById(R.id.overflow_button).performClick();
        Accounts.idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.general_number_list);
        // The customer's accounts come first in the picker, then the bank's card.
        int row = list.getCount() - 1;
        list.performItemClick(null, row, row);
    }

    @Test
    public void aTransferFromACardToAnotherCardNamesItsOwnerAndIsConfirmedWithTheCardsSecondPin() throws Exception {
        Activity dashboard = Customer.signIn();
        MoneyTransferActivity transfer = (MoneyTransferActivity) Transfers.open(dashboard, R.string.navigation_title_money_transfer);
        chooseTheCard(transfer);
        Transfers.stepOne(transfer, "6276480987654322", "2000000");
        assertTrue(Transfers.shown(transfer).contains("Reza Karimi"));
        Customer.type(transfer, R.id.card_pin2, CardJobs.PIN2);
        Customer.type(transfer, R.id.payment_cvv2, "4821");
        Customer.type(transfer, R.id.payment_expire_date_year, "05");
        Customer.type(transfer, R.id.payment_expire_date_month, "8");
        String receipt = Transfers.confirm(transfer);
        assertTrue(receipt, receipt.contains("2,000,000") && receipt.contains("Reza Karimi"));
        // The card draws on the current account.
        assertEquals(10000000, TransferPaths.available(Accounts.CURRENT));
        // The transfer screen opened again, from the card: its limit to the bank's own cards is lowered by the transfer.
        transfer.onBackPressed();
        Activity again = Transfers.open(dashboard, R.string.navigation_title_money_transfer);
        chooseTheCard(again);
        CardJobs.press(again, R.id.view_transfer_limit_btn);
        CardJobs.awaitShown(again, "198,000,000", "50,000,000");
    }

    @Test
    public void theAmountIsGroupedAndATransferWithoutDestinationIsRefused() throws Exception {
        open();
        EditText amount = activity.findViewById(R.id.payment_detail_amount);
        amount.setText("1500000");
        // Grouped as typed; the fraction digits follow the host's currency data.
        assertTrue(amount.getText().toString(), amount.getText().toString().startsWith("1,500,000"));

        activity.findViewById(R.id.payment_detail_pay_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.money_transfer_empty_dest_error_message)));
    }

    @Test
    public void aTransferToAnIbanNamesItsOwnerFirstAndGoesToTheOtherBank() throws Exception {
        MoneyTransferActivity transfer = (MoneyTransferActivity) Transfers.open(R.string.navigation_title_money_transfer);
        Transfers.stepOne(transfer, "690120000000123456789012", "3000000");
        assertTrue(Transfers.shown(transfer).contains("Nasrin Ahmadi"));
        String receipt = Transfers.confirmWithCode(transfer);
        assertTrue(receipt, receipt.contains("3,000,000"));
        assertEquals(9000000, TransferPaths.available(Accounts.CURRENT));
    }

    @Test
    public void aPolTransferIsAskedAfterAndShowsItsFinalStatus() throws Exception {
        MoneyTransferActivity transfer = (MoneyTransferActivity) Transfers.open(R.string.navigation_title_money_transfer);
        Customer.type(transfer, R.id.payment_dest, "690120000000123456789012");
        Customer.type(transfer, R.id.payment_detail_amount, "3000000");
        Spinner network = transfer.findViewById(R.id.transfer_type_list);
        network.setSelection(TransferNetwork.getListBasedOnBankConfig().indexOf(TransferNetwork.POL));
        Transfers.pay(transfer);
        Customer.await("the code of the bank's SMS", () -> ((TextView) transfer.findViewById(R.id.payment_account_pin)).length() == 6);
        transfer.findViewById(R.id.confirmButton).performClick();
        String accepted = transfer.getString(R.string.receipt_title_pol_accp);
        Customer.await("the POL transfer's final status", () -> Transfers.shown(transfer).contains(accepted));
        assertEquals(0, SessionData.getPolInquiryCount().intValue());
        assertEquals(9000000, TransferPaths.available(Accounts.CURRENT));
    }

    @Test
    public void aDestinationChosenFromThePickerFillsTheField() throws Exception {
        open();
        activity.findViewById(R.id.payment_dest_contact_img).performClick();
        Accounts.idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.general_number_list);
        int row = list.getPositionForView(Accounts.withText(list, Accounts.SAVING));
        list.performItemClick(list.getChildAt(row), row, row);
        EditText destination = activity.findViewById(R.id.payment_dest);
        assertEquals(Accounts.SAVING, destination.getText().toString().replace("-", ""));
    }

    @Test
    public void inSmsModeTheFormOpensAndATransferGoesOutAsAnSmsToTheBank() throws Exception {
        open();
        AppState.setConnectionType(ConnectionType.SMS);
        ServiceLocator.getSessionKeyStore().save(new SessionKey(false, "0123456789abcdef"));
        MoneyTransferActivity sms = Robolectric.buildActivity(MoneyTransferActivity.class).setup().get();
        assertEquals(View.VISIBLE, sms.findViewById(R.id.payment_detail_pay_btn).getVisibility());

        PaymentInfo request = request(TransferType.SELF);
        request.setAddress(Accounts.SAVING);
        BankActions.sendTransferRequest(sms, request);
        assertEquals(AppConfig.getSupportPhone(), shadowOf(SmsManager.getDefault()).getLastSentDataMessageParams().getDestinationAddress());
        // The key outlives the test in the program's store: the next start would take it for a signed-in customer's.
        ServiceLocator.getSessionKeyStore().clear();
    }
}
