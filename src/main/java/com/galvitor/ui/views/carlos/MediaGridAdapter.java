/*
 * Binds CarlosItem cells for the two-column grid in MediaBaseFragment, showing an image, a title,
 * the display date, the series title and a content-type icon. A tap on a cell posts a podcast or
 * video selection on MatchesBus. The static getContentIcon maps an item to its icon and is shared
 * with MediaEpisodeAdapter and MediaFeaturedImage.
 */
package com.galvitor.ui.views.carlos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.Podcast;
import com.galvitor.data.models.carlos.Topic;
import com.galvitor.data.models.carlos.Video;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.PodcastSelectedEvent;
import com.galvitor.domain.events.VideoSelectedEvent;

import java.util.List;

import com.squareup.picasso.Picasso;

public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridViewHolder> {

    private Context context;
    private List<CarlosItem> episodes;

    public MediaGridAdapter(Context context, List<CarlosItem> episodes)
    {
        this.context = context;
        this.episodes = episodes;
    }

    @Override
    public MediaGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new MediaGridViewHolder(inflater.inflate(R.layout.item_carlos_media_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(MediaGridViewHolder holder, int position)
    {
        final CarlosItem carlosMedia = episodes.get(position);

        Picasso.get().load(carlosMedia.getImage()).into(holder.episodeImage, null);
        holder.episodeName.setText(carlosMedia.getTitle());
        holder.date.setText(carlosMedia.getDisplayDate());

        // A fresh listener on each bind keeps a recycled cell tied to the item now shown in it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMedia(carlosMedia);
            }
        });

        int contentIcon = getContentIcon(carlosMedia);

        // Every item here must carry a series, since getSeries() is used without a null check.
        holder.seriesName.setText(carlosMedia.getSeries().getTitle());

        // Topics have no associated icon
        if (carlosMedia instanceof Topic) {
            holder.seriesImage.setVisibility(View.GONE);
        } else {
            // The icon is made visible again because a recycled cell may have held a topic.
            holder.seriesImage.setVisibility(View.VISIBLE);

            Picasso.get().load(contentIcon).into(holder.seriesImage, null);
        }
    }

    @Override
    public int getItemCount()
    {
        return episodes.size();
    }

    /**
     * Only podcasts and videos open anything; other items are ignored.
     */
    private void openMedia(CarlosItem media) {
        if (media instanceof Podcast) {
            MatchesBus.getInstance().post(new PodcastSelectedEvent((Podcast)media));
        } else if (media instanceof Video) {
            MatchesBus.getInstance().post(new VideoSelectedEvent((Video)media));
        }
    }

    /**
     * Only podcasts and videos get their own icon; any other item, such as an event or a topic,
     * falls through to the event icon.
     */
    public static int getContentIcon(CarlosItem carlosMedia) {
        if (carlosMedia instanceof Podcast)
            return R.drawable.content_podcast_icon;
        else if (carlosMedia instanceof Video)
            return R.drawable.content_video_icon;

        return R.drawable.content_event_icon;
    }
}
