package app.ui.swipe;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

/**
 * Settings of the swap target lookup: the positions that a dragged item may be swapped with.
 */
final class TargetFinder
{
	final ItemDraggableRange range;

	TargetFinder(ItemDraggableRange range)
	{
		this.range = range;
	}
}
