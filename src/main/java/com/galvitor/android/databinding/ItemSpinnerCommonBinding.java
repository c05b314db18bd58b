/*
 * Binds the item_spinner_common layout, a LinearLayout root holding one LocalizableTextView
 * published as itemText. Both inflate overloads create the view tree and pass its root to bind.
 * bind looks up itemText by id and returns the binding only if it is found.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemSpinnerCommonBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Guaranteed non-null once bind returns, since a missing child throws before construction.
   */
  public final LocalizableTextView itemText;

  private ItemSpinnerCommonBinding(LinearLayout rootView, LocalizableTextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSpinnerCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpinnerCommonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent still provides layout params, and
    // addView attaches the root when asked.
    View root = inflater.inflate(R.layout.item_spinner_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpinnerCommonBinding bind(View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.item_text;
      LocalizableTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new ItemSpinnerCommonBinding((LinearLayout) rootView, itemText);
    }
    // Reached only through the break. The message carries the full resource name for item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
