/*
 * Shows the detail page for the event returned by the media manager's getCurrentEvent, and below
 * it a list of other events from the same series. The layout is inflated in onCreateView, but
 * views are looked up and filled in onActivityCreated. That method hides the content behind a
 * progress bar with startedLoading and then calls loadRelated, and every path out of loadRelated
 * ends in finishedLoading, which reveals the content. onResume reports the tab number from the
 * arguments on the bus, and the action button posts an overlay request for the current event.
 */
package com.galvitor.android.views.carlos;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.CategoryTabSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.models.carlos.EventsResponse;
import com.galvitor.android.networking.CarlosPlaceService;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.core.models.carlos.Event;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.redux.FashionStore;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class EventDetailFragment extends MatchesFragment implements ILoaderInterface{

    /**
     * Both layouts are assigned in onActivityCreated, so startedLoading and finishedLoading must
     * not run before it. content is the part hidden while loading, and relatedLayout wraps the
     * related list and is hidden when no related item remains.
     */
    private LinearLayout content, relatedLayout;
    private ProgressBar loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_details, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a view nothing is set up and no request is made, so the loading methods are
        // never called.
        final View rootView = getView();
        if (rootView != null) {
            // The event is read once here for display; loadRelated, showRelated and openStatus
            // each read it again at the moment they run rather than reusing this value.
            final Event currentEvent = FenleRa.carlosPlaceMediaManager.getCurrentEvent();

            content = (LinearLayout) rootView.findViewById(R.id.event_detail_layout);
            relatedLayout = (LinearLayout) rootView.findViewById(R.id.related_episodes_layout);

            loader = (ProgressBar) rootView.findViewById(R.id.event_progress_bar);
            // Tints the spinner black; SRC_IN keeps the drawable's shape and replaces its colour.
            loader.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            // Hides the content until loadRelated ends, even though the fields below are filled
            // straight away.
            startedLoading();

            ImageView episodeImage = (ImageView) rootView.findViewById(R.id.event_detail_episode_image);
            // Picasso loads the image asynchronously, so the view may fill in after this method
            // returns.
            Picasso.with(getActivity()).load(currentEvent.getImage()).into(episodeImage);

            TextView seriesName = (TextView) rootView.findViewById(R.id.event_detail_series_name);
            seriesName.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
            // Only series and title are null-checked; description, date and address are passed to
            // setText unchecked.
            if (currentEvent.getSeries() != null) {
                seriesName.setText(currentEvent.getSeries().getTitle());
            }

            TextView eventName = (TextView) rootView.findViewById(R.id.event_detail_episode_name);
            eventName.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));
            if (currentEvent.getTitle() != null) {
                // toUpperCase without an argument uses the default locale.
                eventName.setText(currentEvent.getTitle().toUpperCase());
            }

            TextView eventdescription = (TextView) rootView.findViewById(R.id.event_detail_description);
            eventdescription.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
            eventdescription.setText(currentEvent.getDescription());

            TextView eventDate = (TextView) rootView.findViewById(R.id.event_detail_date);
            eventDate.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Italic.otf"));
            eventDate.setText(currentEvent.getDisplayDateDuration());

            TextView eventPlace = (TextView) rootView.findViewById(R.id.event_detail_place);
            eventPlace.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Italic.otf"));
            eventPlace.setText(currentEvent.getEventAddress());

            TextView episodesHeading = (TextView) rootView.findViewById(R.id.episodes_heading);
            episodesHeading.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            TextView eventButton = (TextView) rootView.findViewById(R.id.event_button);
            // Status.valueOf maps the status string to a constant by exact name; a string with no
            // matching constant throws IllegalArgumentException and null throws
            // NullPointerException. The constant's displayText becomes the button label.
            eventButton.setText(EventBaseFragment.Status.valueOf(currentEvent.getStatus()).displayText);
            // A closed event gets a disabled button with no listener; every other status opens the
            // overlay on click.
            switch (EventBaseFragment.Status.valueOf(currentEvent.getStatus())) {
                case closed:
                    eventButton.setEnabled(false);
                    break;
                default:
                    eventButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openStatus();
                        }
                    });
                    break;
            }

            // Runs last, after all fields are filled, and is the step that eventually calls
            // finishedLoading.
            loadRelated();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tells bus listeners which tab this page belongs to each time it comes to the front. The
        // arguments must be set; a missing "tab" key yields 0 from getInt.
        MatchesBus.getInstance().post(new CategoryTabSelectedEvent(getArguments().getInt("tab")));
    }

    private void openStatus() {
        // The overlay request carries the event that is current at click time, not necessarily the
        // one drawn when the view was built.
        OverlayRequestEvent event = new OverlayRequestEvent(28);
        event.setEvent(FenleRa.carlosPlaceMediaManager.getCurrentEvent());
        MatchesBus.getInstance().post(event);
    }

    private void loadRelated() {
        Event currentEvent = FenleRa.carlosPlaceMediaManager.getCurrentEvent();

        // Without a series there is no slug to query, so loading ends at once and the related
        // section keeps the visibility the layout gives it.
        if (currentEvent.getSeries() != null) {
            // Asks for related events by the series slug and the user's language parameter. The
            // callback runs later, so finishedLoading is called in onResponse and in onFailure.
            CarlosPlaceService.getService().getRelatedEventsListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter(), currentEvent.getSeries().getSlug()).enqueue(new Callback<EventsResponse>() {
                @Override
                public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                    // Only a successful response with a body shows related events.
                    if (response.isSuccessful() && response.body() != null) {
                        // The raw List cast passes the response's event list to showRelated
                        // unchecked as CarlosItem items.
                        showRelated((List) response.body().getEvents());
                    }
                    finishedLoading();
                }

                @Override
                public void onFailure(Call<EventsResponse> call, Throwable t) {
                    // A network failure is only logged; the content is still revealed and the
                    // related section is left as the layout set it.
                    Timber.e(t);
                    finishedLoading();
                }
            });
        } else {
            finishedLoading();
        }
    }

    /**
     * Drops the current event from the results by comparing titles and shows the rest in a
     * vertical list, or hides the section if none remain. An item is skipped whenever it or the
     * current event has a null title; for example, titles A, B, null, A with current title A leave
     * only B.
     */
    private void showRelated(List<CarlosItem> relatedEpisodes) {
        Event currentEvent = FenleRa.carlosPlaceMediaManager.getCurrentEvent();

        List<CarlosItem> uniqueEpisodes = new ArrayList<>();
        for (CarlosItem episode : relatedEpisodes) {
            if (episode.getTitle() == null || currentEvent.getTitle() == null) {
                continue;
            }

            if (!episode.getTitle().equals(currentEvent.getTitle())){
                uniqueEpisodes.add(episode);
            }
        }

        // relatedLayout is changed directly, but the list inside it is set up only while the
        // fragment still has a view.
        if (uniqueEpisodes.isEmpty()) {
            relatedLayout.setVisibility(View.GONE);
        }
        else {
            relatedLayout.setVisibility(View.VISIBLE);
            if (getView() != null) {
                RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.related_episodes_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);

                // MediaEpisodeAdapter draws each row and posts the selection event when one is
                // tapped.
                MediaEpisodeAdapter adapter = new MediaEpisodeAdapter(getActivity(), uniqueEpisodes);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void startedLoading() {
        // INVISIBLE keeps the content's space in the layout while the spinner shows;
        // finishedLoading uses GONE on the loader so it takes no space once done.
        content.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishedLoading() {
        content.setVisibility(View.VISIBLE);
        loader.setVisibility(View.GONE);
    }
}
