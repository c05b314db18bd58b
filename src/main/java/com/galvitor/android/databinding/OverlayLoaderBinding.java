/*
 * Binds the loader overlay layout, whose root is a ConstraintLayout rather than the LinearLayout
 * used by the other overlay bindings. bind resolves a ComposeView and a ProgressBar by id, in that
 * order, and builds the binding only when both exist. The inflate methods load
 * R.layout.overlay_loader and feed its root to bind.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import androidx.viewbinding.ViewBindings;

public final class OverlayLoaderBinding implements ViewBinding {
  /**
   * getRoot returns this already typed as ConstraintLayout, so callers can use it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Hosts Jetpack Compose content inside this view-based layout; nothing in this class sets what
   * it shows.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ProgressBar loginActivityIndicator;

  private OverlayLoaderBinding(@NonNull final ConstraintLayout rootView,
                               @NonNull final ComposeView composeView,
                               @NonNull final ProgressBar loginActivityIndicator) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.loginActivityIndicator = loginActivityIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.overlay_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayLoaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.login_activity_indicator;
      ProgressBar loginActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityIndicator == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new OverlayLoaderBinding((ConstraintLayout) rootView, composeView,
          loginActivityIndicator);
    }
    // Turns the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
