package com.galvitor.ui.views.widget;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A PagerAdapter whose page count may be larger than the number of distinct items (a looping
 * gallery); getDisplayCount gives the number of items that a page indicator shows.
 */
public abstract class IndicatorPagerAdapter extends PagerAdapter {

    public abstract int getDisplayCount();
}
