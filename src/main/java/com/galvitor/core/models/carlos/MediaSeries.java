/*
 * Series an item belongs to, giving a display title and a slug.
 */
package com.galvitor.core.models.carlos;

public class MediaSeries {
    protected String title;
    protected String slug;

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }
}
