/*
 * Wraps a single Topic under the content field.
 */
package com.galvitor.data.api.responses;

import com.galvitor.data.models.carlos.Topic;

public class TopicResponse {
    private Topic content;

    public Topic getTopic() {
        return content;
    }
}
