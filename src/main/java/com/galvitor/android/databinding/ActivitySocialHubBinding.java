/*
 * Binds the social hub layout to typed view references so screen code can reach each child without
 * its own lookups. Callers either inflate the layout through one of the inflate methods or hand an
 * already inflated root to bind. bind finds each required child beneath the root, checking them in
 * a fixed order, and passes them to the private constructor. The constructor stores them in public
 * final fields. bind either returns a binding whose fields are all non-null or throws, so screen
 * code never has to check a field for null.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.carlos.StickyPlayerView;

/**
 * Holds the views of one inflated layout. The constructor is private, so bind is the only way to
 * make an instance, and each field keeps the same view for the binding's whole life.
 */
public final class ActivitySocialHubBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CoordinatorLayout
   * rather than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final TextView influencerButton;

  @NonNull
  public final RecyclerView influencerCarousel;

  @NonNull
  public final TextView influencerDescription;

  @NonNull
  public final ImageView influencerImage;

  @NonNull
  public final TextView influencerSubtitle;

  @NonNull
  public final TextView influencerTitle;

  @NonNull
  public final FrameLayout navigationMenuContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ScrollView overlayScroll;

  @NonNull
  public final FrameLayout overlayTapInterceptor;

  /**
   * Typed as LocalizableTextView, so bind casts the view under read_more_button to that class, and
   * a plain TextView there fails the cast.
   */
  @NonNull
  public final LocalizableTextView readMoreButton;

  @NonNull
  public final TextView shopWith;

  @NonNull
  public final LocalizableTextView socialDescription;

  @NonNull
  public final ViewPager socialGalleryPager;

  @NonNull
  public final RecyclerView socialHashTagListView;

  @NonNull
  public final LinearLayout socialHeader;

  @NonNull
  public final LocalizableTextView socialTitle;

  /**
   * Shares its id, sticky_player, with the uploader layout's binding, so code written against
   * either binding reaches the player through a field of the same name.
   */
  @NonNull
  public final StickyPlayerView stickyPlayer;

  @NonNull
  public final LinearLayout uploadButton;

  @NonNull
  public final LocalizableTextView uploadButtonText;

  /**
   * Only copies the references it is given and does no checking of its own. bind tests each view
   * for null before calling it.
   */
  private ActivitySocialHubBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull TextView influencerButton,
      @NonNull RecyclerView influencerCarousel, @NonNull TextView influencerDescription,
      @NonNull ImageView influencerImage, @NonNull TextView influencerSubtitle,
      @NonNull TextView influencerTitle, @NonNull FrameLayout navigationMenuContainer,
      @NonNull FrameLayout overlayContainer, @NonNull ScrollView overlayScroll,
      @NonNull FrameLayout overlayTapInterceptor, @NonNull LocalizableTextView readMoreButton,
      @NonNull TextView shopWith, @NonNull LocalizableTextView socialDescription,
      @NonNull ViewPager socialGalleryPager, @NonNull RecyclerView socialHashTagListView,
      @NonNull LinearLayout socialHeader, @NonNull LocalizableTextView socialTitle,
      @NonNull StickyPlayerView stickyPlayer, @NonNull LinearLayout uploadButton,
      @NonNull LocalizableTextView uploadButtonText) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.influencerButton = influencerButton;
    this.influencerCarousel = influencerCarousel;
    this.influencerDescription = influencerDescription;
    this.influencerImage = influencerImage;
    this.influencerSubtitle = influencerSubtitle;
    this.influencerTitle = influencerTitle;
    this.navigationMenuContainer = navigationMenuContainer;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
    this.readMoreButton = readMoreButton;
    this.shopWith = shopWith;
    this.socialDescription = socialDescription;
    this.socialGalleryPager = socialGalleryPager;
    this.socialHashTagListView = socialHashTagListView;
    this.socialHeader = socialHeader;
    this.socialTitle = socialTitle;
    this.stickyPlayer = stickyPlayer;
    this.uploadButton = uploadButton;
    this.uploadButtonText = uploadButtonText;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, the class bind casts the root to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container. This suits passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivitySocialHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false even when attaching, because with true the inflater
   * would return parent and bind would then search the wrong view. The parent is still used to
   * build the root's layout params before the root is added here by hand. If attachToParent is
   * true, parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySocialHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_social_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialHubBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the view that was
    // not found. The only way out of the block that skips the throw below is the return at its
    // end.
    missingId: {
      id = R.id.activity_indicator;
      // The cast is checked at runtime. A view that carries this id but is of another class throws
      // ClassCastException rather than the missing-view error.
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.influencer_button;
      TextView influencerButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (influencerButton == null) {
        break missingId;
      }

      id = R.id.influencer_carousel;
      // Suppose activity_indicator and influencer_button exist but influencer_carousel does not.
      // The block breaks here with id equal to R.id.influencer_carousel, and the views after it
      // are never looked up.
      RecyclerView influencerCarousel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (influencerCarousel == null) {
        break missingId;
      }

      id = R.id.influencer_description;
      TextView influencerDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (influencerDescription == null) {
        break missingId;
      }

      id = R.id.influencer_image;
      ImageView influencerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (influencerImage == null) {
        break missingId;
      }

      id = R.id.influencer_subtitle;
      TextView influencerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (influencerSubtitle == null) {
        break missingId;
      }

      id = R.id.influencer_title;
      TextView influencerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (influencerTitle == null) {
        break missingId;
      }

      id = R.id.navigation_menu_container;
      FrameLayout navigationMenuContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationMenuContainer == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.overlay_scroll;
      ScrollView overlayScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (overlayScroll == null) {
        break missingId;
      }

      id = R.id.overlay_tap_interceptor;
      FrameLayout overlayTapInterceptor = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayTapInterceptor == null) {
        break missingId;
      }

      id = R.id.read_more_button;
      LocalizableTextView readMoreButton = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.shop_with;
      TextView shopWith = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopWith == null) {
        break missingId;
      }

      id = R.id.social_description;
      LocalizableTextView socialDescription = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (socialDescription == null) {
        break missingId;
      }

      id = R.id.social_gallery_pager;
      ViewPager socialGalleryPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (socialGalleryPager == null) {
        break missingId;
      }

      id = R.id.social_hash_tag_list_view;
      RecyclerView socialHashTagListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (socialHashTagListView == null) {
        break missingId;
      }

      id = R.id.social_header;
      LinearLayout socialHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (socialHeader == null) {
        break missingId;
      }

      id = R.id.social_title;
      LocalizableTextView socialTitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (socialTitle == null) {
        break missingId;
      }

      id = R.id.sticky_player;
      StickyPlayerView stickyPlayer = (StickyPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (stickyPlayer == null) {
        break missingId;
      }

      id = R.id.upload_button;
      LinearLayout uploadButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.upload_button_text;
      LocalizableTextView uploadButtonText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadButtonText == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every child has been found, so a layout
      // with another root class fails here with ClassCastException, not with the missing-view
      // message.
      return new ActivitySocialHubBinding((CoordinatorLayout) rootView, activityIndicator,
          influencerButton, influencerCarousel, influencerDescription, influencerImage,
          influencerSubtitle, influencerTitle, navigationMenuContainer, overlayContainer,
          overlayScroll, overlayTapInterceptor, readMoreButton, shopWith, socialDescription,
          socialGalleryPager, socialHashTagListView, socialHeader, socialTitle, stickyPlayer,
          uploadButton, uploadButtonText);
    }
    // getResourceName turns the int id into its package:type/entry name, for example one ending in
    // id/influencer_carousel, so the message shows the XML id instead of a bare number. It throws
    // Resources.NotFoundException if the int matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
