package com.valvirix.mobilebank.ui.cheque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import app.bank.dispatch.BankActionHandlerTest;

import com.google.gson.JsonParser;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.sayadinquiry.BelnotixInquiryActivity;
import com.valvirix.tosenew.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A cheque's owners are looked up by its Belnotix id, through the bank's internet service. */
@RunWith(RobolectricTestRunner.class)
public class BelnotixInquiryActivityTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void aChequesOwnersAreShownForItsBelnotixId() throws Exception {
        ChequeChannel.signIn();
        new BankActionHandlerTest.LocalRetrofitProvider(RuntimeEnvironment.getApplication(), server);
        String reply = "{\"resultCode\":\"0\",\"respParams\":{\"iban\":\"IR110000000000101234567007\","
                + "\"sayyadId\":\"" + QuavodexInquiry.BELNOTIX_ID + "\",\"chequeOwnerInfo\":[{\"chequeOwnerName\":\"Sara Rahimi\",\"rejectedCount\":\"0\"}]}}";
        List<String> inquiries = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().equals("/mbackend/rest/service/cheque/sayyad/inquiry")) {
                    return new MockResponse().setResponseCode(404);
                }
                inquiries.add(JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject().get("sayyadId").getAsString());
                return new MockResponse().setBody(reply);
            }
        });
        BelnotixInquiryActivity activity = Robolectric.buildActivity(BelnotixInquiryActivity.class).setup().get();
        View screen = activity.findViewById(R.id.master_fragment_placeholder);

        ChequeChannel.type(screen, R.id.belnotix_inquiry_id, "12345");
        ChequeChannel.press(screen, R.id.belnotix_inquiry_btn);
        ChequeChannel.type(screen, R.id.belnotix_inquiry_id, QuavodexInquiry.BELNOTIX_ID);
        ChequeChannel.press(screen, R.id.belnotix_inquiry_btn);
        for (int i = 0; i < 100 && activity.findFragmentByTag("belnotixInquiryReceiptFragment") == null; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, inquiries.size());
        assertEquals(QuavodexInquiry.BELNOTIX_ID, inquiries.get(0));
        String shown = Accounts.text(screen);
        assertTrue(shown, shown.contains("Sara Rahimi") && shown.contains("IR110000000000101234567007"));
    }
}
