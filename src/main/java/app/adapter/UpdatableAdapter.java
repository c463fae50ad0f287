package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that refreshes one holder when a task asks it to.
 */
public interface UpdatableAdapter<VH extends RecyclerView.ViewHolder> {

    void updateHolder(VH holder, int position, int count, int priority);
}
