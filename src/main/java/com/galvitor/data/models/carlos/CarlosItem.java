/*
 * Base type for content items, holding the shared title, description, image and topic. It builds
 * app URLs and keeps static date formats that subclasses use for their display dates and times.
 */
package com.galvitor.data.models.carlos;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public abstract class CarlosItem {
    protected String title;
    protected String description;
    protected String image;
    /**
     * Formats a time as hour, minutes and an AM/PM marker in the Europe/London zone, so 19:05
     * there gives "7:05 PM". The space before the marker comes from the replaced AM/PM strings set
     * below.
     */
    protected static SimpleDateFormat timeFormat;
    protected String topic;
    private static DateFormat jaFormat;
    private static DateFormat format = new SimpleDateFormat("EEEE, MMMM d, yyyy");

    static {
        jaFormat = new SimpleDateFormat("MMMM d, EEEE, yyyy");
        timeFormat = new SimpleDateFormat("h:mmaaa");
        timeFormat.setTimeZone(TimeZone.getTimeZone("Europe/London"));
        DateFormatSymbols dfs= new DateFormatSymbols(Locale.getDefault());
        dfs.setAmPmStrings(new String[]{" AM", " PM"});
        timeFormat.setDateFormatSymbols(dfs);
    }

    public static DateFormat getFormat(String language) {
        // "ja" gets the pattern with the month first and any other code the one with the weekday
        // first. A null language throws NullPointerException.
        return (language.equals("ja")) ? jaFormat : format;
    }

    public abstract MediaSeries getSeries();
    public abstract String getDisplayDate();
    public abstract String getShortDate(String language);
    public abstract String getURL();

    public String constructURL(String baseUrl, String key, String value) {
        // All three parts are inserted as given, without encoding, so "/a", "id" and "42" give
        // "/a?id=42".
        return String.format("%s?%s=%s", baseUrl, key, value);
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        // Every "http:" in the string becomes "https:", so an address starting http: comes back
        // starting https:; null stays null.
        return image != null ? image.replace("http:", "https:") : null;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
