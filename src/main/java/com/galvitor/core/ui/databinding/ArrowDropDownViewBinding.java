/*
 * View binding for the arrow drop-down layout, whose root is a ConstraintLayout and which exposes
 * no child views. Both inflate overloads funnel into bind, which only wraps the root.
 */
package com.galvitor.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvitor.core.ui.R;

public final class ArrowDropDownViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ArrowDropDownViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrowDropDownViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrowDropDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added to the parent afterwards. Passing
    // attachToParent as true with a null parent therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.arrow_drop_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrowDropDownViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a ConstraintLayout.
    return new ArrowDropDownViewBinding((ConstraintLayout) rootView);
  }
}
