/*
 * Shows GarsaRel entries in a RecyclerView, one row per entry. Each row shows the entry's name as
 * text and uses the entry's drawable as the background of a second text view. The list and the
 * activity are given at construction and kept as given; rows are inflated from one layout and
 * filled by position in onBindViewHolder.
 */
package app.garsarel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvirix.mobilebank.model.enums.GarsaRel;
import com.valvirix.tosenew.R;

import java.util.List;

 /**
  * Binds each GarsaRel entry to a row showing its name and a background drawable.
  */
 public class GarsaRelAdapter  extends RecyclerView.Adapter<GarsaRelAdapter.GarsaRelViewHolder> {

     private final List<GarsaRel> items;
     private final Activity activity;

     public GarsaRelAdapter(List<GarsaRel> items, Activity activity) {
         this.items = items;
         this.activity = activity;
     }

     @Override
     public int getItemCount() {
         // A null list throws NullPointerException here; an empty one shows no rows.
         return items.size();
     }

     @Override
     public void onBindViewHolder(final GarsaRelViewHolder holder, int position) {

         // The bound entry is stored on the holder so it can be reached through the holder after
         // binding.
         holder.item = items.get(position);

         holder.numberText.setText(items.get(position).getName());
         // getDrawable takes the entry's drawable resource id and resolves it through the
         // activity's base context.
         holder.colorView.setBackground(activity.getBaseContext().getResources().getDrawable(items.get(position).getDrawable()));
     }

     @Override
     public GarsaRelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

         View view = LayoutInflater.from(parent.getContext())
                 .inflate(R.layout.fragment_cheque_book_help, parent, false);

         return new GarsaRelViewHolder(view);
     }

     public class GarsaRelViewHolder extends RecyclerView.ViewHolder {

         public GarsaRel item;

         public final View itemView;

        public final TextView numberText;
         public final TextView colorView;

        public final LinearLayout rowLayout;

         public GarsaRelViewHolder(View v) {
             super(v);
             itemView = v;
             numberText = itemView.findViewById(R.id.item_number);
             colorView = itemView.findViewById(R.id.cheque_book_help_color);
             rowLayout = itemView.findViewById(R.id.cheque_book_help_row);
         }

     }
 }
