/*
 * Builds a media landing page for either the video tab or the podcast tab, chosen by the "tab"
 * argument. onActivityCreated looks up views, hides the content behind a spinner and starts one
 * request chain for that tab. The results go to showMedia, which puts the first two items in an
 * inline strip and up to six more in a two-column grid, then reveals the content. The see-all
 * button opens a MediaListFragment for the same tab, and onResume reports the tab on the bus.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.CarlosPlaceActivity;
import com.galvitor.android.events.CategoryTabSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.models.carlos.LivestreamsResponse;
import com.galvitor.android.models.carlos.PodcastsResponse;
import com.galvitor.android.models.carlos.Video;
import com.galvitor.android.models.carlos.VideosResponse;
import com.galvitor.android.networking.CarlosPlaceService;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.redux.FashionStore;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MediaBaseFragment extends MatchesFragment implements ILoaderInterface{

    /**
     * Assigned in onActivityCreated; startedLoading and finishedLoading need both set.
     */
    private LinearLayout content;
    private ProgressBar loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_media_base, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View rootView = getView();
        if (rootView != null) {
            content = (LinearLayout) rootView.findViewById(R.id.media_base_layout);

            loader = (ProgressBar) rootView.findViewById(R.id.media_base_loader);
            loader.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            // Content stays hidden until the request chain calls finishedLoading, either directly
            // or through showMedia.
            startedLoading();

            TextView seeAll = (TextView) rootView.findViewById(R.id.see_all_button);
            seeAll.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            seeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the host to be a CarlosPlaceActivity; any other host
                    // throws ClassCastException on click.
                    CarlosPlaceActivity activity = (CarlosPlaceActivity) getActivity();

                    MediaListFragment fragment = new MediaListFragment();
                    Bundle args = new Bundle();
                    // Passes the same tab on so the full list shows the same kind of media.
                    args.putInt("tab", getArguments().getInt("tab"));
                    fragment.setArguments(args);
                    activity.showContent(fragment, false);
                }
            });

            TextView moreMediaTitle = (TextView) rootView.findViewById(R.id.more_media);
            moreMediaTitle.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            // Tab 4 shows videos, tab 3 shows podcasts
            switch (getArguments().getInt("tab")) {
                // For a tab other than 3 or 4 no request starts, so the spinner from
                // startedLoading stays up and the title and button keep their layout text.
                case 4:
                    loadVideos();

                    // Title and button text are looked up as localized strings by key.
                    moreMediaTitle.setText(FenleRa.configDataManager.localizeString("VideosAllTitle"));
                    seeAll.setText(FenleRa.configDataManager.localizeString("VideosSeeAllButton"));
                    break;
                case 3:
                    loadPodcasts();

                    moreMediaTitle.setText(FenleRa.configDataManager.localizeString("PodcastsAllTitle"));
                    seeAll.setText(FenleRa.configDataManager.localizeString("PodcastsSeeAllButton"));
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        MatchesBus.getInstance().post(new CategoryTabSelectedEvent(getArguments().getInt("tab")));
    }

    private void loadVideos() {
        // Videos are requested first, and livestreams only after the videos arrive, so both lists
        // can be merged before anything is shown.
        CarlosPlaceService.getService().getVideoListings(1, 10,
                FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new Callback<VideosResponse>() {

            @Override
            public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
                // Without a video list, livestreams are not requested and the floor is shown empty.
                if (!response.isSuccessful() || response.body() == null) {
                    finishedLoading();
                    return;
                }
                // Kept final so the inner callback can extend it; the list must accept addAll.
                final List<Video> videos = response.body().getvideos();
                CarlosPlaceService.getService().getLivestreamListings(1, 10,
                        FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new Callback<LivestreamsResponse>() {

                    @Override
                    public void onResponse(Call<LivestreamsResponse> call, Response<LivestreamsResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // A null or empty livestream list leaves the videos untouched.
                            if (response.body().getLivestreams() != null && response.body().getLivestreams().size() > 0) {
                                List<Video> livestreams = response.body().getLivestreams();
                                // Reverses and flags the livestreams before they are merged.
                                organizeLiveStreams(livestreams);

                                // Inserted at the front, so livestreams come first: livestreams A,
                                // B, C and videos V1, V2 become C, B, A, V1, V2.
                                videos.addAll(0, livestreams);
                            }
                        }
                        // This runs even when the livestream response is unsuccessful or has no
                        // body, showing the videos alone. A network failure on livestreams also
                        // shows the videos alone.
                        showMedia((List<CarlosItem>) (List<?>) videos);
                    }

                    @Override
                    public void onFailure(Call<LivestreamsResponse> call, Throwable t) {
                        Timber.e(t);
                        showMedia((List<CarlosItem>) (List<?>) videos);
                    }
                });
            }

            @Override
            public void onFailure(Call<VideosResponse> call, Throwable t) {
                Timber.e(t);
                // A failed video request shows no media but still reveals the content.
                finishedLoading();
            }
        });
    }

    /**
     * Reverses the list in place and marks each item as a livestream; the caller then merges this
     * same list object, so the new order carries through.
     */
    private void organizeLiveStreams(List<Video> livestreams) {
        Collections.reverse(livestreams);
        for (Video livestream : livestreams) {
            livestream.setLivestream(true);
        }
    }

    private void loadPodcasts() {
        CarlosPlaceService.getService().getPodcastListings(1, 10,
                FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new Callback<PodcastsResponse>() {
            @Override
            public void onResponse(Call<PodcastsResponse> call, Response<PodcastsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // showMedia calls finishedLoading itself, so only the other branches call it
                    // here.
                    showMedia((List<CarlosItem>) (List<?>) response.body().getPodcasts());
                } else {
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

    /**
     * Splits the items between the inline strip and the grid and then reveals the content, even if
     * the view is gone. With n items the first two go inline when n is at least 2, and the grid
     * gets indices 2 up to min(n, 8) exclusive: ten items show 0-1 inline and 2-7 in the grid,
     * leaving 8 and 9 out; five items show 0-1 inline and 2-4 in the grid.
     */
    private void showMedia(List<CarlosItem> medias) {
        View rootView = getView();
        if (rootView != null) {
            if (medias.size() >= 2) {
                final CarlosInlineMedia inlineMedia = (CarlosInlineMedia) rootView.findViewById(R.id.carlos_inline_media_list);
                inlineMedia.showMedia(medias.subList(0, 2));
            }

            // Caps the items used at eight, two inline plus six in the grid.
            int totalRemaining = 8;
            if (medias.size() < 8) {
                totalRemaining = medias.size();
            }

            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.grid_media_list);

            // Two columns, filled row by row from top to bottom.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // Math.min(2, totalRemaining) keeps the start index from passing the end when fewer
            // than two items arrive, so no items give an empty grid. subList returns a view backed
            // by medias, not a copy.
            MediaGridAdapter adapter = new MediaGridAdapter(getActivity(), medias.subList(Math.min(2, totalRemaining), totalRemaining));
            recyclerView.setAdapter(adapter);
        }

        finishedLoading();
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
