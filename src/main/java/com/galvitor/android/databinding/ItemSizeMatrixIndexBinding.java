/*
 * Binds the item_size_matrix_index layout: a LinearLayout root with one LocalizableTextView child
 * exposed as indexValueText. inflate produces the view tree and passes its root to bind. bind
 * either returns a binding holding that child or throws naming the missing id.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemSizeMatrixIndexBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Never null on a constructed binding, since bind constructs only after the lookup succeeds.
   */
  public final LocalizableTextView indexValueText;

  private ItemSizeMatrixIndexBinding(LinearLayout rootView, LocalizableTextView indexValueText) {
    this.rootView = rootView;
    this.indexValueText = indexValueText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSizeMatrixIndexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSizeMatrixIndexBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached: parent, when given, only supplies layout params, and attaching is left to
    // the addView call below.
    View root = inflater.inflate(R.layout.item_size_matrix_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSizeMatrixIndexBinding bind(View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.index_value_text;
      LocalizableTextView indexValueText = ViewBindings.findChildViewById(rootView, id);
      if (indexValueText == null) {
        break missingId;
      }

      return new ItemSizeMatrixIndexBinding((LinearLayout) rootView, indexValueText);
    }
    // Reached only when index_value_text is not found under rootView. The message then carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
