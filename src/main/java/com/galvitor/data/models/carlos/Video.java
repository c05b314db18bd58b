/*
 * A video item that may be a livestream, with its player URL, its series and a state that stays
 * "upcoming" unless something sets it.
 */
package com.galvitor.data.models.carlos;

public class Video extends CarlosMedia {
    private String state = "upcoming";
    private String videoURL;
    private VideoSeries series;
    private boolean livestream;

    public String getLiveStreamDate() {
        // Joins the language-dependent release date with its Europe/London time, giving "<date> at
        // 8:00 PM" for a release at 20:00 there.
        return getDisplayDate() + " at " + CarlosItem.timeFormat.format(releaseDate.getTime());
    }

    @Override
    public MediaSeries getSeries() {
        return series;
    }

    public String getState() {
        return state;
    }

    @Override
    public String getURL() {
        // The slug "intro" gives "/5carlosplace/watch?film=intro".
        return super.constructURL("/5carlosplace/watch", "film", slug);
    }

    public String getVideoURL() {
        return videoURL;
    }

    public boolean isLivestream() {
        return livestream;
    }

    public void setLivestream(boolean livestream) {
        this.livestream = livestream;
    }

    public void setSeries(VideoSeries series) {
        this.series = series;
    }

}
