/*
 * Fills a spinner with transfer descriptions from a static list shared by every call: a prompt
 * entry followed by the repository's bulk descriptions when the app language is FA, or its other
 * descriptions otherwise. formatDate inserts slashes into an eight-character date string.
 */
package app.transfer2;

import android.app.Activity;
import android.widget.Spinner;

import app.messages.AppState;
import app.transfer.ui.TransferDescriptionAdapter;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class TransferDescriptionSpinner {

    private static TransferDescriptionAdapter adapter;
    /**
     * Built on the first call and rebuilt whenever the app language differs from the one it was
     * built for; otherwise later calls reuse it.
     */
    private static List<TransferDescriptionResponse> descriptionCache;
    private static Language descriptionCacheLanguage;

    public static void populateDescriptions(Activity activity, Spinner transferDescriptionSpinner) {
        // Rebuilt when nothing is cached or the language changed, so switching language swaps the
        // list on the next call.
        if (descriptionCache == null || !AppState.getLanguage().equals(descriptionCacheLanguage)) {
            descriptionCacheLanguage = AppState.getLanguage();
            descriptionCache = new ArrayList<>();
            // Position 0 always holds the prompt text.
            descriptionCache.add(0, new TransferDescriptionResponse("", activity.getString(R.string.select_babat)));
            if (AppState.getLanguage().equals(Language.FA)) {
                descriptionCache.addAll(AppState.getRepository().getBulkDescriptions());
            } else {
                descriptionCache.addAll(AppState.getRepository().getOtherDescriptions());
            }
        }
        // A new adapter is made on each call even when the list is reused, so every spinner gets
        // its own adapter over the same list.
        adapter = new TransferDescriptionAdapter(
                activity, descriptionCache);
        transferDescriptionSpinner.setAdapter(adapter);
    }

    public String formatDate(String date) {
        // Needs at least eight characters or substring throws; characters after the eighth are
        // dropped, e.g. "14020115" gives "1402/01/15".
        return date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
    }
}
