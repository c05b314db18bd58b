/*
 * Unwraps the events list nested under content. The list has no empty default, so it is null
 * unless the JSON sets it.
 */
package com.galvitor.data.api.responses;

import com.galvitor.data.models.carlos.Event;

import java.util.List;

public class EventsResponse {
    private Content content;
    private class Content {
        private List<Event> events;
    }

    public List<Event> getEvents() {
        return content.events;
    }
}
