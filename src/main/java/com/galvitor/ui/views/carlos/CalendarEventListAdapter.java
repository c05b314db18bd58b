/*
 * Binds a list of Event objects into RecyclerView rows, inflating one calander_event_row per
 * holder and filling in its title, description and display date. Tapping a row posts an
 * EventSelectedEvent for that row's event on the MatchesBus singleton. Whatever listens on the bus
 * reacts to the selection, not this adapter.
 */
package com.galvitor.ui.views.carlos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.domain.events.EventSelectedEvent;
import com.galvitor.domain.events.MatchesBus;

import java.util.List;

public class CalendarEventListAdapter extends RecyclerView.Adapter<CalendarEventViewHolder>{

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear only after
     * the adapter is notified.
     */
    private List<Event> events;
    private Context context;

    public CalendarEventListAdapter(Context context, List<Event> events){
        this.context = context;
        this.events = events;
    }

    @Override
    public CalendarEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.calander_event_row, parent, false);
        return new CalendarEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CalendarEventViewHolder holder, final int position){

        Event event = events.get(position);

        holder.eventTitle.setText(event.getTitle());
        holder.eventDescription.setText(event.getDescription());
        holder.eventDate.setText(event.getDisplayDate());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the position passed to this bind and reads the list only
                // when the row is tapped.
                MatchesBus.getInstance().post(new EventSelectedEvent(events.get(position)));
            }
        });
    }

    @Override
    public int getItemCount(){
        return events.size();
    }
}
