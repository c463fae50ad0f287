/*
 * Parses a response body into a value with the type adapter, reading characters through a Gson
 * JsonReader, and requires the document to end after that one value.
 */
package app.network.converter;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import java.io.IOException;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T>
{
    private final Gson              gson;
    private final TypeAdapter<T>    adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter)
    {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException
    {
        JsonReader jsonReader = this.gson.newJsonReader(responseBody.charStream());

        try
        {
            T result = this.adapter.read(jsonReader);
            // Content after the first value, such as a second object, fails the whole conversion
            // instead of being silently ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT)
            {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            else
            {
                return result;
            }
        }
        finally
        {
            // The body is closed whether parsing succeeds or throws.
            responseBody.close();
        }
    }
}
