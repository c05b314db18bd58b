/*
 * Unwraps the video list nested under content. getvideos reads through content, so content must be
 * set.
 */
package com.galvitor.data.api.responses;

import com.galvitor.data.models.carlos.Video;

import java.util.ArrayList;
import java.util.List;

public class CarlosVideosResponse {
    private Content content;
    private static class Content {
        private List<Video> videos = new ArrayList<>();
    }

    public List<Video> getvideos() {
        return content.videos;
    }


}
