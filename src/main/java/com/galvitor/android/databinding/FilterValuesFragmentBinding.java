/*
 * Holds the views of the filter_values_fragment layout: two separators, two RecyclerViews, a list
 * container, a loading spinner and a nested footer binding. bind looks up each child under the
 * ConstraintLayout root. For the footer child it calls FilterFooterBinding.bind, so the footer's
 * own buttons are checked as part of this bind. Any missing child ends in a NullPointerException
 * naming its resource.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

import androidx.viewbinding.ViewBindings;

public final class FilterValuesFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View bottomSeparator;

  /**
   * A nested binding rather than a View; reach the footer's root through footer.getRoot() and its
   * buttons through footer.clearButton and footer.countButton.
   */
  public final FilterFooterBinding footer;

  public final RecyclerView indexList;

  public final ConstraintLayout listContainer;

  public final ProgressBar loadingSpinner;

  public final View topSeparator;

  public final RecyclerView valuesList;

  private FilterValuesFragmentBinding(ConstraintLayout rootView, View bottomSeparator,
      FilterFooterBinding footer, RecyclerView indexList, ConstraintLayout listContainer,
      ProgressBar loadingSpinner, View topSeparator, RecyclerView valuesList) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.footer = footer;
    this.indexList = indexList;
    this.listContainer = listContainer;
    this.loadingSpinner = loadingSpinner;
    this.topSeparator = topSeparator;
    this.valuesList = valuesList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterValuesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterValuesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind gets the inflated root; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.filter_values_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterValuesFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Runs before the remaining lookups. A footer missing clear_button or count_button throws
      // from FilterFooterBinding.bind with that id, even if index_list is also absent, and that
      // exception bypasses the missingId path of this method.
      FilterFooterBinding footerBinding = FilterFooterBinding.bind(footer);

      id = R.id.index_list;
      RecyclerView indexList = ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      id = R.id.list_container;
      ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.values_list;
      RecyclerView valuesList = ViewBindings.findChildViewById(rootView, id);
      if (valuesList == null) {
        break missingId;
      }

      // footerBinding, not the raw footer view, goes to the constructor; the root must be a
      // ConstraintLayout or the cast throws.
      return new FilterValuesFragmentBinding((ConstraintLayout) rootView, bottomSeparator, footerBinding, indexList, listContainer, loadingSpinner, topSeparator, valuesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
