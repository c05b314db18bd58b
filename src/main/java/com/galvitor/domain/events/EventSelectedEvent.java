package com.galvitor.domain.events;

import com.galvitor.data.models.carlos.Event;

/**
 * Generated after a Event has been selected by the user.
 */
public class EventSelectedEvent {
    /**
     * The selected Event, passed through unchanged; no validation is done here.
     */
    private final Event event;

    public EventSelectedEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
