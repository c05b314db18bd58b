/*
 * Empty marker event with no data; its type alone is the signal.
 */
package com.galvitor.domain.events;

public class CategoriesLoadedEvent {
}
