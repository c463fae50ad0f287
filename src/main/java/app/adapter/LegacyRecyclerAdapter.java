package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds nothing beyond binding T to RecyclerView.u_2.
 */
@Deprecated
public class LegacyRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.u_2> {

}
