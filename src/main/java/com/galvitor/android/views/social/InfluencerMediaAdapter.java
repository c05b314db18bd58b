/*
 * Lists influencer media pictures, each loaded by URL with Picasso. A tap stores the whole list
 * and the tapped index in FenleRa.socialHubManager and only then posts an OverlayRequestEvent on
 * MatchesBus, so the selection is already in place when the event goes out.
 */
package com.galvitor.android.views.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.models.social.MediaData;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InfluencerMediaAdapter extends RecyclerView.Adapter<InfluencerMediaViewHolder> {

    private Context context;
    private List<MediaData> mediaData;

    public InfluencerMediaAdapter(Context context, List<MediaData> mediaData) {
        this.context = context;
        this.mediaData = mediaData;
    }

    @Override
    public InfluencerMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new InfluencerMediaViewHolder(inflater.inflate(R.layout.item_influencer_media, parent, false));
    }

    @Override
    public void onBindViewHolder(InfluencerMediaViewHolder holder, final int position) {
        MediaData data = mediaData.get(position);
        // Holders are recycled, and a new Picasso load into the same image view replaces any
        // earlier request still pending for it.
        Picasso.with(context).load(data.getImageUrl()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole list is handed over rather than one item, so the stored index lines up
                // with the positions in mediaData.
                FenleRa.socialHubManager.setSelectedItems(mediaData);
                FenleRa.socialHubManager.setSelectedIndex(position);
                MatchesBus.getInstance().post(new OverlayRequestEvent(22));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaData.size();
    }
}
