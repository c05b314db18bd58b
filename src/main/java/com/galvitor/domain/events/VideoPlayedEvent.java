package com.galvitor.domain.events;

import com.galvitor.data.models.carlos.Video;

/**
 * When a video is being played, this event is generated in order to update the current video state.
 */
public class VideoPlayedEvent {

    /**
     * The video now playing, so the current video state can be updated.
     */
    private final Video video;

    public VideoPlayedEvent(Video video) {
        this.video = video;
    }

    public Video getVideo() {
        return video;
    }
}
