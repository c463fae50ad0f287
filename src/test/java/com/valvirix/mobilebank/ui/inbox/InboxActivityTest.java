package com.valvirix.mobilebank.ui.inbox;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.InboxMessage;
import app.service.ServiceLocator;
import app.start.Customer;

@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {

    /** A message that the phone keeps (a reply of the bank's SMS channel) is listed in the inbox from the menu and opens. */
    @Test
    public void inboxListsTheMessagesAndOpensOne() throws Exception {
        ServiceLocator.getTracker().saveInbox(new InboxMessage("Your card is ready at the branch.", "14030115", "lif"));
        Activity dashboard = Customer.signIn();
        Customer.openMenuItem(dashboard, dashboard.getString(R.string.navigation_title_inbox));
        Activity inbox = Customer.next();
        View list = inbox.findViewById(R.id.master_fragment_placeholder);
        String title = inbox.getString(R.string.lif);
        assertTrue(Accounts.text(list), Accounts.text(list).contains(title));

        Accounts.tap(Accounts.withText(list, title));
        assertTrue(ScreenText.ofDialogs().contains("Your card is ready at the branch."));
    }
}
