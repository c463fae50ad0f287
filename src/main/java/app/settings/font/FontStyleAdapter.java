/*
 * Feeds a ListView with FontStyle values, drawing each row's name in that style's own typeface and
 * checking the selected one. FontSettingFragment seeds the selection with the stored value,
 * changes it on taps through setSelected and reads it with getSelected when applying. Row views
 * are reused through a holder kept in each view's tag. The activity supplies both the inflater and
 * the assets the typefaces load from.
 */
package app.settings.font;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.ui.FontStyle;

import java.util.List;

public class FontStyleAdapter extends BaseAdapter {

    private List<FontStyle> items;
    private final LayoutInflater inflater;
    /**
     * Kept for getAssets when typefaces are loaded during binding.
     */
    private Activity activity;
    /**
     * Compared with equals against each item to place the check mark.
     */
    private FontStyle selected;

    public FontStyleAdapter(List<FontStyle> fontStyles, Activity activity, FontStyle selected) {
        this.items = fontStyles;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.selected = selected;
    }

    @Override
    public FontStyle getItem(int position) {
        return items.get(position);
    }

    public FontStyle getSelected() {
        return selected;
    }

    public void setSelected(FontStyle selected) {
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
        FontStyleViewHolder holder = null;
        FontStyle item = getItem(position);
        // A reused view already carries the holder stored in its tag when it was first inflated.
        if (convertView != null) {
            holder = (FontStyleViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.list_item_setting_item_type, parent, false);
            holder = new FontStyleViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.type_image);
            holder.icon.setVisibility(View.GONE);
            holder.nameView = (TextView) convertView.findViewById(R.id.type_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.type_selected_img);
            convertView.setTag(holder);
        }
        holder.nameView.setText(item.getName());
        // Four named styles load a typeface from the asset path given by getResourcePath, building
        // a new Typeface on every bind. A missing asset makes createFromAsset throw a
        // RuntimeException. Any other style keeps the typeface the reused view already had.
        if (item.equals(FontStyle.Yekan)) {
            Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), FontStyle.Yekan.getResourcePath());
            holder.nameView.setTypeface(myTypeface);
        } else if (item.equals(FontStyle.IranSans)) {
            Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), FontStyle.IranSans.getResourcePath());
            holder.nameView.setTypeface(myTypeface);
        } else if (item.equals(FontStyle.BHoma)) {
            Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), FontStyle.BHoma.getResourcePath());
            holder.nameView.setTypeface(myTypeface);
        } else if (item.equals(FontStyle.BNazanin)) {
            Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), FontStyle.BNazanin.getResourcePath());
            holder.nameView.setTypeface(myTypeface);
        }
        // The icon is hidden again on every bind, including reused views.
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

    class FontStyleViewHolder {
        public ImageView icon, checkIcon;
        public TextView nameView;

    }

}
