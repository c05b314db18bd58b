/*
 * An event item with start and end times, an address, a status and a series, with its long dates
 * shown in Europe/London time. getDisplayDateDuration builds the long "date at time - time" text,
 * which getCellDisplayDuration splits over two lines. getShortDate gives a compact range.
 * eventStart must be set before any of these date methods is called.
 */
package com.galvitor.data.models.carlos;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;

public class Event extends CarlosItem {
    private int id;
    @SerializedName("eventStartISO")
    private Date eventStart;
    @SerializedName("eventEndISO")
    private Date eventEnd;
    private String eventAddress;
    private String url;
    private String status;
    private MediaSeries series;
    /**
     * Separate from CarlosItem's private format: month name, day and year with no weekday, fixed
     * to Europe/London so the dates agree with timeFormat.
     */
    private static DateFormat format = new SimpleDateFormat("MMMM d, yyyy");
    static {
        format.setTimeZone(TimeZone.getTimeZone("Europe/London"));
    }

    public String getCellDisplayDuration() {
        // Puts a line break after the dash so the end part sits on its own line. The pattern has
        // no regex special characters, so it matches literally.
        return getDisplayDateDuration().replaceAll("- ", "- \n");
    }

    @Override
    public String getDisplayDate() {
        return getStartDateString();
    }

    public String getDisplayDateDuration() {
        // A 19:00 start gives "<start date> at 7:00 PM".
        String title = getStartDateString() + " at " + CarlosItem.timeFormat.format(eventStart.getTime());
        if (eventEnd != null) {
            String endTime = CarlosItem.timeFormat.format(eventEnd.getTime());
            String endDate = format.format(eventEnd);
            // getDisplayDate returns a string in the same format, so this compares the calendar
            // days. A same-day event reads "... at 7:00 PM - 9:00 PM", while one ending the next
            // day reads "... at 7:00 PM - <end date> at 1:00 AM".
            if (!endDate.equals(getDisplayDate())) {
                endTime = endDate + " at " + endTime;
            }
            return title + " - " + endTime;
        }

        return title;
    }

    public Date getEvenStart() {
        return eventStart;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public Date getEventEnd() {
        return eventEnd;
    }

    public int getId() {
        return id;
    }

    @Override
    public MediaSeries getSeries() {
        return series;
    }

    @Override
    public String getShortDate(String language) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String date = sdf.format(eventStart);
        if (eventEnd != null) {
            // Only "en" gets " until "; any other code gets a plain dash.
            date += (language.equals("en")) ? " until " : " - ";
            date += sdf.format(eventEnd);
        }
        return date;
    }

    public String getStartDateString() {
        return format.format(eventStart);
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String getURL() {
        // Builds the app path from the numeric id, so id 42 gives "/5carlosplace/events?id=42".
        // The url field is returned unchanged by getUrl instead.
        return super.constructURL("/5carlosplace/events", "id", String.valueOf(id));
    }

    public String getUrl() {
        return url;
    }
}
