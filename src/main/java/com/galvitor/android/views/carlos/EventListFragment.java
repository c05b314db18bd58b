/*
 * Loads a list of events from the service and shows them as rows in a vertical list, with a
 * spinner covering the content until the request ends. Views are looked up in onCreateView, so the
 * startedLoading call in onActivityCreated can touch them right away. loadEvents then calls
 * finishedLoading on success, on an unsuccessful response and on failure alike.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.R;
import com.galvitor.android.models.carlos.CarlosMedia;
import com.galvitor.android.models.carlos.EventsResponse;
import com.galvitor.android.networking.CarlosPlaceService;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.redux.FashionStore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class EventListFragment extends MatchesFragment implements ILoaderInterface{

    private LinearLayout content;
    private ProgressBar loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_media_list, container, false);
        content = (LinearLayout) rootView.findViewById(R.id.media_list_content);
        loader = (ProgressBar) rootView.findViewById(R.id.media_list_loader);
        loader.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startedLoading();
        loadEvents();
    }

    private void loadEvents() {
        // Requests events with the user's language parameter; the response is handled later on the
        // callback.
        CarlosPlaceService.getService().getEventListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new Callback<EventsResponse>() {
            @Override
            public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The event list is handed to showPodcasts through a raw List cast, unchecked.
                    showPodcasts((List) response.body().getEvents());
                }
                // Runs whether or not a body arrived, so an unsuccessful reply reveals an empty
                // content area.
                finishedLoading();
            }

            @Override
            public void onFailure(Call<EventsResponse> call, Throwable t) {
                Timber.e(t);
                finishedLoading();
            }
        });
    }

    /**
     * The list is set up only while the fragment still has a view, since the callback can arrive
     * after the view is gone. The double cast through List<?> lets the list pass as CarlosItem
     * items unchecked, and MediaEpisodeAdapter renders each row and handles its taps.
     */
    private void showPodcasts(List<CarlosMedia> podcasts) {
        View rootView = getView();
        if (rootView != null) {
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.carlos_media_list);

            MediaEpisodeAdapter adapter = new MediaEpisodeAdapter(getActivity(), (List<CarlosItem>) (List<?>) podcasts);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }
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
}
