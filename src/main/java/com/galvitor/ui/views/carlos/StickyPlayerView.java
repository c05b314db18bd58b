/*
 * Shows the podcast held by a PodcastService inside the host activity, either as a compact bar or
 * as an expanded full-height player. setAudioService binds the service, fills in titles and
 * images, picks the play/pause icons and restores the expanded or collapsed state stored on the
 * service. It also starts a runnable on mHandler that refreshes progress and icons every 200 ms.
 * Clicks and gestures lead to handlePlayPause, 15-second seeks, expand/collapse, or closePlayer,
 * which asks the activity to hide the view. onAttachedToWindow and onDetachedFromWindow restart
 * and stop that loop, and the host Context must be an Activity (an MFAbstractActivity for play and
 * close) for the casts to hold.
 */
package com.galvitor.ui.views.carlos;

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
import com.galvitor.data.models.carlos.Podcast;
import com.galvitor.ui.PodcastService;
import com.galvitor.ui.activities.MFAbstractActivity;
import com.galvitor.ui.config.Fonts;
import com.galvitor.utils.StringUtilKt;

import com.squareup.picasso.Picasso;

public class StickyPlayerView extends LinearLayout {

    private ImageView miniImageView;
    /**
     * miniView and expandedView are the two forms of the player; expand and collapse set one
     * VISIBLE and the other GONE, and both test miniView's visibility to decide whether to act.
     */
    private View miniView;
    private TextView miniTitleView;
    private ImageView miniPlayPauseButton;
    private ProgressBar miniProgressBar;

    private View expandedView;
    private ImageView expandedEpisodeImageView;
    private ImageView expandedSeriesImageView;
    private ImageView expandedHeroPlayPause;
    private TextView expandedSeriesTitleView;
    private TextView expandedEpisodeTitleView;

    private ImageView expandedPlayPause;
    private SeekBar seekBar;
    private TextView progressText;

    /**
     * Null until setAudioService is called. Click handlers check it, but handleProgress reads it
     * without a check, so handleProgress is only reached after a non-null service is bound.
     */
    private PodcastService service;
    /**
     * Handler on the constructing thread's Looper. The only thing posted to it here is the
     * progress loop, so removeCallbacksAndMessages(null) stops that loop.
     */
    private Handler mHandler = new Handler();
    private Runnable progressUpdater;

    /**
     * Formatted total length, cleared when a service is bound and filled in by handleProgress once
     * the duration is positive.
     */
    private String fullDuration;

