package com.galvitor.android.events;

import com.galvitor.data.models.Viability;

/** Represents the event which is triggered when a viability response is received.
 */
public class ViabilityReceivedEvent {

    //Member Variables
    private Viability viability;

    /**
     * Stored as given; there is no setter, so it never changes after construction.
     */
    public ViabilityReceivedEvent(Viability viability) {
        this.viability = viability;
    }

    /**
    * @return Viability received
    */
    public Viability getViability() { return viability; }
}
