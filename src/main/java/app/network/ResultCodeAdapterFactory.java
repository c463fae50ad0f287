/*
 * Gson factory that wraps each type's normal adapter so it can rewrite result objects before they
 * are deserialised. When the JSON read is an object whose resultCode is not "0", the value of
 * respParams moves to errorArray and respParams becomes JSON null. The delegate then builds the
 * value from the edited tree. Writing passes straight to the delegate, and nullSafe handles JSON
 * null in both directions.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class ResultCodeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
        // otherwise pick, with no recursion.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // The whole value is read into a tree so it can be edited. Anything that is not an
                // object reaches the delegate unchanged.
                JsonElement journalEntryJson = elementAdapter.read(in);
                if (journalEntryJson.isJsonObject()) {
                    JsonObject jsonObject = journalEntryJson.getAsJsonObject();
                    if (jsonObject.has("resultCode")) {
                        // on a failed result, move respParams to errorArray
                        if (!jsonObject.get("resultCode").getAsString().equals("0")) {
                            String errorArray = "errorArray";
                            // If respParams is absent, errorArray is set to JSON null. Either way
                            // it replaces any errorArray already present.
                            jsonObject.add(errorArray, jsonObject.get("respParams"));
                            String respParams = "respParams";
                            jsonObject.remove("respParams");
                            jsonObject.add(respParams, null);

                            journalEntryJson = jsonObject;
                        }
                    }
                }
                return delegate.fromJsonTree(journalEntryJson);
            }
        }.nullSafe();
    }
}
