package session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.messages.AppState;

/**
 * Follows the application's activities while a user is signed in: when the last one stops, the
 * application timeout starts; when one starts again, the session resumes and its timers stop.
 */
public class SessionState implements Application.ActivityLifecycleCallbacks {

    private int startedActivities;

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && AppState.getFlags().isEnabled()) {
            AppState.resetSession();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0 && AppState.getFlags().isEnabled()) {
            AppState.startAppTimeout();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
