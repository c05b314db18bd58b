/*
 * Shows a row of hash-tag stream names in a RecyclerView, uppercased, with an underline visible
 * only on items whose current flag is set. Tapping an item posts a HashTagSelectedEvent carrying
 * its position on the shared MatchesBus. The current flags are changed only through setCurrent,
 * which rewrites every item's flag and then rebinds the whole list.
 */
package com.galvitor.ui.views.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.data.models.social.StreamData;
import com.galvitor.domain.events.HashTagSelectedEvent;
import com.galvitor.domain.events.MatchesBus;

import java.util.List;

public class HashTagAdapter extends RecyclerView.Adapter<HashTagViewHolder> {
    
    private Context context;
    private List<StreamData> tags;
    
    public HashTagAdapter(Context context, List<StreamData> tags) {
        this.context = context;
        this.tags = tags;
    }
    
    @Override
    public int getItemCount() {
        return tags.size();
    }
    
    /**
     * Sets the flag on the item at index current and clears it on all others, so an index outside
     * 0..size-1 leaves no item underlined. For example, setCurrent(2) on four tags gives false,
     * false, true, false.
     */
    public void setCurrent(int current) {
        for (int i = 0; i < tags.size(); i++) {
            tags.get(i).setCurrent(i == current);
        }
        notifyDataSetChanged();
    }
    
    @Override
    public void onBindViewHolder(HashTagViewHolder holder, final int position) {
        final StreamData item = tags.get(position);
        holder.nameView.setText(item.getName().toUpperCase());
        
        holder.underline.setVisibility(item.isCurrent() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this holder was last bound, and the whole
                // list is rebound by setCurrent.
                MatchesBus.getInstance().post(new HashTagSelectedEvent(position));
            }
        });
    }
    
    @Override
    public HashTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new HashTagViewHolder(inflater.inflate(R.layout.item_hash_tag, parent, false));
    }
}
