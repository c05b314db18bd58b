/*
 * Unwraps the single Video held in a response's "content" field.
 */
package com.galvitor.android.models.carlos;

public class VideoResponse {
    private Video content;

    public Video getVideo() {
        return content;
    }
}
