package app.ui.swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the decorations that mark the list's edges while an item is dragged; a subclass names
 * the edges.
 */
abstract class BaseDirectionHelper extends RecyclerView.ItemDecoration
{
	protected final RecyclerView recyclerView;

	BaseDirectionHelper(RecyclerView recyclerView)
	{
		this.recyclerView = recyclerView;
	}

	/**
	 * The edge for the given index.
	 */
	protected abstract int toDirection(int directions);
}
