package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds nothing beyond binding T to RecyclerView.ViewHolder.
 */
@Deprecated
public class LegacyRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

}
