/*
 * Binds the activity_common_web layout to public final fields: a CoordinatorLayout root holding a
 * WebView, a ProgressBar, a StickyPlayerView and four overlay and menu containers. inflate creates
 * the tree and passes it to bind, and bind may also be called on an existing tree. bind looks up
 * the seven children by ID in a fixed order and either returns a fully populated instance or
 * throws, naming the first ID it could not find.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.views.carlos.StickyPlayerView;
import androidx.viewbinding.ViewBindings;

public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final FrameLayout navigationMenuContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ScrollView overlayScroll;

  @NonNull
  public final FrameLayout overlayTapInterceptor;

  @NonNull
  public final StickyPlayerView stickyPlayer;

  @NonNull
  public final WebView webview;

  private ActivityCommonWebBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull FrameLayout navigationMenuContainer,
      @NonNull FrameLayout overlayContainer, @NonNull ScrollView overlayScroll,
      @NonNull FrameLayout overlayTapInterceptor, @NonNull StickyPlayerView stickyPlayer,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.navigationMenuContainer = navigationMenuContainer;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
    this.stickyPlayer = stickyPlayer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent only supplies layout parameters; the view is added by hand
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the throw below names the view that broke out; a tree
    // missing only webview passes the six earlier lookups and reports webview.
    missingId: {
      id = R.id.activity_indicator;
      ProgressBar activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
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

      id = R.id.sticky_player;
      StickyPlayerView stickyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (stickyPlayer == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so any other root type throws
      // ClassCastException here.
      return new ActivityCommonWebBinding((CoordinatorLayout) rootView, activityIndicator,
          navigationMenuContainer, overlayContainer, overlayScroll, overlayTapInterceptor,
          stickyPlayer, webview);
    }
    // getResourceName converts the ID to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
