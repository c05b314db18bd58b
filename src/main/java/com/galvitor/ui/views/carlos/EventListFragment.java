/*
 * Fetches a list of events for the user's language and shows them in a vertical RecyclerView.
 * onCreateView finds the content and spinner views. onActivityCreated then hides the content and
 * queues the request. The Retrofit callback fills the list when it can and calls finishedLoading
 * on every path, which swaps the spinner back out.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.responses.EventsResponse;
import com.galvitor.data.api.services.CarlosPlaceService;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.ui.views.common.MatchesFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that lists events vertically. A spinner covers the content until the events request
 * completes.
 */
public class EventListFragment extends MatchesFragment implements ILoaderInterface {

    /**
     * Both view fields are set in onCreateView; startedLoading and finishedLoading depend on them
     * being assigned already.
     */
    private LinearLayout content;
    private ProgressBar loader;

    private void loadEvents() {
        // The language parameter is read from the store's current user state each time the request
        // is made.
        CarlosPlaceService.getService().getEventListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new Callback<EventsResponse>() {

            @Override
            public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                // The list is filled only for a successful response with a body. Any response
                // ends loading.
                if (response.isSuccessful() && response.body() != null) {
                    showEvents(response.body().getEvents());
                }
                finishedLoading();
            }

            @Override
            public void onFailure(Call<EventsResponse> call, Throwable t) {
                // The error is logged and loading still ends, so the spinner does not stay up; the
                // list is left without an adapter.
                MLog.log(t);
                finishedLoading();
            }
        });
    }

    /**
     * getView() is null if the view was destroyed before the response arrived; the events are then
     * dropped.
     */
    private void showEvents(List<Event> events) {
        View layout = getView();

        if (layout != null) {
            RecyclerView list = (RecyclerView) layout.findViewById(R.id.carlos_media_list);
            // The raw List cast lets a list of Event reach an adapter typed for CarlosItem.
            list.setAdapter(new MediaEpisodeAdapter(getActivity(), (List) events));
            list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }
    }

    @Override
    public void finishedLoading() {
        content.setVisibility(View.VISIBLE);
        loader.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The spinner is shown before the request is queued, so it is up before any callback can
        // hide it.
        startedLoading();
        loadEvents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_media_list, container, false);

        content = (LinearLayout) layout.findViewById(R.id.media_list_content);
        loader = (ProgressBar) layout.findViewById(R.id.media_list_loader);
        // Tints the spinner black; SRC_IN keeps the drawable's shape and replaces its colour.
        loader.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        return layout;
    }

    @Override
    public void startedLoading() {
        content.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }

}
