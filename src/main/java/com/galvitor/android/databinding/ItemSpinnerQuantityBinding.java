/*
 * Holds the views of the item_spinner_quantity layout: a LinearLayout root and the
 * LocalizableTextView with ID quantity_item_text. Views come either from inflating the layout,
 * optionally into a parent, or from bind on an existing root, and bind checks that the text view
 * exists before any binding is returned.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ItemSpinnerQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocalizableTextView quantityItemText;

  private ItemSpinnerQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull LocalizableTextView quantityItemText) {
    this.rootView = rootView;
    this.quantityItemText = quantityItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root. When
    // attachToParent is true the root is added on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_spinner_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerQuantityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is set before the lookup so that, on a miss, the message below names
      // quantity_item_text.
      id = R.id.quantity_item_text;
      LocalizableTextView quantityItemText = ViewBindings.findChildViewById(rootView, id);
      if (quantityItemText == null) {
        break missingId;
      }

      return new ItemSpinnerQuantityBinding((LinearLayout) rootView, quantityItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
