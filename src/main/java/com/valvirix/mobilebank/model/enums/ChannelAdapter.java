/*
 * Feeds a list of Channel values to a spinner-style dropdown, showing each channel's name in a
 * reused row view.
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

public class ChannelAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<Channel> items;

    public ChannelAdapter(Activity activity, List<Channel> list) {
        // The adapter keeps the caller's list by reference, so later changes to that list show up
        // once notifyDataSetChanged is called.
        items = list;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public Channel getItem(int position) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final Channel item = getItem(position);

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing parent with attachToRoot false lets the row take its layout params from the
            // parent while the adapter view does the attaching.
            convertView = inflater.inflate(R.layout.layout_simple_spinner_dropdown_item, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);

            // The holder stored as the tag lets recycled rows skip findViewById on later calls.
            convertView.setTag(holder);
        }

        holder.textView.setText(item.getName());

        return convertView;
    }

   class ViewHolder {

        public TextView textView;

    }
}
