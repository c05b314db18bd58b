/*
 * Gives typed access to the item_spinner_footer_selected layout, whose LinearLayout root must
 * contain a LocalizableTextView with ID item_text. Callers either inflate a fresh copy, optionally
 * adding it to a parent, or pass an existing root to bind; every route returns through bind's
 * lookup.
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

public final class ItemSpinnerFooterSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocalizableTextView itemText;

  private ItemSpinnerFooterSelectedBinding(@NonNull LinearLayout rootView,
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
  public static ItemSpinnerFooterSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerFooterSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Without attaching, the inflater returns the
    // layout's own root rather than the parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.item_spinner_footer_selected, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and fails if parent is null, so the flag only makes
      // sense with a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerFooterSelectedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.item_text;
      LocalizableTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new ItemSpinnerFooterSelectedBinding((LinearLayout) rootView, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
