/*
 * Binds the filter_values_single_choice_item layout, whose root is a single RadioButton. bind
 * casts that root for each reference, so value and getRoot return the same instance, and setting
 * the checked state through either affects one button.
 */
package com.galvitor.filters.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvitor.filters.feature.R;

public final class FilterValuesSingleChoiceItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton value;

  private FilterValuesSingleChoiceItemBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterValuesSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterValuesSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_values_single_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterValuesSingleChoiceItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a RadioButton; no child lookup
    // or missing-id path exists.
    RadioButton value = (RadioButton) rootView;

    return new FilterValuesSingleChoiceItemBinding((RadioButton) rootView, value);
  }
}
