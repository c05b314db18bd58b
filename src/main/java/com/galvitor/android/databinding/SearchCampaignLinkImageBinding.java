/*
 * Binds a ConstraintLayout-rooted layout with an ImageView and a TextView, both required. bind
 * looks up the image first, then the text, and builds the binding only when both are found.
 * Otherwise it throws NullPointerException with the first missing id's resource name. inflate
 * creates the layout and sends its root to bind.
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

public final class SearchCampaignLinkImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView text;

  private SearchCampaignLinkImageBinding(final ConstraintLayout rootView, final ImageView image,
      final TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchCampaignLinkImageBinding bind(final View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it naming the missing view. For example, a
    // missing text view after a found image yields text's resource name.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SearchCampaignLinkImageBinding((ConstraintLayout) rootView, image, text);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchCampaignLinkImageBinding inflate(final LayoutInflater inflater) {
    // Uses a null parent, so no layout params come from a parent and the root stays detached.
    return inflate(inflater, null, false);
  }

  public static SearchCampaignLinkImageBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // false keeps the inflater's result as the layout root for bind; the optional addView below
    // does the attaching.
    final View root = inflater.inflate(R.layout.search_campaign_link_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
