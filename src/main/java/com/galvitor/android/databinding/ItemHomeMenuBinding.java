/*
 * Binds the item_home_menu layout, a RelativeLayout root with a ParallaxImageView and a
 * LocalizableTextView below it. inflate creates the tree, and bind finds both children, failing on
 * the first missing one.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.widget.parallax.ParallaxImageView;

public final class ItemHomeMenuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as ParallaxImageView, so the view with this id must be that class or a subclass for the
   * cast in bind to pass.
   */
  public final ParallaxImageView homeCategoryImage;

  public final LocalizableTextView menuItemNameText;

  private ItemHomeMenuBinding(RelativeLayout rootView, ParallaxImageView homeCategoryImage,
      LocalizableTextView menuItemNameText) {
    this.rootView = rootView;
    this.homeCategoryImage = homeCategoryImage;
    this.menuItemNameText = menuItemNameText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attachment happens through addView when requested.
    View root = inflater.inflate(R.layout.item_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // If home_category_image is missing, the block exits before menu_item_name_text is looked up,
    // so only the first absent id is ever reported.
    missingId: {
      id = R.id.home_category_image;
      ParallaxImageView homeCategoryImage = (ParallaxImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryImage == null) {
        break missingId;
      }

      id = R.id.menu_item_name_text;
      LocalizableTextView menuItemNameText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuItemNameText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast requires a RelativeLayout.
      return new ItemHomeMenuBinding((RelativeLayout) rootView, homeCategoryImage, menuItemNameText
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
