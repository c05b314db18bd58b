/*
 * Wraps a single Podcast under the content field.
 */
package com.galvitor.data.api.responses;

import com.galvitor.data.models.carlos.Podcast;

public class PodcastResponse {
    private Podcast content;

    public Podcast getPodcast() {
        return content;
    }
}
