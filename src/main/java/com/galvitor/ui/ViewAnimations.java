/*
 * Holds one static helper that reveals a view by changing its layout height on every animation
 * frame. The view's parent must already be laid out, because the parent's width fixes the
 * measurement.
 */
package com.galvitor.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * View animations shared by screens.
 */
public class ViewAnimations {

    /**
     * Shows a view by growing its height from 0 to its wrap-content height; the listener hears the
     * animation's start and end.
     */
    public static void expand(final View view, Animation.AnimationListener listener) {
        // Measuring at the parent's exact width with unbounded height gives the height the view
        // needs once its content wraps at that width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        final int targetHeight = view.getMeasuredHeight();

        // The height is set before the view becomes visible, so it first appears collapsed instead
        // of at full size.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT so later content changes can still
                // resize the view. With a 300 px target, time 0.5 sets 150 px.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Grows at 1 dp per millisecond.
        animation.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        // With that rate, a 300 px target on a density-2 screen runs for 150 ms.
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
