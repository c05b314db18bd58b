/*
 * Unwraps the single Topic held in a response's "content" field.
 */
package com.galvitor.android.models.carlos;

public class TopicResponse {
    private Topic content;

    public Topic getTopic() {
        return content;
    }
}
