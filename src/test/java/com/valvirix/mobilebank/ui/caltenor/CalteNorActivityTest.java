package com.valvirix.mobilebank.ui.caltenor;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.google.gson.Gson;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;
import app.model.SessionRequest;
import app.model.TransactionListResponse;
import de.greenrobot.event.EventBus;

/** Internet packages: the operator's packages are listed, filtered by duration, and one is chosen to buy. */
@RunWith(RobolectricTestRunner.class)
public class CalteNorActivityTest {

    private CalteNorActivity activity;

    @Before
    public void open() throws Exception {
        Accounts.signIn();
        activity = Robolectric.buildActivity(CalteNorActivity.class).setup().get();
        SessionRequest operator = new SessionRequest();
        operator.setToken("09121234567");
        operator.setLanguage("MCI");
        operator.setTimeout(1);
        TransactionListResponse packages = new Gson().fromJson("{\"items\":["
                + "{\"packageId\":7,\"persianName\":\"Week 2 GB\",\"englishName\":\"Week 2 GB\",\"duration\":7,\"priceWithoutVat\":\"50000\",\"priceWithVat\":\"54500\"},"
                + "{\"packageId\":9,\"persianName\":\"Month 10 GB\",\"englishName\":\"Month 10 GB\",\"duration\":30,\"priceWithoutVat\":\"150000\",\"priceWithVat\":\"163500\"}]}",
                TransactionListResponse.class);
        EventBus.getDefault().post(AppState.getConfig().createEvent("internetPackageList", operator, packages));
        Accounts.idle();
    }

    private String screen() {
        return Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
    }

    @Test
    public void aDurationShowsOnlyItsPackages() {
        assertTrue(screen(), screen().contains("Week 2 GB") && screen().contains("Month 10 GB"));
        View month = Accounts.withText(activity.findViewById(R.id.internet_package_filter_box), "30 " + activity.getString(R.string.day));
        month.requestRectangleOnScreen(new Rect(0, 0, month.getWidth(), month.getHeight()));
        Accounts.tap(month);
        assertTrue(screen(), screen().contains("Month 10 GB") && !screen().contains("Week 2 GB"));
    }

    @Test
    public void aChosenPackageOpensItsPurchase() {
        Accounts.tap(Accounts.withText(activity.findViewById(R.id.internet_package_list_root), "Week 2 GB"));
        String shown = screen();
        assertTrue(shown, shown.contains("09121234567") && shown.contains("54,500")
                && shown.contains(activity.getString(R.string.sim_type_credit)));
    }
}
