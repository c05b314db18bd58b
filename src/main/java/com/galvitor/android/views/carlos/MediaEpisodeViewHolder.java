/*
 * Holds the views of one episode row, looked up once when the row is created and given their
 * typefaces here, so each bind only has to set content.
 */
package com.galvitor.android.views.carlos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;

public class MediaEpisodeViewHolder extends RecyclerView.ViewHolder {
    public ImageView seriesImage, episodeImage;
    public TextView seriesName, episodeName, episodeDate;

    public MediaEpisodeViewHolder(View itemView) {
        super(itemView);
        episodeImage = (ImageView) itemView.findViewById(R.id.podcast_episode_image);

        // seriesImage receives the content icon that the adapter loads on bind.
        seriesImage = (ImageView) itemView.findViewById(R.id.podcast_series_image);

        seriesName = (TextView) itemView.findViewById(R.id.podcast_series_name);
        // Each text view gets its own font, loaded through Fonts.getFont with the row's context.
        seriesName.setTypeface(Fonts.getFont(itemView.getContext(), "chronicle_disp_roman"));

        episodeName = (TextView) itemView.findViewById(R.id.podcast_episode_name);
        episodeName.setTypeface(Fonts.getFont(itemView.getContext(), "ChronicleDisp-Black.otf"));

        episodeDate = (TextView) itemView.findViewById(R.id.podcast_episode_date);
        episodeDate.setTypeface(Fonts.getFont(itemView.getContext(), "ChronicleDisp-Italic.otf"));
    }
}
