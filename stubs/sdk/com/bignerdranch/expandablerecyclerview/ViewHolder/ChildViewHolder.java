// Stands in for expandablerecyclerview 2.x over androidx RecyclerView (the served 2.1.1 is built on android.support).
// The view holder of a child row.
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
