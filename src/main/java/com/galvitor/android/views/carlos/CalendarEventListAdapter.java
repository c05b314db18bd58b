/*
 * Shows a list of calendar events in a RecyclerView, one inflated row per event, with title,
 * description and display date. Tapping a row posts an `EventSelectedEvent` on the app bus for the
 * event at that row's current position.
 */
package com.galvitor.android.views.carlos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.events.EventSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.core.models.carlos.Event;

import java.util.List;

public class CalendarEventListAdapter extends RecyclerView.Adapter<CalendarEventViewHolder> {

    /**
     * The list is kept by reference, not copied, so `getItemCount` and click handlers see later
     * changes to it.
     */
    private List<Event> events;
    private Context  context;

    public CalendarEventListAdapter(Context context, List<Event> events) {
        this.context = context;
        this.events  = events;
    }

    @Override
    public CalendarEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but with attach set to false, since
        // RecyclerView adds the row itself.
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return new CalendarEventViewHolder(vi.inflate(R.layout.calander_event_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CalendarEventViewHolder holder, int position) {
        Event event = events.get(position);

        holder.eventTitle.setText(event.getTitle());
        holder.eventDescription.setText(event.getDescription());
        holder.eventDate.setText(event.getDisplayDate());

        // A new listener is set on every bind, so a recycled row replaces its old handler.
        holder.layout.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the list again at click time, using the row's current adapter
                    // position.
                    int current = holder.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    MatchesBus.getInstance().post(new EventSelectedEvent(events.get(current)));
                }
            }
        );

    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
