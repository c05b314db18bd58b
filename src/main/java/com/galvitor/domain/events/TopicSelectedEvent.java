package com.galvitor.domain.events;

import com.galvitor.data.models.carlos.Topic;

/**
 * Generated when a topic is selected to open its details.
 */
public class TopicSelectedEvent {

    private final Topic topic;

    public TopicSelectedEvent(Topic topic) {
        this.topic = topic;
    }

    public Topic getTopic() {
        return topic;
    }
}
