/*
 * A frame view that inflates the featured-item layout into itself and, through setMedia, shows an
 * item's image with a content-type icon over it. Every constructor runs the same inflation, so the
 * child views exist whether the view is built in code or from XML.
 */
package com.galvitor.ui.views.carlos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galvitor.android.R;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.Topic;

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

    private void sharedInit() {
        inflate(getContext(), R.layout.item_carlos_featured_item, this);
    }

    /**
     * Views are found again on each call. A full-width item gets zero image margins, while passing
     * false leaves the margins as they already are.
     */
    public void setMedia(CarlosItem media, boolean itemFullWidth) {
        ImageView image = (ImageView) findViewById(R.id.featured_image);
        ImageView seriesImage = (ImageView) findViewById(R.id.media_featured_series_image);

        int contentIcon = MediaGridAdapter.getContentIcon(media);

        // The layout params are changed in place and then set back, so the image lays out again
        // with the new margins.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
        if (itemFullWidth) {
            params.setMargins(0, 0, 0, 0);
            image.setLayoutParams(params);
        }

        Picasso.get().load(media.getImage()).into(image,  null);

        // Topics have no associated icon
        if (media instanceof Topic) {
            seriesImage.setVisibility(View.GONE);
        } else {
            seriesImage.setVisibility(View.VISIBLE);

            Picasso.get().load(contentIcon).into(seriesImage, null);
        }

    }
}
