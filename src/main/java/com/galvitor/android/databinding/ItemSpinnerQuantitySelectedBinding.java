/*
 * Binds the item_spinner_quantity_selected layout: a LinearLayout root holding an ImageView with
 * ID picker_drop_down_arrow and a LocalizableTextView with ID quantity_item_text. inflate builds
 * the tree and passes its root to bind, which looks the two views up in a fixed order and returns
 * a binding only if both exist.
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

public final class ItemSpinnerQuantitySelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pickerDropDownArrow;

  @NonNull
  public final LocalizableTextView quantityItemText;

  private ItemSpinnerQuantitySelectedBinding(@NonNull LinearLayout rootView,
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
  public static ItemSpinnerQuantitySelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerQuantitySelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Attaching afterwards, only when asked,
    // keeps the root rather than the parent as bind's input.
    View root = inflater.inflate(R.layout.item_spinner_quantity_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerQuantitySelectedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The arrow is checked before the text view, so if both are missing the error names
      // picker_drop_down_arrow. id is reassigned before each lookup so the break always reports
      // the one that failed.
      id = R.id.picker_drop_down_arrow;
      ImageView pickerDropDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (pickerDropDownArrow == null) {
        break missingId;
      }

      id = R.id.quantity_item_text;
      LocalizableTextView quantityItemText = ViewBindings.findChildViewById(rootView, id);
      if (quantityItemText == null) {
        break missingId;
      }

      return new ItemSpinnerQuantitySelectedBinding((LinearLayout) rootView, pickerDropDownArrow,
          quantityItemText);
    }
    // For example, a layout with the arrow but no quantity_item_text breaks with id equal to
    // R.id.quantity_item_text, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
