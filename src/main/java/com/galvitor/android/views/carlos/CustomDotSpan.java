/*
 * Draws a dot under the text it spans, in place of the parent span's drawing.
 */
package com.galvitor.android.views.carlos;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.prolificinteractive.materialcalendarview.spans.DotSpan;

public class CustomDotSpan extends DotSpan {

    public CustomDotSpan(float i, int color) {
        super(i, color);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int i, int i1, int i2, int i3, int i4, CharSequence charSequence, int i5, int i6, int i7) {
        int oldColor = paint.getColor();

        paint.setColor(Color.BLACK);
        // The parameters follow LineBackgroundSpan order, so this centres a black circle of radius
        // 10 between left and right, 16 pixels below the bottom, then restores the shared paint's
        // colour.
        canvas.drawCircle((i + i1) / 2, i4 + 16, 10, paint);

        paint.setColor(oldColor);
    }
}
