/*
 * Draws a row of dots for a ViewPager and listens to that pager itself, keeping the selected page
 * in currentPage and redrawing on each selection. Measuring and drawing both ask getDisplayCount,
 * which reads the pager's adapter at that moment. Page callbacks are passed on to the one listener
 * from setOnPageChangeListener, because the indicator registers itself with the pager and relays
 * every event.
 */
package com.galvitor.ui.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One dot per gallery item under a ViewPager, the current item's dot filled. With infinite
 * scrolling (the default) the pager's page is taken modulo the adapter's display count, for
 * looping galleries built on IndicatorPagerAdapter.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private boolean infiniteScrollingEnabled = true;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dots are 3dp in radius, so at density 2 the radius is 6 pixels.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.DKGRAY);
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setInfiniteScrollingEnabled(boolean enabled) {
        infiniteScrollingEnabled = enabled;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // Unhooks from any previous pager so it stops changing the selection. The new pager must
        // not be null.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        // Seeds the selection from the pager, since onPageSelected only fires on later changes.
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    /**
     * Zero when there is no pager or adapter, otherwise the looping adapter's item count or the
     * plain page count.
     */
    private int getDisplayCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof IndicatorPagerAdapter ? ((IndicatorPagerAdapter) adapter).getDisplayCount() : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getDisplayCount();
        // Each dot takes 2r and each gap between dots another 2r, so 3 dots with r = 6 need 36 +
        // 24 = 60 pixels plus padding. The height adds one pixel to the dot's diameter.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * radius * 2 + Math.max(0, count - 1) * radius * 2);
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getDisplayCount();
        if (count == 0) {
            return;
        }
        // With looping, page 9 over 4 items lights dot 1. Without it, a page past the end lights
        // the last dot.
        int selected = infiniteScrollingEnabled ? currentPage % count : Math.min(currentPage, count - 1);
        float step = radius * 4;
        // Centres the row on the full view width, with dot centres 4r apart.
        float start = (getWidth() - (count - 1) * step) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * step, cy, radius, i == selected ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
