/*
 * Gives typed access to the views of the overlay_shop layout: three text views and an image button
 * under a LinearLayout root. inflate expands the layout and passes its root to bind. bind looks
 * each child up by id in order and then either builds the binding or throws naming the first id it
 * did not find.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

public final class OverlayShopBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LocalizableTextView carlosShopDescription;

  public final LocalizableTextView carlosShopFloor;

  public final LocalizableTextView carlosShopTitle;

  public final ImageButton rsvpBtnClose;

  private OverlayShopBinding(LinearLayout rootView,
      LocalizableTextView carlosShopDescription, LocalizableTextView carlosShopFloor,
      LocalizableTextView carlosShopTitle, ImageButton rsvpBtnClose) {
    this.rootView = rootView;
    this.carlosShopDescription = carlosShopDescription;
    this.carlosShopFloor = carlosShopFloor;
    this.carlosShopTitle = carlosShopTitle;
    this.rsvpBtnClose = rsvpBtnClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OverlayShopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OverlayShopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.overlay_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OverlayShopBinding bind(View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // id records each lookup before it runs, so a break exits naming the first missing view; if
    // carlos_shop_description is absent, the error names it and no later view is checked.
    missingId: {
      id = R.id.carlos_shop_description;
      LocalizableTextView carlosShopDescription = ViewBindings.findChildViewById(rootView, id);
      if (carlosShopDescription == null) {
        break missingId;
      }

      id = R.id.carlos_shop_floor;
      LocalizableTextView carlosShopFloor = ViewBindings.findChildViewById(rootView, id);
      if (carlosShopFloor == null) {
        break missingId;
      }

      id = R.id.carlos_shop_title;
      LocalizableTextView carlosShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (carlosShopTitle == null) {
        break missingId;
      }

      // The rsvp_btn_close id also appears in the RSVP overlay, but the lookup searches only this
      // root's descendants, so it finds this layout's button.
      id = R.id.rsvp_btn_close;
      ImageButton rsvpBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (rsvpBtnClose == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed to bind is not a LinearLayout.
      return new OverlayShopBinding((LinearLayout) rootView, carlosShopDescription,
          carlosShopFloor, carlosShopTitle, rsvpBtnClose);
    }
    // Converts the failing id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
