package app.net.interceptor;

import app.messages.AppState;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor which adds client information headers to the request.
 */
public class ClientInfoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) {
        String client = "ANDROID";
        String version = AppState.getFormattedVersion();

        Request request = chain.request();

        Request newRequest;
        // instanceNo with the token is sent only when the flag is enabled. clientType and
        // clientVersion go on every request.
        if (AppState.getFlags().isInstanceNoEnabled())
            newRequest = request.newBuilder()
                    .a("clientType", client)
                    .a("instanceNo", AppState.getToken())
                    .a("clientVersion", version)
                    .build();
        else
            newRequest = request.newBuilder()
                    .a("clientType", client)
                    .a("clientVersion", version)
                    .build();

        // The request built above is passed on in place of the one the chain supplied.
        return chain.proceed(newRequest);
    }

}
