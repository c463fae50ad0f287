package app.language;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.tosenew.R;

import java.util.List;

/**
 * Backs a list of languages in which the rows equal to the current selection show a check image.
 * The selection is plain state, set through the constructor and setSelected. Changing it does not
 * redraw, so the owner calls notifyDataSetChanged. Rows reuse recycled views through a ViewHolder
 * kept in the view's tag.
 */
public class LanguageTypeAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<Language> languages;
    private Language selected;

    public LanguageTypeAdapter(List<Language> langs, Activity act,Language selectedLang){
        languages=langs;
        inflater=LayoutInflater.from(act);
        selected=selectedLang;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Language getItem(int i) {
        return languages.get(i);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }
    public Language getSelected(){
        return selected;
    }
    public void setSelected(Language ct){
        selected=ct;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        Language item = getItem(i);

        // A recycled view already carries the ViewHolder that the inflate branch below stored in
        // its tag, so the child lookups are skipped.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        }
        else{
            view = inflater.inflate(R.layout.list_item_setting_item_type,viewGroup,false);

            holder=new ViewHolder();

            holder.typeImage=(ImageView) view.findViewById(R.id.type_image);
            holder.typeName=(TextView) view.findViewById(R.id.type_name);
            holder.selectedImage=(ImageView) view.findViewById(R.id.type_selected_img);
            view.setTag(holder);
        }

        holder.typeName.setText(item.getName());

        // The type image is hidden for every row. The check image is set on each bind because a
        // recycled view keeps the visibility of the row it last showed. A null selection marks no
        // row.
        holder.typeImage.setVisibility(View.GONE);
        if (item.equals(selected)) {
            holder.selectedImage.setVisibility(View.VISIBLE);
        }
        else {
            holder.selectedImage.setVisibility(View.GONE);
        }

        return view;
    }
    /**
     * Caches a row's child views so findViewById runs only once per inflated view.
     */
    class ViewHolder {
        public TextView typeName;
        public ImageView typeImage,selectedImage;
    }
}
