/*
 * Feeds the sound list view from a list of SoundType values and tracks one selected value, which a
 * caller can read or replace. getView reuses row views through a ViewHolder stored in each view's
 * tag. For each row it hides the type image, shows the item's name as text from a string resource,
 * and shows the check image only for the selected item. setSelectedSound does not redraw the list,
 * so the caller must call notifyDataSetChanged after it.
 */
package app.settings.sound;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.messages.AppState;
import app.ui.SoundType;

import java.util.List;

public class SoundListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<SoundType> sounds;
    private SoundType selectedSound;

    public SoundListAdapter(List<SoundType> sounds, Activity context, SoundType selectedSound) {
        super();
        this.sounds = sounds;
        this.inflater = LayoutInflater.from(context);
        this.selectedSound = selectedSound;
    }

    @Override
    public SoundType getItem(int position) {
        return sounds.get(position);
    }

    public SoundType getSelectedSound() {
        return selectedSound;
    }

    public void setSelectedSound(SoundType selectedSound) {
        this.selectedSound = selectedSound;
    }

    @Override
    public int getCount() {
        return sounds.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row gets the same id, so rows can be told apart only by their position.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final SoundListAdapter.ViewHolder viewHolder;
        SoundType item = getItem(position);

        // A reused row already holds the ViewHolder set when it was first inflated, so the
        // findViewById lookups run only once per row view.
        if (view != null) {
            viewHolder = (SoundListAdapter.ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.list_item_setting_item_type, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.type_image);
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.typeName = (TextView) view.findViewById(R.id.type_name);
            viewHolder.selectedImage = (ImageView) view.findViewById(R.id.type_selected_img);
            view.setTag(viewHolder);
        }
        // The image is hidden again on every bind, not only when the row is first inflated.
        viewHolder.imageView.setVisibility(View.GONE);
        // getName returns a string resource id, which is resolved through the context held by
        // AppState.
        String title = AppState.getContext().getString(item.getName());
        viewHolder.typeName.setText(title);
        // Because rows are reused, both branches are needed so that a row that was once selected
        // does not keep its check image.
        if (item.equals(selectedSound)) {
            viewHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedImage.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        public ImageView imageView;
        public ImageView selectedImage;
        public TextView typeName;
    }
}
