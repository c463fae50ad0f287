package com.valvirix.mobilebank.ui.history;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.start.Customer;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * History from the menu, its filter set to transfers: the bank's latest transfers are fetched and
     * listed, nothing else; a row opens its receipt.
     */
    @Test
    public void theBanksLatestTransfersAreFetchedListedAndOpen() throws Exception {
        Activity dashboard = Customer.signIn();
        Customer.openMenuItem(dashboard, dashboard.getString(R.string.navigation_title_history));
        Activity history = Customer.next();
        history.findViewById(R.id.filter_history_btn).performClick();
        Accounts.idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(history.getWindowManager())).getViews();
        // The filter's popup menu, laid out as the window it is.
        View popup = windows.get(windows.size() - 1);
        popup.measure(View.MeasureSpec.makeMeasureSpec(popup.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(popup.getHeight(), View.MeasureSpec.EXACTLY));
        popup.layout(popup.getLeft(), popup.getTop(), popup.getRight(), popup.getBottom());
        View row = Accounts.withText(popup, history.getString(R.string.transaction_type_transfer));
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView menu = (ListView) row.getParent();
        menu.performItemClick(row, menu.getPositionForView(row), 0);

        history.findViewById(R.id.extra_history_btn).performClick();
        View list = history.findViewById(R.id.master_fragment_placeholder);
        Customer.await("the bank's transfers", () -> Accounts.text(list).contains("1403/01/20"));
        String shown = Accounts.text(list);
        assertFalse(shown, shown.contains(history.getString(R.string.transaction_type_bill)));

        Accounts.tap(Accounts.withText(list, "1403/01/20"));
        shown = Accounts.text(list);
        assertTrue(shown, shown.contains("310045"));
    }
}
