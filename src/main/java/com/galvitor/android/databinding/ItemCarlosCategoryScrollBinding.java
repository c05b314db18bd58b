/*
 * Binds the item_carlos_category_scroll layout, whose root is a LinearLayout, to a
 * LocalizableTextView name and an underline view. inflate builds the tree and calls bind. bind
 * finds both views by id in order and throws a NullPointerException naming the first missing one;
 * otherwise the private constructor stores them.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

public final class ItemCarlosCategoryScrollBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LocalizableTextView categoryName;

  /**
   * Typed as a plain View, so any widget under this id is accepted.
   */
  public final View categoryUnderline;

  private ItemCarlosCategoryScrollBinding(@NonNull LinearLayout rootView,
      @NonNull LocalizableTextView categoryName, @NonNull View categoryUnderline) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.categoryUnderline = categoryUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarlosCategoryScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarlosCategoryScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_carlos_category_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarlosCategoryScrollBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.category_name;
      LocalizableTextView categoryName = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.category_underline;
      // No cast is applied, unlike the name lookup, so only a missing id can make this step fail.
      View categoryUnderline = ViewBindings.findChildViewById(rootView, id);
      if (categoryUnderline == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the layout root must be a LinearLayout for this
      // cast.
      return new ItemCarlosCategoryScrollBinding((LinearLayout) rootView, categoryName, categoryUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
