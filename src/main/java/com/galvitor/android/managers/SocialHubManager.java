/*
 * Holds a selected list of media items and an index into it in memory. The setter keeps a copy of
 * the list it is given.
 */
package com.galvitor.android.managers;

import com.galvitor.android.models.social.MediaData;

import java.util.ArrayList;
import java.util.List;

public class SocialHubManager {

    private List<MediaData> selectedItems;
    private int selectedIndex;

    public List<MediaData> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<MediaData> selectedItems) {
        // Copying here means later changes to the caller's list do not reach the stored selection.
        // A null argument makes addAll throw.
        this.selectedItems = new ArrayList<>();
        this.selectedItems.addAll(selectedItems);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
