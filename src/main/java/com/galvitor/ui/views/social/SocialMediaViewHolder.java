/*
 * Holds the scaled image view of one gallery cell. SocialGalleryAdapter uses this holder both for
 * image cells and for the footer, and clears the image when it binds the footer.
 */
package com.galvitor.ui.views.social;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.ui.views.widget.ScaledImageView;

public class SocialMediaViewHolder extends RecyclerView.ViewHolder {
    
    public ScaledImageView imageView;
    
    public SocialMediaViewHolder(View itemView) {
        super(itemView);
        
        imageView = (ScaledImageView) itemView.findViewById(R.id.social_media_image_view);
    }
}
