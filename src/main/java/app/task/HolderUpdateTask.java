/*
 * Task that defers one call to adapter.updateHolder for a holder, position and count, passing its
 * priority along. execute must come before finish, because release clears the adapter and holder
 * references that run reads.
 */
package app.task;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UpdatableAdapter;

public class HolderUpdateTask<VH extends RecyclerView.ViewHolder> extends Task {

    UpdatableAdapter<VH> adapter;
    VH holder;
    int position;
    int count;
    /**
     * Copy of the constructor's priority, passed on to updateHolder.
     */
    int priority2;

    public HolderUpdateTask(UpdatableAdapter<VH> adapter, VH holder, int position, int count, int priority) {
        super(priority);
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.count = count;
        this.priority2 = priority;
    }

    @Override
    protected void release() {
        super.release();
        adapter = null;
        holder = null;
    }

    @Override
    protected void run() {
        adapter.updateHolder(holder, position, count, priority2);
    }
}
