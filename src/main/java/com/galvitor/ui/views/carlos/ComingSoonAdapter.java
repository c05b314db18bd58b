/*
 * Binds CarlosItem objects into cards, each 85% of the screen width wide. Every card shows a
 * Picasso-loaded image, a title and a description; items that are not topics also show a date, a
 * series name and a content icon. Tapping a card posts the selection event that matches the item's
 * runtime type on the MatchesBus. Topic items show no date, and their series name and icon are
 * hidden.
 */
package com.galvitor.ui.views.carlos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.carlos.Podcast;
import com.galvitor.data.models.carlos.Topic;
import com.galvitor.data.models.carlos.Video;
import com.galvitor.domain.events.EventSelectedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.PodcastSelectedEvent;
import com.galvitor.domain.events.TopicSelectedEvent;
import com.galvitor.domain.events.VideoSelectedEvent;

import java.util.List;

import com.squareup.picasso.Picasso;

public class ComingSoonAdapter extends RecyclerView.Adapter<ComingSoonViewHolder>{

    private List<CarlosItem> items;
    private Context context;

    public ComingSoonAdapter(Context context, List<CarlosItem> items){
        this.context = context;
        this.items = items;
    }

    /**
     * Checked in this order; an item of any other type posts nothing.
     */
    private void openMedia(CarlosItem item){
        if (item instanceof Podcast) {
            MatchesBus.getInstance().post(new PodcastSelectedEvent((Podcast)item));
        }
        else if(item instanceof Video){
            MatchesBus.getInstance().post(new VideoSelectedEvent((Video)item));
        }
        else if(item instanceof Event){
            MatchesBus.getInstance().post(new EventSelectedEvent((Event)item));
        }
        else if(item instanceof Topic){
            MatchesBus.getInstance().post(new TopicSelectedEvent((Topic)item));
        }
    }

    @Override
    public ComingSoonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.coming_soon_row, parent, false);
        return new ComingSoonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ComingSoonViewHolder holder, int i){
        final CarlosItem item = items.get(i);

        // On a 1080px-wide screen this is Math.round(918.0) = 918px. New params are set on every
        // bind, so the width follows the current screen width.
        int width = Math.round(EventCalendar.getScreenWidth(context) * 0.85f);
        LinearLayout.LayoutParams parmsLayout = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.layout.setLayoutParams(parmsLayout);

        // With a null callback, neither a successful load nor a failure is reported back.
        Picasso.get().load(item.getImage()).into(holder.episodeImage, null);
        holder.episodeName.setText(item.getTitle());

        final boolean isTopic = item instanceof Topic;
        if(!isTopic) {
            holder.date.setText(item.getDisplayDate());
            // Without a series the name view is cleared.
            if (item.getSeries() != null) {
                holder.seriesName.setText(item.getSeries().getTitle());
            } else {
                holder.seriesName.setText("");
            }
        } else {
            // A recycled holder may still show the previous item's date, so topics clear it
            // explicitly.
            holder.date.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openMedia(item);
            }
        });

        holder.description.setText(item.getDescription());

        // Icon resource chosen by MediaGridAdapter.getContentIcon; it is used only when the item
        // is not a topic.
        int resourceID = MediaGridAdapter.getContentIcon(item);

        // Visibility is set in both branches because holders are reused; otherwise a holder last
        // bound to a topic would keep its series views hidden.
        if(isTopic){
            holder.seriesName.setVisibility(View.GONE);
            holder.seriesImage.setVisibility(View.GONE);
        }else{
            holder.seriesName.setVisibility(View.VISIBLE);
            holder.seriesImage.setVisibility(View.VISIBLE);
            Picasso.get().load(resourceID).into(holder.seriesImage, null);
        }
    }

    @Override
    public int getItemCount(){
        return items.size();
    }
}
