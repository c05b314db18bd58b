/*
 * Binds the item_home_carlos_place layout: a LinearLayout root, a RecyclerView carousel and three
 * LocalizableTextView children for the title, the subtitle and the cta. Both inflate overloads end
 * in bind, which checks that every child exists before any binding is created. A returned binding
 * therefore never holds a null field.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ItemHomeCarlosPlaceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView carlosCarousel;

  public final LocalizableTextView carlosCta;

  public final LocalizableTextView carlosSubtitle;

  public final LocalizableTextView carlosTitle;

  private ItemHomeCarlosPlaceBinding(LinearLayout rootView, RecyclerView carlosCarousel,
      LocalizableTextView carlosCta, LocalizableTextView carlosSubtitle,
      LocalizableTextView carlosTitle) {
    this.rootView = rootView;
    this.carlosCarousel = carlosCarousel;
    this.carlosCta = carlosCta;
    this.carlosSubtitle = carlosSubtitle;
    this.carlosTitle = carlosTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCarlosPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's layout params come from the layout alone,
    // with no container to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCarlosPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_carlos_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCarlosPlaceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this labelled block with id still set to the lookup that failed; reaching the
    // return means all four children were found.
    missingId: {
      id = R.id.carlos_carousel;
      RecyclerView carlosCarousel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException here
      // instead of the missing-view error.
      return new ItemHomeCarlosPlaceBinding((LinearLayout) rootView, carlosCarousel, carlosCta,
          carlosSubtitle, carlosTitle);
    }
    // For example, a layout lacking carlos_cta breaks after the second lookup, and getResourceName
    // turns that id into its full package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
