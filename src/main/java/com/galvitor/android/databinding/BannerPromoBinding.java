/*
 * Binds the promo banner layout: a RelativeLayout root holding a FrameLayout, an
 * AspectRatioFrameLayout, a media3 PlayerView and an ImageView. inflate inflates without
 * attaching, adds the root to the parent when asked, then calls bind. bind resolves the four
 * children by ID and throws a NullPointerException naming the first one that is absent.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class BannerPromoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * This is the same object that getRoot returns; the layout's outer view is also exposed under
   * this name.
   */
  public final RelativeLayout bannerPromo;

  public final FrameLayout dynamicLabelsLayout;

  public final AspectRatioFrameLayout salePromoVideoFrame;

  public final PlayerView salePromoVideoView;

  public final ImageView salePromoView;

  private BannerPromoBinding(RelativeLayout rootView, RelativeLayout bannerPromo,
      FrameLayout dynamicLabelsLayout,
      AspectRatioFrameLayout salePromoVideoFrame, PlayerView salePromoVideoView,
      ImageView salePromoView) {
    this.rootView = rootView;
    this.bannerPromo = bannerPromo;
    this.dynamicLabelsLayout = dynamicLabelsLayout;
    this.salePromoVideoFrame = salePromoVideoFrame;
    this.salePromoVideoView = salePromoVideoView;
    this.salePromoView = salePromoView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BannerPromoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BannerPromoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. attachToRoot stays false, so the returned
    // view is the banner root and not the parent.
    View root = inflater.inflate(R.layout.banner_promo, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerPromoBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any child is searched.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      // id tracks the lookup in progress. If dynamic_labels_layout is found but
      // sale_promo_video_frame is absent, the break leaves id on the frame's ID, and the message
      // names the frame.
      id = R.id.dynamic_labels_layout;
      FrameLayout dynamicLabelsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dynamicLabelsLayout == null) {
        break missingId;
      }

      id = R.id.sale_promo_video_frame;
      AspectRatioFrameLayout salePromoVideoFrame = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (salePromoVideoFrame == null) {
        break missingId;
      }

      id = R.id.sale_promo_video_view;
      PlayerView salePromoVideoView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (salePromoVideoView == null) {
        break missingId;
      }

      id = R.id.sale_promo_view;
      ImageView salePromoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (salePromoView == null) {
        break missingId;
      }

      // The root is passed twice: once as the private root and once as bannerPromo.
      return new BannerPromoBinding((RelativeLayout) rootView, rootView1, dynamicLabelsLayout,
          salePromoVideoFrame, salePromoVideoView, salePromoView);
    }
    // Reached only by a break; getResourceName turns id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
