/*
 * Shows a horizontal pager of mixed media items (podcasts, videos, events, topics) with a details
 * panel for the page in view. `showMedia` installs the pager adapter and listeners, and then fills
 * the panel for the starting page. The shared `position` field links page changes to taps: the
 * pager listener updates it and the panel's click handler opens that item by posting a
 * type-specific event on the app bus. For events, a status button shows the event status and can
 * post an RSVP overlay request.
 */
package com.galvitor.android.views.carlos;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvitor.android.R;
import com.galvitor.android.events.EventSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.PodcastSelectedEvent;
import com.galvitor.android.events.TopicSelectedEvent;
import com.galvitor.android.events.VideoSelectedEvent;
import com.galvitor.android.models.carlos.Podcast;
import com.galvitor.android.models.carlos.Topic;
import com.galvitor.android.models.carlos.Video;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.core.models.carlos.Event;
import com.galvitor.core.models.events.OverlayRequestEvent;

import java.util.List;

public class CarlosInlineMedia extends LinearLayout {

    private TextView seriesName;
    private TextView episodeName;
    private TextView description;
    private TextView date;
    private TextView status;
    private LinearLayout mediaDetails;
    /**
     * Index of the selected page; written by the page listener and read by the details click
     * handler, starting at 0.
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

    private void sharedInit(){
        inflate(getContext(), R.layout.carlos_inline_media, this);

        mediaDetails = (LinearLayout) findViewById(R.id.media_details);

        seriesName = (TextView) findViewById(R.id.media_base_series_name);
        seriesName.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        episodeName = (TextView) findViewById(R.id.media_base_episode_name);
        episodeName.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Black.otf"));

        description = (TextView) findViewById(R.id.media_base_description);
        description.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));

        date = (TextView) findViewById(R.id.media_base_date);
        date.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Italic.otf"));

        // This status button is shown only for events and hidden for every other item type.
        status = (TextView) findViewById(R.id.event_button);


    }

    /**
     * `mediaList` must hold at least one item, because the last line reads the item at the pager's
     * current index.
     */
    public void showMedia(final List<CarlosItem> mediaList) {
        ViewPager viewPager = (ViewPager) findViewById(R.id.inline_media_list);
        // Converts 15dp to pixels, then applies it as a negative page margin so neighbouring pages
        // overlap; for example, at density 2.0 this gives 30 px and a margin of -30.
        int pageMargin  = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics()));
        viewPager.setPageMargin(-pageMargin);

        viewPager.setAdapter(new MediaPagerAdapter(getContext(), mediaList, true));

        viewPager.addOnPageChangeListener(
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int pos) {
                    // Stored so a later tap on the details panel opens the page now showing.
                    position = pos;

                    showMediaDetails(mediaList.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            }
        );

        // Reads `position` at tap time rather than at bind time, so it follows page swipes.
        mediaDetails.setOnClickListener(
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMedia(mediaList.get(position));
                }
            }
        );

        // The page-selected callback does not run for the initial page, so the panel is filled
        // here directly.
        showMediaDetails(mediaList.get(viewPager.getCurrentItem()));
    }

    /**
     * Checks types in order and posts one event for the first match; an item of any other type
     * posts nothing.
     */
    private void openMedia(CarlosItem carlosItem) {
        if (carlosItem instanceof Podcast) {
            MatchesBus.getInstance().post(new PodcastSelectedEvent((Podcast) carlosItem));
        } else if (carlosItem instanceof Video) {
            MatchesBus.getInstance().post(new VideoSelectedEvent((Video) carlosItem));
        } else if (carlosItem instanceof Event) {
            MatchesBus.getInstance().post(new EventSelectedEvent((Event) carlosItem));
        } else if (carlosItem instanceof Topic) {
            MatchesBus.getInstance().post(new TopicSelectedEvent((Topic) carlosItem));
        }
    }

    private void showMediaDetails(CarlosItem carlosItem) {
        // The panel is made transparent before the new text is set and then faded in over 1000 ms
        // at the end, so each page change shows a fade.
        mediaDetails.setAlpha(0.0f);

        episodeName.setText(carlosItem.getTitle());
        description.setText(carlosItem.getDescription());

        // The series label is set only when a series exists. Otherwise it is cleared.
        if (carlosItem.getSeries() != null) {
            seriesName.setText(carlosItem.getSeries().getTitle());
        } else {
            seriesName.setText("");
        }

        if (carlosItem instanceof Event) {
            final Event event =  (Event) carlosItem;

            date.setText(((Event) carlosItem).getDisplayDateDuration());

            status.setVisibility(VISIBLE);

            // `Status.valueOf` needs the event's status string to match a constant name exactly,
            // or it throws `IllegalArgumentException`.
            status.setText(EventBaseFragment.Status.valueOf(((Event) carlosItem).getStatus()).displayText);

            // A closed event gets a disabled button; every other status enables it and sets a
            // listener that opens the RSVP request for this event.
            switch (EventBaseFragment.Status.valueOf(event.getStatus())) {
                case closed:
                    status.setEnabled(false);
                    break;
                default:
                    status.setEnabled(true);
                    status.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openStatus(event);
                            }
                        }
                    );
                    break;
            }

        } else {
            status.setVisibility(GONE);
        }


        // Events already got their date range above; topics get an empty date, and all other types
        // use their display date.
        if (carlosItem instanceof Topic) {
            date.setText("");
        } else if (!(carlosItem instanceof Event)) {
            date.setText(carlosItem.getDisplayDate());
        }

        mediaDetails.animate().alpha(1.0f).setDuration(1000);
    }

    /**
     * Posts overlay request 28 carrying the event, so the overlay handler knows which event to
     * open.
     */
    private void openStatus(Event event) {
        OverlayRequestEvent rsvpRequest = new OverlayRequestEvent(28);
        rsvpRequest.setEvent(event);
        MatchesBus.getInstance().post(rsvpRequest);
    }
}
