/*
 * Gives typed access to the filter_values_multi_choice_item layout, whose root is itself a
 * CheckBox; inflate builds the view tree and passes it to bind.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

public final class FilterValuesMultiChoiceItemBinding implements ViewBinding {
  private final CheckBox rootView;

  public final CheckBox value;

  private FilterValuesMultiChoiceItemBinding(CheckBox rootView, CheckBox value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  public CheckBox getRoot() {
    return rootView;
  }

  public static FilterValuesMultiChoiceItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so value and rootView are one CheckBox; a root of another type
    // throws ClassCastException here.
    CheckBox value = (CheckBox) rootView;

    return new FilterValuesMultiChoiceItemBinding((CheckBox) rootView, value);
  }

  public static FilterValuesMultiChoiceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterValuesMultiChoiceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies layout params; adding is done
    // below, and true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.filter_values_multi_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
