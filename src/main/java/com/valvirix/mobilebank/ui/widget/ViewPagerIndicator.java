/*
 * Draws one bitmap per page of a bound ViewPager and fades in the selected page's bitmap.
 * setViewPager registers this view as a pager listener. onPageSelected then resets the fade and
 * marks the new index. onDraw places the dots in multiples of dotHalfWidth and raises the selected
 * dot's Paint alpha by 25 per redraw frame until it is opaque. Each pager callback is passed on to
 * the optional listener, and scroll and selection events also refresh the content description.
 */
package com.valvirix.mobilebank.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valvirix.tosenew.R;

/**
 * A page indicator for a {@link ViewPager} whose current item indicator fades in when it is selected.
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener
{
    private Bitmap defaultBitmap;
    private Bitmap currentBitmap;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager viewPager;
    private int selectedIndex;
    /**
     * Half the default bitmap's width in pixels; every position and the measured size are
     * multiples of it.
     */
    private float dotHalfWidth;
    /**
     * These offsets are multiplied by display density in onDraw; the Dense pair is used when
     * density is at most densityThreshold.
     */
    private float offsetY;
    private float offsetYDense;

    private float offsetXDense;
    private float offsetX;
    private float densityThreshold;

    private float dotSpacing;
    /**
     * Target alpha for the selected dot's paint, raised by 25 each frame and reset to 0 on each
     * selection.
     */
    private int fadeAlpha;
    private Paint paint;

    /**
     * When set, the last page's dot uses lastDefaultBitmap and lastCurrentBitmap instead of the
     * usual pair.
     */
    private boolean hasLastBitmaps;
    private Bitmap lastDefaultBitmap;
    private Bitmap lastCurrentBitmap;
    
    public ViewPagerIndicator(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.customPageIndicatorStyle);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.selectedIndex=0;
        this.dotHalfWidth=0;
        this.offsetY=0.5f;
        this.offsetYDense=0.25f;
        this.offsetXDense=0.5f;
        this.offsetX=1.2f;
        this.densityThreshold=1.5f;
        this.dotSpacing=2.0f;
        this.fadeAlpha=0;
        this.paint=new Paint();
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomPageIndicator, R.attr.customPageIndicatorStyle, defStyle);
        // Index 1 of the styleable is the default dot and index 0 the current one.
        Drawable defaultImageDrawable = attributes.getDrawable(1);
        Drawable currentImageDrawable = attributes.getDrawable(0);
        attributes.recycle();

        if (defaultImageDrawable != null && currentImageDrawable != null)
        {

            // Both drawables must be BitmapDrawables; otherwise the defaults are loaded but a
            // ClassCastException is still thrown, so construction fails.
            try
            {
                defaultBitmap = ((BitmapDrawable) defaultImageDrawable).getBitmap();
                currentBitmap = ((BitmapDrawable) currentImageDrawable).getBitmap();
            }
            catch (ClassCastException e)
            {
                loadDefaultBitmaps();
                throw new ClassCastException(e.getMessage());
            }
        }
        else
        {// default images
            // If either attribute is missing, both dots fall back to the built-in resources.
            loadDefaultBitmaps();
        }

        // Integer division drops an odd pixel: a 15 px wide dot gives 7.
        dotHalfWidth = defaultBitmap.getWidth() / 2;
    }

    /**
     * loads default bitmap of indicator to be used
     */
    private void loadDefaultBitmaps()
    {
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pageindicator_default_1);
        currentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pageindicator_current_1);
    }

    /**
     * Updates the content description of this view pager.
     * 
     * @param selectedPage
     *            The currently selected page.
     * @param pageCount
     *            The number of pages.
     */
    private void updateContentDescription(int selectedPage, int pageCount)
    {
        // Callers pass 1-based page numbers, giving for example Page 2 of 5.
        final String description = String.format("Page %d of %d", selectedPage, pageCount);
        setContentDescription(description);
    }

    /**
     * Sets the active item.
     * 
     * @param index
     *            The item index.
     */
    private void setActiveItem(int index)
    {
        selectedIndex = index;
        invalidate();
        requestLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        if (pageChangeListener != null)
        {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        // Needs a bound pager with an adapter; during a drag, position is the page at the left
        // edge.
        updateContentDescription(position + 1, viewPager.getAdapter().getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        if (pageChangeListener != null)
        {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position)
    {
        // Resetting the alpha before invalidating makes the newly selected dot start its fade from
        // fully transparent.
        fadeAlpha=0;
        paint.setAlpha(fadeAlpha);
        setActiveItem(position);

        if (pageChangeListener != null)
        {
            pageChangeListener.onPageSelected(position);
        }

        updateContentDescription(position + 1, viewPager.getAdapter().getCount());
    }


    public ViewPager getViewPager()
    {
        return viewPager;
    }
    @Override
    protected void onDraw(Canvas canvas)
    {
        // Nothing is drawn until setViewPager has bound a pager.
        if (viewPager != null)
        {
            final float densityFactor = getResources().getDisplayMetrics().density;
            float drawingOffsetX=offsetX;
            float drawingOffsetY=offsetY;
            if(densityFactor<=densityThreshold) {
                drawingOffsetX=offsetXDense;
                drawingOffsetY=offsetYDense;
            }
            final int count = viewPager.getAdapter().getCount();
            float dotStartingYCoordinate;
            float dotStartingXCoordinate;
            Bitmap currentDotBitmap;// used to store the bitmap currently should be drawn on canvas
            Paint paint=null;
            for (int i = 0; i < count; i++)
            {
                // Base x is (4i+2)·h with h = dotHalfWidth; for example h = 7 and i = 2 give 70.
                dotStartingXCoordinate = i * 2 * dotHalfWidth + i * (dotHalfWidth * 2) + dotHalfWidth * 2;
                dotStartingYCoordinate = 2 * dotHalfWidth;
                if (i != selectedIndex) {// draw default indicator
                    // Unselected dots are drawn with no Paint, so they stay fully opaque.
                    paint=null;
                    if(hasLastBitmaps && i==count-1) {
                        currentDotBitmap =lastDefaultBitmap;
                    }else
                        currentDotBitmap = defaultBitmap;
                    // Unselected dots sit at x = (4i+1)·h and y = 2.5·h minus the y offset. With h
                    // = 7, i = 2 and density 2, this gives x = 63 and y = 17.5 − 1.0 = 16.5.
                    dotStartingYCoordinate = dotStartingYCoordinate + dotHalfWidth / 2 - drawingOffsetY*densityFactor;
                    dotStartingXCoordinate-=dotHalfWidth;
                } else {// draw the selected indicator, fading it in
                    paint=this.paint;
                    // The selected dot goes to x = 4i·h plus the x offset and y = 1.5·h; with the
                    // same numbers, x = 56 + 2.4 = 58.4 and y = 10.5.
                    dotStartingXCoordinate = dotStartingXCoordinate - (2 * dotHalfWidth) +drawingOffsetX*densityFactor;
                    dotStartingYCoordinate = dotStartingYCoordinate - dotHalfWidth / 2;
                    // Each fading frame draws with the alpha set on the previous frame, raises it,
                    // and schedules a redraw of just this dot's rectangle in 10 ms. continue skips
                    // the final draw of the loop.
                    if (fadeAlpha <= 255) {

                        if(hasLastBitmaps && i==count-1){
                            Rect rect;
                            currentDotBitmap=lastCurrentBitmap;
                            canvas.drawBitmap(currentDotBitmap, dotStartingXCoordinate, dotStartingYCoordinate,paint);
                            paint.setAlpha(fadeAlpha);
                            fadeAlpha = fadeAlpha + 25;
                            rect=new Rect((int)dotStartingXCoordinate,(int)dotStartingYCoordinate,(int)dotStartingXCoordinate+currentDotBitmap.getWidth(),(int)dotStartingYCoordinate+currentDotBitmap.getHeight());
                            postInvalidateDelayed(10,rect.left,rect.top,rect.right,rect.bottom);
                            continue;
                        }else
                            currentDotBitmap= currentBitmap;
                        canvas.drawBitmap(currentDotBitmap, dotStartingXCoordinate, dotStartingYCoordinate,paint);
                        paint.setAlpha(fadeAlpha);
                        fadeAlpha = fadeAlpha + 25;
                        // redraw this dot shortly to continue the fade
                        Rect rect=new Rect((int)dotStartingXCoordinate,(int)dotStartingYCoordinate,(int)dotStartingXCoordinate+currentDotBitmap.getWidth(),(int)dotStartingYCoordinate+currentDotBitmap.getHeight());
                        postInvalidateDelayed(10,rect.left,rect.top,rect.right,rect.bottom);
                        continue;
                    }else{
                        if(hasLastBitmaps && i==count-1) {
                            currentDotBitmap=lastCurrentBitmap;
                        }else
                            currentDotBitmap= currentBitmap;
                        // Once fadeAlpha passes 255 (250 + 25 = 275), it is clamped and the dot is
                        // drawn opaque with no further redraw. Starting from 0, this takes twelve
                        // frames.
                        fadeAlpha=255;
                        paint.setAlpha(fadeAlpha);
                    }

                }

                canvas.drawBitmap(currentDotBitmap, dotStartingXCoordinate, dotStartingYCoordinate, paint);
            }
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An unbound pager measures as zero dots.
        final int count = viewPager != null ? viewPager.getAdapter().getCount() : 0; 
        // Width is (4(count−1)+2)·h + 2·h and height is 6·h. For example, h = 7 and three pages
        // give 84 by 42, and zero pages give width 0.
        final float width = (int) ((count - 1) * (4 * dotHalfWidth) + dotHalfWidth * 2) + dotHalfWidth * 2;
        final float height = 3 * dotHalfWidth * 2;
        setMeasuredDimension((int) width, (int) height);
    }

    /**
     * Sets the current item.
     * 
     * @param item
     *            The item index.
     * @throws IllegalStateException
     *             If the object has not been bound to a {@link ViewPager}.
     */
    public void setCurrentItem(int item)
    {
        if (viewPager == null)
        {
            throw new IllegalStateException("ViewPager has not been bound.");
        }

        // When the page changes, the pager reports it back through onPageSelected, which starts
        // the fade.
        viewPager.setCurrentItem(item);
        invalidate();
    }

    /**
     * Sets the page change listener.
     * 
     * @param listener
     *            The page change listener.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        // Only one listener is kept, and each pager callback is passed on to it.
        pageChangeListener = listener;
    }

    /**
     * Sets the view pager.
     * 
     * @param view
     *            The view pager.
     */
    public void setViewPager(ViewPager view)
    {
        // The adapter must already be set because onDraw and onMeasure read its count.
        if (view.getAdapter() == null)
        {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // The pager's current page is marked selected without going through onPageSelected.
        setActiveItem(viewPager.getCurrentItem());
    }
}
