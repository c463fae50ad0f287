package com.valvirix.mobilebank.ui.login.lanteria;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.dashboard.DashboardActivity;
import com.valvirix.mobilebank.ui.login.LogInScreen;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;
import standin.LoginPaths;

@RunWith(RobolectricTestRunner.class)
public class ForgetUserNameOrPasswordActivityTest {

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndTheCardAndTheNewOneLogsIn() throws Exception {
        Activity login = Customer.start();
        Activity forget = LogInScreen.open(login, R.id.forget_password_btn);
        ImageView captcha = forget.findViewById(R.id.forget_user_pass_captcha_image);
        Drawable blank = captcha.getDrawable();
        Customer.await("the captcha", () -> captcha.getDrawable() != blank);
        Customer.type(forget, R.id.forget_user_pass_user_name_mobile_number, Customer.USER_NAME);
        Customer.type(forget, R.id.forget_user_pass_captcha_text, LoginPaths.captchaShown());
        forget.findViewById(R.id.forget_user_pass_btn).performClick();
        Customer.await("the SMS code", () -> forget.findViewById(R.id.confirm_code) != null
                && ((TextView) forget.findViewById(R.id.confirm_code)).length() == 6);

        Customer.type(forget, R.id.forget_user_pass_account_number, "0101234567007");
        Customer.type(forget, R.id.forget_user_pass_card_last_digits, "6780");
        Customer.type(forget, R.id.card_pin2, "48213");
        Customer.type(forget, R.id.forget_user_pass_password, "Nw5*tq8Rz");
        Customer.type(forget, R.id.forget_user_pass_repeat_password, "Nw5*tq8Rz");
        forget.findViewById(R.id.forget_user_pass_confirm_btn).performClick();
        Customer.await("the receipt", () -> forget.findViewById(R.id.receipt_forget_user_pass_user_name) != null);
        assertEquals(Customer.USER_NAME, ((TextView) forget.findViewById(R.id.receipt_forget_user_pass_user_name)).getText().toString());
        forget.findViewById(R.id.btnDone).performClick();

        assertEquals(DashboardActivity.class, LogInScreen.logIn(login, Customer.USER_NAME, "Nw5*tq8Rz").getClass());
    }
}
