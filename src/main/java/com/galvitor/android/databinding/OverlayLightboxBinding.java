/*
 * Binds the lightbox overlay layout, whose single required child is an OverlayViewPager found
 * under R.id.lightbox_view_pager. inflate and bind follow the same path as the other overlay
 * bindings. The layout is inflated without attaching and added by hand when asked, and then the
 * child is resolved or an exception is thrown.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.views.widget.OverlayViewPager;
import androidx.viewbinding.ViewBindings;

public final class OverlayLightboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child exposed; bind requires the view with this id to be an OverlayViewPager, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final OverlayViewPager lightboxViewPager;

  private OverlayLightboxBinding(@NonNull final LinearLayout rootView,
                                 @NonNull final OverlayViewPager lightboxViewPager) {
    this.rootView = rootView;
    this.lightboxViewPager = lightboxViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayLightboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayLightboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root, not parent, is what lets bind search it; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.overlay_lightbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayLightboxBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.lightbox_view_pager;
      OverlayViewPager lightboxViewPager = ViewBindings.findChildViewById(rootView, id);
      if (lightboxViewPager == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new OverlayLightboxBinding((LinearLayout) rootView, lightboxViewPager);
    }
    // Produces the package:id/name form of lightbox_view_pager for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
