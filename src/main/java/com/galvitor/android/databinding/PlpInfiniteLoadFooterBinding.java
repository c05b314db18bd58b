/*
 * Binds plp_infinite_load_footer, a ConstraintLayout root around a single ProgressBar. inflate
 * creates the root, and bind requires the ProgressBar beneath it before returning the binding.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

import androidx.viewbinding.ViewBindings;

public final class PlpInfiniteLoadFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar plpLoading;

  private PlpInfiniteLoadFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar plpLoading) {
    this.rootView = rootView;
    this.plpLoading = plpLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlpInfiniteLoadFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlpInfiniteLoadFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, the root is added by
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.plp_infinite_load_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlpInfiniteLoadFooterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.plp_loading;
      ProgressBar plpLoading = ViewBindings.findChildViewById(rootView, id);
      if (plpLoading == null) {
        break missingId;
      }

      // getRoot returns this cast root, so the root's type must be ConstraintLayout for bind to
      // succeed.
      return new PlpInfiniteLoadFooterBinding((ConstraintLayout) rootView, plpLoading);
    }
    // With one lookup, id can only be R.id.plp_loading here; getResourceName turns it into the
    // package:type/entry text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
