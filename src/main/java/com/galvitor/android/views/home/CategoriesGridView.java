/*
 * A GridView that measures itself to the full height of all its rows, so it does not scroll on its
 * own.
 */
package com.galvitor.android.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CategoriesGridView extends GridView {

    public CategoriesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoriesGridView(Context context) {
        super(context);
    }

    public CategoriesGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid grow to the full height of its content instead of scrolling
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // A MeasureSpec keeps its size in the low 30 bits, so Integer.MAX_VALUE >> 2 is the
        // largest size it can carry; AT_MOST lets the grid take only what its rows need.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
