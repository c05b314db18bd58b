/*
 * Binds the item_home_page_menu layout: three LocalizableTextView headers and a LinearLayout, all
 * looked up under a LinearLayout root. inflate produces the view tree and passes its root to bind.
 * bind requires all four children and otherwise throws, naming the first absent one.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ItemHomePageMenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LocalizableTextView headerAccount;

  public final LocalizableTextView headerDesigners;

  public final LocalizableTextView headerWishlistIn;

  /**
   * Found through the home_header id, unlike the root, which is simply the view passed to bind.
   */
  public final LinearLayout homeHeader;

  private ItemHomePageMenuBinding(LinearLayout rootView, LocalizableTextView headerAccount,
      LocalizableTextView headerDesigners, LocalizableTextView headerWishlistIn,
      LinearLayout homeHeader) {
    this.rootView = rootView;
    this.headerAccount = headerAccount;
    this.headerDesigners = headerDesigners;
    this.headerWishlistIn = headerWishlistIn;
    this.homeHeader = homeHeader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed here so inflate returns the layout root; passing parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_home_page_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Order is header_account, header_designers, header_wishlist_in, home_header; for example,
    // with the designers and wishlist headers both absent, the message names header_designers.
    missingId: {
      id = R.id.header_account;
      LocalizableTextView headerAccount = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerAccount == null) {
        break missingId;
      }

      id = R.id.header_designers;
      LocalizableTextView headerDesigners = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerDesigners == null) {
        break missingId;
      }

      id = R.id.header_wishlist_in;
      LocalizableTextView headerWishlistIn = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerWishlistIn == null) {
        break missingId;
      }

      id = R.id.home_header;
      LinearLayout homeHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all the
      // lookups have passed.
      return new ItemHomePageMenuBinding((LinearLayout) rootView, headerAccount, headerDesigners,
          headerWishlistIn, homeHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
