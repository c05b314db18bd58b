/*
 * Turns the item_home_promo layout into a holder of typed view references: a LinearLayout root
 * that contains a ProgressBar, a WebView and a LocalizableTextView. Both inflate overloads build
 * the view tree and hand it to bind. bind can also be called on a view inflated elsewhere. It
 * looks up each child by ID, stops at the first one it cannot find, and otherwise stores every
 * reference in final fields.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ItemHomePromoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar homeActivityIndicator;

  public final WebView homePromoView;

  public final LocalizableTextView promoTextLayout;

  private ItemHomePromoBinding(LinearLayout rootView, ProgressBar homeActivityIndicator,
      WebView homePromoView, LocalizableTextView promoTextLayout) {
    this.rootView = rootView;
    this.homeActivityIndicator = homeActivityIndicator;
    this.homePromoView = homePromoView;
    this.promoTextLayout = promoTextLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent container, so the root gets no layout params from one and is not
   * attached to anything.
   */
  public static ItemHomePromoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomePromoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Inflation itself never attaches the view. When attachToRoot is true the root is added by
    // hand below, so parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_home_promo, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHomePromoBinding bind(View rootView) {
    int id;
    // id always holds the ID being tried, so breaking out of this block reports the first required
    // view that was not found, in the order checked.
    missingId: {
      id = R.id.home_activity_indicator;
      ProgressBar homeActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeActivityIndicator == null) {
        break missingId;
      }

      id = R.id.home_promo_view;
      WebView homePromoView = ViewBindings.findChildViewById(rootView, id);
      if (homePromoView == null) {
        break missingId;
      }

      id = R.id.promo_text_layout;
      LocalizableTextView promoTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoTextLayout == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; any other type fails with
      // ClassCastException instead of the missing-view error.
      return new ItemHomePromoBinding((LinearLayout) rootView, homeActivityIndicator, homePromoView,
          promoTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
