/*
 * Holds one media grid cell's two images and three text views, found once when the holder is built
 * so MediaGridAdapter can fill them on each bind without searching the view tree again.
 */
package com.galvitor.android.views.carlos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;

public class MediaGridViewHolder extends RecyclerView.ViewHolder {
    public ImageView seriesImage;
    public ImageView episodeImage;
    public TextView seriesName;
    public TextView episodeName;
    public TextView date;

    public MediaGridViewHolder(View view) {
        super(view);

        seriesImage = view.findViewById(R.id.media_grid_series_image);
        episodeImage = view.findViewById(R.id.media_grid_episode_image);
        seriesName = view.findViewById(R.id.media_grid_series_name);
        // Each label gets its typeface here, once per holder, so binding only changes text and
        // never styling.
        seriesName.setTypeface(Fonts.getFont(view.getContext(), "chronicle_disp_roman"));
        episodeName = view.findViewById(R.id.media_grid_episode_name);
        episodeName.setTypeface(Fonts.getFont(view.getContext(), "chronicle_disp_bold"));
        date = view.findViewById(R.id.media_grid_date);
        date.setTypeface(Fonts.getFont(view.getContext(), "ChronicleDisp-Italic.otf"));
    }
}
