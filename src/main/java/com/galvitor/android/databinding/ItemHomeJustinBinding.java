/*
 * Holds the views of the item_home_justin layout: a progress bar, a RecyclerView, a RelativeLayout
 * and a TextView found below the LinearLayout root. inflate builds the layout, and bind checks and
 * collects the children. A binding exists only if all four were found.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class ItemHomeJustinBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * bind casts each found view to the declared field type, so an id used with another widget type
   * fails with ClassCastException rather than with the missing-view message.
   */
  public final ProgressBar justInLoading;

  public final RecyclerView justInRv;

  public final RelativeLayout justInTop;

  public final TextView justInTv;

  private ItemHomeJustinBinding(LinearLayout rootView, ProgressBar justInLoading,
      RecyclerView justInRv, RelativeLayout justInTop, TextView justInTv) {
    this.rootView = rootView;
    this.justInLoading = justInLoading;
    this.justInRv = justInRv;
    this.justInTop = justInTop;
    this.justInTv = justInTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeJustinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeJustinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root params are resolved against parent when one is given, but attachment is left to the
    // step below.
    View root = inflater.inflate(R.layout.item_home_justin, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeJustinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Checks run loading, list, top, text in that order; the first absent one ends the block, and
    // its id is kept for the message.
    missingId: {
      id = R.id.just_in_loading;
      ProgressBar justInLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (justInLoading == null) {
        break missingId;
      }

      id = R.id.just_in_rv;
      RecyclerView justInRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (justInRv == null) {
        break missingId;
      }

      id = R.id.just_in_top;
      RelativeLayout justInTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (justInTop == null) {
        break missingId;
      }

      id = R.id.just_in_tv;
      TextView justInTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (justInTv == null) {
        break missingId;
      }

      return new ItemHomeJustinBinding((LinearLayout) rootView, justInLoading, justInRv, justInTop,
          justInTv);
    }
    // For example, a layout without just_in_tv passes three checks and then reports the name of
    // R.id.just_in_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
