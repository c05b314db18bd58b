package com.galvitor.domain.events;

/**
 * This event is generated to communicate data and intentions
 * between the Navigation Drawer and the top level menu event.
 *
 * It is raised when the user selects a new category in the top level
 * menu bar.
 */
public class CategoryTabSelectedEvent {
    /**
     * Position of the selected tab in the top level menu bar; not range-checked here.
     */
    private final int index;

    public CategoryTabSelectedEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
