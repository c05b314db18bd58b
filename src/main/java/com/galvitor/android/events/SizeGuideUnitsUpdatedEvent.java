/*
 * Holds one int unit value, fixed at construction; nothing here limits its range.
 */
package com.galvitor.android.events;

public class SizeGuideUnitsUpdatedEvent {
    private final int unit;

    public SizeGuideUnitsUpdatedEvent(int unit) {
        this.unit = unit;
    }

    public int getUnit() {
        return unit;
    }
}
