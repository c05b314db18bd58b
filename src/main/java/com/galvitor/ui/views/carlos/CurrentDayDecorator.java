/*
 * MaterialCalendarView decorator that gives every day in a fixed set the same background drawable.
 * The library calls shouldDecorate for each day and applies decorate only where it returns true.
 */
package com.galvitor.ui.views.carlos;

import android.graphics.drawable.Drawable;

import java.util.HashSet;
import java.util.List;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class CurrentDayDecorator implements DayViewDecorator {

    private final Drawable drawable;
    private final HashSet<CalendarDay> dates;

    public CurrentDayDecorator(Drawable drawable, List<CalendarDay> dates) {
        this.drawable = drawable;
        // Copied into a set so each lookup is a hash check and duplicate days collapse. Later
        // changes to the caller's list are not seen.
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
