package com.valvirix.mobilebank.ui.resetapplicaionsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResetApplicationSettingActivityTest {

    private ResetApplicationSettingActivity start(String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetApplicationSettingActivity.class)
                .putExtra("resetAppSettingMessage", message);
        ResetApplicationSettingActivity activity = Robolectric.buildActivity(ResetApplicationSettingActivity.class, intent).setup().get();
        ScreenText.idle();
        return activity;
    }

    @Test
    public void resetScreenShowsTheGivenMessageAndCancelCloses() {
        ResetApplicationSettingActivity activity = start("Stored data could not be read.");
        assertEquals("Stored data could not be read.",
                ((TextView) activity.findViewById(R.id.reset_app_setting_message)).getText().toString());
        activity.findViewById(R.id.reset_app_setting_cancel_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutMessageTheDefaultWarningShowsAndConfirmResets() {
        ResetApplicationSettingActivity activity = start(null);
        assertEquals(activity.getString(R.string.reset_app_setting_message),
                ((TextView) activity.findViewById(R.id.reset_app_setting_message)).getText().toString());
        activity.findViewById(R.id.reset_app_setting_confirm_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
