/*
 * Binds page_pdp_gallery_image, a RelativeLayout root holding one ImageView. inflate creates the
 * root and passes it to bind. bind fetches the image view by id and throws a NullPointerException
 * naming that id when it is absent.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

import androidx.viewbinding.ViewBindings;

public final class PagePdpGalleryImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pdpGalleryImageView;

  private PagePdpGalleryImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pdpGalleryImageView) {
    this.rootView = rootView;
    this.pdpGalleryImageView = pdpGalleryImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePdpGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePdpGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root; the root is added to parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.page_pdp_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePdpGalleryImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.pdp_gallery_image_view;
      ImageView pdpGalleryImageView = ViewBindings.findChildViewById(rootView, id);
      if (pdpGalleryImageView == null) {
        break missingId;
      }

      // With a single required view, the labelled block has one exit: a null lookup skips this
      // return and falls through to the throw. The root must be a RelativeLayout for this cast to
      // succeed.
      return new PagePdpGalleryImageBinding((RelativeLayout) rootView, pdpGalleryImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
