/*
 * A podcast player bar that switches between a compact mini layout and a full-height expanded
 * layout, driven by a PodcastService handed in through setAudioService. That call fills in artwork
 * and titles, syncs the play/pause icons, restores the expanded or collapsed state kept on the
 * service, and starts a handler loop that refreshes the progress bars, seek bar and time text.
 * Buttons, seek bar drags and touch gestures (long press, fling) call into the service, and expand
 * and collapse write their state back to it. The loop is cancelled on detach and resumed on
 * attach.
 */
package com.galvitor.android.views.carlos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.MFAbstractActivity;
import com.galvitor.android.models.carlos.Podcast;
import com.galvitor.android.services.PodcastService;
import com.galvitor.android.utils.StringUtil;
import com.galvitor.core.config.Fonts;
import com.squareup.picasso.Picasso;

public class StickyPlayerView extends LinearLayout {
    /**
     * Null until setAudioService supplies one. The click handlers check it, while the progress
     * loop and seek listener are only created once it is non-null.
     */
    private PodcastService service;
    private TextView progressText;
    /**
     * Cached formatted total length. It is reset to null for each new service, so a previous
     * episode's length is never shown.
     */
    private String fullDuration;
    /**
     * All progress posts and removals go through this one handler, so
     * removeCallbacksAndMessages(null) clears every pending tick at once.
     */
    private Handler mHandler = new Handler();
    /**
     * The self-reposting progress loop for the current service, or null when none is set.
     * onAttachedToWindow restarts it from here.
     */
    private Runnable progressUpdater;
    private ProgressBar miniProgressBar;
    private TextView miniTitleView;
    private ImageView miniImageView;
    private ImageView expandedEpisodeImageView;
    private TextView expandedSeriesTitleView;
    private TextView expandedEpisodeTitleView;
    private ImageView expandedHeroPlayPause;
    private ImageView expandedSeriesImageView;
    private ImageView expandedPlayPause;
    private ImageView miniPlayPauseButton;
    private SeekBar seekBar;
    private View expandedView;
    private View miniView;
    /**
     * Only long press (expand) and fling act; the other callbacks return false. Every touch on the
     * view is fed in by the touch listener set in sharedInit.
     */
    private GestureDetector gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
        @Override public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override public void onShowPress(MotionEvent e) {

        }

        @Override public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override public void onLongPress(MotionEvent e) {
            expandStickyPlayer();
        }

