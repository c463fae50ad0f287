/*
 * Sizes the submenu list to fit all of its items, since the main adapter's expandSubmenu gives
 * this manager to each submenu list. onMeasure measures every item in turn through measureChild,
 * which fills the shared childSize buffer. It then adds the sizes up along the orientation and
 * takes the other dimension from the first item.
 */
package com.valvirix.mobilebank.ui.drawer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is use to LinearLayoutManager for the drawer menu submenu
 */

public class DrawerSubmenuLinearLayoutManager extends LinearLayoutManager {

	/**
	 * Scratch buffer holding [width, height] of the last measured item, overwritten for each
	 * position.
	 */
	private int[] childSize = new int[2];

	public DrawerSubmenuLinearLayoutManager(Context context) {
		super(context);
	}

	/**
	 * Measure a child view and fill int[] with its width and height so we
	 * can go on to measure itself and show all children
	 *
	 * @param recycler
	 * @param position
	 * @param widthSpec
	 * @param heightSpec
	 * @param size
	 */
	private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] size) {
		try {
			// The view comes from the recycler only for measuring and is handed back by
			// recycleView below.
			View child = recycler.getViewForPosition(position);
			if (child != null) {
				RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
				int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
				int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
				child.measure(childWidthSpec, childHeightSpec);
				// Margins are added so the stored size is the space the item occupies.
				size[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
				size[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
				recycler.recycleView(child);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);

		int width = 0;
		int height = 0;

		for (int i = 0; i < getItemCount(); i++) {

			// UNSPECIFIED mode lets each item take its natural size.
			measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

			if (getOrientation() == HORIZONTAL) {

				width = width + childSize[0];

				if (i == 0) {

					height = childSize[1];
				}
			} else {

				// With vertical items 48, 48 and 60 high, height reaches 156, and width is item
				// 0's width.
				height = height + childSize[1];

				if (i == 0) {

					width = childSize[0];
				}
			}
		}

		// An EXACTLY spec replaces the summed size, while AT_MOST and UNSPECIFIED keep it.
		if (widthMode == View.MeasureSpec.EXACTLY) {
			width = widthSize;
		}

		if (heightMode == View.MeasureSpec.EXACTLY) {
			height = heightSize;
		}

		setMeasuredDimension(width, height);
	}

}
