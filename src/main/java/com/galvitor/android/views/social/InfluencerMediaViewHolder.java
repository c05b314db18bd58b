/*
 * Holds the image view that InfluencerMediaAdapter loads each picture into; the field is
 * package-private and is read from within this package.
 */
package com.galvitor.android.views.social;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class InfluencerMediaViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;

    public InfluencerMediaViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.influencer_media_image);
    }
}
