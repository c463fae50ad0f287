/*
 * Serializes an outgoing value into a JSON request body: the type adapter writes through a Gson
 * JsonWriter into an in-memory buffer encoded as UTF-8, and the buffered bytes become the body
 * with a JSON media type.
 */
package app.network.converter;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody>
{
    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson              gson;
    private final TypeAdapter<T>    adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter)
    {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException
    {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);

        JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, value);
        // Closing flushes the JsonWriter and the OutputStreamWriter into the buffer; reading the
        // bytes before this step could leave text still held in the writers.
        jsonWriter.close();

        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
