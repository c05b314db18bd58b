/*
 * Binds a ConstraintLayout-rooted layout with two required children, a Button and a separator
 * View. bind finds the button first and the separator second, and returns a binding only when both
 * exist. Otherwise the resource name of the first missing id goes into a NullPointerException.
 * inflate creates the layout and delegates to bind.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.Button;

public final class SearchCampaignLinkButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button button;

  public final View separator;

  private SearchCampaignLinkButtonBinding(final ConstraintLayout rootView, final Button button,
      final View separator) {
    this.rootView = rootView;
    this.button = button;
    this.separator = separator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchCampaignLinkButtonBinding bind(final View rootView) {
    int id;
    missingId: {
      // If the button is absent the separator is never looked up, so when both are missing the
      // error names the button id.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new SearchCampaignLinkButtonBinding((ConstraintLayout) rootView, button, separator);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchCampaignLinkButtonBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchCampaignLinkButtonBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater does not attach, so bind receives this layout's ConstraintLayout root; any
    // attachment happens through addView.
    final View root = inflater.inflate(R.layout.search_campaign_link_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
