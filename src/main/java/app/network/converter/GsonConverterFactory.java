/*
 * Plugs Gson into Retrofit: for each request or response type Retrofit asks about, it looks up the
 * Gson type adapter for that type and wraps it in a converter that writes or reads JSON. The one
 * Gson instance passed to create is shared by every converter the factory builds, so its settings
 * apply to both directions.
 */
package app.network.converter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends Converter.Factory
{
    private final Gson gson;

    private GsonConverterFactory(Gson gson)
    {
        this.gson = gson;
    }

    public static GsonConverterFactory create(Gson gson)
    {
        // The constructor is private and only reached from here, so a factory can never hold a
        // null Gson.
        if (gson == null)
        {
            throw new NullPointerException("gson == null");
        }

        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit)
    {
        TypeAdapter<?> adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter(this.gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit)
    {
        TypeAdapter<?> adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter(this.gson, adapter);
    }
}
