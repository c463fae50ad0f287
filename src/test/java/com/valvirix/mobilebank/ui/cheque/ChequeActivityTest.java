package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvirix.mobilebank.model.enums.ChequeStatus;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.messages.AppState;
import app.model.Account;
import app.model.ChequeBookParams;
import app.model.ChequeData;

/** The user's cheque books, the cheques of one, and the due date of an undelivered cheque. */
@RunWith(RobolectricTestRunner.class)
public class ChequeActivityTest {

    @Test
    public void aChequeOfABookGetsADueDateAndItsReceipt() throws Exception {
        ChequeChannel.signIn();
        ChequeChannel channel = ChequeChannel.install();
        ChequeBookParams book = new ChequeBookParams();
        book.setAccount(new Account(ChequeChannel.ACCOUNT));
        book.setIssueDate("0112111030");
        book.setBranchCode("0123");
        book.setPageCount("25");
        book.setFirstChequeNo("100001");
        book.setLastChequeNo("100025");
        List<ChequeBookParams> books = new ArrayList<>();
        books.add(book);
        AppState.getRepository().replaceRoutes(books);

        ChequeActivity activity = Robolectric.buildActivity(ChequeActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        ChequeChannel.tapText(screen, activity.getString(R.string.account) + " " + ChequeChannel.ACCOUNT);
        ChequeChannel.press(screen, R.id.cheque_book_view_cheque_list);
        ChequeBookParams asked = (ChequeBookParams) channel.last("showChequeBookDetails");
        assertEquals("100001", asked.getFirstChequeNo());
        assertEquals(ChequeChannel.ACCOUNT, asked.getAccount().getAccountNo());

        ChequeData cheque = new ChequeData();
        cheque.setChequeNo("100005");
        cheque.setStatus(ChequeStatus.UNDELIVERED);
        cheque.setAccount(new Account(ChequeChannel.ACCOUNT));
        cheque.setAmount("5000000");
        cheque.setAcceptAmount("");
        cheque.setDueDate("");
        cheque.setIssueDate("14020101");
        List<ChequeData> cheques = new ArrayList<>();
        cheques.add(cheque);
        ChequeChannel.answer("chequeList", book, cheques);
        String list = Accounts.text(screen);
        assertTrue(list, list.contains("100005"));

        ChequeChannel.tapText(screen, "100005");
        ChequeChannel.press(screen, R.id.cheque_details_operation_add_due_date);
        assertTrue(Accounts.text(screen).contains("5,000,000"));
        ChequeChannel.press(screen, R.id.cheque_details_btn);
        ChequeData sent = (ChequeData) channel.last("showChequeData");
        assertEquals("100005", sent.getChequeNo());
        assertEquals("5000000", sent.getAmount());
        assertFalse(sent.getDueDate().isEmpty());

        sent.setDueDate("14030520");
        ChequeChannel.answer("chequeAddDueDate", null, sent);
        String receipt = Accounts.text(screen);
        assertTrue(receipt.contains(activity.getString(R.string.cheque_add_due_date_receipt_title)));
        assertTrue(receipt.contains("1403/05/20"));
    }
}
