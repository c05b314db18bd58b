/*
 * Binds the listings_activity layout: a CoordinatorLayout root holding a ComposeView, a ScrollView
 * with ID overlay_scroll, and three FrameLayouts with IDs navigation_menu_container,
 * overlay_container and overlay_tap_interceptor. inflate builds the tree and passes its root to
 * bind, which checks all five children in order and returns a binding only when each is found.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class ListingsActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as ComposeView so callers can set Compose content on it directly.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout navigationMenuContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ScrollView overlayScroll;

  @NonNull
  public final FrameLayout overlayTapInterceptor;

  /**
   * Private, so an instance exists only after bind has found every view passed in.
   */
  private ListingsActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeView, @NonNull FrameLayout navigationMenuContainer,
      @NonNull FrameLayout overlayContainer, @NonNull ScrollView overlayScroll,
      @NonNull FrameLayout overlayTapInterceptor) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.navigationMenuContainer = navigationMenuContainer;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attaching, leaving the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the CoordinatorLayout root without attaching it. Attaching is
    // separate so bind receives the root, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.listings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingsActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run compose_view, navigation_menu_container, overlay_container, overlay_scroll,
      // then overlay_tap_interceptor; the first one missing decides the ID reported.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.navigation_menu_container;
      FrameLayout navigationMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationMenuContainer == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // For example, with the three earlier views present but no overlay_scroll, id equals
      // R.id.overlay_scroll at the break and the exception message names it.
      id = R.id.overlay_scroll;
      ScrollView overlayScroll = ViewBindings.findChildViewById(rootView, id);
      if (overlayScroll == null) {
        break missingId;
      }

      id = R.id.overlay_tap_interceptor;
      FrameLayout overlayTapInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (overlayTapInterceptor == null) {
        break missingId;
      }

      return new ListingsActivityBinding((CoordinatorLayout) rootView, composeView,
          navigationMenuContainer, overlayContainer, overlayScroll, overlayTapInterceptor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
