package app.expandlist;

import android.os.Parcelable;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

/**
 * The expand state of a list: which groups are open. BaseExpandableListFragment makes one for its
 * view and hands it to the adapter it creates.
 */
public class ListContext extends RecyclerViewExpandableItemManager {

    public ListContext(Parcelable savedState) {
        super(savedState);
    }
}
