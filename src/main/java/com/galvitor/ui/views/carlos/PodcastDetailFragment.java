/*
 * Detail screen for one podcast episode. It fills the image, texts and shop and streaming buttons
 * from the Podcast, then wires the play/pause, seek, 15-second jump and share controls to the
 * PodcastService that the host CarlosPlaceActivity holds. It also lists related episodes from the
 * same series. While the fragment is started, a Runnable re-posts itself on mHandler every 200 ms
 * and copies the service's position and playing state into the seek bar, the time text and both
 * play/pause icons; onStop ends that loop. Controls act on the service only when it holds this
 * same podcast, matched by title.
 */
package com.galvitor.ui.views.carlos;

import android.content.Intent;
import android.graphics.Color;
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

import com.squareup.otto.Bus;
import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.responses.PodcastsResponse;
import com.galvitor.data.api.services.CarlosPlaceService;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.CarlosMedia;
import com.galvitor.data.models.carlos.Podcast;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.CategoryTabSelectedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.PodcastService;
import com.galvitor.ui.activities.CarlosPlaceActivity;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;
import com.galvitor.utils.StringUtilKt;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.squareup.picasso.Picasso;

public class PodcastDetailFragment extends MatchesFragment implements ILoaderInterface {
    /**
     * Read throughout onActivityCreated and by the click handlers; it comes from setPodcast, or
     * from the media manager when the fragment is recreated.
     */
    private Podcast podcast;

    private LinearLayout content;
    private ProgressBar loader;
    /**
     * Runs the polling loop started in onStart; every pending post is dropped in onStop.
     */
    private Handler mHandler = new Handler();
    private TextView progressText;
    /**
     * Formatted total length, computed once the service reports a positive duration and then
     * reused; while null the time text is not updated.
     */
    private String fullDuration;
    private ImageView heroPlayPause, playPause;
    /**
     * Its max is set to the service's duration and its progress to the playback position, both in
     * milliseconds.
     */
    private SeekBar seekBar;

    /**
     * Moves the seek bar to a position in milliseconds and refreshes the time text from it.
     */
    private void displayProgress(int progress) {
        seekBar.setProgress(progress);

        if (fullDuration == null) {
            CarlosPlaceActivity activity = (CarlosPlaceActivity) getActivity();
            PodcastService audioService = activity.getAudioService();

            if (audioService != null && audioService.getDuration() > 0) {
                // The service duration is in milliseconds, so it is divided by 1000 and formatted
                // as seconds.
                fullDuration = StringUtilKt.showTimeHMS(audioService.getDuration() / 1000);
            }
        }

        // At position 0 the text shows only the total length; otherwise it shows the elapsed time
        // and the total, divided by " / ", with the elapsed part taken from progress / 1000, so
        // 75000 ms formats 75 seconds.
        if (progress == 0) {
            if (fullDuration != null) {
                progressText.setText(fullDuration);
            }
        } else {
            String progressDuration = StringUtilKt.showTimeHMS(progress / 1000);

            if (fullDuration != null) {
                progressText.setText(progressDuration + " / " + fullDuration);
            }
        }
    }

    /**
     * Acts as a toggle: pauses and hides the sticky player if the service is playing this podcast,
     * and otherwise starts the service with this podcast and shows the sticky player.
     */
    private void handlePlayPause() {
        CarlosPlaceActivity activity = (CarlosPlaceActivity) getActivity();
        PodcastService audioService = activity.getAudioService();

        // With no service bound yet the tap does nothing.
        if (audioService == null) return;

        if (isOwnPodcast(audioService) && audioService.isPlaying()) {
            audioService.pause();
            ((CarlosPlaceActivity) getActivity()).hideStickyPlayer();
        } else {
            ((CarlosPlaceActivity) getActivity()).startAudioService(podcast);
            ((CarlosPlaceActivity) getActivity()).showStickyPlayer();
        }
    }

    private boolean isOwnPodcast(PodcastService audioService) {
        // Two episodes count as the same one when their titles are equal.
        return audioService.getPodcast() != null && audioService.getPodcast().getTitle().equals(podcast.getTitle());
    }

