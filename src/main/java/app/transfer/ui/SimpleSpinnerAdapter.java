/*
 * Adapts a list of TokenType values for a spinner, showing each one's name in a single text row
 * and reusing recycled rows through a view holder kept in each row's tag.
 */
package app.transfer.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.tosenew.R;

import java.util.ArrayList;

public class SimpleSpinnerAdapter extends BaseAdapter {

    /**
     * The caller's list object itself is kept, not a copy, so getCount and getView read whatever
     * it holds at call time.
     */
    private ArrayList<TokenType> items;
    private final LayoutInflater inflater;

    public SimpleSpinnerAdapter(Activity context, ArrayList<TokenType> items) {
        super();
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final TokenType item = (TokenType) getItem(position);
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so the view lookup by id runs only
        // when a row is first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.layout_simple_spinner_dropdown_item, parent, false);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        }
        holder.label.setText(item.getName());
        return convertView;
    }

    class ViewHolder {
        public TextView label;
    }
}
