package com.valvirix.mobilebank.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.events.SessionTimeoutEvent;
import app.messages.AppState;
import de.greenrobot.event.EventBus;

/**
 * Receives the two session-timeout broadcasts. The application timeout resets everything and goes
 * back to the main screen; the screen timeout reports a SessionTimeoutEvent.
 */
public class SessionTimeoutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("timeOutTypeIsApp", false)) {
            AppState.resetAll();
        } else {
            EventBus.getDefault().post(new SessionTimeoutEvent());
        }
    }
}