    /**
     * Related episodes come from the same series slug, first page of 10. They are shown only when
     * response.isSuccessful() holds and a body is present; loading finishes either way.
     */
    private void loadRelated() {
        String lang = FashionStore.getState().getUserState().getLanguageParameter();
        // The series slug picks the related listing, so podcast and its series must already be set
        // here.
        CarlosPlaceService.getService().getRelatedListings(1, 10, lang, podcast.getSeries().getSlug()).enqueue(new Callback<PodcastsResponse>() {
            @Override
            public void onResponse(Call<PodcastsResponse> call, Response<PodcastsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    PodcastsResponse resp = response.body();
                    showRelated(resp.getPodcasts());
                }
                // Runs whether or not the related list could be shown, so the loader always ends
                // after a response.
                finishedLoading();
            }

            @Override
            public void onFailure(Call<PodcastsResponse> call, Throwable t) {
                MLog.log(t);
                finishedLoading();
            }
        });
    }

    private void shareSelected() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Builds the shared text by joining a fixed site prefix with the podcast's relative URL.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.store.example" + podcast.getURL());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.app_name)));
    }

    /**
     * Drops every episode whose title equals the current one, so the episode on screen is not
     * listed under itself.
     */
    private void showRelated(List<? extends CarlosMedia> media) {

        List<CarlosItem> limitedMedia = new ArrayList<>();

        for (CarlosMedia m: media) {
            if (!m.getTitle().equals(podcast.getTitle())) {
                // Accepted in a List<CarlosItem> because each CarlosMedia is also a CarlosItem.
                limitedMedia.add(m);
            }
        }

        View v = getView();

        // The response can arrive after the view is gone, in which case the filtered list is
        // discarded.
        if (v != null) {
            RecyclerView view = v.findViewById(R.id.related_episodes_list);

            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);

            view.setLayoutManager(layoutManager);

            MediaEpisodeAdapter adapter = new MediaEpisodeAdapter(getActivity(), limitedMedia);
            view.setAdapter(adapter);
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

        View v = getView();
        // A fragment the system recreates (after a rotation) was never given its podcast.
        if (podcast == null) podcast = FenleRa.carlosPlaceMediaManager.getCurrentPodcast();

        if (v != null) {

            content = v.findViewById(R.id.podcast_detail_content);
            loader = v.findViewById(R.id.podcast_detail_loader);
            loader.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

            // Keeps the content hidden until loadRelated ends; the loader views must be found
            // first, as startedLoading uses them.
            startedLoading();

            ImageView image = v.findViewById(R.id.podcast_detail_episode_image);

            Picasso.get().load(podcast.getImage()).into(image, null);

            TextView seriesName = v.findViewById(R.id.podcast_detail_series_name);
            seriesName.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
            seriesName.setText(podcast.getSeries().getTitle());

            TextView episodeName = v.findViewById(R.id.podcast_detail_episode_name);
            episodeName.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));
            // Selecting the TextView lets a marquee-style title scroll when the layout asks for
            // it.
            episodeName.setText(podcast.getTitle().toUpperCase());
            episodeName.setSelected(true);

            TextView description = v.findViewById(R.id.podcast_detail_description);
            description.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
            description.setText(podcast.getDescription());

            TextView date = v.findViewById(R.id.podcast_detail_date);
            date.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Italic.otf"));
            date.setText(podcast.getDisplayDate());

            TextView menShoppableButton = v.findViewById(R.id.podcast_shoppable_men);
            menShoppableButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            // The men's button appears only when the button data exists and both its URL and text
            // are non-empty; the women's button below follows the same rule.
            if (podcast.getButtonMen() != null && !podcast.getButtonMen().getUrl().equals("") && !podcast.getButtonMen().getText().equals("")) {
                menShoppableButton.setVisibility(View.VISIBLE);
                menShoppableButton.setText(podcast.getButtonMen().getText().toUpperCase());

                menShoppableButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), podcast.getButtonMen().getUrl());
                        startActivity(intent);
                    }
                });
            } else {
                menShoppableButton.setVisibility(View.GONE);
            }

            TextView womenShoppableButton = v.findViewById(R.id.podcast_shoppable_women);
            womenShoppableButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            if (podcast.getButtonWomen() != null && !podcast.getButtonWomen().getUrl().equals("") && !podcast.getButtonWomen().getText().equals("")) {
                womenShoppableButton.setVisibility(View.VISIBLE);
                womenShoppableButton.setText(podcast.getButtonWomen().getText().toUpperCase());

                womenShoppableButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), podcast.getButtonWomen().getUrl());
                        startActivity(intent);
                    }
                });
            } else {
                womenShoppableButton.setVisibility(View.GONE);
            }

            TextView relatedHeading = v.findViewById(R.id.episodes_heading);
            relatedHeading.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            progressText = v.findViewById(R.id.podcast_duration);

            TextView itunesButton = v.findViewById(R.id.itunes_button);
            itunesButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            TextView spotifyButton = v.findViewById(R.id.spotify_button);
            spotifyButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            // A streaming button stays visible only when the series has a non-empty URL for it.
            if (podcast.getSeries().getSpotifyURL() == null || podcast.getSeries().getSpotifyURL().isEmpty()) {
                spotifyButton.setVisibility(View.GONE);
            }

            TextView soundCloudButton = v.findViewById(R.id.soundcloud_button);
            soundCloudButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            if (podcast.getSeries().getSoundcloudURL() == null || podcast.getSeries().getSoundcloudURL().isEmpty()) {
                soundCloudButton.setVisibility(View.GONE);
            }

            heroPlayPause = v.findViewById(R.id.podcast_detail_hero_play_pause);
            // The hero and small play/pause controls share one handler, so both toggle the same
            // playback.
            heroPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handlePlayPause();
                }
            });

            playPause = v.findViewById(R.id.podcast_detail_play_pause);
            playPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handlePlayPause();
                }
            });

            ImageView share = v.findViewById(R.id.podcast_detail_share);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareSelected();
                }
            });

            seekBar = v.findViewById(R.id.podcast_detail_seek_bar);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
                    // setProgress from displayProgress also triggers this callback with fromTouch
                    // false; without the check each 200 ms refresh would seek the audio back to
                    // where it already is.
                    if (fromTouch) {
                        CarlosPlaceActivity activity = (CarlosPlaceActivity) getActivity();
                        PodcastService audioService = activity.getAudioService();
                        if (audioService != null) {
                            if (isOwnPodcast(audioService)) {
                                audioService.seekTo(progress);
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            v.findViewById(R.id.podcast_detail_jump_back)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CarlosPlaceActivity activity = (CarlosPlaceActivity) getActivity();
                            PodcastService audioService = activity.getAudioService();
                            if (audioService != null) {
                                if (isOwnPodcast(audioService)) {
                                    int current = audioService.getCurrentPosition();
                                    // Jumps back 15000 ms; when fewer than 15 seconds have played,
                                    // say at 10000 ms giving -5000, nothing happens instead of
                                    // seeking to 0.
                                    int newPosition = current - 15000;
                                    if (newPosition >= 0) {
                                        audioService.seekTo(newPosition);
                                        displayProgress(newPosition);
                                    }
                                }
                            }
                        }
                    });

            v.findViewById(R.id.podcast_detail_jump_forward)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CarlosPlaceActivity activity = (CarlosPlaceActivity) getActivity();
                            PodcastService audioService = activity.getAudioService();
                            if (audioService != null) {
                                if (isOwnPodcast(audioService)) {
                                    int current = audioService.getCurrentPosition();
                                    // Jumps forward 15000 ms only if that stays before the end:
                                    // with a 60000 ms duration, a tap at 50000 ms gives 65000 and
                                    // is ignored.
                                    int newPosition = current + 15000;
                                    if (newPosition < audioService.getDuration()) {
                                        audioService.seekTo(newPosition);
                                        displayProgress(newPosition);
                                    }
                                }
                            }
                        }
                    });
        }

        // Starts the related request after the views are wired.
        loadRelated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_podcast_detail, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        Bus bus = MatchesBus.getInstance();
        // Posts this fragment's "tab" argument on the bus each time it resumes, so the arguments
        // must carry that key.
        bus.post(new CategoryTabSelectedEvent(getArguments().getInt("tab")));
    }

    @Override
    public void onStart() {
        super.onStart();

        // The first pass runs at once if already on the UI thread; each pass then re-posts itself
        // 200 ms later on mHandler.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CarlosPlaceActivity activity = (CarlosPlaceActivity) getActivity();
                PodcastService audioService = activity.getAudioService();
                if (audioService != null) {
                    if (isOwnPodcast(audioService)) {
                        // The max is reset on every pass, so it follows the service's current
                        // duration.
                        seekBar.setMax(audioService.getDuration());
                        int current = audioService.getCurrentPosition();
                        displayProgress(current);

                        // The icons follow the service's state, so a pause from elsewhere, such as
                        // the sticky player, also shows here.
                        if (audioService.isPlaying()) {
                            heroPlayPause.setImageResource(R.drawable.podcast_hero_pause);
                            playPause.setImageResource(R.drawable.podcast_pause);
                        } else {
                            heroPlayPause.setImageResource(R.drawable.podcast_hero_play);
                            playPause.setImageResource(R.drawable.podcast_play);
                        }
                    }
                }

                mHandler.postDelayed(this, 200);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        // Passing null removes every callback and message, which stops the self-re-posting refresh
        // loop until the next onStart.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Must be called before onActivityCreated, which reads the podcast straight away. The podcast is
     * also kept as the media manager's current one, for the fragment the system recreates.
     */
    public void setPodcast(Podcast podcast) {
        this.podcast = podcast;
        FenleRa.carlosPlaceMediaManager.setCurrentPodcast(podcast);
    }

    @Override
    public void startedLoading() {
        content.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }
}
