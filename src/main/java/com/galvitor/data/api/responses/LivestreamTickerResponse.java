/*
 * Exposes the livestream content as a Video. Its description comes from the outer response's
 * description field, because Content is an inner class that reads it.
 */
package com.galvitor.data.api.responses;

import com.galvitor.data.models.carlos.Video;

public class LivestreamTickerResponse {
    private String description;

    private Content content;

    public Content getLivestream() {
        return content;
    }

    public class Content extends Video {
        @Override
        public String getDescription() {
            return description;
        }
    }
}
