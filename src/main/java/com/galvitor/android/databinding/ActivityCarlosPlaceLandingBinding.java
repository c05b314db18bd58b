/*
 * Binds the activity_carlos_place_landing layout to public final fields for its twelve required
 * children, with getRoot returning the CoordinatorLayout root. inflate builds the tree and
 * forwards it to bind, and bind can also wrap a tree inflated elsewhere. bind looks up each child
 * by ID in a fixed order and builds an instance only when all are found; otherwise it throws a
 * NullPointerException naming the first missing ID. Because the layout has a child whose ID is
 * root_view, the field called rootView is that child, while the true root is kept in rootView_.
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
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.carlos.CarlosInlineMedia;
import com.galvitor.ui.views.carlos.StickyPlayerView;
import com.galvitor.ui.views.widget.LinearListView;
import androidx.viewbinding.ViewBindings;

public final class ActivityCarlosPlaceLandingBinding implements ViewBinding {
  /**
   * The layout root, a CoordinatorLayout; this, not the rootView field, is what getRoot returns
   * and what belongs in a parent.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final CarlosInlineMedia carlosInlineMediaList;

  @NonNull
  public final LocalizableTextView carlosLandingExplore;

  @NonNull
  public final LocalizableTextView carlosLandingMakingTitle;

  @NonNull
  public final LocalizableTextView carlosLandingWhatson;

  @NonNull
  public final LinearListView carlosSectionsList;

  @NonNull
  public final LocalizableTextView firstTicker;

  @NonNull
  public final FrameLayout navigationMenuContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ScrollView overlayScroll;

  @NonNull
  public final FrameLayout overlayTapInterceptor;

  /**
   * The NestedScrollView found by the root_view ID beneath the root; code that needs the whole
   * tree must use getRoot instead of this field.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final StickyPlayerView stickyPlayer;

  private ActivityCarlosPlaceLandingBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull CarlosInlineMedia carlosInlineMediaList,
      @NonNull LocalizableTextView carlosLandingExplore,
      @NonNull LocalizableTextView carlosLandingMakingTitle,
      @NonNull LocalizableTextView carlosLandingWhatson,
      @NonNull LinearListView carlosSectionsList, @NonNull LocalizableTextView firstTicker,
      @NonNull FrameLayout navigationMenuContainer, @NonNull FrameLayout overlayContainer,
      @NonNull ScrollView overlayScroll, @NonNull FrameLayout overlayTapInterceptor,
      @NonNull NestedScrollView rootView, @NonNull StickyPlayerView stickyPlayer) {
    this.rootView_ = rootView_;
    this.carlosInlineMediaList = carlosInlineMediaList;
    this.carlosLandingExplore = carlosLandingExplore;
    this.carlosLandingMakingTitle = carlosLandingMakingTitle;
    this.carlosLandingWhatson = carlosLandingWhatson;
    this.carlosSectionsList = carlosSectionsList;
    this.firstTicker = firstTicker;
    this.navigationMenuContainer = navigationMenuContainer;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
    this.rootView = rootView;
    this.stickyPlayer = stickyPlayer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCarlosPlaceLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so parent only provides layout parameters; addView runs only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ActivityCarlosPlaceLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_carlos_place_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarlosPlaceLandingBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below with id still holding the ID just tried, so later
    // lookups are skipped and only that first missing view is reported.
    missingId: {
      id = R.id.carlos_inline_media_list;
      CarlosInlineMedia carlosInlineMediaList = ViewBindings.findChildViewById(rootView, id);
      if (carlosInlineMediaList == null) {
        break missingId;
      }

      id = R.id.carlos_landing_explore;
      LocalizableTextView carlosLandingExplore = ViewBindings.findChildViewById(rootView, id);
      if (carlosLandingExplore == null) {
        break missingId;
      }

      id = R.id.carlos_landing_making_title;
      LocalizableTextView carlosLandingMakingTitle = ViewBindings.findChildViewById(rootView, id);
      if (carlosLandingMakingTitle == null) {
        break missingId;
      }

      id = R.id.carlos_landing_whatson;
      LocalizableTextView carlosLandingWhatson = ViewBindings.findChildViewById(rootView, id);
      if (carlosLandingWhatson == null) {
        break missingId;
      }

      id = R.id.carlos_sections_list;
      LinearListView carlosSectionsList = ViewBindings.findChildViewById(rootView, id);
      if (carlosSectionsList == null) {
        break missingId;
      }

      id = R.id.first_ticker;
      LocalizableTextView firstTicker = ViewBindings.findChildViewById(rootView, id);
      if (firstTicker == null) {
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

      // In this method the local rootView_ is the NestedScrollView child, while the parameter
      // rootView is the layout root; these names are the reverse of the fields they end up in.
      id = R.id.root_view;
      NestedScrollView rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.sticky_player;
      StickyPlayerView stickyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (stickyPlayer == null) {
        break missingId;
      }

      // The cast parameter goes into the rootView_ field and the local rootView_ goes into the
      // rootView field, undoing the swap above. A root that is not a CoordinatorLayout throws
      // ClassCastException here, only after all twelve lookups succeed.
      return new ActivityCarlosPlaceLandingBinding((CoordinatorLayout) rootView,
          carlosInlineMediaList, carlosLandingExplore, carlosLandingMakingTitle,
          carlosLandingWhatson, carlosSectionsList, firstTicker, navigationMenuContainer,
          overlayContainer, overlayScroll, overlayTapInterceptor, rootView_, stickyPlayer);
    }
    // getResourceName gives the full package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
