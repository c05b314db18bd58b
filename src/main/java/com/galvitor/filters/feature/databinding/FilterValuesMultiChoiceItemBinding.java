/*
 * Binds the filter_values_multi_choice_item layout, whose root is itself a CheckBox. The layout
 * has no children to look up, so bind just casts the root, and both getRoot and the value field
 * return the same CheckBox instance.
 */
package com.galvitor.filters.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvitor.filters.feature.R;

public final class FilterValuesMultiChoiceItemBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox value;

  private FilterValuesMultiChoiceItemBinding(@NonNull CheckBox rootView, @NonNull CheckBox value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterValuesMultiChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterValuesMultiChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_values_multi_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterValuesMultiChoiceItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView. A root that is not a CheckBox
    // instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckBox value = (CheckBox) rootView;

    // Both references are the same object, so checking the box through value or getRoot changes
    // one view.
    return new FilterValuesMultiChoiceItemBinding((CheckBox) rootView, value);
  }
}
