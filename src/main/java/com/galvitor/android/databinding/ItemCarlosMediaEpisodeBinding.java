/*
 * Gives typed access to the views of the item_carlos_media_episode layout: a LinearLayout root
 * with three TextViews for the episode date, episode name and series name, and two ImageViews for
 * the episode and series images. Each inflate method inflates the layout and hands the root to
 * bind. bind resolves all five ids and constructs the binding only if every one is present. The
 * first absent id ends the search and is reported in a NullPointerException.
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

public final class ItemCarlosMediaEpisodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView podcastEpisodeDate;

    @NonNull
    public final ImageView podcastEpisodeImage;

    @NonNull
    public final TextView podcastEpisodeName;

    @NonNull
    public final ImageView podcastSeriesImage;

    @NonNull
    public final TextView podcastSeriesName;

    /**
     * Private. bind is the sole caller and reaches it only after all five lookups returned
     * non-null views.
     */
    private ItemCarlosMediaEpisodeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView podcastEpisodeDate, @NonNull ImageView podcastEpisodeImage,
            @NonNull TextView podcastEpisodeName, @NonNull ImageView podcastSeriesImage,
            @NonNull TextView podcastSeriesName) {
        this.rootView = rootView;
        this.podcastEpisodeDate = podcastEpisodeDate;
        this.podcastEpisodeImage = podcastEpisodeImage;
        this.podcastEpisodeName = podcastEpisodeName;
        this.podcastSeriesImage = podcastSeriesImage;
        this.podcastSeriesName = podcastSeriesName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarlosMediaEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarlosMediaEpisodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by inflate itself, so the returned view is the item root
        // that bind expects rather than the parent.
        View root = inflater.inflate(R.layout.item_carlos_media_episode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarlosMediaEpisodeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order is date, episode image, episode name, series image, series name. The id
        // variable always holds the id of the lookup in progress when the block is left.
        missingId: {
            id = R.id.podcast_episode_date;
            TextView podcastEpisodeDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (podcastEpisodeDate == null) {
                break missingId;
            }

            id = R.id.podcast_episode_image;
            ImageView podcastEpisodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (podcastEpisodeImage == null) {
                break missingId;
            }

            id = R.id.podcast_episode_name;
            TextView podcastEpisodeName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (podcastEpisodeName == null) {
                break missingId;
            }

            id = R.id.podcast_series_image;
            ImageView podcastSeriesImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (podcastSeriesImage == null) {
                break missingId;
            }

            id = R.id.podcast_series_name;
            TextView podcastSeriesName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (podcastSeriesName == null) {
                break missingId;
            }

            return new ItemCarlosMediaEpisodeBinding((LinearLayout) rootView, podcastEpisodeDate,
                    podcastEpisodeImage, podcastEpisodeName, podcastSeriesImage,
                    podcastSeriesName);
        }
        // The numeric id is turned into its resource entry name, such as one ending in
        // id/podcast_series_name, so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
