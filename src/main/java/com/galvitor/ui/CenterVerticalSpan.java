/*
 * Shifts the text baseline by half of ascent plus descent, with an extra fixed offset for Korean,
 * both when measuring and when drawing.
 */
package com.galvitor.ui;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.galvitor.android.modules.redux.FashionStore;

public class CenterVerticalSpan extends MetricAffectingSpan {

    private int getBaselineShift(TextPaint paint) {
        int result;
        float ascent = paint.ascent();
        float descent = paint.descent();

        // Example: ascent -20 and descent 5 give -7.5, and the int cast truncates it toward zero
        // to -7. When the language is "ko", adding 10 makes it 3.
        result = (int) ((ascent + descent) / 2);

        // Korean text gets an extra fixed shift
        if (FashionStore.getState().getUserState().getLanguageParameter().equals("ko")) {
            result += 10;
        }

        return result;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift += getBaselineShift(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.baselineShift += getBaselineShift(paint);
    }
}
