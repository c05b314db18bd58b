/*
 * Typed holder for set_filters_item, which has a ConstraintLayout root. inflate creates the views,
 * and bind looks up arrow, name and values in that order. bind throws a NullPointerException with
 * the resource name of the first missing id, or else passes all three views to the private
 * constructor.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class SetFiltersItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView arrow;

  public final TextView name;

  public final TextView values;

  private SetFiltersItemBinding(ConstraintLayout rootView, ImageView arrow,
      TextView name, TextView values) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.name = name;
    this.values = values;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SetFiltersItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SetFiltersItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the item's own root is returned. A given parent supplies layout
    // parameters, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.set_filters_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SetFiltersItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.values;
      TextView values = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (values == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the layout's root is another
      // type.
      return new SetFiltersItemBinding((ConstraintLayout) rootView, arrow, name, values);
    }
    // For example, with name absent the break leaves id as R.id.name, so the message ends in
    // id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
