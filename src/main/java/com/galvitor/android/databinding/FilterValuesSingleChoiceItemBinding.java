/*
 * Gives typed access to the filter_values_single_choice_item layout, whose root is a RadioButton;
 * inflate builds the view tree and bind wraps it.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

public final class FilterValuesSingleChoiceItemBinding implements ViewBinding {
  private final RadioButton rootView;

  public final RadioButton value;

  private FilterValuesSingleChoiceItemBinding(RadioButton rootView,
      RadioButton value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  public static FilterValuesSingleChoiceItemBinding bind(View rootView) {
    // A null root fails here with the message rootView rather than at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The RadioButton root is also exposed as value, so both fields point at the same view.
    RadioButton value = (RadioButton) rootView;

    return new FilterValuesSingleChoiceItemBinding((RadioButton) rootView, value);
  }

  public static FilterValuesSingleChoiceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterValuesSingleChoiceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_values_single_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Either inflate path ends in bind, so its null check and casts apply to freshly inflated
    // views as well.
    return bind(root);
  }
}
