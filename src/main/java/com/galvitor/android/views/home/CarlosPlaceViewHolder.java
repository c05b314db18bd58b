/*
 * Binds a home page section with a paged carousel of CarlosItem media, a subtitle and a
 * call-to-action link, plus a detail panel for the page in view. setModel stores the context and
 * fills the subtitle, CTA text and CTA link through configCommonContent. It then installs a
 * MediaPagerAdapter and a page listener and shows details for the current page. showMediaDetails
 * fades the panel in and fills title, date and CTA differently for events, podcasts and videos.
 * Nothing is bound while cached data is showing.
 */
package com.galvitor.android.views.home;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.models.carlos.Podcast;
import com.galvitor.android.models.carlos.Video;
import com.galvitor.android.models.homePage.HomePageCarlosItem;
import com.galvitor.android.models.homePage.HomePageMediaItem;
import com.galvitor.android.views.carlos.EventBaseFragment;
import com.galvitor.android.views.carlos.MediaPagerAdapter;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.core.models.carlos.Event;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.redux.FashionStore;

import java.util.List;

public class CarlosPlaceViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by setModel and read by configCommonContent, showMediaDetails and the click handlers, so
     * those must only run after setModel has stored it.
     */
    private Context context;

    private TextView title;
    private TextView subtitle;
    private TextView cta;
    private ViewPager carousel;
    private TextView mediaBaseTitle;
    private TextView mediaBaseDescription;
    private TextView mediaBaseCTA;
    private LinearLayout mediaDetails;

    public CarlosPlaceViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.carlos_title);
        subtitle = itemView.findViewById(R.id.carlos_subtitle);
        cta = itemView.findViewById(R.id.carlos_cta);
        carousel = itemView.findViewById(R.id.carlos_carousel);
        mediaBaseTitle = itemView.findViewById(R.id.media_base_title);
        mediaBaseDescription = itemView.findViewById(R.id.media_base_description);
        mediaBaseCTA = itemView.findViewById(R.id.media_base_cta);
        mediaDetails = itemView.findViewById(R.id.media_details);

        cta.setTypeface(Fonts.getFont(itemView.getContext(), "Default-Bold"));
    }

    public void setModel(Context context, HomePageMediaItem carlosItem, boolean isShowingCachedData) {
        this.context = context;

        // While cached data is showing the views are left as they were. Otherwise the model must
        // be a HomePageCarlosItem, since it is cast without a check.
        if (!isShowingCachedData) {
            HomePageCarlosItem item = (HomePageCarlosItem) carlosItem;
            title.setTypeface(Fonts.getFont(context, "Default-Bold"));
            subtitle.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
            List<CarlosItem> carlosItems = item.getCarlosItems();
            configCommonContent(item);

            int marginPages = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    15,
                    context.getResources().getDisplayMetrics());
            // A negative 15dp margin pulls neighbouring pages together so they overlap. On a
            // display with density 2.0 that is 30px, giving a margin of -30, and the int cast
            // truncates the float from applyDimension.
            carousel.setPageMargin(0 - marginPages);
            carousel.setAdapter(new MediaPagerAdapter(context, ((HomePageCarlosItem) carlosItem).getCarlosItems(), false));

            // Clearing first keeps a recycled holder that is bound again from stacking listeners
            // from earlier models.
            carousel.clearOnPageChangeListeners();
            carousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each selection refreshes the panel and rebinds the panel's click to the
                    // newly selected item's URL, replacing the previous listener.
                    showMediaDetails(item.getCarlosItems().get(position));
                    mediaDetails.setOnClickListener(v -> {
                        context.startActivity(FenleRa.navigationManager.createNavigationLink(context, item.getCarlosItems().get(position).getURL()));
                    });
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The page listener only fires on later selections, so the panel for the current page
            // is filled here. An empty list leaves the panel untouched.
            if (!carlosItems.isEmpty()) {
                showMediaDetails(carlosItems.get(carousel.getCurrentItem()));
            }
        }
    }

    /**
     * Picks the subtitle, CTA text and navigation path from the item's source. For topic, the
     * subtitle is the first item's topic, and it stays unchanged when there are no items. An
     * unknown source leaves both texts as they were and keeps the link empty.
     */
    private void configCommonContent(HomePageCarlosItem item) {
        String link = "";

        switch (item.getSource()) {
            case "videos": {
                subtitle.setText(context.getString(R.string.hp_carlos_place_video_subheading));
                cta.setText(context.getString(R.string.hp_carlos_place_video_cta));
                link = "/5carlosplace/watch";
                break;
            }
            case "whats-on": {
                subtitle.setText(context.getString(R.string.hp_carlos_place_whatson_subheading));
                cta.setText(context.getString(R.string.hp_carlos_place_whatson_cta));
                link = "/5carlosplace/whats-on";
                break;
            }
            case "topic": {
                if (!item.getCarlosItems().isEmpty()) {
                    subtitle.setText(item.getCarlosItems().get(0).getTopic());
                }
                cta.setText(context.getString(R.string.hp_carlos_place_whatson_cta));
                link = "/5carlosplace/whats-on?topic";
                break;
            }
            case "events": {
                subtitle.setText(context.getString(R.string.hp_carlos_place_events_subheading));
                cta.setText(context.getString(R.string.hp_carlos_place_event_cta));
                link = "/5carlosplace/events";
                break;
            }
            case "podcasts": {
                subtitle.setText(context.getString(R.string.hp_carlos_place_podcast_subheading));
                cta.setText(context.getString(R.string.hp_carlos_place_podcast_cta));
                link = "/5carlosplace/listen";
                break;
            }
        }
        // The lambda needs an effectively final value, and link is reassigned in the switch, hence
        // the copy.
        final String navigationLink = link;
        cta.setOnClickListener(v -> {
            Intent navigationIntent = FenleRa.navigationManager.createNavigationLink(context, navigationLink);
            context.startActivity(navigationIntent);
        });
    }

    private void showMediaDetails(CarlosItem item) {
        // Starting at zero alpha makes the panel fade in over one second each time an item is
        // shown.
        mediaDetails.setAlpha(0);

        mediaBaseTitle.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        mediaBaseDescription.setTypeface(Fonts.getFont(context, "Default"));
        mediaBaseCTA.setTypeface(Fonts.getFont(context, "Default-Bold"));

        // This default description is replaced by a short date for events, podcasts and videos;
        // other item types keep it.
        mediaBaseDescription.setText(item.getDescription());

        String title = "";
        String language = FashionStore.getState().getUserState().getLanguage();

        if (item instanceof Event) {
            Event event = (Event) item;
            title = context.getString(R.string.CarlosTopicFilterEventTitle).toUpperCase();
            mediaBaseDescription.setText(event.getShortDate(language));
            // The event's status string must match a Status constant name, as valueOf requires.
            // Its display text, uppercased, becomes the CTA label.
            String eventStatus = EventBaseFragment.Status.valueOf(event.getStatus()).displayText;
            mediaBaseCTA.setText(eventStatus.toUpperCase());
            // A closed event disables the CTA, so taps don't reach a listener set for an earlier
            // item. Other statuses open the status overlay.
            if (EventBaseFragment.Status.valueOf(event.getStatus()) == EventBaseFragment.Status.closed) {
                mediaBaseCTA.setEnabled(false);
            } else {
                mediaBaseCTA.setEnabled(true);
                mediaBaseCTA.setOnClickListener((View v) -> {
                    openStatus(event);

                });
            }
        } else {
            mediaBaseCTA.setEnabled(true);
            mediaBaseCTA.setOnClickListener(v -> {
                context.startActivity(FenleRa.navigationManager.createNavigationLink(context, item.getURL()));
            });
            if (item instanceof Podcast) {
                title = context.getString(R.string.CarlosTopicFilterPodcastTitle);
                mediaBaseDescription.setText(item.getShortDate(language));
                mediaBaseCTA.setText(context.getString(R.string.CarlosMenuListen).toUpperCase());
            } else if (item instanceof Video) {
                title = context.getString(R.string.CarlosTopicFilterVideoTitle);
                mediaBaseDescription.setText(item.getShortDate(language));
                mediaBaseCTA.setText(context.getString(R.string.CarlosMenuWatch).toUpperCase());
            }
        }
        // Item types other than event, podcast and video have an empty prefix, so the title starts
        // with " | " followed by the item's title.
        mediaBaseTitle.setText(title + " | " + item.getTitle());
        mediaDetails.animate().alpha(1).setDuration(1000);
    }

    private void openStatus(Event event) {
        // The request carries the event and is posted on MatchesBus.
        OverlayRequestEvent overlayRequestEvent = new OverlayRequestEvent(28);
        overlayRequestEvent.setEvent(event);

        MatchesBus.getInstance().post(overlayRequestEvent);
    }
}
