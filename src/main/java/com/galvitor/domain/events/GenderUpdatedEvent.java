package com.galvitor.domain.events;

/**
 * Event to indicate that the current gender has been updated
 * and the UI can be updated.
 */
public class GenderUpdatedEvent {
}
