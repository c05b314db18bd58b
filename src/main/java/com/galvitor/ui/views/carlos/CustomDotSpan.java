/*
 * Draws the calendar's event dot as a fixed black circle of radius 10, centred under the day text
 * and 16 pixels below its bottom, instead of using the radius and color given to the constructor.
 */
package com.galvitor.ui.views.carlos;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.prolificinteractive.materialcalendarview.spans.DotSpan;

public class CustomDotSpan extends DotSpan {

    public CustomDotSpan(float radius, int color) {
        super(radius, color);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint,
                               int left, int right, int top, int baseline, int bottom,
                               CharSequence charSequence,
                               int start, int end, int lineNum) {
        // The paint is also used to draw the text, so its color is put back after the circle is
        // drawn.
        int oldColor = paint.getColor();
        paint.setColor(Color.BLACK);

        canvas.drawCircle((left + right) / 2, bottom + 16, 10, paint);
        paint.setColor(oldColor);
    }
}
