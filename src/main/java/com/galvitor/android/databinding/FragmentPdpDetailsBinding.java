/*
 * Binds the product details layout and exposes a collapse icon, its toggle row, and the heading
 * and body text views as typed fields. inflate turns the layout resource into views and calls bind
 * on the root. bind checks the four required children in order and throws a NullPointerException
 * naming the first missing one.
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

public final class FragmentPdpDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collapseButton;

  /**
   * Shares its id with the description binding's toggle row; each binding searches only under its
   * own root.
   */
  @NonNull
  public final LinearLayout collapseToggleRow;

  @NonNull
  public final LocalizableTextView pdpDetailsHeading;

  @NonNull
  public final LocalizableTextView pdpDetailsText;

  private FragmentPdpDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collapseButton, @NonNull LinearLayout collapseToggleRow,
      @NonNull LocalizableTextView pdpDetailsHeading, @NonNull LocalizableTextView pdpDetailsText) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.collapseToggleRow = collapseToggleRow;
    this.pdpDetailsHeading = pdpDetailsHeading;
    this.pdpDetailsText = pdpDetailsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only contributes layout params here; attaching is done separately,
    // so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_pdp_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdpDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the error: with both collapse ids missing, the break after the
    // first lookup reports collapse_button, not collapse_toggle_row.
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

      id = R.id.pdp_details_heading;
      LocalizableTextView pdpDetailsHeading =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpDetailsHeading == null) {
        break missingId;
      }

      id = R.id.pdp_details_text;
      LocalizableTextView pdpDetailsText =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpDetailsText == null) {
        break missingId;
      }

      // The fields are final and set only through this constructor call, after each view has
      // passed its null check.
      return new FragmentPdpDetailsBinding((LinearLayout) rootView, collapseButton, collapseToggleRow,
          pdpDetailsHeading, pdpDetailsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
