package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.RootViewHolder;
import views.ViewFinder;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

/**
 * Binding for the prada_view layout: sixteen required child views under a LinearLayout root.
 */
public final class PradaViewBinding implements RootViewHolder {
  private final LinearLayout rootView;

  public final FrameLayout bedWorld;

  public final ImageView bedWorldImage;

  public final LinearLayout bottomRow;

  public final FrameLayout brainWorld;

  public final ImageView brainWorldImage;

  public final FrameLayout desertWorld;

  public final ImageView desertWorldImage;

  public final FrameLayout funWorld;

  public final ImageView funWorldImage;

  public final LocalizableTextView seeLessButton;

  public final TextView seeMoreButton;

  public final FrameLayout seeMoreFrame;

  public final FrameLayout skyWorld;

  public final ImageView skyWorldImage;

  public final FrameLayout waterWorld;

  public final ImageView waterWorldImage;

  /**
   * Arguments must line up with the call in bind; many neighbours share the FrameLayout or
   * ImageView type, so a swapped pair would still compile and bind the wrong view.
   */
  private PradaViewBinding(final LinearLayout rootView, final FrameLayout bedWorld,
      final ImageView bedWorldImage, final LinearLayout bottomRow, final FrameLayout brainWorld,
      final ImageView brainWorldImage, final FrameLayout desertWorld,
      final ImageView desertWorldImage, final FrameLayout funWorld, final ImageView funWorldImage,
      final LocalizableTextView seeLessButton, final TextView seeMoreButton,
      final FrameLayout seeMoreFrame, final FrameLayout skyWorld, final ImageView skyWorldImage,
      final FrameLayout waterWorld, final ImageView waterWorldImage) {
    this.rootView = rootView;
    this.bedWorld = bedWorld;
    this.bedWorldImage = bedWorldImage;
    this.bottomRow = bottomRow;
    this.brainWorld = brainWorld;
    this.brainWorldImage = brainWorldImage;
    this.desertWorld = desertWorld;
    this.desertWorldImage = desertWorldImage;
    this.funWorld = funWorld;
    this.funWorldImage = funWorldImage;
    this.seeLessButton = seeLessButton;
    this.seeMoreButton = seeMoreButton;
    this.seeMoreFrame = seeMoreFrame;
    this.skyWorld = skyWorld;
    this.skyWorldImage = skyWorldImage;
    this.waterWorld = waterWorld;
    this.waterWorldImage = waterWorldImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Every view is required. Lookups follow the field names in alphabetical order, and the first
   * null leaves the labelled block, so only that view's id is reported even when several are
   * missing.
   */
  public static PradaViewBinding bind(final View rootView) {
    // Not final: id is reassigned before each lookup so that, on leaving the block, it holds the
    // id that failed.
    int id;
    missingId: {
      id = R.ViewIds.bed_world;
      FrameLayout bedWorld = ViewFinder.findOptionalViewById(rootView, id);
      if (bedWorld == null) {
        break missingId;
      }

      id = R.ViewIds.bed_world_image;
      ImageView bedWorldImage = ViewFinder.findOptionalViewById(rootView, id);
      if (bedWorldImage == null) {
        break missingId;
      }

      id = R.ViewIds.bottom_row;
      LinearLayout bottomRow = ViewFinder.findOptionalViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.ViewIds.brain_world;
      FrameLayout brainWorld = ViewFinder.findOptionalViewById(rootView, id);
      if (brainWorld == null) {
        break missingId;
      }

      id = R.ViewIds.brain_world_image;
      ImageView brainWorldImage = ViewFinder.findOptionalViewById(rootView, id);
      if (brainWorldImage == null) {
        break missingId;
      }

      id = R.ViewIds.desert_world;
      FrameLayout desertWorld = ViewFinder.findOptionalViewById(rootView, id);
      if (desertWorld == null) {
        break missingId;
      }

      id = R.ViewIds.desert_world_image;
      ImageView desertWorldImage = ViewFinder.findOptionalViewById(rootView, id);
      if (desertWorldImage == null) {
        break missingId;
      }

      id = R.ViewIds.fun_world;
      FrameLayout funWorld = ViewFinder.findOptionalViewById(rootView, id);
      if (funWorld == null) {
        break missingId;
      }

      id = R.ViewIds.fun_world_image;
      ImageView funWorldImage = ViewFinder.findOptionalViewById(rootView, id);
      if (funWorldImage == null) {
        break missingId;
      }

      id = R.ViewIds.see_less_button;
      LocalizableTextView seeLessButton = ViewFinder.findOptionalViewById(rootView, id);
      if (seeLessButton == null) {
        break missingId;
      }

      id = R.ViewIds.see_more_button;
      TextView seeMoreButton = ViewFinder.findOptionalViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }

      id = R.ViewIds.see_more_frame;
      FrameLayout seeMoreFrame = ViewFinder.findOptionalViewById(rootView, id);
      if (seeMoreFrame == null) {
        break missingId;
      }

      id = R.ViewIds.sky_world;
      FrameLayout skyWorld = ViewFinder.findOptionalViewById(rootView, id);
      if (skyWorld == null) {
        break missingId;
      }

      id = R.ViewIds.sky_world_image;
      ImageView skyWorldImage = ViewFinder.findOptionalViewById(rootView, id);
      if (skyWorldImage == null) {
        break missingId;
      }

      id = R.ViewIds.water_world;
      FrameLayout waterWorld = ViewFinder.findOptionalViewById(rootView, id);
      if (waterWorld == null) {
        break missingId;
      }

      id = R.ViewIds.water_world_image;
      ImageView waterWorldImage = ViewFinder.findOptionalViewById(rootView, id);
      if (waterWorldImage == null) {
        break missingId;
      }

      // Reached only when all sixteen were found; a root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new PradaViewBinding((LinearLayout) rootView, bedWorld, bedWorldImage, bottomRow,
          brainWorld, brainWorldImage, desertWorld, desertWorldImage, funWorld, funWorldImage,
          seeLessButton, seeMoreButton, seeMoreFrame, skyWorld, skyWorldImage, waterWorld,
          waterWorldImage);
    }
    // getResourceName gives the package:type/entry name; it throws Resources.NotFoundException
    // instead if the id is unknown to these resources.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PradaViewBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since it is otherwise used for addView.
   */
  public static PradaViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Always false here so inflate returns the layout root that bind expects; attaching, when
    // asked, happens just below.
    final View root = inflater.inflate(R.layout.prada_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
