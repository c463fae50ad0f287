/*
 * Adapter that shows a list of PinType2 items in a spinner, one TextView per row, reusing recycled
 * rows through a tag-held ViewHolder.
 */
package com.valvirix.mobilebank.model.enums;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import java.util.List;

public class CurrencySpinnerAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    /**
     * The adapter keeps the caller's list reference, and getCount reads its size on every call.
     */
    private List<PinType2> items;

    public CurrencySpinnerAdapter(Activity context, List<PinType2> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PinType2 getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        PinType2 item = getItem(i);
        CurrencySpinnerAdapter.ViewHolder holder;

        // A recycled row already carries its holder in its tag, so findViewById runs only when a
        // row is first inflated.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            // Passing the parent with attachToRoot false lets the row take its layout params
            // without being attached. BaseAdapter's getDropDownView delegates to getView, so the
            // drop-down uses this same row layout.
            view = inflater.inflate(R.layout.layout_simple_spinner_dropdown_item, viewgroup, false);
            holder = new CurrencySpinnerAdapter.ViewHolder();
            holder.label = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(holder);
        }

        holder.label.setText(item.getName());

        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    class ViewHolder {
        public TextView label;

    }
}
