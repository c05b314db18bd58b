/*
 * Binds the item_private_shopping_basic layout: a LinearLayout root containing two
 * LocalizableTextViews and an ImageView. Views flow from inflate into bind, which resolves each
 * required child by ID. bind returns a holder only when all three exist and throws on the first
 * one missing. It can be used alone on a view inflated by other means.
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

public final class ItemPrivateShoppingBasicBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LocalizableTextView privateShoppingDescription;

  public final LocalizableTextView privateShoppingHeading;

  /**
   * Typed as ImageView, so the view at private_shopping_image must be an ImageView or a subclass
   * of it.
   */
  public final ImageView privateShoppingImage;

  private ItemPrivateShoppingBasicBinding(LinearLayout rootView,
      LocalizableTextView privateShoppingDescription, LocalizableTextView privateShoppingHeading,
      ImageView privateShoppingImage) {
    this.rootView = rootView;
    this.privateShoppingDescription = privateShoppingDescription;
    this.privateShoppingHeading = privateShoppingHeading;
    this.privateShoppingImage = privateShoppingImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and leaves the view unattached.
   */
  public static ItemPrivateShoppingBasicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPrivateShoppingBasicBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // The inflater never attaches. When attachToRoot is true the root is added below, so a null
    // parent would throw at addView.
    View root = inflater.inflate(R.layout.item_private_shopping_basic, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPrivateShoppingBasicBinding bind(View rootView) {
    int id;
    // Checks run description, heading, image. If heading and image are both absent, only
    // private_shopping_heading is named, because the block exits at the first failure.
    missingId: {
      id = R.id.private_shopping_description;
      LocalizableTextView privateShoppingDescription = ViewBindings.findChildViewById(rootView, id);
      if (privateShoppingDescription == null) {
        break missingId;
      }

      id = R.id.private_shopping_heading;
      LocalizableTextView privateShoppingHeading = ViewBindings.findChildViewById(rootView, id);
      if (privateShoppingHeading == null) {
        break missingId;
      }

      id = R.id.private_shopping_image;
      // The lookup result goes straight into a typed local, so a view of the wrong class at this
      // ID fails with a cast error rather than a break.
      ImageView privateShoppingImage = ViewBindings.findChildViewById(rootView, id);
      if (privateShoppingImage == null) {
        break missingId;
      }

      // Built only after all lookups succeed, so every field is non-null. The root must also be a
      // LinearLayout.
      return new ItemPrivateShoppingBasicBinding((LinearLayout) rootView, privateShoppingDescription,
          privateShoppingHeading, privateShoppingImage);
    }
    // Resolves the numeric ID into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
