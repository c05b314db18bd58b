/*
 * Shows one image per media item in a RecyclerView, loading each from its image URL through
 * Picasso. Tapping an item stores the whole list and the tapped position on
 * FenleRa.socialHubManager, then posts a lightbox overlay request on MatchesBus. LightboxOverlay
 * later reads that same list and index to build its pager, so both are set before the request is
 * posted.
 */
package com.galvitor.ui.views.social;

import app.effects.EffectsUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.social.MediaData;
import com.galvitor.domain.events.MatchesBus;

import java.util.List;

import com.squareup.picasso.Picasso;

public class InfluencerMediaAdapter extends RecyclerView.Adapter<InfluencerMediaViewHolder> {
    
    private Context context;
    private List<MediaData> mediaData;
    
    public InfluencerMediaAdapter(Context context, List<MediaData> mediaData) {
        this.context = context;
        this.mediaData = mediaData;
    }
    
    @Override
    public int getItemCount() {
        return mediaData.size();
    }
    
    @Override
    public void onBindViewHolder(InfluencerMediaViewHolder holder, final int position) {
        final MediaData item = mediaData.get(position);
        // Passing null as the callback means the outcome of the image load is not observed here.
        Picasso.get().load(item.getImageUrl()).into(holder.imageView, null);
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                FenleRa.socialHubManager.setSelectedItems(mediaData);
                // The position captured at bind time becomes the page the lightbox opens on.
                FenleRa.socialHubManager.setSelectedIndex(position);
                EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_LIGHTBOX, MatchesBus.getInstance());
            }
        });
    }
    
    @Override
    public InfluencerMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new InfluencerMediaViewHolder(inflater.inflate(R.layout.item_influencer_media, parent, false));
    }
}
