package com.galvitor.ui.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that keeps the aspect ratio (width / height) given with setScale: its height
 * follows from the width that its parent gives it.
 */
public class ScaledImageView extends AppCompatImageView {

    private float scale = 1f;

    public ScaledImageView(Context context) {
        super(context);
    }

    public ScaledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(float scale) {
        this.scale = scale;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (scale > 0 && !Float.isInfinite(scale)) {
            setMeasuredDimension(width, Math.round(width / scale));
        }
    }
}
