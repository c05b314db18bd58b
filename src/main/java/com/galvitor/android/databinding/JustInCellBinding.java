/*
 * Binds the just_in_cell layout, a CardView root holding an ImageView with ID
 * just_in_product_image and a TextView with ID just_in_product_title. Both inflate overloads
 * produce the tree and pass its root to bind, which finds the image and then the title and returns
 * a binding only when both exist.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class JustInCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView justInProductImage;

  @NonNull
  public final TextView justInProductTitle;

  private JustInCellBinding(@NonNull CardView rootView, @NonNull ImageView justInProductImage,
      @NonNull TextView justInProductTitle) {
    this.rootView = rootView;
    this.justInProductImage = justInProductImage;
    this.justInProductTitle = justInProductTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JustInCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JustInCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still uses parent for the root's layout params and keeps the
    // returned view as the CardView root that bind expects.
    View root = inflater.inflate(R.layout.just_in_cell, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JustInCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.just_in_product_image;
      ImageView justInProductImage = ViewBindings.findChildViewById(rootView, id);
      if (justInProductImage == null) {
        break missingId;
      }

      id = R.id.just_in_product_title;
      TextView justInProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (justInProductTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; a different root type throws
      // ClassCastException here.
      return new JustInCellBinding((CardView) rootView, justInProductImage, justInProductTitle);
    }
    // id holds whichever lookup failed: just_in_product_image if the image was missing, otherwise
    // just_in_product_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
