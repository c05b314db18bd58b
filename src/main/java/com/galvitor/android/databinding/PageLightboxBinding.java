/*
 * Binds the page_lightbox layout, whose LinearLayout root holds thirteen child views: ten
 * ImageViews, two LocalizableTextViews and one LinearListView, all reached through final fields.
 * inflate produces the root and delegates to bind. bind looks up each id under the root in
 * declaration order and only then calls the private constructor. A missing id stops the lookups at
 * that point, and bind throws a NullPointerException carrying the resource name, so a returned
 * binding has every field set.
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
import com.galvitor.ui.views.widget.LinearListView;

import androidx.viewbinding.ViewBindings;

public final class PageLightboxBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the root to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lightboxBtnClose;

  @NonNull
  public final ImageView lightboxProductImageView;

  @NonNull
  public final ImageView pdpShareFacebook;

  @NonNull
  public final ImageView pdpShareGooglePlus;

  @NonNull
  public final ImageView pdpSharePinterest;

  @NonNull
  public final ImageView pdpShareTwitter;

  @NonNull
  public final LinearListView shopTheLookProductList;

  @NonNull
  public final LocalizableTextView shopTheLookTitle;

  @NonNull
  public final ImageView socialArrowBackwards;

  @NonNull
  public final ImageView socialArrowForward;

  @NonNull
  public final LocalizableTextView socialMediaName;

  @NonNull
  public final ImageView socialSourceImage;

  @NonNull
  public final ImageView socialUserImage;

  /**
   * Only bind reaches this constructor, and only once each of the thirteen lookups has returned a
   * view.
   */
  private PageLightboxBinding(@NonNull LinearLayout rootView, @NonNull ImageView lightboxBtnClose,
      @NonNull ImageView lightboxProductImageView, @NonNull ImageView pdpShareFacebook,
      @NonNull ImageView pdpShareGooglePlus, @NonNull ImageView pdpSharePinterest,
      @NonNull ImageView pdpShareTwitter, @NonNull LinearListView shopTheLookProductList,
      @NonNull LocalizableTextView shopTheLookTitle, @NonNull ImageView socialArrowBackwards,
      @NonNull ImageView socialArrowForward, @NonNull LocalizableTextView socialMediaName,
      @NonNull ImageView socialSourceImage, @NonNull ImageView socialUserImage) {
    this.rootView = rootView;
    this.lightboxBtnClose = lightboxBtnClose;
    this.lightboxProductImageView = lightboxProductImageView;
    this.pdpShareFacebook = pdpShareFacebook;
    this.pdpShareGooglePlus = pdpShareGooglePlus;
    this.pdpSharePinterest = pdpSharePinterest;
    this.pdpShareTwitter = pdpShareTwitter;
    this.shopTheLookProductList = shopTheLookProductList;
    this.shopTheLookTitle = shopTheLookTitle;
    this.socialArrowBackwards = socialArrowBackwards;
    this.socialArrowForward = socialArrowForward;
    this.socialMediaName = socialMediaName;
    this.socialSourceImage = socialSourceImage;
    this.socialUserImage = socialUserImage;
  }

  /**
   * Returns the exact root that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attach; the caller is responsible for
   * placing the returned root.
   */
  @NonNull
  public static PageLightboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLightboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still supplying the parent lets the root pick up layout params from
    // it without being added twice. The explicit addView below is the only attach, and it
    // dereferences parent.
    View root = inflater.inflate(R.layout.page_lightbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLightboxBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // The labelled block turns each null result into a jump to the throw after it; the block can't
    // finish normally because it ends in a return.
    missingId: {
      // The id assigned before each lookup is what the error path reports, so keep each assignment
      // directly above its lookup when reordering or adding views.
      id = R.id.lightbox_btn_close;
      ImageView lightboxBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (lightboxBtnClose == null) {
        break missingId;
      }

      id = R.id.lightbox_product_image_view;
      ImageView lightboxProductImageView = ViewBindings.findChildViewById(rootView, id);
      if (lightboxProductImageView == null) {
        break missingId;
      }

      id = R.id.pdp_share_facebook;
      ImageView pdpShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (pdpShareFacebook == null) {
        break missingId;
      }

      id = R.id.pdp_share_google_plus;
      ImageView pdpShareGooglePlus = ViewBindings.findChildViewById(rootView, id);
      if (pdpShareGooglePlus == null) {
        break missingId;
      }

      id = R.id.pdp_share_pinterest;
      ImageView pdpSharePinterest = ViewBindings.findChildViewById(rootView, id);
      if (pdpSharePinterest == null) {
        break missingId;
      }

      id = R.id.pdp_share_twitter;
      ImageView pdpShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (pdpShareTwitter == null) {
        break missingId;
      }

      id = R.id.shop_the_look_product_list;
      // The lookup's generic return is cast to LinearListView here, so the layout must declare
      // that class under this id.
      LinearListView shopTheLookProductList = ViewBindings.findChildViewById(rootView, id);
      if (shopTheLookProductList == null) {
        break missingId;
      }

      id = R.id.shop_the_look_title;
      LocalizableTextView shopTheLookTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopTheLookTitle == null) {
        break missingId;
      }

      id = R.id.social_arrow_backwards;
      ImageView socialArrowBackwards = ViewBindings.findChildViewById(rootView, id);
      if (socialArrowBackwards == null) {
        break missingId;
      }

      id = R.id.social_arrow_forward;
      ImageView socialArrowForward = ViewBindings.findChildViewById(rootView, id);
      if (socialArrowForward == null) {
        break missingId;
      }

      id = R.id.social_media_name;
      LocalizableTextView socialMediaName = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaName == null) {
        break missingId;
      }

      id = R.id.social_source_image;
      ImageView socialSourceImage = ViewBindings.findChildViewById(rootView, id);
      if (socialSourceImage == null) {
        break missingId;
      }

      id = R.id.social_user_image;
      ImageView socialUserImage = ViewBindings.findChildViewById(rootView, id);
      if (socialUserImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a root of another class fails with
      // ClassCastException only after every child was found.
      return new PageLightboxBinding((LinearLayout) rootView, lightboxBtnClose,
          lightboxProductImageView, pdpShareFacebook, pdpShareGooglePlus, pdpSharePinterest,
          pdpShareTwitter, shopTheLookProductList, shopTheLookTitle, socialArrowBackwards,
          socialArrowForward, socialMediaName, socialSourceImage, socialUserImage);
    }
    // Reaching here means id holds the last value assigned, the one whose lookup returned null.
    // For example, if social_media_name is missing, the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers get no compile-time reminder to handle
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
