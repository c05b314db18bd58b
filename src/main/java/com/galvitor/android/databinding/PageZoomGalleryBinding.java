/*
 * Binds page_zoom_gallery, a RelativeLayout root with one TouchImageView. inflate produces the
 * root, bind checks for the TouchImageView under it, and the private constructor stores both. A
 * missing child makes bind throw instead of returning.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.views.widget.TouchImageView;

import androidx.viewbinding.ViewBindings;

public final class PageZoomGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchImageView pdpGalleryZoomImageView;

  private PageZoomGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchImageView pdpGalleryZoomImageView) {
    this.rootView = rootView;
    this.pdpGalleryZoomImageView = pdpGalleryZoomImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageZoomGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageZoomGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent for inflation while passing false gives the root the parent's layout
    // params; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.page_zoom_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageZoomGalleryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.pdp_gallery_zoom_image_view;
      // The found view is cast to TouchImageView at this assignment, so a different view class
      // under this id raises ClassCastException rather than the missing-view error.
      TouchImageView pdpGalleryZoomImageView = ViewBindings.findChildViewById(rootView, id);
      if (pdpGalleryZoomImageView == null) {
        break missingId;
      }

      return new PageZoomGalleryBinding((RelativeLayout) rootView, pdpGalleryZoomImageView);
    }
    // Reached only when the single lookup returned null, so the message always names
    // pdp_gallery_zoom_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