        @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            handleFling(e1, e2);
            return false;
        }
    });

    /**
     * Collapses when the end point's raw Y is larger than the start's and expands otherwise. For
     * example, a fling from Y 300 to Y 800 gives 300 < 800, so it collapses.
     */
    private void handleFling(MotionEvent e1, MotionEvent e2) {
        if (getIsUpFling(e1, e2)) {
            collapseStickyPlayer();
        } else {
            expandStickyPlayer();
        }
    }

    /**
     * Compares the absolute raw Y of the first event with the raw Y of the last; equal values give
     * false.
     */
    private boolean getIsUpFling(MotionEvent e1, MotionEvent e2) {
        return Math.abs(e1.getRawY()) < e2.getRawY();
    }

    public StickyPlayerView(Context context) {
        super(context);

        sharedInit();
    }

    public StickyPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        sharedInit();
    }

    public StickyPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        sharedInit();
    }

    /**
     * Shared by all three constructors. It inflates view_sticky_player into this view and binds
     * every control, so each id looked up must exist in that layout or the calls on the null
     * result throw.
     */
    private void sharedInit() {
        inflate(getContext(), R.layout.view_sticky_player, this);

        miniView = findViewById(R.id.mini_sticky_player_view);
        expandedView = findViewById(R.id.expanded_sticky_player_view);
        miniImageView = findViewById(R.id.podcast_sticky_image);
        miniTitleView = findViewById(R.id.podcast_sticky_title);
        miniTitleView.setTypeface(Fonts.getFont(getContext(), "Default-Bold"));
        miniPlayPauseButton = findViewById(R.id.podcast_sticky_play_pause);
        // All three play/pause buttons route to handlePlayPause, so they behave the same in either
        // layout.
        miniPlayPauseButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                handlePlayPause();
            }
        });
        miniProgressBar = findViewById(R.id.podcast_sticky_seek_bar);

        expandedEpisodeImageView = findViewById(R.id.podcast_sticky_expanded_episode_image);
        expandedSeriesImageView = findViewById(R.id.podcast_sticky_expanded_series_image);
        expandedHeroPlayPause = findViewById(R.id.podcast_sticky_expanded_hero_play_pause);
        expandedHeroPlayPause.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                handlePlayPause();
            }
        });
        expandedSeriesTitleView = findViewById(R.id.podcast_sticky_expanded_series_name);
        expandedSeriesTitleView.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));
        expandedEpisodeTitleView = findViewById(R.id.podcast_sticky_expanded_episode_name);
        expandedEpisodeTitleView.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Black.otf"));
        seekBar = findViewById(R.id.podcast_sticky_expanded_seek_bar);
        progressText = findViewById(R.id.podcast_sticky_expanded_duration);
        expandedPlayPause = findViewById(R.id.podcast_sticky_expanded_play_pause);
        expandedPlayPause.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                handlePlayPause();
            }
        });
        ImageView backView = findViewById(R.id.podcast_sticky_back);
        backView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (service != null) {
                    // Jumps back 15000 ms. If that would go below zero, for example from 10000 ms,
                    // nothing happens rather than seeking to the start. handleProgress then
                    // updates the bars at once instead of waiting for the next tick.
                    int newPosition = service.getCurrentPosition() - 15000;
                    if (newPosition >= 0) {
                        service.seekTo(newPosition);
                        handleProgress();
                    }
                }
            }
        });
        // The same 15 s jump back as the mini back button, for the expanded layout.
        ImageView backView2 = findViewById(R.id.podcast_sticky_expanded_jump_back);
        backView2.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (service != null) {
                    int newPosition = service.getCurrentPosition() - 15000;
                    if (newPosition >= 0) {
                        service.seekTo(newPosition);
                        handleProgress();
                    }
                }
            }
        });

        ImageView forwardView2 = findViewById(R.id.podcast_sticky_expanded_jump_forward);
        forwardView2.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (service != null) {
                    // Jumps forward 15000 ms and refreshes the bars immediately.
                    int newPosition = service.getCurrentPosition() + 15000;
                    if (newPosition >= 0) {
                        service.seekTo(newPosition);
                        handleProgress();
                    }
                }
            }
        });

        ImageView closeView = findViewById(R.id.podcast_sticky_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                closePlayer();
            }
        });

        ImageView collapseView = findViewById(R.id.podcast_sticky_drawer_close);
        collapseView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                collapseStickyPlayer();
            }
        });

        // Returning true consumes every touch, so the gesture detector receives the full
        // down-move-up sequence it needs to report long presses and flings.
        setOnTouchListener(new OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        TextView goToPodcasts = findViewById(R.id.expanded_go_to_podcasts);
        goToPodcasts.setTypeface(Fonts.getFont(getContext(), "Default-Bold"));
        goToPodcasts.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                collapseStickyPlayer();
                // Collapses first, so the player is back in its small form when the podcasts
                // screen opens.
                Intent podcastDetail = FenleRa.navigationManager.createNavigationLink(getContext(), "/5carlosplace/listen");
                getContext().startActivity(podcastDetail);
            }
        });
    }

    /**
     * Does nothing without a service. Otherwise it pauses, marks the service inactive, stops the
     * progress loop and asks the hosting activity to hide this view. The context must be an
     * MFAbstractActivity, or the cast throws ClassCastException.
     */
    private void closePlayer() {
        if (service != null) {
            service.pause();
            service.setActive(false);
            mHandler.removeCallbacksAndMessages(null);
            MFAbstractActivity activity = (MFAbstractActivity) getContext();
            activity.hideStickyPlayer();
        }
    }

    /**
     * Clears the old loop and cached duration first, so switching services or passing null leaves
     * no stale updates. A null service, or one with no podcast, returns right after that and
     * leaves the previous artwork and titles on screen.
     */
    public void setAudioService(final PodcastService service) {
        this.service = service;
        mHandler.removeCallbacksAndMessages(null);
        progressUpdater = null;
        fullDuration = null;

        if (service == null || service.getPodcast() == null) {
            return;
        }

        Podcast podcast = service.getPodcast();

        displayPodcast(podcast);

        if (service.isPlaying()) {
            miniPlayPauseButton.setImageResource(R.drawable.podcast_pause);
            expandedPlayPause.setImageResource(R.drawable.podcast_pause);
            expandedHeroPlayPause.setImageResource(R.drawable.podcast_hero_pause);
        } else {
            miniPlayPauseButton.setImageResource(R.drawable.podcast_play);
            expandedPlayPause.setImageResource(R.drawable.podcast_play);
            expandedHeroPlayPause.setImageResource(R.drawable.podcast_hero_play);
        }

        // Restores the expanded flag stored on the service, so a newly created instance of this
        // view opens in the same state as the last one.
        if (service.isExpanded()) {
            expandStickyPlayer();
        } else {
            collapseStickyPlayer();
        }

        // The context must be an Activity for this cast to succeed.
        Activity activity = (Activity) getContext();

        // This runnable reposts itself every 200 ms on mHandler while the view is attached. Each
        // call to this method replaces the previous loop.
        progressUpdater = new Runnable() {

            @Override
            public void run() {
                handleProgress();
                if (service.isPlaying()) {
                    miniPlayPauseButton.setImageResource(R.drawable.podcast_pause);
                    expandedPlayPause.setImageResource(R.drawable.podcast_pause);
                    expandedHeroPlayPause.setImageResource(R.drawable.podcast_hero_pause);
                } else {
                    miniPlayPauseButton.setImageResource(R.drawable.podcast_play);
                    expandedPlayPause.setImageResource(R.drawable.podcast_play);
                    expandedHeroPlayPause.setImageResource(R.drawable.podcast_hero_play);
                }
                mHandler.postDelayed(this, 200);
            }
        };
        // The first tick runs at once when already on the UI thread. After that, postDelayed keeps
        // the loop going.
        activity.runOnUiThread(progressUpdater);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The setProgress calls from handleProgress report fromUser
                // as false, so the loop never feeds positions back into the service.
                if (fromUser) {
                    service.seekTo(progress);
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Removes before posting, so reattaching never runs two copies of the loop.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (progressUpdater != null) {
            mHandler.removeCallbacks(progressUpdater);
            mHandler.post(progressUpdater);
        }
    }

    /**
     * Drops every pending tick, so the loop stops touching views that are no longer attached.
     */
    @Override protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Loads the episode image into both image views and the series image into the expanded one
     * through Picasso. The episode title is upper-cased in the default locale and the series title
     * is shown as given. Requires a podcast with a non-null title and series.
     */
    private void displayPodcast(Podcast podcast) {
        Picasso.with(getContext()).load(podcast.getImage()).into(miniImageView);
        miniTitleView.setText(podcast.getTitle().toUpperCase());

        Picasso.with(getContext()).load(podcast.getImage()).into(expandedEpisodeImageView);
        Picasso.with(getContext()).load(podcast.getSeries().getImage()).into(expandedSeriesImageView);
        expandedEpisodeTitleView.setText(podcast.getTitle().toUpperCase());
        expandedSeriesTitleView.setText(podcast.getSeries().getTitle());
    }

    /**
     * Pausing calls the service directly, but resuming goes through the activity's
     * startAudioService with the current podcast, so the context must be an MFAbstractActivity.
     */
    private void handlePlayPause() {
        if (service == null) {
            return;
        }

        if (service.isPlaying()) {
            service.pause();
        } else {
            MFAbstractActivity activity = (MFAbstractActivity) getContext();
            activity.startAudioService(service.getPodcast());
        }
    }

    /**
     * Guarded by the mini view being visible, so repeated triggers such as a long press followed
     * by a fling do not replay the animation. The mini view hides at once and the root grows to
     * MATCH_PARENT while the expanded view animates in. Needs layout params already set, which
     * means the view must have a parent.
     */
    private void expandStickyPlayer() {
        if (miniView.getVisibility() == View.VISIBLE) {
            miniView.setVisibility(View.GONE);
            Animation expand = AnimationUtils.loadAnimation(getContext(), R.anim.expand_media_player);
            expandedView.startAnimation(expand);
            expandedView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(lp);
            if (service != null) {
                service.setExpanded(true);
            }
        }
    }

    /**
     * Runs only when the mini view is gone. The expanded view stays visible for the whole
     * animation. Only when it ends are the views swapped and the height set to 70 dp converted to
     * pixels, for example 70 × density 2.0 = 140 px.
     */
    private void collapseStickyPlayer() {
        if (miniView.getVisibility() == View.GONE) {
            Animation collapse = AnimationUtils.loadAnimation(getContext(), R.anim.collapse_media_player);
            collapse.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {

                }

                @Override public void onAnimationEnd(Animation animation) {
                    miniView.setVisibility(View.VISIBLE);
                    expandedView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
                    setLayoutParams(lp);
                    if (service != null) {
                        service.setExpanded(false);
                    }
                }

                @Override public void onAnimationRepeat(Animation animation) {

                }
            });
            expandedView.startAnimation(collapse);
        }
    }

    /**
     * Both bars take the service duration as max and the current position as progress, in the same
     * units. That value is divided by 1000 before formatting, so it is treated as milliseconds.
     * The service is read on the first line, so this runs only after a service is set.
     */
    private void handleProgress() {
        miniProgressBar.setMax(service.getDuration());
        seekBar.setMax(service.getDuration());
        int currentPosition = service.getCurrentPosition();
        seekBar.setProgress(currentPosition);
        miniProgressBar.setProgress(currentPosition);

        // The full duration text is formatted from the current duration whenever it is positive.
        if (service != null && service.getDuration() > 0) {
            fullDuration = StringUtil.showTimeHMS(service.getDuration() / 1000);
        }

        // At position 0 only the total is shown; otherwise the text is "elapsed / total". For
        // example, 65000 of 3600000 formats 65 s and 3600 s. Until a positive duration has been
        // seen, the text is left unchanged.
        if (currentPosition == 0) {
            if (fullDuration != null) {
                progressText.setText(fullDuration);
            }
        } else {
            String duration = StringUtil.showTimeHMS(currentPosition / 1000);
            if (fullDuration != null) {
                progressText.setText(duration + " / " + fullDuration);
            }
        }

    }
}
