/*
 * Binds CarlosItem rows into episode cells with an image, a title, a date line, an optional series
 * name and a content-type icon taken from MediaGridAdapter.getContentIcon. A tap posts a selection
 * event on MatchesBus chosen by the item's type. Podcasts, videos and events are handled, and
 * anything else is ignored. The list is stored as given and read again on every bind and count.
 */
package com.galvitor.ui.views.carlos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.galvitor.domain.events.VideoSelectedEvent;

import java.util.List;

import com.squareup.picasso.Picasso;

public class MediaEpisodeAdapter extends RecyclerView.Adapter<MediaEpisodeViewHolder>
{

    private Context context;
    private List<CarlosItem> episodes;

    public MediaEpisodeAdapter(Context context, List<CarlosItem> episodes)
    {
        this.context = context;
        this.episodes = episodes;
    }

    @Override
    public MediaEpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The inflater comes from the context given to the constructor, not from the parent view.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new MediaEpisodeViewHolder(inflater.inflate(R.layout.item_carlos_media_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(MediaEpisodeViewHolder holder, int position)
    {
        final CarlosItem carlosItem = episodes.get(position);

        Picasso.get().load(carlosItem.getImage()).into(holder.episodeImage,  null);
        holder.episodeName.setText(carlosItem.getTitle());
        String date = carlosItem.getDisplayDate();
        // Events show their cell display duration in place of the display date.
        if (carlosItem instanceof Event) {
            Event evt = (Event)carlosItem;
            date = evt.getCellDisplayDuration();
        }
        
        
        holder.episodeDate.setText(date);
        

        // The series is optional here, unlike in MediaGridAdapter. Rows are recycled, so the name
        // is cleared without one.
        if (carlosItem.getSeries() != null)
            holder.seriesName.setText(carlosItem.getSeries().getTitle());
        else
            holder.seriesName.setText(null);

        // A new listener is set on each bind, so a recycled row opens the item that is now bound
        // to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMedia(carlosItem);
            }
        });

        int contentIcon = MediaGridAdapter.getContentIcon(carlosItem);

        // Topics have no associated icon
        if (carlosItem instanceof Topic) {
            holder.seriesName.setVisibility(View.GONE);
            holder.seriesImage.setVisibility(View.GONE);
        } else {
            // Both views are made visible again because a recycled row may have been hidden
            // earlier for a topic.
            holder.seriesName.setVisibility(View.VISIBLE);
            holder.seriesImage.setVisibility(View.VISIBLE);

            // Picasso loads the drawable resource id directly; the null callback means nothing
            // happens on completion.
            Picasso.get().load(contentIcon).into(holder.seriesImage, null);
        }
    }

    @Override
    public int getItemCount()
    {
        return episodes.size();
    }

    /**
     * The checks run in the order Podcast, Video, Event; an item matching none of them posts
     * nothing.
     */
    private void openMedia(CarlosItem media) {
        if (media instanceof Podcast) {
            MatchesBus.getInstance().post(new PodcastSelectedEvent((Podcast)media));
        } else if (media instanceof Video) {
            MatchesBus.getInstance().post(new VideoSelectedEvent((Video)media));
        } else if (media instanceof Event) {
            MatchesBus.getInstance().post(new EventSelectedEvent((Event)media));
        }
    }
}
