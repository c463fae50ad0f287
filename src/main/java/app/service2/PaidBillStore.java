package app.service2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.messages.AppState;
import app.transfer.ResourceMessageException;

/**
 * The ids of the bills paid from this device, kept in the app's preferences, so that a paid bill
 * leaves the list of unpaid bills.
 */
public class PaidBillStore {

    private static final String KEY = "paidBillIds";

    private SharedPreferences preferences() {
        return AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE);
    }

    public void add(String billId) throws ResourceMessageException {
        Set<String> ids = new HashSet<>(preferences().getStringSet(KEY, new HashSet<String>()));
        ids.add(billId);
        preferences().edit().putStringSet(KEY, ids).apply();
    }

    public boolean contains(String billId) {
        return preferences().getStringSet(KEY, new HashSet<String>()).contains(billId);
    }
}
