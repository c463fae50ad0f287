package app.api.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.network.ResultCodeAdapterFactory;
import app.network.converter.GsonConverterFactory;

import com.google.gson.GsonBuilder;
import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.rest.model.requests.FrequentlyUsedItemRequestParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.FrequentlyUsedItemRespParams;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;

import retrofit2.Retrofit;

/**
 * Requests built from the service interfaces with the app's converter and result-code rule, as
 * RetrofitProvider joins them, against a local server.
 */
public class RequestBuildingTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    private <S> S service(Class<S> type) {
        return new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapterFactory(new ResultCodeAdapterFactory()).create()))
                .build()
                .create(type);
    }

    @Test
    public void itemsAreFetchedWithTheirTypeInThePathAndASuccessKeepsItsParams() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"0\",\"respParams\":[{}]}"));

        GeneralResponse<List<FrequentlyUsedItemRespParams>> response = service(FrequentlyUsedService.class)
                .getFrequentlyUsedItems(FrequentlyUsedType.CARD).execute().body();

        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/mbackend/rest/service/frequent/get/CARD", request.getPath());
        assertEquals(1, response.getRespParams().size());
        assertNull(response.getErrorArray());
    }

    @Test
    public void itemIsRemovedWithAJsonBodyAndAFailureComesBackAsErrors() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"resultCode\":\"1\",\"respCode\":\"item.missing\",\"respParams\":[\"42\"]}"));
        FrequentlyUsedItemRequestParams params = new FrequentlyUsedItemRequestParams();
        params.setId("42");

        GeneralResponse response = service(FrequentlyUsedService.class)
                .removeFrequentlyUsedItem(params).execute().body();

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/mbackend/rest/service/frequent/remove", request.getPath());
        assertEquals("application/json; charset=UTF-8", request.getHeader("Content-Type"));
        assertEquals("{\"id\":\"42\"}", request.getBody().readUtf8());
        assertEquals("item.missing", response.getRespCode());
        assertArrayEquals(new String[]{"42"}, response.getErrorArray());
        assertNull(response.getRespParams());
    }
}
