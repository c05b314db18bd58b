package com.galvitor.domain.events;

/**
 * This event is generated after the size guide has become visible, in order to
 * update the measurement units in the measurements view.
 */
public class SizeGuideUnitsUpdatedEvent {

    /**
     * Unit code for the measurements view; this class defines no allowed values.
     */
    private final int unit;

    public SizeGuideUnitsUpdatedEvent(int unit) {
        this.unit = unit;
    }

    public int getUnit() {
        return unit;
    }
}
