package com.galvitor.data.models.carlos;

/**
 * A topic item with large and banner images, an active flag and a page URL string.
 */
public class Topic extends CarlosMedia {
    public String largeImageUrl;
    public String imageBanner;
    public boolean active;
    public String pageUrlString;

    @Override
    public String getURL() {
        return super.constructURL("/5carlosplace/whats-on?topic", "topic", slug);
    }

    /**
     * Always null, since a topic carries no series.
     */
    @Override
    public MediaSeries getSeries() {
        return null;
    }
}
