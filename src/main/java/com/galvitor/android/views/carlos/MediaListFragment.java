/*
 * Loads one tab's media from CarlosPlaceService and shows it in a vertical RecyclerView through
 * MediaEpisodeAdapter. onCreateView must run before loading starts, because startedLoading and
 * finishedLoading toggle the views it finds. The podcasts path makes one request. The videos path
 * chains a livestream request after a successful video request and puts the reversed, flagged
 * livestreams ahead of the videos. Every request passes 1 and 10 with the language parameter from
 * FashionStore's user state.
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
import com.galvitor.android.models.carlos.LivestreamsResponse;
import com.galvitor.android.models.carlos.PodcastsResponse;
import com.galvitor.android.models.carlos.Video;
import com.galvitor.android.models.carlos.VideosResponse;
import com.galvitor.android.networking.CarlosPlaceService;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.redux.FashionStore;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Shows the first page of podcasts or videos for one tab. The content stays hidden behind a
 * spinner until a list is shown or its request fails.
 */
public class MediaListFragment extends MatchesFragment implements ILoaderInterface {

    private LinearLayout content;
    private ProgressBar loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_list, container, false);

        content = view.findViewById(R.id.media_list_content);
        loader = view.findViewById(R.id.media_list_loader);
        // Tints the spinner black; SRC_IN keeps the drawable's shape and replaces only its color.
        loader.getIndeterminateDrawable()
                .setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loading state is set before any request is queued; showMedia, or a failed request,
        // calls finishedLoading.
        startedLoading();

        // Tab 3 is the podcasts tab; every other tab shows videos
        if (getArguments().getInt("tab") == 3) {
            loadPodcasts();
        } else {
            loadVideos();
        }
    }

    private void loadPodcasts() {
        Call<PodcastsResponse> call =
                CarlosPlaceService.getService().getPodcastListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter());
        call.enqueue(new Callback<PodcastsResponse>() {
            @Override
            public void onResponse(Call<PodcastsResponse> call, Response<PodcastsResponse> response) {
                //Show the podcasts.
                if (!response.isSuccessful()) {
                    finishedLoading();
                    return;
                } else {
                    // A successful response with no body shows no list but still clears the
                    // spinner; the raw List cast lets the podcast list pass where showMedia
                    // expects List<CarlosMedia>.
                    if (response.body() != null)
                        showMedia((List) response.body().getPodcasts());
                    else
                        finishedLoading();
                }
            }

            @Override
            public void onFailure(Call<PodcastsResponse> call, Throwable t) {
                Timber.e(t);
                finishedLoading();
            }
        });
    }

    private void loadVideos() {
        final Call<VideosResponse> call =
                CarlosPlaceService.getService().getVideoListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter());

        call.enqueue(new Callback<VideosResponse>() {
            @Override
            public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
                // An error status and a missing body are handled alike: the spinner is cleared and
                // no livestream request is sent.
                if (!response.isSuccessful() || response.body() == null) {
                    finishedLoading();
                    return;
                }

                // Kept as a raw List so livestream Videos can be inserted into it below; both
                // livestream callbacks share this one list.
                final List videoList = response.body().getvideos();

                // The livestream request is only sent after the videos arrive, so the two calls
                // run one after the other, not in parallel.
                final Call<LivestreamsResponse> livestreamCall =
                        CarlosPlaceService.getService().getLivestreamListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter());

                livestreamCall.enqueue(new Callback<LivestreamsResponse>() {
                    @Override
                    public void onResponse(Call<LivestreamsResponse> call, Response<LivestreamsResponse> response) {
                        // Livestreams are merged only when the call succeeded and returned at
                        // least one; otherwise the plain video list is shown.
                        if (response.isSuccessful() && response.body() != null && response.body().getLivestreams() != null && response.body().getLivestreams().size() > 0) {
                            List<Video> livestreamVideos = response.body().getLivestreams();
                            organizeLiveStreams(livestreamVideos);
                            // Inserting at index 0 puts every livestream ahead of the videos; for
                            // example, livestreams [A, B] become [B, A] after organizeLiveStreams,
                            // so the shown list starts B, A, then the videos.
                            videoList.addAll(0, livestreamVideos);
                        }

                        showMedia(videoList);
                    }

                    @Override
                    public void onFailure(Call<LivestreamsResponse> call, Throwable t) {
                        // A failed livestream request does not block the videos; they are shown
                        // without any livestreams.
                        Timber.e(t);
                        showMedia(videoList);
                    }
                });
            }

            @Override
            public void onFailure(Call<VideosResponse> call, Throwable t) {
                Timber.e(t);
                finishedLoading();
            }
        });
    }

    /**
     * Reverses the list in place and flags each entry, changing the Video objects from the
     * response before they are merged.
     */
    private void organizeLiveStreams(List<Video> livestreamVideos) {
        Collections.reverse(livestreamVideos);
        for (Video video : livestreamVideos) {
            video.setLivestream(true);
        }
    }

    private void showMedia(List<CarlosMedia> mediaList) {
        // Read from getView when the callback runs; nothing is shown if the fragment's view is
        // gone by the time the response arrives.
        View view = getView();
        if (view == null) {
            return;
        }
        RecyclerView mediaListRV =
                view.findViewById(R.id.carlos_media_list);

        // A new adapter and layout manager are set on every call, replacing whatever the
        // RecyclerView showed before.
        MediaEpisodeAdapter mediaEpisodeAdapter = new MediaEpisodeAdapter(getActivity(), (List) mediaList);
        mediaListRV.setAdapter(mediaEpisodeAdapter);
        mediaListRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        finishedLoading();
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
}
