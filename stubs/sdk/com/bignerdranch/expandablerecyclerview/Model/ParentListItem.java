// Stands in for expandablerecyclerview 2.x over androidx RecyclerView (the served 2.1.1 is built on android.support).
// A parent row of the list, with the child items shown below it while it is expanded.
package com.bignerdranch.expandablerecyclerview.Model;

import java.util.List;

public interface ParentListItem {

    List<?> getChildItemList();

    boolean isInitiallyExpanded();
}
