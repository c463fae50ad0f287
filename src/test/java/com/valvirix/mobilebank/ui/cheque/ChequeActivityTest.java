package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.setting.Settings;
import com.valvirix.mobilebank.ui.widget.datepicker.PersianDatePicker;
import com.valvirix.tosenew.R;

import app.messages.StringHelper;
import app.persiancalendar.PersianDate;
import app.start.Customer;
import standin.ChequePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The customer's cheque books at the bank, the sheets of one with their status, and the due date (added, changed, removed) and amount of an undelivered cheque. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h740dp") // a phone's height, so the last sheet's operations are in sight
public class ChequeActivityTest {

    private Activity activity;
    private View screen;

    /** Cheque operations opened from the menu, the customer's book chosen; its sheets shown. */
    private void openTheBook() throws Exception {
        activity = Cheques.open(R.string.navigation_title_cheque, R.string.navigation_title_cheque_operation);
        screen = activity.findViewById(R.id.master_fragment_placeholder);
        Cheques.awaitShown(activity, activity.getString(R.string.account) + " 0101234567007");
        ChequeChannel.tapText(screen, activity.getString(R.string.account) + " 0101234567007");
        ChequeChannel.press(screen, R.id.cheque_book_view_cheque_list);
        Customer.await("the sheets of the book", () -> activity.findViewById(R.id.cheque_list_header_passed_cheque_count) != null);
    }

    @Test
    public void theBankListsTheChequeBooksAndTheSheetsOfOneWithTheirStatus() throws Exception {
        openTheBook();
        assertEquals("1", ((TextView) activity.findViewById(R.id.cheque_list_header_passed_cheque_count)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.cheque_list_header_rejected_cheque_count)).getText().toString());
        assertEquals("8", ((TextView) activity.findViewById(R.id.cheque_list_header_undelivered_cheque_count)).getText().toString());

        ChequeChannel.tapText(screen, "100002");
        String details = Cheques.shown(activity);
        assertTrue(details, details.contains(activity.getString(R.string.cheque_status_rejected)));
        assertTrue(details, details.contains("9,000,000"));
    }

    @Test
    public void anUndeliveredChequeGetsADueDateAtTheBank() throws Exception {
        openTheBook();
        ChequeChannel.tapText(screen, "100003");
        ChequeChannel.press(screen, R.id.cheque_details_operation_add_due_date);
        assertTrue(Cheques.shown(activity).contains("5,000,000"));
        ChequeChannel.press(screen, R.id.cheque_details_btn);
        String receipt = Cheques.awaitShown(activity, activity.getString(R.string.cheque_add_due_date_receipt_title));
        String dueDate = ChequePaths.dueDate("100003");
        assertFalse(dueDate.isEmpty());
        assertTrue(receipt, receipt.contains(StringHelper.formatDateSlashes(dueDate)));
    }

    @Test
    public void aChequesDueDateIsChangedAtTheBank() throws Exception {
        openTheBook();
        ChequeChannel.tapText(screen, "100004");
        ChequeChannel.press(screen, R.id.cheque_details_operation_add_due_date);
        PersianDate newDueDate = new PersianDate();
        newDueDate.setDate(1499, 6, 15);
        ((PersianDatePicker) screen.findViewById(R.id.cheque_details_due_date)).setDisplayPersianDate(newDueDate);
        ChequeChannel.press(screen, R.id.cheque_details_btn);
        Cheques.awaitShown(activity, activity.getString(R.string.cheque_add_due_date_receipt_title));
        assertEquals("14990615", ChequePaths.dueDate("100004"));
    }

    @Test
    public void aChequesDueDateIsRemovedAtTheBank() throws Exception {
        openTheBook();
        ChequeChannel.tapText(screen, "100004");
        ChequeChannel.press(screen, R.id.cheque_details_operation_delete_due_date);
        Cheques.awaitShown(activity, activity.getString(R.string.cheque_delete_due_date_receipt_title));
        assertTrue(ChequePaths.dueDate("100004").isEmpty());
    }

    @Test
    public void anUndeliveredChequeGetsItsAmountAtTheBankWithTheCodeOfItsSms() throws Exception {
        openTheBook();
        ChequeChannel.tapText(screen, "100003");
        ChequeChannel.press(screen, R.id.cheque_details_operation_amount);
        ChequeChannel.type(screen, R.id.cheque_details_amount, "7500000");
        String code = Settings.codeSentFor(activity, R.id.refresh_confirm_code);
        ChequeChannel.type(screen, R.id.received_code, code);
        ChequeChannel.press(screen, R.id.cheque_details_btn);
        String receipt = Cheques.awaitShown(activity, activity.getString(R.string.cheque_add_amount_receipt_title));
        assertTrue(receipt, receipt.contains("100003") && receipt.contains("7,500,000"));
    }
}
