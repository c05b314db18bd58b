/*
 * A CarlosMedia item for films and livestreams, holding a stream URL, an optional series and a
 * state that starts as "upcoming". Its page link uses the watch path and the "film" kind, and
 * getLiveStreamDate joins the display date and a time of day with " at ".
 */
package com.galvitor.android.models.carlos;

import com.galvitor.core.models.carlos.MediaSeries;

public class Video extends CarlosMedia {

    private boolean livestream;

    private String videoURL;

    private VideoSeries series;

    private String state = "upcoming";

    public Video() {
    }

    public void setSeries(VideoSeries series) {
        this.series = series;
    }

    public MediaSeries getSeries() {
        return series;
    }

    public String getURL() {
        return super.constructURL("/5carlosplace/watch","film",slug);
    }

    public String getVideoURL() {
        return videoURL;
    }

    /**
     * TopicDetailDeserializer sets this for items typed "livestream".
     */
    public void setLivestream(boolean livestream) {
        this.livestream = livestream;
    }

    public boolean isLivestream() {
        return livestream;
    }

    public String getState() {
        return state;
    }

    public String getLiveStreamDate() {
        return getDisplayDate() + " at " + timeFormat.format(releaseDate.getTime());
    }
}
