package app.bank.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.events.AuthErrorEvent;
import app.events.ErrorEvent2;
import app.events.ServerErrorEvent;
import app.messages.AppState;
import app.messages.PendingIntentProvider;
import app.messages.TimeoutFlags;
import app.messages.Translator;
import app.model.Account;
import app.model.AccountDetail;
import app.model.AccountInfo;
import app.model.ChequeBookParams;
import app.model.ChequeData;
import app.model.KeyLabelPair;
import app.model.LabeledCode;
import app.model.PaymentInfo;
import app.model.QuavodexSignerRequest;
import app.model.TransferData;
import app.network.RetrofitProvider;
import app.rest.base.BaseEvent;
import app.rest.event.DefaultEventDispatcher;
import security.SslFactoryProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.requests.BatchCheckAmount;
import com.valvirix.mobilebank.rest.model.requests.ChequeAmountParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexTransferRequestParam;
import com.valvirix.mobilebank.rest.model.response.QuavodexChequeRegisterResponseParam;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;

/**
 * The internet channel as AppState joins it: a navigator call goes through the app.cheque2
 * service and RetrofitProvider's client to a local server, and the answer comes back on the bus.
 * The application class is left out until its start compiles, so the set-up does its part: the
 * state, the messages and the provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BankActionHandlerTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    private final BankActionHandler handler = new BankActionHandler();

    /**
     * RetrofitProvider with its own client and converters, aimed at the local server: the base URL
     * is fixed in AppConfig and no setting changes it.
     */
    public static class LocalRetrofitProvider extends RetrofitProvider {
        private final Retrofit local;

        public LocalRetrofitProvider(Context context, MockWebServer server) throws Exception {
            super(context);
            Field field = RetrofitProvider.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            local = ((Retrofit) field.get(this)).newBuilder().baseUrl(server.url("/")).build();
        }

        @Override
        public <S> S createService(Class<S> serviceClass) {
            return local.create(serviceClass);
        }
    }

    @Before
    public void setUp() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppState.getInstance().withConfig(new DefaultEventDispatcher()).withFlags(new TimeoutFlags())
                .withAlarmIntents(new PendingIntentProvider()).withRepository(new TransferData())
                .configure(application);
        Translator.loadMessages();
        SslFactoryProvider.init(application);
        new LocalRetrofitProvider(application, server);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BaseEvent<?, ?> event) {
        events.add(event);
    }

    public void onEvent(ErrorEvent2 event) {
        events.add(event);
    }

    /** Waits for the next event, letting the main looper run in case the answer is posted there. */
    private Object nextEvent() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Object event = events.poll(50, TimeUnit.MILLISECONDS);
            if (event != null) {
                return event;
            }
        }
        throw new AssertionError("no event");
    }

    @Test
    public void cardIbanRequestReachesTheCardServiceAndItsAnswerComesBackOnTheBus() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"0\",\"respParams\":"
                + "{\"accountNo\":\"0101\",\"accountOwnerName\":\"Ali\",\"iban\":\"IR820540102680020817909002\"}}"));
        KeyLabelPair card = new KeyLabelPair();
        card.setKey("6276481234567890");
        card.setLabel("9911");

        handler.requestCardIban(null, card);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /mbackend/rest/public/service/iban HTTP/1.1", request.getRequestLine());
        assertEquals("{\"cardNo\":\"6276481234567890\",\"cardPin2\":\"9911\"}", request.getBody().readUtf8());
        assertEquals("ANDROID", request.getHeader("clientType"));
        BaseEvent<?, ?> event = (BaseEvent<?, ?>) nextEvent();
        assertEquals("6276481234567890", ((KeyLabelPair) event.getRequest()).getKey());
        assertEquals("IR820540102680020817909002", ((LabeledCode) event.getResponse()).getTitle());
    }

    @Test
    public void transferGoesOutWithItsFieldsAndATransferToOnesOwnAccountIsAnsweredWithoutTheServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"0\",\"respParams\":{\"traceNo\":\"777\"}}"));
        PaymentInfo transfer = new PaymentInfo();
        transfer.setOwnerId("0101");
        transfer.setAddress("0202");
        transfer.setPaymentId("50000");
        transfer.setTransferType(TransferType.ACCOUNT_TO_ACCOUNT);

        handler.sendTransferRequest(null, transfer);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/mbackend/rest/service/transfer/first/v2", request.getPath());
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("0101", body.get("srcAccountCode").getAsString());
        assertEquals("0202", body.get("destAccountNo").getAsString());
        assertEquals("50000", body.get("amount").getAsString());
        assertEquals("ACCOUNT_TO_ACCOUNT", body.get("ttype").getAsString());
        BaseEvent<?, ?> sent = (BaseEvent<?, ?>) nextEvent();
        assertEquals(transfer, sent.getRequest());
        assertEquals("777", ((PaymentInfo) sent.getResponse()).getMessage());
        assertEquals(TransferType.ACCOUNT_TO_ACCOUNT, ((PaymentInfo) sent.getResponse()).getTransferType());

        transfer.setTransferType(TransferType.SELF);
        handler.sendTransferRequest(null, transfer);

        BaseEvent<?, ?> self = (BaseEvent<?, ?>) nextEvent();
        assertEquals("", ((PaymentInfo) self.getResponse()).getPhoneNumber());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void failuresBecomeTheErrorEventsTheScreensShow() throws Exception {
        KeyLabelPair card = new KeyLabelPair();
        card.setKey("6276481234567890");

        server.enqueue(new MockResponse().setResponseCode(500));
        handler.requestCardIban(null, card);
        ErrorEvent2 serverDown = (ErrorEvent2) nextEvent();
        assertTrue(serverDown instanceof ServerErrorEvent);
        assertEquals(Translator.translate("http.error"), serverDown.getMessage());

        server.enqueue(new MockResponse().setResponseCode(400));
        handler.requestCardIban(null, card);
        assertEquals(Translator.translate("badRequest"), ((ErrorEvent2) nextEvent()).getMessage());

        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"1\",\"respCode\":\"auth.error\"}"));
        handler.requestCardIban(null, card);
        assertTrue(nextEvent() instanceof AuthErrorEvent);

        server.enqueue(new MockResponse().setBody(
                "{\"resultCode\":\"1\",\"respCode\":\"card.not.found\",\"respMessage\":\"No such card\"}"));
        handler.requestCardIban(null, card);
        assertEquals("No such card", ((ErrorEvent2) nextEvent()).getMessage());
        assertNull(events.poll());
    }

    @Test
    public void currencyRateIsAskedByTheCurrencyNameAndItsRatesComeBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"0\",\"respParams\":"
                + "{\"currencyCode\":\"USD\",\"referenceRate\":\"420000\",\"saleRate\":\"425000\"}}"));
        AccountDetail dollar = new AccountDetail();
        dollar.setCurrency(Currency.USD);

        handler.requestCurrencyRate(null, dollar);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/mbackend/rest/service/currency", request.getPath());
        assertEquals("{\"currencyCode\":\"USD\"}", request.getBody().readUtf8());
        AccountDetail rates = (AccountDetail) ((BaseEvent<?, ?>) nextEvent()).getResponse();
        assertEquals(Currency.USD, rates.getCurrency());
        assertEquals("420000", rates.getAccountNo());
        assertEquals("425000", rates.getBlockedAmount());
    }

    @Test
    public void aFrequentlyUsedItemIsAddedOnTheBanksSideAndItsAnswerComesBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"0\",\"respParams\":"
                + "{\"id\":\"41\",\"itemName\":\"Rent\",\"itemValue\":\"0101\",\"itemType\":\"ACCOUNT\"}}"));
        AccountInfo item = new AccountInfo(null, "Rent", FrequentlyUsedType.ACCOUNT, "0101", false, false);

        handler.addFrequentlyUsed(null, item);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/mbackend/rest/service/frequent/add", request.getPath());
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("Rent", body.get("itemName").getAsString());
        assertEquals("ACCOUNT", body.get("itemType").getAsString());
        BaseEvent<?, ?> added = (BaseEvent<?, ?>) nextEvent();
        assertEquals(item, added.getRequest());
        assertEquals("41", ((AccountInfo) added.getResponse()).getAccountNo());
    }

    @Test
    public void theChequesOfAChosenBookAreAskedForAndComeBackWithTheBook() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"0\",\"respParams\":"
                + "[{\"chequeNo\":\"112233\",\"amount\":\"5000000\",\"chequeDueDate\":\"1403/05/01\"}]}"));
        ChequeBookParams book = new ChequeBookParams();
        book.setBookId("77");
        book.setFirstChequeNo("112201");
        book.setPageCount("25");
        book.setAccount(new Account("0101"));

        handler.requestChequeList(null, book);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/mbackend/rest/service/cheque/book/info", request.getPath());
        assertEquals("{\"chequeBookNo\":\"77\",\"numberOfCheques\":\"25\",\"chequeNumberFrom\":\"112201\","
                + "\"chequeAccountNo\":\"0101\"}", request.getBody().readUtf8());
        BaseEvent<?, ?> event = (BaseEvent<?, ?>) nextEvent();
        assertEquals("77", ((ChequeBookParams) event.getRequest()).getBookId());
        ChequeData cheque = ((List<ChequeData>) event.getResponse()).get(0);
        assertEquals("112233", cheque.getChequeNo());
        assertEquals("1403/05/01", cheque.getDueDate());
    }

    @Test
    public void aChequeAmountGoesOutWithTheSmsCodeAndTheAmountComesBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"0\",\"respParams\":"
                + "{\"chequeNo\":\"112233\",\"amount\":\"5000000\"}}"));
        ChequeData cheque = new ChequeData();
        cheque.setChequeNo("112233");
        cheque.setAmount("5000000");
        cheque.setAccountPin("4321");

        handler.submitChequeAmount(null, cheque);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/mbackend/rest/service/cheque/amount/v2", request.getPath());
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("112233", body.get("chequeNo").getAsString());
        assertEquals("4321", body.get("accountPin").getAsString());
        assertEquals("08", body.get("authType").getAsString());
        assertEquals("5000000", ((ChequeData) ((BaseEvent<?, ?>) nextEvent()).getResponse()).getAmount());
    }

    @Test
    public void aBatchOfChequeAmountsIsCheckedAndEachChequesAnswerComesBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"0\",\"respParams\":{\"hasError\":\"1\","
                + "\"chequeAmountResponse\":[{\"chequeNo\":\"112233\",\"respCode\":\"cheque.not.found\"}]}}"));
        ChequeAmountParam amount = new ChequeAmountParam();
        amount.setChequeNo("112233");
        amount.setAmount("5000000");
        BatchCheckAmount batch = new BatchCheckAmount();
        batch.setChequeAmounts(Collections.singletonList(amount));

        handler.submitBatchCheckAmount(null, batch);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/mbackend/rest/service/batch/setChequeAmount", request.getPath());
        assertEquals("{\"chequeAmounts\":[{\"amount\":\"5000000\",\"chequeNo\":\"112233\"}],\"authType\":\"08\"}",
                request.getBody().readUtf8());
        BatchChequeAmount result = (BatchChequeAmount) ((BaseEvent<?, ?>) nextEvent()).getResponse();
        assertEquals("1", result.getHasError());
        assertEquals("cheque.not.found", result.getChequeAmountResponse().get(0).getRespCode());
    }

    @Test
    public void aQuavodexChequeTransferHandsTheSignerRequestBackForTheReceipt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"0\",\"respParams\":"
                + "{\"HostActionCode\":\"00\",\"transactionDate\":\"14030501\"}}"));
        QuavodexSignerRequest signer = new QuavodexSignerRequest();
        signer.setReceiverCode("0012345678");
        signer.setDescription("rent");

        handler.transferQuavodexCheque(null, signer);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/mbackend/rest/service/cheque/Quavodex/transfer", request.getPath());
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("0012345678", body.getAsJsonObject("signerRequest").get("receiverCode").getAsString());
        BaseEvent<?, ?> event = (BaseEvent<?, ?>) nextEvent();
        assertEquals(signer, ((QuavodexTransferRequestParam) event.getRequest()).getSignerRequest());
        assertEquals("14030501", ((QuavodexChequeRegisterResponseParam) event.getResponse()).toModel().getCode());
    }
}
