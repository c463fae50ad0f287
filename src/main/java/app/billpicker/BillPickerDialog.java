package app.billpicker;

import android.app.Activity;

import java.util.List;

import app.ui.source.SourceItemAdapter;
import ui.generalnumber.GeneralNumberAdapter;
import ui.generalnumber.TitledGeneralNumberDialog;

/**
 * Picker of saved numbers (bill ids, loan numbers, cards) under a given title, filtered by the
 * text already typed in the field.
 */
public class BillPickerDialog extends TitledGeneralNumberDialog {

    private GeneralNumberAdapter adapter;

    public BillPickerDialog(Activity activity, int titleResId, String filterText, List items) {
        super(activity, titleResId, filterText, items);
    }

    /**
     * Built once, so the filter acts on the adapter that the list shows.
     */
    @Override
    public GeneralNumberAdapter createAdapter(Activity activity) {
        if (adapter == null) {
            adapter = new SourceItemAdapter(activity);
        }
        return adapter;
    }
}
