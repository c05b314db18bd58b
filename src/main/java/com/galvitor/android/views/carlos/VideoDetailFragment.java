/*
 * Shows the detail screen for the video that FenleRa.carlosPlaceMediaManager currently holds.
 * onActivityCreated hides the content behind a spinner, fills the image, titles, description, date
 * and up to two shop buttons from that video, then requests a page of related videos. When that
 * request ends, successfully or not, the callback lists the results minus the current video and
 * reveals the content. The current video is fetched again in each step rather than stored, so each
 * step sees whatever the manager returns at that moment. onResume posts the tab index from the
 * arguments on the shared bus.
 */
package com.galvitor.android.views.carlos;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.CategoryTabSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.VideoPlayedEvent;
import com.galvitor.android.models.carlos.CarlosMedia;
import com.galvitor.android.models.carlos.Video;
import com.galvitor.android.models.carlos.VideosResponse;
import com.galvitor.android.networking.CarlosPlaceService;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.redux.FashionStore;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class VideoDetailFragment extends MatchesFragment implements ILoaderInterface {
    /**
     * Set in onActivityCreated; startedLoading and finishedLoading use both fields, so neither may
     * run before that point or when the view was null.
     */
    private LinearLayout content;
    private ProgressBar loader;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_detail, parent, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        if (view != null) {
            content = view.findViewById(R.id.video_detail_content);

            loader = view.findViewById(R.id.video_detail_loader);
            // Tints the spinner opaque black; SRC_IN keeps the drawable's shape and replaces its
            // colour.
            loader.getIndeterminateDrawable().setColorFilter(0xFF000000, PorterDuff.Mode.SRC_IN);
            // Runs before any data is bound, so the half-filled screen is never visible; the
            // matching finishedLoading comes from the related-videos callback.
            startedLoading();

            final Video video = FenleRa.carlosPlaceMediaManager.getCurrentVideo();

            ImageView episodeImage = view.findViewById(R.id.video_detail_episode_image);
            // The click listener below and the one on the shop buttons capture this final video,
            // so later taps use it even if the manager's current video changes.
            Picasso.with(getActivity()).load(video.getImage()).into(episodeImage);
            episodeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchesBus.getInstance().post(new VideoPlayedEvent(video));
                }
            });

            ImageView heroPlayPause = view.findViewById(R.id.video_detail_hero_play_pause);
            // An upcoming livestream has nothing to play yet: the play icon becomes INVISIBLE,
            // which keeps its layout space, and the image's listener is removed so taps post no
            // VideoPlayedEvent.
            if (video.isLivestream() && video.getState().equals("upcoming")) {
                heroPlayPause.setVisibility(View.INVISIBLE);
                episodeImage.setOnClickListener(null);
            }

            TextView seriesName = view.findViewById(R.id.video_detail_series_name);
            seriesName.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
            // Without a series the text view keeps whatever the layout gives it.
            if (video.getSeries() != null) {
                seriesName.setText(video.getSeries().getTitle());
            }

            TextView episodeName = view.findViewById(R.id.video_detail_episode_name);
            episodeName.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));
            episodeName.setText(video.getTitle().toUpperCase());

            TextView description = view.findViewById(R.id.video_detail_description);
            description.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
            description.setText(video.getDescription());

            TextView date = view.findViewById(R.id.video_detail_date);
            date.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Italic.otf"));
            // Livestreams show their stream date and ordinary videos their display date.
            date.setText(video.isLivestream() ? video.getLiveStreamDate() : video.getDisplayDate());

            TextView episodesHeading = view.findViewById(R.id.episodes_heading);
            episodesHeading.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            TextView shoppableMen = view.findViewById(R.id.video_shoppable_men);
            shoppableMen.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            // The button appears only when the button data exists and both its URL and text are
            // non-empty; for example, a text of "Shop" with an empty URL hides it. GONE frees its
            // space in the layout.
            if (video.getButtonMen() != null && !video.getButtonMen().getUrl().equals("")
                    && !video.getButtonMen().getText().equals("")) {
                shoppableMen.setVisibility(View.VISIBLE);
                shoppableMen.setText(video.getButtonMen().getText().toUpperCase());
                shoppableMen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The navigation manager turns the button URL into an Intent, which is
                        // started from this fragment.
                        Intent intent = FenleRa.navigationManager
                                .createNavigationLink(getActivity(), video.getButtonMen().getUrl());
                        startActivity(intent);
                    }
                });

            } else {
                shoppableMen.setVisibility(View.GONE);
            }

            TextView shoppableWomen = view.findViewById(R.id.video_shoppable_women);
            shoppableWomen.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            // Same rule as the men's button: data present, URL and text both non-empty, otherwise
            // GONE.
            if (video.getButtonWomen() != null && !video.getButtonWomen().getUrl().equals("")
                    && !video.getButtonWomen().getText().equals("")) {
                shoppableWomen.setVisibility(View.VISIBLE);
                shoppableWomen.setText(video.getButtonWomen().getText().toUpperCase());
                shoppableWomen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = FenleRa.navigationManager
                                .createNavigationLink(getActivity(), video.getButtonWomen().getUrl());
                        startActivity(intent);
                    }
                });

            } else {
                shoppableWomen.setVisibility(View.GONE);
            }

            // Called last, so the loader is removed only by this request's callback, after every
            // view above is filled.
            loadRelated();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Expects arguments carrying a "tab" int; Bundle.getInt returns 0 when the key is absent.
        MatchesBus.getInstance().post(new CategoryTabSelectedEvent(getArguments().getInt("tab")));
    }

    private void loadRelated() {
        Video video = FenleRa.carlosPlaceMediaManager.getCurrentVideo();

        Call<VideosResponse> call;
        // Livestreams and videos without a series get the general video listing; other videos get
        // listings related by their series slug. Both request page 1 with 10 items in the user's
        // language.
        if (video.isLivestream() || video.getSeries() == null) {
            call = CarlosPlaceService.getService()
                    .getVideoListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter());
        } else {
            call = CarlosPlaceService.getService()
                    .getRelatedVideosListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter(), video.getSeries().getSlug());
        }

        // Retrofit on Android runs these callbacks on the main thread, so they may touch views
        // directly.
        call.enqueue(new Callback<VideosResponse>() {
            @Override
            public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The raw List cast hands the response's videos to showRelated as CarlosMedia
                    // items. An unsuccessful response or empty body shows no list but still
                    // reveals the content below.
                    showRelated((List) response.body().getvideos());
                }

                // The content is revealed once the related request completes; until then the
                // loader covers it.
                finishedLoading();
            }

            @Override
            public void onFailure(Call<VideosResponse> call, Throwable t) {
                // On failure the error is logged and the content is still revealed, just without
                // related episodes.
                Timber.e(t);
                finishedLoading();
            }
        });
    }

    /**
     * Builds the related list and binds it to a vertical RecyclerView through MediaEpisodeAdapter.
     */
    private void showRelated(List<CarlosMedia> carlosMedia) {
        Video currentVideo = FenleRa.carlosPlaceMediaManager.getCurrentVideo();

        // Leave out the video that is currently shown
        List<CarlosItem> list = new ArrayList<>();
        for (CarlosMedia media : carlosMedia) {
            // Matching is by title, so every entry with the same title as the current video is
            // dropped; with titles A, B, C and current B the list becomes A, C.
            if (media.getTitle().equals(currentVideo.getTitle())) {
                continue;
            }

            list.add(media);
        }

        View view = getView();
        // The response can arrive after the fragment's view is destroyed; then nothing is bound.
        if (view != null) {
            RecyclerView recyclerView = view.findViewById(R.id.related_episodes_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new MediaEpisodeAdapter(getActivity(), list));
        }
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
