/*
 * Wraps the overlay_size_guide layout so callers reach its thirteen child views through typed
 * fields instead of repeated lookups. Both inflate overloads inflate the layout and hand the root
 * to bind. bind resolves each child by id in a fixed order and builds the binding only when every
 * child is present. If any child is missing, bind throws a NullPointerException naming that id, so
 * no instance ever holds a null field. The fields are final and set once, so a binding stays tied
 * to the root it was built from, and getRoot returns that root as a LinearLayout.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class OverlaySizeGuideBinding implements ViewBinding {
  /**
   * The root passed to bind, stored with the type bind casts it to; it is never reassigned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocalizableTextView pdpRestrictedButton;

  @NonNull
  public final ProgressBar sizeGuideAddToBagActivityIndicator;

  @NonNull
  public final LocalizableTextView sizeGuideAddToBagButton;

  @NonNull
  public final ImageView sizeGuideBtnClose;

  @NonNull
  public final LocalizableTextView sizeGuideDesignerText;

  @NonNull
  public final LocalizableTextView sizeGuideDetails;

  @NonNull
  public final ImageView sizeGuideProductImage;

  @NonNull
  public final LocalizableTextView sizeGuideProductNameText;

  @NonNull
  public final LocalizableTextView sizeGuideProductPriceText;

  @NonNull
  public final Spinner sizeGuideSizeSpinner;

  @NonNull
  public final LocalizableTextView sizeGuideSizeText;

  @NonNull
  public final LocalizableTextView sizeGuideSoldOutMessage;

  @NonNull
  public final LocalizableTextView sizeGuideTitle;

  private OverlaySizeGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LocalizableTextView pdpRestrictedButton,
      @NonNull ProgressBar sizeGuideAddToBagActivityIndicator,
      @NonNull LocalizableTextView sizeGuideAddToBagButton, @NonNull ImageView sizeGuideBtnClose,
      @NonNull LocalizableTextView sizeGuideDesignerText,
      @NonNull LocalizableTextView sizeGuideDetails, @NonNull ImageView sizeGuideProductImage,
      @NonNull LocalizableTextView sizeGuideProductNameText,
      @NonNull LocalizableTextView sizeGuideProductPriceText, @NonNull Spinner sizeGuideSizeSpinner,
      @NonNull LocalizableTextView sizeGuideSizeText,
      @NonNull LocalizableTextView sizeGuideSoldOutMessage,
      @NonNull LocalizableTextView sizeGuideTitle) {
    this.rootView = rootView;
    this.pdpRestrictedButton = pdpRestrictedButton;
    this.sizeGuideAddToBagActivityIndicator = sizeGuideAddToBagActivityIndicator;
    this.sizeGuideAddToBagButton = sizeGuideAddToBagButton;
    this.sizeGuideBtnClose = sizeGuideBtnClose;
    this.sizeGuideDesignerText = sizeGuideDesignerText;
    this.sizeGuideDetails = sizeGuideDetails;
    this.sizeGuideProductImage = sizeGuideProductImage;
    this.sizeGuideProductNameText = sizeGuideProductNameText;
    this.sizeGuideProductPriceText = sizeGuideProductPriceText;
    this.sizeGuideSizeSpinner = sizeGuideSizeSpinner;
    this.sizeGuideSizeText = sizeGuideSizeText;
    this.sizeGuideSoldOutMessage = sizeGuideSoldOutMessage;
    this.sizeGuideTitle = sizeGuideTitle;
  }

  /**
   * Narrows the View return of ViewBinding to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static OverlaySizeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlaySizeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent serves only to build the root's
    // layout params. Attaching happens below with addView, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.overlay_size_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so both paths get the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static OverlaySizeGuideBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Every break leaves this block and lands on the lines after it, skipping the return; the only
    // way past the block's end is a failed lookup.
    missingId: {
      // Lookups run top to bottom, so when several views are absent, the first one in this
      // sequence is the one reported.
      id = R.id.pdp_restricted_button;
      // findChildViewById searches the views under rootView, not rootView itself. The found view
      // is cast to the declared type at this assignment, so a view of another class with this id
      // raises ClassCastException rather than breaking out.
      LocalizableTextView pdpRestrictedButton = ViewBindings.findChildViewById(rootView, id);
      if (pdpRestrictedButton == null) {
        break missingId;
      }

      id = R.id.size_guide_add_to_bag_activity_indicator;
      ProgressBar sizeGuideAddToBagActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideAddToBagActivityIndicator == null) {
        break missingId;
      }

      id = R.id.size_guide_add_to_bag_button;
      LocalizableTextView sizeGuideAddToBagButton = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideAddToBagButton == null) {
        break missingId;
      }

      id = R.id.size_guide_btn_close;
      ImageView sizeGuideBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideBtnClose == null) {
        break missingId;
      }

      id = R.id.size_guide_designer_text;
      LocalizableTextView sizeGuideDesignerText = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideDesignerText == null) {
        break missingId;
      }

      id = R.id.size_guide_details;
      LocalizableTextView sizeGuideDetails = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideDetails == null) {
        break missingId;
      }

      id = R.id.size_guide_product_image;
      ImageView sizeGuideProductImage = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideProductImage == null) {
        break missingId;
      }

      id = R.id.size_guide_product_name_text;
      LocalizableTextView sizeGuideProductNameText = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideProductNameText == null) {
        break missingId;
      }

      id = R.id.size_guide_product_price_text;
      LocalizableTextView sizeGuideProductPriceText = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideProductPriceText == null) {
        break missingId;
      }

      id = R.id.size_guide_size_spinner;
      Spinner sizeGuideSizeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideSizeSpinner == null) {
        break missingId;
      }

      id = R.id.size_guide_size_text;
      LocalizableTextView sizeGuideSizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideSizeText == null) {
        break missingId;
      }

      id = R.id.size_guide_sold_out_message;
      LocalizableTextView sizeGuideSoldOutMessage = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideSoldOutMessage == null) {
        break missingId;
      }

      id = R.id.size_guide_title;
      LocalizableTextView sizeGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; otherwise this cast throws ClassCastException even
      // after all children were found.
      return new OverlaySizeGuideBinding((LinearLayout) rootView, pdpRestrictedButton,
          sizeGuideAddToBagActivityIndicator, sizeGuideAddToBagButton, sizeGuideBtnClose,
          sizeGuideDesignerText, sizeGuideDetails, sizeGuideProductImage, sizeGuideProductNameText,
          sizeGuideProductPriceText, sizeGuideSizeSpinner, sizeGuideSizeText,
          sizeGuideSoldOutMessage, sizeGuideTitle);
    }
    // For example, if the spinner is absent, id is R.id.size_guide_size_spinner here, and the
    // message names that resource rather than the root.
    String missingId = rootView.getResources().getResourceName(id);
    // The local string and the block label share a name without clashing, because Java keeps
    // labels apart from variables. getResourceName gives the package:type/entry form, which
    // becomes the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