    public StickyPlayerView(Context context) {
        super(context);
        // All three constructors share sharedInit, so the view is wired the same way whether it is
        // created in code or inflated from XML.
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
     * Binds a service and resets the view to match it. Removing pending callbacks and clearing
     * progressUpdater and fullDuration first keeps an earlier loop from reposting and keeps the
     * old total from showing for the new episode. Null, or a service with no podcast, leaves the
     * loop stopped and the shown content as it was.
     */
    public void setAudioService(PodcastService service) {

        this.service = service;
        mHandler.removeCallbacksAndMessages(null);
        progressUpdater = null;
        fullDuration = null;
        if (service != null && service.getPodcast() != null) {
            displayPodcast(service.getPodcast());

            if (service.isPlaying()) {
                miniPlayPauseButton.setImageResource(R.drawable.podcast_pause);
                expandedPlayPause.setImageResource(R.drawable.podcast_pause);
                expandedHeroPlayPause.setImageResource(R.drawable.podcast_hero_pause);

            } else {
                miniPlayPauseButton.setImageResource(R.drawable.podcast_play);
                expandedPlayPause.setImageResource(R.drawable.podcast_play);
                expandedHeroPlayPause.setImageResource(R.drawable.podcast_hero_play);
            }

            // The expanded state is kept on the service, so a newly bound view reopens in the form
            // that was last shown.
            if (service.isExpanded()) { expandStickyPlayer(); }
            else { collapseStickyPlayer(); }

            // The icon choice made above is repeated on every pass, so a play state changed
            // outside this view shows up within 200 ms.
            progressUpdater = new Runnable()
            {
                @Override
                public void run() {

                    handleProgress();

                    // update the images
                    if (service.isPlaying()) {
                        miniPlayPauseButton.setImageResource(R.drawable.podcast_pause);
                        expandedPlayPause.setImageResource(R.drawable.podcast_pause);
                        expandedHeroPlayPause.setImageResource(R.drawable.podcast_hero_pause);
                    } else {
                        miniPlayPauseButton.setImageResource(R.drawable.podcast_play);
                        expandedPlayPause.setImageResource(R.drawable.podcast_play);
                        expandedHeroPlayPause.setImageResource(R.drawable.podcast_hero_play);
                    }
                    // Reposts itself on mHandler while the view is attached, so the progress and
                    // icons refresh about five times a second. runOnUiThread runs the first pass
                    // at once when already on the UI thread.
                    mHandler.postDelayed(this, 200);
                }
            };
            ((Activity)getContext()).runOnUiThread(progressUpdater);

            // listen for seeking in the seek bar
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // handleProgress's setProgress calls also fire this listener with fromUser
                    // false; acting only on user drags avoids seeking to where playback already
                    // is.
                    if (fromUser) {
                        service.seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop after a detach stopped it. Removing first keeps a pending post from
        // running a second copy next to the new one.
        if (progressUpdater != null) {
            mHandler.removeCallbacks(progressUpdater);
            mHandler.post(progressUpdater);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the 200 ms loop so it does not keep touching the views and the service while the
        // view is off screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private void sharedInit() {

        // Inflates view_sticky_player as children of this LinearLayout; every findViewById below
        // depends on the ids in that layout.
        inflate(getContext(), R.layout.view_sticky_player, this);

        miniView = findViewById(R.id.mini_sticky_player_view);
        expandedView = findViewById(R.id.expanded_sticky_player_view);

        miniImageView = (ImageView)findViewById(R.id.podcast_sticky_image);
        miniTitleView = (TextView)findViewById(R.id.podcast_sticky_title);
        miniTitleView.setTypeface(Fonts.getFont(getContext(), "Default-Bold"));
        miniPlayPauseButton = (ImageView)findViewById(R.id.podcast_sticky_play_pause);
        miniPlayPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handlePlayPause();
            }
        });

        miniProgressBar = (ProgressBar)findViewById(R.id.podcast_sticky_seek_bar);

        expandedEpisodeImageView = (ImageView)findViewById(R.id.podcast_sticky_expanded_episode_image);
        expandedSeriesImageView = (ImageView)findViewById(R.id.podcast_sticky_expanded_series_image);
        expandedHeroPlayPause = (ImageView)findViewById(R.id.podcast_sticky_expanded_hero_play_pause);
        expandedHeroPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handlePlayPause();
            }
        });
        expandedSeriesTitleView = (TextView)findViewById(R.id.podcast_sticky_expanded_series_name);
        expandedSeriesTitleView.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));
        expandedEpisodeTitleView = (TextView)findViewById(R.id.podcast_sticky_expanded_episode_name);
        expandedEpisodeTitleView.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Black.otf"));

        seekBar = (SeekBar)findViewById(R.id.podcast_sticky_expanded_seek_bar);
        progressText = (TextView)findViewById(R.id.podcast_sticky_expanded_duration);
        expandedPlayPause = (ImageView)findViewById(R.id.podcast_sticky_expanded_play_pause);
        expandedPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handlePlayPause();
            }
        });

        ImageView back = (ImageView)findViewById(R.id.podcast_sticky_back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (service != null) {
                    // Positions are in milliseconds. At 40000 this seeks to 25000 and refreshes at
                    // once rather than waiting for the next loop pass; within the first 15 s,
                    // where 9000 gives -6000, the click does nothing.
                    int back = service.getCurrentPosition() - (15 * 1000);
                    if (back >= 0) {
                        service.seekTo(back);
                        handleProgress();
                    }

                }
            }
        });

        ImageView jumpBack = (ImageView)findViewById(R.id.podcast_sticky_expanded_jump_back);
        jumpBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (service != null) {
                    // Same 15-second rewind as the mini bar's back button, with the same no-op
                    // when fewer than 15 s have played.
                    int back = service.getCurrentPosition() - (15 * 1000);
                    if (back >= 0) {
                        service.seekTo(back);
                        handleProgress();
                    }
                }
            }
        });

        ImageView jumpForward = (ImageView)findViewById(R.id.podcast_sticky_expanded_jump_forward);
        jumpForward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (service != null) {
                    // Skips ahead 15 s, e.g. from 40000 to 55000. The target is passed to seekTo
                    // as computed, without comparing it to the duration.
                    int forward = service.getCurrentPosition() + (15 * 1000);
                    if (forward >= 0) {
                        service.seekTo(forward);
                        handleProgress();
                    }
                }
            }
        });

        ImageView close = (ImageView)findViewById(R.id.podcast_sticky_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closePlayer();
            }
        });

        ImageView drawerClose = (ImageView)findViewById(R.id.podcast_sticky_drawer_close);
        drawerClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseStickyPlayer();
            }
        });

        // Every touch on this view goes to gestureDetector and is reported as consumed. The field
        // is already initialized by then, because field initializers run before the constructor
        // calls sharedInit.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        TextView goTo = (TextView) findViewById(R.id.expanded_go_to_podcasts);
        goTo.setTypeface(Fonts.getFont(getContext(), "Default-Bold"));
        goTo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                collapseStickyPlayer();
                // Collapses first, then opens the app's navigation link for the podcast listing
                // path.
                Intent intent = FenleRa.navigationManager.createNavigationLink(getContext(), "/5carlosplace/listen");
                getContext().startActivity(intent);
            }
        });

    }

    /**
     * Only long press and fling act. Long press expands, and a fling expands or collapses
     * depending on its direction.
     */
    private GestureDetector gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            expandStickyPlayer();
        }

        @Override
        public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {

            handleFling(start, end);
            return false;
        }
    });


    /**
     * Only a downward fling collapses; any other fling expands. For example, raw Y going from 400
     * to 650 collapses, and from 650 to 400 expands.
     */
    private void handleFling(MotionEvent start, MotionEvent end) {
        if (isDownFling(start, end)) {
            collapseStickyPlayer();
        } else {
            expandStickyPlayer();
        }
    }

    /**
     * Pausing is done on the service directly, but resuming is handed to the activity's
     * startAudioService with the current podcast. In both cases the icons change on the next loop
     * pass.
     */
    private void handlePlayPause() {

        if (service == null) { return; }

        if (service.isPlaying()) {
            service.pause();
        } else {
            ((MFAbstractActivity)getContext()).startAudioService(service.getPodcast());
        }
    }

    /**
     * Syncs both bars and the time label to the service. Max is set before progress because
     * ProgressBar clamps progress to max; e.g. position 75000 would be cut down by a stale smaller
     * max.
     */
    private void handleProgress() {
        miniProgressBar.setMax(service.getDuration());
        seekBar.setMax(service.getDuration());

        int position = service.getCurrentPosition();
        seekBar.setProgress(position);
        miniProgressBar.setProgress(position);

        // The total is formatted from the current duration whenever it is positive. Until then
        // the text is left as it was, and at position 0 only the total is shown.
        if (service != null && service.getDuration() > 0) {
            fullDuration = StringUtilKt.showTimeHMS(service.getDuration() / 1000);
        }

        if (position == 0) {
            if (fullDuration != null)
                progressText.setText(fullDuration);

        } else {
            // Milliseconds become whole seconds before formatting, e.g. 75500 becomes 75.
            String time = StringUtilKt.showTimeHMS(position / 1000);
            if (fullDuration != null)
                progressText.setText(time + " / " + fullDuration);
        }
    }

    /**
     * Pauses, marks the service inactive, stops the progress loop and asks the activity to hide
     * the view. With no bound service the click does nothing.
     */
    private void closePlayer() {
        if (service != null) {
            service.pause();
            service.setActive(false);
            mHandler.removeCallbacksAndMessages(null);
            MFAbstractActivity activity = ((MFAbstractActivity) getContext());
            activity.hideStickyPlayer();
        }
    }

    /**
     * Acts only when the expanded form is showing. The visibility swap and the shrink to 70dp wait
     * for onAnimationEnd, so the animation plays on a still-visible expandedView; on a 2.0-density
     * screen 70dp becomes 140 px.
     */
    private void collapseStickyPlayer() {
        if (miniView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.collapse_media_player);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    miniView.setVisibility(View.VISIBLE);
                    expandedView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = getLayoutParams();
                    int heightInDp = 70;
                    int height = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, heightInDp, getResources().getDisplayMetrics());

                    params.height = height;
                    setLayoutParams(params);
                    if (service != null)
                        service.setExpanded(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            expandedView.startAnimation(animation);
        }
    }

    /**
     * Acts only from the mini form. Unlike collapse, the visibility swap and the MATCH_PARENT
     * height apply at once while the expand animation runs, and the state is saved on the service
     * so setAudioService can restore it.
     */
    private void expandStickyPlayer() {
        if (miniView.getVisibility() == View.VISIBLE) {
            miniView.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.expand_media_player);
            expandedView.startAnimation(animation);
            expandedView.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
            if (service != null)
                service.setExpanded(true);
        }
    }

    /**
     * Returns true when the fling ends lower on screen than it started, since raw Y grows
     * downward; e.g. start 400 and end 650 give true. Math.abs only changes the start when it lies
     * above the screen origin.
     */
    private boolean isDownFling(MotionEvent start, MotionEvent end) {
        return Math.abs(start.getRawY()) < end.getRawY();
    }

    /**
     * The episode image goes into both the mini and expanded views, and the series image is loaded
     * on its own. Episode titles are upper-cased, but the series title is shown as given. Picasso
     * loads in the background, so images may appear after the text.
     */
    private void displayPodcast(Podcast podcast) {

        // mini player
        Picasso.get().load(podcast.getImage()).into(miniImageView, null);
        miniTitleView.setText(podcast.getTitle().toUpperCase());

        // expanded player
        Picasso.get().load(podcast.getImage()).into(expandedEpisodeImageView, null);
        Picasso.get().load(podcast.getSeries().getImage()).into(expandedSeriesImageView, null);
        expandedEpisodeTitleView.setText(podcast.getTitle().toUpperCase());
        expandedSeriesTitleView.setText(podcast.getSeries().getTitle());
    }
}
