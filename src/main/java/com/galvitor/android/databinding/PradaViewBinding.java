/*
 * Binds a LinearLayout-rooted layout holding six FrameLayout containers, each paired with an
 * ImageView, plus a bottom LinearLayout row, a see-more FrameLayout with a TextView, and a
 * see-less LocalizableTextView. bind resolves all sixteen children in a fixed order and builds the
 * binding only if every one is present. inflate creates the layout and hands its root to bind. All
 * fields are final and set once in the private constructor, so a binding stays tied to the views
 * it was built from.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class PradaViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; every public field below is a view that bind found somewhere beneath
   * it.
   */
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
   * Private, so instances come only from bind, which has already checked every argument for null.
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

  public static PradaViewBinding bind(final View rootView) {
    // Reassigned before each lookup, so when a lookup fails it still holds the failing id, which
    // the code after the block turns into the error message.
    int id;
    // Each failed lookup breaks out of this labeled block instead of throwing on the spot, so the
    // single throw after the block serves all sixteen checks.
    missingId: {
      id = R.id.bed_world;
      FrameLayout bedWorld = ViewBindings.findChildViewById(rootView, id);
      if (bedWorld == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are missing only the first one reached is
      // reported. For example, with both bed_world_image and sky_world absent, bed_world succeeds,
      // bed_world_image breaks, and the message names bed_world_image.
      id = R.id.bed_world_image;
      ImageView bedWorldImage = ViewBindings.findChildViewById(rootView, id);
      if (bedWorldImage == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.brain_world;
      FrameLayout brainWorld = ViewBindings.findChildViewById(rootView, id);
      if (brainWorld == null) {
        break missingId;
      }

      id = R.id.brain_world_image;
      ImageView brainWorldImage = ViewBindings.findChildViewById(rootView, id);
      if (brainWorldImage == null) {
        break missingId;
      }

      id = R.id.desert_world;
      FrameLayout desertWorld = ViewBindings.findChildViewById(rootView, id);
      if (desertWorld == null) {
        break missingId;
      }

      id = R.id.desert_world_image;
      ImageView desertWorldImage = ViewBindings.findChildViewById(rootView, id);
      if (desertWorldImage == null) {
        break missingId;
      }

      id = R.id.fun_world;
      FrameLayout funWorld = ViewBindings.findChildViewById(rootView, id);
      if (funWorld == null) {
        break missingId;
      }

      id = R.id.fun_world_image;
      ImageView funWorldImage = ViewBindings.findChildViewById(rootView, id);
      if (funWorldImage == null) {
        break missingId;
      }

      id = R.id.see_less_button;
      LocalizableTextView seeLessButton = ViewBindings.findChildViewById(rootView, id);
      if (seeLessButton == null) {
        break missingId;
      }

      id = R.id.see_more_button;
      TextView seeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }

      id = R.id.see_more_frame;
      FrameLayout seeMoreFrame = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreFrame == null) {
        break missingId;
      }

      id = R.id.sky_world;
      FrameLayout skyWorld = ViewBindings.findChildViewById(rootView, id);
      if (skyWorld == null) {
        break missingId;
      }

      id = R.id.sky_world_image;
      ImageView skyWorldImage = ViewBindings.findChildViewById(rootView, id);
      if (skyWorldImage == null) {
        break missingId;
      }

      id = R.id.water_world;
      FrameLayout waterWorld = ViewBindings.findChildViewById(rootView, id);
      if (waterWorld == null) {
        break missingId;
      }

      id = R.id.water_world_image;
      ImageView waterWorldImage = ViewBindings.findChildViewById(rootView, id);
      if (waterWorldImage == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast throws
      // ClassCastException if the root passed in is not a LinearLayout, and that case does not go
      // through the labeled block.
      return new PradaViewBinding((LinearLayout) rootView, bedWorld, bedWorldImage, bottomRow,
          brainWorld, brainWorldImage, desertWorld, desertWorldImage, funWorld, funWorldImage,
          seeLessButton, seeMoreButton, seeMoreFrame, skyWorld, skyWorldImage, waterWorld,
          waterWorldImage);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is left unattached.
   */
  public static PradaViewBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PradaViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent, which is what bind needs. The parent, when given, only supplies layout params for
    // that root, and attachment is done by addView below.
    final View root = inflater.inflate(R.layout.prada_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
