/*
 * Shows one podcast episode: artwork, series and episode texts, optional shop buttons,
 * streaming-service buttons, playback controls, sharing and a list of related episodes from the
 * same series. Playback belongs to the hosting CarlosPlaceActivity's PodcastService, and every
 * control acts on it only when isOwnPodcast finds the service holding an episode with this
 * episode's title. From onStart until onStop, a runnable re-posts itself on mHandler every 200 ms
 * to sync the seek bar, the time text and the play/pause icons with the service. onActivityCreated
 * binds the views and starts the related-episodes request, and the content stays hidden until that
 * request ends. The podcast comes from setPodcast, or else from the media manager's current
 * podcast.
 */
package com.galvitor.android.views.carlos;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.CarlosPlaceActivity;
import com.galvitor.android.events.CategoryTabSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.models.carlos.CarlosMedia;
import com.galvitor.android.models.carlos.Podcast;
import com.galvitor.android.models.carlos.PodcastsResponse;
import com.galvitor.android.networking.CarlosPlaceService;
import com.galvitor.android.services.PodcastService;
import com.galvitor.android.utils.StringUtil;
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

public class PodcastDetailFragment extends MatchesFragment implements ILoaderInterface {
    /**
     * The episode on screen; only its title is used to match it against the service's podcast and
     * against related results.
     */
    private Podcast podcast;
    private LinearLayout content;
    private ProgressBar loader;
    private ImageView heroPlayPause;
    private ImageView playPause;
    private TextView progressText;
    private SeekBar seekBar;
    /**
     * Total length as formatted by StringUtil.showTimeHMS, cached the first time the service
     * reports a positive duration; while it is null, displayProgress leaves the time text
     * unchanged.
     */
    private String fullDuration;

