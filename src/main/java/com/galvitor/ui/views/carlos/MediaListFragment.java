/*
 * Shows a loader, then fills a vertical list with either podcasts or videos for the tab named in
 * the fragment's "tab" argument. onCreateView finds the content and loader views, and
 * onActivityCreated shows the loader and starts one of two Retrofit request chains. The podcast
 * chain makes one request. The video chain makes a second request for livestreams only after the
 * videos arrive, and puts the livestreams at the head of the list. Both chains end in showMedia,
 * which builds the adapter and hides the loader through finishedLoading.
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
import com.galvitor.data.api.responses.CarlosVideosResponse;
import com.galvitor.data.api.responses.LivestreamsResponse;
import com.galvitor.data.api.responses.PodcastsResponse;
import com.galvitor.data.api.services.CarlosPlaceService;
import com.galvitor.data.models.carlos.CarlosMedia;
import com.galvitor.data.models.carlos.Video;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.ui.views.common.MatchesFragment;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows podcasts or videos for one tab. The loader stays up until a listing arrives, and then it
 * is swapped for the list. A failed request ends the loader too, leaving the list empty.
 */
public class MediaListFragment extends MatchesFragment implements ILoaderInterface {
    /**
     * Both views are looked up in onCreateView, which runs before onActivityCreated, so
     * startedLoading and finishedLoading can rely on them there.
     */
    private LinearLayout content;
    private ProgressBar loader;

    /**
     * Asks for the first page of up to 10 podcasts in the user's current language. The list is
     * shown only when response.isSuccessful() holds and a body is present.
     */
    private void loadPodcasts() {
        String lang = FashionStore.getState().getUserState().getLanguageParameter();
        CarlosPlaceService.getService().getPodcastListings(1, 10, lang).enqueue(new Callback<PodcastsResponse>() {
            @Override
            public void onResponse(Call<PodcastsResponse> call, Response<PodcastsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    PodcastsResponse resp = response.body();
                    showMedia(resp.getPodcasts());
                } else {
                    // A non-success response or a missing body still hides the loader, so the
                    // screen never stays stuck on the spinner.
                    finishedLoading();
                }
            }

            @Override
            public void onFailure(Call<PodcastsResponse> call, Throwable t) {
                MLog.log(t);
                finishedLoading();
            }
        });
    }

    /**
     * Fetches the first page of up to 10 videos, then the first page of up to 10 livestreams, in
     * that order; the second call is only made once the first succeeds with a body.
     */
    private void loadVideos() {
        String lang = FashionStore.getState().getUserState().getLanguageParameter();
        CarlosPlaceService.getService().getVideoListings(1, 10, lang).enqueue(new Callback<CarlosVideosResponse>() {
            @Override
            public void onResponse(Call<CarlosVideosResponse> call, Response<CarlosVideosResponse> response) {
                // If this first request fails, nothing else is requested and the loader is hidden
                // with no list.
                CarlosVideosResponse body = response.body();
                if (!response.isSuccessful() || body == null) {
                    finishedLoading();
                    return;
                }
                // Final so that both inner livestream callbacks can reach the same list and add to
                // it.
                final List<Video> videos = body.getvideos();

                String lang = FashionStore.getState().getUserState().getLanguageParameter();
                CarlosPlaceService.getService().getLivestreamListings(1, 10, lang)
                        .enqueue(new Callback<LivestreamsResponse>() {
                            @Override
                            public void onResponse(Call<LivestreamsResponse> call, Response<LivestreamsResponse> response) {
                                // Livestreams are merged only for a successful, non-null,
                                // non-empty result; any other outcome shows the videos alone.
                                if (response.isSuccessful() && response.body() != null && response.body().getLivestreams() != null && response.body().getLivestreams().size() > 0) {
                                    List<Video> livestreams = response.body().getLivestreams();
                                    organizeLiveStreams(livestreams);

                                    // Prepends in the reversed order: livestreams [A, B, C] and
                                    // videos [V1, V2] become [C, B, A, V1, V2], with C, B and A
                                    // flagged as livestreams.
                                    videos.addAll(0, livestreams);
                                }

                                showMedia(videos);
                            }

                            @Override
                            public void onFailure(Call<LivestreamsResponse> call, Throwable t) {
                                // A failed livestream request still shows the videos that already
                                // arrived.
                                showMedia(videos);
                                MLog.log(t);
                            }
                        });
            }

            @Override
            public void onFailure(Call<CarlosVideosResponse> call, Throwable t) {
                MLog.log(t);
                finishedLoading();
            }
        });
    }

    /**
     * Reverses the list in place and marks every entry as a livestream, so the caller's list is
     * changed directly.
     */
    private void organizeLiveStreams(List<Video> livestream) {
        Collections.reverse(livestream);
        for (Video v : livestream) {
            v.setLivestream(true);
        }
    }

    /**
     * Builds a new adapter and layout manager on every call. The raw List cast lets podcast and
     * video lists share MediaEpisodeAdapter. Nothing is shown once the view is gone.
     */
    private void showMedia(List<? extends CarlosMedia> media) {
        View v = getView();
        if (v == null) {
            return;
        }

        RecyclerView view = v.findViewById(R.id.carlos_media_list);

        MediaEpisodeAdapter adapter = new MediaEpisodeAdapter(getActivity(), (List) media);
        view.setAdapter(adapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        view.setLayoutManager(layoutManager);

        // Hides the loader only after the adapter is set, so the list appears already filled.
        finishedLoading();
    }

    @Override
    public void finishedLoading() {
        content.setVisibility(View.VISIBLE);
        loader.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loader is shown before either request starts; showMedia, or a failed request, hides it
        // again through finishedLoading.
        startedLoading();

        // Bundle.getInt gives 0 when the key is absent, so a missing "tab" argument falls through
        // to the video listing.
        int tab = getArguments().getInt("tab");
        // tab 3 lists podcasts, every other tab lists videos
        if (tab == 3) {
            loadPodcasts();
        } else {
            loadVideos();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_media_list, container, false);

        content = v.findViewById(R.id.media_list_content);
        loader = v.findViewById(R.id.media_list_loader);
        // Tints the spinning drawable black through a SRC_IN filter, which keeps its shape and
        // replaces its colour.
        loader.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        return v;
    }

    @Override
    public void startedLoading() {
        content.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }
}
