package com.valvirix.mobilebank.ui.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.dashboard.DashboardActivity;
import com.valvirix.mobilebank.ui.login.LogInScreen;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Customer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void aCustomerRegistersWithTheirCardsDynamicPinAndLogsInWithTheNewUserName() throws Exception {
        Activity login = Customer.start();
        Activity register = LogInScreen.open(login, R.id.register_required_btn);
        Customer.type(register, R.id.card_number, "6276480123456780");
        register.findViewById(R.id.call_harim_btn).performClick();
        Customer.await("the dynamic PIN by SMS", () -> ((TextView) register.findViewById(R.id.card_pin2)).length() == 6);
        Customer.type(register, R.id.national_code, "0012345679");
        register.findViewById(R.id.register_button).performClick();
        Customer.await("the user account step", () -> register.findViewById(R.id.register_password) != null);

        Customer.type(register, R.id.user_name, "sara.rahimi90");
        Customer.type(register, R.id.register_password, "Vb7*kq2Lm");
        Customer.type(register, R.id.register_repeat_password, "Vb7*kq2Ln");
        register.findViewById(R.id.register_confirm_button).performClick();
        assertTrue(ScreenText.ofDialogs().contains(register.getString(R.string.password_and_repeat_password_do_not_match_error_message)));
        Customer.type(register, R.id.register_repeat_password, "Vb7*kq2Lm");
        register.findViewById(R.id.register_confirm_button).performClick();
        Customer.await("the receipt", () -> register.findViewById(R.id.receipt_register_user_name) != null);
        assertEquals("sara.rahimi90", ((TextView) register.findViewById(R.id.receipt_register_user_name)).getText().toString());
        register.findViewById(R.id.btnDone).performClick();

        assertEquals(DashboardActivity.class, LogInScreen.logIn(login, "sara.rahimi90", "Vb7*kq2Lm").getClass());
    }
}
