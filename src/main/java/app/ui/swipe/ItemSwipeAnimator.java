package app.ui.swipe;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggingItemInfo;
import com.h6ah4i.android.widget.advrecyclerview.utils.CustomRecyclerViewUtils;

/**
 * Item decoration that moves the target item aside while the
 * initially pressed item is moved over it in a <code>RecyclerView</code>.
 */
class ItemSwipeAnimator extends BaseSwipeAnimator
{
	private Interpolator interpolator;

	private Rect decorationInsets = new Rect();

	private Rect marginInsets = new Rect();

	private Rect listBounds = new Rect();

	private boolean running;

	private float lastFraction;

	private float currentFraction;

	private TargetFinder targetFinder;

	private DraggingItemInfo geometry;

	private int startX;

	private int startY;

	private RecyclerView.ViewHolder swipingHolder;

	/**
	 * Constructor
	 * 
	 * @param view recycler view
	 * @param holder initially pressed holder
	 * @param targetFinder target lookup settings
	 * @param geometry pressed item geometry
	 */
	public ItemSwipeAnimator(RecyclerView view, RecyclerView.ViewHolder holder,
		TargetFinder targetFinder, DraggingItemInfo geometry)
	{
		// The pressed item's own insets go into listBounds once, here, so every later offset is
		// sized from the pressed item rather than the target.
		super(view, holder);
		this.geometry = geometry;
		this.targetFinder = targetFinder;
		CustomRecyclerViewUtils.getDecorationOffsets(recyclerView.getLayoutManager(),
			viewHolder.itemView, listBounds);
	}

	/**
	 * Smooth
	 * 
	 * @param currentFraction 
	 * @param targetFraction 
	 * @return float
	 */
	private static float smooth(float currentFraction,
		float targetFraction)
	{
		// Each pass moves 30% of the remaining gap, e.g. from 0 toward 1: 0.3, then 0.51, then
		// 0.657.
		final float smoothingFactor = 0.3F;
		float factor = smoothingFactor;
		float newFraction = currentFraction * (1.0F - factor) +
			targetFraction * factor;
		// Snap once within 0.01, so the value lands exactly on the target instead of creeping
		// toward it forever.
		if (Math.abs(newFraction - targetFraction) < 0.01F)
		{
			newFraction = targetFraction;
		}
		return newFraction;
	}

	/**
	 * Compute fraction
	 * 
	 * @param initiallyPressedHolder 
	 * @param targetHolder 
	 * @return float
	 */
	private float computeFraction(RecyclerView.ViewHolder initiallyPressedHolder,
		RecyclerView.ViewHolder targetHolder)
	{
		// Get views
		View targetContentView = targetHolder.itemView;
		// Determine positions
		final int itemViewPos = initiallyPressedHolder.getLayoutPosition();
		final int targetViewPos = targetHolder.getLayoutPosition();
		// Get decoration insets
		CustomRecyclerViewUtils.getDecorationOffsets(recyclerView.getLayoutManager(),
			targetContentView, decorationInsets);
		// Get margins
		CustomRecyclerViewUtils.getLayoutMargins(targetContentView, marginInsets);
		// Compute item view actual height
		int itemViewHeight = targetContentView.getHeight() +
			marginInsets.top + marginInsets.bottom +
			decorationInsets.top + decorationInsets.bottom;
		// Compute item view actual width
		int itemViewWidth = targetContentView.getWidth() +
			marginInsets.left + marginInsets.right +
			decorationInsets.left + decorationInsets.right;
		// Determine displacement
		final float horizOffset = initiallyPressedHolder.itemView.getLeft() -
			startX;
		// A zero-size target gives a fraction of 0 instead of dividing by zero, which would yield
		// NaN that the clamp below cannot remove.
		final float horizFraction = itemViewWidth != 0
			? horizOffset / itemViewWidth : 0.0F;
		final float vertOffset = initiallyPressedHolder.itemView.getTop() -
			startY;
		final float vertFraction = itemViewHeight != 0
			? vertOffset / itemViewHeight : 0.0F;
		float fraction = 0.0F;
		// Orientation 1 uses the vertical displacement and 0 the horizontal one; any other value
		// leaves the fraction at 0.
		if (CustomRecyclerViewUtils.getOrientation(recyclerView) == 1)
		{
			// Example with a target 100 px tall and a pressed item 40 px from its start: after the
			// target this gives 0.4; before it, 1.4, clamped to 1. At -40 px the before case gives
			// 0.6.
			if (itemViewPos > targetViewPos) {
				fraction = vertFraction;
			}
			else {
				fraction = 1.0F + vertFraction;
			}
		}
		else if (CustomRecyclerViewUtils.getOrientation(recyclerView) == 0)
		{
			if (itemViewPos > targetViewPos) {
				fraction = horizFraction;
			}
			else {
				fraction = 1.0F + horizFraction;
			}
		}
		// Clamp fraction to [0, 1]
		return Math.min(Math.max(fraction, 0.0F), 1.0F);
	}

