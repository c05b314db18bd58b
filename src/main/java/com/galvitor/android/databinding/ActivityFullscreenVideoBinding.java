/*
 * Gives typed access to the activity_fullscreen_video layout: a ConstraintLayout root that must
 * contain the close image and the video view. inflate builds the tree and calls bind; bind throws
 * a NullPointerException naming the first child it cannot find.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFullscreenVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final VideoView pdpVideoView;

  private ActivityFullscreenVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull VideoView pdpVideoView) {
    this.rootView = rootView;
    this.close = close;
    this.pdpVideoView = pdpVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent with a null parent fails at addView, because the view is
    // attached by hand after inflation.
    View root = inflater.inflate(R.layout.activity_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close is checked before pdp_video_view, so a tree missing both reports close.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.pdp_video_view;
      VideoView pdpVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pdpVideoView == null) {
        break missingId;
      }

      // Both children were found by this point; the root cast needs a ConstraintLayout.
      return new ActivityFullscreenVideoBinding((ConstraintLayout) rootView, close, pdpVideoView);
    }
    // getResourceName gives the full name, package, type and entry, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
