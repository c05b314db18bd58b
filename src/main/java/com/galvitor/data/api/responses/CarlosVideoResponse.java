/*
 * Wraps a single Video under the content field.
 */
package com.galvitor.data.api.responses;

import com.galvitor.data.models.carlos.Video;

public class CarlosVideoResponse {
    private Video content;

    public Video getVideo() {
        return content;
    }
}
