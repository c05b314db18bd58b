package com.galvitor.domain.events;

import com.galvitor.data.models.carlos.Video;

/**
 * Generated when a video is selected to play
 */
public class VideoSelectedEvent {

    /**
     * The video chosen to play, stored as given without a null check.
     */
    private final Video video;

    public VideoSelectedEvent(Video video) {
        this.video = video;
    }

    public Video getVideo() {
        return video;
    }
}
