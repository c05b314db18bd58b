/*
 * Gives typed, non-null access to the views of the activity_home layout: a CoordinatorLayout root
 * holding a category list, the navigation and overlay containers, and the sticky player view.
 * inflate builds the tree and passes it to bind, which looks up six children by ID in a fixed
 * order. If one is missing, bind throws a NullPointerException that names the first ID it could
 * not find, and no binding is returned.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.views.carlos.StickyPlayerView;
import com.galvitor.ui.views.widget.parallax.ParallaxRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The outermost view passed to bind, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ParallaxRecyclerView homeCategoriesList;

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

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ParallaxRecyclerView homeCategoriesList,
      @NonNull FrameLayout navigationMenuContainer, @NonNull FrameLayout overlayContainer,
      @NonNull ScrollView overlayScroll, @NonNull FrameLayout overlayTapInterceptor,
      @NonNull StickyPlayerView stickyPlayer) {
    this.rootView = rootView;
    this.homeCategoriesList = homeCategoriesList;
    this.navigationMenuContainer = navigationMenuContainer;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
    this.stickyPlayer = stickyPlayer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root with no parent, since the parent is null and attachToParent is
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; when asked, addView attaches the root below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it names the view that was missing.
    int id;
    missingId: {
      // The type is inferred from this variable, so a view with this ID that is not a
      // ParallaxRecyclerView raises ClassCastException rather than a null.
      id = R.id.home_categories_list;
      ParallaxRecyclerView homeCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoriesList == null) {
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

      // The last lookup; a sticky_player message means all five earlier views were found.
      id = R.id.sticky_player;
      StickyPlayerView stickyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (stickyPlayer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a CoordinatorLayout.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, homeCategoriesList,
          navigationMenuContainer, overlayContainer, overlayScroll, overlayTapInterceptor,
          stickyPlayer);
    }
    // Only the first missing view is reported; a tree lacking both overlay_container and
    // sticky_player names overlay_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
