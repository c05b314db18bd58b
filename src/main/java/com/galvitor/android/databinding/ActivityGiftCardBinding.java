/*
 * Gives typed, non-null access to the views of the activity_gift_card layout, whose root is a
 * CoordinatorLayout. inflate builds the tree from the layout and passes it to bind; bind can also
 * take a tree that is already inflated. bind runs eighteen ID lookups in a fixed order and builds
 * the binding only when every one succeeds. Otherwise it throws a NullPointerException naming the
 * first missing ID, and no partial binding is returned.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.carlos.StickyPlayerView;
import com.galvitor.ui.views.productdetail.GalleryImageView;
import com.galvitor.ui.views.widget.ActionEditText;

import androidx.viewbinding.ViewBindings;

public final class ActivityGiftCardBinding implements ViewBinding {
  /**
   * The outermost view of the tree; getRoot returns it, and it is the view handed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GalleryImageView cardImage;

  @NonNull
  public final Spinner gcDenominationSpinner;

  @NonNull
  public final LocalizableTextView gcDescriptionText;

  @NonNull
  public final LocalizableTextView gcHeadingText;

  @NonNull
  public final LocalizableTextView gcMessageCountText;

  @NonNull
  public final LocalizableTextView gcMessageError;

  @NonNull
  public final ActionEditText gcMessageField;

  @NonNull
  public final LocalizableTextView gcPriceText;

  @NonNull
  public final LocalizableTextView gcSelectError;

  @NonNull
  public final TextView gcTermsLink;

  @NonNull
  public final FrameLayout navigationMenuContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ScrollView overlayScroll;

  @NonNull
  public final FrameLayout overlayTapInterceptor;

  @NonNull
  public final ProgressBar pdpAddToBagActivityIndicator;

  @NonNull
  public final LocalizableTextView pdpAddToBagButton;

  /**
   * A NestedScrollView found under R.id.scroll_view; it is a separate required view from the plain
   * ScrollView in overlayScroll.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StickyPlayerView stickyPlayer;

  /**
   * Private, so instances come only from bind after all eighteen lookups have returned non-null
   * views; every field is final and set only here.
   */
  private ActivityGiftCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GalleryImageView cardImage, @NonNull Spinner gcDenominationSpinner,
      @NonNull LocalizableTextView gcDescriptionText, @NonNull LocalizableTextView gcHeadingText,
      @NonNull LocalizableTextView gcMessageCountText, @NonNull LocalizableTextView gcMessageError,
      @NonNull ActionEditText gcMessageField, @NonNull LocalizableTextView gcPriceText,
      @NonNull LocalizableTextView gcSelectError, @NonNull TextView gcTermsLink,
      @NonNull FrameLayout navigationMenuContainer, @NonNull FrameLayout overlayContainer,
      @NonNull ScrollView overlayScroll, @NonNull FrameLayout overlayTapInterceptor,
      @NonNull ProgressBar pdpAddToBagActivityIndicator,
      @NonNull LocalizableTextView pdpAddToBagButton, @NonNull NestedScrollView scrollView,
      @NonNull StickyPlayerView stickyPlayer) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.gcDenominationSpinner = gcDenominationSpinner;
    this.gcDescriptionText = gcDescriptionText;
    this.gcHeadingText = gcHeadingText;
    this.gcMessageCountText = gcMessageCountText;
    this.gcMessageError = gcMessageError;
    this.gcMessageField = gcMessageField;
    this.gcPriceText = gcPriceText;
    this.gcSelectError = gcSelectError;
    this.gcTermsLink = gcTermsLink;
    this.navigationMenuContainer = navigationMenuContainer;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
    this.pdpAddToBagActivityIndicator = pdpAddToBagActivityIndicator;
    this.pdpAddToBagButton = pdpAddToBagButton;
    this.scrollView = scrollView;
    this.stickyPlayer = stickyPlayer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only shapes the root's layout parameters, and
    // attaching happens by addView below.
    View root = inflater.inflate(R.layout.activity_gift_card, parent, false);
    // Needs a non-null parent whenever attachToParent is true; the view is added before bind runs,
    // so it stays added even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the missing view's ID here for the error message.
    int id;
    missingId: {
      // The resource entry here is cardImage, in camel case, unlike the snake_case IDs that
      // follow; the message on failure uses that exact entry name.
      id = R.id.cardImage;
      GalleryImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.gc_denomination_spinner;
      // findChildViewById returns a type inferred from the variable, so a view with this ID that
      // is not a Spinner causes a ClassCastException here rather than a null.
      Spinner gcDenominationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (gcDenominationSpinner == null) {
        break missingId;
      }

      id = R.id.gc_description_text;
      LocalizableTextView gcDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (gcDescriptionText == null) {
        break missingId;
      }

      id = R.id.gc_heading_text;
      LocalizableTextView gcHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (gcHeadingText == null) {
        break missingId;
      }

      id = R.id.gc_message_count_text;
      LocalizableTextView gcMessageCountText = ViewBindings.findChildViewById(rootView, id);
      if (gcMessageCountText == null) {
        break missingId;
      }

      id = R.id.gc_message_error;
      LocalizableTextView gcMessageError = ViewBindings.findChildViewById(rootView, id);
      if (gcMessageError == null) {
        break missingId;
      }

      id = R.id.gc_message_field;
      // The view under gc_message_field must be an ActionEditText, or this assignment throws
      // ClassCastException.
      ActionEditText gcMessageField = ViewBindings.findChildViewById(rootView, id);
      if (gcMessageField == null) {
        break missingId;
      }

      id = R.id.gc_price_text;
      LocalizableTextView gcPriceText = ViewBindings.findChildViewById(rootView, id);
      if (gcPriceText == null) {
        break missingId;
      }

      id = R.id.gc_select_error;
      LocalizableTextView gcSelectError = ViewBindings.findChildViewById(rootView, id);
      if (gcSelectError == null) {
        break missingId;
      }

      id = R.id.gc_terms_link;
      // The terms link is only required to be a TextView; the other text views in this binding are
      // typed as LocalizableTextView.
      TextView gcTermsLink = ViewBindings.findChildViewById(rootView, id);
      if (gcTermsLink == null) {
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

      id = R.id.pdp_add_to_bag_activity_indicator;
      ProgressBar pdpAddToBagActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pdpAddToBagActivityIndicator == null) {
        break missingId;
      }

      id = R.id.pdp_add_to_bag_button;
      LocalizableTextView pdpAddToBagButton = ViewBindings.findChildViewById(rootView, id);
      if (pdpAddToBagButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Looked up after the overlay views, so a tree missing both scroll_view and overlay_scroll
      // reports overlay_scroll.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sticky_player;
      StickyPlayerView stickyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (stickyPlayer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the view handed to bind is not a CoordinatorLayout.
      return new ActivityGiftCardBinding((CoordinatorLayout) rootView, cardImage,
          gcDenominationSpinner, gcDescriptionText, gcHeadingText, gcMessageCountText,
          gcMessageError, gcMessageField, gcPriceText, gcSelectError, gcTermsLink,
          navigationMenuContainer, overlayContainer, overlayScroll, overlayTapInterceptor,
          pdpAddToBagActivityIndicator, pdpAddToBagButton, scrollView, stickyPlayer);
    }
    // Converts the stored ID to its full resource name, such as
    // com.galvitor.android:id/gc_price_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; a tree lacking both gc_message_field and
    // sticky_player names gc_message_field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
