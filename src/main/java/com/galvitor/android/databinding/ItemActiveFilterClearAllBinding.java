/*
 * Wraps the item_active_filter_clear_all layout, whose single view is a LocalizableTextView root.
 * There are no child fields, so callers reach the view only through getRoot.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ItemActiveFilterClearAllBinding implements ViewBinding {
  private final LocalizableTextView rootView;

  private ItemActiveFilterClearAllBinding(@NonNull LocalizableTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LocalizableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveFilterClearAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveFilterClearAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_active_filter_clear_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveFilterClearAllBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so a null root is rejected explicitly with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is nothing to look up; the cast requires the inflated root to be a
    // LocalizableTextView.
    return new ItemActiveFilterClearAllBinding((LocalizableTextView) rootView);
  }
}
