/*
 * Shows the events landing screen: a calendar of event days, two featured events and a short list
 * of further events, all from one request for the first ten event listings. While the request
 * runs, a black-tinted spinner replaces the content, and onResponse or onFailure gives the content
 * back through finishedLoading. The fetched list goes to EventCalendar for day dots and tapping,
 * and slices of it go to the inline media view and a RecyclerView. The see-all button swaps in
 * EventListFragment and passes on this fragment's tab argument, and onResume reports that tab on
 * the bus.
 */
package com.galvitor.ui.views.carlos;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.responses.EventsResponse;
import com.galvitor.data.api.services.CarlosPlaceService;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.CategoryTabSelectedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.activities.CarlosPlaceActivity;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventBaseFragment extends MatchesFragment implements  ILoaderInterface {
    /**
     * Event states, each with its button label. The labels are looked up from the config data
     * manager once, when the enum is first used, so a later language change does not alter them.
     * toString returns the label, but valueOf still matches the constant name, which is how
     * EventDetailFragment maps an event's status string to a constant.
     */
    public enum Status {
        open(FenleRa.configDataManager.localizeString("EventsRSVPButton")),
        waitlist(FenleRa.configDataManager.localizeString("EventsWaitlistButton")),
        link(FenleRa.configDataManager.localizeString("EventsLearnMoreButton")),
        closed(FenleRa.configDataManager.localizeString("EventsClosedButton"));

        public String displayText;

        Status(String displayText) {
            this.displayText = displayText;
        }

        @NonNull
        @Override
        public String toString() {
            return displayText;
        }
    }

    private EventCalendar eventCalendar;
    /**
     * content and loader are set in onActivityCreated and must exist before startedLoading or
     * finishedLoading runs.
     */
    private LinearLayout content;
    private ProgressBar loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_base, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All view setup needs the inflated layout; with no view nothing is bound and loadEvents
        // is never started.
        View view = getView();
        if (view != null) {
            content = view.findViewById(R.id.event_content);
            loader = view.findViewById(R.id.event_loader);
            loader.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            // Content stays hidden behind the spinner until loadEvents gets a response with a
            // body, or the request fails.
            startedLoading();

            eventCalendar = view.findViewById(R.id.event_calendar_view);
            // eventCalendar must be bound before loadEvents, because the response handler passes
            // the events straight to it.
            loadEvents();

            TextView moreMedia = view.findViewById(R.id.more_media);
            moreMedia.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            TextView seeAllButton = view.findViewById(R.id.see_all_button);
            seeAllButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            seeAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs the host activity to be a CarlosPlaceActivity and this fragment's
                    // arguments to hold an int under "tab"; without arguments getArguments()
                    // returns null and the click throws.
                    CarlosPlaceActivity activity = (CarlosPlaceActivity) getActivity();
                    Fragment fragment = new EventListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab", getArguments().getInt("tab"));
                    fragment.setArguments(bundle);
                    activity.showContent(fragment, false);
                }
            });
        }
    }

    private void loadEvents() {
        // Requests page 1 with 10 items in the user's language parameter; the callback runs later,
        // after this method has returned.
        CarlosPlaceService.getService().getEventListings(1, 10,
                FashionStore.getState().getUserState().getLanguageParameter())
                .enqueue(new Callback<EventsResponse>() {
                    @Override
                    public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                        // With an empty body, finishedLoading is not called and the spinner stays
                        // visible.
                        if (response.body() == null) {
                            return;
                        }

                        showMedia(response.body().getEvents());
                        finishedLoading();
                    }

                    @Override
                    public void onFailure(Call<EventsResponse> call, Throwable t) {
                        // A failure is logged and the content is still revealed, showing whatever
                        // the views held before.
                        MLog.log(t);
                        finishedLoading();
                    }
                });

    }

    /**
     * Passes every event to the calendar, then splits the list for display. With fewer than two
     * events only the calendar is filled. Otherwise indices 0 and 1 go to the inline media view
     * and indices 2 up to 7 go to the episode list. For example, 5 events put 0-1 inline and 2-4
     * in the list; 12 events put 0-1 inline and 2-7 in the list, and the rest appear only on the
     * calendar.
     */
    private void showMedia(List<Event> events) {
        View view = getView();
        eventCalendar.showEvents(events);

        if (view != null && events.size() >= 2) {
            CarlosInlineMedia collection = view.findViewById(R.id.carlos_inline_media_list);
            // The casts go through the raw List type so the Event sublist can be passed where a
            // List<CarlosItem> is expected.
            collection.showMedia((List<CarlosItem>) (List) events.subList(0, Math.min(events.size(), 2)));

            // subList returns views backed by events, not copies.
            RecyclerView episodesList = getView().findViewById(R.id.event_media_list);
            episodesList.setAdapter(new MediaEpisodeAdapter(getActivity(),
                    (List) events.subList(2, Math.min(events.size(), 8))));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL,
                    false);
            episodesList.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void startedLoading() {
        // INVISIBLE rather than GONE keeps the content's space in the layout while the spinner
        // shows.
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
        // Reads the tab argument again on every resume, so the fragment needs arguments with "tab"
        // for its whole life.
        MatchesBus.getInstance().post(new CategoryTabSelectedEvent(getArguments().getInt("tab")));
    }
}
