/*
 * Holds the single image view of an influencer media cell, looked up once when the holder is
 * created so that binding only has to load an image into it.
 */
package com.galvitor.ui.views.social;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class InfluencerMediaViewHolder extends RecyclerView.ViewHolder {
    
    ImageView imageView;
    
    public InfluencerMediaViewHolder(View itemView) {
        
        super(itemView);
        
        imageView = (ImageView) itemView.findViewById(R.id.influencer_media_image);
    }
}