	/**
	 * Offset item views
	 * 
	 * @param initiallyPressedHolder 
	 * @param targetHolder 
	 * @param fraction 
	 */
	private void applyOffset(RecyclerView.ViewHolder initiallyPressedHolder,
		RecyclerView.ViewHolder targetHolder, float fraction)
	{
		// Get holders
		View targetContentView = targetHolder.itemView;
		// Determine positions
		final int itemViewPos = initiallyPressedHolder.getLayoutPosition();
		final int targetViewPos = targetHolder.getLayoutPosition();
		// Compute item view actual height
		int itemViewHeight = geometry.height +
			geometry.margins.top + geometry.margins.bottom +
			listBounds.top + listBounds.bottom;
		// Compute item view actual width
		int itemViewWidth = geometry.width +
			geometry.margins.left + geometry.margins.right +
			listBounds.left + listBounds.right;
		// Interpolate fraction
		if (interpolator != null) {
			fraction = interpolator.getInterpolation(fraction);
		}
		// Offset view according to fraction
		final float defaultFraction = 1.0F;
		final int orientation = CustomRecyclerViewUtils.getOrientation(recyclerView);
		if (orientation == 1)
		{
			// Before the target the range shifts down by one, so the offset runs from minus one
			// item size up to 0. After it, the offset runs from 0 up to one item size. With
			// fraction 0.6 and size 100 that is -40 or 60.
			float newFraction = itemViewPos <= targetViewPos
				? fraction - defaultFraction : fraction;
			ViewCompat.setTranslationY(targetContentView,
				newFraction * itemViewHeight);
		}
		else if (orientation == 0)
		{
			float newFraction = itemViewPos <= targetViewPos
				? fraction - defaultFraction : fraction;
			ViewCompat.setTranslationX(targetContentView,
				newFraction * itemViewWidth);
		}
	}

	/**
	 * Updates the target item's offset on each decoration pass
	 */
	@Override
	public void onDraw(Canvas canvas, RecyclerView parent,
		RecyclerView.State state)
	{
		// Get view holder
		RecyclerView.ViewHolder initiallyPressedHolder = viewHolder;
		// Validate view holder
		if (initiallyPressedHolder != null &&
			initiallyPressedHolder.getItemId() ==
			geometry.id)
		{
			// Get swiping target
			RecyclerView.ViewHolder targetHolder =
				SwapTargetLocator.findTarget(recyclerView, initiallyPressedHolder,
				geometry, startX, startY, targetFinder);
			// Reset to initial position
			if (swipingHolder != targetHolder)
			{
				// A target that is no longer the swap target gets its translation cleared, or it
				// would stay displaced.
				if (swipingHolder != null) {
					BaseSwipeAnimator.setItemTranslation(recyclerView, swipingHolder,
						0.0F, 0.0F);
				}
			}
			if (targetHolder != null) {
				// Compute displacement
				lastFraction = computeFraction(initiallyPressedHolder,
					targetHolder);
				// A new target jumps straight to its computed fraction; only a target kept across
				// passes is eased.
				if (swipingHolder != targetHolder) {
					currentFraction = lastFraction;
				}
				else {
					// Smooth animation
					currentFraction = smooth(currentFraction,
						lastFraction);
				}
				// Offset item view
				applyOffset(initiallyPressedHolder, targetHolder,
					currentFraction);
			}
			// Assign swiping holder
			swipingHolder = targetHolder;
		}
	}

	/**
	 * Stops the operation and resets the state
	 * 
	 * @param animate 
	 */
	public void cancel(boolean animate)
	{
		// Reset state
		if (running) {
			// Only done while running, which start() sets after registering this decoration.
			recyclerView.removeItemDecoration(this);
		}
		RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
		if (itemAnimator != null) {
			itemAnimator.endAnimations();
		}
		recyclerView.stopScroll();
		// Reset swiping
		if (swipingHolder != null)
		{
			// The last drawn offset is reapplied first, so the move back to the default position
			// starts from where the target was shown.
			applyOffset(viewHolder, swipingHolder, currentFraction);
			moveToDefaultPosition(swipingHolder.itemView, animate);
			swipingHolder = null;
		}
		// Reset vars
		targetFinder = null;
		// With viewHolder null, g() does nothing until a new holder is set.
		viewHolder = null;
		startX = 0;
		startY = 0;
		currentFraction = 0.0F;
		lastFraction = 0.0F;
		running = false;
		geometry = null;
	}

	/**
	 * Set interpolator
	 * 
	 * @param interpolator 
	 */
	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	/**
	 * Start
	 */
	public void start()
	{
		// The running flag keeps this decoration from being registered twice.
		if (running) {
			return;
		}
		// Register as item decoration
		recyclerView.addItemDecoration(this, 0);
		running = true;
	}

	/**
	 * Set start offset
	 * 
	 * @param startX 
	 * @param startY 
	 */
	public void setStartOffset(int startX, int startY) {
		// These are subtracted from the pressed item's current left and top to get its
		// displacement.
		this.startX = startX;
		this.startY = startY;
	}

}
