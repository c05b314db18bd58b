/*
 * Binds the fragment_country_selection layout, a LinearLayout root holding the country list,
 * search field, suggestions list and several buttons, to typed final fields. inflate builds the
 * tree, optionally adds it to a parent, and hands it to bind, which looks up each required child
 * by id and fails on the first one absent. Callers get the whole set of views or an exception,
 * never a partly filled binding.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableEditText;

public final class FragmentCountrySelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ExpandableListView countryList;

  public final LocalizableEditText countrySearch;

  public final ImageView countrySelectionCloseButton;

  public final ListView countrySuggestionsList;

  public final FrameLayout homeSearchButton;

  public final ImageView searchClearButton;

  public final LinearLayout searchbarPlaceholder;

  private FragmentCountrySelectionBinding(LinearLayout rootView,
      ExpandableListView countryList, LocalizableEditText countrySearch,
      ImageView countrySelectionCloseButton, ListView countrySuggestionsList,
      FrameLayout homeSearchButton, ImageView searchClearButton,
      LinearLayout searchbarPlaceholder) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.countrySearch = countrySearch;
    this.countrySelectionCloseButton = countrySelectionCloseButton;
    this.countrySuggestionsList = countrySuggestionsList;
    this.homeSearchButton = homeSearchButton;
    this.searchClearButton = searchClearButton;
    this.searchbarPlaceholder = searchbarPlaceholder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCountrySelectionBinding bind(View rootView) {
    // id holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each lookup breaks out of this block on null; only when all seven views are found does the
    // return below run.
    missingId: {
      // Lookups run in field order, so if several views are missing the error names country_list
      // first, then country_search, and so on.
      id = R.id.country_list;
      ExpandableListView countryList = (ExpandableListView) ViewBindings
          .findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.country_search;
      LocalizableEditText countrySearch = (LocalizableEditText) ViewBindings
          .findChildViewById(rootView, id);
      if (countrySearch == null) {
        break missingId;
      }

      id = R.id.country_selection_close_button;
      ImageView countrySelectionCloseButton = (ImageView) ViewBindings
          .findChildViewById(rootView, id);
      if (countrySelectionCloseButton == null) {
        break missingId;
      }

      id = R.id.country_suggestions_list;
      ListView countrySuggestionsList = (ListView) ViewBindings
          .findChildViewById(rootView, id);
      if (countrySuggestionsList == null) {
        break missingId;
      }

      id = R.id.home_search_button;
      FrameLayout homeSearchButton = (FrameLayout) ViewBindings
          .findChildViewById(rootView, id);
      if (homeSearchButton == null) {
        break missingId;
      }

      id = R.id.search_clear_button;
      ImageView searchClearButton = (ImageView) ViewBindings
          .findChildViewById(rootView, id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.searchbar_placeholder;
      LinearLayout searchbarPlaceholder = (LinearLayout) ViewBindings
          .findChildViewById(rootView, id);
      if (searchbarPlaceholder == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentCountrySelectionBinding((LinearLayout) rootView, countryList, countrySearch, countrySelectionCloseButton, countrySuggestionsList, homeSearchButton, searchClearButton, searchbarPlaceholder);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentCountrySelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCountrySelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; parent only supplies layout params, and the manual addView
    // below means true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_country_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
