/*
 * Unwraps the single Event held in a response's "content" field.
 */
package com.galvitor.android.models.carlos;

import com.galvitor.core.models.carlos.Event;

public class EventResponse {

    private Event content;

    public Event getEvent() {
        return content;
    }
}
