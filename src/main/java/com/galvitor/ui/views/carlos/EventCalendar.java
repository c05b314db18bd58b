/*
 * Wraps a MaterialCalendarView with a list below it that shows the events of a tapped day. Setup
 * marks today with a black circle. showEvents then stores the events, adds a dot decorator for
 * every day each event spans, and records the screen width. Tapping a day looks up the stored
 * events that cover it, fills the list and sends two analytics calls, or hides the list when no
 * event matches. getDatesBetween turns an event's start and end into one Date per day and is
 * shared by the dot marking and the lookup, so both agree on which days an event covers.
 */
package com.galvitor.ui.views.carlos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.trackers.Tracker;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.ui.config.Fonts;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class EventCalendar extends LinearLayout {
    private MaterialCalendarView calendarView;
    private RecyclerView calendarEventList;
    private List<Event> eventList;
    private CurrentDayDecorator currentDayDecorator;
    private EventDecorator eventDecorator;
    /**
     * Resolved from Koin when the view is constructed.
     */
    private final Tracker tracker = KoinJavaComponent.get(Tracker.class);

    /**
     * Zero until showEvents runs; getArrowIconText falls back to a fixed column width in that
     * case.
     */
    private int screenWidth;

    public EventCalendar(Context context) {
        super(context);
        sharedInit();
    }

    public EventCalendar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        sharedInit();
    }

    public EventCalendar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedInit();
    }

    /**
     * Shared by the three constructors: inflates the layout into this view, binds the calendar and
     * the list, and sets up the calendar before any events arrive.
     */
    private void sharedInit() {
        inflate(getContext(), R.layout.event_calendar, this);

        calendarView = findViewById(R.id.event_calendar);
        calendarEventList = findViewById(R.id.calendar_events_list);

        TextView comingSoon = findViewById(R.id.coming_soon);
        comingSoon.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        setUpCalendar();
    }

    private void setUpCalendar() {
        // One letter per weekday, starting with Sunday.
        String weekLabels[] = {"S", "M", "T", "W", "T", "F", "S"};
        calendarView.setWeekDayLabels(weekLabels);
        calendarView.setAllowClickDaysOutsideCurrentMonth(false);
        final List<CalendarDay> dates = new ArrayList<CalendarDay>() {
        };

        // Clearing the calendar and setting only year, month and day drops the time of day, so
        // today holds just the date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        calendar.clear();

        calendar.set(year, month, day);
        CalendarDay today = CalendarDay.from(calendar);
        dates.add(today);

        // today is the only date given, so the black circle marks only the day of setup.
        currentDayDecorator = new CurrentDayDecorator(
                ResourcesCompat.getDrawable(getResources(), R.drawable.black_circle, null), dates);
        calendarView.addDecorator(currentDayDecorator);

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date,
                                       boolean selected) {
                // today is captured at setup and never refreshed, so a view kept past midnight
                // still compares taps against the day it was built.
                dateSelected(date, today);
            }
        });
    }

    /**
     * Stores the events for later taps before adding their dots; the screen width read here feeds
     * getArrowIconText.
     */
    public void showEvents(List<Event> events) {
        eventList = events;
        addEventsToCalendar();
        screenWidth = getScreenWidth(getContext());
    }

    /**
     * Collects one CalendarDay for each day of each event; overlapping events give duplicate days,
     * which the set inside EventDecorator merges.
     */
    private void addEventsToCalendar() {
        ArrayList<CalendarDay> dates = new ArrayList<>();
        for (Event ev : eventList) {
            List<Date> between = getDatesBetween(ev.getEvenStart(), ev.getEventEnd());
            for (Date d : between) {
                dates.add(CalendarDay.from(d));
            }
        }
        eventDecorator = new EventDecorator(Color.BLACK, dates);
        calendarView.addDecorator(eventDecorator);
    }

    /**
     * Tapping today removes every decorator, including the today circle, and puts back only the
     * event dots; tapping any other day adds the today decorator again. The list below is then
     * filled from the events that cover the tapped day, and the tap is tracked only when there are
     * some.
     */
    private void dateSelected(CalendarDay date, CalendarDay today) {
        calendarView.setDateSelected(date, true);
        if (today.equals(date)) {
            calendarView.removeDecorators();
            if (eventDecorator != null) {
                calendarView.addDecorator(eventDecorator);
            }
            calendarView.invalidateDecorators();
        } else {
            calendarView.addDecorator(currentDayDecorator);
            calendarView.invalidateDecorators();
        }

        List<Event> selectedEvents = getSelectedEvents(date);
        if (!selectedEvents.isEmpty()) {
            showSelectedEvents(selectedEvents);
            trackDate(date);
        } else {
            calendarEventList.setVisibility(GONE);
        }
    }

    /**
     * Replaces the arrows with labels for the months before and after the displayed one, relying
     * on getArrowIconText to wrap months -1 and 12. Any exception while rendering is logged and
     * the arrows are left as they were.
     */
    private void setArrowsToText() {
        CalendarDay current = calendarView.getCurrentDate();
        int year = current.getYear();
        int month = current.getMonth();
        try {
            calendarView.setLeftArrowMask(getArrowIconText(month - 1, year, false));
            calendarView.setRightArrowMask(getArrowIconText(month + 1, year, true));
        } catch (Exception e) {
            MLog.log(e);
        }
    }

    /**
     * A new adapter and layout manager are set on every tap that finds events.
     */
    private void showSelectedEvents(List<Event> selectedEvents) {
        calendarEventList.setVisibility(VISIBLE);
        calendarEventList.setAdapter(new CalendarEventListAdapter(getContext(), selectedEvents));
        calendarEventList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
    }

    /**
     * Returns the stored events whose span includes date, or an empty list before showEvents has
     * run. The days of one event's span are all distinct, so each event is added at most once.
     */
    private List<Event> getSelectedEvents(CalendarDay date) {
        List<Event> filtered = new ArrayList<>();

        if (eventList == null || eventList.isEmpty()) {
            return filtered;
        }

        for (Event ev : eventList) {
            List<Date> between = getDatesBetween(ev.getEvenStart(), ev.getEventEnd());
            for (Date d : between) {
                CalendarDay dayFromEvent = CalendarDay.from(d);
                if (dayFromEvent.equals(date)) {
                    filtered.add(ev);
                }
            }
        }


        return filtered;
    }

    private void trackDate(CalendarDay date) {
        // Formats the tapped day as year-month-day and appends it to the "event:date click:"
        // detail.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String eventDetail = "event:date click:" + formatter.format(date.getDate());

        // The same action name goes to the analytics manager and, together with the detail, to the
        // Koin tracker.
        FenleRa.analyticsManager.track("event_event_date");

        HashMap dataLayer = new HashMap<>();
        dataLayer.put("eventDetail", eventDetail);
        tracker.trackAction("event_event_date", dataLayer);
    }

    /**
     * helper to format a date properly
     *
     * @param month month (0-11)
     * @param left  true to keep the left end of the text, false to keep the right end
     * @return just enough of the month name to fit an arrow-sized space
     */
    public BitmapDrawable getArrowIconText(int month, int year, boolean left) {
        // Month names come from the default locale. Only one step past either end is wrapped: -1
        // becomes 11 and 12 becomes 0.
        final String[] monthNames = new DateFormatSymbols().getMonths();
        // wrap around
        if (month == 12) {
            month = 0;
        } else if (month == -1) {
            month = 11;
        }

        String text = monthNames[month];

        text += " " + year;

        // The label is drawn by an offscreen TextView. Measuring with UNSPECIFIED gives its
        // natural size, and layout must run before the drawing cache can be built.
        TextView tv = new TextView(getContext());
        tv.setText(text);

        tv.setTextSize(16);
        tv.setTypeface(Fonts.getFont(getContext(), "helvetica_neue_medium"), Typeface.BOLD);
        tv.setAllCaps(true);
        tv.setGravity(Gravity.TOP);

        tv.setDrawingCacheEnabled(true);
        tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        tv.buildDrawingCache(true);

        // a seventh of the screen width, or a fallback while the width is unknown
        int col = screenWidth / 7;
        // For example, a 1080-pixel-wide screen gives a column of 1080 / 7 = 154 pixels.
        if (col == 0) col = 120;
        // The cut below reads col pixels from b and throws IllegalArgumentException when col is
        // wider than the rendered text; setArrowsToText catches and logs that.
        Bitmap b = Bitmap.createBitmap(tv.getDrawingCache());

        // left or right
        Bitmap c = left ? Bitmap.createBitmap(b, 0, 0, col, b.getHeight())
                : Bitmap.createBitmap(b, b.getWidth() - col, 0, col, b.getHeight());
        // Turning the cache off releases it once its pixels have been taken into b and c.
        tv.setDrawingCacheEnabled(false);

        return new BitmapDrawable(getResources(), c);
    }

    /**
     * A null end gives the start day alone. The start must not be null, because Calendar.setTime
     * dereferences its argument.
     */
    public static List<Date> getDatesBetween(Date startDate, Date endDate) {
        if (endDate == null) {
            endDate = startDate;
        }

        List<Date> datesInRange = new ArrayList<>();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startDate);

        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(endDate);

        // The start date is always included, even when the end is before it. Steps keep the
        // start's time of day and run through the end's day. Example: start day 1 at 10:00, end
        // day 3 at 09:00 gives days 1, 2 and 3, as does an end at 11:00.
        do {
            Date result = calendar.getTime();
            datesInRange.add(result);

            calendar.add(Calendar.DATE, 1);
        } while (calendar.before(endCalendar)
                || (calendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == endCalendar.get(Calendar.DAY_OF_YEAR)));

        return datesInRange;
    }

    /**
     * get screen width
     * @param context to get screen size
     * @return width of screen in pixels
     */
    public static int getScreenWidth(Context context) {
        int screenWidth = 0;
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;
        } catch (Exception e) {
            MLog.log(e);
        }
        return screenWidth;
    }
}
