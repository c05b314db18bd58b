/*
 * Binds the item_private_shopping_footer layout: a LinearLayout root holding a FrameLayout and a
 * LocalizableTextView, which callers reach through public final fields. inflate builds the view
 * tree and passes its root to bind. bind looks up both children by id and fails fast if either is
 * absent, so a returned binding never holds a null field.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemPrivateShoppingFooterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout exploreFooter;

  public final LocalizableTextView exploreFooterText;

  private ItemPrivateShoppingFooterBinding(LinearLayout rootView, FrameLayout exploreFooter,
      LocalizableTextView exploreFooterText) {
    this.rootView = rootView;
    this.exploreFooter = exploreFooter;
    this.exploreFooterText = exploreFooterText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPrivateShoppingFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPrivateShoppingFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only for layout params. Attaching happens separately so the root is
    // added once, and a null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.item_private_shopping_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPrivateShoppingFooterBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.explore_footer;
      FrameLayout exploreFooter = ViewBindings.findChildViewById(rootView, id);
      if (exploreFooter == null) {
        break missingId;
      }

      id = R.id.explore_footer_text;
      LocalizableTextView exploreFooterText = ViewBindings.findChildViewById(rootView, id);
      if (exploreFooterText == null) {
        break missingId;
      }

      return new ItemPrivateShoppingFooterBinding((LinearLayout) rootView, exploreFooter,
          exploreFooterText);
    }
    // getResourceName turns the int id into its full resource name so the message is readable. If
    // explore_footer is present but explore_footer_text is absent, the message names
    // explore_footer_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
