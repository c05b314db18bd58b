/*
 * Keeps a copied list of selected social media items together with a selected position.
 */
package com.galvitor.domain.managers;

import com.galvitor.data.models.social.MediaData;

import java.util.ArrayList;
import java.util.List;

public class SocialHubManager {
    private List<MediaData> selectedItems;
    private int selectedIndex;

    public int getSelectedIndex() { return selectedIndex; }

    public List<MediaData> getSelectedItems() { return selectedItems; }

    public void setSelectedIndex(int selectedIndex) { this.selectedIndex = selectedIndex; }

    public void setSelectedItems(List<MediaData> selectedItems) {
        // Copying means later changes to the caller's list leave the stored selection unchanged.
        this.selectedItems = new ArrayList<>();
        this.selectedItems.addAll(selectedItems);
    }
}
