/*
 * Span that lowers or raises text so its vertical center sits on the baseline, with an extra
 * 10-pixel offset when the user's language is Korean ("ko"). The same shift is applied when
 * measuring and when drawing so layout matches rendering.
 */
package com.galvitor.android.utils;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.galvitor.redux.FashionStore;

public class CenterVerticalSpan extends MetricAffectingSpan {

  @Override
  public void updateMeasureState(TextPaint paint) {
    paint.baselineShift += getBaselineShift(paint);
  }

  @Override
  public void updateDrawState(TextPaint paint) {
    paint.baselineShift += getBaselineShift(paint);
  }

  private int getBaselineShift(TextPaint paint){
    // ascent is negative, so e.g. ascent -30 and descent 10 give shift -10, moving the glyphs up.
    int shift = (int) ((paint.ascent() + paint.descent()) / 2);
    String language = FashionStore.getState().getUserState().getLanguageParameter();
    if(language.equals("ko")){
      shift += 10;
    }
    return shift;

  }
}
