package changemobilenumber;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.changelogin.ChangeLoginNameStepOneFragment;
import app.emailchange.EmailChangeFragment;
import app.ui2.ToolbarActivity;

/** The change screens of the settings (mobile number, user name, e-mail), each on a plain screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingChangeScreensTest {

    public static class Host extends ToolbarActivity {
        @Override
        protected boolean isSessionActive() {
            return false;
        }
    }

    private Host show(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.replaceFragment(fragment, "page");
        ScreenText.idle();
        return host;
    }

    private void type(Host host, int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    @Test
    public void newMobileNumberMustHaveTheMobileFormat() {
        Host host = show(ChangeMobileNumberStepOneFragment.newInstance());
        type(host, R.id.setting_new_mobile_number, "0912");
        host.findViewById(R.id.setting_change_mobile_number_request_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(host.getString(R.string.incorrect_mobile_no_format_error_message)));
    }

    @Test
    public void newUserNameMustNotBeEmpty() {
        Host host = show(ChangeLoginNameStepOneFragment.newInstance());
        host.findViewById(R.id.setting_change_login_name_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(host.getString(R.string.setting_empty_login_name_error_message)));
    }

    @Test
    public void newEmailMustBeAValidAddress() {
        Host host = show(EmailChangeFragment.newInstance());
        type(host, R.id.setting_new_email, "not-an-address");
        host.findViewById(R.id.setting_change_email_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(host.getString(R.string.email_format_error_message)));
    }
}
