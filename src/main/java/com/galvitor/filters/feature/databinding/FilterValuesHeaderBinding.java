/*
 * Binds the filter_values_header layout, whose ConstraintLayout root must contain a
 * LocalizableTextView with id value. inflate creates the view and forwards it to bind. bind
 * returns an instance only after that child is found; otherwise it throws a NullPointerException
 * naming the id.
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

import com.galvitor.core.ui.LocalizableTextView;
import com.galvitor.filters.feature.R;

public final class FilterValuesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocalizableTextView value;

  private FilterValuesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocalizableTextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterValuesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterValuesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the parent only supplies layout params. Passing true to the
    // inflater would make it return the parent instead of the header root, and bind would cast the
    // wrong view.
    View root = inflater.inflate(R.layout.filter_values_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterValuesHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.value;
      LocalizableTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a non-ConstraintLayout root still fails, with
      // ClassCastException, once value is found.
      return new FilterValuesHeaderBinding((ConstraintLayout) rootView, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
