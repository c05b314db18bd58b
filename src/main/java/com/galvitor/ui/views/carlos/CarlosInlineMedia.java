/*
 * Inline media strip: a ViewPager of CarlosItem pages with a details panel underneath that follows
 * the selected page. showMedia sets up the pager and, on each page change, records the selected
 * index in position and refreshes the panel through showMediaDetails. showMediaDetails fades the
 * panel in and chooses how to show the date and RSVP status by item type. Tapping the panel opens
 * the item at the recorded position, and the status button asks for an RSVP overlay; both go out
 * as events on the MatchesBus.
 */
package com.galvitor.ui.views.carlos;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvitor.android.R;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.carlos.Podcast;
import com.galvitor.data.models.carlos.Topic;
import com.galvitor.data.models.carlos.Video;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.domain.events.EventSelectedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.PodcastSelectedEvent;
import com.galvitor.domain.events.TopicSelectedEvent;
import com.galvitor.domain.events.VideoSelectedEvent;
import com.galvitor.ui.config.Fonts;

import java.util.List;

public class CarlosInlineMedia extends LinearLayout {
    private LinearLayout mediaDetails;
    private TextView seriesName, episodeName, description, date;
    private TextView status;

    /**
     * Index of the last page reported by onPageSelected; the details click handler reads it to
     * know which item to open.
     */
    private int position = 0;

    public CarlosInlineMedia(Context context) {
        super(context);
        sharedInit();
    }

    public CarlosInlineMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedInit();
    }

    public CarlosInlineMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedInit();
    }

    /**
     * Dispatches on the runtime type, checked in this order. An item that is none of the four
     * types posts nothing.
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

    /**
     * Attaches the event to a TYPE_RSVP overlay request so the overlay handler knows which event
     * to act on.
     */
    private void openStatus(Event event){
        OverlayRequestEvent overlayRequestEvent = new OverlayRequestEvent(OverlayRequestEvent.TYPE_RSVP);
        overlayRequestEvent.setEvent(event);
        MatchesBus.getInstance().post(overlayRequestEvent);
    }

    private void sharedInit() {
        inflate(getContext(), R.layout.carlos_inline_media, this);
        mediaDetails = (LinearLayout)findViewById(R.id.media_details);

        seriesName = (TextView)findViewById(R.id.media_base_series_name);
        seriesName.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        episodeName = (TextView)findViewById(R.id.media_base_episode_name);
        episodeName.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Black.otf"));

        description = (TextView)findViewById(R.id.media_base_description);
        description.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        date = (TextView)findViewById(R.id.media_base_date);
        date.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Italic.otf"));

        status = (TextView)findViewById(R.id.event_button);
    }

    private void showMediaDetails(final CarlosItem item) {
        // Hiding the panel before changing its text and fading it back in at the end makes every
        // page change show as a one-second fade.
        mediaDetails.setAlpha(0.0f);
        episodeName.setText(item.getTitle());
        description.setText(item.getDescription());
        // Without a series the label is cleared.
        if (item.getSeries() != null) {
            seriesName.setText(item.getSeries().getTitle());
        } else {
            seriesName.setText("");
        }

        if(item instanceof Event){
            final Event event = (Event)item;
            date.setText(event.getDisplayDateDuration());
            status.setVisibility(View.VISIBLE);
            // event.getStatus() must exactly match the name of a Status constant, since valueOf
            // throws for any other string.
            status.setText(EventBaseFragment.Status.valueOf(event.getStatus()).displayText);
            switch (EventBaseFragment.Status.valueOf(event.getStatus())){
                // A closed event keeps the button visible with its label, but disabled so that it
                // takes no taps.
                case closed:
                    status.setEnabled(false);
                    break;
                default:
                    status.setEnabled(true);
                    status.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openStatus(event);
                        }});
                    break;
            }
        }else{
            status.setVisibility(View.GONE);
        }

        // Events already got their duration above. Topics show no date, and every other type shows
        // its display date.
        if(item instanceof Topic){
            date.setText("");
        }
        else if(!(item instanceof Event)){
            date.setText(item.getDisplayDate());
        }

        mediaDetails.animate().alpha(1.0f).setDuration(1000);
    }

    /**
     * mediaList must hold at least one item, because the details panel is filled for the pager's
     * current item right after the adapter is set.
     */
    public void showMedia(final List<CarlosItem> mediaList) {
        ViewPager media = (ViewPager)findViewById(R.id.inline_media_list);

        // Negative page margin of 15dp
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
        // Negated to pull the pages together: 15dp at a density of 2.0 is 30px, which becomes a
        // page margin of -30px.
        margin = 0 - margin;
        media.setPageMargin(margin);

        media.setAdapter(new MediaPagerAdapter(getContext(), mediaList, true));
        media.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CarlosInlineMedia.this.position = position;
                showMediaDetails(mediaList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mediaDetails.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads position when the panel is tapped, so the item opened follows any page
                // changes made after this listener was set.
                openMedia(mediaList.get(position));
            }
        });

        showMediaDetails(mediaList.get(media.getCurrentItem()));
    }
}
