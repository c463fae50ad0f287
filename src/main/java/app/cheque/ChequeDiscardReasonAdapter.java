/*
 * A list adapter that renders each ChequeDiscardReasonParams as a single dropdown row showing its
 * reason text. Rows are inflated once and then recycled, with a ViewHolder stored in the view's
 * tag so the text view is not looked up again.
 */
package app.cheque;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvirix.mobilebank.rest.model.response.ChequeDiscardReasonParams;
import com.valvirix.tosenew.R;

import java.util.List;

public class ChequeDiscardReasonAdapter extends BaseAdapter {

    /**
     * The list is held by reference, so getCount and getItem always read its current contents.
     */
    private List<ChequeDiscardReasonParams> items;
    private final LayoutInflater inflater;

    public ChequeDiscardReasonAdapter(Activity context, List<ChequeDiscardReasonParams> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ChequeDiscardReasonParams getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChequeDiscardReasonParams item = getItem(position);
        final ViewHolder viewHolder;
        // The tag is set only in the inflate branch below, so a recycled view must be one this
        // adapter created.
        if(convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.layout_simple_spinner_dropdown_item, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(viewHolder);
        }
        viewHolder.text.setText(item.getReason());

        return convertView;
    }

    class ViewHolder {
        public TextView text;
    }
}
