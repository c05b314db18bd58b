/*
 * Lists categories as upper-cased names, each with an underline shown only for the entry flagged
 * as selected. A tap does not change the selection itself; it posts a HashTagSelectedEvent
 * carrying the tapped row's position on MatchesBus. The highlight moves only when setCurrent is
 * called, which rewrites every category's flag and redraws all rows.
 */
package com.galvitor.android.views.carlos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.events.HashTagSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.models.carlos.Category;

import java.util.List;

public class CategoryScrollAdapter extends RecyclerView.Adapter<CategoryScrollViewHolder> {

    private Context context;
    private List<Category> categories;

    public CategoryScrollAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryScrollViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new CategoryScrollViewHolder(mInflater.inflate(R.layout.item_carlos_category_scroll, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryScrollViewHolder holder, final int position) {

        String name = categories.get(position).getCategoryName();
        holder.nameView.setText(name.toUpperCase());

        holder.underline.setVisibility(categories.get(position).isSelected() ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays correct after rows move; it is RecyclerView.NO_POSITION (-1) if the row
                // has already been removed.
                MatchesBus.getInstance().post(new HashTagSelectedEvent(holder.getAdapterPosition()));
            }
        });

    }

    public void setCurrent(int position) {
        for (int i=0; i<categories.size(); i++) {
            // Exactly one flag ends up true when position is in range, e.g. setCurrent(2) on four
            // categories selects only index 2; an out-of-range position clears every flag.
            categories.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
