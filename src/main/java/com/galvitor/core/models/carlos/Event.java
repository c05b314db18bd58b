/*
 * Carlos Place event read by Gson, whose ISO start and end fields become Dates. It formats those
 * dates for headings, short lists and duration strings, using its own London-zone day formatter
 * together with the inherited timeFormat. getDisplayDateDuration builds on getStartDateString, and
 * getCellDisplayDuration splits that result across two lines.
 */
package com.galvitor.core.models.carlos;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Event object in the Carlos Place.
 */
public class Event extends CarlosItem {

    private int id;
    private String url;
    private String status;
    @SerializedName("eventStartISO")
    private Date eventStart;
    @SerializedName("eventEndISO")
    private Date eventEnd;
    private MediaSeries series;
    private String eventAddress;

    /**
     * Day formatter pinned to London time, so the day shown agrees with the London clock times
     * from timeFormat. It is separate from the parent's private formatter of the same name.
     */
    private static DateFormat format = new SimpleDateFormat("MMMM d, yyyy");
    static {
        format.setTimeZone(TimeZone.getTimeZone("Europe/London"));
    }

    @Override
    public MediaSeries getSeries() {
        return series;
    }

    public String getStartDateString() {
        return format.format(eventStart);
    }

    @Override
    public String getDisplayDate() {
        return getStartDateString();
    }

    @Override
    public String getURL() {
        // The link is the events path with the numeric id as its query value.
        return super.constructURL("/5carlosplace/events", "id", String.valueOf(id));
    }

    @Override
    public String getShortDate(String locale) {
        // Unlike the other formatters here, this one keeps the JVM default time zone rather than
        // London.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        String startDay = format.format(eventStart);
        if (eventEnd != null) {
            String endDay = format.format(eventEnd);
            // Only "en" gets "start until end"; any other locale gets "start - end".
            String until = locale.equals("en") ? " until " : " - ";
            return startDay + until + endDay;
        }
        return startDay;
    }

    public String getDisplayDateDuration() {
        // Starts with "<start day> at <start time>". When there is an end, " - " and the end time
        // are appended.
        String value = getStartDateString() + " at " + timeFormat.format(eventStart.getTime());
        if (eventEnd != null) {
            String time = timeFormat.format(eventEnd.getTime());
            String dateEnd = format.format(eventEnd);

            // Compares formatted London days. A same-day event shows only its end time, while a
            // multi-day event prefixes the end day, as in "<start> at 7:00 PM - <end day> at 1:00
            // AM".
            if (!dateEnd.equals(getDisplayDate())) {
                time = dateEnd + " at " + time;
            }
            value += " - " + time;
        }
        return value;
    }

    public String getCellDisplayDuration() {
        // Puts a line break after each "- ", so the end part of the duration moves to a second
        // line in a cell.
        return getDisplayDateDuration().replaceAll("- ", "- \n");
    }

    /**
     * Get the id of the event
     */
    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public Date getEvenStart() {
        return eventStart;
    }

    public Date getEventEnd() {
        return eventEnd;
    }

    public String getEventAddress() {
        return eventAddress;
    }
}
