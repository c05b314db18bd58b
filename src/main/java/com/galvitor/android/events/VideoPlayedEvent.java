/*
 * Wraps one Video reference, fixed at construction and returned exactly as passed.
 */
package com.galvitor.android.events;

import com.galvitor.android.models.carlos.Video;

public class VideoPlayedEvent {
    private final Video video;

    public VideoPlayedEvent(Video video) {
        this.video = video;
    }

    public Video getVideo() {
        return video;
    }
}
