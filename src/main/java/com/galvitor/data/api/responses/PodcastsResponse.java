/*
 * Unwraps the podcasts list nested under content. It starts as an empty list, but getPodcasts
 * needs content to be set.
 */
package com.galvitor.data.api.responses;

import com.galvitor.data.models.carlos.Podcast;

import java.util.ArrayList;
import java.util.List;

public class PodcastsResponse {

    private Content content;
    private class Content {
        private List<Podcast> podcasts = new ArrayList<>();
    }

    public List<Podcast> getPodcasts() {
        return content.podcasts;
    }
}
