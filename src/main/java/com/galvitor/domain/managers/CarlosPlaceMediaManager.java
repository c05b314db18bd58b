/*
 * Holds the current topic, event, video and podcast as four independent fields; each getter
 * returns whatever its setter last stored, or null before any set.
 */
package com.galvitor.domain.managers;

import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.carlos.Podcast;
import com.galvitor.data.models.carlos.Topic;
import com.galvitor.data.models.carlos.Video;

/**
 * Keeps track of the currently selected media from the Carlos Places feature.
 */
public class CarlosPlaceMediaManager {
    /**
     * This field is read and written through getCurrentTopic and setCurrentTopic, despite its
     * shorter name.
     */
    private Topic topic;
    private Event currentEvent;
    private Video currentVideo;
    private Podcast currentPodcast;

    public Event getCurrentEvent() {
        return currentEvent;
    }

    public Podcast getCurrentPodcast() {
        return currentPodcast;
    }

    public Topic getCurrentTopic() {
        return topic;
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    /**
     * Setters overwrite only their own field, so setting a new event leaves the previous video,
     * podcast and topic in place.
     */
    public void setCurrentEvent(Event currentEvent) {
        this.currentEvent = currentEvent;
    }

    public void setCurrentPodcast(Podcast currentPodcast) {
        this.currentPodcast = currentPodcast;
    }

    public void setCurrentTopic(Topic topic) {
        this.topic = topic;
    }

    public void setCurrentVideo(Video currentVideo) {
        this.currentVideo = currentVideo;
    }


}
