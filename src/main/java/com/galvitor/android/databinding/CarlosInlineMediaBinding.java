/*
 * Binds the inline media layout: a LinearLayout root with a ViewPager, a LinearLayout and five
 * TextViews. Both inflate overloads end in bind, which looks up the seven children by ID in a
 * fixed order and returns a binding only when all of them are found. The first absent ID is turned
 * into its resource name and thrown in a NullPointerException, so a binding never holds a null
 * field.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class CarlosInlineMediaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView eventButton;

  /**
   * The binding only holds a reference to this ViewPager and sets no adapter on it.
   */
  public final ViewPager inlineMediaList;

  public final TextView mediaBaseDate;

  public final TextView mediaBaseDescription;

  public final TextView mediaBaseEpisodeName;

  public final TextView mediaBaseSeriesName;

  public final LinearLayout mediaDetails;

  private CarlosInlineMediaBinding(LinearLayout rootView, TextView eventButton,
      ViewPager inlineMediaList, TextView mediaBaseDate,
      TextView mediaBaseDescription, TextView mediaBaseEpisodeName,
      TextView mediaBaseSeriesName, LinearLayout mediaDetails) {
    this.rootView = rootView;
    this.eventButton = eventButton;
    this.inlineMediaList = inlineMediaList;
    this.mediaBaseDate = mediaBaseDate;
    this.mediaBaseDescription = mediaBaseDescription;
    this.mediaBaseEpisodeName = mediaBaseEpisodeName;
    this.mediaBaseSeriesName = mediaBaseSeriesName;
    this.mediaDetails = mediaDetails;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CarlosInlineMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CarlosInlineMediaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies the LayoutParams type for the inflated root. attachToRoot stays false,
    // so inflate returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.carlos_inline_media, parent, false);
    // Attaching is done by hand here, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView, so the root itself can never satisfy any of the
   * seven IDs. The root is cast to LinearLayout only when the result is built.
   */
  public static CarlosInlineMediaBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Order matters for the message: if event_button and media_details are both absent, only
      // event_button is reported.
      id = R.id.event_button;
      TextView eventButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventButton == null) {
        break missingId;
      }

      id = R.id.inline_media_list;
      ViewPager inlineMediaList = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (inlineMediaList == null) {
        break missingId;
      }

      id = R.id.media_base_date;
      TextView mediaBaseDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mediaBaseDate == null) {
        break missingId;
      }

      id = R.id.media_base_description;
      TextView mediaBaseDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mediaBaseDescription == null) {
        break missingId;
      }

      id = R.id.media_base_episode_name;
      TextView mediaBaseEpisodeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mediaBaseEpisodeName == null) {
        break missingId;
      }

      id = R.id.media_base_series_name;
      TextView mediaBaseSeriesName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mediaBaseSeriesName == null) {
        break missingId;
      }

      id = R.id.media_details;
      LinearLayout mediaDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaDetails == null) {
        break missingId;
      }

      // All seven references are non-null here and are passed in constructor order.
      return new CarlosInlineMediaBinding((LinearLayout) rootView, eventButton, inlineMediaList,
          mediaBaseDate, mediaBaseDescription, mediaBaseEpisodeName, mediaBaseSeriesName,
          mediaDetails);
    }
    // Reached only by a break; id still holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
