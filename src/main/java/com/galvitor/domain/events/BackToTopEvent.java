package com.galvitor.domain.events;

/**
 * Used to signal that the user wants to scroll back to the top of the current list.
 */
public class BackToTopEvent {
}
