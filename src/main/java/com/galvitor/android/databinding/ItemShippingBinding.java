/*
 * Wraps the item_shipping layout, whose root is itself a LocalizableTextView. The binding
 * therefore exposes no child fields, and getRoot returns that text view directly. Both inflate
 * overloads end in bind, which rejects a null root and casts it.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ItemShippingBinding implements ViewBinding {
  private final LocalizableTextView rootView;

  private ItemShippingBinding(LocalizableTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public LocalizableTextView getRoot() {
    return rootView;
  }

  public static ItemShippingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemShippingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemShippingBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other view type.
    return new ItemShippingBinding((LocalizableTextView) rootView);
  }
}
