/*
 * A series that media items belong to, identified by a slug and a title.
 */
package com.galvitor.data.models.carlos;

public class MediaSeries {
    protected String slug;
    protected String title;

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }
}
