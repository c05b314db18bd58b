/*
 * Binds the item_spinner_cc_country_selected layout: a LinearLayout root whose only exposed child
 * is the LocalizableTextView itemText. inflate builds the view tree and calls bind. bind resolves
 * itemText by id and throws a NullPointerException naming the id when it is missing.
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

public final class ItemSpinnerCcCountrySelectedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LocalizableTextView itemText;

  private ItemSpinnerCcCountrySelectedBinding(LinearLayout rootView,
      LocalizableTextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSpinnerCcCountrySelectedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpinnerCcCountrySelectedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params during inflation. Attachment happens through addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_spinner_cc_country_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpinnerCcCountrySelectedBinding bind(View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.item_text;
      LocalizableTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even though
      // itemText was found.
      return new ItemSpinnerCcCountrySelectedBinding((LinearLayout) rootView, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
