/*
 * Holds the ScaledImageView that SocialGalleryAdapter fills with a picture, or cancels and clears
 * for the footer slot.
 */
package com.galvitor.android.views.social;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.views.widget.ScaledImageView;

public class SocialMediaViewHolder extends RecyclerView.ViewHolder {
    public ScaledImageView imageView;

    public SocialMediaViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.social_media_image_view);
    }
}
