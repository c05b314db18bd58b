/*
 * Binds the activity_carlos_place layout, whose root is a CoordinatorLayout, to public final
 * fields for its thirteen looked-up children plus the root itself. inflate builds the tree and
 * forwards it to bind, and bind can also wrap a tree that was inflated elsewhere. bind casts the
 * root first, then looks up each child by ID in declaration order, and returns a new instance only
 * when every lookup succeeds. A missing child ends the lookups at once and surfaces as a
 * NullPointerException carrying that child's resource name.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.carlos.StickyPlayerView;
import androidx.viewbinding.ViewBindings;

public final class ActivityCarlosPlaceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the same object as rootView: bind fills it by casting the root rather than by an ID
   * lookup, so this field and getRoot refer to one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout carlosActivityLayout;

  @NonNull
  public final LocalizableTextView carlosBookButton;

  @NonNull
  public final RecyclerView carlosCategoryTabs;

  @NonNull
  public final LocalizableTextView carlosContactButton;

  @NonNull
  public final FrameLayout carlosContentContainer;

  @NonNull
  public final ImageView carlosPlaceLogo;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final FrameLayout navigationMenuContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ScrollView overlayScroll;

  @NonNull
  public final FrameLayout overlayTapInterceptor;

  @NonNull
  public final LinearLayout plpHeaderButtons;

  @NonNull
  public final StickyPlayerView stickyPlayer;

  /**
   * Private, so instances come only from bind, which passes an argument only after its lookup has
   * returned non-null.
   */
  private ActivityCarlosPlaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout carlosActivityLayout,
      @NonNull LocalizableTextView carlosBookButton, @NonNull RecyclerView carlosCategoryTabs,
      @NonNull LocalizableTextView carlosContactButton,
      @NonNull FrameLayout carlosContentContainer, @NonNull ImageView carlosPlaceLogo,
      @NonNull LinearLayout categoryLayout, @NonNull NestedScrollView contentScrollView,
      @NonNull FrameLayout navigationMenuContainer, @NonNull FrameLayout overlayContainer,
      @NonNull ScrollView overlayScroll, @NonNull FrameLayout overlayTapInterceptor,
      @NonNull LinearLayout plpHeaderButtons, @NonNull StickyPlayerView stickyPlayer) {
    this.rootView = rootView;
    this.carlosActivityLayout = carlosActivityLayout;
    this.carlosBookButton = carlosBookButton;
    this.carlosCategoryTabs = carlosCategoryTabs;
    this.carlosContactButton = carlosContactButton;
    this.carlosContentContainer = carlosContentContainer;
    this.carlosPlaceLogo = carlosPlaceLogo;
    this.categoryLayout = categoryLayout;
    this.contentScrollView = contentScrollView;
    this.navigationMenuContainer = navigationMenuContainer;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
    this.plpHeaderButtons = plpHeaderButtons;
    this.stickyPlayer = stickyPlayer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarlosPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent only supplies layout parameters; the manual
   * addView attaches when attachToParent is true, so a null parent with true throws before bind
   * runs.
   */
  @NonNull
  public static ActivityCarlosPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_carlos_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarlosPlaceBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips every later
    // lookup, so only the first missing view is reported even when several are absent.
    missingId: {
      // This cast runs before any ID is looked up, so a root that is not a CoordinatorLayout
      // throws ClassCastException at once instead of the missing-view message.
      CoordinatorLayout carlosActivityLayout = (CoordinatorLayout) rootView;

      // id is reassigned before each lookup so that on a break it names the view that was not
      // found; for example, a tree lacking only overlay_scroll passes the first nine lookups and
      // reports overlay_scroll.
      id = R.id.carlos_book_button;
      LocalizableTextView carlosBookButton = ViewBindings.findChildViewById(rootView, id);
      if (carlosBookButton == null) {
        break missingId;
      }

      id = R.id.carlos_category_tabs;
      RecyclerView carlosCategoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (carlosCategoryTabs == null) {
        break missingId;
      }

      id = R.id.carlos_contact_button;
      LocalizableTextView carlosContactButton = ViewBindings.findChildViewById(rootView, id);
      if (carlosContactButton == null) {
        break missingId;
      }

      id = R.id.carlos_content_container;
      FrameLayout carlosContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (carlosContentContainer == null) {
        break missingId;
      }

      id = R.id.carlos_place_logo;
      ImageView carlosPlaceLogo = ViewBindings.findChildViewById(rootView, id);
      if (carlosPlaceLogo == null) {
        break missingId;
      }

      id = R.id.category_layout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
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

      id = R.id.plp_header_buttons;
      LinearLayout plpHeaderButtons = ViewBindings.findChildViewById(rootView, id);
      if (plpHeaderButtons == null) {
        break missingId;
      }

      id = R.id.sticky_player;
      StickyPlayerView stickyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (stickyPlayer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as carlosActivityLayout, matching the
      // cast at the top of the block.
      return new ActivityCarlosPlaceBinding((CoordinatorLayout) rootView, carlosActivityLayout,
          carlosBookButton, carlosCategoryTabs, carlosContactButton, carlosContentContainer,
          carlosPlaceLogo, categoryLayout, contentScrollView, navigationMenuContainer,
          overlayContainer, overlayScroll, overlayTapInterceptor, plpHeaderButtons, stickyPlayer);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so the message
    // shows the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
