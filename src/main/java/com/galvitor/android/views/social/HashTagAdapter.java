/*
 * Shows a row of hash-tag streams as upper-cased names, with an underline visible only under the
 * tag whose current flag is set. Tapping a tag only posts a HashTagSelectedEvent carrying its
 * position to MatchesBus and changes no state here. setCurrent moves the underline by rewriting
 * every tag's flag and redrawing the whole list.
 */
package com.galvitor.android.views.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.events.HashTagSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.models.social.StreamData;

import java.util.List;

public class HashTagAdapter extends RecyclerView.Adapter<HashTagViewHolder> {

    private Context context;
    /**
     * The field refers to the caller's list, so the flags that setCurrent writes land on the
     * caller's StreamData objects.
     */
    private List<StreamData> tags;

    public HashTagAdapter(Context context, List<StreamData> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public HashTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new HashTagViewHolder(inflater.inflate(R.layout.item_hash_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(HashTagViewHolder holder, int position) {
        final int p = position;
        StreamData tag = tags.get(position);
        holder.nameView.setText(tag.getName().toUpperCase());
        // INVISIBLE rather than GONE keeps the underline's space, so a row's height does not
        // change when the selection moves.
        holder.underline.setVisibility(tag.isCurrent() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchesBus.getInstance().post(new HashTagSelectedEvent(p));
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * When current is in range, exactly one tag ends up flagged; for example, setCurrent(2) on
     * five tags flags only index 2. An out-of-range value such as -1 clears every flag.
     */
    public void setCurrent(int current) {
        for (int i = 0; i < tags.size(); i++) {
            tags.get(i).setCurrent(i == current);
        }
        notifyDataSetChanged();
    }
}
