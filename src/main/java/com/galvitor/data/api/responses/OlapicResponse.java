package com.galvitor.data.api.responses;

import com.galvitor.data.models.social.MediaData;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a social gallery stream: its media and the link to the next page, if any.
 */
public class OlapicResponse {

    private List<MediaData> mediaList = new ArrayList<>();
    private String link;

    public List<MediaData> getMediaList() {
        return mediaList;
    }

    public String getLink() {
        return link;
    }
}
