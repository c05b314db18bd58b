/*
 * Holds typed references to the fourteen children of the dlp_header layout, whose root is a
 * LinearLayout. Both inflate overloads inflate without attaching, optionally add the root to the
 * parent, then call bind. bind looks up each child beneath the root in a fixed order and builds
 * the instance only when all fourteen are present. The first absent child stops the search and
 * becomes a NullPointerException naming its resource, so the fields of a returned instance are
 * never null.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class DlpHeaderBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the views held in the public fields sit beneath it.
   */
  private final LinearLayout rootView;

  public final LocalizableTextView dlpAlternativeGenderText;

  public final ImageView dlpBanner;

  public final LocalizableTextView dlpComingSoonText;

  public final LocalizableTextView dlpDesignerDescription;

  public final LocalizableTextView dlpDesignerName;

  /**
   * Typed as a LinearLayout, so only LinearLayout and View methods are available on it without a
   * further cast.
   */
  public final LinearLayout dlpDesignerSignupButton;

  public final LocalizableTextView dlpDesignerSignupText;

  public final LocalizableTextView dlpSecondDesignerName;

  public final RecyclerView plpActiveFilters;

  public final Spinner plpCategoryPicker;

  public final LocalizableTextView plpResults;

  public final ProgressBar plpResultsLoading;

  public final LocalizableTextView plpShowFilters;

  public final Spinner plpSortPicker;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DlpHeaderBinding(LinearLayout rootView, LocalizableTextView dlpAlternativeGenderText,
      ImageView dlpBanner, LocalizableTextView dlpComingSoonText,
      LocalizableTextView dlpDesignerDescription, LocalizableTextView dlpDesignerName,
      LinearLayout dlpDesignerSignupButton, LocalizableTextView dlpDesignerSignupText,
      LocalizableTextView dlpSecondDesignerName, RecyclerView plpActiveFilters,
      Spinner plpCategoryPicker, LocalizableTextView plpResults, ProgressBar plpResultsLoading,
      LocalizableTextView plpShowFilters, Spinner plpSortPicker) {
    this.rootView = rootView;
    this.dlpAlternativeGenderText = dlpAlternativeGenderText;
    this.dlpBanner = dlpBanner;
    this.dlpComingSoonText = dlpComingSoonText;
    this.dlpDesignerDescription = dlpDesignerDescription;
    this.dlpDesignerName = dlpDesignerName;
    this.dlpDesignerSignupButton = dlpDesignerSignupButton;
    this.dlpDesignerSignupText = dlpDesignerSignupText;
    this.dlpSecondDesignerName = dlpSecondDesignerName;
    this.plpActiveFilters = plpActiveFilters;
    this.plpCategoryPicker = plpCategoryPicker;
    this.plpResults = plpResults;
    this.plpResultsLoading = plpResultsLoading;
    this.plpShowFilters = plpShowFilters;
    this.plpSortPicker = plpSortPicker;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done by addView below so that the
    // inflated root, not parent, reaches bind and its LinearLayout cast. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dlp_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlpHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.dlp_alternative_gender_text;
      // findChildViewById is generic, so the variable's type decides the check: if
      // dlp_alternative_gender_text exists but is not a LocalizableTextView, this assignment
      // throws ClassCastException instead of reaching missingId.
      LocalizableTextView dlpAlternativeGenderText = ViewBindings.findChildViewById(rootView, id);
      if (dlpAlternativeGenderText == null) {
        break missingId;
      }

      id = R.id.dlp_banner;
      ImageView dlpBanner = ViewBindings.findChildViewById(rootView, id);
      if (dlpBanner == null) {
        break missingId;
      }

      id = R.id.dlp_coming_soon_text;
      LocalizableTextView dlpComingSoonText = ViewBindings.findChildViewById(rootView, id);
      if (dlpComingSoonText == null) {
        break missingId;
      }

      id = R.id.dlp_designer_description;
      LocalizableTextView dlpDesignerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dlpDesignerDescription == null) {
        break missingId;
      }

      id = R.id.dlp_designer_name;
      LocalizableTextView dlpDesignerName = ViewBindings.findChildViewById(rootView, id);
      if (dlpDesignerName == null) {
        break missingId;
      }

      // The lookup order is the order of failure reporting: with both dlp_designer_signup_button
      // and plp_sort_picker absent, only dlp_designer_signup_button is named in the exception.
      id = R.id.dlp_designer_signup_button;
      LinearLayout dlpDesignerSignupButton = ViewBindings.findChildViewById(rootView, id);
      if (dlpDesignerSignupButton == null) {
        break missingId;
      }

      id = R.id.dlp_designer_signup_text;
      LocalizableTextView dlpDesignerSignupText = ViewBindings.findChildViewById(rootView, id);
      if (dlpDesignerSignupText == null) {
        break missingId;
      }

      id = R.id.dlp_second_designer_name;
      LocalizableTextView dlpSecondDesignerName = ViewBindings.findChildViewById(rootView, id);
      if (dlpSecondDesignerName == null) {
        break missingId;
      }

      id = R.id.plp_active_filters;
      RecyclerView plpActiveFilters = ViewBindings.findChildViewById(rootView, id);
      if (plpActiveFilters == null) {
        break missingId;
      }

      id = R.id.plp_category_picker;
      Spinner plpCategoryPicker = ViewBindings.findChildViewById(rootView, id);
      if (plpCategoryPicker == null) {
        break missingId;
      }

      id = R.id.plp_results;
      LocalizableTextView plpResults = ViewBindings.findChildViewById(rootView, id);
      if (plpResults == null) {
        break missingId;
      }

      id = R.id.plp_results_loading;
      ProgressBar plpResultsLoading = ViewBindings.findChildViewById(rootView, id);
      if (plpResultsLoading == null) {
        break missingId;
      }

      id = R.id.plp_show_filters;
      LocalizableTextView plpShowFilters = ViewBindings.findChildViewById(rootView, id);
      if (plpShowFilters == null) {
        break missingId;
      }

      id = R.id.plp_sort_picker;
      Spinner plpSortPicker = ViewBindings.findChildViewById(rootView, id);
      if (plpSortPicker == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast throws ClassCastException
      // when the root is not a LinearLayout.
      return new DlpHeaderBinding((LinearLayout) rootView, dlpAlternativeGenderText, dlpBanner, dlpComingSoonText, dlpDesignerDescription, dlpDesignerName, dlpDesignerSignupButton, dlpDesignerSignupText, dlpSecondDesignerName, plpActiveFilters, plpCategoryPicker, plpResults, plpResultsLoading, plpShowFilters, plpSortPicker);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns it into a
    // readable package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
