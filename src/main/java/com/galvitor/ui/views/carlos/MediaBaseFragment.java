/*
 * Shows a preview of either podcasts or videos, chosen by the "tab" argument: 3 loads podcasts, 4
 * loads videos together with livestreams. The first two items go to an inline media view and up to
 * six more go to a two-column grid. A spinner covers the content until showMedia or a failure path
 * calls finishedLoading. A "see all" button opens MediaListFragment with the same tab, and
 * onResume announces the tab on MatchesBus. The view fields are only assigned in
 * onActivityCreated, so the loader methods must not run before that.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.responses.CarlosVideosResponse;
import com.galvitor.data.api.responses.LivestreamsResponse;
import com.galvitor.data.api.responses.PodcastsResponse;
import com.galvitor.data.api.services.CarlosPlaceService;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.Video;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.CategoryTabSelectedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.activities.CarlosPlaceActivity;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaBaseFragment extends MatchesFragment implements ILoaderInterface {

    private LinearLayout content;
    private ProgressBar loader;

    private void loadPodcasts() {
        CarlosPlaceService.getService().getPodcastListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new Callback<PodcastsResponse>() {

            @Override
            public void onResponse(Call<PodcastsResponse> call, Response<PodcastsResponse> response) {
                // An unsuccessful response or one without a body ends loading with nothing shown.
                if (response.isSuccessful() && response.body() != null) {
                    // Copying into a new ArrayList turns the podcast list into the
                    // List<CarlosItem> that showMedia takes.
                    showMedia(new ArrayList<CarlosItem>(response.body().getPodcasts()));
                } else {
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
     * Videos and livestreams are fetched one after the other. The livestream request is only
     * queued once the video response has a body, and both lists reach the screen in a single
     * showMedia call.
     */
    private void loadVideos() {
        CarlosPlaceService.getService().getVideoListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new Callback<CarlosVideosResponse>() {

            @Override
            public void onResponse(Call<CarlosVideosResponse> call, Response<CarlosVideosResponse> response) {
                if (response.body() == null) {
                    finishedLoading();
                    return;
                }

                // The raw List lets the Video livestreams be added to it and the result be passed
                // to showMedia as CarlosItem items.
                final List vids = response.body().getvideos();

                CarlosPlaceService.getService().getLivestreamListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new Callback<LivestreamsResponse>() {
                    @Override
                    public void onResponse(Call<LivestreamsResponse> call, Response<LivestreamsResponse> response) {
                        // Livestreams are merged only for a successful response with a non-empty
                        // list; otherwise the videos are shown alone.
                        if (response.isSuccessful() && response.body() != null && response.body().getLivestreams() != null && response.body().getLivestreams().size() > 0) {
                            List<Video> livestreams = response.body().getLivestreams();
                            organizeLiveStreams(livestreams);
                            // The reversed livestreams go in front of every video, so livestreams
                            // [A, B] and videos [V] become [B, A, V], and livestreams take the
                            // inline slots first.
                            vids.addAll(0, livestreams);
                        }

                        showMedia(vids);
                    }

                    @Override
                    public void onFailure(Call<LivestreamsResponse> call, Throwable t) {
                        // A failed livestream fetch still ends loading, showing the videos alone.
                        showMedia(vids);
                        MLog.log(t);
                    }
                });


            }

            @Override
            public void onFailure(Call<CarlosVideosResponse> call, Throwable t) {
                // A failed video fetch is logged and ends loading, leaving the floor empty.
                MLog.log(t);
                finishedLoading();
            }
        });
    }

    /**
     * Reverses the given list in place and marks each item as a livestream, so the caller's list
     * changes order too.
     */
    private void organizeLiveStreams(List<Video> videos) {
        Collections.reverse(videos);

        for (Video video : videos) {
            video.setLivestream(true);
        }
    }

    /**
     * Example: with 10 items, items 0 and 1 go to the inline view and items 2 to 7 go to the grid;
     * with 3 items, one goes to the grid; with 0 or 1 items, the inline view is left alone and the
     * grid gets an empty list.
     */
    private void showMedia(List<CarlosItem> episodes) {
        View layout = getView();

        if (layout != null) {
            if (episodes.size() >= 2) {
                CarlosInlineMedia inlineMedia = (CarlosInlineMedia) layout.findViewById(R.id.carlos_inline_media_list);
                inlineMedia.showMedia(episodes.subList(0, 2));
            }

            // Maximum of 6 grid items
            int gridItemCount = episodes.size() < 8 ? episodes.size() : 8;

            RecyclerView list = (RecyclerView) layout.findViewById(R.id.grid_media_list);
            list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            List<CarlosItem> gridItems = episodes.size() >= 2 ? episodes.subList(2, gridItemCount) : new ArrayList<CarlosItem>();
            list.setAdapter(new MediaGridAdapter(getActivity(), gridItems));

        }

        // Loading ends whether or not the view was still there to fill.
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

        // The views are looked up here rather than in onCreateView; if getView() is null, nothing
        // is set up or loaded.
        View layout = getView();

        if (layout != null) {
            content = (LinearLayout) layout.findViewById(R.id.media_base_layout);
            loader = (ProgressBar) layout.findViewById(R.id.media_base_loader);
            loader.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

            startedLoading();

            TextView seeAllButton = (TextView) layout.findViewById(R.id.see_all_button);
            seeAllButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            seeAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hosting activity must be a CarlosPlaceActivity, and this fragment must
                    // have been given arguments with a "tab" entry.
                    CarlosPlaceActivity activity = (CarlosPlaceActivity) getActivity();
                    Fragment fragment = new MediaListFragment();

                    Bundle bundle = new Bundle();
                    bundle.putInt("tab", getArguments().getInt("tab"));
                    fragment.setArguments(bundle);

                    activity.showContent(fragment, false);
                }
            });

            TextView moreMediaTitle = (TextView) layout.findViewById(R.id.more_media);
			moreMediaTitle.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            // Only tabs 3 and 4 start a request and set the localized titles; any other value
            // leaves both texts as inflated.
            int tabPosition = getArguments().getInt("tab");

            switch (tabPosition) {
                case 3:
                    loadPodcasts();
                    moreMediaTitle.setText(FenleRa.configDataManager.localizeString("PodcastsAllTitle"));
                    seeAllButton.setText(FenleRa.configDataManager.localizeString("PodcastsSeeAllButton"));
                    break;
                case 4:
                    loadVideos();
                    moreMediaTitle.setText(FenleRa.configDataManager.localizeString("VideosAllTitle"));
                    seeAllButton.setText(FenleRa.configDataManager.localizeString("VideosSeeAllButton"));
                    break;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_base, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, it posts its tab on MatchesBus, so listeners learn which
        // tab is showing.
        MatchesBus.getInstance().post(new CategoryTabSelectedEvent(getArguments().getInt("tab")));
    }

    @Override
    public void startedLoading() {
        content.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }
}
