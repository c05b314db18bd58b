/*
 * Gives a fixed set of calendar days a background drawable; the calendar calls shouldDecorate for
 * each day it shows and decorate for the days that match.
 */
package com.galvitor.android.views.carlos;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;
import java.util.List;

public class CurrentDayDecorator implements DayViewDecorator {

    private final Drawable drawable;
    private final HashSet<CalendarDay> dates;

    public CurrentDayDecorator(Drawable drawable, List<CalendarDay> dates) {
        this.drawable = drawable;
        // Copying into a HashSet makes each lookup a hash check, drops duplicates, and leaves the
        // decorator unaffected by later changes to the caller's list.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(drawable);
    }

}
