/*
 * Holds the five views of a grid cell. They are found once when the cell is inflated and given
 * their fonts here, so MediaGridAdapter only fills in content.
 */
package com.galvitor.ui.views.carlos;

import app.effects.EffectsUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class MediaGridViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are public so MediaGridAdapter can read and set them directly on each bind.
     */
    public ImageView seriesImage;
    public ImageView episodeImage;
    public TextView seriesName;
    public TextView episodeName;
    public TextView date;

    public MediaGridViewHolder(View itemView) {
        super(itemView);

        seriesImage = (ImageView) itemView.findViewById(R.id.media_grid_series_image);
        episodeImage = (ImageView) itemView.findViewById(R.id.media_grid_episode_image);

        seriesName = (TextView) itemView.findViewById(R.id.media_grid_series_name);
        // The series, title and date each get their own font, named either by a resource name or
        // by a font file name.
        EffectsUtils.applyFont(itemView, "chronicle_disp_roman", seriesName);

        episodeName = (TextView) itemView.findViewById(R.id.media_grid_episode_name);
        EffectsUtils.applyFont(itemView, "chronicle_disp_bold", episodeName);

        date = (TextView) itemView.findViewById(R.id.media_grid_date);
        EffectsUtils.applyFont(itemView, "ChronicleDisp-Italic.otf", date);
    }
}
