package com.valvirix.mobilebank.ui.inbox;

import android.os.Bundle;

import app.inbox.InboxFragment;
import app.inbox2.InboxOperationListener;
import app.model.InboxMessage;
import app.service.ServiceLocator;
import app.ui2.ToolbarActivity;

/**
 * The inbox: the messages kept on the phone; a message opens its text.
 */
public class InboxActivity extends ToolbarActivity implements InboxOperationListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(InboxFragment.newInstance(), "inboxFragment");
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onMessageClicked(String type, int number) {
        for (InboxMessage message : ServiceLocator.getSmsRecordStore().getInboxMessages()) {
            if (message.getPriority() == number) {
                showMessage(message.getTitle());
                return;
            }
        }
    }
}
