/*
 * Typed holder for set_filters_fragment. bind finds a RecyclerView, an included footer and a plain
 * separator view by id, and wraps the footer in its own FilterFooterBinding. It throws a
 * NullPointerException naming the first id not found; otherwise it passes all three to the private
 * constructor.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class SetFiltersFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView filterList;

  /**
   * Holds a nested binding rather than a view, so the footer's inner widgets are reached through
   * it.
   */
  public final FilterFooterBinding footer;

  public final View separator;

  private SetFiltersFragmentBinding(ConstraintLayout rootView,
      RecyclerView filterList, FilterFooterBinding footer,
      View separator) {
    this.rootView = rootView;
    this.filterList = filterList;
    this.footer = footer;
    this.separator = separator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SetFiltersFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SetFiltersFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_filters_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SetFiltersFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.filter_list;
      RecyclerView filterList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.footer;
      // Kept as a plain View and checked for null before FilterFooterBinding.bind is called, so a
      // missing footer is reported here under the footer id.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      FilterFooterBinding binding_footer = FilterFooterBinding.bind(footer);

      id = R.id.separator;
      // No cast, because the separator is exposed only as View, so any view type carrying this id
      // is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new SetFiltersFragmentBinding((ConstraintLayout) rootView, filterList, binding_footer,
          separator);
    }
    // id still holds the lookup that came back null, e.g. R.id.separator when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
