package com.valvirix.mobilebank.ui.inbox;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.InboxMessage;
import app.start.Customer;
import app.service.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {

    @Test
    public void inboxListsTheMessagesAndOpensOne() throws Exception {
        Accounts.signIn();
        ServiceLocator.getSmsRecordStore().saveInbox(new InboxMessage("Your card is ready at the branch.", "14030115", "lif"));

        InboxActivity activity = Robolectric.buildActivity(InboxActivity.class).setup().get();
        View list = activity.findViewById(R.id.master_fragment_placeholder);
        String title = activity.getString(R.string.lif);
        assertTrue(Accounts.text(list), Accounts.text(list).contains(title));

        // The inbox comes back from the state that the system keeps while the program is in the background.
        activity = Customer.fromBackground(activity);
        list = activity.findViewById(R.id.master_fragment_placeholder);
        Accounts.tap(Accounts.withText(list, title));
        assertTrue(ScreenText.ofDialogs().contains("Your card is ready at the branch."));
    }
}
