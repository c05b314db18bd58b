/*
 * Binds the item_spinner_quantity_selected_minibag layout, whose LinearLayout root must contain an
 * ImageView with ID picker_drop_down_arrow and a LocalizableTextView with ID quantity_item_text.
 * Either inflate overload creates the tree and hands its root to bind, the only place these
 * children are located; a binding is returned only when both are found.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ItemSpinnerQuantitySelectedMinibagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pickerDropDownArrow;

  @NonNull
  public final LocalizableTextView quantityItemText;

  private ItemSpinnerQuantitySelectedMinibagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pickerDropDownArrow, @NonNull LocalizableTextView quantityItemText) {
    this.rootView = rootView;
    this.pickerDropDownArrow = pickerDropDownArrow;
    this.quantityItemText = quantityItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerQuantitySelectedMinibagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerQuantitySelectedMinibagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means the inflater returns the layout root itself, which bind must
    // receive. A true attachToParent then calls addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_spinner_quantity_selected_minibag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerQuantitySelectedMinibagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.picker_drop_down_arrow;
      ImageView pickerDropDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (pickerDropDownArrow == null) {
        break missingId;
      }

      // Reached only if the arrow was found; reassigning id here means a miss now reports
      // quantity_item_text instead.
      id = R.id.quantity_item_text;
      LocalizableTextView quantityItemText = ViewBindings.findChildViewById(rootView, id);
      if (quantityItemText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException.
      return new ItemSpinnerQuantitySelectedMinibagBinding((LinearLayout) rootView,
          pickerDropDownArrow, quantityItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
