/*
 * Binds the shipping settings screen: it inflates the layout, then resolves nineteen child views
 * by ID into final fields so callers can reach each widget without repeated lookups. Both inflate
 * overloads end in bind, which looks the children up one at a time and builds the binding only
 * when every one is present. If a child is absent, bind throws a NullPointerException naming the
 * first absent ID.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.carlos.StickyPlayerView;
import com.galvitor.ui.views.widget.LinearListView;

/**
 * Instances come only from bind, because the constructor is private. A null root never yields a
 * binding: the first lookup fails, and the error path then dereferences the root.
 */
public final class ActivityUpdateShippingBinding implements ViewBinding {
  /**
   * This is the inflated root, and getRoot returns it; it is not the public rootView field.
   */
  private final FrameLayout rootFrame;

  public final LocalizableTextView buttonSaveSettings;

  public final LinearListView currencyPicker;

  public final LinearLayout currentCountryView;

  public final LinearLayout displayCurrencyFrame;

  public final LinearListView displayCurrencyPicker;

  public final LocalizableTextView displayCurrencyText;

  public final LinearListView languagePicker;

  public final FrameLayout navigationMenuContainer;

  public final FrameLayout overlayContainer;

  public final ScrollView overlayScroll;

  public final FrameLayout overlayTapInterceptor;

  /**
   * This child is found by R.id.root_view inside the root frame. Despite its name, it is a
   * different object from rootFrame.
   */
  public final LinearLayout rootView;

  public final ProgressBar saveSettingsActivityIndicator;

  public final ScrollView scrollView;

  public final LocalizableTextView shippingBottomText;

  public final LocalizableTextView shippingCurrentCountryAndCurrency;

  public final LocalizableTextView shippingDestination;

  public final LocalizableTextView shippingTitle;

  public final StickyPlayerView stickyPlayer;

  /**
   * Takes the root and the children that bind has already checked, in field order, and does no
   * checks of its own.
   */
  private ActivityUpdateShippingBinding(FrameLayout rootFrame,
      LocalizableTextView buttonSaveSettings, LinearListView currencyPicker,
      LinearLayout currentCountryView, LinearLayout displayCurrencyFrame,
      LinearListView displayCurrencyPicker,
      LocalizableTextView displayCurrencyText, LinearListView languagePicker,
      FrameLayout navigationMenuContainer, FrameLayout overlayContainer,
      ScrollView overlayScroll, FrameLayout overlayTapInterceptor,
      LinearLayout rootView, ProgressBar saveSettingsActivityIndicator,
      ScrollView scrollView, LocalizableTextView shippingBottomText,
      LocalizableTextView shippingCurrentCountryAndCurrency,
      LocalizableTextView shippingDestination,
      LocalizableTextView shippingTitle, StickyPlayerView stickyPlayer) {
    this.rootFrame = rootFrame;
    this.buttonSaveSettings = buttonSaveSettings;
    this.currencyPicker = currencyPicker;
    this.currentCountryView = currentCountryView;
    this.displayCurrencyFrame = displayCurrencyFrame;
    this.displayCurrencyPicker = displayCurrencyPicker;
    this.displayCurrencyText = displayCurrencyText;
    this.languagePicker = languagePicker;
    this.navigationMenuContainer = navigationMenuContainer;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
    this.rootView = rootView;
    this.saveSettingsActivityIndicator = saveSettingsActivityIndicator;
    this.scrollView = scrollView;
    this.shippingBottomText = shippingBottomText;
    this.shippingCurrentCountryAndCurrency = shippingCurrentCountryAndCurrency;
    this.shippingDestination = shippingDestination;
    this.shippingTitle = shippingTitle;
    this.stickyPlayer = stickyPlayer;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
   */
  @Override
  public FrameLayout getRoot() {
    return rootFrame;
  }

  /**
   * With no parent, the inflater has no container from which to build LayoutParams for the root's
   * layout attributes.
   */
  public static ActivityUpdateShippingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the inflater can build the root's LayoutParams, but attachToRoot is
   * always false. With true, inflate would return the parent instead of the layout root that bind
   * needs, so attaching is done by hand.
   */
  public static ActivityUpdateShippingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_shipping, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws while the view is already in the
    // parent.
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the root's descendants, so
   * the root itself never matches an ID. The root is cast to FrameLayout only after all nineteen
   * lookups succeed, so a root of another type fails with ClassCastException only at that point.
   */
  public static ActivityUpdateShippingBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id always holds the ID being tried, so after a break it names exactly the view that was not
    // found.
    missingId: {
      // Lookup order decides which ID is reported: if both button_save_settings and
      // currency_picker are absent, only button_save_settings appears in the message.
      id = R.id.button_save_settings;
      // Each cast assumes the layout declares that type for the ID. A different type throws
      // ClassCastException instead of breaking out.
      LocalizableTextView buttonSaveSettings = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveSettings == null) {
        break missingId;
      }

      id = R.id.currency_picker;
      LinearListView currencyPicker = (LinearListView) ViewBindings.findChildViewById(rootView, id);
      if (currencyPicker == null) {
        break missingId;
      }

      id = R.id.current_country_view;
      LinearLayout currentCountryView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentCountryView == null) {
        break missingId;
      }

      id = R.id.display_currency_frame;
      LinearLayout displayCurrencyFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (displayCurrencyFrame == null) {
        break missingId;
      }

      id = R.id.display_currency_picker;
      LinearListView displayCurrencyPicker = (LinearListView) ViewBindings.findChildViewById(rootView, id);
      if (displayCurrencyPicker == null) {
        break missingId;
      }

      id = R.id.display_currency_text;
      LocalizableTextView displayCurrencyText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (displayCurrencyText == null) {
        break missingId;
      }

      id = R.id.language_picker;
      LinearListView languagePicker = (LinearListView) ViewBindings.findChildViewById(rootView, id);
      if (languagePicker == null) {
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

      id = R.id.root_view;
      // Named rootView2 because the parameter already uses rootView; this is the child stored in
      // the public rootView field.
      LinearLayout rootView2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.save_settings_activity_indicator;
      ProgressBar saveSettingsActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (saveSettingsActivityIndicator == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shipping_bottom_text;
      LocalizableTextView shippingBottomText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingBottomText == null) {
        break missingId;
      }

      id = R.id.shipping_current_country_and_currency;
      LocalizableTextView shippingCurrentCountryAndCurrency =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingCurrentCountryAndCurrency == null) {
        break missingId;
      }

      id = R.id.shipping_destination;
      LocalizableTextView shippingDestination = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingDestination == null) {
        break missingId;
      }

      id = R.id.shipping_title;
      LocalizableTextView shippingTitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingTitle == null) {
        break missingId;
      }

      id = R.id.sticky_player;
      StickyPlayerView stickyPlayer = (StickyPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (stickyPlayer == null) {
        break missingId;
      }

      // Every local is non-null here. The outer rootView becomes rootFrame, and rootView2 becomes
      // the rootView field.
      return new ActivityUpdateShippingBinding((FrameLayout) rootView, buttonSaveSettings,
          currencyPicker, currentCountryView, displayCurrencyFrame, displayCurrencyPicker,
          displayCurrencyText, languagePicker, navigationMenuContainer, overlayContainer,
          overlayScroll, overlayTapInterceptor, rootView2, saveSettingsActivityIndicator,
          scrollView, shippingBottomText, shippingCurrentCountryAndCurrency, shippingDestination,
          shippingTitle, stickyPlayer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so for currency_picker the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
