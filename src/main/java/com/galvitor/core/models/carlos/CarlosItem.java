/*
 * Base for Carlos Place entries: it holds the shared title, description, image and topic, and
 * leaves the URL, dates and series to subclasses. It also owns shared static date formatters.
 * Subclasses build their links with constructURL and format clock times with timeFormat.
 */
package com.galvitor.core.models.carlos;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An abstract class that represents a Carlos Place entry.
 */
public abstract class CarlosItem {

    protected String title;
    protected String description;
    protected String image;
    protected String topic;

    /**
     * Default long pattern: weekday, month name, day and year. jaFormat reorders this to month,
     * day, weekday and then year.
     */
    private static DateFormat format = new SimpleDateFormat("EEEE, MMMM d, yyyy");
    private static DateFormat jaFormat = new SimpleDateFormat("MMMM d, EEEE, yyyy");
    protected static SimpleDateFormat timeFormat;

    static {
        // Clock time in London time. The AM/PM strings are replaced with ones carrying a leading
        // space, so 14:05 prints as "2:05 PM" rather than "2:05PM".
        timeFormat = new SimpleDateFormat("h:mmaaa");
        timeFormat.setTimeZone(TimeZone.getTimeZone("Europe/London"));

        DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
        symbols.setAmPmStrings(new String[]{" AM", " PM"});
        timeFormat.setDateFormatSymbols(symbols);
    }

    /**
     * Returns the reordered formatter only for exactly "ja", and the default one for any other
     * language. A null language throws NullPointerException.
     */
    public static DateFormat getFormat(String language) {
        if (language.equals("ja")) {
            return jaFormat;
        }
        return format;
    }

    public abstract String getURL();

    public abstract String getDisplayDate();

    public abstract String getShortDate(String locale);

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public abstract MediaSeries getSeries();

    public String getImage() {
        // Replaces every "http:" with "https:", so an http image link is served over https. A null
        // image stays null.
        return image != null ? image.replace("http:", "https:") : null;
    }

    protected String constructURL(String t, String k, String v) {
        // Builds a path with one query parameter: ("/events", "id", "7") gives "/events?id=7". The
        // value is not URL-encoded.
        return String.format("%s?%s=%s", t, k, v);
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
