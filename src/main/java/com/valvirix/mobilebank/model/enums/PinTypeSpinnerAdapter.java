/*
 * Shows PinType choices in an Android spinner, rendering each item's resource text in a single
 * TextView row. Row views are reused through a ViewHolder stored as the view tag.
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

public class PinTypeSpinnerAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Held by reference as passed in. getCount and getItem read it on every call.
     */
    private List<PinType> items;

    public PinTypeSpinnerAdapter(Activity context, List<PinType> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public PinType getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Serves both the closed spinner and its dropdown, since BaseAdapter's getDropDownView
     * defaults to getView. A recycled view already carries its holder in the tag, so only a new
     * row is inflated, with attachToRoot false so the spinner can attach it.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PinType item = getItem(i);

        View v;
        ViewHolder holder;
        if (view != null) {
            v = view;
            holder = (ViewHolder) v.getTag();
        } else {
            v = inflater.inflate(R.layout.layout_simple_spinner_dropdown_item, viewGroup, false);
            holder = new ViewHolder();
            holder.label = (TextView) v.findViewById(android.R.id.text1);
            v.setTag(holder);
        }

        // getName returns a resource id, so this uses the setText(int) overload, which loads the
        // string.
        holder.label.setText(item.getName());
        return v;
    }

    class ViewHolder {
        public TextView label;
    }
}
