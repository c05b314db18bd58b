package com.galvitor.domain.events;

/**
 * Generated when a hashtag is selected to navigate to it.
 */
public class HashTagSelectedEvent {

    /**
     * Index of the chosen hashtag in its list, not the hashtag itself.
     */
    private final int position;

    public HashTagSelectedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
