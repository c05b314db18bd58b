/*
 * Binds the zig_zag_web_activity layout: inflate builds it and passes the root to bind, which
 * finds the Compose header view and the WebView by id and stores them with the root LinearLayout.
 * If either is absent, bind throws a NullPointerException naming the first missing id, checking
 * composeHeaderView before webView.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import androidx.viewbinding.ViewBindings;

public final class ZigZagWebActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ComposeView composeHeaderView;

  public final WebView webView;

  private ZigZagWebActivityBinding(LinearLayout rootView, ComposeView composeHeaderView,
      WebView webView) {
    this.rootView = rootView;
    this.composeHeaderView = composeHeaderView;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZigZagWebActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZigZagWebActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not parent; attaching is
    // done by addView below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zig_zag_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZigZagWebActivityBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.composeHeaderView;
      ComposeView composeHeaderView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeHeaderView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the layout's root must be one or this throws
      // ClassCastException.
      return new ZigZagWebActivityBinding((LinearLayout) rootView, composeHeaderView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
