package com.galvitor.ui.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The lightbox's pager. The code only finds it by id and uses it as a ViewPager.
 */
public class OverlayViewPager extends ViewPager {

    public OverlayViewPager(Context context) {
        super(context);
    }

    public OverlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
