/*
 * Binds the quantity and size section of the product page to typed fields: an add-to-bag progress
 * indicator, a size spinner, and seven text views used as buttons, labels and messages. inflate
 * creates the tree from the layout resource and forwards the root to bind. bind resolves the nine
 * children in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that carries that id's resource name. Otherwise it passes all nine, with
 * the root, to the private constructor.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPdpQuantitySizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pdpAddToBagActivityIndicator;

  /**
   * The add-to-bag, wishlist and restricted entries are typed as LocalizableTextView, not Button,
   * so code using these fields sees text views.
   */
  @NonNull
  public final LocalizableTextView pdpAddToBagButton;

  @NonNull
  public final LocalizableTextView pdpAddToWishlistButton;

  @NonNull
  public final LocalizableTextView pdpRestrictedButton;

  @NonNull
  public final LocalizableTextView pdpSizeErrorMessage;

  @NonNull
  public final Spinner pdpSizeSpinner;

  @NonNull
  public final LocalizableTextView pdpSizeText;

  @NonNull
  public final LocalizableTextView pdpSoldOutMessage;

  @NonNull
  public final LocalizableTextView sizeGuideLink;

  private FragmentPdpQuantitySizeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pdpAddToBagActivityIndicator,
      @NonNull LocalizableTextView pdpAddToBagButton,
      @NonNull LocalizableTextView pdpAddToWishlistButton,
      @NonNull LocalizableTextView pdpRestrictedButton,
      @NonNull LocalizableTextView pdpSizeErrorMessage, @NonNull Spinner pdpSizeSpinner,
      @NonNull LocalizableTextView pdpSizeText, @NonNull LocalizableTextView pdpSoldOutMessage,
      @NonNull LocalizableTextView sizeGuideLink) {
    this.rootView = rootView;
    this.pdpAddToBagActivityIndicator = pdpAddToBagActivityIndicator;
    this.pdpAddToBagButton = pdpAddToBagButton;
    this.pdpAddToWishlistButton = pdpAddToWishlistButton;
    this.pdpRestrictedButton = pdpRestrictedButton;
    this.pdpSizeErrorMessage = pdpSizeErrorMessage;
    this.pdpSizeSpinner = pdpSizeSpinner;
    this.pdpSizeText = pdpSizeText;
    this.pdpSoldOutMessage = pdpSoldOutMessage;
    this.sizeGuideLink = sizeGuideLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdpQuantitySizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, so the root gets no layout params from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdpQuantitySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so bind always gets the layout root, and the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_pdp_quantity_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdpQuantitySizeBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order: the indicator, three buttons, the error message, the spinner,
    // the size text, the sold-out message and the size guide link.
    missingId: {
      id = R.id.pdp_add_to_bag_activity_indicator;
      ProgressBar pdpAddToBagActivityIndicator =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pdpAddToBagActivityIndicator == null) {
        break missingId;
      }

      id = R.id.pdp_add_to_bag_button;
      LocalizableTextView pdpAddToBagButton =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpAddToBagButton == null) {
        break missingId;
      }

      id = R.id.pdp_add_to_wishlist_button;
      LocalizableTextView pdpAddToWishlistButton =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpAddToWishlistButton == null) {
        break missingId;
      }

      id = R.id.pdp_restricted_button;
      LocalizableTextView pdpRestrictedButton =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpRestrictedButton == null) {
        break missingId;
      }

      id = R.id.pdp_size_error_message;
      LocalizableTextView pdpSizeErrorMessage =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpSizeErrorMessage == null) {
        break missingId;
      }

      id = R.id.pdp_size_spinner;
      // The view found under pdp_size_spinner must be a Spinner; any other class fails with
      // ClassCastException rather than the missing-view NullPointerException.
      Spinner pdpSizeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (pdpSizeSpinner == null) {
        break missingId;
      }

      id = R.id.pdp_size_text;
      LocalizableTextView pdpSizeText =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpSizeText == null) {
        break missingId;
      }

      id = R.id.pdp_sold_out_message;
      LocalizableTextView pdpSoldOutMessage =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpSoldOutMessage == null) {
        break missingId;
      }

      id = R.id.size_guide_link;
      LocalizableTextView sizeGuideLink =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideLink == null) {
        break missingId;
      }

      // The nine children and the root go into the constructor in the same order as its
      // parameters; most are LocalizableTextView, so a swapped pair would still compile.
      return new FragmentPdpQuantitySizeBinding((LinearLayout) rootView,
          pdpAddToBagActivityIndicator, pdpAddToBagButton, pdpAddToWishlistButton,
          pdpRestrictedButton, pdpSizeErrorMessage, pdpSizeSpinner, pdpSizeText, pdpSoldOutMessage,
          sizeGuideLink);
    }
    // For example, a layout without size_guide_link passes the first eight checks and breaks on
    // the last, giving a message that ends in id/size_guide_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
