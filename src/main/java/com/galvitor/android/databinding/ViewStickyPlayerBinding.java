/*
 * Gives typed access to the views of the view_sticky_player layout. inflate builds the layout from
 * R.layout.view_sticky_player and hands its root to bind. bind looks up twenty child views by id,
 * stops at the first one it cannot find, and otherwise passes them all to the private constructor.
 * The resulting object keeps the root FrameLayout and one public final field per child view, so
 * callers read views from these fields instead of calling findViewById themselves.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds view references and nothing else; every field is set once by the constructor, and getRoot
 * is its only behaviour.
 */
public final class ViewStickyPlayerBinding implements ViewBinding {
  /**
   * bind casts the view it was given to FrameLayout, so the layout's root must be a FrameLayout or
   * bind throws ClassCastException.
   */
  private final FrameLayout rootView;

  /**
   * Typed as the app's LocalizableTextView rather than a plain TextView, so the view with id
   * expanded_go_to_podcasts must be of that class for the cast in bind to succeed.
   */
  public final LocalizableTextView expandedGoToPodcasts;

  /**
   * This and miniStickyPlayerView are the two LinearLayout containers of the layout; bind requires
   * both, so neither is null in a built binding.
   */
  public final LinearLayout expandedStickyPlayerView;

  public final LinearLayout miniStickyPlayerView;

  public final ImageView podcastStickyBack;

  public final ImageView podcastStickyClose;

  public final ImageView podcastStickyDrawerClose;

  public final TextView podcastStickyExpandedDuration;

  public final ImageView podcastStickyExpandedEpisodeImage;

  public final TextView podcastStickyExpandedEpisodeName;

  /**
   * A separate ImageView from podcastStickyExpandedPlayPause; both are required by bind and held
   * independently.
   */
  public final ImageView podcastStickyExpandedHeroPlayPause;

  public final ImageView podcastStickyExpandedJumpBack;

  public final ImageView podcastStickyExpandedJumpForward;

  public final ImageView podcastStickyExpandedPlayPause;

  /**
   * Typed as SeekBar, the draggable subclass of ProgressBar, unlike podcastStickySeekBar.
   */
  public final SeekBar podcastStickyExpandedSeekBar;

  public final ImageView podcastStickyExpandedSeriesImage;

  public final TextView podcastStickyExpandedSeriesName;

  public final ImageView podcastStickyImage;

  public final ImageView podcastStickyPlayPause;

  /**
   * Typed only as ProgressBar, so through this field it offers progress display but no seek-bar
   * listener; a draggable control is only available through podcastStickyExpandedSeekBar.
   */
  public final ProgressBar podcastStickySeekBar;

