/*
 * Holds the views of one event row, looked up once when the holder is created so that binding only
 * has to set text. Each text view gets its typeface through EffectsUtils.applyFont, and the title,
 * description and date are each given a different font name.
 */
package com.galvitor.ui.views.carlos;

import app.effects.EffectsUtils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;

public class CalendarEventViewHolder extends RecyclerView.ViewHolder{

    public TextView eventTitle, eventDescription, eventDate;
    public LinearLayout layout;

    public CalendarEventViewHolder(View itemView){
        super(itemView);
        // Root of the row; the adapter attaches its click listener here.
        layout = itemView.findViewById(R.id.event_row);

        eventTitle = itemView.findViewById(R.id.event_title);
        EffectsUtils.applyFont(itemView, "ChronicleDisp-Black.otf", eventTitle);

        eventDescription = itemView.findViewById(R.id.event_description);
        EffectsUtils.applyFont(itemView, "chronicle_disp_roman", eventDescription);

        eventDate = itemView.findViewById(R.id.event_date);
        EffectsUtils.applyFont(itemView, "ChronicleDisp-Italic.otf", eventDate);
    }
}
