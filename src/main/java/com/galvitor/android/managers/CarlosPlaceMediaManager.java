/*
 * Holds the current event, podcast, video and topic as four independent mutable references. Each
 * setter replaces one slot and leaves the others untouched, and each getter returns null until its
 * setter has run. Only setting a slot to null clears it, so callers see whatever value was last
 * stored.
 */
package com.galvitor.android.managers;

import com.galvitor.android.models.carlos.Podcast;
import com.galvitor.android.models.carlos.Topic;
import com.galvitor.android.models.carlos.Video;
import com.galvitor.core.models.carlos.Event;

public class CarlosPlaceMediaManager {
    private Event currentEvent;
    private Podcast currentPodcast;
    private Video currentVideo;
    private Topic topic;

    public Podcast getCurrentPodcast() {
        return this.currentPodcast;
    }

    public Topic getCurrentTopic() {
        return this.topic;
    }

    public void setCurrentPodcast(Podcast currentPodcast) {
        this.currentPodcast = currentPodcast;
    }

    public Video getCurrentVideo() {
        return this.currentVideo;
    }

    public void setCurrentVideo(Video currentVideo) {
        this.currentVideo = currentVideo;
    }

    public Event getCurrentEvent() {
        return this.currentEvent;
    }

    public void setCurrentEvent(Event currentEvent) {
        this.currentEvent = currentEvent;
    }

    public void setCurrentTopic(Topic topic) {
        this.topic = topic;
    }
}
