/*
 * Looks up every view of a coming-soon row once when the row is inflated and applies the fonts
 * there, so binding only sets content: the series name and description use the roman face, the
 * episode title the black face and the date the italic face.
 */
package com.galvitor.android.views.carlos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;

public class ComingSoonViewHolder extends RecyclerView.ViewHolder {
    /**
     * Root of the row; the adapter replaces its layout params on each bind to set the row width.
     */
    public LinearLayout layout;
    public ImageView episodeImage;
    public ImageView seriesImage;
    public TextView seriesName;
    public TextView description;
    public TextView episodeName;
    public TextView date;

    public ComingSoonViewHolder(View box) {
        super(box);
        layout = (LinearLayout) box.findViewById(R.id.whatson_row_layout);
        episodeImage = (ImageView) box.findViewById(R.id.whatson_image);
        seriesImage = (ImageView) box.findViewById(R.id.media_series_image);
        seriesName = (TextView) box.findViewById(R.id.whatson_base_series_name);
        seriesName.setTypeface(Fonts.getFont(box.getContext(), "chronicle_disp_roman"));
        episodeName = (TextView) box.findViewById(R.id.whatson_base_episode_name);
        episodeName.setTypeface(Fonts.getFont(box.getContext(), "ChronicleDisp-Black.otf"));
        description = (TextView) box.findViewById(R.id.whatson_base_description);
        description.setTypeface(Fonts.getFont(box.getContext(), "chronicle_disp_roman"));
        date = (TextView) box.findViewById(R.id.whatson_base_date);
        date.setTypeface(Fonts.getFont(box.getContext(), "ChronicleDisp-Italic.otf"));
    }
}
