/*
 * Gives callers typed access to the views of the activity_photo_zoom layout, whose root is a
 * RelativeLayout. The inflate methods inflate that layout and call bind; bind looks up five child
 * views by ID and also exposes the root itself as photoZoomRoot. A missing child makes bind throw
 * with that child's resource name, so a returned binding always has every field set.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.views.widget.CirclePageIndicator;
import androidx.viewbinding.ViewBindings;

public final class ActivityPhotoZoomBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CirclePageIndicator pageIndicator;

  public final RelativeLayout photoZoomRoot;

  /**
   * Declared as plain View, so the lookup accepts whatever view class carries zoom_background.
   */
  public final View zoomBackground;

  public final ImageView zoomClose;

  public final ViewPager zoomGalleryPager;

  public final ImageView zoomPlaceholderImage;

  /**
   * Only bind calls this; zoomClose and zoomPlaceholderImage share the ImageView type, so their
   * argument order is not checked by the compiler.
   */
  private ActivityPhotoZoomBinding(RelativeLayout rootView, CirclePageIndicator pageIndicator,
      RelativeLayout photoZoomRoot, View zoomBackground, ImageView zoomClose,
      ViewPager zoomGalleryPager, ImageView zoomPlaceholderImage) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.photoZoomRoot = photoZoomRoot;
    this.zoomBackground = zoomBackground;
    this.zoomClose = zoomClose;
    this.zoomGalleryPager = zoomGalleryPager;
    this.zoomPlaceholderImage = zoomPlaceholderImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPhotoZoomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPhotoZoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the inflated root rather than the parent;
    // when attaching is wanted, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_photo_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPhotoZoomBinding bind(View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.page_indicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // photoZoomRoot is the root itself, not a looked-up child, because findChildViewById
      // searches only below the root. It is the same object getRoot returns. This cast runs before
      // the remaining lookups, so a non-RelativeLayout root fails here with a ClassCastException.
      RelativeLayout photoZoomRoot = (RelativeLayout) rootView;

      id = R.id.zoom_background;
      View zoomBackground = ViewBindings.findChildViewById(rootView, id);
      if (zoomBackground == null) {
        break missingId;
      }

      id = R.id.zoom_close;
      ImageView zoomClose = ViewBindings.findChildViewById(rootView, id);
      if (zoomClose == null) {
        break missingId;
      }

      id = R.id.zoom_gallery_pager;
      ViewPager zoomGalleryPager = ViewBindings.findChildViewById(rootView, id);
      if (zoomGalleryPager == null) {
        break missingId;
      }

      id = R.id.zoom_placeholder_image;
      ImageView zoomPlaceholderImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomPlaceholderImage == null) {
        break missingId;
      }

      return new ActivityPhotoZoomBinding((RelativeLayout) rootView, pageIndicator, photoZoomRoot,
          zoomBackground, zoomClose, zoomGalleryPager, zoomPlaceholderImage);
    }
    // id always holds the last ID tried; for example, a missing zoom_close leaves R.id.zoom_close
    // here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
