/*
 * Typed holder for the search_header layout, which has a LinearLayout root. inflate creates the
 * views and passes the root to bind. bind finds six required children by id, casts each to its
 * widget type and stores them in public final fields through the private constructor. A missing id
 * stops bind with a NullPointerException naming it, so any binding returned has all six fields
 * set.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class SearchHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView plpActiveFilters;

  public final LocalizableTextView plpResults;

  public final ProgressBar plpResultsLoading;

  public final LocalizableTextView plpSearchResultsText;

  public final LocalizableTextView plpShowFilters;

  public final Spinner plpSortPicker;

  private SearchHeaderBinding(LinearLayout rootView,
      RecyclerView plpActiveFilters, LocalizableTextView plpResults,
      ProgressBar plpResultsLoading, LocalizableTextView plpSearchResultsText,
      LocalizableTextView plpShowFilters, Spinner plpSortPicker) {
    this.rootView = rootView;
    this.plpActiveFilters = plpActiveFilters;
    this.plpResults = plpResults;
    this.plpResultsLoading = plpResultsLoading;
    this.plpSearchResultsText = plpSearchResultsText;
    this.plpShowFilters = plpShowFilters;
    this.plpSortPicker = plpSortPicker;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the header's root. A given parent only
    // supplies layout parameters. The addView below attaches the root when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchHeaderBinding bind(View rootView) {
    // Holds the id of the current lookup so the throw after the labeled block can name whichever
    // view was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If both plp_results and
      // plp_sort_picker are absent, only plp_results is reported.
      id = R.id.plp_active_filters;
      RecyclerView plpActiveFilters = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (plpActiveFilters == null) {
        break missingId;
      }

      id = R.id.plp_results;
      LocalizableTextView plpResults = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (plpResults == null) {
        break missingId;
      }

      id = R.id.plp_results_loading;
      ProgressBar plpResultsLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (plpResultsLoading == null) {
        break missingId;
      }

      id = R.id.plp_search_results_text;
      LocalizableTextView plpSearchResultsText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (plpSearchResultsText == null) {
        break missingId;
      }

      id = R.id.plp_show_filters;
      LocalizableTextView plpShowFilters = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (plpShowFilters == null) {
        break missingId;
      }

      id = R.id.plp_sort_picker;
      Spinner plpSortPicker = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (plpSortPicker == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is a different
      // view type.
      return new SearchHeaderBinding((LinearLayout) rootView, plpActiveFilters, plpResults,
          plpResultsLoading, plpSearchResultsText, plpShowFilters, plpSortPicker);
    }
    // Converts id, which still holds the failed lookup, into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
