package app.ui.swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggingItemInfo;
import com.h6ah4i.android.widget.advrecyclerview.utils.CustomRecyclerViewUtils;

/**
 * Finds the item that a dragged item is moved over.
 */
final class SwapTargetLocator
{
	private SwapTargetLocator()
	{
	}

	/**
	 * The holder laid out under the centre of the pressed item, once the item has left its start
	 * place (startX, startY); null while it has not moved, over itself or outside the finder's range.
	 */
	static RecyclerView.ViewHolder findTarget(RecyclerView recyclerView,
		RecyclerView.ViewHolder pressedHolder, DraggingItemInfo geometry, int startX, int startY,
		TargetFinder targetFinder)
	{
		View view = pressedHolder.itemView;
		float left = view.getLeft() + view.getTranslationX();
		float top = view.getTop() + view.getTranslationY();
		if (left == startX && top == startY)
		{
			return null;
		}
		RecyclerView.ViewHolder target = CustomRecyclerViewUtils.findChildViewHolderUnderWithoutTranslation(
			recyclerView, left + geometry.width / 2.0F, top + geometry.height / 2.0F);
		if (target == null || target == pressedHolder ||
			!targetFinder.range.checkInRange(target.getLayoutPosition()))
		{
			return null;
		}
		return target;
	}
}
