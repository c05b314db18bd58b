/*
 * Adapts a list of CarlosItem objects to rows of the episode layout, filling an image, title, date
 * text, series name and content icon, and turning a tap into a bus event for the item's type. The
 * list is held by reference, so getItemCount and binding read whatever it holds at that moment.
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
import com.galvitor.android.events.PodcastSelectedEvent;
import com.galvitor.android.events.VideoSelectedEvent;
import com.galvitor.android.models.carlos.Podcast;
import com.galvitor.android.models.carlos.Topic;
import com.galvitor.android.models.carlos.Video;
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.core.models.carlos.Event;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MediaEpisodeAdapter extends RecyclerView.Adapter<MediaEpisodeViewHolder> {

    private Context context;
    private List<CarlosItem> episodes;

    public MediaEpisodeAdapter(Context context, List<CarlosItem> episodes) {
        this.context = context;
        this.episodes = episodes;
    }

    @Override
    public MediaEpisodeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The constructor's context is used both for inflating rows and for Picasso.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_carlos_media_episode, viewGroup, false);

        return new MediaEpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaEpisodeViewHolder holder, int position) {
        final CarlosItem carlosItem = episodes.get(position);

        Picasso.with(context).load(carlosItem.getImage()).into(holder.episodeImage);

        holder.episodeName.setText(carlosItem.getTitle());

        // Events show a cell-specific duration text; every other item shows its display date.
        String dateDuration = null;
        if (carlosItem instanceof Event) {
            dateDuration = ((Event) carlosItem).getCellDisplayDuration();
        }
        else {
            dateDuration = carlosItem.getDisplayDate();
        }
        holder.episodeDate.setText(dateDuration);

        // The series name is cleared when the item has no series, because rows are recycled.
        if (carlosItem.getSeries() != null) {
            holder.seriesName.setText(carlosItem.getSeries().getTitle());
        }
        else {
            holder.seriesName.setText(null);
        }

        // The listener is replaced on every bind so a recycled row opens the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMedia(carlosItem);
            }
        });

        // The icon resource is looked up for every item but only used when the item is not a
        // Topic.
        int iconResource = MediaGridAdapter.getContentIcon(carlosItem);
        // Both visibilities are set in each branch so a recycled row that last held a Topic gets
        // its series views back.
        if (carlosItem instanceof Topic) {
            holder.seriesName.setVisibility(View.GONE);
            holder.seriesImage.setVisibility(View.GONE);
        }
        else {
            holder.seriesName.setVisibility(View.VISIBLE);
            holder.seriesImage.setVisibility(View.VISIBLE);

            Picasso.with(context).load(iconResource).into(holder.seriesImage);
        }
    }

    /**
     * Posts a selection event for podcasts, videos and events, checked in that order; any other
     * type, such as Topic, posts nothing, so tapping it does nothing.
     */
    private void openMedia(CarlosItem carlosItem) {
        if (carlosItem instanceof Podcast) {
            MatchesBus.getInstance().post(new PodcastSelectedEvent((Podcast) carlosItem));
        }
        else if (carlosItem instanceof Video) {
            MatchesBus.getInstance().post(new VideoSelectedEvent((Video) carlosItem));
        }
        else if (carlosItem instanceof Event){
            MatchesBus.getInstance().post(new EventSelectedEvent((Event) carlosItem));
        }
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }
}
