/*
 * Helpers that read scroll state from a RecyclerView's attached children rather than from stored
 * scroll positions.
 */
package com.galvitor.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollUtil
{
    // Estimates the offset from the average height of the visible children.
    public static int calculateScrollOffset(final RecyclerView recyclerView) {
        final View firstChild = recyclerView.getChildAt(0);
        final View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        final int positionFirst = recyclerView.getChildLayoutPosition(firstChild);
        final int positionLast = recyclerView.getChildLayoutPosition(lastChild);
        // The average height is the decorated span from the first child's top to the last child's
        // bottom, divided by the number of visible positions. Example: positions 10 to 14 span 500
        // px, an average of 100. With padding 0 and first top -30, the offset is 10*100 + 0 + 30 =
        // 1030.
        return (int)(positionFirst * ((float)(recyclerView.getLayoutManager().getDecoratedBottom(lastChild) - recyclerView.getLayoutManager().getDecoratedTop(firstChild)) / (positionLast - positionFirst + 1)) + recyclerView.getLayoutManager().getPaddingTop() - recyclerView.getLayoutManager().getDecoratedTop(firstChild));
    }
    
    public static boolean isHeaderVisible(final RecyclerView recyclerView) {
        // True when the first attached child sits at layout position 0, including when the first
        // row is only partly visible.
        return recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0)) == 0;
    }
}
