/*
 * Feeds a list of AuthenticationType values to a spinner and shows each one's name in a dropdown
 * row. The constructor copies the given list through setItems. getView reuses rows by keeping the
 * label view in a ViewHolder stored as the row's tag.
 */
package app.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvirix.mobilebank.model.enums.AuthenticationType;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class AuthTypeAdapter extends BaseAdapter {
    class ViewHolder {
        public TextView label;
    }

    /**
     * The adapter's own list: setItems clears it and adds the caller's elements, so later changes
     * to the caller's list do not show here.
     */
    private List<AuthenticationType> items = new ArrayList<AuthenticationType>();
    private LayoutInflater inflater;

    public AuthTypeAdapter(Context context, List<AuthenticationType> items) {
        this.setItems(items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public AuthenticationType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A null list leaves the adapter empty instead of failing.
     */
    public void setItems(List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        AuthenticationType item = getItem(position);
        // A reused row already carries its ViewHolder as tag, so the text view lookup is skipped.
        // New rows are inflated without attaching to the parent, because the spinner attaches them
        // itself.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.layout_simple_spinner_dropdown_item, parent, false);
            vh = new ViewHolder();
            vh.label = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(vh);
        }
        vh.label.setText(item.getName());
        return convertView;
    }
}
