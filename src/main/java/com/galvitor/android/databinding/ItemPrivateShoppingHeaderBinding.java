/*
 * Binds the item_private_shopping_header layout, a LinearLayout root with five LocalizableTextView
 * children exposed as public final fields. inflate creates the view tree and delegates to bind.
 * bind resolves the five ids in a fixed order and builds the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first id that is missing.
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

public final class ItemPrivateShoppingHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * All five view fields are non-null once construction succeeds, because bind calls the
   * constructor only after every lookup passes.
   */
  public final LocalizableTextView carlosBookButton;

  public final LocalizableTextView carlosContactButton;

  public final LocalizableTextView carlosShopHero;

  public final LocalizableTextView privateShoppingDescription1;

  public final LocalizableTextView privateShoppingHeading1;

  private ItemPrivateShoppingHeaderBinding(LinearLayout rootView, LocalizableTextView carlosBookButton,
      LocalizableTextView carlosContactButton, LocalizableTextView carlosShopHero,
      LocalizableTextView privateShoppingDescription1, LocalizableTextView privateShoppingHeading1) {
    this.rootView = rootView;
    this.carlosBookButton = carlosBookButton;
    this.carlosContactButton = carlosContactButton;
    this.carlosShopHero = carlosShopHero;
    this.privateShoppingDescription1 = privateShoppingDescription1;
    this.privateShoppingHeading1 = privateShoppingHeading1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPrivateShoppingHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPrivateShoppingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from parent's
    // layout params without adding it. The explicit addView then attaches it exactly once.
    View root = inflater.inflate(R.layout.item_private_shopping_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPrivateShoppingHeaderBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when two views are missing the earlier one is reported. For
      // example, with private_shopping_description_1 and private_shopping_heading_1 both absent,
      // the message names private_shopping_description_1.
      id = R.id.carlos_book_button;
      LocalizableTextView carlosBookButton = ViewBindings.findChildViewById(rootView, id);
      if (carlosBookButton == null) {
        break missingId;
      }

      id = R.id.carlos_contact_button;
      LocalizableTextView carlosContactButton = ViewBindings.findChildViewById(rootView, id);
      if (carlosContactButton == null) {
        break missingId;
      }

      id = R.id.carlos_shop_hero;
      LocalizableTextView carlosShopHero = ViewBindings.findChildViewById(rootView, id);
      if (carlosShopHero == null) {
        break missingId;
      }

      id = R.id.private_shopping_description_1;
      LocalizableTextView privateShoppingDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (privateShoppingDescription1 == null) {
        break missingId;
      }

      id = R.id.private_shopping_heading_1;
      LocalizableTextView privateShoppingHeading1 = ViewBindings.findChildViewById(rootView, id);
      if (privateShoppingHeading1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. A child of
      // the wrong type would already have thrown when it was assigned to its typed local above.
      return new ItemPrivateShoppingHeaderBinding((LinearLayout) rootView, carlosBookButton,
          carlosContactButton, carlosShopHero, privateShoppingDescription1,
          privateShoppingHeading1);
    }
    // The int id is turned into its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
