package com.galvitor.domain.events;

import com.galvitor.data.models.Designer;

/**
 * Generated when the user has selected a designer to navigate to.
 */
public class DesignerSelectedEvent {
    /**
     * The designer to navigate to, stored exactly as passed in, unchecked.
     */
    private final Designer designer;

    public DesignerSelectedEvent(Designer designer) {
        this.designer = designer;
    }

    public Designer getDesigner() {
        return designer;
    }

}
