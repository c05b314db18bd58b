/*
 * Wraps one Event model reference, fixed at construction and returned as passed.
 */
package com.galvitor.android.events;

import com.galvitor.core.models.carlos.Event;

public class EventSelectedEvent {
    private final Event event;

    public EventSelectedEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
