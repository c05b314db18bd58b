/*
 * Binds the filter_footer layout: a ConstraintLayout holding a Button with id clear_button and a
 * LoadingButton with id count_button. Both inflate overloads inflate the layout and hand the root
 * to bind, which checks the two children in order and builds the instance only when both are
 * found. The fragment bindings in this package call bind on their own footer child, so this class
 * also serves as a nested binding inside them.
 */
package com.galvitor.filters.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.core.ui.Button;
import com.galvitor.core.ui.LoadingButton;
import com.galvitor.filters.feature.R;

public final class FilterFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final LoadingButton countButton;

  private FilterFooterBinding(@NonNull ConstraintLayout rootView, @NonNull Button clearButton,
      @NonNull LoadingButton countButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.countButton = countButton;
  }

  @Override
  @NonNull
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
    // Passing false keeps the inflater's return value as the footer root rather than the parent;
    // with true the parent would come back, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.filter_footer, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFooterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Children are checked in constructor order: if clear_button is missing, count_button is
      // never looked up and the error names clear_button.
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new FilterFooterBinding((ConstraintLayout) rootView, clearButton, countButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
