/*
 * Binds plp_header, a LinearLayout root with an included banner, an active-filters RecyclerView,
 * two Spinners, two text views and a ProgressBar. bind first finds the banner's view and wraps it
 * with BannerPromoBinding.bind. It then looks up the remaining six children by id in order and
 * constructs the header binding only when all are present. A missing child, including the banner's
 * own view, ends bind with a NullPointerException naming that id.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class PlpHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BannerPromoBinding rather than View, because bind wraps the view found under
   * banner_promo before storing it here.
   */
  @NonNull
  public final BannerPromoBinding bannerPromo;

  @NonNull
  public final RecyclerView plpActiveFilters;

  @NonNull
  public final Spinner plpCategoryPicker;

  @NonNull
  public final LocalizableTextView plpResults;

  @NonNull
  public final ProgressBar plpResultsLoading;

  @NonNull
  public final LocalizableTextView plpShowFilters;

  @NonNull
  public final Spinner plpSortPicker;

  private PlpHeaderBinding(@NonNull LinearLayout rootView, @NonNull BannerPromoBinding bannerPromo,
      @NonNull RecyclerView plpActiveFilters, @NonNull Spinner plpCategoryPicker,
      @NonNull LocalizableTextView plpResults, @NonNull ProgressBar plpResultsLoading,
      @NonNull LocalizableTextView plpShowFilters, @NonNull Spinner plpSortPicker) {
    this.rootView = rootView;
    this.bannerPromo = bannerPromo;
    this.plpActiveFilters = plpActiveFilters;
    this.plpCategoryPicker = plpCategoryPicker;
    this.plpResults = plpResults;
    this.plpResultsLoading = plpResultsLoading;
    this.plpShowFilters = plpShowFilters;
    this.plpSortPicker = plpSortPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plp_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlpHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.banner_promo;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping is
      // left to BannerPromoBinding.bind in the next step.
      View bannerPromo = ViewBindings.findChildViewById(rootView, id);
      if (bannerPromo == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a later view is missing, this nested binding is
      // dropped and the error names the later id. Any exception thrown by this call leaves bind
      // directly, not through the labelled block.
      BannerPromoBinding bannerPromoBinding = BannerPromoBinding.bind(bannerPromo);

      // From here the lookup order matches the constructor's parameters, and the first absent id
      // in that order is the one reported.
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

      // The root itself must be a LinearLayout; a root of another class fails this cast with
      // ClassCastException.
      return new PlpHeaderBinding((LinearLayout) rootView, bannerPromoBinding, plpActiveFilters,
          plpCategoryPicker, plpResults, plpResultsLoading, plpShowFilters, plpSortPicker);
    }
    // For example, if plp_sort_picker is absent, every earlier lookup passed, id still holds
    // R.id.plp_sort_picker, and that entry's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
