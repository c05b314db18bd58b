/*
 * Binds the item_active_filter layout, whose root is a ConstraintLayout, to two child views: a
 * clear ImageView and a LocalizableTextView name. inflate builds the tree and calls bind. bind
 * looks both views up by id in order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

public final class ItemActiveFilterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView itemActiveFilterClear;

  public final LocalizableTextView itemActiveFilterName;

  private ItemActiveFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemActiveFilterClear,
      @NonNull LocalizableTextView itemActiveFilterName) {
    this.rootView = rootView;
    this.itemActiveFilterClear = itemActiveFilterClear;
    this.itemActiveFilterName = itemActiveFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching is done by addView below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_active_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveFilterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // id is updated before each lookup, so after a break it holds the id that was not found. If
    // both views are missing, item_active_filter_clear is the one reported.
    missingId: {
      id = R.id.item_active_filter_clear;
      ImageView itemActiveFilterClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemActiveFilterClear == null) {
        break missingId;
      }

      id = R.id.item_active_filter_name;
      LocalizableTextView itemActiveFilterName = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemActiveFilterName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemActiveFilterBinding((ConstraintLayout) rootView, itemActiveFilterClear, itemActiveFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
