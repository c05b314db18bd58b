/*
 * Gives typed access to the five child views of the item_carlos_media_grid layout under a
 * LinearLayout root: TextViews for a date, an episode name and a series name, and ImageViews for
 * the episode and series images. Callers get an instance either from inflate, which inflates and
 * then binds, or from bind on an existing view. bind stops at the first id it cannot find and
 * throws a NullPointerException carrying that id's resource name, so no instance ever holds a null
 * view.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCarlosMediaGridBinding implements ViewBinding {
    /**
     * The view bind was given, cast to LinearLayout. A root of another type fails that cast with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mediaGridDate;

    @NonNull
    public final ImageView mediaGridEpisodeImage;

    @NonNull
    public final TextView mediaGridEpisodeName;

    @NonNull
    public final ImageView mediaGridSeriesImage;

    @NonNull
    public final TextView mediaGridSeriesName;

    private ItemCarlosMediaGridBinding(@NonNull LinearLayout rootView,
            @NonNull TextView mediaGridDate, @NonNull ImageView mediaGridEpisodeImage,
            @NonNull TextView mediaGridEpisodeName, @NonNull ImageView mediaGridSeriesImage,
            @NonNull TextView mediaGridSeriesName) {
        this.rootView = rootView;
        this.mediaGridDate = mediaGridDate;
        this.mediaGridEpisodeImage = mediaGridEpisodeImage;
        this.mediaGridEpisodeName = mediaGridEpisodeName;
        this.mediaGridSeriesImage = mediaGridSeriesImage;
        this.mediaGridSeriesName = mediaGridSeriesName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarlosMediaGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarlosMediaGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_carlos_media_grid, parent, false);
        // attachToParent is honoured here rather than by inflate, so bind always receives the item
        // root. parent must be non-null when the flag is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarlosMediaGridBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With the date view present but the episode image absent, the block is left after the
        // second lookup with id set to media_grid_episode_image, and that is the id reported.
        missingId: {
            id = R.id.media_grid_date;
            TextView mediaGridDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mediaGridDate == null) {
                break missingId;
            }

            id = R.id.media_grid_episode_image;
            ImageView mediaGridEpisodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mediaGridEpisodeImage == null) {
                break missingId;
            }

            id = R.id.media_grid_episode_name;
            TextView mediaGridEpisodeName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mediaGridEpisodeName == null) {
                break missingId;
            }

            id = R.id.media_grid_series_image;
            ImageView mediaGridSeriesImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mediaGridSeriesImage == null) {
                break missingId;
            }

            id = R.id.media_grid_series_name;
            TextView mediaGridSeriesName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mediaGridSeriesName == null) {
                break missingId;
            }

            return new ItemCarlosMediaGridBinding((LinearLayout) rootView, mediaGridDate,
                    mediaGridEpisodeImage, mediaGridEpisodeName, mediaGridSeriesImage,
                    mediaGridSeriesName);
        }
        // getResourceName yields the package:type/entry form, so the message ends in something
        // like id/media_grid_episode_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
