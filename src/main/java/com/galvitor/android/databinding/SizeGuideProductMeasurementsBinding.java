/*
 * Holds typed references to the views of the size_guide_product_measurements layout so callers can
 * reach them without repeated lookups. inflate builds the layout from its resource and hands the
 * root to bind. bind can also be called alone on a view tree that already exists. It finds each
 * required child by id, casts it to its expected type and passes the whole set to the private
 * constructor. A binding is only ever returned complete, because any missing child makes bind
 * throw instead.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.widget.LinearListView;

public final class SizeGuideProductMeasurementsBinding implements ViewBinding {
  /**
   * Same object as sizeGuideProductMeasurements; getRoot returns it typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView productMeasurementsRadioButtonCm;

  public final ImageView productMeasurementsRadioButtonIn;

  public final LinearLayout productMeasurementsUnitCm;

  public final LocalizableTextView productMeasurementsUnitCmText;

  public final LinearLayout productMeasurementsUnitIn;

  public final LocalizableTextView productMeasurementsUnitInText;

  /**
   * This is the layout root itself, not a child, so it is taken from rootView in bind rather than
   * found by id.
   */
  public final LinearLayout sizeGuideProductMeasurements;

  public final LinearListView sizeGuideProductMeasurementsIndex;

  public final LinearListView sizeGuideProductMeasurementsMatrix;

  public final LocalizableTextView sizeGuideProductMeasurementsSubtitle;

  public final LocalizableTextView sizeGuideProductMeasurementsTitle;

  private SizeGuideProductMeasurementsBinding(LinearLayout rootView,
      ImageView productMeasurementsRadioButtonCm,
      ImageView productMeasurementsRadioButtonIn,
      LinearLayout productMeasurementsUnitCm,
      LocalizableTextView productMeasurementsUnitCmText,
      LinearLayout productMeasurementsUnitIn,
      LocalizableTextView productMeasurementsUnitInText,
      LinearLayout sizeGuideProductMeasurements,
      LinearListView sizeGuideProductMeasurementsIndex,
      LinearListView sizeGuideProductMeasurementsMatrix,
      LocalizableTextView sizeGuideProductMeasurementsSubtitle,
      LocalizableTextView sizeGuideProductMeasurementsTitle) {
    this.rootView = rootView;
    this.productMeasurementsRadioButtonCm = productMeasurementsRadioButtonCm;
    this.productMeasurementsRadioButtonIn = productMeasurementsRadioButtonIn;
    this.productMeasurementsUnitCm = productMeasurementsUnitCm;
    this.productMeasurementsUnitCmText = productMeasurementsUnitCmText;
    this.productMeasurementsUnitIn = productMeasurementsUnitIn;
    this.productMeasurementsUnitInText = productMeasurementsUnitInText;
    this.sizeGuideProductMeasurements = sizeGuideProductMeasurements;
    this.sizeGuideProductMeasurementsIndex = sizeGuideProductMeasurementsIndex;
    this.sizeGuideProductMeasurementsMatrix = sizeGuideProductMeasurementsMatrix;
    this.sizeGuideProductMeasurementsSubtitle = sizeGuideProductMeasurementsSubtitle;
    this.sizeGuideProductMeasurementsTitle = sizeGuideProductMeasurementsTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is detached and the caller must add it to a container
   * itself.
   */
  public static SizeGuideProductMeasurementsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SizeGuideProductMeasurementsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the inflated root rather
    // than parent, which is the view bind needs. Parent is still passed so the root's layout
    // params are built for it. When attachToParent is true, parent must not be null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.size_guide_product_measurements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a LinearLayout. A child found by id but of
   * another type fails its cast with ClassCastException, not with the missing-view exception.
   */
  public static SizeGuideProductMeasurementsBinding bind(View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // Each successful lookup falls through to the next one. A break leaves the block before the
    // return, so the code after the block runs only when a view was missing.
    missingId: {
      id = R.id.product_measurements_radio_button_cm;
      ImageView productMeasurementsRadioButtonCm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (productMeasurementsRadioButtonCm == null) {
        break missingId;
      }

      id = R.id.product_measurements_radio_button_in;
      ImageView productMeasurementsRadioButtonIn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (productMeasurementsRadioButtonIn == null) {
        break missingId;
      }

      id = R.id.product_measurements_unit_cm;
      LinearLayout productMeasurementsUnitCm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productMeasurementsUnitCm == null) {
        break missingId;
      }

      id = R.id.product_measurements_unit_cm_text;
      LocalizableTextView productMeasurementsUnitCmText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (productMeasurementsUnitCmText == null) {
        break missingId;
      }

      id = R.id.product_measurements_unit_in;
      LinearLayout productMeasurementsUnitIn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productMeasurementsUnitIn == null) {
        break missingId;
      }

      id = R.id.product_measurements_unit_in_text;
      LocalizableTextView productMeasurementsUnitInText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (productMeasurementsUnitInText == null) {
        break missingId;
      }

      // No lookup happens here because the root is the view with this id, so this step cannot fail
      // and id keeps the previous value until the next assignment.
      LinearLayout sizeGuideProductMeasurements = (LinearLayout) rootView;

      id = R.id.size_guide_product_measurements_index;
      LinearListView sizeGuideProductMeasurementsIndex = (LinearListView) ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideProductMeasurementsIndex == null) {
        break missingId;
      }

      id = R.id.size_guide_product_measurements_matrix;
      LinearListView sizeGuideProductMeasurementsMatrix = (LinearListView) ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideProductMeasurementsMatrix == null) {
        break missingId;
      }

      id = R.id.size_guide_product_measurements_subtitle;
      LocalizableTextView sizeGuideProductMeasurementsSubtitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideProductMeasurementsSubtitle == null) {
        break missingId;
      }

      id = R.id.size_guide_product_measurements_title;
      LocalizableTextView sizeGuideProductMeasurementsTitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideProductMeasurementsTitle == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once as
      // sizeGuideProductMeasurements, so both fields refer to the same LinearLayout.
      return new SizeGuideProductMeasurementsBinding((LinearLayout) rootView,
          productMeasurementsRadioButtonCm, productMeasurementsRadioButtonIn,
          productMeasurementsUnitCm, productMeasurementsUnitCmText, productMeasurementsUnitIn,
          productMeasurementsUnitInText, sizeGuideProductMeasurements,
          sizeGuideProductMeasurementsIndex, sizeGuideProductMeasurementsMatrix,
          sizeGuideProductMeasurementsSubtitle, sizeGuideProductMeasurementsTitle);
    }
    // getResourceName turns the int id into a package:type/name string. For example, if
    // product_measurements_unit_in_text is absent, the first five lookups succeed, id is left on
    // that sixth id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
