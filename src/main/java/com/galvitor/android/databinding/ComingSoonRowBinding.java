/*
 * Binds the coming-soon row layout: a LinearLayout root, exposed again as whatsonRowLayout, with
 * two ImageViews and four TextViews looked up by ID. inflate builds the tree without attaching,
 * adds it to the parent only on request, then calls bind. bind checks the six children in a fixed
 * order and throws a NullPointerException with the resource name of the first one it cannot find,
 * so a returned binding has no null fields.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class ComingSoonRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView mediaSeriesImage;

  public final TextView whatsonBaseDate;

  public final TextView whatsonBaseDescription;

  public final TextView whatsonBaseEpisodeName;

  public final TextView whatsonBaseSeriesName;

  public final ImageView whatsonImage;

  /**
   * This is the same object that getRoot returns; it is taken from the root, not looked up by ID.
   */
  public final LinearLayout whatsonRowLayout;

  private ComingSoonRowBinding(LinearLayout rootView,
      ImageView mediaSeriesImage, TextView whatsonBaseDate,
      TextView whatsonBaseDescription, TextView whatsonBaseEpisodeName,
      TextView whatsonBaseSeriesName, ImageView whatsonImage,
      LinearLayout whatsonRowLayout) {
    this.rootView = rootView;
    this.mediaSeriesImage = mediaSeriesImage;
    this.whatsonBaseDate = whatsonBaseDate;
    this.whatsonBaseDescription = whatsonBaseDescription;
    this.whatsonBaseEpisodeName = whatsonBaseEpisodeName;
    this.whatsonBaseSeriesName = whatsonBaseSeriesName;
    this.whatsonImage = whatsonImage;
    this.whatsonRowLayout = whatsonRowLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ComingSoonRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComingSoonRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the row root. When attachToParent is true,
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.coming_soon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComingSoonRowBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so a break leaves it on the ID that failed.
    missingId: {
      id = R.id.media_series_image;
      ImageView mediaSeriesImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaSeriesImage == null) {
        break missingId;
      }

      id = R.id.whatson_base_date;
      TextView whatsonBaseDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whatsonBaseDate == null) {
        break missingId;
      }

      id = R.id.whatson_base_description;
      TextView whatsonBaseDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whatsonBaseDescription == null) {
        break missingId;
      }

      id = R.id.whatson_base_episode_name;
      TextView whatsonBaseEpisodeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whatsonBaseEpisodeName == null) {
        break missingId;
      }

      id = R.id.whatson_base_series_name;
      TextView whatsonBaseSeriesName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whatsonBaseSeriesName == null) {
        break missingId;
      }

      id = R.id.whatson_image;
      ImageView whatsonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (whatsonImage == null) {
        break missingId;
      }

      // This root cast comes after all six lookups, so a root of the wrong type throws
      // ClassCastException only once every child has been found.
      LinearLayout whatsonRowLayout = (LinearLayout) rootView;

      return new ComingSoonRowBinding((LinearLayout) rootView, mediaSeriesImage, whatsonBaseDate,
          whatsonBaseDescription, whatsonBaseEpisodeName, whatsonBaseSeriesName, whatsonImage,
          whatsonRowLayout);
    }
    // For example, if only whatson_image is absent, the first five lookups pass, id holds
    // R.id.whatson_image, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
