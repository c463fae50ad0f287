package app.setting;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import java.util.List;

/**
 * Shows menu rows, each with its icon (none for 0) and title.
 */
public class SettingItemAdapter extends BaseAdapter {

    private final List<SettingItem> items;
    private final Activity activity;

    public SettingItemAdapter(List<SettingItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SettingItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.list_item_setting_item_type, parent, false);
        SettingItem item = getItem(position);
        ImageView icon = view.findViewById(R.id.type_image);
        if (item.getIconResId() != 0) {
            icon.setImageResource(item.getIconResId());
        } else {
            icon.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.type_name)).setText(item.getTitleResId());
        view.findViewById(R.id.type_selected_img).setVisibility(View.GONE);
        return view;
    }
}
