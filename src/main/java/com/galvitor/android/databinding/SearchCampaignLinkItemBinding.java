/*
 * Binds a ConstraintLayout-rooted row holding an arrow ImageView, a name TextView and a separator
 * View, all required. bind resolves them in that order and creates the binding only when every
 * lookup succeeds. Otherwise it throws NullPointerException naming the first missing id's
 * resource. inflate creates the row and hands its root to bind.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class SearchCampaignLinkItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView arrow;

  public final TextView name;

  public final View separator;

  private SearchCampaignLinkItemBinding(final ConstraintLayout rootView, final ImageView arrow,
      final TextView name, final View separator) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.name = name;
    this.separator = separator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchCampaignLinkItemBinding bind(final View rootView) {
    int id;
    // Lookups stop at the first null. For example, if arrow is found but name is missing,
    // separator is never searched and the message names the name id.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new SearchCampaignLinkItemBinding((ConstraintLayout) rootView, arrow, name, separator);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchCampaignLinkItemBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchCampaignLinkItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater is kept from attaching so bind gets the row's own root; the parent only shapes
    // its layout params unless addView runs.
    final View root = inflater.inflate(R.layout.search_campaign_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
