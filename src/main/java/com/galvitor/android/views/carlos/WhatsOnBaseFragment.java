/*
 * Builds a "what's on" screen from two parallel requests: one fills an event calendar, the other a
 * horizontal coming-soon list and an inline media carousel. onActivityCreated finds the views,
 * shows a spinner over the content, starts both requests and wires a footer that opens
 * CarlosPlaceLandingActivity. Only the coming-soon callback reveals the content, so the events may
 * reach the calendar before or after that reveal. onResume posts the tab index from the arguments
 * on the shared bus.
 */
package com.galvitor.android.views.carlos;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.activities.CarlosPlaceLandingActivity;
import com.galvitor.android.events.CategoryTabSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.models.carlos.EventsResponse;
import com.galvitor.android.models.carlos.WhatsOnContent;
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

public class WhatsOnBaseFragment extends MatchesFragment implements ILoaderInterface {
    /**
     * Set in onActivityCreated together with loader and eventCalendar; the loading toggles and
     * callbacks use them, so those must run after that method with a non-null view.
     */
    private LinearLayout content;
    private ProgressBar loader;
    private EventCalendar eventCalendar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_whatson_base, parent, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        if (view != null) {
            content = view.findViewById(R.id.whatson_content);

            loader = view.findViewById(R.id.whatson_loader);
            // Tints the spinner opaque black; SRC_IN keeps the drawable's shape and replaces its
            // colour.
            loader.getIndeterminateDrawable().setColorFilter(0xFF000000, PorterDuff.Mode.SRC_IN);
            eventCalendar = view.findViewById(R.id.event_calendar_view);
            startedLoading();

            // Both requests run at once; their completion order is not fixed, and only
            // loadComingSoon calls finishedLoading.
            loadEvents();
            loadComingSoon();

            TextView moreMedia = view.findViewById(R.id.more_media);
            moreMedia.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            TextView exploreText = view.findViewById(R.id.explore_footer_text);
            exploreText.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            View exploreFooter = view.findViewById(R.id.explore_footer);
            exploreFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the landing activity from this fragment's activity.
                    Intent intent = new Intent(getActivity(), CarlosPlaceLandingActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Requests page 1 with 10 what's-on items in the user's language, then fills the coming-soon
     * list and the carousel from the same response.
     */
    private void loadComingSoon() {
        Call<WhatsOnContent> call = CarlosPlaceService.getService()
                .getWhatsOnListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter());

        call.enqueue(new Callback<WhatsOnContent>() {
            @Override
            public void onResponse(Call<WhatsOnContent> call, Response<WhatsOnContent> response) {
                // The response status is not checked; for an error response Retrofit returns a
                // null body, which takes the early return below.
                WhatsOnContent content = response.body();
                // A missing body returns early after calling finishedLoading, so the loader
                // is hidden.
                if (content == null) {
                    finishedLoading();
                    return;
                }
                showComingSoon(content.getList());

                // The carousel is filled only while the view exists, but finishedLoading still
                // runs either way.
                if (getView() != null) {
                    CarlosInlineMedia media = getView().findViewById(R.id.inline_media_list_whatson);
                    media.showMedia(content.getCarousel());
                }

                finishedLoading();
            }

            @Override
            public void onFailure(Call<WhatsOnContent> call, Throwable t) {
                // A failed request is logged and the content is revealed with the coming-soon list
                // and carousel left unfilled.
                Timber.e(t);
                finishedLoading();
            }
        });
    }

    /**
     * Binds the listings to a horizontal list with a divider between items.
     */
    private void showComingSoon(List<CarlosItem> listings) {
        View view = getView();
        if (view != null) {
            RecyclerView recyclerView = view.findViewById(R.id.coming_soon_list);
            recyclerView.setAdapter(new ComingSoonAdapter(getActivity(), listings));
            // Each call adds one more divider decoration; this runs once per coming-soon response.
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Requests page 1 with 10 events in the user's language and passes them to the calendar; this
     * request does not affect the loader.
     */
    private void loadEvents() {
        Call<EventsResponse> call = CarlosPlaceService.getService()
                .getEventListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter());

        call.enqueue(new Callback<EventsResponse>() {
            @Override
            public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                // An unsuccessful response has a null body and is skipped, leaving the calendar as
                // it was.
                if (response != null && response.body() != null) {
                    final List<Event> events = response.body().getEvents();
                    showMedia(events);
                }
            }

            @Override
            public void onFailure(Call<EventsResponse> call, Throwable t) {
                // On failure only the log records it; the calendar is not changed.
                Timber.e(t);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Expects arguments carrying a "tab" int; Bundle.getInt returns 0 when the key is absent.
        MatchesBus.getInstance().post(new CategoryTabSelectedEvent(getArguments().getInt("tab")));
    }

    private void showMedia(List<Event> events) {
        // Uses the calendar found in onActivityCreated; no view check is made here.
        eventCalendar.showEvents(events);
    }

    @Override
    public void startedLoading() {
        // INVISIBLE keeps the content's layout in place while the spinner shows.
        content.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishedLoading() {
        content.setVisibility(View.VISIBLE);
        // GONE removes the spinner from the layout entirely.
        loader.setVisibility(View.GONE);
    }
}
