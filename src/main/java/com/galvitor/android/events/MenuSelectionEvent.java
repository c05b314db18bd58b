package com.galvitor.android.events;

import com.galvitor.core.models.Menu;

/**
 * Pairs a Menu item with an int selection tag, DRAWER 0 or CATEGORY 1; both are fixed at
 * construction, and the tag is not checked against the constants.
 */
public class MenuSelectionEvent {
    public static final int CATEGORY = 1;
    public static final int DRAWER = 0;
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
