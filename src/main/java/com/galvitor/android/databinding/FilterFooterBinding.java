/*
 * Binds the clear button and the loading count button of the filter_footer layout under a
 * ConstraintLayout root. It can be used on its own through inflate or bind, and
 * FilterValuesFragmentBinding calls bind on its footer child, so failures here also surface from
 * that class.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.Button;
import com.galvitor.ui.LoadingButton;

import androidx.viewbinding.ViewBindings;

public final class FilterFooterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button clearButton;

  /**
   * A LoadingButton rather than the plain Button used for clearButton; a view of another type at
   * count_button throws ClassCastException at its lookup.
   */
  public final LoadingButton countButton;

  private FilterFooterBinding(ConstraintLayout rootView, Button clearButton,
      LoadingButton countButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.countButton = countButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the root is added with addView afterwards, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.count_button;
      LoadingButton countButton = ViewBindings.findChildViewById(rootView, id);
      if (countButton == null) {
        break missingId;
      }

      // The cast requires the footer's root to be a ConstraintLayout, including when bind is
      // called with the footer child found by FilterValuesFragmentBinding.
      return new FilterFooterBinding((ConstraintLayout) rootView, clearButton, countButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
