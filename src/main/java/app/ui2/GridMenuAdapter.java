/*
 * Feeds a grid of menu entries to an AdapterView. A subclass supplies the entries through
 * createItems, which the constructor calls once, and the row layout through getItemLayoutResId.
 * setItems copies the list and links this adapter to each entry that implements MenuCallback, and
 * detachListeners removes that link. getView binds recycled rows and briefly shows a dropped
 * background for entries flagged pinned or hidden, clearing each flag in a delayed Handler
 * callback.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.menu.MenuCallback;
import app.menu.MenuItem2;
import app.menu.MenuItemListener;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public abstract class GridMenuAdapter extends BaseAdapter implements MenuItemListener {

    private LayoutInflater inflater;
    private List<MenuItem2> items;
    private Context context;

    public GridMenuAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.context = activity;
        // createItems runs inside this constructor, before any subclass constructor body. An
        // implementation can therefore rely only on the activity argument, not on its own fields.
        setItems(createItems(activity));
    }

    protected abstract List createItems(Activity activity);

    protected abstract int getItemLayoutResId();

    /**
     * For each MenuCallback entry, this first signals a dismissal and then hands the entry this
     * adapter as its chosen-item listener. Entries of other types are skipped.
     */
    public void attachListeners() {
        for (MenuItem2 item : items) {
            if (item instanceof MenuCallback) {
                MenuCallback callback = (MenuCallback) item;
                callback.onMenuDismissed();
                callback.onMenuItemChosen(this);
            }
        }
    }

    /**
     * Mirror of attachListeners: it resets each MenuCallback entry and passes null, so the entry
     * no longer holds this adapter.
     */
    public void detachListeners() {
        for (MenuItem2 item : items) {
            if (item instanceof MenuCallback) {
                MenuCallback callback = (MenuCallback) item;
                callback.onMenuReset();
                callback.onMenuItemChosen(null);
            }
        }
    }

    @Override
    public MenuItem2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its ViewHolder in its tag, which the else branch sets at
        // inflation, so the view lookups are skipped.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(getItemLayoutResId(), parent, false);
            holder = new ViewHolder();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.grid_menu_item_layout);
            // The background is saved at inflation so the delayed callbacks can put it back after
            // showing the dropped drawable.
            holder.defaultBackground = holder.container.getBackground();
            holder.newRibbon = (ImageView) convertView.findViewById(R.id.menu_item_new_ribbon);
            holder.icon = (ImageView) convertView.findViewById(R.id.menu_item_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.menu_item_title);
            holder.comingSoonView = (TextView) convertView.findViewById(R.id.tvComingSoon);
            convertView.setTag(holder);
        }

        MenuItem2 item = getItem(position);
        holder.item = item;
        holder.icon.setImageResource(item.getIconResId());
        holder.titleView.setText(item.getText());
        holder.titleView.setContentDescription(context.getString(item.getContentDescriptionResId()));

        // Binding also runs on recycled rows, so the ribbon is set in both branches. Otherwise a
        // row would keep the previous entry's state.
        if (item.getSelected()) {
            holder.newRibbon.setVisibility(View.VISIBLE);
        } else {
            holder.newRibbon.setVisibility(View.GONE);
        }

        convertView.setFocusable(!item.getVisible());

        // Pinned is checked first, so an entry that is both pinned and hidden gets only the 800 ms
        // flash. A hidden entry waits 1200 ms and then adds the 800 ms flash if it became pinned
        // meanwhile, for 2000 ms in total.
        if (item.getPinned()) {
            playDropAnimation(holder, item);
        } else if (item.getHidden()) {
            playDropAnimationWithCheck(holder, item);
        } else
            restoreBackground(holder.container, holder.defaultBackground);

        return convertView;
    }

    private void playDropAnimation(final ViewHolder holder, final MenuItem2 item) {
        holder.container.setBackgroundResource(R.drawable.menu_grid_dropped_item);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing pinned before restoring means the next getView for this entry takes the
                // plain restore branch instead of replaying the flash.
                item.setPinned(false);
                restoreBackground(holder.container, holder.defaultBackground);
            }
        }, 800);
    }

    private void playDropAnimationWithCheck(final ViewHolder holder, final MenuItem2 item) {
        holder.container.setBackgroundResource(R.drawable.menu_grid_dropped_item);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                item.setHidden(false);
                if (item.getPinned())
                    playDropAnimation(holder, item);
                else
                    restoreBackground(holder.container, holder.defaultBackground);
            }
        }, 1200);
    }

    private void restoreBackground(RelativeLayout container, Drawable defaultBackground) {
        container.setBackground(defaultBackground);
    }

    /**
     * The caller's list is copied, so later adds or removes on the argument do not reach the
     * adapter. A null argument gives an empty grid with no listeners attached.
     */
    public void setItems(List<MenuItem2> items) {
        this.items = new ArrayList<>();
        detachListeners();
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
            attachListeners();
        }
        this.notifyDataSetChanged();
    }

    public class ViewHolder {
        public RelativeLayout container;
        public Drawable defaultBackground;
        public ImageView newRibbon;
        public ImageView icon;
        public TextView titleView;
        public TextView comingSoonView;
        public MenuItem2 item;
    }

}
