/*
 * Inflates or wraps the price layout, whose root is a single LocalizableTextView, and exposes that
 * one view both as the root and as textView. Both inflate paths end in bind, which rejects null
 * and casts the root. A layout whose root has another type therefore fails in bind with a
 * ClassCastException.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ListingsProductPriceBinding implements ViewBinding {
  private final LocalizableTextView rootView;

  public final LocalizableTextView textView;

  private ListingsProductPriceBinding(LocalizableTextView rootView,
      LocalizableTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public LocalizableTextView getRoot() {
    return rootView;
  }

  public static ListingsProductPriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListingsProductPriceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets it supply layout params, but attaching is done by hand
    // below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.listings_product_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListingsProductPriceBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the only text view of this layout.
    LocalizableTextView textView = (LocalizableTextView) rootView;

    return new ListingsProductPriceBinding((LocalizableTextView) rootView, textView);
  }
}
