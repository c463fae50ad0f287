package app.fentera;

import android.view.View;

import app.expandlist.ExpandableListAdapter;

/**
 * View holder for a cheque receiver group in the expandable list view.
 */
public class FenteRaHolder extends ExpandableListAdapter.GroupViewHolder {

    /**
     * Constructs a new cheque receiver group view holder with a view instance specified.
     *
     * @param view
     *            the view to use for this holder.
     */
    public FenteRaHolder(View view) {
        // Adds no fields or behaviour to the base group holder.
        super(view);
    }
}
