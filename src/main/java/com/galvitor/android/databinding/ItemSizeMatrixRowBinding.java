/*
 * Wraps the item_size_matrix_row layout, whose LinearLayout root is exposed both through getRoot
 * and as the public rowLayout field. inflate builds the view tree and hands it to bind, which
 * null-checks and casts the root without looking up any children.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

public final class ItemSizeMatrixRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, not a child of it. Views added to rowLayout become direct
   * children of the root.
   */
  public final LinearLayout rowLayout;

  private ItemSizeMatrixRowBinding(LinearLayout rootView, LinearLayout rowLayout) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSizeMatrixRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSizeMatrixRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_size_matrix_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSizeMatrixRowBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the row, so no id lookup is needed.
    LinearLayout rowLayout = (LinearLayout) rootView;

    return new ItemSizeMatrixRowBinding((LinearLayout) rootView, rowLayout);
  }
}
