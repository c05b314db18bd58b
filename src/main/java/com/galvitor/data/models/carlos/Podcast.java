/*
 * A podcast episode: an audio file with its size, duration and episode number, plus the
 * PodcastSeries it belongs to.
 */
package com.galvitor.data.models.carlos;

public class Podcast extends CarlosMedia {
    protected String fileURL;
    private int fileSize;
    private String fileDuration;
    private PodcastSeries series;
    private String pageUrlString;
    private int number;

    public String getFileDuration() {
        return fileDuration;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getFileURL() {
        return fileURL;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public String getURL() {
        // The slug "ep-1" gives "/5carlosplace/listen?podcast=ep-1".
        return super.constructURL("/5carlosplace/listen", "podcast", slug);
    }

    @Override
    public PodcastSeries getSeries() {
        return series;
    }
}
