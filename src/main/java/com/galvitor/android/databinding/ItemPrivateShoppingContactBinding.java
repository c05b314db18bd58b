/*
 * Wraps the inflated item_private_shopping_contact layout, whose root is a RelativeLayout with no
 * child views exposed, in a ViewBinding holder. Both inflate overloads end in bind, which
 * null-checks and casts the root, and getRoot returns that same view.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

public final class ItemPrivateShoppingContactBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private ItemPrivateShoppingContactBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPrivateShoppingContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPrivateShoppingContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. The addView below
    // attaches the root when asked, and throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_private_shopping_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPrivateShoppingContactBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPrivateShoppingContactBinding((RelativeLayout) rootView);
  }
}
