/*
 * A frame layout that inflates the featured-item layout into itself and shows one CarlosItem's
 * image with a content icon on top. Every constructor runs sharedInit, so setMedia can find its
 * child views whichever constructor built the view.
 */
package com.galvitor.android.views.carlos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galvitor.android.R;
import com.galvitor.android.models.carlos.Topic;
import com.galvitor.core.models.carlos.CarlosItem;
import com.squareup.picasso.Picasso;

public class MediaFeaturedImage extends FrameLayout {
    public MediaFeaturedImage(Context context) {
        super(context);
        sharedInit();
    }

    public MediaFeaturedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedInit();
    }

    public MediaFeaturedImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedInit();
    }

    private void sharedInit(){
        inflate(getContext(), R.layout.item_carlos_featured_item, this);
    }

    /**
     * When isViewingInlinker is true the image's margins are set to zero; false leaves them
     * unchanged, so a view zeroed once keeps zero margins on later calls.
     */
    public void setMedia(CarlosItem carlosMedia, boolean isViewingInlinker){
        ImageView imageView = (ImageView) findViewById(R.id.featured_image);
        ImageView iconView = (ImageView) findViewById(R.id.media_featured_series_image);

        int iconResource = MediaGridAdapter.getContentIcon(carlosMedia);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        if (isViewingInlinker) {
            layoutParams.setMargins(0,0,0,0);
            imageView.setLayoutParams(layoutParams);
        }

        Picasso.with(getContext()).load(carlosMedia.getImage()).into(imageView);
        // Topic items hide the icon; others show the icon resource from
        // MediaGridAdapter.getContentIcon, loaded through Picasso.
        if (carlosMedia instanceof Topic) {
            iconView.setVisibility(View.GONE);
        }
        else {
            iconView.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(iconResource).into(iconView);
        }
    }
}
