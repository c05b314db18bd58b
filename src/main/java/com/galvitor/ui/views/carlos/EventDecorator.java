/*
 * Marks the calendar days in a given set with CustomDotSpan dots; the calendar asks shouldDecorate
 * about each day and calls decorate for the matching days.
 */
package com.galvitor.ui.views.carlos;

import java.util.Collection;
import java.util.HashSet;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class EventDecorator implements DayViewDecorator {
    private final int color;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // Copying into a HashSet merges duplicate days and makes each check a hash lookup.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // CustomDotSpan draws at its own fixed size and color, so these arguments do not change
        // the dot.
        CustomDotSpan dotSpan = new CustomDotSpan(10, color);
        view.addSpan(dotSpan);
    }
}
