/*
 * Holds the views of one calendar event row and sets their fonts once, when the row is created.
 * The fields are public so `CalendarEventListAdapter` can write text and attach the row click
 * listener on each bind.
 */
package com.galvitor.android.views.carlos;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.core.config.Fonts;

public class CalendarEventViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout layout;
    public TextView eventTitle;
    public TextView eventDescription;
    public TextView eventDate;

    public CalendarEventViewHolder (View itemView) {
        super(itemView);

        // The adapter sets its click listener on this row container, not on the holder's root
        // view.
        layout = (LinearLayout) itemView.findViewById(R.id.event_row);

        eventTitle = (TextView) itemView.findViewById(R.id.event_title);
        eventTitle.setTypeface(Fonts.getFont(itemView.getContext(), "ChronicleDisp-Black.otf"));

        eventDescription = (TextView) itemView.findViewById(R.id.event_description);
        eventDescription.setTypeface(Fonts.getFont(itemView.getContext(), "chronicle_disp_roman"));

        eventDate = (TextView) itemView.findViewById(R.id.event_date);
        eventDate.setTypeface(Fonts.getFont(itemView.getContext(), "ChronicleDisp-Italic.otf"));
    }

}
