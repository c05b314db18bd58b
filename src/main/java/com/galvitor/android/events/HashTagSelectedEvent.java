/*
 * Holds one int position, fixed at construction and returned without any range check.
 */
package com.galvitor.android.events;

public class HashTagSelectedEvent {
    private final int position;

    public HashTagSelectedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return this.position;
    }
}
