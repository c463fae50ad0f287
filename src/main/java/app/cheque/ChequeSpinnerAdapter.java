/*
 * Shows a list of strings in a spinner, with each row a text1 TextView inflated from the dropdown
 * item layout. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package app.cheque;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import java.util.List;

public class ChequeSpinnerAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * The caller's list reference is kept as is, and getCount and getItem read it directly.
     */
    private List<String> items;

    public ChequeSpinnerAdapter(Activity context, List<String> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public String getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ViewHolder holder;
        String item = getItem(position);

        // Recycled rows carry the holder set at creation, so the label is looked up once per
        // inflated view.
        if (convertView != null) {

            holder = (ViewHolder) convertView.getTag();
        } else {

            convertView = inflater.inflate(R.layout.layout_simple_spinner_dropdown_item, parent, false);

            holder = new ViewHolder();

            holder.label = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        }
        holder.label.setText(item);
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    class ViewHolder {
        public TextView label;
    }
}
