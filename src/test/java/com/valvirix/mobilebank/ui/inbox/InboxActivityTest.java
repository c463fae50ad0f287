package com.valvirix.mobilebank.ui.inbox;

import static org.junit.Assert.assertTrue;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.InboxMessage;
import app.service.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {

    @Test
    public void inboxListsTheMessagesAndOpensOne() throws Exception {
        Accounts.signIn();
        InboxMessage message = new InboxMessage("Bank notice", "14030115", "3000555");
        message.setContent("Your card is ready at the branch.");
        message.setPriority(4);
        ServiceLocator.getTracker().saveInbox(message);

        InboxActivity activity = Robolectric.buildActivity(InboxActivity.class).setup().get();
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains("Bank notice"));

        activity.onMessageClicked("3000555", 4);
        assertTrue(ScreenText.ofDialogs().contains("Your card is ready at the branch."));
    }
}
