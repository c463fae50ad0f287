package app.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.ui.account.Accounts;

import com.valvirix.tosenew.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import app.menu.MenuManager;
import app.messages.AppState;
import app.network.RetrofitProvider;

/**
 * The stand-in's customer using the program from its start: the program is started with the
 * bank's stand-in (ProgramStart), the customer types, presses and waits for the bank's answers,
 * which come on OkHttp's threads and reach the screen as the main looper runs (its clock is never
 * moved on).
 */
public final class Customer {

    public static final String USER_NAME = "user12345678";
    public static final String PASSWORD = "Ka8.Tm5zq";

    private Customer() {
    }

    /** The log-in screen of a program started with the bank's stand-in, on a phone that lets it use SMS. */
    public static Activity start() throws Exception {
        // The program keeps its menu's entries, the groups opened, in its statics: a start reads them afresh, as a new process would.
        MenuManager.setLoaded(true);
        // The tests read the program's English texts: the customer has chosen English in the settings.
        AppState.setLanguage(Language.EN);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        return ProgramStart.launch();
    }

    /** Taps the entry of the log-in screen's menu of services whose description is the title's; the screen it opens. */
    public static Activity openService(Activity login, int title) {
        GridView services = login.findViewById(R.id.grid_menu);
        for (int row = 0; row < services.getCount(); row++) {
            View entry = services.getAdapter().getView(row, null, services);
            if (login.getString(title).contentEquals(entry.findViewById(R.id.menu_item_title).getContentDescription())) {
                services.performItemClick(entry, row, row);
            }
        }
        return awaitNext("the screen of the service");
    }

    /** Runs the main looper until the program starts its next screen; that screen, created and shown. */
    public static Activity awaitNext(String what) {
        Activity[] next = new Activity[1];
        await(what, () -> (next[0] = next()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds, while the bank answers. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Still waiting for " + what + "; shown: " + com.valvirix.mobilebank.ui.login.ScreenText.ofDialogs());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /** The screen that the program started last, created and shown; null where it started none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the navigation drawer of the screen and taps the menu entry with the title, scrolling to it. */
    public static void openMenuItem(Activity screen, String title) {
        ((DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(screen.findViewById(R.id.menu_container), false);
        RecyclerView menu = screen.findViewById(R.id.menu_list);
        for (int row = 0; row < menu.getAdapter().getItemCount(); row++) {
            menu.scrollToPosition(row);
            menu.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(menu.getHeight(), View.MeasureSpec.EXACTLY));
            menu.layout(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom());
            View entry = Accounts.withText(menu, title);
            if (entry != null) {
                Accounts.tap(entry);
                return;
            }
        }
        fail("No menu entry " + title);
    }

    /** Logs in from the start screen: user name and password, the code from the bank's SMS; the screen it leads to. */
    public static Activity signIn() throws Exception {
        Activity login = start();
        type(login, R.id.username, USER_NAME);
        type(login, R.id.password, PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        await("the SMS code", () -> login.findViewById(R.id.confirm_code) != null
                && ((TextView) login.findViewById(R.id.confirm_code)).length() == 6);
        login.findViewById(R.id.register_confirm_btn).performClick();
        await("the screen after log-in", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        leave(login);
        Activity next = next();
        assertNotNull(next);
        // The customer goes on once the dashboard has the accounts of the user information and the bank's cards.
        await("the accounts and cards", () -> AppState.getRepository().getAccountsContainer() != null
                && AppState.getRepository().getAccountsContainer().getDefaultAccount() != null
                && AppState.getRepository().getSourceList() != null && !AppState.getRepository().getSourceList().isEmpty());
        settle();
        return next;
    }

    /**
     * Waits until the program has handled every answer of the bank that it asked for (their
     * handlers write to the program's database on the network's threads, which must be done
     * before a test ends and the next one opens the database).
     */
    public static void settle() {
        OkHttpClient client = ReflectionHelpers.getField(RetrofitProvider.getInstance(), "client");
        await("the bank's answers", () -> client.dispatcher().runningCallsCount() == 0);
    }

    /** Re-creates the screen as the system does after a rotation or after the program was killed; the new screen. */
    public static <T extends Activity> T recreate(T screen) {
        screen.recreate();
        Accounts.idle();
        return ReflectionHelpers.<ActivityController<T>>getField(shadowOf(screen), "controller").get();
    }

    /**
     * Sends the screen to the background, where the system keeps its saved state in a parcel, and
     * shows it again from that state; the new screen.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T fromBackground(T screen) {
        ActivityController<T> controller = ReflectionHelpers.getField(shadowOf(screen), "controller");
        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(screen.getClassLoader());
        controller.destroy();
        return Robolectric.buildActivity((Class<T>) screen.getClass(), screen.getIntent()).setup(restored).get();
    }

    /**
     * The log-in screen, finished once it starts the next screen, pauses before that one is
     * created, as on a phone, so it no longer takes the answers that come for the dashboard (it
     * goes on to the dashboard again when the customer's cards come).
     */
    private static void leave(Activity login) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(login);
    }
}
