/*
 * Gives typed access to the views of the overlay_pre_home_country layout, whose root is a
 * FrameLayout. The inflate overloads expand that layout and pass its root to bind, which resolves
 * seventeen child views by id in the order the fields are declared. If every view is present, the
 * private constructor stores them in public final fields. If any view is absent, bind throws a
 * NullPointerException that names the first id it could not find, and no binding is created.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableEditText;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.widget.LinearListView;
import androidx.viewbinding.ViewBindings;

public final class OverlayPreHomeCountryBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind; getRoot returns this exact instance.
   */
  private final FrameLayout rootView;

  public final ListView countryList;

  public final LocalizableEditText countrySearch;

  public final LinearLayout countrySelection;

  public final ImageView countrySelectionCloseButton;

  public final ListView countrySuggestionsList;

  public final LinearListView currencyPicker;

  public final LinearLayout currentCountryView;

  public final FrameLayout homeSearchButton;

  public final LinearListView languagePicker;

  public final LocalizableTextView overlayPreHomeFooter;

  public final LocalizableTextView overlayPreHomeSubmit;

  public final LocalizableTextView overlayPreHomeTitle;

  public final LocalizableTextView privacyLink;

  public final ImageView searchClearButton;

  public final LinearLayout searchbarPlaceholder;

  public final LocalizableTextView shippingCurrentCountryAndCurrency;

  public final LocalizableTextView shippingDestination;

  /**
   * Reached only from bind once all seventeen lookups are non-null; the argument order must match
   * the parameter list, because several neighbouring parameters share a type and a swap would
   * still compile.
   */
  private OverlayPreHomeCountryBinding(FrameLayout rootView, ListView countryList,
      LocalizableEditText countrySearch, LinearLayout countrySelection,
      ImageView countrySelectionCloseButton, ListView countrySuggestionsList,
      LinearListView currencyPicker, LinearLayout currentCountryView,
      FrameLayout homeSearchButton, LinearListView languagePicker,
      LocalizableTextView overlayPreHomeFooter, LocalizableTextView overlayPreHomeSubmit,
      LocalizableTextView overlayPreHomeTitle, LocalizableTextView privacyLink,
      ImageView searchClearButton, LinearLayout searchbarPlaceholder,
      LocalizableTextView shippingCurrentCountryAndCurrency,
      LocalizableTextView shippingDestination) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.countrySearch = countrySearch;
    this.countrySelection = countrySelection;
    this.countrySelectionCloseButton = countrySelectionCloseButton;
    this.countrySuggestionsList = countrySuggestionsList;
    this.currencyPicker = currencyPicker;
    this.currentCountryView = currentCountryView;
    this.homeSearchButton = homeSearchButton;
    this.languagePicker = languagePicker;
    this.overlayPreHomeFooter = overlayPreHomeFooter;
    this.overlayPreHomeSubmit = overlayPreHomeSubmit;
    this.overlayPreHomeTitle = overlayPreHomeTitle;
    this.privacyLink = privacyLink;
    this.searchClearButton = searchClearButton;
    this.searchbarPlaceholder = searchbarPlaceholder;
    this.shippingCurrentCountryAndCurrency = shippingCurrentCountryAndCurrency;
    this.shippingDestination = shippingDestination;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container; callers that need them should use the three-argument form.
   */
  public static OverlayPreHomeCountryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OverlayPreHomeCountryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root itself, which bind can
    // then cast; attaching is done separately below.
    View root = inflater.inflate(R.layout.overlay_pre_home_country, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws a NullPointerException, so a parent
      // is required whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only the descendants of rootView, so identical ids in other overlays cannot
   * satisfy or spoil these checks.
   */
  public static OverlayPreHomeCountryBinding bind(View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // id always holds the id of the most recent lookup, so breaking out leaves it naming the first
    // missing view; if country_list is absent, the block exits at once and the error names that id
    // whatever else is missing.
    missingId: {
      id = R.id.country_list;
      ListView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.country_search;
      LocalizableEditText countrySearch = ViewBindings.findChildViewById(rootView, id);
      if (countrySearch == null) {
        break missingId;
      }

      id = R.id.country_selection;
      LinearLayout countrySelection = ViewBindings.findChildViewById(rootView, id);
      if (countrySelection == null) {
        break missingId;
      }

      id = R.id.country_selection_close_button;
      ImageView countrySelectionCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectionCloseButton == null) {
        break missingId;
      }

      id = R.id.country_suggestions_list;
      ListView countrySuggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (countrySuggestionsList == null) {
        break missingId;
      }

      id = R.id.currency_picker;
      LinearListView currencyPicker = ViewBindings.findChildViewById(rootView, id);
      if (currencyPicker == null) {
        break missingId;
      }

      id = R.id.current_country_view;
      LinearLayout currentCountryView = ViewBindings.findChildViewById(rootView, id);
      if (currentCountryView == null) {
        break missingId;
      }

      // The result is assigned to a FrameLayout local, so a view of another class under this id
      // would fail with a ClassCastException at this assignment instead of reaching the null
      // check.
      id = R.id.home_search_button;
      FrameLayout homeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchButton == null) {
        break missingId;
      }

      id = R.id.language_picker;
      LinearListView languagePicker = ViewBindings.findChildViewById(rootView, id);
      if (languagePicker == null) {
        break missingId;
      }

      id = R.id.overlay_pre_home_footer;
      LocalizableTextView overlayPreHomeFooter = ViewBindings.findChildViewById(rootView, id);
      if (overlayPreHomeFooter == null) {
        break missingId;
      }

      id = R.id.overlay_pre_home_submit;
      LocalizableTextView overlayPreHomeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (overlayPreHomeSubmit == null) {
        break missingId;
      }

      id = R.id.overlay_pre_home_title;
      LocalizableTextView overlayPreHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (overlayPreHomeTitle == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      LocalizableTextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.search_clear_button;
      ImageView searchClearButton = ViewBindings.findChildViewById(rootView, id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.searchbar_placeholder;
      LinearLayout searchbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (searchbarPlaceholder == null) {
        break missingId;
      }

      id = R.id.shipping_current_country_and_currency;
      LocalizableTextView shippingCurrentCountryAndCurrency = ViewBindings.findChildViewById(rootView, id);
      if (shippingCurrentCountryAndCurrency == null) {
        break missingId;
      }

      id = R.id.shipping_destination;
      LocalizableTextView shippingDestination = ViewBindings.findChildViewById(rootView, id);
      if (shippingDestination == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root handed to bind is not a FrameLayout.
      return new OverlayPreHomeCountryBinding((FrameLayout) rootView, countryList, countrySearch,
          countrySelection, countrySelectionCloseButton, countrySuggestionsList, currencyPicker,
          currentCountryView, homeSearchButton, languagePicker, overlayPreHomeFooter,
          overlayPreHomeSubmit, overlayPreHomeTitle, privacyLink, searchClearButton,
          searchbarPlaceholder, shippingCurrentCountryAndCurrency, shippingDestination);
    }
    // Resolves the failing id to its resource name so the exception message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
