/*
 * Shows one event's details, taken from the shared current event in carlosPlaceMediaManager:
 * image, series and event titles, description, date, place and a status button. The spinner covers
 * the content from setup until loadRelated finishes, whether it fetches related events for the
 * event's series or returns at once when there is no series. Related events with the same title as
 * the current one are dropped before the related list is filled. Tapping the button for any status
 * except closed posts an RSVP overlay request with the current event on the bus, and onResume
 * reports this fragment's tab on the bus as well.
 */
package com.galvitor.ui.views.carlos;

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
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.responses.EventsResponse;
import com.galvitor.data.api.services.CarlosPlaceService;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.CategoryTabSelectedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailFragment extends MatchesFragment implements  ILoaderInterface {
    private LinearLayout relatedLayout;
    private LinearLayout content;
    private ProgressBar loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_details, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            // The current event must be set before this fragment is shown; every field below reads
            // from it without a null check on the event itself.
            Event event = FenleRa.carlosPlaceMediaManager.getCurrentEvent();
            content = view.findViewById(R.id.event_detail_layout);
            relatedLayout = view.findViewById(R.id.related_episodes_layout);
            loader = view.findViewById(R.id.event_progress_bar);
            loader.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            // The content stays hidden until loadRelated reaches finishedLoading.
            startedLoading();

            ImageView image = view.findViewById(R.id.event_detail_episode_image);
            // Loads the image asynchronously, with no completion callback.
            Picasso.get().load(event.getImage()).into(image, null);

            TextView seriesName = view.findViewById(R.id.event_detail_series_name);
            seriesName.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
            if (event.getSeries() != null) {
                seriesName.setText(event.getSeries().getTitle());
            }

            TextView episodeName = view.findViewById(R.id.event_detail_episode_name);
            episodeName.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));
            if (event.getTitle() != null) {
                // Upper-cased using the default locale.
                episodeName.setText(event.getTitle().toUpperCase());
            }

            TextView description = view.findViewById(R.id.event_detail_description);
            description.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
            description.setText(event.getDescription());

            TextView date = view.findViewById(R.id.event_detail_date);
            date.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Italic.otf"));
            date.setText(event.getDisplayDateDuration());

            TextView place = view.findViewById(R.id.event_detail_place);
            place.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Italic.otf"));
            place.setText(event.getEventAddress());

            TextView relatedEpisodesHeading = view.findViewById(R.id.episodes_heading);
            relatedEpisodesHeading.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            TextView eventButton = view.findViewById(R.id.event_button);
            // event.getStatus() must exactly match a constant name (open, waitlist, link or
            // closed), or valueOf throws IllegalArgumentException; the button shows that
            // constant's localized label.
            eventButton.setText(EventBaseFragment.Status.valueOf(event.getStatus()).toString());

            // closed leaves the button disabled with no listener; open, waitlist and link all lead
            // to the same RSVP overlay request.
            switch (EventBaseFragment.Status.valueOf(event.getStatus())) {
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
            }
            // Loading ends once the related-events request completes, or at once without a series.
            loadRelated();
        }
    }

    /**
     * Reads the current event again and requests page 1 with 10 related events for its series
     * slug. Every path, including an unsuccessful response or an empty body, ends in
     * finishedLoading, so the spinner does not stay up.
     */
    private void loadRelated() {
        Event event = FenleRa.carlosPlaceMediaManager.getCurrentEvent();

        if (event.getSeries() != null) {
            CarlosPlaceService.getService().getRelatedEventsListings(1, 10,
                    FashionStore.getState().getUserState().getLanguageParameter(), event.getSeries()
                            .getSlug()).enqueue(new Callback<EventsResponse>() {
                @Override
                public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        finishedLoading();
                        return;
                    }

                    // The raw cast passes the Event list where a CarlosItem list is expected.
                    showRelated((List) response.body().getEvents());
                    finishedLoading();
                }

                @Override
                public void onFailure(Call<EventsResponse> call, Throwable t) {
                    MLog.log(t);
                    finishedLoading();
                }
            });
        } else {
            finishedLoading();
        }
    }

    /**
     * Only posts the request; opening the overlay is left to whatever listens on MatchesBus.
     */
    private void openStatus() {
        OverlayRequestEvent overlayRequestEvent = new OverlayRequestEvent(OverlayRequestEvent.TYPE_RSVP);
        Event event = FenleRa.carlosPlaceMediaManager.getCurrentEvent();
        overlayRequestEvent.setEvent(event);
        MatchesBus.getInstance().post(overlayRequestEvent);
    }

    /**
     * Keeps the related items whose title differs from the current event's. Items without a title
     * are dropped, and if the current event has no title nothing is kept. For example, three
     * related items that include the current event leave two. When nothing is kept, the related
     * section is hidden.
     */
    private void showRelated(List<CarlosItem> events) {
        CarlosItem current = FenleRa.carlosPlaceMediaManager.getCurrentEvent();
        List<CarlosItem> toDisplay = new ArrayList<>();

        for (CarlosItem e : events) {
            if (e.getTitle() != null && current.getTitle() != null) {
                if (!e.getTitle().equals(current.getTitle())) {
                    toDisplay.add(e);
                }
            }
        }

        if (toDisplay.isEmpty()) {
            relatedLayout.setVisibility(View.GONE);
            return;
        }
        relatedLayout.setVisibility(View.VISIBLE);

        View view = getView();
        // The section is already visible at this point, so with no view it shows without a list.
        if (view != null) {
            RecyclerView episodesList = view.findViewById(R.id.related_episodes_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL,
                    false);
            episodesList.setLayoutManager(layoutManager);
            episodesList.setAdapter(new MediaEpisodeAdapter(getActivity(), toDisplay));
        }
    }

    @Override
    public void startedLoading() {
        // INVISIBLE keeps the details' layout space while the spinner shows.
        content.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishedLoading() {
        content.setVisibility(View.VISIBLE);
        loader.setVisibility(View.GONE);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Needs arguments holding "tab" on every resume.
        MatchesBus.getInstance().post(new CategoryTabSelectedEvent(getArguments().getInt("tab")));
    }
}
