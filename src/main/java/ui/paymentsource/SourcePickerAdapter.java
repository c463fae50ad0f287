/*
 * Dialog for choosing a payment source from a list of accounts and cards. Its rows come from
 * SourceSuggestionAdapter, and its title falls back to the stock payment-source string unless a
 * nonzero title resource was passed in.
 */
package ui.paymentsource;

import android.app.Activity;

import com.valvirix.tosenew.R;

import java.util.List;

import ui.generalnumber.AccountCardListDialog;
import ui.generalnumber.GeneralNumberAdapter;

public class SourcePickerAdapter extends AccountCardListDialog {

    @Override
    public int getTitle() {
        return titleResId == 0 ? R.string.choose_payment_source : titleResId;
    }

    /**
     * Zero means no custom title was given; only the four-argument constructor sets it.
     */
    int titleResId = 0;

    public SourcePickerAdapter(Activity context, String value, List items) {
        super(context, value, items);
    }

    public SourcePickerAdapter(Activity context, String value, List items, int titleResId) {
        this(context, value, items);
        this.titleResId = titleResId;
    }

    @Override
    public GeneralNumberAdapter createAdapter(Activity context) {
        return new SourceSuggestionAdapter(context);
    }
}
