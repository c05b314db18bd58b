/*
 * Binds a list of CarlosItem entries into grid cells, each showing the item's image, title,
 * display date and series title, plus a type icon from getContentIcon unless the item is a Topic.
 * Clicking a cell hands the item to openMedia, which posts a podcast or video selection event on
 * the shared MatchesBus. The constructor keeps the list by reference and reads it by position, so
 * getItemCount and onBindViewHolder both follow its current contents.
 */
package com.galvitor.android.views.carlos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.PodcastSelectedEvent;
import com.galvitor.android.events.VideoSelectedEvent;
import com.galvitor.android.models.carlos.Podcast;
import com.galvitor.android.models.carlos.Topic;
import com.galvitor.android.models.carlos.Video;
import com.galvitor.core.models.carlos.CarlosItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridViewHolder> {
    private Context context;
    private List<CarlosItem> episodes;

    public MediaGridAdapter(Context context, List<CarlosItem> episodes) {
        this.context = context;
        this.episodes = episodes;
    }

    @Override
    public MediaGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater comes from the adapter's own context, not the parent; attachToRoot is false
        // because RecyclerView adds the cell itself.
        LayoutInflater
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return new MediaGridViewHolder(inflater.inflate(R.layout.item_carlos_media_grid, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MediaGridViewHolder mediaGridViewHolder, int i) {
        CarlosItem carlosMedia = episodes.get(i);

        Picasso.with(context).load(carlosMedia.getImage()).into(mediaGridViewHolder.episodeImage);
        mediaGridViewHolder.episodeName.setText(carlosMedia.getTitle());
        mediaGridViewHolder.date.setText(carlosMedia.getDisplayDate());

        // A new listener replaces the previous one on every bind, so a recycled cell always opens
        // the item it now shows.
        mediaGridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMedia(carlosMedia);
            }
        });

        int contentIcon = getContentIcon(carlosMedia);

        mediaGridViewHolder.seriesName.setText(carlosMedia.getSeries().getTitle());

        // Visibility is set in both branches because holders are recycled; a cell that last showed
        // a Topic would otherwise keep its icon hidden.
        if (carlosMedia instanceof Topic) {
            mediaGridViewHolder.seriesImage.setVisibility(View.GONE);
        } else {
            mediaGridViewHolder.seriesImage.setVisibility(View.VISIBLE);
            Picasso.with(context).load(contentIcon).into(mediaGridViewHolder.seriesImage);
        }
    }

    /**
     * Any item that is neither Podcast nor Video gets the event icon, including Topic, though
     * onBindViewHolder hides the icon for Topics.
     */
    public static int getContentIcon(CarlosItem carlosMedia) {
        if (carlosMedia instanceof Podcast) {
            return R.drawable.content_podcast_icon;
        } else if (carlosMedia instanceof Video) {
            return R.drawable.content_video_icon;
        } else {
            return R.drawable.content_event_icon;
        }
    }

    /**
     * Items that are neither Podcast nor Video post nothing, so clicking such a cell has no
     * effect.
     */
    private void openMedia(CarlosItem item) {
        if (item instanceof Podcast) {
            MatchesBus.getInstance().post(new PodcastSelectedEvent((Podcast) item));
        } else if (item instanceof Video) {
            MatchesBus.getInstance().post(new VideoSelectedEvent((Video) item));
        }
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }
}
