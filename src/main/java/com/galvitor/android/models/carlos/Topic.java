/*
 * A CarlosMedia item for topics, with public fields for its active flag and images. It never has a
 * series, and its page link is built from the whats-on topic path, the "topic" kind and its slug.
 */
package com.galvitor.android.models.carlos;

import com.galvitor.core.models.carlos.MediaSeries;

public class Topic extends CarlosMedia {
    public boolean active;
    public String imageBanner;
    public String largeImageUrl;

    public String pageUrlString;

    public Topic() {

    }

    @Override
    public String getURL() {
        return super.constructURL("/5carlosplace/whats-on?topic","topic",slug);
    }

    @Override
    public MediaSeries getSeries() {
        return null;
    }
}
