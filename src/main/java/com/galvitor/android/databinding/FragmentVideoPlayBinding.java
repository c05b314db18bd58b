/*
 * Binds the fragment_video_play layout, whose root is a RelativeLayout, to three views: a close
 * ImageButton, a ProgressBar and a WebView. inflate builds the tree and hands it to bind. bind
 * finds each view by id in order and throws a NullPointerException naming the first missing id; if
 * all are found, the private constructor stores the views in public final fields.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoPlayBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageButton buttonClose;

  public final ProgressBar videoLoading;

  public final WebView videoView;

  private FragmentVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull ProgressBar videoLoading,
      @NonNull WebView videoView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.videoLoading = videoLoading;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the root is added to parent by addView
    // below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.video_loading;
      ProgressBar videoLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The cast requires the view with this id to be a WebView; a different widget under that id
      // fails with a ClassCastException, not the missing-view error.
      WebView videoView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentVideoPlayBinding((RelativeLayout) rootView, buttonClose, videoLoading, videoView);
    }
    // id still holds the failed lookup's id here, because each break leaves it set to the view
    // just searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
