/*
 * Gives typed access to the views of the home_carlos_inline_media layout, whose root is a
 * LinearLayout. inflate builds the tree, optionally adds it to a parent, and passes it to bind.
 * bind looks up eight views by id in a fixed order: a ViewPager, three LocalizableTextViews, three
 * TextViews and a nested LinearLayout. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

public final class HomeCarlosInlineMediaBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Each public field is set only in the constructor and is non-null on any instance, since bind
   * throws before constructing when a lookup fails.
   */
  public final ViewPager carlosCarousel;

  public final LocalizableTextView carlosCta;

  public final LocalizableTextView carlosSubtitle;

  public final LocalizableTextView carlosTitle;

  public final TextView mediaBaseCta;

  public final TextView mediaBaseDescription;

  public final TextView mediaBaseTitle;

  public final LinearLayout mediaDetails;

  private HomeCarlosInlineMediaBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager carlosCarousel, @NonNull LocalizableTextView carlosCta,
      @NonNull LocalizableTextView carlosSubtitle, @NonNull LocalizableTextView carlosTitle,
      @NonNull TextView mediaBaseCta, @NonNull TextView mediaBaseDescription,
      @NonNull TextView mediaBaseTitle, @NonNull LinearLayout mediaDetails) {
    this.rootView = rootView;
    this.carlosCarousel = carlosCarousel;
    this.carlosCta = carlosCta;
    this.carlosSubtitle = carlosSubtitle;
    this.carlosTitle = carlosTitle;
    this.mediaBaseCta = mediaBaseCta;
    this.mediaBaseDescription = mediaBaseDescription;
    this.mediaBaseTitle = mediaBaseTitle;
    this.mediaDetails = mediaDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCarlosInlineMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCarlosInlineMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens through addView below, so
    // the returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.home_carlos_inline_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCarlosInlineMediaBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup break straight to the error path. id keeps the id
    // of the last attempted lookup, so the message names the first missing view in this order.
    missingId: {
      id = R.id.carlos_carousel;
      // The cast requires this id to resolve to a ViewPager; a different view type fails with a
      // ClassCastException instead of the missing-view error.
      ViewPager carlosCarousel = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (carlosCarousel == null) {
        break missingId;
      }

      id = R.id.carlos_cta;
      LocalizableTextView carlosCta = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (carlosCta == null) {
        break missingId;
      }

      id = R.id.carlos_subtitle;
      LocalizableTextView carlosSubtitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (carlosSubtitle == null) {
        break missingId;
      }

      id = R.id.carlos_title;
      LocalizableTextView carlosTitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (carlosTitle == null) {
        break missingId;
      }

      id = R.id.media_base_cta;
      TextView mediaBaseCta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mediaBaseCta == null) {
        break missingId;
      }

      id = R.id.media_base_description;
      TextView mediaBaseDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mediaBaseDescription == null) {
        break missingId;
      }

      id = R.id.media_base_title;
      TextView mediaBaseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mediaBaseTitle == null) {
        break missingId;
      }

      id = R.id.media_details;
      // mediaDetails is looked up by id under rootView, so it is a nested LinearLayout, not the
      // root itself.
      LinearLayout mediaDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaDetails == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root cast requires the layout's root to
      // be a LinearLayout.
      return new HomeCarlosInlineMediaBinding((LinearLayout) rootView, carlosCarousel, carlosCta,
          carlosSubtitle, carlosTitle, mediaBaseCta, mediaBaseDescription, mediaBaseTitle,
          mediaDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
