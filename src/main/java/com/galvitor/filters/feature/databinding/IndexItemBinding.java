/*
 * Binds the index_item layout, whose root is a LocalizableTextView that is also exposed as value.
 * inflate builds the view, and bind only null-checks and casts it, so this class has no child
 * lookup and no missing-id error path.
 */
package com.galvitor.filters.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvitor.core.ui.LocalizableTextView;
import com.galvitor.filters.feature.R;

public final class IndexItemBinding implements ViewBinding {
  @NonNull
  private final LocalizableTextView rootView;

  @NonNull
  public final LocalizableTextView value;

  private IndexItemBinding(@NonNull LocalizableTextView rootView,
      @NonNull LocalizableTextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public LocalizableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.index_item, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // value and the root are one object, so text set through either shows in the same view.
    LocalizableTextView value = (LocalizableTextView) rootView;

    return new IndexItemBinding((LocalizableTextView) rootView, value);
  }
}
