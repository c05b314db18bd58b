/*
 * Builds one child view per adapter position and keeps them in step by observing the adapter. Any
 * data change, invalidation, adapter swap or listener change throws away all rows and asks the
 * adapter for fresh ones.
 */
package com.galvitor.ui.views.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that shows every view of a ListAdapter at once (no recycling, no scrolling), for
 * short lists inside scrolling screens. Rows are rebuilt whenever the adapter's data changes.
 */
public class LinearListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, long id);
    }

    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public LinearListView(Context context) {
        super(context);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Stops observing the old adapter so its changes no longer rebuild this layout. A null
        // adapter leaves the layout empty.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        populate();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        // Rebuilds so rows already shown pick up or drop the click handler.
        populate();
    }

    private void populate() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null here, so the adapter inflates every row anew.
            final View child = adapter.getView(i, null, this);
            // Disabled positions, and all rows when no listener is set, get no click handler. The
            // id passed on comes from adapter.getItemId.
            if (onItemClickListener != null && adapter.isEnabled(i)) {
                child.setOnClickListener(v -> onItemClickListener.onItemClick(this, child, position, adapter.getItemId(position)));
            }
            addView(child);
        }
    }
}
