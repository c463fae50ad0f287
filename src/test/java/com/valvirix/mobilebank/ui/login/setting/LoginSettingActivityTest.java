package com.valvirix.mobilebank.ui.login.setting;

import static org.junit.Assert.assertEquals;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;

@RunWith(RobolectricTestRunner.class)
public class LoginSettingActivityTest {

    @Test
    public void languageChangesOnlyWhenSaved() {
        LoginSettingActivity activity = Robolectric.buildActivity(LoginSettingActivity.class).setup().get();
        ScreenText.idle();
        Language before = AppState.getLanguage();
        Language other = before == Language.FA ? Language.EN : Language.FA;

        activity.findViewById(other == Language.EN ? R.id.login_setting_english : R.id.login_setting_farsi).performClick();
        assertEquals(before, AppState.getLanguage());

        activity.findViewById(R.id.login_setting_save_btn).performClick();
        ScreenText.idle();
        assertEquals(other, AppState.getLanguage());
    }
}
