package ui.paymentsource;

import android.app.Activity;
import android.widget.Filter;

import app.model.IbanSource;

import ui.generalnumber.AccountCardRowAdapter;
import ui.generalnumber.GeneralNumberAdapter;

/**
 * Row adapter for the source picker. It keeps the base account and card row binding, returns no
 * filter and leaves IBAN rows unbound.
 */
public class SourceSuggestionAdapter extends AccountCardRowAdapter {

    @Override
    public Filter getFilter() {
        return null;
    }

    public SourceSuggestionAdapter(Activity context) {
        super(context);
    }

    @Override
    public void bindIban(Activity activity, IbanSource iban, GeneralNumberAdapter.ViewHolder holder) {

    }
}
