/*
 * A GridView that reports the full height of all its rows when measured, instead of a scrolling
 * viewport, so it can sit inside a parent that scrolls.
 */
package com.galvitor.ui.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CategoriesGridView extends GridView {
    public CategoriesGridView(Context context) {
        super(context);
    }

    public CategoriesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoriesGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Let the grid grow to the height of all its rows
        int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

        // Integer.MAX_VALUE >> 2 fits in the 30 bits MeasureSpec keeps for size. AT_MOST with that
        // size sets no practical limit, so GridView measures every row.
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
