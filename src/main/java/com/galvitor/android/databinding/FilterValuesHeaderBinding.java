/*
 * Binds the single value text view of the filter_values_header layout under a ConstraintLayout
 * root; inflate feeds bind, which throws a NullPointerException naming value if it is absent.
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
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class FilterValuesHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Only child bound here; bind returns no instance unless it is present.
   */
  public final LocalizableTextView value;

  private FilterValuesHeaderBinding(ConstraintLayout rootView, LocalizableTextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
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
    // parent gives layout params only; when attachToParent is true it must be non-null, since the
    // root is added with addView.
    View root = inflater.inflate(R.layout.filter_values_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterValuesHeaderBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.value;
      LocalizableTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FilterValuesHeaderBinding((ConstraintLayout) rootView, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
