/*
 * Inflates or wraps the title layout, a lone LocalizableTextView that serves as both root and
 * textView. Each inflate call routes through bind, which rejects null and casts the root to that
 * type.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ListingsTitleBinding implements ViewBinding {
  private final LocalizableTextView rootView;

  public final LocalizableTextView textView;

  private ListingsTitleBinding(LocalizableTextView rootView,
      LocalizableTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public LocalizableTextView getRoot() {
    return rootView;
  }

  public static ListingsTitleBinding inflate(LayoutInflater inflater) {
    // The one-argument form has no parent, so the view gets no parent-derived layout params and is
    // never attached.
    return inflate(inflater, null, false);
  }

  public static ListingsTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params without attaching; addView then attaches, and
    // throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.listings_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListingsTitleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the only text view of this layout.
    LocalizableTextView textView = (LocalizableTextView) rootView;

    return new ListingsTitleBinding((LocalizableTextView) rootView, textView);
  }
}
