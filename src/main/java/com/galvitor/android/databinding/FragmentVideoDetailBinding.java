/*
 * Holds direct references to the views of the fragment_video_detail layout, whose root is a
 * RelativeLayout. The two inflate methods build the view tree from that layout and pass its root
 * to bind. bind looks up twelve child views by id in a fixed order and passes them, with the root,
 * to the private constructor. bind also accepts a tree inflated elsewhere, and throws a
 * NullPointerException naming the first id it cannot find. Callers then read the public final
 * fields and getRoot instead of calling findViewById themselves.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to RelativeLayout, so a layout with another
   * root type fails with a ClassCastException.
   */
  private final RelativeLayout rootView;

  /**
   * Each public field is set once, in the constructor, from a lookup in bind, and is never null on
   * a built binding because bind throws before construction if any lookup fails.
   */
  public final LocalizableTextView episodesHeading;

  public final RecyclerView relatedEpisodesList;

  public final LinearLayout videoDetailContent;

  public final TextView videoDetailDate;

  public final TextView videoDetailDescription;

  public final ImageView videoDetailEpisodeImage;

  public final TextView videoDetailEpisodeName;

  public final ImageView videoDetailHeroPlayPause;

  public final ProgressBar videoDetailLoader;

  public final LocalizableTextView videoDetailSeriesName;

  public final TextView videoShoppableMen;

  public final TextView videoShoppableWomen;

  /**
   * Private, so bind is the only way to get an instance, and every view has been checked by then.
   */
  private FragmentVideoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LocalizableTextView episodesHeading, @NonNull RecyclerView relatedEpisodesList,
      @NonNull LinearLayout videoDetailContent, @NonNull TextView videoDetailDate,
      @NonNull TextView videoDetailDescription, @NonNull ImageView videoDetailEpisodeImage,
      @NonNull TextView videoDetailEpisodeName, @NonNull ImageView videoDetailHeroPlayPause,
      @NonNull ProgressBar videoDetailLoader, @NonNull LocalizableTextView videoDetailSeriesName,
      @NonNull TextView videoShoppableMen, @NonNull TextView videoShoppableWomen) {
    this.rootView = rootView;
    this.episodesHeading = episodesHeading;
    this.relatedEpisodesList = relatedEpisodesList;
    this.videoDetailContent = videoDetailContent;
    this.videoDetailDate = videoDetailDate;
    this.videoDetailDescription = videoDetailDescription;
    this.videoDetailEpisodeImage = videoDetailEpisodeImage;
    this.videoDetailEpisodeName = videoDetailEpisodeName;
    this.videoDetailHeroPlayPause = videoDetailHeroPlayPause;
    this.videoDetailLoader = videoDetailLoader;
    this.videoDetailSeriesName = videoDetailSeriesName;
    this.videoShoppableMen = videoShoppableMen;
    this.videoShoppableWomen = videoShoppableWomen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater applies no parent layout params to the root,
    // and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. Passing parent still lets
    // the inflater build layout params for the root, and the inflater returns the layout's own
    // root rather than parent.
    View root = inflater.inflate(R.layout.fragment_video_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional attach, so when a view is missing the root has already been
    // added to parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentVideoDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found. The lookup order therefore decides which id is reported when several views
    // are missing.
    missingId: {
      id = R.id.episodes_heading;
      // A null result means no view with this id exists under rootView; the cast further requires
      // that the view found is a LocalizableTextView.
      LocalizableTextView episodesHeading = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (episodesHeading == null) {
        break missingId;
      }

      id = R.id.related_episodes_list;
      RecyclerView relatedEpisodesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (relatedEpisodesList == null) {
        break missingId;
      }

      id = R.id.video_detail_content;
      LinearLayout videoDetailContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoDetailContent == null) {
        break missingId;
      }

      id = R.id.video_detail_date;
      TextView videoDetailDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDetailDate == null) {
        break missingId;
      }

      id = R.id.video_detail_description;
      TextView videoDetailDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDetailDescription == null) {
        break missingId;
      }

      id = R.id.video_detail_episode_image;
      ImageView videoDetailEpisodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoDetailEpisodeImage == null) {
        break missingId;
      }

      id = R.id.video_detail_episode_name;
      TextView videoDetailEpisodeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDetailEpisodeName == null) {
        break missingId;
      }

      id = R.id.video_detail_hero_play_pause;
      ImageView videoDetailHeroPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoDetailHeroPlayPause == null) {
        break missingId;
      }

      id = R.id.video_detail_loader;
      ProgressBar videoDetailLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (videoDetailLoader == null) {
        break missingId;
      }

      id = R.id.video_detail_series_name;
      LocalizableTextView videoDetailSeriesName = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDetailSeriesName == null) {
        break missingId;
      }

      id = R.id.video_shoppable_men;
      TextView videoShoppableMen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoShoppableMen == null) {
        break missingId;
      }

      id = R.id.video_shoppable_women;
      TextView videoShoppableWomen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoShoppableWomen == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded.
      return new FragmentVideoDetailBinding((RelativeLayout) rootView, episodesHeading, relatedEpisodesList, videoDetailContent, videoDetailDate, videoDetailDescription, videoDetailEpisodeImage, videoDetailEpisodeName, videoDetailHeroPlayPause, videoDetailLoader, videoDetailSeriesName, videoShoppableMen, videoShoppableWomen);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id as declared in resources rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
