package com.galvitor.domain.events;

import com.galvitor.data.models.carlos.Podcast;

/**
 * Generated when a podcast videos is selected to navigate to an episode
 */
public class PodcastSelectedEvent {

    /**
     * The podcast whose episode is opened; stored as given without a null check.
     */
    private final Podcast podcast;

    public PodcastSelectedEvent(Podcast podcast) {
        this.podcast = podcast;
    }

    public Podcast getPodcast() {
        return podcast;
    }
}
