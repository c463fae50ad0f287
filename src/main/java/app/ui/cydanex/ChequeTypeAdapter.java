/*
 * Adapts a list of CydaNexReportType values for a spinner. Each position shows the type's name in
 * a single text view taken from the simple dropdown layout.
 */
package app.ui.cydanex;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvirix.mobilebank.model.enums.CydaNexReportType;
import com.valvirix.tosenew.R;

import java.util.List;

public class ChequeTypeAdapter extends BaseAdapter {

    /**
     * The caller's list is kept as given; getCount and getItem read it directly.
     */
    private List<CydaNexReportType> items;
    private final LayoutInflater inflater;

    public ChequeTypeAdapter(Activity activity, List<CydaNexReportType> items) {
        super();
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public CydaNexReportType getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses the holder tagged on a recycled view and inflates a new row only when convertView is
     * null. The layout must contain android.R.id.text1, because the label is looked up by that id.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CydaNexReportType item = getItem(position);

        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(
                    R.layout.layout_simple_spinner_dropdown_item, parent, false);

            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        }
        holder.label.setText(item.getName());

        return convertView;
    }

    /**
     * Holds the label view so a reused row skips findViewById.
     */
    class ViewHolder {

        public TextView label;
    }
}
