/*
 * Binds the item_product layout: a LinearLayout root holding four LocalizableTextView children and
 * one ImageView, each exposed as a public final field for callers to fill. inflate builds the view
 * tree and passes it to bind. bind must find all five ids before it constructs the binding, so a
 * partially bound instance is never returned.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemProductBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LocalizableTextView productDesignerText;

  public final LocalizableTextView productNameText;

  public final LocalizableTextView productPriceText;

  /**
   * This is the only child that is not a text view. If a view with this id is not an ImageView,
   * bind throws ClassCastException instead of the missing-view error.
   */
  public final ImageView productPrimaryImage;

  public final LocalizableTextView productSlugText;

  private ItemProductBinding(LinearLayout rootView, LocalizableTextView productDesignerText,
      LocalizableTextView productNameText, LocalizableTextView productPriceText,
      ImageView productPrimaryImage, LocalizableTextView productSlugText) {
    this.rootView = rootView;
    this.productDesignerText = productDesignerText;
    this.productNameText = productNameText;
    this.productPriceText = productPriceText;
    this.productPrimaryImage = productPrimaryImage;
    this.productSlugText = productSlugText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemProductBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself; a non-null parent only lends its layout params.
    // addView attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProductBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The five checks run in the order the fields are declared. If only product_price_text is
      // missing, the first two lookups pass, the third breaks out and the message names
      // product_price_text.
      id = R.id.product_designer_text;
      LocalizableTextView productDesignerText = ViewBindings.findChildViewById(rootView, id);
      if (productDesignerText == null) {
        break missingId;
      }

      id = R.id.product_name_text;
      LocalizableTextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.product_price_text;
      LocalizableTextView productPriceText = ViewBindings.findChildViewById(rootView, id);
      if (productPriceText == null) {
        break missingId;
      }

      id = R.id.product_primary_image;
      ImageView productPrimaryImage = ViewBindings.findChildViewById(rootView, id);
      if (productPrimaryImage == null) {
        break missingId;
      }

      id = R.id.product_slug_text;
      LocalizableTextView productSlugText = ViewBindings.findChildViewById(rootView, id);
      if (productSlugText == null) {
        break missingId;
      }

      return new ItemProductBinding((LinearLayout) rootView, productDesignerText, productNameText,
          productPriceText, productPrimaryImage, productSlugText);
    }
    // Reached only through a break. The int id is converted to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
