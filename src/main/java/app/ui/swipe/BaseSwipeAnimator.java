package app.ui.swipe;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the decorations that move list items while an item is dragged: the list, the pressed
 * item and the moves of an item's view.
 */
abstract class BaseSwipeAnimator extends RecyclerView.ItemDecoration
{
	private static final long RETURN_DURATION_MILLIS = 200;

	protected final RecyclerView recyclerView;

	protected RecyclerView.ViewHolder viewHolder;

	BaseSwipeAnimator(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
	{
		this.recyclerView = recyclerView;
		this.viewHolder = viewHolder;
	}

	/**
	 * Shifts the holder's view by x and y from its laid out place.
	 */
	protected static void setItemTranslation(RecyclerView recyclerView,
		RecyclerView.ViewHolder holder, float x, float y)
	{
		ViewCompat.setTranslationX(holder.itemView, x);
		ViewCompat.setTranslationY(holder.itemView, y);
		recyclerView.invalidate();
	}

	/**
	 * Puts the view back in its laid out place, sliding there when animate is set.
	 */
	protected void moveToDefaultPosition(View view, boolean animate)
	{
		if (animate)
		{
			ViewCompat.animate(view).translationX(0.0F).translationY(0.0F)
				.setDuration(RETURN_DURATION_MILLIS).start();
		}
		else
		{
			ViewCompat.setTranslationX(view, 0.0F);
			ViewCompat.setTranslationY(view, 0.0F);
		}
	}
}
