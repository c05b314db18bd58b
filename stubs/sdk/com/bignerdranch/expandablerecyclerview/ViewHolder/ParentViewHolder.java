// Stands in for expandablerecyclerview 2.x over androidx RecyclerView (the served 2.1.1 is built on android.support).
// The view holder of a parent row: a click on the row asks its adapter to expand or collapse the parent.
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;

public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Called by the adapter on each bind and on each change of the parent's expanded state. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onClick(View v) {
        int position = getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || !(getBindingAdapter() instanceof ExpandableRecyclerAdapter)) {
            return;
        }
        ExpandableRecyclerAdapter<?, ?> adapter = (ExpandableRecyclerAdapter<?, ?>) getBindingAdapter();
        if (expanded) {
            adapter.onParentListItemCollapsed(position);
        } else {
            adapter.onParentListItemExpanded(position);
        }
    }
}
