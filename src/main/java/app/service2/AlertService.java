package app.service2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.messages.AppState;
import app.model.MessageLists;

/**
 * The charge amount lists, kept as JSON in the app's preferences. An empty MessageLists stands
 * for none stored.
 */
public class AlertService {

    private static final String KEY = "chargeAmountLists";

    private SharedPreferences preferences() {
        return AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE);
    }

    public MessageLists load() {
        String json = preferences().getString(KEY, null);
        return json == null ? new MessageLists() : new Gson().fromJson(json, MessageLists.class);
    }

    public void save(MessageLists lists) {
        preferences().edit().putString(KEY, new Gson().toJson(lists)).apply();
    }

    public void clear() {
        preferences().edit().remove(KEY).apply();
    }
}
