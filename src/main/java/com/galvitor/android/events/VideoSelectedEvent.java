/*
 * Holds a single Video reference, set once by the constructor and returned as given.
 */
package com.galvitor.android.events;

import com.galvitor.android.models.carlos.Video;

public class VideoSelectedEvent {
    private final Video video;

    public VideoSelectedEvent(Video video) {
        this.video = video;
    }

    public Video getVideo() {
        return video;
    }
}
