package com.galvitor.ui.views.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label that, when it is a marquee, reports itself focused so that its marquee scrolls without
 * taking focus; it also keeps the height that its owner worked out for placing it.
 */
public class FocusedTextView extends AppCompatTextView {

    private final boolean isMarquee;
    private float calculatedHeight;

    public FocusedTextView(Context context, boolean isMarquee) {
        super(context);
        this.isMarquee = isMarquee;
    }

    @Override
    public boolean isFocused() {
        return isMarquee || super.isFocused();
    }

    public float getCalculatedHeight() {
        return calculatedHeight;
    }

    public void setCalculatedHeight(float calculatedHeight) {
        this.calculatedHeight = calculatedHeight;
    }
}
