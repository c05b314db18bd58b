package com.galvitor.data.models.social;

/**
 * A social gallery stream (a hashtag): its id and name.
 */
public class StreamData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