    /**
     * Carries the 200 ms refresh runnable; onStop clears every callback on it, which ends the
     * loop.
     */
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_podcast_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View v = getView();
        // A fragment the system recreates (after a rotation) was never given its podcast.
        if (podcast == null) podcast = FenleRa.carlosPlaceMediaManager.getCurrentPodcast();
        // Only the view setup depends on the view; loadRelated below runs either way.
        if (v != null) {
            content = v.findViewById(R.id.podcast_detail_content);

            loader = v.findViewById(R.id.podcast_detail_loader);
            // SRC_IN with opaque black paints the spinner's visible pixels black, whatever their
            // original colour.
            loader.getIndeterminateDrawable().setColorFilter(0xFF000000, PorterDuff.Mode.SRC_IN);
            // The content stays hidden until the related-episodes request completes, whether it
            // succeeds or not.
            startedLoading();

            ImageView episodeImage = v.findViewById(R.id.podcast_detail_episode_image);
            Picasso.with(getActivity()).load(podcast.getImage()).into(episodeImage);

            TextView seriesName = v.findViewById(R.id.podcast_detail_series_name);
            seriesName.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
            seriesName.setText(podcast.getSeries().getTitle());

            TextView episodeName = v.findViewById(R.id.podcast_detail_episode_name);
            episodeName.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));
            episodeName.setText(podcast.getTitle().toUpperCase());
            // A TextView's marquee only scrolls while it is selected.
            episodeName.setSelected(true);

            TextView description = v.findViewById(R.id.podcast_detail_description);
            description.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
            description.setText(podcast.getDescription());

            TextView date = v.findViewById(R.id.podcast_detail_date);
            date.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Italic.otf"));
            date.setText(podcast.getDisplayDate());

            // Button for Men
            TextView shoppableMen = v.findViewById(R.id.podcast_shoppable_men);
            shoppableMen.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            // The button is shown only when the button object exists and both its URL and its text
            // are non-empty; otherwise GONE, so it takes no layout space.
            if (podcast.getButtonMen() != null
                    && !podcast.getButtonMen().getUrl().equals("")
                    && !podcast.getButtonMen().getText().equals("")) {
                shoppableMen.setVisibility(View.VISIBLE);
                shoppableMen.setText(podcast.getButtonMen().getText().toUpperCase());
                shoppableMen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is read from the podcast at click time and turned into an Intent
                        // by the navigation manager.
                        Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), podcast.getButtonMen().getUrl());
                        startActivity(intent);
                    }
                });
            } else {
                shoppableMen.setVisibility(View.GONE);
            }

            // Button for Women
            TextView shoppableWomen = v.findViewById(R.id.podcast_shoppable_women);
            shoppableWomen.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            // Same rule as the men's button: object present, URL and text non-empty.
            if (podcast.getButtonWomen() != null
                    && !podcast.getButtonWomen().getUrl().equals("")
                    && !podcast.getButtonWomen().getText().equals("")) {
                shoppableWomen.setVisibility(View.VISIBLE);
                shoppableWomen.setText(podcast.getButtonWomen().getText().toUpperCase());
                shoppableWomen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), podcast.getButtonWomen().getUrl());
                        startActivity(intent);
                    }
                });
            } else {
                shoppableWomen.setVisibility(View.GONE);
            }

            // Episodes heading
            TextView headingText = v.findViewById(R.id.episodes_heading);
            headingText.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            progressText = v.findViewById(R.id.podcast_duration);

            TextView itunesText = v.findViewById(R.id.itunes_button);
            itunesText.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            TextView spotifyText = v.findViewById(R.id.spotify_button);
            spotifyText.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            // The Spotify button is hidden when the series has no Spotify URL; nothing here ever
            // hides the iTunes button.
            if (podcast.getSeries().getSpotifyURL() == null || podcast.getSeries().getSpotifyURL().isEmpty()){
                spotifyText.setVisibility(View.GONE);
            }

            TextView soundcloudText = v.findViewById(R.id.soundcloud_button);
            soundcloudText.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            // The SoundCloud button follows the same null-or-empty rule.
            if (podcast.getSeries().getSoundcloudURL() == null || podcast.getSeries().getSoundcloudURL().isEmpty()){
                soundcloudText.setVisibility(View.GONE);
            }


            // Hero play / pause
            heroPlayPause = v.findViewById(R.id.podcast_detail_hero_play_pause);
            // The hero and the bar control share handlePlayPause, so both behave alike.
            heroPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handlePlayPause();
                }
            });

            // Play / pause
            playPause = v.findViewById(R.id.podcast_detail_play_pause);
            playPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handlePlayPause();
                }
            });

            // Share
            ImageView shareIcon = v.findViewById(R.id.podcast_detail_share);
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareSelected();
                }
            });

            // Audio seek bar
            seekBar = v.findViewById(R.id.podcast_detail_seek_bar);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // displayProgress also calls setProgress every 200 ms, with fromUser false;
                    // this check keeps those updates from seeking the player back to where it
                    // already is.
                    if (fromUser) {
                        PodcastService service = ((CarlosPlaceActivity) getActivity()).getAudioService();
                        if (service != null) {
                            // Progress is in milliseconds, because onStart sets the maximum to the
                            // service's duration.
                            if (isOwnPodcast(service)) {
                                service.seekTo(progress);
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // No need
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // No need
                }
            });

            // Jump buttons
            v.findViewById(R.id.podcast_detail_jump_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PodcastService service = ((CarlosPlaceActivity) getActivity()).getAudioService();
                    if (service != null) {
                        if (isOwnPodcast(service)) {
                            // Jumps back 15 s; if that would go below zero nothing happens, rather
                            // than clamping, e.g. at 9000 ms, 9000 - 15000 = -6000 is ignored.
                            int position = service.getCurrentPosition() - 15000;
                            if (position >= 0) {
                                service.seekTo(position);
                                // Updates the bar and time at once instead of waiting for the next
                                // 200 ms tick.
                                displayProgress(position);
                            }
                        }
                    }
                }
            });
            v.findViewById(R.id.podcast_detail_jump_forward).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PodcastService service = ((CarlosPlaceActivity) getActivity()).getAudioService();
                    if (service != null) {
                        if (isOwnPodcast(service)) {
                            // Jumps forward 15 s unless that reaches the end, e.g. with duration
                            // 600000, 590000 + 15000 = 605000 is ignored.
                            int position = service.getCurrentPosition() + 15000;
                            if (position < service.getDuration()) {
                                service.seekTo(position);
                                displayProgress(position);
                            }
                        }
                    }
                }
            });
        }

        loadRelated();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The arguments must be set, since getArguments() is used without a check; a missing "tab"
        // key gives 0.
        MatchesBus.getInstance().post(new CategoryTabSelectedEvent(this.getArguments().getInt("tab")));
    }

    /**
     * Shares plain text made of the site's base address plus the podcast's URL path, through a
     * chooser titled with the app name.
     */
    private void shareSelected() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://www.boutique.example" + podcast.getURL());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.app_name)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart already runs on the UI thread, so this runs at once; every later run comes from
        // mHandler.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PodcastService service = ((CarlosPlaceActivity) getActivity()).getAudioService();
                if (service != null) {
                    if (isOwnPodcast(service)) {
                        // Reset on each tick so the seek range in milliseconds follows the
                        // service's current duration.
                        seekBar.setMax(service.getDuration());
                        int position = service.getCurrentPosition();
                        displayProgress(position);

                        // The icons mirror the service's state, so playback changes made outside
                        // this fragment appear within 200 ms.
                        if (service.isPlaying()) {
                            heroPlayPause.setImageResource(R.drawable.podcast_hero_pause);
                            playPause.setImageResource(R.drawable.podcast_pause);
                        } else {
                            heroPlayPause.setImageResource(R.drawable.podcast_hero_play);
                            playPause.setImageResource(R.drawable.podcast_play);
                        }
                    }
                }
                // Re-posted even when there is no service or it plays another episode, so polling
                // continues until onStop.
                mHandler.postDelayed(this, 200);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // A null token removes all callbacks and messages, which stops the refresh loop; the next
        // onStart starts it again.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The podcast is also kept as the media manager's current one, for the fragment the system
     * recreates.
     */
    public void setPodcast(Podcast podcast) {
        this.podcast = podcast;
        FenleRa.carlosPlaceMediaManager.setCurrentPodcast(podcast);
    }

    /**
     * Requests page 1 with 10 items from the same series in the user's language. On failure, an
     * unsuccessful response or an empty body, no related list is shown, but finishedLoading is
     * still called so the content appears.
     */
    private void loadRelated() {
        CarlosPlaceService.getService().getRelatedListings(1, 10,
                FashionStore.getState().getUserState().getLanguageParameter(), podcast.getSeries().getSlug()).enqueue(new Callback<PodcastsResponse>() {
            @Override
            public void onResponse(Call<PodcastsResponse> call, Response<PodcastsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The raw cast skips generic checking; showRelated then reads each element as
                    // CarlosMedia.
                    List<CarlosMedia> podcasts = (List) response.body().getPodcasts();
                    showRelated(podcasts);
                }
                // Called after showRelated, so the list is already filled when the content
                // appears; it is also called when the body is missing.
                finishedLoading();
            }

            @Override
            public void onFailure(Call<PodcastsResponse> call, Throwable t) {
                Timber.e(t);
                finishedLoading();
            }
        });
    }

    /**
     * Drops every result whose title equals this episode's title, e.g. 10 results that include the
     * current episode give 9 rows. If the view is gone, nothing is shown; each call installs a new
     * adapter.
     */
    private void showRelated(List<CarlosMedia> podcasts) {
        List<CarlosItem> items = new ArrayList<>();

        // Skip the current podcast
        for (CarlosMedia media : podcasts) {
            if (media.getTitle().equals(podcast.getTitle())) {
                continue;
            }
            items.add(media);
        }

        View v = getView();
        if (v != null) {
            RecyclerView list = v.findViewById(R.id.related_episodes_list);
            list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            list.setAdapter(new MediaEpisodeAdapter(getActivity(), items));
        }
    }

    /**
     * With no service it does nothing. If the service is playing this episode, it pauses and hides
     * the sticky player. In every other case (another episode loaded, or this one paused) it
     * starts the service with this podcast and shows the sticky player, so resuming also goes
     * through startAudioService.
     */
    private void handlePlayPause() {
        PodcastService service = ((CarlosPlaceActivity) getActivity()).getAudioService();
        if (service == null) {
            return;
        }

        if (isOwnPodcast(service)) {
            if (service.isPlaying()) {
                service.pause();
                ((CarlosPlaceActivity) getActivity()).hideStickyPlayer();
                return;
            }
        }

        ((CarlosPlaceActivity) getActivity()).startAudioService(podcast);
        ((CarlosPlaceActivity) getActivity()).showStickyPlayer();
    }

    /**
     * Position 0 shows only the total; otherwise "elapsed / total". Integer division truncates,
     * e.g. 75999 ms is shown as 75 s. Until fullDuration is known, the bar moves but the text
     * stays as it was.
     */
    private void displayProgress(int position) {
        seekBar.setProgress(position);

        if (fullDuration == null) {
            PodcastService service = ((CarlosPlaceActivity) getActivity()).getAudioService();
            if (service != null && service.getDuration() > 0) {
                fullDuration = StringUtil.showTimeHMS(service.getDuration() / 1000);
            }
        }
        if (position == 0) {
            if (fullDuration != null) {
                progressText.setText(fullDuration);
            }
        } else {
            String elapsedDuration = StringUtil.showTimeHMS(position / 1000);
            if (fullDuration != null) {
                progressText.setText(elapsedDuration + " / " + fullDuration);
            }
        }
    }

    /**
     * Matching is by title only, so two episodes with the same title count as the same one.
     */
    private boolean isOwnPodcast(PodcastService service) {
        return service.getPodcast() != null &&
                service.getPodcast().getTitle().equals(podcast.getTitle());
    }

    /**
     * INVISIBLE keeps the content's layout space while the spinner shows.
     */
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
