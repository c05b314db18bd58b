/*
 * Holds a single int index, fixed at construction and returned without any range check.
 */
package com.galvitor.android.events;

public class CategoryTabSelectedEvent {
    private final int index;

    public CategoryTabSelectedEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }
}
