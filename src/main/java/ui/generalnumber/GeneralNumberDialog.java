/*
 * Dialog that lists numbers for the user to pick and reports the pick to a listener. The
 * constructor copies the given items and keeps the preselected number. onCreate sets the layout
 * and the title from getTitle, runs the onPrepare hook, then builds the subclass's adapter, fills
 * it, and passes the preselected number for highlighting. A row click gives the listener, if one
 * is set, the item at that position in the adapter's filtered list, then dismisses the dialog.
 */
package ui.generalnumber;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.model.ProductBase;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public abstract class GeneralNumberDialog extends Dialog {

    public abstract int getTitle();

    public abstract  GeneralNumberAdapter createAdapter(Activity activity);

    private Activity activity;
    private List items;
    private String selectedNumber;
    private OnItemSelectedListener listener;

    /**
     * Hook that runs in onCreate before createAdapter; it does nothing by default.
     */
    public void onPrepare(Activity activity) {
    }


    public interface OnItemSelectedListener {
        void onItemSelected(ProductBase item);
    }

    public GeneralNumberDialog(final Activity activity, final String filterText, final List items) {
        super(activity, R.style.ProgressDialogStyleBase);
        this.activity = activity;
        // Copied, so later changes to the caller's list do not change the dialog's items.
        this.items = new ArrayList();
        this.items.addAll(items);
        this.selectedNumber = filterText;
    }

    public void setOnSelectedListener(OnItemSelectedListener listener){
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_general_number_list);
        TextView titleView = findViewById(R.id.general_number_dialog_title);
        titleView.setText(getTitle());
        onPrepare(activity);
        final GeneralNumberAdapter adapter = createAdapter(activity);
        adapter.setItems(items);
        adapter.setFilterText(selectedNumber);

        ListView listView = findViewById(R.id.general_number_list);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if( listener != null ) {
                    final ProductBase item = adapter.getFilteredItems().get(position);
                    listener.onItemSelected(item);
                }
                // Dismisses on every click, even when no listener is set.
                dismiss();
            }
        });

        setCanceledOnTouchOutside(true);
    }
}
