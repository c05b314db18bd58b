/*
 * Binds the just_in_first_cell layout: a CardView root with seven required children, an image,
 * four text views and two LinearLayout sections with IDs product_cell_part and shop_now_cell_part.
 * inflate creates the tree and passes its root to bind, which looks the children up one at a time
 * in a fixed order and builds the binding only after all seven are found. The resulting object is
 * immutable and each public field is non-null.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class JustInFirstCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView justInProductImage;

  @NonNull
  public final TextView justInProductTitle;

  @NonNull
  public final TextView justInStyleCount;

  @NonNull
  public final TextView justInStyleShopNow;

  @NonNull
  public final TextView justInStyleTitle;

  @NonNull
  public final LinearLayout productCellPart;

  @NonNull
  public final LinearLayout shopNowCellPart;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private JustInFirstCellBinding(@NonNull CardView rootView,
      @NonNull ImageView justInProductImage, @NonNull TextView justInProductTitle,
      @NonNull TextView justInStyleCount, @NonNull TextView justInStyleShopNow,
      @NonNull TextView justInStyleTitle, @NonNull LinearLayout productCellPart,
      @NonNull LinearLayout shopNowCellPart) {
    this.rootView = rootView;
    this.justInProductImage = justInProductImage;
    this.justInProductTitle = justInProductTitle;
    this.justInStyleCount = justInStyleCount;
    this.justInStyleShopNow = justInStyleShopNow;
    this.justInStyleTitle = justInStyleTitle;
    this.productCellPart = productCellPart;
    this.shopNowCellPart = shopNowCellPart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JustInFirstCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JustInFirstCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is a separate step, so bind is handed the
    // CardView root rather than the parent.
    View root = inflater.inflate(R.layout.just_in_first_cell, parent, false);
    // With attachToParent true, parent has to be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JustInFirstCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Order matters only for errors. Lookups run image, product title, style count, style
      // shop-now, style title, product section, then shop-now section, and the first miss decides
      // the reported ID.
      id = R.id.just_in_product_image;
      ImageView justInProductImage = ViewBindings.findChildViewById(rootView, id);
      if (justInProductImage == null) {
        break missingId;
      }

      id = R.id.just_in_product_title;
      TextView justInProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (justInProductTitle == null) {
        break missingId;
      }

      // For example, if just_in_style_count is absent, id is R.id.just_in_style_count when the
      // break happens. The image and title found so far are dropped, and the message names
      // just_in_style_count.
      id = R.id.just_in_style_count;
      TextView justInStyleCount = ViewBindings.findChildViewById(rootView, id);
      if (justInStyleCount == null) {
        break missingId;
      }

      id = R.id.just_in_style_shop_now;
      TextView justInStyleShopNow = ViewBindings.findChildViewById(rootView, id);
      if (justInStyleShopNow == null) {
        break missingId;
      }

      id = R.id.just_in_style_title;
      TextView justInStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (justInStyleTitle == null) {
        break missingId;
      }

      id = R.id.product_cell_part;
      LinearLayout productCellPart = ViewBindings.findChildViewById(rootView, id);
      if (productCellPart == null) {
        break missingId;
      }

      id = R.id.shop_now_cell_part;
      LinearLayout shopNowCellPart = ViewBindings.findChildViewById(rootView, id);
      if (shopNowCellPart == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast requires the root to be a CardView and throws
      // ClassCastException otherwise.
      return new JustInFirstCellBinding((CardView) rootView, justInProductImage,
          justInProductTitle, justInStyleCount, justInStyleShopNow, justInStyleTitle,
          productCellPart, shopNowCellPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
