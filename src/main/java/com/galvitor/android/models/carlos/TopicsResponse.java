/*
 * Unwraps the topic list nested under a response's "content" object; getTopics reads straight
 * through it.
 */
package com.galvitor.android.models.carlos;

import com.galvitor.data.models.carlos.Topic;

import java.util.List;

public class TopicsResponse {
    private Content content;
    private class Content {
        private List<Topic> topics;
    }

    public List<Topic> getTopics() {
        return content.topics;
    }
}
