package app.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor which reads the time before and after each request; the values are not used.
 */
public class TimingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();

        // The request is passed on unchanged and the response is returned as is, so this
        // interceptor does not alter the call.
        Response response = chain.proceed(request);

        long t2 = System.nanoTime();

        return response;
    }

}
