/*
 * Wraps a single Event under the content field.
 */
package com.galvitor.data.api.responses;

import com.galvitor.data.models.carlos.Event;

public class EventResponse {

    private Event content;

    public Event getEvent() {
        return content;
    }
}
