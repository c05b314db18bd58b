/*
 * Inflates or binds the item_spinner_gift_card layout and exposes its item_text
 * LocalizableTextView beside the LinearLayout root returned by getRoot. The one-argument inflate
 * defers to the three-argument form, which defers to bind, so the single lookup and its failure
 * path sit in one method.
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

public final class ItemSpinnerGiftCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocalizableTextView itemText;

  private ItemSpinnerGiftCardBinding(@NonNull LinearLayout rootView,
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
  public static ItemSpinnerGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no layout params from a container and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the layout root as the returned view; when
    // attachToParent is true it is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_spinner_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerGiftCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.item_text;
      LocalizableTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new ItemSpinnerGiftCardBinding((LinearLayout) rootView, itemText);
    }
    // Reached only through the break, when item_text was not found; the name is resolved from the
    // root's resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
