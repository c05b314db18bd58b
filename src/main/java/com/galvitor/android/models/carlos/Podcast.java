/*
 * A CarlosMedia item for podcast episodes, adding an episode number, file size, duration, audio
 * file URL and series.
 */
package com.galvitor.android.models.carlos;

public class Podcast extends CarlosMedia {

    protected String fileURL;

    private int number;
    private int fileSize;
    private String fileDuration;

    private String pageUrlString;

    private PodcastSeries series;

    public int getNumber() {
        return number;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getFileDuration() {
        return fileDuration;
    }

    public Podcast() {}

    public PodcastSeries getSeries() {
        return series;
    }

    @Override
    public String getURL() {
        // The page link comes from the inherited constructURL, given the listen path, the
        // "podcast" kind and this item's slug.
        return super.constructURL("/5carlosplace/listen","podcast",slug);
    }

    public String getFileURL() {
        return fileURL;
    }
}
