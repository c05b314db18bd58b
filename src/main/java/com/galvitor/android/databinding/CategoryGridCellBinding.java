/*
 * Binds a grid cell layout: a FrameLayout root exposed both as the root and as categoryCell, plus
 * an ImageView and a TextView looked up by ID. inflate inflates without attaching, adds the root
 * to the parent when asked, and calls bind. bind throws a NullPointerException naming the first
 * child it cannot find.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class CategoryGridCellBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout categoryCell;

  public final ImageView categoryCellImage;

  public final TextView categoryCellLabel;

  private CategoryGridCellBinding(FrameLayout rootView,
      FrameLayout categoryCell, ImageView categoryCellImage,
      TextView categoryCellLabel) {
    this.rootView = rootView;
    this.categoryCell = categoryCell;
    this.categoryCellImage = categoryCellImage;
    this.categoryCellLabel = categoryCellLabel;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CategoryGridCellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CategoryGridCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent throws from addView below.
    View root = inflater.inflate(R.layout.category_grid_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CategoryGridCellBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException at once. Because it is the root, it needs no missing-ID check.
      FrameLayout categoryCell = (FrameLayout) rootView;

      id = R.id.category_cell_image;
      ImageView categoryCellImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryCellImage == null) {
        break missingId;
      }

      // Reached only after the image was found, so a failure here reports category_cell_label.
      id = R.id.category_cell_label;
      TextView categoryCellLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryCellLabel == null) {
        break missingId;
      }

      // The root is passed twice: as the private root and as categoryCell.
      return new CategoryGridCellBinding((FrameLayout) rootView, categoryCell, categoryCellImage,
          categoryCellLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
