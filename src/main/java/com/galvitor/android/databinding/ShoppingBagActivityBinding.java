/*
 * Typed holder for shopping_bag_activity, which has a CoordinatorLayout root. inflate creates the
 * view tree, and bind looks up five required children in a fixed order: a ComposeView, three
 * FrameLayouts and a ScrollView. When all are present they go to the private constructor and are
 * read through public final fields. The first one missing ends bind with a NullPointerException
 * that carries its resource name.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class ShoppingBagActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose override narrows the type to CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  public final ComposeView composeView;

  public final FrameLayout navigationMenuContainer;

  public final FrameLayout overlayContainer;

  public final ScrollView overlayScroll;

  public final FrameLayout overlayTapInterceptor;

  private ShoppingBagActivityBinding(CoordinatorLayout rootView,
      ComposeView composeView, FrameLayout navigationMenuContainer,
      FrameLayout overlayContainer, ScrollView overlayScroll,
      FrameLayout overlayTapInterceptor) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.navigationMenuContainer = navigationMenuContainer;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ShoppingBagActivityBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static ShoppingBagActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is off here so the inflater returns this layout's root. The explicit addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shopping_bag_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShoppingBagActivityBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so on a null result the labeled break leaves id
    // naming the missing view. For example, a layout without overlay_scroll passes the first three
    // checks and breaks with id equal to R.id.overlay_scroll.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.navigation_menu_container;
      FrameLayout navigationMenuContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationMenuContainer == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.overlay_scroll;
      ScrollView overlayScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (overlayScroll == null) {
        break missingId;
      }

      id = R.id.overlay_tap_interceptor;
      FrameLayout overlayTapInterceptor = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayTapInterceptor == null) {
        break missingId;
      }

      return new ShoppingBagActivityBinding((CoordinatorLayout) rootView, composeView,
          navigationMenuContainer, overlayContainer, overlayScroll, overlayTapInterceptor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
