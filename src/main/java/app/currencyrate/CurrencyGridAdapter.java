/*
 * Feeds a list of currencies to a grid, one cell per currency showing its name code. Cells are
 * recycled through getView, which keeps a holder in each view's tag, so the text view is found
 * only once per inflated cell.
 */
package app.currencyrate;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.tosenew.R;

import java.util.List;

public class CurrencyGridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<Currency> currencies;

    /**
     * The raw List is stored unchecked; getItem casts each element to Currency, so an element of
     * another type fails only when its cell is drawn.
     */
    public CurrencyGridAdapter(Activity activity, List currencies) {
        this.inflater = LayoutInflater.from(activity);
        this.currencies = currencies;
    }

    @Override
    public Currency getItem(int position) {
        return this.currencies.get(position);
    }

    @Override
    public int getCount() {
        return this.currencies.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names the same currency only while the list is
        // unchanged.
        return (long) position;
    }

    public class CurrencyGridItemHolder {
        public TextView nameView;

        public CurrencyGridItemHolder() {
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CurrencyGridItemHolder holder;
        if (convertView != null) {
            holder = (CurrencyGridItemHolder) convertView.getTag();
        } else {
            convertView = this.inflater.inflate(R.layout.list_item_currency_rate_grid, parent, false);
            holder = new CurrencyGridItemHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.currency_rate_item_name);
            convertView.setTag(holder);
        }

        Currency item = this.getItem(position);
        holder.nameView.setText(item.getNameCode());
        return convertView;
    }
}
