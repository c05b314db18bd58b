/*
 * Wraps one Designer reference in a final field, returned exactly as passed, null included.
 */
package com.galvitor.android.events;

import com.galvitor.core.models.Designer;

public class DesignerSelectedEvent {
    private final Designer designer;

    public DesignerSelectedEvent(Designer designer) {
        this.designer = designer;
    }

    public Designer getDesigner() {
        return designer;
    }
}
