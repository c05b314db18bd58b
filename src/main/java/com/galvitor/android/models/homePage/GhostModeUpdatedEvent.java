/*
 * Carries a ghost mode value together with a from value; the one-argument constructor sets from to
 * "off".
 */
package com.galvitor.android.models.homePage;

public class GhostModeUpdatedEvent {
    private String ghostMode;
    private String from;
    public GhostModeUpdatedEvent(String ghostMode) {
        this(ghostMode, "off");
    }

    public GhostModeUpdatedEvent(String ghostMode, String from) {
        this.ghostMode = ghostMode;
        this.from = from;
    }

    public String getGhost() {
        return this.ghostMode;
    }

    public String getFrom() {
        return this.from;
    }
}
