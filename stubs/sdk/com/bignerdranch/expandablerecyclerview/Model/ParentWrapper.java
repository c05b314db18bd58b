// Stands in for expandablerecyclerview 2.x over androidx RecyclerView (the served 2.1.1 is built on android.support).
// Holds a parent item in the adapter's flat list together with its expanded state.
package com.bignerdranch.expandablerecyclerview.Model;

import java.util.Collections;
import java.util.List;

public class ParentWrapper {

    private final ParentListItem parentListItem;
    private boolean expanded;

    public ParentWrapper(ParentListItem parentListItem) {
        this.parentListItem = parentListItem;
    }

    public ParentListItem getParentListItem() {
        return parentListItem;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<?> getChildItemList() {
        List<?> children = parentListItem.getChildItemList();
        return children == null ? Collections.emptyList() : children;
    }
}
