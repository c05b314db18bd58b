/*
 * Binds one home-page block showing a horizontal carousel of media items (events, podcasts,
 * videos) with a heading, a call-to-action link and a details panel under the carousel. setModel
 * fills the heading through configCommonContent and gives the carousel a fresh adapter and a
 * single page listener. Each page selection calls showMediaDetails, which refills the panel for
 * that item and points its click at the item's URL. The Context given to setModel is kept in a
 * field and used by later clicks and text lookups, so setModel must run before any of them. Clicks
 * become navigation Intents from FenleRa.navigationManager, except event CTAs, which post an RSVP
 * overlay request on MatchesBus.
 */
package com.galvitor.ui.views.home;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.effects.EffectsUtils;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.carlos.Podcast;
import com.galvitor.data.models.carlos.Video;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.homePage.HomePageCarlosItem;
import com.galvitor.data.models.homePage.HomePageMediaItem;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.carlos.EventBaseFragment;
import com.galvitor.ui.views.carlos.MediaPagerAdapter;


import java.util.List;

public class CarlosPlaceViewHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private TextView subtitle;
    private TextView cta;
    private ViewPager carousel;
    private LinearLayout mediaDetails;
    private TextView mediaBaseTitle;
    private TextView mediaBaseDescription;
    private TextView mediaBaseCTA;
    private Context context;

    public CarlosPlaceViewHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.carlos_title);
        subtitle = itemView.findViewById(R.id.carlos_subtitle);
        cta = itemView.findViewById(R.id.carlos_cta);
        carousel = itemView.findViewById(R.id.carlos_carousel);

        // Media details
        this.mediaBaseTitle = itemView.findViewById(R.id.media_base_title);
        this.mediaBaseDescription = itemView.findViewById(R.id.media_base_description);
        this.mediaBaseCTA = itemView.findViewById(R.id.media_base_cta);
        this.mediaDetails = itemView.findViewById(R.id.media_details);

        EffectsUtils.applyFont(itemView, "Default-Bold", cta);
    }

    /**
     * When isShowingCachedContent is true, only the context is stored, and the views keep whatever
     * text, adapter and listeners they already had. Otherwise model must be a HomePageCarlosItem,
     * or the cast below throws ClassCastException.
     */
    public void setModel(Context context, HomePageMediaItem model, boolean isShowingCachedContent){
        this.context = context;

        if(!isShowingCachedContent) {

            HomePageCarlosItem carlosItem = (HomePageCarlosItem) model;

            title.setTypeface(Fonts.getFont(context, "Default-Bold"));
            subtitle.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));

            List<CarlosItem> carlosItems = carlosItem.getCarlosItems();

            configCommonContent(carlosItem);

            // 15dp is converted to pixels for the screen density, e.g. 30 px at density 2.0. The
            // negative margin on the next line makes neighbouring pages overlap by that amount
            // instead of being spaced apart.
            int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
            carousel.setPageMargin(0-pageMargin);
            carousel.setAdapter(new MediaPagerAdapter(context, carlosItem.getCarlosItems(), false));

            // A recycled holder still carries the listener from its previous bind, and that
            // listener refers to the old item list. Clearing first leaves exactly one listener,
            // tied to the current list.
            carousel.clearOnPageChangeListeners();
            carousel.addOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The details panel is refilled and its click retargeted on every
                            // selection, so tapping it opens the URL of the page now shown.
                            showMediaDetails(carlosItem.getCarlosItems().get(position));

                            mediaDetails.setOnClickListener((View v) ->
                                    context.startActivity(
                                            FenleRa.navigationManager
                                                    .createNavigationLink(context, carlosItem.getCarlosItems().get(position).getURL())));
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
            // The page listener does not fire for the page shown when the adapter is set, so that
            // page's details are filled here. An empty list skips this step, since get would throw
            // IndexOutOfBoundsException.
            if(!carlosItems.isEmpty())
                showMediaDetails(carlosItems.get(carousel.getCurrentItem()));
        }
    }

    /**
     * Maps the block's source string to a subtitle, a CTA label and the in-app path the CTA opens;
     * e.g. source "videos" gives the video subheading and "/5carlosplace/watch". The "topic" case
     * takes its subtitle from the first item's topic and keeps the old subtitle when there are no
     * items. Any other source leaves both texts unchanged.
     */
    private void configCommonContent(HomePageCarlosItem model){
        String url;
        switch (model.getSource()){
            case "whats-on":
                this.subtitle.setText(context.getString(R.string.hp_carlos_place_whatson_subheading));
                this.cta.setText(context.getString(R.string.hp_carlos_place_whatson_cta));
                url = "/5carlosplace/whats-on";
                break;
            case "videos":
                this.subtitle.setText(context.getString(R.string.hp_carlos_place_video_subheading));
                this.cta.setText(context.getString(R.string.hp_carlos_place_video_cta));
                url = "/5carlosplace/watch";
                break;
            case "events":
                this.subtitle.setText(context.getString(R.string.hp_carlos_place_events_subheading));
                this.cta.setText(context.getString(R.string.hp_carlos_place_event_cta));
                url = "/5carlosplace/events";
                break;
            case "topic":
                if(!model.getCarlosItems().isEmpty())
                    this.subtitle.setText(model.getCarlosItems().get(0).getTopic());
                this.cta.setText(context.getString(R.string.hp_carlos_place_whatson_cta));
                url = "/5carlosplace/whats-on?topic";
                break;
            case "podcasts":
                this.subtitle.setText(context.getString(R.string.hp_carlos_place_podcast_subheading));
                this.cta.setText(context.getString(R.string.hp_carlos_place_podcast_cta));
                url = "/5carlosplace/listen";
                break;
            default:
                url = "";
                break;
        }

        cta.setOnClickListener(view -> onCommonContentClick(url, view));
    }

    private void onCommonContentClick(String url, View view){
        Intent intent = FenleRa.navigationManager.createNavigationLink(context, url);
        context.startActivity(intent);
    }

    private void onMediaItemClick(CarlosItem carlosItem, View view){
        Intent intent = FenleRa.navigationManager.createNavigationLink(context, carlosItem.getURL());
        context.startActivity(intent);
    }

    private void onMediaEventClick(Event ev, View view){
        openStatus(ev);
    }

    /**
     * The RSVP overlay is not shown here; the request is posted on MatchesBus.
     */
    private void openStatus(Event event){
        OverlayRequestEvent overlay = new OverlayRequestEvent(OverlayRequestEvent.TYPE_RSVP);
        overlay.setEvent(event);
        MatchesBus.getInstance().post(overlay);
    }

    private void showMediaDetails(CarlosItem item){
        // The panel is made transparent first and faded back to full opacity over 1000 ms at the
        // end, so each page change shows the new details fading in.
        mediaDetails.setAlpha(0f);
        mediaBaseTitle.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        mediaBaseDescription.setTypeface(Fonts.getFont(context, "Default"));
        mediaBaseCTA.setTypeface(Fonts.getFont(context, "Default-Bold"));

        mediaBaseDescription.setText(item.getDescription());
        String language = FashionStore.getState().getUserState().getLanguage();
        String type = "";
        if(item instanceof Event){
            Event event = (Event) item;
            type = context.getString(R.string.CarlosTopicFilterEventTitle).toUpperCase();
            mediaBaseDescription.setText(event.getShortDate(language));
            // Status.valueOf needs event.getStatus() to match a Status constant name exactly, or
            // it throws IllegalArgumentException.
            mediaBaseCTA.setText(EventBaseFragment.Status.valueOf(event.getStatus()).displayText.toUpperCase());

            boolean eventClosed = EventBaseFragment.Status.valueOf(event.getStatus()) == EventBaseFragment.Status.closed;
            // A closed event keeps whatever click listener the view already had, but a disabled
            // view does not react to it.
            if(eventClosed)
                mediaBaseCTA.setEnabled(false);
            else {
                mediaBaseCTA.setEnabled(true);
                mediaBaseCTA.setOnClickListener(view -> onMediaEventClick(event, view));
            }

        } else {
            // Enabled is reset here because the same CTA view may have been disabled while it
            // showed a closed event.
            mediaBaseCTA.setEnabled(true);
            mediaBaseCTA.setOnClickListener(view -> onMediaItemClick(item, view));
            if(item instanceof Podcast){
                type = context.getString(R.string.CarlosTopicFilterPodcastTitle);
                mediaBaseDescription.setText(item.getShortDate(language));
                mediaBaseCTA.setText(context.getString(R.string.CarlosMenuListen).toUpperCase());

            } else if(item instanceof Video){
                type = context.getString(R.string.CarlosTopicFilterVideoTitle);
                mediaBaseDescription.setText(item.getShortDate(language));
                mediaBaseCTA.setText(context.getString(R.string.CarlosMenuWatch).toUpperCase());
            }

        }

        // The heading is the type label, then " | ", then the title. The event label is
        // upper-cased; the podcast and video labels are not.
        String text = new StringBuilder(type).append(" | ")
                .append(item.getTitle())
                .toString();
        mediaBaseTitle.setText(text);
        mediaDetails.animate().alpha(1f).setDuration(1000);
    }
}
