/*
 * Makes smooth scrolls run at a speed chosen by the caller. Each smoothScrollToPosition builds a
 * fresh LinearSmoothScroller that reports the fixed speed per pixel and asks this manager for the
 * scroll direction, then starts it.
 */
package com.galvitor.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class AnimatedLinearLayoutManager extends LinearLayoutManager {
    /**
     * Returned as milliseconds per pixel, so higher values scroll more slowly, and it ignores the
     * display density passed in.
     */
    private final float speed;

    public AnimatedLinearLayoutManager(Context context, int orientation, boolean reverseLayout, float speed) {
        super(context, orientation, reverseLayout);
        this.speed = speed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return speed;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegating keeps the direction consistent with this manager's orientation and
                // reverseLayout.
                return AnimatedLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
