/*
 * Binds the set_filters_fragment layout: a RecyclerView with id filter_list, a separator view and
 * the shared footer, wrapped as a FilterFooterBinding. Inflation leads into bind, which looks up
 * filter_list, footer and separator in that order and stops at the first one missing. The footer's
 * buttons are validated by FilterFooterBinding.bind during this lookup, so a successful bind
 * guarantees that the three direct children and the footer's two buttons all exist.
 */
package com.galvitor.filters.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.filters.feature.R;

public final class SetFiltersFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final FilterFooterBinding footer;

  @NonNull
  public final View separator;

  private SetFiltersFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterList, @NonNull FilterFooterBinding footer,
      @NonNull View separator) {
    this.rootView = rootView;
    this.filterList = filterList;
    this.footer = footer;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so bind always receives the
    // fragment root.
    View root = inflater.inflate(R.layout.set_filters_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetFiltersFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // If the footer lacks a button, the exception comes from this nested bind and names that
      // button; separator has not been checked yet at that point.
      FilterFooterBinding binding_footer = FilterFooterBinding.bind(footer);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root cast happens last, so a root of the wrong type is reported only after every child
      // was found.
      return new SetFiltersFragmentBinding((ConstraintLayout) rootView, filterList,
          binding_footer, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
