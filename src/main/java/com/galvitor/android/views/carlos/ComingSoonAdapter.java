/*
 * Fills rows with CarlosItems, each row sized to 85% of the screen width, showing the image
 * through Picasso, title, description, date, series name and a content-type icon. Topic items have
 * no date and hide the series name and icon. A tap posts on MatchesBus a selection event whose
 * type matches the item's runtime class, for other code to open it.
 */
package com.galvitor.android.views.carlos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.events.EventSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.PodcastSelectedEvent;
import com.galvitor.android.events.TopicSelectedEvent;
import com.galvitor.android.events.VideoSelectedEvent;
import com.galvitor.android.models.carlos.Podcast;
import com.galvitor.android.models.carlos.Topic;
import com.galvitor.android.models.carlos.Video;
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.core.models.carlos.Event;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ComingSoonAdapter extends RecyclerView.Adapter<ComingSoonViewHolder> {

    private Context context;
    private List<CarlosItem> items;

    public ComingSoonAdapter(Context context, List<CarlosItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ComingSoonViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ComingSoonViewHolder(mInflater.inflate(R.layout.coming_soon_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ComingSoonViewHolder holder, final int position) {

        final CarlosItem carlosItem = items.get(position);
        int screenWidth = EventCalendar.getScreenWidth(context);
        // For example, a 1080-pixel-wide screen gives rows 918 pixels wide; the params are rebuilt
        // on every bind.
        int width = Math.round(screenWidth * 0.85f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.layout.setLayoutParams(params);

        Picasso.with(context).load(carlosItem.getImage()).into(holder.episodeImage);

        // Show the item title
        holder.episodeName.setText(carlosItem.getTitle());

        // topics have no date or series name
        boolean isTopic = carlosItem instanceof Topic;
        // Rows are recycled, so every branch writes the date and series text; otherwise text from
        // the item previously bound to this holder would remain.
        if (!isTopic) {
            holder.date.setText(carlosItem.getDisplayDate());
            if (carlosItem.getSeries() != null) {
                holder.seriesName.setText(carlosItem.getSeries().getTitle());
            } else {
                holder.seriesName.setText("");
            }
        } else {
            holder.date.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMedia(carlosItem);
            }
        });

        holder.description.setText(carlosItem.getDescription());

        // The icon is worked out for every item but only loaded for non-topics.
        int iconImage = MediaGridAdapter.getContentIcon(carlosItem);

        // Visibility is set in both branches for the same recycling reason: a row hidden for a
        // topic must be shown again when it later holds a podcast, video or event.
        if(isTopic) {
            holder.seriesName.setVisibility(View.GONE);
            holder.seriesImage.setVisibility(View.GONE);
        } else {
            holder.seriesName.setVisibility(View.VISIBLE);
            holder.seriesImage.setVisibility(View.VISIBLE);
            Picasso.with(context).load(iconImage).into(holder.seriesImage);
        }
    }

    /**
     * Checks run in the order Podcast, Video, Event, Topic and the first match wins; an item of
     * none of these types posts nothing, so its tap has no effect.
     */
    private void openMedia(CarlosItem item) {
        if (item instanceof Podcast) {
            MatchesBus.getInstance().post(new PodcastSelectedEvent((Podcast) item));
        } else if (item instanceof Video) {
            MatchesBus.getInstance().post(new VideoSelectedEvent((Video) item));
        } else if (item instanceof Event) {
            MatchesBus.getInstance().post(new EventSelectedEvent((Event) item));
        } else if (item instanceof Topic) {
            MatchesBus.getInstance().post(new TopicSelectedEvent((Topic) item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
