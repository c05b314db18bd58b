/*
 * Binds the item_spinner_cc_country layout, a LinearLayout root with one LocalizableTextView child
 * exposed as itemText. inflate creates the view tree and delegates to bind. bind finds the child
 * by R.id.item_text and either returns the binding or throws naming that id.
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

public final class ItemSpinnerCcCountryBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Non-null on every constructed binding. The child must be a LocalizableTextView, or bind throws
   * ClassCastException at the lookup.
   */
  public final LocalizableTextView itemText;

  private ItemSpinnerCcCountryBinding(LinearLayout rootView, LocalizableTextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSpinnerCcCountryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpinnerCcCountryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here. addView below does so only on request, which keeps the root
    // from being added twice.
    View root = inflater.inflate(R.layout.item_spinner_cc_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpinnerCcCountryBinding bind(View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.item_text;
      LocalizableTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new ItemSpinnerCcCountryBinding((LinearLayout) rootView, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