  public final TextView podcastStickyTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; it just stores each view in its matching field.
   */
  private ViewStickyPlayerBinding(FrameLayout rootView, LocalizableTextView expandedGoToPodcasts,
                                  LinearLayout expandedStickyPlayerView,
                                  LinearLayout miniStickyPlayerView, ImageView podcastStickyBack,
                                  ImageView podcastStickyClose, ImageView podcastStickyDrawerClose,
                                  TextView podcastStickyExpandedDuration,
                                  ImageView podcastStickyExpandedEpisodeImage,
                                  TextView podcastStickyExpandedEpisodeName,
                                  ImageView podcastStickyExpandedHeroPlayPause,
                                  ImageView podcastStickyExpandedJumpBack,
                                  ImageView podcastStickyExpandedJumpForward,
                                  ImageView podcastStickyExpandedPlayPause,
                                  SeekBar podcastStickyExpandedSeekBar,
                                  ImageView podcastStickyExpandedSeriesImage,
                                  TextView podcastStickyExpandedSeriesName,
                                  ImageView podcastStickyImage, ImageView podcastStickyPlayPause,
                                  ProgressBar podcastStickySeekBar, TextView podcastStickyTitle) {
    this.rootView = rootView;
    this.expandedGoToPodcasts = expandedGoToPodcasts;
    this.expandedStickyPlayerView = expandedStickyPlayerView;
    this.miniStickyPlayerView = miniStickyPlayerView;
    this.podcastStickyBack = podcastStickyBack;
    this.podcastStickyClose = podcastStickyClose;
    this.podcastStickyDrawerClose = podcastStickyDrawerClose;
    this.podcastStickyExpandedDuration = podcastStickyExpandedDuration;
    this.podcastStickyExpandedEpisodeImage = podcastStickyExpandedEpisodeImage;
    this.podcastStickyExpandedEpisodeName = podcastStickyExpandedEpisodeName;
    this.podcastStickyExpandedHeroPlayPause = podcastStickyExpandedHeroPlayPause;
    this.podcastStickyExpandedJumpBack = podcastStickyExpandedJumpBack;
    this.podcastStickyExpandedJumpForward = podcastStickyExpandedJumpForward;
    this.podcastStickyExpandedPlayPause = podcastStickyExpandedPlayPause;
    this.podcastStickyExpandedSeekBar = podcastStickyExpandedSeekBar;
    this.podcastStickyExpandedSeriesImage = podcastStickyExpandedSeriesImage;
    this.podcastStickyExpandedSeriesName = podcastStickyExpandedSeriesName;
    this.podcastStickyImage = podcastStickyImage;
    this.podcastStickyPlayPause = podcastStickyPlayPause;
    this.podcastStickySeekBar = podcastStickySeekBar;
    this.podcastStickyTitle = podcastStickyTitle;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, whether or not it has since been added
   * to a parent.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  public static ViewStickyPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to generate layout params for the root and attaches it by hand when
   * attachToParent is true; in that case parent must be non-null or addView throws
   * NullPointerException.
   */
  public static ViewStickyPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the returned View is the layout root itself; with true,
    // LayoutInflater would return parent instead and bind would search the wrong view.
    View root = inflater.inflate(R.layout.view_sticky_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child below rootView in a fixed order and builds the binding. If one
   * is absent, it throws naming the first missing id; for example, when mini_sticky_player_view is
   * absent, the message ends with that id's full resource name and the later ids are never looked
   * up.
   */
  public static ViewStickyPlayerBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so on break it still holds the id whose lookup just
    // failed, which lets the single throw after the block report the right view.
    missingId: {
      id = R.id.expanded_go_to_podcasts;
      // Each lookup casts the found view to its declared type, so a view with the right id but
      // another class throws ClassCastException here instead of the missing-view exception.
      LocalizableTextView expandedGoToPodcasts = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (expandedGoToPodcasts == null) {
        break missingId;
      }

      id = R.id.expanded_sticky_player_view;
      LinearLayout expandedStickyPlayerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandedStickyPlayerView == null) {
        break missingId;
      }

      id = R.id.mini_sticky_player_view;
      LinearLayout miniStickyPlayerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (miniStickyPlayerView == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_back;
      ImageView podcastStickyBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyBack == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_close;
      ImageView podcastStickyClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyClose == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_drawer_close;
      ImageView podcastStickyDrawerClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyDrawerClose == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_expanded_duration;
      TextView podcastStickyExpandedDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyExpandedDuration == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_expanded_episode_image;
      ImageView podcastStickyExpandedEpisodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyExpandedEpisodeImage == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_expanded_episode_name;
      TextView podcastStickyExpandedEpisodeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyExpandedEpisodeName == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_expanded_hero_play_pause;
      ImageView podcastStickyExpandedHeroPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyExpandedHeroPlayPause == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_expanded_jump_back;
      ImageView podcastStickyExpandedJumpBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyExpandedJumpBack == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_expanded_jump_forward;
      ImageView podcastStickyExpandedJumpForward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyExpandedJumpForward == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_expanded_play_pause;
      ImageView podcastStickyExpandedPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyExpandedPlayPause == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_expanded_seek_bar;
      SeekBar podcastStickyExpandedSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyExpandedSeekBar == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_expanded_series_image;
      ImageView podcastStickyExpandedSeriesImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyExpandedSeriesImage == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_expanded_series_name;
      TextView podcastStickyExpandedSeriesName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyExpandedSeriesName == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_image;
      ImageView podcastStickyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyImage == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_play_pause;
      ImageView podcastStickyPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyPlayPause == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_seek_bar;
      ProgressBar podcastStickySeekBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickySeekBar == null) {
        break missingId;
      }

      id = R.id.podcast_sticky_title;
      TextView podcastStickyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (podcastStickyTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the arguments must follow the
      // constructor's parameter order exactly, since many neighbouring parameters share a type and
      // a swap would still compile.
      return new ViewStickyPlayerBinding((FrameLayout) rootView, expandedGoToPodcasts,
          expandedStickyPlayerView, miniStickyPlayerView, podcastStickyBack, podcastStickyClose,
          podcastStickyDrawerClose, podcastStickyExpandedDuration, podcastStickyExpandedEpisodeImage,
          podcastStickyExpandedEpisodeName, podcastStickyExpandedHeroPlayPause,
          podcastStickyExpandedJumpBack, podcastStickyExpandedJumpForward,
          podcastStickyExpandedPlayPause, podcastStickyExpandedSeekBar,
          podcastStickyExpandedSeriesImage, podcastStickyExpandedSeriesName, podcastStickyImage,
          podcastStickyPlayPause, podcastStickySeekBar, podcastStickyTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view's name, rather than leaving a null field to fail later at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
