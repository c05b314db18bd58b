/*
 * Lazily creates one shared Otto Bus on the first getInstance call, then returns that same bus.
 */
package com.galvitor.domain.events;

import com.squareup.otto.Bus;

public class MatchesBus {
    private static Bus instance;

    public static Bus getInstance() {
        if (instance == null) {
            instance = new Bus();
        }
        return instance;
    }
}
