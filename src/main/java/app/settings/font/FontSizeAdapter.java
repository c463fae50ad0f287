/*
 * Feeds a ListView with FontSize values. Each row shows the size's name drawn at that size, with a
 * check mark on the selected one. The selection lives only in this adapter: FontSettingFragment
 * seeds it with the stored size, changes it on taps through setSelected and reads it back with
 * getSelected when applying. Row views are reused through a holder kept in each view's tag.
 */
package app.settings.font;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.ui.FontSize;

import java.util.List;

public class FontSizeAdapter extends BaseAdapter {

    private List<FontSize> items;
    private final LayoutInflater inflater;
    /**
     * Compared with equals. If it matches no item, no row shows a check mark.
     */
    private FontSize selected;

    public FontSizeAdapter(List<FontSize> fontSizes, Activity activity, FontSize selected) {
        this.items = fontSizes;
        this.inflater = LayoutInflater.from(activity);
        this.selected = selected;
    }

    @Override
    public FontSize getItem(int position) {
        return items.get(position);
    }

    public FontSize getSelected() {
        return selected;
    }

    public void setSelected(FontSize selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontSizeViewHolder holder = null;
        FontSize item = getItem(position);
        // A reused view already carries the holder stored in its tag when it was first inflated.
        if (convertView != null) {
            holder = (FontSizeViewHolder) convertView.getTag();
        }
        else {
            convertView = inflater.inflate(R.layout.list_item_setting_item_type, parent, false);
            holder = new FontSizeViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.type_image);
            holder.icon.setVisibility(View.GONE);
            holder.nameView = (TextView) convertView.findViewById(R.id.type_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.type_selected_img);
            convertView.setTag(holder);
        }
        holder.nameView.setText(item.getName());
        // Small, Medium and Large draw at 10, 16 and 22 sp. Any other FontSize keeps the text size
        // the view already had.
        if(item.equals(FontSize.Small)){
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }else if(item.equals(FontSize.Medium)){
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }else if(item.equals(FontSize.Large)){
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }

        holder.icon.setVisibility(View.GONE);
        // Both branches set visibility, so a reused row never keeps a check mark from the item it
        // showed before.
        if (item.equals(selected)) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    class FontSizeViewHolder {

        public ImageView icon, checkIcon;
        public TextView nameView;

    }
}
