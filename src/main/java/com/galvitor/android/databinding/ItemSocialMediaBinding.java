/*
 * Binds the item_social_media layout: a LinearLayout root containing one ScaledImageView, exposed
 * as socialMediaImageView. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up that child by id and throws if the child is absent or the root cast fails.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.views.widget.ScaledImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemSocialMediaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ScaledImageView socialMediaImageView;

  private ItemSocialMediaBinding(LinearLayout rootView, ScaledImageView socialMediaImageView) {
    this.rootView = rootView;
    this.socialMediaImageView = socialMediaImageView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSocialMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSocialMediaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.item_social_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSocialMediaBinding bind(View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.social_media_image_view;
      ScaledImageView socialMediaImageView = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaImageView == null) {
        break missingId;
      }

      return new ItemSocialMediaBinding((LinearLayout) rootView, socialMediaImageView);
    }
    // getResourceName converts the int id to its full name, so the failure message identifies
    // social_media_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
