/*
 * Binds the item_measuring_guide layout: a LinearLayout root with a title row, a content
 * container, two ImageViews and three LocalizableTextViews. inflate creates the tree, optionally
 * attaches it to a parent, and passes it to bind. bind resolves seven children by ID in a fixed
 * order and constructs the holder only when none is missing. Otherwise it throws with the name of
 * the first absent ID.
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

public final class ItemMeasuringGuideBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so whatever sits at guide_item_button must be an ImageView or a subclass
   * of it.
   */
  public final ImageView guideItemButton;

  /**
   * Found by ID inside the root, not the root itself, though both are LinearLayouts.
   */
  public final LinearLayout guideItemContent;

  public final LocalizableTextView guideItemDescriptionText;

  public final LocalizableTextView guideItemDimensions;

  public final ImageView guideItemIllustration;

  public final LinearLayout guideItemTitleRow;

  public final LocalizableTextView guideItemTitleText;

  private ItemMeasuringGuideBinding(LinearLayout rootView, ImageView guideItemButton,
      LinearLayout guideItemContent, LocalizableTextView guideItemDescriptionText,
      LocalizableTextView guideItemDimensions, ImageView guideItemIllustration,
      LinearLayout guideItemTitleRow, LocalizableTextView guideItemTitleText) {
    this.rootView = rootView;
    this.guideItemButton = guideItemButton;
    this.guideItemContent = guideItemContent;
    this.guideItemDescriptionText = guideItemDescriptionText;
    this.guideItemDimensions = guideItemDimensions;
    this.guideItemIllustration = guideItemIllustration;
    this.guideItemTitleRow = guideItemTitleRow;
    this.guideItemTitleText = guideItemTitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflate with no parent.
   */
  public static ItemMeasuringGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMeasuringGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // The inflater never attaches. If attachToRoot is true the view is added to parent afterwards,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_measuring_guide, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMeasuringGuideBinding bind(View rootView) {
    int id;
    // Checks run button, content, description_text, dimensions, illustration, title_row,
    // title_text. If only dimensions and title_text are missing, the exception names dimensions,
    // because the break happens there before title_text is tried.
    missingId: {
      id = R.id.guide_item_button;
      ImageView guideItemButton = ViewBindings.findChildViewById(rootView, id);
      if (guideItemButton == null) {
        break missingId;
      }

      id = R.id.guide_item_content;
      LinearLayout guideItemContent = ViewBindings.findChildViewById(rootView, id);
      if (guideItemContent == null) {
        break missingId;
      }

      id = R.id.guide_item_description_text;
      LocalizableTextView guideItemDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (guideItemDescriptionText == null) {
        break missingId;
      }

      id = R.id.guide_item_dimensions;
      LocalizableTextView guideItemDimensions = ViewBindings.findChildViewById(rootView, id);
      if (guideItemDimensions == null) {
        break missingId;
      }

      id = R.id.guide_item_illustration;
      ImageView guideItemIllustration = ViewBindings.findChildViewById(rootView, id);
      if (guideItemIllustration == null) {
        break missingId;
      }

      id = R.id.guide_item_title_row;
      LinearLayout guideItemTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (guideItemTitleRow == null) {
        break missingId;
      }

      id = R.id.guide_item_title_text;
      LocalizableTextView guideItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (guideItemTitleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The LinearLayout cast also requires
      // the root to have that type.
      return new ItemMeasuringGuideBinding((LinearLayout) rootView, guideItemButton,
          guideItemContent, guideItemDescriptionText, guideItemDimensions, guideItemIllustration,
          guideItemTitleRow, guideItemTitleText);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
