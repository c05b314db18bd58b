/*
 * Binds the item_home_page_promo layout: a RelativeLayout root holding promo texts, free_del texts
 * and their layout, a labels frame, a text container, a sale image and a media3 video frame with
 * its PlayerView. inflate creates the tree and calls bind. bind looks up thirteen children in a
 * fixed order and stops at the first missing one. The root itself is also exposed as promoLayout,
 * so two fields refer to the same view.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ItemHomePagePromoBinding implements ViewBinding {
  /**
   * The same object as promoLayout, since bind passes the root for both constructor arguments.
   */
  private final RelativeLayout rootView;

  public final FrameLayout dynamicLabelsLayout;

  public final RelativeLayout freeDeLLayout;

  public final LocalizableTextView freeDelCta;

  public final LocalizableTextView freeDelHeading;

  public final LocalizableTextView freeDelSubtitle;

  public final LocalizableTextView freeDelTitle;

  public final LocalizableTextView promoCta;

  public final RelativeLayout promoLayout;

  public final LocalizableTextView promoSubtitle;

  public final LinearLayout promoTextLayout;

  public final LocalizableTextView promoTitle;

  /**
   * A media3 layout that sizes its child to a set aspect ratio; bind requires it along with the
   * PlayerView.
   */
  public final AspectRatioFrameLayout salePromoVideoFrame;

  /**
   * The media3 PlayerView for the sale video; the binding only holds the view and attaches no
   * player to it.
   */
  public final PlayerView salePromoVideoView;

  public final ImageView salePromoView;

  private ItemHomePagePromoBinding(RelativeLayout rootView, FrameLayout dynamicLabelsLayout,
      RelativeLayout freeDeLLayout, LocalizableTextView freeDelCta,
      LocalizableTextView freeDelHeading, LocalizableTextView freeDelSubtitle,
      LocalizableTextView freeDelTitle, LocalizableTextView promoCta, RelativeLayout promoLayout,
      LocalizableTextView promoSubtitle, LinearLayout promoTextLayout,
      LocalizableTextView promoTitle, AspectRatioFrameLayout salePromoVideoFrame,
      PlayerView salePromoVideoView, ImageView salePromoView) {
    this.rootView = rootView;
    this.dynamicLabelsLayout = dynamicLabelsLayout;
    this.freeDeLLayout = freeDeLLayout;
    this.freeDelCta = freeDelCta;
    this.freeDelHeading = freeDelHeading;
    this.freeDelSubtitle = freeDelSubtitle;
    this.freeDelTitle = freeDelTitle;
    this.promoCta = promoCta;
    this.promoLayout = promoLayout;
    this.promoSubtitle = promoSubtitle;
    this.promoTextLayout = promoTextLayout;
    this.promoTitle = promoTitle;
    this.salePromoVideoFrame = salePromoVideoFrame;
    this.salePromoVideoView = salePromoVideoView;
    this.salePromoView = salePromoView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePagePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePagePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the RelativeLayout root itself and not
    // parent.
    View root = inflater.inflate(R.layout.item_home_page_promo, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePagePromoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The thirteen lookups run in declaration order; any null breaks out, so later ids are not
    // checked once one is missing.
    missingId: {
      id = R.id.dynamic_labels_layout;
      FrameLayout dynamicLabelsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dynamicLabelsLayout == null) {
        break missingId;
      }

      // The R.id name must match the layout id exactly, including its letter case.
      id = R.id.free_deL_layout;
      RelativeLayout freeDeLLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (freeDeLLayout == null) {
        break missingId;
      }

      id = R.id.free_del_cta;
      LocalizableTextView freeDelCta = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (freeDelCta == null) {
        break missingId;
      }

      id = R.id.free_del_heading;
      LocalizableTextView freeDelHeading = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (freeDelHeading == null) {
        break missingId;
      }

      id = R.id.free_del_subtitle;
      LocalizableTextView freeDelSubtitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (freeDelSubtitle == null) {
        break missingId;
      }

      id = R.id.free_del_title;
      LocalizableTextView freeDelTitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (freeDelTitle == null) {
        break missingId;
      }

      id = R.id.promo_cta;
      LocalizableTextView promoCta = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (promoCta == null) {
        break missingId;
      }

      // No lookup here: promoLayout is the root itself, so this step cannot fail, and id stays at
      // promo_cta until the next assignment.
      RelativeLayout promoLayout = (RelativeLayout) rootView;

      // With promo_subtitle missing, id was just reassigned here, so the message names
      // promo_subtitle, not promo_cta.
      id = R.id.promo_subtitle;
      LocalizableTextView promoSubtitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (promoSubtitle == null) {
        break missingId;
      }

      id = R.id.promo_text_layout;
      LinearLayout promoTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (promoTextLayout == null) {
        break missingId;
      }

      id = R.id.promo_title;
      LocalizableTextView promoTitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = R.id.sale_promo_video_frame;
      // Throws ClassCastException if the view with this id is not a media3 AspectRatioFrameLayout
      // or a subclass.
      AspectRatioFrameLayout salePromoVideoFrame = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (salePromoVideoFrame == null) {
        break missingId;
      }

      id = R.id.sale_promo_video_view;
      PlayerView salePromoVideoView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (salePromoVideoView == null) {
        break missingId;
      }

      id = R.id.sale_promo_view;
      ImageView salePromoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (salePromoView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; several neighbours share the
      // LocalizableTextView type, so a swap would still compile but would bind the wrong views.
      return new ItemHomePagePromoBinding((RelativeLayout) rootView, dynamicLabelsLayout,
          freeDeLLayout, freeDelCta, freeDelHeading, freeDelSubtitle, freeDelTitle, promoCta,
          promoLayout, promoSubtitle, promoTextLayout, promoTitle, salePromoVideoFrame,
          salePromoVideoView, salePromoView);
    }
    // The id left by the failing step is turned into its package:id/name form and appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
