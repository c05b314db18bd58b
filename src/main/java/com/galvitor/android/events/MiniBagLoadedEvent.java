package com.galvitor.android.events;

import com.galvitor.data.models.MiniBag;

/** Represents the event which is triggered when a MiniBag is loaded when performing an API request
 */
public class MiniBagLoadedEvent {

    /** Member variables */
    private final MiniBag minibag;
    /**
     * True only when the load was also meant to open the MiniBag.
     */
    private final boolean openingRequest;
    /**
     * Null means no pager entry was requested; the two-argument constructor always leaves it null.
     */
    private Integer entryToDisplay = null;

    /** Constructor
     * @param m The MiniBag loaded
     * @param open Boolean indicating if opening the MiniBag was requested
     */
    public MiniBagLoadedEvent(MiniBag m, boolean open) {
        this.minibag = m;
        this.openingRequest = open;
        this.entryToDisplay = null;
    }

    /** Constructor
     * @param m The MiniBag loaded
     * @param open Boolean indicating if opening the MiniBag was requested
     * @param movePagerEntry Entry to display
     */
    public MiniBagLoadedEvent(MiniBag m, boolean open, Integer movePagerEntry) {
        this.minibag = m;
        this.openingRequest = open;
        this.entryToDisplay = movePagerEntry;
    }

    /** Accessors */
    public MiniBag getCart() { return minibag; }

    /** Entry to display
     * @return Integer entry to display
     */
    public Integer getEntryToDisplay() { return entryToDisplay; }

    /** Indicates if the opening request was set or not
     * @return Boolean indicating value
     */
    public boolean isOpeningRequest() { return openingRequest; }

}
