package com.valvirix.mobilebank.ui.standingorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.mobilebank.rest.model.response.StandingOrderLimitRespParams;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.standingorder.standingorderlist.StandingOrderListActivity;
import com.valvirix.mobilebank.ui.widget.datepicker.PersianDatePicker;
import com.valvirix.tosenew.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import app.messages.AppState;
import app.model.LoanStandingOrderStepTwoResult;
import app.persiancalendar.PersianDate;
import app.start.Customer;
import de.greenrobot.event.EventBus;
import standingorder.StandingOrderHelper;

/** Standing orders as a customer makes them: a new one, the list with its actions, the limits. */
@RunWith(RobolectricTestRunner.class)
public class StandingOrderActivityTest {

    private StandingOrder order;
    private ActivityController<? extends Activity> shown;

    @Before
    public void signIn() throws Exception {
        Accounts.signIn();
        order = new StandingOrder();
        order.setTitle("Rent");
        order.setSrcAccountNo(Accounts.CURRENT);
        order.setDestAccountNo("0201234567003");
        order.setAmount("2500000");
        order.setFromDate("14030201");
        order.setToDate("14031201");
        order.setPaymentFrequentType(3);
        order.setInterval(1);
        // The reasons of a transfer come with the customer's info at sign-in.
        AppState.getRepository().setDescriptions(Collections.singletonList(new TransferDescriptionResponse("01", "Rent")));
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shown = controller;
        return controller.get();
    }

    /** The screen leaves, and with it the bus, which outlives the test (as a new process would not). */
    @After
    public void close() {
        if (shown != null) {
            shown.pause();
        }
    }

    private static String screen(Activity activity) {
        return Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
    }

    private static void answer(String name, Object request, Object response) {
        EventBus.getDefault().post(AppState.getConfig().createEvent(name, request, response));
        Accounts.idle();
    }

    @Test
    public void aNewOrderIsScheduledConfirmedAndReceipted() throws Exception {
        Customer.signIn();
        StandingOrderActivity form = open(StandingOrderActivity.class, null);
        Customer.type(form, R.id.payment_dest, "0201234567003");
        Accounts.idle();
        assertTrue(screen(form), screen(form).contains("0201234567003"));
        shown.pause();

        order.setDestAccountNo("0201234567008");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StandingOrderActivity.class)
                .putExtra("stepOne", true).putExtra("standingOrderObj", order);
        StandingOrderActivity activity = open(StandingOrderActivity.class, intent);
        assertTrue(screen(activity), screen(activity).contains("Rent") && screen(activity).contains("0201234567008"));

        activity.findViewById(R.id.standing_order_count_radio).performClick();
        assertTrue(activity.findViewById(R.id.standing_order_count_number).isShown());

        // The schedule goes to the bank, which names the destination's owner on the confirmation.
        PersianDate first = new PersianDate();
        first.setDate(first.getYear() + 1, 2, 1);
        ((PersianDatePicker) activity.findViewById(R.id.standing_order_from_date)).setDisplayPersianDate(first);
        Customer.type(activity, R.id.standing_order_count_number, "12");
        activity.findViewById(R.id.standing_order_confirm_btn).performClick();
        Customer.settle();
        String confirm = screen(activity);
        assertTrue(confirm, confirm.contains("Reza Karimi") && confirm.contains("2,500,000") && confirm.contains(first.formatDate()));
        answer("sentSmsCode", null, null);
        assertTrue(activity.findViewById(R.id.confirm_code_timer).isShown());

        activity.getIntent().putExtra("stepOne", false);
        answer("standingOrderRegistration", order, new Gson().fromJson("{\"trackingNo\":\"445566\"}", LoanStandingOrderStepTwoResult.class));
        assertTrue(screen(activity), screen(activity).contains("445566"));
    }

    @Test
    public void anOrderIsMadeWithoutAReasonWhenTheBankListsNone() {
        AppState.getRepository().setDescriptions(Collections.emptyList());
        StandingOrderActivity form = open(StandingOrderActivity.class, null);
        Customer.type(form, R.id.payment_dest, Accounts.SAVING);
        Customer.type(form, R.id.standing_order_title, "Rent");
        Customer.type(form, R.id.payment_detail_amount, "2500000");
        form.findViewById(R.id.standing_order_confirm_btn).performClick();
        Intent stepTwo = shadowOf(form).getNextStartedActivity();
        assertEquals("", ((StandingOrder) stepTwo.getSerializableExtra("standingOrderObj")).getBabat());
    }

    @Test
    public void theOrdersOfAnAccountAreListedAndOneIsDeleted() {
        StandingOrderListActivity activity = open(StandingOrderListActivity.class, null);
        AppState.getRepository().saveStandingOrders(Collections.singletonList(order));
        answer("standingOrderList", order, null);
        Accounts.tap(Accounts.withText(activity.findViewById(R.id.master_fragment_placeholder), "Rent"));
        assertTrue(screen(activity), screen(activity).contains("0201234567003"));

        // The row's actions lie below the screen's fold, where a finger reaches them after a scroll.
        activity.findViewById(R.id.operation_image_layout_delete).performClick();
        Accounts.idle();
        assertEquals(activity.getString(R.string.navigation_title_delete_standing_order), activity.getTitle().toString());
        answer("deleteStandingOrder", order, "00");
        assertTrue(screen(activity), screen(activity).contains(activity.getString(R.string.standing_order_deleting_receipt_message)));
    }

    @Test
    public void theLimitsAreShown() {
        StandingOrderActivity activity = open(StandingOrderActivity.class, null);
        answer("limitStandingOrder", null,
                new Gson().fromJson("{\"trnAccPinMaxAmount\":5000000}", StandingOrderLimitRespParams.class));
        assertTrue(screen(activity), screen(activity).contains("5,000,000"));
    }

    @Test
    public void anOrderToOnesOwnAccountIsATransferBetweenThem() {
        assertEquals(3, StandingOrderHelper.getTransferStep(Accounts.SAVING));
        assertEquals(4, StandingOrderHelper.getTransferStep("0201234567003"));
    }
}
