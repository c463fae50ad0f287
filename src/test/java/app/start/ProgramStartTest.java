package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valvirix.mobilebank.ui.login.LoginActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @Test
    public void startShowsTheLogInScreenWithItsFields() throws Exception {
        Activity screen = ProgramStart.launch();

        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(screen.findViewById(R.id.username).isShown());
        assertTrue(screen.findViewById(R.id.password).isShown());
        assertTrue(screen.findViewById(R.id.login_btn).isShown());
    }
}
