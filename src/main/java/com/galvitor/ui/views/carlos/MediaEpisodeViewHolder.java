/*
 * Holds the five views of an episode row. They are looked up once per inflated row and given their
 * fonts here, so the adapter only sets content.
 */
package com.galvitor.ui.views.carlos;

import app.effects.EffectsUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class MediaEpisodeViewHolder extends RecyclerView.ViewHolder
{

    /**
     * The fields are public so MediaEpisodeAdapter can set images and text directly while binding.
     */
    public ImageView episodeImage;
    public ImageView seriesImage;
    public TextView seriesName;
    public TextView episodeName;
    public TextView episodeDate;

    public MediaEpisodeViewHolder(View itemView)
    {
        super(itemView);
        episodeImage = (ImageView) itemView.findViewById(R.id.podcast_episode_image);
        seriesImage = (ImageView) itemView.findViewById(R.id.podcast_series_image);

        seriesName = (TextView) itemView.findViewById(R.id.podcast_series_name);

        // The series name gets a font by name, while the episode name and date get font file
        // names; each form is passed as it stands.
        EffectsUtils.applyFont(itemView, "chronicle_disp_roman", seriesName);

        episodeName = (TextView) itemView.findViewById(R.id.podcast_episode_name);
        EffectsUtils.applyFont(itemView, "ChronicleDisp-Black.otf", episodeName);

        episodeDate = (TextView) itemView.findViewById(R.id.podcast_episode_date);
        
        EffectsUtils.applyFont(itemView, "ChronicleDisp-Italic.otf", episodeDate);
    }
}
