/*
 * Unwraps the single Podcast held in a response's "content" field.
 */
package com.galvitor.android.models.carlos;

public class PodcastResponse {
    private Podcast content;

    public Podcast getPodcast() {
        return content;
    }
}
