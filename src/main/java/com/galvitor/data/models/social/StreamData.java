package com.galvitor.data.models.social;

/**
 * A social gallery stream (a hashtag): its id and name.
 */
public class StreamData {

    private String id;
    private String name;
    private transient boolean current;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
