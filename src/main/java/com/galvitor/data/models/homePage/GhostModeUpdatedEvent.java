/*
 * Holds a ghost-mode string and a from string; the one-argument constructor delegates with from
 * set to "off".
 */
package com.galvitor.data.models.homePage;

public class GhostModeUpdatedEvent {

	private String from;
	private String ghostMode;

	public GhostModeUpdatedEvent(String ghostMode) {
		this(ghostMode, "off");
	}

	public GhostModeUpdatedEvent(String ghostMode, String from) {
		this.ghostMode = ghostMode;
		this.from = from;
	}

	public String getFrom() {
		return from;
	}

	public String getGhost() {
		return ghostMode;
	}
}
