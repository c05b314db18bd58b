/*
 * Shows the events page: it requests the first page of event listings and gives every returned
 * event to the calendar. It shows the first two in an inline media strip and up to six more in a
 * vertical list, with a spinner over the content until the request ends. The fragment's arguments
 * must carry an int "tab", which is announced on MatchesBus each time the page resumes and is
 * passed to the full event list opened by the see-all button. Status maps an event's state to a
 * localized button label.
 */
package com.galvitor.android.views.carlos;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.CarlosPlaceActivity;
import com.galvitor.android.events.CategoryTabSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.models.carlos.EventsResponse;
import com.galvitor.android.networking.CarlosPlaceService;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.core.models.carlos.Event;
import com.galvitor.redux.FashionStore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class EventBaseFragment extends MatchesFragment implements ILoaderInterface {

    private LinearLayout content;
    private ProgressBar loader;
    private EventCalendar eventCalendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_base, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View v = getView();

        if (v != null) {
            content = (LinearLayout) v.findViewById(R.id.event_content);
            loader = (ProgressBar) v.findViewById(R.id.event_loader);
            loader.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            // Content and loader must be assigned before this call, since startedLoading uses
            // both; hiding the content here keeps the empty layout out of sight while the request
            // is in flight.
            startedLoading();

            // The calendar is looked up before loadEvents, because the response handler passes
            // events to it.
            eventCalendar = (EventCalendar) v.findViewById(R.id.event_calendar_view);
            loadEvents();

            TextView moreMedia = (TextView) v.findViewById(R.id.more_media);
            moreMedia.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            TextView seeAllButton = (TextView) v.findViewById(R.id.see_all_button);
            seeAllButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            seeAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarlosPlaceActivity carlosPlaceActivity = (CarlosPlaceActivity) getActivity();
                    EventListFragment fragment = new EventListFragment();
                    Bundle bundle = new Bundle();
                    // The new list gets the same tab number as this page.
                    bundle.putInt("tab", getArguments().getInt("tab"));
                    fragment.setArguments(bundle);
                    carlosPlaceActivity.showContent(fragment, false);
                }
            });

        }
    }

    private void loadEvents() {
        // Requests page 1 with 10 listings in the user's language. On failure the error is logged
        // and the loader is hidden.
        CarlosPlaceService.getService()
                .getEventListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter())
                .enqueue(new Callback<EventsResponse>() {
                    @Override
                    public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                        if (response.body() != null) {
                            showMedia(response.body().getEvents());
                            finishedLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<EventsResponse> call, Throwable t) {
                        Timber.e(t);
                        finishedLoading();
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();

        // announce the tab this page is for
        MatchesBus.getInstance().post(new CategoryTabSelectedEvent(getArguments().getInt("tab")));
    }

    private void showMedia(List<Event> eventList) {
        View view = getView();

        // The calendar gets every event before the size check, so it is marked even when fewer
        // than two events arrive and the media lists stay unset.
        eventCalendar.showEvents(eventList);

        if (view == null || eventList.size() < 2) {
            return;
        }

        CarlosInlineMedia cim = (CarlosInlineMedia) view.findViewById(R.id.carlos_inline_media_list);
        // Generic lists are not covariant, so the list is cast unchecked through List<?>; subList
        // returns views backed by eventList, not copies. With five events, the strip gets indices
        // 0 and 1 and the list below gets 2 to 4; with ten, the list gets 2 to 7.
        cim.showMedia((List<CarlosItem>)(List<?>)eventList.subList(0, Math.min(eventList.size(),2)));

        RecyclerView mediaContent = (RecyclerView) getView().findViewById(R.id.event_media_list);
        mediaContent.setAdapter(new MediaEpisodeAdapter(getActivity(), (List<CarlosItem>)(List<?>)eventList.subList(2, Math.min(eventList.size(), 8))));
        mediaContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void startedLoading() {
        content.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishedLoading() {
        content.setVisibility(View.VISIBLE);
        loader.setVisibility(View.GONE);
    }


    /**
     * Each constant's label is looked up by key once, when the enum class is first initialised,
     * and toString returns it, so a Status shown as text reads as its button caption.
     */
    public enum Status {
        open(FenleRa.configDataManager.localizeString("EventsRSVPButton")),
        waitlist(FenleRa.configDataManager.localizeString("EventsWaitlistButton")),
        link(FenleRa.configDataManager.localizeString("EventsLearnMoreButton")),
        closed(FenleRa.configDataManager.localizeString("EventsClosedButton"));

        public String displayText;

        Status(String text) {
            this.displayText = text;
        }

        @Override
        public String toString() {
            return displayText;
        }
    }
}
