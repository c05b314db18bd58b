package com.galvitor.domain.events;

import com.galvitor.data.models.Menu;

/**
 * This event is generated to communicate data and intentions
 * between the Navigation Drawer and the different fragments.
 */
public class MenuSelectionEvent {
    /**
     * Values for selection; the constructor stores any int, so values other than these two pass
     * through unchecked.
     */
    public static final int DRAWER = 0;
    public static final int CATEGORY = 1;

    private final Menu menuItem;
    private final int selection;

    public MenuSelectionEvent(Menu menuItem, int selection) {
        this.menuItem = menuItem;
        this.selection = selection;
    }

    public Menu getMenuItem() {
        return menuItem;
    }

    public int getSelection() {
        return selection;
    }
}
