/*
 * Wraps the general background overlay layout in a binding that exposes only its LinearLayout
 * root. Unlike the other overlay bindings here, bind looks up no child views, so any LinearLayout
 * passed in is accepted as is.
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

public final class OverlayGeneralBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OverlayGeneralBackgroundBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayGeneralBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayGeneralBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_general_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayGeneralBackgroundBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only place a null rootView is rejected,
    // and the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other View class throws ClassCastException here.
    return new OverlayGeneralBackgroundBinding((LinearLayout) rootView);
  }
}
