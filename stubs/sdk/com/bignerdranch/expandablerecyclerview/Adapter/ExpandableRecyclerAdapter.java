// Stands in for expandablerecyclerview 2.x over androidx RecyclerView (the served 2.1.1 is built on android.support).
// Shows a flat list of the parents, each expanded parent followed by its children, and inserts or removes
// a parent's children when it is expanded or collapsed.
package com.bignerdranch.expandablerecyclerview.Adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.Model.ParentWrapper;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;
    /** Payload of a change that only touches a parent's expanded state, so the row is not bound again. */
    private static final Object EXPANSION_PAYLOAD = new Object();

    /** A ParentWrapper for each parent row, the child item itself for each child row. */
    private final List<Object> itemList = new ArrayList<>();

    public ExpandableRecyclerAdapter(List<? extends ParentListItem> parentItemList) {
        for (ParentListItem parentListItem : parentItemList) {
            ParentWrapper parentWrapper = new ParentWrapper(parentListItem);
            itemList.add(parentWrapper);
            if (parentListItem.isInitiallyExpanded()) {
                parentWrapper.setExpanded(true);
                itemList.addAll(parentWrapper.getChildItemList());
            }
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    /** The row at position: a ParentWrapper for a parent, the child item for a child. */
    public Object getListItem(int position) {
        return itemList.get(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position) instanceof ParentWrapper ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return viewType == TYPE_PARENT ? onCreateParentViewHolder(viewGroup) : onCreateChildViewHolder(viewGroup);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object listItem = itemList.get(position);
        if (listItem instanceof ParentWrapper) {
            ParentWrapper parentWrapper = (ParentWrapper) listItem;
            ((PVH) holder).setExpanded(parentWrapper.isExpanded());
            onBindParentViewHolder((PVH) holder, position, parentWrapper.getParentListItem());
        } else {
            onBindChildViewHolder((CVH) holder, position, listItem);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.contains(EXPANSION_PAYLOAD) && holder instanceof ParentViewHolder) {
            ((ParentViewHolder) holder).setExpanded(((ParentWrapper) itemList.get(position)).isExpanded());
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /** Called when the collapsed parent at position is clicked. */
    public void onParentListItemExpanded(int position) {
        expandAt(position);
    }

    /** Called when the expanded parent at position is clicked. */
    public void onParentListItemCollapsed(int position) {
        collapseAt(position);
    }

    public void expandParent(ParentListItem parentListItem) {
        int position = indexOfParent(parentListItem);
        if (position != -1) {
            expandAt(position);
        }
    }

    public void collapseAllParents() {
        // From the end, so collapsing a parent doesn't move the ones still to be visited.
        for (int i = itemList.size() - 1; i >= 0; i--) {
            if (itemList.get(i) instanceof ParentWrapper) {
                collapseAt(i);
            }
        }
    }

    private int indexOfParent(ParentListItem parentListItem) {
        for (int i = 0; i < itemList.size(); i++) {
            Object listItem = itemList.get(i);
            if (listItem instanceof ParentWrapper && ((ParentWrapper) listItem).getParentListItem() == parentListItem) {
                return i;
            }
        }
        return -1;
    }

    private void expandAt(int position) {
        ParentWrapper parentWrapper = (ParentWrapper) itemList.get(position);
        if (parentWrapper.isExpanded()) {
            return;
        }
        parentWrapper.setExpanded(true);
        List<?> children = parentWrapper.getChildItemList();
        itemList.addAll(position + 1, children);
        notifyItemChanged(position, EXPANSION_PAYLOAD);
        if (!children.isEmpty()) {
            notifyItemRangeInserted(position + 1, children.size());
        }
    }

    private void collapseAt(int position) {
        ParentWrapper parentWrapper = (ParentWrapper) itemList.get(position);
        if (!parentWrapper.isExpanded()) {
            return;
        }
        parentWrapper.setExpanded(false);
        int childCount = parentWrapper.getChildItemList().size();
        itemList.subList(position + 1, position + 1 + childCount).clear();
        notifyItemChanged(position, EXPANSION_PAYLOAD);
        if (childCount > 0) {
            notifyItemRangeRemoved(position + 1, childCount);
        }
    }
}
