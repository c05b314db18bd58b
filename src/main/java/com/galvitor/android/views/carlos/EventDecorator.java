/*
 * Marks a set of calendar days with a dot; the set is copied into a HashSet so the per-day
 * shouldDecorate check is a hash lookup and duplicate days, as from overlapping events, count
 * once.
 */
package com.galvitor.android.views.carlos;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

public class EventDecorator implements DayViewDecorator {

    private final int color;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The dot is drawn by CustomDotSpan with radius argument 10 and the stored colour.
        view.addSpan(new CustomDotSpan(10, color));
    }

}
