/*
 * Adds client identification headers to each outgoing OkHttp request before passing it down the
 * chain.
 */
package app.net.interceptor;

import app.messages.AppState;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor which adds client information headers to the request.
 */
public class ClientInfoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String client = "ANDROID";
        String version = AppState.getFormattedVersion();

        Request request = chain.request();

        Request newRequest;
        // instanceNo is sent only when the AppState flags are enabled, while the type and version
        // headers are added in both branches. addHeader appends, so an existing header with the
        // same name is kept alongside the new one.
        if (AppState.getFlags().isEnabled())
            newRequest = request.newBuilder()
                    .addHeader("clientType", client)
                    .addHeader("instanceNo", AppState.getToken())
                    .addHeader("clientVersion", version)
                    .build();
        else
            newRequest = request.newBuilder()
                    .addHeader("clientType", client)
                    .addHeader("clientVersion", version)
                    .build();

        return chain.proceed(newRequest);
    }

}
