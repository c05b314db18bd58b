/*
 * Binds the product description layout and gives typed access to a collapse icon, the row that
 * holds it and a collapsible container. It also exposes three text views: the heading, the body
 * and a shown-here-with line. inflate produces the view tree from the layout resource and passes
 * the root to bind, which resolves the six children one after another. The first child that cannot
 * be found ends the search, and its id is turned into a resource name for the NullPointerException
 * message.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPdpDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id, collapse_button, is also used by the details layout; each binding searches only under
   * its own root, so the two do not clash as long as each layout is bound on its own root.
   */
  @NonNull
  public final ImageView collapseButton;

  @NonNull
  public final LinearLayout collapseToggleRow;

  @NonNull
  public final LinearLayout pdpDescriptionCollapsible;

  @NonNull
  public final LocalizableTextView pdpDescriptionHeading;

  @NonNull
  public final LocalizableTextView pdpDescriptionText;

  @NonNull
  public final LocalizableTextView pdpShownHereWithText;

  private FragmentPdpDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collapseButton, @NonNull LinearLayout collapseToggleRow,
      @NonNull LinearLayout pdpDescriptionCollapsible,
      @NonNull LocalizableTextView pdpDescriptionHeading,
      @NonNull LocalizableTextView pdpDescriptionText,
      @NonNull LocalizableTextView pdpShownHereWithText) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.collapseToggleRow = collapseToggleRow;
    this.pdpDescriptionCollapsible = pdpDescriptionCollapsible;
    this.pdpDescriptionHeading = pdpDescriptionHeading;
    this.pdpDescriptionText = pdpDescriptionText;
    this.pdpShownHereWithText = pdpShownHereWithText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdpDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdpDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the layout's own root whether or not a
    // parent was given; with attachToRoot true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_pdp_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdpDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared throw, with id still set to
    // the view that was missing.
    missingId: {
      id = R.id.collapse_button;
      ImageView collapseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.collapse_toggle_row;
      LinearLayout collapseToggleRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapseToggleRow == null) {
        break missingId;
      }

      id = R.id.pdp_description_collapsible;
      LinearLayout pdpDescriptionCollapsible =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pdpDescriptionCollapsible == null) {
        break missingId;
      }

      id = R.id.pdp_description_heading;
      LocalizableTextView pdpDescriptionHeading =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpDescriptionHeading == null) {
        break missingId;
      }

      id = R.id.pdp_description_text;
      LocalizableTextView pdpDescriptionText =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpDescriptionText == null) {
        break missingId;
      }

      id = R.id.pdp_shown_here_with_text;
      LocalizableTextView pdpShownHereWithText =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpShownHereWithText == null) {
        break missingId;
      }

      return new FragmentPdpDescriptionBinding((LinearLayout) rootView, collapseButton,
          collapseToggleRow, pdpDescriptionCollapsible, pdpDescriptionHeading, pdpDescriptionText,
          pdpShownHereWithText);
    }
    // For example, a layout lacking pdp_description_text breaks out after the fifth lookup, so id
    // is R.id.pdp_description_text and getResourceName gives the full name ending in
    // id/pdp_description_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
