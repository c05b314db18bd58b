/*
 * Binds a CoordinatorLayout-rooted screen layout that contains a ComposeView, a FrameLayout for a
 * navigation menu, and an overlay made of a FrameLayout container, a ScrollView and a FrameLayout
 * tap interceptor. bind locates the five children in declaration order and creates the binding
 * only if each is present. inflate creates the hierarchy and passes its root to bind. The fields
 * are the only references this class keeps, and each is fixed at construction.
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

public final class SearchActivityBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ComposeView composeView;

  public final FrameLayout navigationMenuContainer;

  public final FrameLayout overlayContainer;

  public final ScrollView overlayScroll;

  public final FrameLayout overlayTapInterceptor;

  private SearchActivityBinding(final CoordinatorLayout rootView, final ComposeView composeView,
      final FrameLayout navigationMenuContainer, final FrameLayout overlayContainer,
      final ScrollView overlayScroll, final FrameLayout overlayTapInterceptor) {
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

  public static SearchActivityBinding bind(final View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the child that was not
    // found. For example, if the first three lookups succeed and overlay_scroll returns null, the
    // message names overlay_scroll.
    int id;
    missingId: {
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

      // Only the cast to CoordinatorLayout remains after the checks; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new SearchActivityBinding((CoordinatorLayout) rootView, composeView,
          navigationMenuContainer, overlayContainer, overlayScroll, overlayTapInterceptor);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchActivityBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchActivityBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating without attachment guarantees bind receives the CoordinatorLayout root, not the
    // parent; the parent only lends layout params.
    final View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
