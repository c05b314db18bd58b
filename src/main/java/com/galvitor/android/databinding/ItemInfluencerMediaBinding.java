/*
 * Binds the item_influencer_media layout, a FrameLayout root with one required ImageView, through
 * the same inflate-then-bind path, failing fast if the image is absent.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class ItemInfluencerMediaBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView influencerMediaImage;

  private ItemInfluencerMediaBinding(FrameLayout rootView, ImageView influencerMediaImage) {
    this.rootView = rootView;
    this.influencerMediaImage = influencerMediaImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemInfluencerMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemInfluencerMediaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // The parent only supplies layout params here. Attaching happens below, so attachToRoot true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_influencer_media, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInfluencerMediaBinding bind(View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure always names this ID.
      id = R.id.influencer_media_image;
      ImageView influencerMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (influencerMediaImage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the image lookup
      // has succeeded.
      return new ItemInfluencerMediaBinding((FrameLayout) rootView, influencerMediaImage);
    }
    // getResourceName resolves the numeric ID to its package:type/entry form so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
