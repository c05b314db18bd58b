/*
 * Binds the item_spinner_common_selected layout: a LinearLayout root with one LocalizableTextView
 * child exposed as itemText. inflate produces the view tree and hands it to bind. bind resolves
 * itemText by id and builds the binding if it is found; otherwise it throws a NullPointerException
 * naming the missing id.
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

public final class ItemSpinnerCommonSelectedBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Non-null on any returned binding, because bind throws before construction when the lookup
   * fails.
   */
  public final LocalizableTextView itemText;

  private ItemSpinnerCommonSelectedBinding(LinearLayout rootView, LocalizableTextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSpinnerCommonSelectedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpinnerCommonSelectedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached, and a non-null parent lends its layout params. A null parent
    // combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_spinner_common_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpinnerCommonSelectedBinding bind(View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.item_text;
      LocalizableTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSpinnerCommonSelectedBinding((LinearLayout) rootView, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
