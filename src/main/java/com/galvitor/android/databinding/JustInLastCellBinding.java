/*
 * Binds the just_in_last_cell layout: a CardView root with two required TextViews,
 * just_in_discover and just_in_style_shop_now. Both inflate overloads end in bind, which finds
 * just_in_discover first and then the shop-now text, so a binding exists only when both are
 * present.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class JustInLastCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView justInDiscover;

  @NonNull
  public final TextView justInStyleShopNow;

  private JustInLastCellBinding(@NonNull CardView rootView, @NonNull TextView justInDiscover,
      @NonNull TextView justInStyleShopNow) {
    this.rootView = rootView;
    this.justInDiscover = justInDiscover;
    this.justInStyleShopNow = justInStyleShopNow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JustInLastCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JustInLastCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the CardView root as the value passed to bind. A true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.just_in_last_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JustInLastCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.just_in_discover;
      TextView justInDiscover = ViewBindings.findChildViewById(rootView, id);
      if (justInDiscover == null) {
        break missingId;
      }

      // If just_in_discover was present but this view is not, the break reports
      // just_in_style_shop_now.
      id = R.id.just_in_style_shop_now;
      TextView justInStyleShopNow = ViewBindings.findChildViewById(rootView, id);
      if (justInStyleShopNow == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new JustInLastCellBinding((CardView) rootView, justInDiscover, justInStyleShopNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
