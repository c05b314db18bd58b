/*
 * Binds the matches gallery layout to typed fields. These cover two arrow icons, a circle page
 * indicator, a wrap-height pager, a tab row, a gallery container, and four text views for the
 * heading, matches, recent and recommendation labels. inflate builds the tree from the layout
 * resource and hands its root to bind, which resolves all ten children in a fixed order. Each
 * lookup must succeed before the next one runs, and the first failure stops the search and becomes
 * a NullPointerException naming that id. On success, all ten views and the root are stored in
 * final fields through the private constructor.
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
import com.galvitor.ui.views.widget.CirclePageIndicator;
import com.galvitor.ui.views.widget.WrapHeightViewPager;

import androidx.viewbinding.ViewBindings;

public final class FragmentPdpMatchesGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView matchesArrowLeft;

  @NonNull
  public final ImageView matchesArrowRight;

  /**
   * The cast in bind requires the view found under matches_gallery_page_indicator to be this
   * class, otherwise a ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  public final CirclePageIndicator matchesGalleryPageIndicator;

  @NonNull
  public final WrapHeightViewPager matchesGalleryPager;

  @NonNull
  public final LinearLayout matchesGalleryTabs;

  @NonNull
  public final LinearLayout matchesGalleryView;

  @NonNull
  public final LocalizableTextView pdpMatchesHeading;

  @NonNull
  public final LocalizableTextView pdpMatchesText;

  @NonNull
  public final LocalizableTextView pdpRecentText;

  @NonNull
  public final LocalizableTextView pdpRecommendationText;

  private FragmentPdpMatchesGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView matchesArrowLeft, @NonNull ImageView matchesArrowRight,
      @NonNull CirclePageIndicator matchesGalleryPageIndicator,
      @NonNull WrapHeightViewPager matchesGalleryPager, @NonNull LinearLayout matchesGalleryTabs,
      @NonNull LinearLayout matchesGalleryView, @NonNull LocalizableTextView pdpMatchesHeading,
      @NonNull LocalizableTextView pdpMatchesText, @NonNull LocalizableTextView pdpRecentText,
      @NonNull LocalizableTextView pdpRecommendationText) {
    this.rootView = rootView;
    this.matchesArrowLeft = matchesArrowLeft;
    this.matchesArrowRight = matchesArrowRight;
    this.matchesGalleryPageIndicator = matchesGalleryPageIndicator;
    this.matchesGalleryPager = matchesGalleryPager;
    this.matchesGalleryTabs = matchesGalleryTabs;
    this.matchesGalleryView = matchesGalleryView;
    this.pdpMatchesHeading = pdpMatchesHeading;
    this.pdpMatchesText = pdpMatchesText;
    this.pdpRecentText = pdpRecentText;
    this.pdpRecommendationText = pdpRecommendationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdpMatchesGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdpMatchesGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root rather than the parent,
    // which bind relies on when it casts it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_pdp_matches_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdpMatchesGalleryBinding bind(@NonNull View rootView) {
    // Set before every lookup, so a break always leaves it holding the id that just came back
    // null.
    int id;
    missingId: {
      id = R.id.matches_arrow_left;
      ImageView matchesArrowLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (matchesArrowLeft == null) {
        break missingId;
      }

      id = R.id.matches_arrow_right;
      ImageView matchesArrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (matchesArrowRight == null) {
        break missingId;
      }

      id = R.id.matches_gallery_page_indicator;
      CirclePageIndicator matchesGalleryPageIndicator =
          (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (matchesGalleryPageIndicator == null) {
        break missingId;
      }

      // bind only stores the pager and the indicator; it sets up no relation between them.
      id = R.id.matches_gallery_pager;
      WrapHeightViewPager matchesGalleryPager =
          (WrapHeightViewPager) ViewBindings.findChildViewById(rootView, id);
      if (matchesGalleryPager == null) {
        break missingId;
      }

      id = R.id.matches_gallery_tabs;
      LinearLayout matchesGalleryTabs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (matchesGalleryTabs == null) {
        break missingId;
      }

      id = R.id.matches_gallery_view;
      LinearLayout matchesGalleryView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (matchesGalleryView == null) {
        break missingId;
      }

      id = R.id.pdp_matches_heading;
      LocalizableTextView pdpMatchesHeading =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpMatchesHeading == null) {
        break missingId;
      }

      id = R.id.pdp_matches_text;
      LocalizableTextView pdpMatchesText =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpMatchesText == null) {
        break missingId;
      }

      // Lookups continue past the gallery widgets into the text views, so a layout missing only
      // pdp_recent_text still fails after eight successful lookups and reports pdp_recent_text.
      id = R.id.pdp_recent_text;
      LocalizableTextView pdpRecentText =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpRecentText == null) {
        break missingId;
      }

      id = R.id.pdp_recommendation_text;
      LocalizableTextView pdpRecommendationText =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpRecommendationText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; four LocalizableTextView
      // parameters sit side by side, so swapping two of them would still compile but bind the
      // wrong text views.
      return new FragmentPdpMatchesGalleryBinding((LinearLayout) rootView, matchesArrowLeft,
          matchesArrowRight, matchesGalleryPageIndicator, matchesGalleryPager, matchesGalleryTabs,
          matchesGalleryView, pdpMatchesHeading, pdpMatchesText, pdpRecentText,
          pdpRecommendationText);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
