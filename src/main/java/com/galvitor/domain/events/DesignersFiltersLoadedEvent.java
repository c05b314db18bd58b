package com.galvitor.domain.events;

import com.galvitor.data.models.FilteredDesigners;

/**
 * Generated after the designer filters list has been downloaded or obtained from the cache.
 */
public class DesignersFiltersLoadedEvent {
    /**
     * Filters as downloaded or cached; the final field always refers to the same object.
     */
    private final FilteredDesigners designers;

    public DesignersFiltersLoadedEvent(FilteredDesigners designers) {
        this.designers = designers;
    }

    public FilteredDesigners getDesigners() {
        return designers;
    }
}
