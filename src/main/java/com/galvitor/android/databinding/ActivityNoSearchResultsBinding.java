/*
 * Gives callers typed access to the views of the activity_no_search_results layout without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods, both
 * of which end in bind, or pass an already inflated root straight to bind. bind finds twenty-four
 * child views by resource ID and throws at the first one that is absent; otherwise it hands them
 * all to the private constructor. The resulting object holds only final references, so it keeps
 * pointing at the same view objects that were found at bind time.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableEditText;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.carlos.StickyPlayerView;
import com.galvitor.ui.views.widget.CirclePageIndicator;
import com.galvitor.ui.views.widget.WrapHeightViewPager;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so an instance exists only when every required view was found and
 * the root was a CoordinatorLayout.
 */
public final class ActivityNoSearchResultsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete CoordinatorLayout type; it is the
   * same object that bind received.
   */
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is set once in the constructor and cannot be null, because bind calls
   * the constructor only after each lookup has returned a view.
   */
  public final RecyclerView campaignLinksList;

  public final LinearLayout carouselHeading;

  public final FrameLayout navigationMenuContainer;

  public final FrameLayout overlayContainer;

  public final ScrollView overlayScroll;

  public final FrameLayout overlayTapInterceptor;

  public final LocalizableTextView pdpMatchesHeading;

  public final NestedScrollView scrollView;

  public final ProgressBar searchActivityIndicator;

  public final ImageView searchClearButton;

  public final LocalizableTextView searchMenText;

  public final LinearLayout searchMens;

  public final ImageView searchMensRadioButton;

  public final LocalizableTextView searchNoResults;

  public final LocalizableEditText searchQueryBar;

  public final LocalizableTextView searchWomenText;

  public final LinearLayout searchWomens;

  public final ImageView searchWomensRadioButton;

  public final StickyPlayerView stickyPlayer;

  public final ImageView suggestionsArrowLeft;

  public final ImageView suggestionsArrowRight;

  public final CirclePageIndicator suggestionsGalleryPageIndicator;

  public final WrapHeightViewPager suggestionsGalleryPager;

  public final LinearLayout suggestionsGalleryView;

  /**
   * The parameters are positional and many share a type, such as the six ImageViews and four
   * LinearLayouts. Swapping two arguments of the same type in the bind call would still compile,
   * but the fields would then point at the wrong views.
   */
  private ActivityNoSearchResultsBinding(CoordinatorLayout rootView,
      RecyclerView campaignLinksList, LinearLayout carouselHeading,
      FrameLayout navigationMenuContainer, FrameLayout overlayContainer, ScrollView overlayScroll,
      FrameLayout overlayTapInterceptor, LocalizableTextView pdpMatchesHeading,
      NestedScrollView scrollView, ProgressBar searchActivityIndicator, ImageView searchClearButton,
      LocalizableTextView searchMenText, LinearLayout searchMens,
      ImageView searchMensRadioButton, LocalizableTextView searchNoResults,
      LocalizableEditText searchQueryBar, LocalizableTextView searchWomenText,
      LinearLayout searchWomens, ImageView searchWomensRadioButton, StickyPlayerView stickyPlayer,
      ImageView suggestionsArrowLeft, ImageView suggestionsArrowRight,
      CirclePageIndicator suggestionsGalleryPageIndicator,
      WrapHeightViewPager suggestionsGalleryPager, LinearLayout suggestionsGalleryView) {
    this.rootView = rootView;
    this.campaignLinksList = campaignLinksList;
    this.carouselHeading = carouselHeading;
    this.navigationMenuContainer = navigationMenuContainer;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
    this.pdpMatchesHeading = pdpMatchesHeading;
    this.scrollView = scrollView;
    this.searchActivityIndicator = searchActivityIndicator;
    this.searchClearButton = searchClearButton;
    this.searchMenText = searchMenText;
    this.searchMens = searchMens;
    this.searchMensRadioButton = searchMensRadioButton;
    this.searchNoResults = searchNoResults;
    this.searchQueryBar = searchQueryBar;
    this.searchWomenText = searchWomenText;
    this.searchWomens = searchWomens;
    this.searchWomensRadioButton = searchWomensRadioButton;
    this.stickyPlayer = stickyPlayer;
    this.suggestionsArrowLeft = suggestionsArrowLeft;
    this.suggestionsArrowRight = suggestionsArrowRight;
    this.suggestionsGalleryPageIndicator = suggestionsGalleryPageIndicator;
    this.suggestionsGalleryPager = suggestionsGalleryPager;
    this.suggestionsGalleryView = suggestionsGalleryView;
  }

  /**
   * The return type narrows ViewBinding's View to CoordinatorLayout, so callers can use
   * coordinator-specific methods without a cast.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root is attached nowhere, and the inflater has no parent to
   * resolve the root's layout attributes against; the caller must add the root to a view tree
   * later.
   */
  public static ActivityNoSearchResultsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNoSearchResultsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach. With attachment it would return the parent instead of
    // the inflated root, and bind needs the root. Passing the parent still lets the inflater
    // create layout params suited to it.
    View root = inflater.inflate(R.layout.activity_no_search_results, parent, false);
    // When attachToParent is true the parent must be non-null, or addView fails; the one-argument
    // overload avoids this by always passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains the required IDs, whether it came from inflate or from a
   * layout the caller inflated elsewhere.
   */
  public static ActivityNoSearchResultsBinding bind(View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // A labelled block: each break jumps straight past the return to the error path below. Control
    // can reach that code only through a break, so id always holds the ID whose lookup failed.
    missingId: {
      // id is set before each lookup so that a null result leaves it naming the view that was not
      // found.
      id = R.id.campaign_links_list;
      // The search covers the root's descendants, not the root itself, and the result is cast to
      // the declared type of the variable, so a view with the right ID but another class causes a
      // ClassCastException here.
      RecyclerView campaignLinksList = ViewBindings.findChildViewById(rootView, id);
      if (campaignLinksList == null) {
        break missingId;
      }

      id = R.id.carousel_heading;
      LinearLayout carouselHeading = ViewBindings.findChildViewById(rootView, id);
      if (carouselHeading == null) {
        break missingId;
      }

      id = R.id.navigation_menu_container;
      FrameLayout navigationMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationMenuContainer == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.overlay_scroll;
      ScrollView overlayScroll = ViewBindings.findChildViewById(rootView, id);
      if (overlayScroll == null) {
        break missingId;
      }

      id = R.id.overlay_tap_interceptor;
      FrameLayout overlayTapInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (overlayTapInterceptor == null) {
        break missingId;
      }

      id = R.id.pdp_matches_heading;
      LocalizableTextView pdpMatchesHeading = ViewBindings.findChildViewById(rootView, id);
      if (pdpMatchesHeading == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_activity_indicator;
      ProgressBar searchActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchActivityIndicator == null) {
        break missingId;
      }

      id = R.id.search_clear_button;
      ImageView searchClearButton = ViewBindings.findChildViewById(rootView, id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.search_men_text;
      LocalizableTextView searchMenText = ViewBindings.findChildViewById(rootView, id);
      if (searchMenText == null) {
        break missingId;
      }

      id = R.id.search_mens;
      LinearLayout searchMens = ViewBindings.findChildViewById(rootView, id);
      if (searchMens == null) {
        break missingId;
      }

      id = R.id.search_mens_radio_button;
      ImageView searchMensRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (searchMensRadioButton == null) {
        break missingId;
      }

      id = R.id.search_no_results;
      LocalizableTextView searchNoResults = ViewBindings.findChildViewById(rootView, id);
      if (searchNoResults == null) {
        break missingId;
      }

      id = R.id.search_query_bar;
      LocalizableEditText searchQueryBar = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryBar == null) {
        break missingId;
      }

      id = R.id.search_women_text;
      LocalizableTextView searchWomenText = ViewBindings.findChildViewById(rootView, id);
      if (searchWomenText == null) {
        break missingId;
      }

      id = R.id.search_womens;
      LinearLayout searchWomens = ViewBindings.findChildViewById(rootView, id);
      if (searchWomens == null) {
        break missingId;
      }

      id = R.id.search_womens_radio_button;
      ImageView searchWomensRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (searchWomensRadioButton == null) {
        break missingId;
      }

      id = R.id.sticky_player;
      StickyPlayerView stickyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (stickyPlayer == null) {
        break missingId;
      }

      id = R.id.suggestions_arrow_left;
      ImageView suggestionsArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsArrowLeft == null) {
        break missingId;
      }

      id = R.id.suggestions_arrow_right;
      ImageView suggestionsArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsArrowRight == null) {
        break missingId;
      }

      id = R.id.suggestions_gallery_page_indicator;
      CirclePageIndicator suggestionsGalleryPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsGalleryPageIndicator == null) {
        break missingId;
      }

      id = R.id.suggestions_gallery_pager;
      WrapHeightViewPager suggestionsGalleryPager = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsGalleryPager == null) {
        break missingId;
      }

      id = R.id.suggestions_gallery_view;
      LinearLayout suggestionsGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsGalleryView == null) {
        break missingId;
      }

      // The root is cast only after all twenty-four lookups succeed, so a root that is not a
      // CoordinatorLayout fails with a ClassCastException, not with the missing-view message.
      return new ActivityNoSearchResultsBinding((CoordinatorLayout) rootView, campaignLinksList,
          carouselHeading, navigationMenuContainer, overlayContainer, overlayScroll,
          overlayTapInterceptor, pdpMatchesHeading, scrollView, searchActivityIndicator,
          searchClearButton, searchMenText, searchMens, searchMensRadioButton, searchNoResults,
          searchQueryBar, searchWomenText, searchWomens, searchWomensRadioButton, stickyPlayer,
          suggestionsArrowLeft, suggestionsArrowRight, suggestionsGalleryPageIndicator,
          suggestionsGalleryPager, suggestionsGalleryView);
    }
    // For example, if carousel_heading is absent, id still equals R.id.carousel_heading, and
    // getResourceName turns it into the full package:id/carousel_heading name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
