/*
 * Combines a month calendar with a list beneath it. showEvents expands every event into the days
 * from its start to its end and marks those days with a dot, while today's date carries a black
 * circle. Choosing a day collects the events whose range covers it, lists them through
 * CalendarEventListAdapter and records the choice for analytics, or hides the list if none match.
 * Until showEvents has run, choices find no events. getScreenWidth is also used by
 * ComingSoonAdapter.
 */
package com.galvitor.android.views.carlos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.carlos.Event;
import com.galvitor.tracking.trackers.Tracker;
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
import java.util.Map;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class EventCalendar extends LinearLayout {

    private RecyclerView calendarEventList;
    private MaterialCalendarView calendarView;
    private CurrentDayDecorator currentDayDecorator;
    private EventDecorator eventDecorator;

    private List<Event> eventList;
    private final Tracker tracker = KoinJavaComponent.get(Tracker.class);
    /**
     * Zero until showEvents runs; getArrowIconText then uses a fallback crop width.
     */
    private int screenWidth;

    public EventCalendar(Context context) {
        super(context);
        sharedInit();
    }

    public EventCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedInit();
    }

    public EventCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedInit();
    }

    private void sharedInit() {
        // All three constructors end here; passing this as the root attaches the inflated layout
        // to this view, so the lookups below search that layout.
        inflate(getContext(), R.layout.event_calendar, this);

        calendarView = (MaterialCalendarView) this.findViewById(R.id.event_calendar);
        calendarEventList = (RecyclerView) this.findViewById(R.id.calendar_events_list);

        TextView coming_soon_text = (TextView) this.findViewById(R.id.coming_soon);
        coming_soon_text.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        setUpCalendar();
    }

    private void setUpCalendar() {

        String[] weekDayLabels = {"S", "M", "T", "W", "T", "F", "S"};
        calendarView.setWeekDayLabels(weekDayLabels);
        calendarView.setAllowClickDaysOutsideCurrentMonth(false);

        // A one-element list holding the date at setup; every later selection is compared against
        // this same day, so it does not move on if the view outlives that day.
        final List<CalendarDay> today = new ArrayList<CalendarDay>() {{add(CalendarDay.today());}};
        currentDayDecorator = new CurrentDayDecorator(ResourcesCompat.getDrawable(getResources(), R.drawable.black_circle, null), today);

        calendarView.addDecorator(currentDayDecorator);

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                dateSelected(date, today.get(0));
            }
        });
    }

    /**
     * Choosing today removes every decorator, including today's circle, and puts back only the
     * event dots; choosing any other day adds the circle decorator again. Either way the calendar
     * is told to redraw its decorations.
     */
    private void dateSelected(CalendarDay date, CalendarDay today) {
        calendarView.setDateSelected(date, true);
        if(today.equals(date)) {
            calendarView.removeDecorators();
            if(eventDecorator != null) {
                calendarView.addDecorator(eventDecorator);
            }
            calendarView.invalidateDecorators();

        } else {

            calendarView.addDecorator(currentDayDecorator);
            calendarView.invalidateDecorators();
        }
        List<Event> selectedEvents = getSelectedEvents(date);

        // Analytics are recorded only when the chosen day has events.
        if(!selectedEvents.isEmpty()) {
            showSelectedEvents(selectedEvents);
            trackDate(date);
        } else {
            calendarEventList.setVisibility(GONE);
        }
    }

    private void trackDate(CalendarDay date) {

        // SimpleDateFormat uses the device's default time zone and locale; the same event name
        // goes to the analytics manager and, with the formatted day as eventDetail, to the
        // tracker.
        String dateString = "event:date click:" + new SimpleDateFormat("yyyy-MM-dd").format(date.getDate());
        FenleRa.analyticsManager.track("event_event_date");

        Map<String, String> params = new HashMap<>();
        params.put("eventDetail", dateString);

        tracker.trackAction("event_event_date", params);
    }

    private void showSelectedEvents(List<Event> selectedEvents) {
        calendarEventList.setVisibility(VISIBLE);
        // A new adapter is built on every choice, holding only that day's events.
        calendarEventList.setAdapter(new CalendarEventListAdapter(getContext(), selectedEvents));
        calendarEventList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private List<Event> getSelectedEvents(CalendarDay selectedDate) {
        List<Event> selectedEvents = new ArrayList<>();
        if(eventList ==null || eventList.isEmpty()) {
            return selectedEvents;
        }

        // Each date in the event's range becomes a CalendarDay and is matched against the
        // selection, so an event spanning Monday to Wednesday is listed when any of those three
        // days is chosen.
        for (Event event : eventList) {
            List<Date> datesBetween = getDatesBetween(
                    event.getEvenStart(), event.getEventEnd()
            );

            for(Date date: datesBetween) {
                CalendarDay day = CalendarDay.from(date);
                if(day.equals(selectedDate)) {
                    selectedEvents.add(event);
                }
            }
        }

        return selectedEvents;
    }

    public void showEvents(List<Event> eventList) {
        this.eventList = eventList;
        addEventsToCalendar();
        // Width is read here for getArrowIconText, which crops month labels to one seventh of it.
        screenWidth = getScreenWidth(getContext());
    }

    public static int getScreenWidth(Context context) {

        // On any exception the error is logged and 0 is returned.
        int width = 0;
        try {
            width = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return width;
    }

    private void addEventsToCalendar() {

        List<CalendarDay> eventDays = new ArrayList<>();
        for (Event event : eventList) {
            List<Date> datesBetween = getDatesBetween(
                    event.getEvenStart(), event.getEventEnd()
            );

            for(Date date: datesBetween) {
                eventDays.add(CalendarDay.from(date));
            }
        }

        // 0xFF000000 is opaque black in ARGB; the decorator is kept in a field so dateSelected can
        // re-add it after removing all decorators.
        eventDecorator = new EventDecorator(0xFF000000, eventDays);
        calendarView.addDecorator(eventDecorator);
    }

    private void setArrowsToText() {
        CalendarDay currentDate = calendarView.getCurrentDate();
        int year  = currentDate.getYear();
        int month = currentDate.getMonth();

        try {
            // getArrowIconText wraps month -1 to 11 and 12 to 0; an exception from building either
            // label is logged here.
            calendarView.setLeftArrowMask(getArrowIconText(month - 1, year, false));
            calendarView.setRightArrowMask(getArrowIconText(month + 1, year, true));
        } catch (Exception ex) {
            Timber.e(ex);
        }

    }

    public BitmapDrawable getArrowIconText(int month, int year, boolean isRight) throws Exception {
        if (month == 12) {
            month = 0;
        } else if (month == -1) {
            month = 11;
        }

        // DateFormatSymbols.getMonths is indexed from 0 for January to 11 for December, in the
        // default locale.
        String text = new DateFormatSymbols().getMonths()[month];
        TextView tv = new TextView(getContext());
        tv.setText(text + " " + year);
        tv.setTextSize(16);
        tv.setTypeface(Fonts.getFont(getContext(), "itc_blair_itc_medium"), Typeface.BOLD);
        tv.setAllCaps(true);
        tv.setGravity(Gravity.TOP);

        tv.setDrawingCacheEnabled(true);

        // Measuring with UNSPECIFIED lets the label take its natural size, and the layout call
        // gives it that size so the drawing cache can be built.
        tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        tv.buildDrawingCache(true);
        // crop the rendered label to one day column, from the near edge of each arrow
        int width = screenWidth/7;
        // A screen width of 1080 gives 154 pixels; 0, before showEvents has run or after a failed
        // lookup, falls back to 120. If the rendered label is narrower than the crop, createBitmap
        // throws and the caller logs it.
        if(width == 0) {
            width = 120;
        }
        // The cache bitmap is copied before the cache is disabled, since disabling it discards the
        // cached bitmap.
        Bitmap b = Bitmap.createBitmap(tv.getDrawingCache());
        if (isRight) {
            b = Bitmap.createBitmap(b, 0, 0, width, b.getHeight());
        } else {
            b = Bitmap.createBitmap(b, b.getWidth() - width, 0, width, b.getHeight());
        }
        tv.setDrawingCacheEnabled(false);

        return new BitmapDrawable(this.getResources(), b);
    }

    /**
     * Returns one Date per day, starting with the start date. A null end means a one-day event.
     * Each step keeps the start's time of day and the loop stops after the end's day. For
     * example, Mon 10:00 to Wed 09:00 gives Mon, Tue and Wed, as does Wed 11:00. An end
     * before the start gives only the start.
     */
    public static List<Date> getDatesBetween(
            Date startDate, Date endDate) {

        if(endDate == null) {
            endDate = startDate;
        }

        List<Date> datesInRange = new ArrayList<>();
        // GregorianCalendar uses the device's default time zone, so day boundaries and DAY_OF_YEAR
        // follow local time.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startDate);

        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(endDate);

        // the start date is always included
        do {
            Date result = calendar.getTime();
            datesInRange.add(result);
            calendar.add(Calendar.DATE, 1);
        } while (calendar.before(endCalendar)
                || (calendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == endCalendar.get(Calendar.DAY_OF_YEAR)));

        return datesInRange;
    }

}
