/*
 * Binds the item_spinner_footer_selected_openborder layout to a LinearLayout root and a single
 * item_text LocalizableTextView. bind is the one place the views are found; both inflate overloads
 * create the view tree first and then delegate to it, so every binding of this type holds a
 * non-null text view.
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

public final class ItemSpinnerFooterSelectedOpenborderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocalizableTextView itemText;

  private ItemSpinnerFooterSelectedOpenborderBinding(@NonNull LinearLayout rootView,
      @NonNull LocalizableTextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerFooterSelectedOpenborderBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerFooterSelectedOpenborderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params for the root here. Adding it to the parent
    // is left to the next step, so the value passed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.item_spinner_footer_selected_openborder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerFooterSelectedOpenborderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // item_text is the only required child; on a miss id keeps this value for the error message
      // below.
      id = R.id.item_text;
      LocalizableTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new ItemSpinnerFooterSelectedOpenborderBinding((LinearLayout) rootView, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
