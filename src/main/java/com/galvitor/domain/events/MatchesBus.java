package com.galvitor.domain.events;

import lh.HeaderInitializer;

public class MatchesBus {
    private static HeaderInitializer instance;

    /**
     * Created lazily on first call; later calls return the same instance.
     */
    public static HeaderInitializer getInstance() {
        if (instance == null) {
            instance = new HeaderInitializer();
        }
        return instance;
    }
}
