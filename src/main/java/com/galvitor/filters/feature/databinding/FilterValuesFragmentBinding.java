/*
 * Binds the filter_values_fragment layout, exposing two RecyclerViews (index_list and
 * values_list), their ConstraintLayout container, a ProgressBar, two separator views and a nested
 * footer binding. Inflation yields the root, and bind looks up seven children in a fixed order
 * before calling the private constructor. The footer child is not exposed as a raw view: bind
 * wraps it with FilterFooterBinding.bind, so the footer's own two buttons must also be present or
 * that nested call throws.
 */
package com.galvitor.filters.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.filters.feature.R;

public final class FilterValuesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  /**
   * Its getRoot is the view with id footer found in this layout, not a separately inflated footer.
   */
  @NonNull
  public final FilterFooterBinding footer;

  @NonNull
  public final RecyclerView indexList;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final RecyclerView valuesList;

  private FilterValuesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull FilterFooterBinding footer,
      @NonNull RecyclerView indexList, @NonNull ConstraintLayout listContainer,
      @NonNull ProgressBar loadingSpinner, @NonNull View topSeparator,
      @NonNull RecyclerView valuesList) {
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
  @NonNull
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
    View root = inflater.inflate(R.layout.filter_values_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterValuesFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Example: if only top_separator is absent, the five earlier lookups and the footer bind
      // succeed, id is left at R.id.top_separator, and the exception names that resource.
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
      // This nested bind runs before the remaining lookups. A missing clear_button or count_button
      // throws from FilterFooterBinding with that child's name, not through this method's
      // missingId path, and index_list and later ids are then never checked.
      FilterFooterBinding binding_footer = FilterFooterBinding.bind(footer);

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

      // The cast requires the layout root itself to be a ConstraintLayout, separate from the
      // list_container child of the same type.
      return new FilterValuesFragmentBinding((ConstraintLayout) rootView, bottomSeparator,
          binding_footer, indexList, listContainer, loadingSpinner, topSeparator, valuesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
