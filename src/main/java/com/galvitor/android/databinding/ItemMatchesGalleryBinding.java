/*
 * Binds the item_matches_gallery layout, whose LinearLayout root holds two parallel slots, each
 * with a LinearLayout container, an ImageView and two LocalizableTextViews. inflate builds the
 * tree and delegates to bind. bind resolves all eight children by ID and returns the holder only
 * if every one is found. Callers get the root from getRoot and address slot 1 and slot 2 through
 * matching numbered fields.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ItemMatchesGalleryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LocalizableTextView matchesGalleryDesigner1;

  public final LocalizableTextView matchesGalleryDesigner2;

  public final ImageView matchesGalleryImage1;

  public final ImageView matchesGalleryImage2;

  /**
   * These are child containers found by ID, distinct from rootView, even though they share its
   * LinearLayout type.
   */
  public final LinearLayout matchesGalleryItem1;

  public final LinearLayout matchesGalleryItem2;

  public final LocalizableTextView matchesGalleryProduct1;

  public final LocalizableTextView matchesGalleryProduct2;

  private ItemMatchesGalleryBinding(LinearLayout rootView,
      LocalizableTextView matchesGalleryDesigner1, LocalizableTextView matchesGalleryDesigner2,
      ImageView matchesGalleryImage1, ImageView matchesGalleryImage2,
      LinearLayout matchesGalleryItem1, LinearLayout matchesGalleryItem2,
      LocalizableTextView matchesGalleryProduct1, LocalizableTextView matchesGalleryProduct2) {
    this.rootView = rootView;
    this.matchesGalleryDesigner1 = matchesGalleryDesigner1;
    this.matchesGalleryDesigner2 = matchesGalleryDesigner2;
    this.matchesGalleryImage1 = matchesGalleryImage1;
    this.matchesGalleryImage2 = matchesGalleryImage2;
    this.matchesGalleryItem1 = matchesGalleryItem1;
    this.matchesGalleryItem2 = matchesGalleryItem2;
    this.matchesGalleryProduct1 = matchesGalleryProduct1;
    this.matchesGalleryProduct2 = matchesGalleryProduct2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is detached and its root has no layout params
   * from a container.
   */
  public static ItemMatchesGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMatchesGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // attachToRoot is applied by hand after inflation rather than by the inflater. A true flag
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_matches_gallery, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMatchesGalleryBinding bind(View rootView) {
    int id;
    // Lookups run designer_1, designer_2, image_1, image_2, item_1, item_2, product_1, product_2,
    // and id tracks the current one. For example, if image_1 and item_2 are both absent, the loop
    // breaks at image_1, and that is the only name reported.
    missingId: {
      id = R.id.matches_gallery_designer_1;
      LocalizableTextView matchesGalleryDesigner1 = ViewBindings.findChildViewById(rootView, id);
      if (matchesGalleryDesigner1 == null) {
        break missingId;
      }

      id = R.id.matches_gallery_designer_2;
      LocalizableTextView matchesGalleryDesigner2 = ViewBindings.findChildViewById(rootView, id);
      if (matchesGalleryDesigner2 == null) {
        break missingId;
      }

      id = R.id.matches_gallery_image_1;
      // Each result is assigned straight to a typed local. If the view at this ID is of another
      // class, the failure is a ClassCastException rather than a break.
      ImageView matchesGalleryImage1 = ViewBindings.findChildViewById(rootView, id);
      if (matchesGalleryImage1 == null) {
        break missingId;
      }

      id = R.id.matches_gallery_image_2;
      ImageView matchesGalleryImage2 = ViewBindings.findChildViewById(rootView, id);
      if (matchesGalleryImage2 == null) {
        break missingId;
      }

      id = R.id.matches_gallery_item_1;
      LinearLayout matchesGalleryItem1 = ViewBindings.findChildViewById(rootView, id);
      if (matchesGalleryItem1 == null) {
        break missingId;
      }

      id = R.id.matches_gallery_item_2;
      LinearLayout matchesGalleryItem2 = ViewBindings.findChildViewById(rootView, id);
      if (matchesGalleryItem2 == null) {
        break missingId;
      }

      id = R.id.matches_gallery_product_1;
      LocalizableTextView matchesGalleryProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (matchesGalleryProduct1 == null) {
        break missingId;
      }

      id = R.id.matches_gallery_product_2;
      LocalizableTextView matchesGalleryProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (matchesGalleryProduct2 == null) {
        break missingId;
      }

      // The holder is built only after all eight lookups succeed, so no field is ever null. The
      // root must be a LinearLayout or the cast throws.
      return new ItemMatchesGalleryBinding((LinearLayout) rootView, matchesGalleryDesigner1,
          matchesGalleryDesigner2, matchesGalleryImage1, matchesGalleryImage2, matchesGalleryItem1,
          matchesGalleryItem2, matchesGalleryProduct1, matchesGalleryProduct2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view's full resource name is appended to a fixed prefix and thrown as a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
