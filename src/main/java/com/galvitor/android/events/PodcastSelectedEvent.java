/*
 * Wraps one Podcast reference, set by the constructor and returned exactly as passed.
 */
package com.galvitor.android.events;

import com.galvitor.android.models.carlos.Podcast;

public class PodcastSelectedEvent {
    private final Podcast podcast;

    public PodcastSelectedEvent(Podcast podcast) {
        this.podcast = podcast;
    }

    public Podcast getPodcast() {
        return podcast;
    }
}
