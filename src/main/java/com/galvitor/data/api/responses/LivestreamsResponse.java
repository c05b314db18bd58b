/*
 * Unwraps the livestreams list, typed as Video, from under content. getLivestreams needs content
 * to be set.
 */
package com.galvitor.data.api.responses;

import com.galvitor.data.models.carlos.Video;

import java.util.ArrayList;
import java.util.List;

public class LivestreamsResponse {
    private Content content;
    private class Content {
        private List<Video> livestreams = new ArrayList<>();
    }

    public List<Video> getLivestreams() {
        return content.livestreams;
    }
}
