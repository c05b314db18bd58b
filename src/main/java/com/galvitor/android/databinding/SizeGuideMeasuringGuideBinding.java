/*
 * Typed holder for size_guide_measuring_guide, which has a LinearLayout root. inflate creates the
 * view tree, and bind finds nine required children by id in a fixed order, casting each to its
 * widget type. The root itself is also exposed as sizeGuideMeasuringGuide, taken straight from
 * rootView with no lookup. The private constructor builds a binding only when all nine lookups
 * succeed; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.widget.LinearListView;

public final class SizeGuideMeasuringGuideBinding implements ViewBinding {
  /**
   * The same object as sizeGuideMeasuringGuide once bind has run, since bind passes rootView into
   * both constructor slots.
   */
  private final LinearLayout rootView;

  public final LinearListView measuringGuideList;

  public final ImageView measuringGuideRadioButtonCm;

  public final ImageView measuringGuideRadioButtonIn;

  public final Spinner measuringGuideSizeSpinner;

  public final LocalizableTextView measuringGuideSizeText;

  public final LinearLayout measuringGuideUnitCm;

  public final LinearLayout measuringGuideUnitIn;

  /**
   * Points at the root view, not a child, so getRoot() and this field return the same
   * LinearLayout.
   */
  public final LinearLayout sizeGuideMeasuringGuide;

  public final LocalizableTextView sizeGuideMeasuringGuideSubtitle;

  public final LocalizableTextView sizeGuideMeasuringGuideTitle;

  private SizeGuideMeasuringGuideBinding(LinearLayout rootView,
      LinearListView measuringGuideList, ImageView measuringGuideRadioButtonCm,
      ImageView measuringGuideRadioButtonIn, Spinner measuringGuideSizeSpinner,
      LocalizableTextView measuringGuideSizeText,
      LinearLayout measuringGuideUnitCm, LinearLayout measuringGuideUnitIn,
      LinearLayout sizeGuideMeasuringGuide,
      LocalizableTextView sizeGuideMeasuringGuideSubtitle,
      LocalizableTextView sizeGuideMeasuringGuideTitle) {
    this.rootView = rootView;
    this.measuringGuideList = measuringGuideList;
    this.measuringGuideRadioButtonCm = measuringGuideRadioButtonCm;
    this.measuringGuideRadioButtonIn = measuringGuideRadioButtonIn;
    this.measuringGuideSizeSpinner = measuringGuideSizeSpinner;
    this.measuringGuideSizeText = measuringGuideSizeText;
    this.measuringGuideUnitCm = measuringGuideUnitCm;
    this.measuringGuideUnitIn = measuringGuideUnitIn;
    this.sizeGuideMeasuringGuide = sizeGuideMeasuringGuide;
    this.sizeGuideMeasuringGuideSubtitle = sizeGuideMeasuringGuideSubtitle;
    this.sizeGuideMeasuringGuideTitle = sizeGuideMeasuringGuideTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SizeGuideMeasuringGuideBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  public static SizeGuideMeasuringGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root rather than parent. When
    // attachToParent is true, the addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.size_guide_measuring_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SizeGuideMeasuringGuideBinding bind(View rootView) {
    // Holds the id of the lookup in progress, which is read after the labeled block to build the
    // error message.
    int id;
    missingId: {
      // Lookups stop at the first null and break out, skipping the return. For example, if the
      // spinner is missing, the list and both radio buttons pass and id is left as
      // R.id.measuring_guide_size_spinner.
      id = R.id.measuring_guide_list;
      LinearListView measuringGuideList = (LinearListView) ViewBindings.findChildViewById(rootView, id);
      if (measuringGuideList == null) {
        break missingId;
      }

      id = R.id.measuring_guide_radio_button_cm;
      ImageView measuringGuideRadioButtonCm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (measuringGuideRadioButtonCm == null) {
        break missingId;
      }

      id = R.id.measuring_guide_radio_button_in;
      ImageView measuringGuideRadioButtonIn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (measuringGuideRadioButtonIn == null) {
        break missingId;
      }

      id = R.id.measuring_guide_size_spinner;
      Spinner measuringGuideSizeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (measuringGuideSizeSpinner == null) {
        break missingId;
      }

      id = R.id.measuring_guide_size_text;
      LocalizableTextView measuringGuideSizeText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (measuringGuideSizeText == null) {
        break missingId;
      }

      id = R.id.measuring_guide_unit_cm;
      LinearLayout measuringGuideUnitCm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (measuringGuideUnitCm == null) {
        break missingId;
      }

      id = R.id.measuring_guide_unit_in;
      LinearLayout measuringGuideUnitIn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (measuringGuideUnitIn == null) {
        break missingId;
      }

      // Not a lookup: the root itself fills this field, so it can't be reported missing. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout sizeGuideMeasuringGuide = (LinearLayout) rootView;

      id = R.id.size_guide_measuring_guide_subtitle;
      LocalizableTextView sizeGuideMeasuringGuideSubtitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideMeasuringGuideSubtitle == null) {
        break missingId;
      }

      id = R.id.size_guide_measuring_guide_title;
      LocalizableTextView sizeGuideMeasuringGuideTitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideMeasuringGuideTitle == null) {
        break missingId;
      }

      return new SizeGuideMeasuringGuideBinding((LinearLayout) rootView, measuringGuideList,
          measuringGuideRadioButtonCm, measuringGuideRadioButtonIn, measuringGuideSizeSpinner,
          measuringGuideSizeText, measuringGuideUnitCm, measuringGuideUnitIn, sizeGuideMeasuringGuide,
          sizeGuideMeasuringGuideSubtitle, sizeGuideMeasuringGuideTitle);
    }
    // Resolves the failed id to its resource name, e.g. one ending in
    // id/measuring_guide_size_spinner for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
