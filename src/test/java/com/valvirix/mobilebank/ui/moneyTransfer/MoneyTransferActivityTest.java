package com.valvirix.mobilebank.ui.moneyTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvirix.mobilebank.model.enums.ConnectionType;
import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.model.enums.TransferNetwork;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.model.AccountInfo;
import app.model.LabeledValue;
import app.model.PaymentInfo;
import app.model.SessionKey;
import app.model.TransactionRecord;
import app.service.ServiceLocator;
import app.start.Customer;
import de.greenrobot.event.EventBus;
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

    private String screen() {
        return Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
    }

    private static void answer(String name, PaymentInfo request, Object response) {
        EventBus.getDefault().post(AppState.getConfig().createEvent(name, request, response));
        Accounts.idle();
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

    private void stepOneAnswered(PaymentInfo request) {
        PaymentInfo owner = new PaymentInfo();
        owner.setPhoneNumber("Reza Karimi");
        owner.setRecipients(new ArrayList<>());
        answer("moneyTransferStepOne", request, owner);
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

    @Test
    public void aDestinationPickedFromTheFrequentlyUsedListGoesToTheBank() throws Exception {
        MoneyTransferActivity transfer = (MoneyTransferActivity) Transfers.open(R.string.navigation_title_money_transfer);
        AppState.getRepository().saveFavorites(Arrays.asList(
                new AccountInfo("9", "Reza", FrequentlyUsedType.ACCOUNT, "0201234567008", true, false)));
        transfer.findViewById(R.id.payment_dest_contact_img).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.general_number_list);
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof AccountInfo)) {
            row++;
        }
        list.performItemClick(null, row, 0);
        Customer.type(transfer, R.id.payment_detail_amount, "2500000");
        Transfers.pay(transfer);
        String stepTwo = Transfers.shown(transfer);
        assertTrue(stepTwo, stepTwo.contains("0201234567008") && stepTwo.contains("Reza Karimi"));
    }

    @Test
    public void aTransferToAnotherAccountNamesItsOwnerAndIsConfirmedWithTheCodeOfTheBanksSms() throws Exception {
        MoneyTransferActivity transfer = (MoneyTransferActivity) Transfers.open(R.string.navigation_title_money_transfer);
        Transfers.stepOne(transfer, "0201234567008", "2500000");
        assertTrue(Transfers.shown(transfer).contains("Reza Karimi"));
        String receipt = Transfers.confirmWithCode(transfer);
        assertTrue(receipt, receipt.contains("2,500,000") && receipt.matches("(?s).*\\b\\d{6}\\b.*"));
        assertEquals(9500000, TransferPaths.available(Accounts.CURRENT));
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
    public void aCardsTransferLimitsAreShown() throws Exception {
        open();
        LabeledValue limit = new LabeledValue();
        limit.setCode("6037691111111111");
        limit.setTitle("20000000");
        limit.setValue("50000000");
        answer("cardTransferLimit", null, limit);
        String shown = screen();
        assertTrue(shown, shown.contains("6037-6911-1111-1111") && shown.contains("20,000,000") && shown.contains("50,000,000"));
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
        ServiceLocator.getMapper().save(new SessionKey(false, "0123456789abcdef"));
        MoneyTransferActivity sms = Robolectric.buildActivity(MoneyTransferActivity.class).setup().get();
        assertEquals(View.VISIBLE, sms.findViewById(R.id.payment_detail_pay_btn).getVisibility());

        PaymentInfo request = request(TransferType.SELF);
        request.setAddress(Accounts.SAVING);
        BankActions.sendTransferRequest(sms, request);
        assertEquals(AppConfig.getSupportPhone(), shadowOf(SmsManager.getDefault()).getLastSentDataMessageParams().getDestinationAddress());
    }
}
