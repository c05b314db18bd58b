/*
 * Caches the views of one coming-soon card so that binding only has to set content. These are the
 * root layout whose width the adapter overrides, the episode and series images, and four text
 * views. Each text view gets its typeface through EffectsUtils.applyFont: the series name and
 * description share one font name, while the episode name and date each get their own.
 */
package com.galvitor.ui.views.carlos;

import app.effects.EffectsUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class ComingSoonViewHolder extends RecyclerView.ViewHolder{

    public TextView seriesName, episodeName, description, date;
    public ImageView episodeImage, seriesImage;
    public LinearLayout layout;

    public ComingSoonViewHolder(View itemView){
        super(itemView);

        layout = itemView.findViewById(R.id.whatson_row_layout);

        episodeImage = itemView.findViewById(R.id.whatson_image);
        seriesImage = itemView.findViewById(R.id.media_series_image);

        seriesName = itemView.findViewById(R.id.whatson_base_series_name);
        EffectsUtils.applyFont(itemView, "chronicle_disp_roman", seriesName);

        episodeName = itemView.findViewById(R.id.whatson_base_episode_name);
        EffectsUtils.applyFont(itemView, "ChronicleDisp-Black.otf", episodeName);

        description = itemView.findViewById(R.id.whatson_base_description);
        EffectsUtils.applyFont(itemView, "chronicle_disp_roman", description);

        date = itemView.findViewById(R.id.whatson_base_date);
        EffectsUtils.applyFont(itemView, "ChronicleDisp-Italic.otf", date);
    }
}
