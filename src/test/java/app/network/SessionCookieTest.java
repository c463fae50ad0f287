package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.session.SessionCookieJar;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;

/**
 * The session cookie that the clients of HttpClientFactory and RetrofitProvider keep.
 */
public class SessionCookieTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void sessionCookieGoesWithLaterRequestsUntilANewSessionReplacesIt() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().cookieJar(new SessionCookieJar()).build();
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "JSESSIONID=first; Path=/"));
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "lang=fa; Path=/"));
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "JSESSIONID=second; Path=/"));
        server.enqueue(new MockResponse());
        for (int i = 0; i < 4; i++) {
            client.newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
        }

        assertNull(server.takeRequest().getHeader("Cookie"));
        assertEquals("JSESSIONID=first", server.takeRequest().getHeader("Cookie"));
        assertEquals("JSESSIONID=first", server.takeRequest().getHeader("Cookie"));
        assertEquals("JSESSIONID=second", server.takeRequest().getHeader("Cookie"));
    }
}
