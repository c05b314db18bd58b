/*
 * Carries a FilteredDesigners object set at construction; the getter returns that same object, and
 * nothing here copies or validates it.
 */
package com.galvitor.android.events;

import com.galvitor.android.models.FilteredDesigners;

public class DesignersFiltersLoadedEvent {
    private final FilteredDesigners designers;

    public DesignersFiltersLoadedEvent(FilteredDesigners designers) {
        this.designers = designers;
    }

    public FilteredDesigners getDesigners() {
        return designers;
    }
}
