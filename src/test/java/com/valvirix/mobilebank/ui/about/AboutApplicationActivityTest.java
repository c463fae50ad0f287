package com.valvirix.mobilebank.ui.about;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;

@RunWith(RobolectricTestRunner.class)
public class AboutApplicationActivityTest {

    @Test
    public void aboutScreenShowsNameAndVersion() {
        AboutApplicationActivity activity = Robolectric.buildActivity(AboutApplicationActivity.class).setup().get();
        ScreenText.idle();
        assertEquals(activity.getString(R.string.application_name),
                ((TextView) activity.findViewById(R.id.application_name)).getText().toString());
        assertEquals(activity.getString(R.string.application_version, AppState.getVersionName()),
                ((TextView) activity.findViewById(R.id.application_version)).getText().toString());
    }
}
