/*
 * Binds the fragment_event_details layout, a RelativeLayout root with event details (series and
 * episode names, date, place, description, image), an action button, a progress bar and a
 * related-episodes section with its heading and RecyclerView. bind checks the twelve child ids one
 * after another inside a labeled block; the first lookup that returns null breaks out, and the id
 * variable then names that view in the thrown error. inflate, with or without a parent, ends in
 * the same bind, so both entry points share its all-or-nothing rule.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class FragmentEventDetailsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * episodesHeading and eventDetailPlace are typed LocalizableTextView, so the layout must use
   * that class for those ids or the casts in bind fail.
   */
  public final LocalizableTextView episodesHeading;

  public final TextView eventButton;

  public final TextView eventDetailDate;

  public final TextView eventDetailDescription;

  public final ImageView eventDetailEpisodeImage;

  public final TextView eventDetailEpisodeName;

  public final LinearLayout eventDetailLayout;

  public final LocalizableTextView eventDetailPlace;

  public final TextView eventDetailSeriesName;

  public final ProgressBar eventProgressBar;

  public final LinearLayout relatedEpisodesLayout;

  public final RecyclerView relatedEpisodesList;

  /**
   * Takes the root plus all twelve views in field order; it is private, so bind is the only caller
   * and every field is non-null.
   */
  private FragmentEventDetailsBinding(RelativeLayout rootView,
      LocalizableTextView episodesHeading, TextView eventButton,
      TextView eventDetailDate, TextView eventDetailDescription,
      ImageView eventDetailEpisodeImage, TextView eventDetailEpisodeName,
      LinearLayout eventDetailLayout, LocalizableTextView eventDetailPlace,
      TextView eventDetailSeriesName, ProgressBar eventProgressBar,
      LinearLayout relatedEpisodesLayout, RecyclerView relatedEpisodesList) {
    this.rootView = rootView;
    this.episodesHeading = episodesHeading;
    this.eventButton = eventButton;
    this.eventDetailDate = eventDetailDate;
    this.eventDetailDescription = eventDetailDescription;
    this.eventDetailEpisodeImage = eventDetailEpisodeImage;
    this.eventDetailEpisodeName = eventDetailEpisodeName;
    this.eventDetailLayout = eventDetailLayout;
    this.eventDetailPlace = eventDetailPlace;
    this.eventDetailSeriesName = eventDetailSeriesName;
    this.eventProgressBar = eventProgressBar;
    this.relatedEpisodesLayout = relatedEpisodesLayout;
    this.relatedEpisodesList = relatedEpisodesList;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentEventDetailsBinding bind(View rootView) {
    // Declared outside the block so its last value survives the break and reaches the error path.
    int id;
    missingId: {
      // Twelve lookups follow in a fixed order; for example, if both event_button and
      // related_episodes_list were missing, only event_button would be reported, as it is checked
      // second.
      id = R.id.episodes_heading;
      LocalizableTextView episodesHeading = (LocalizableTextView) ViewBindings
          .findChildViewById(rootView, id);
      if (episodesHeading == null) {
        break missingId;
      }

      id = R.id.event_button;
      TextView eventButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventButton == null) {
        break missingId;
      }

      id = R.id.event_detail_date;
      TextView eventDetailDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDetailDate == null) {
        break missingId;
      }

      id = R.id.event_detail_description;
      TextView eventDetailDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDetailDescription == null) {
        break missingId;
      }

      id = R.id.event_detail_episode_image;
      ImageView eventDetailEpisodeImage = (ImageView) ViewBindings
          .findChildViewById(rootView, id);
      if (eventDetailEpisodeImage == null) {
        break missingId;
      }

      id = R.id.event_detail_episode_name;
      TextView eventDetailEpisodeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDetailEpisodeName == null) {
        break missingId;
      }

      id = R.id.event_detail_layout;
      LinearLayout eventDetailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventDetailLayout == null) {
        break missingId;
      }

      id = R.id.event_detail_place;
      LocalizableTextView eventDetailPlace = (LocalizableTextView) ViewBindings
          .findChildViewById(rootView, id);
      if (eventDetailPlace == null) {
        break missingId;
      }

      id = R.id.event_detail_series_name;
      TextView eventDetailSeriesName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDetailSeriesName == null) {
        break missingId;
      }

      id = R.id.event_progress_bar;
      ProgressBar eventProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (eventProgressBar == null) {
        break missingId;
      }

      id = R.id.related_episodes_layout;
      LinearLayout relatedEpisodesLayout = (LinearLayout) ViewBindings
          .findChildViewById(rootView, id);
      if (relatedEpisodesLayout == null) {
        break missingId;
      }

      id = R.id.related_episodes_list;
      RecyclerView relatedEpisodesList = (RecyclerView) ViewBindings
          .findChildViewById(rootView, id);
      if (relatedEpisodesList == null) {
        break missingId;
      }

      // Reached only after all twelve views were found; the root is cast directly, so a
      // non-RelativeLayout root throws ClassCastException.
      return new FragmentEventDetailsBinding((RelativeLayout) rootView, episodesHeading, eventButton, eventDetailDate, eventDetailDescription, eventDetailEpisodeImage, eventDetailEpisodeName, eventDetailLayout, eventDetailPlace, eventDetailSeriesName, eventProgressBar, relatedEpisodesLayout, relatedEpisodesList);
    }
    // getResourceName gives the full resource name, so the message identifies the missing view by
    // name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentEventDetailsBinding inflate(LayoutInflater inflater) {
    // Convenience for a detached view: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  public static FragmentEventDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attaching is done by the addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
