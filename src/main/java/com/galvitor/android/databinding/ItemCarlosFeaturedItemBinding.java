/*
 * Gives typed access to the two ImageViews of the item_carlos_featured_item layout, whose root is
 * a FrameLayout. The inflate methods inflate the layout and pass the result to bind. bind finds
 * featured_image and then media_featured_series_image, and throws a NullPointerException naming
 * whichever is missing first.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCarlosFeaturedItemBinding implements ViewBinding {
    /**
     * bind casts its argument to FrameLayout, so passing a root of a different view type fails
     * with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView featuredImage;

    @NonNull
    public final ImageView mediaFeaturedSeriesImage;

    private ItemCarlosFeaturedItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView featuredImage, @NonNull ImageView mediaFeaturedSeriesImage) {
        this.rootView = rootView;
        this.featuredImage = featuredImage;
        this.mediaFeaturedSeriesImage = mediaFeaturedSeriesImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarlosFeaturedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarlosFeaturedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the inflated root itself, which
        // bind needs. Attaching, when asked, happens on the next lines via addView, which requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_carlos_featured_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarlosFeaturedItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // featured_image is checked first, so if both images are absent the exception names
        // featured_image.
        missingId: {
            id = R.id.featured_image;
            ImageView featuredImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (featuredImage == null) {
                break missingId;
            }

            id = R.id.media_featured_series_image;
            ImageView mediaFeaturedSeriesImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mediaFeaturedSeriesImage == null) {
                break missingId;
            }

            return new ItemCarlosFeaturedItemBinding((FrameLayout) rootView, featuredImage,
                    mediaFeaturedSeriesImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
