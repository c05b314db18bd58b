/*
 * Wraps a layout whose root is a LinearLayout and exposes its one required child, a
 * LocalizableTextView, as a final field. Callers either inflate the layout, which then calls bind,
 * or pass an existing root straight to bind; both paths fail at once if the child is absent.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class PlpLoadMoreBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LocalizableTextView plpLoadMoreButton;

  private PlpLoadMoreBinding(final LinearLayout rootView,
      final LocalizableTextView plpLoadMoreButton) {
    this.rootView = rootView;
    this.plpLoadMoreButton = plpLoadMoreButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches below the root for the child by id. When it is absent, control leaves the labeled
   * block so the id's resource name can go into the NullPointerException message. The cast to
   * LinearLayout is reached only after the lookup succeeds.
   */
  public static PlpLoadMoreBinding bind(final View rootView) {
    final int id;
    missingId: {
      id = R.id.plp_load_more_button;
      LocalizableTextView plpLoadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (plpLoadMoreButton == null) {
        break missingId;
      }
      return new PlpLoadMoreBinding((LinearLayout) rootView, plpLoadMoreButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PlpLoadMoreBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlpLoadMoreBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.plp_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
