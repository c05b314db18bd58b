/*
 * Wraps the index_item layout, whose only view is a LocalizableTextView root. inflate builds it
 * and bind casts it, so value and getRoot refer to the same view.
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

public final class IndexItemBinding implements ViewBinding {
  private final LocalizableTextView rootView;

  public final LocalizableTextView value;

  private IndexItemBinding(@NonNull LocalizableTextView rootView, @NonNull LocalizableTextView value) {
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
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexItemBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null argument is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so value is the same object as rootView; a root of another type
    // fails this cast.
    LocalizableTextView value = (LocalizableTextView) rootView;

    return new IndexItemBinding((LocalizableTextView) rootView, value);
  }
}
