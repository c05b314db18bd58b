/*
 * Builds the what's-on page from two independent asynchronous requests that onActivityCreated
 * starts together. The events request fills the event calendar. The coming-soon request fills a
 * horizontal list and the inline media carousel from the same response body. The content stays
 * hidden behind a spinner until the coming-soon request completes or fails, and the events request
 * never changes the loading state. A footer opens the landing activity, and each resume posts the
 * tab index from the arguments to the event bus.
 */
package com.galvitor.ui.views.carlos;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.responses.EventsResponse;
import com.galvitor.data.api.services.CarlosPlaceService;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.carlos.WhatsOnContent;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.CategoryTabSelectedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.activities.CarlosPlaceLandingActivity;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
        Displays the whats on page. this view has the event calendar,
        the coming soon list and the inline media
 */

public class WhatsOnBaseFragment extends MatchesFragment implements ILoaderInterface {

    // views
    private LinearLayout content;
    private ProgressBar loader;
    /**
     * The calendar is bound before loadEvents starts, so the events callback can use it.
     */
    private EventCalendar eventCalendar;
    // /views
    private void showComingSoon(List<CarlosItem> comingSoon) {
        View view = getView();

        if ( view != null ) {
            // The list scrolls horizontally, with a divider decoration drawn between items.
            RecyclerView commingSoonList = (RecyclerView) view.findViewById(R.id.coming_soon_list);
            commingSoonList.setAdapter(new ComingSoonAdapter(getActivity(), comingSoon));
            commingSoonList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
            commingSoonList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * This forwards events to the calendar.
     */
    private void showEvents(List<Event> events) {
        eventCalendar.showEvents(events);
    }

    private void loadComingSoon() {
        // This passes the same 1 and 10 arguments as the events request, plus the user's language
        // parameter.
        Call<WhatsOnContent> callComingSoon = CarlosPlaceService.getService().getWhatsOnListings(1,10,FashionStore.getState().getUserState().getLanguageParameter());

        callComingSoon.enqueue(new Callback<WhatsOnContent>() {
            @Override
            public void onFailure(Call<WhatsOnContent> call, Throwable t) {
                MLog.log(t);
                finishedLoading();
            }

            @Override
            public void onResponse(Call<WhatsOnContent> call, Response<WhatsOnContent> response) {
                WhatsOnContent content = response.body();

                // error responses have no body
                if ( content == null ) {
                    finishedLoading();
                    return;
                }

                // From one body, getList feeds the coming-soon row and getCarousel feeds the
                // inline media view.
                showComingSoon(content.getList());

                // The carousel is skipped when the view is gone. showComingSoon makes its own null
                // check.
                if ( getView() != null ) {
                    CarlosInlineMedia inlineMedia = (CarlosInlineMedia) getView().findViewById(R.id.inline_media_list_whatson);
                    inlineMedia.showMedia(content.getCarousel());
                }

                // Only this request ends loading. The content is revealed when coming-soon data
                // arrives or the request fails, even if events are still pending or failed.
                finishedLoading();
            }
        });
    }

    private void loadEvents() {
        Call<EventsResponse> callEvents = CarlosPlaceService.getService().getEventListings(1,10,FashionStore.getState().getUserState().getLanguageParameter());
        callEvents.enqueue(new Callback<EventsResponse>() {
            @Override
            public void onFailure(Call<EventsResponse> call, Throwable t) {
                // A failed events request is only logged, and the calendar keeps whatever it
                // already shows.
                MLog.log(t);
            }

            @Override
            public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                // Responses without a body are ignored, which leaves the calendar unchanged.
                if ( response != null && response.body() != null ) {
                    showEvents(response.body().getEvents());
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_whatson_base, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        if ( view != null ) {
            content = (LinearLayout) view.findViewById(R.id.whatson_content);

            loader = (ProgressBar) view.findViewById(R.id.whatson_loader);
            // SRC_IN tints the indeterminate spinner drawable solid black while keeping its shape.
            loader.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

            eventCalendar = (EventCalendar) view.findViewById(R.id.event_calendar_view);

            // not loaded yet
            startedLoading();

            // Both requests are enqueued back to back, so their responses may arrive in either
            // order. The calendar and the coming-soon parts are filled independently of each
            // other.
            loadEvents();
            loadComingSoon();

            // "more media" textview
            TextView textView = (TextView) view.findViewById(R.id.more_media);
            textView.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            TextView exploreText = (TextView) view.findViewById(R.id.explore_footer_text);
            exploreText.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            // Tapping the footer starts the landing activity on top of this screen.
            view.findViewById(R.id.explore_footer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), CarlosPlaceLandingActivity.class));
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // notify listeners
        int tabIndex = this.getArguments().getInt("tab");
        // Bundle.getInt returns 0 when "tab" is absent, and the tab is re-announced on every
        // resume.
        MatchesBus.getInstance().post(new CategoryTabSelectedEvent(tabIndex));
    }

    @Override
    public void startedLoading() {
        // INVISIBLE keeps the content's layout space while the spinner shows.
        content.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishedLoading() {
        // The content is revealed even if only part of the page was filled.
        content.setVisibility(View.VISIBLE);
        loader.setVisibility(View.GONE);
    }
}
