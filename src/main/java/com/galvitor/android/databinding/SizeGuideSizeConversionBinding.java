/*
 * Gives typed access to the views of the size_guide_size_conversion layout: three
 * LocalizableTextView children, two LinearListView children and the LinearLayout root. inflate
 * builds the layout and passes the root to bind. bind looks up every required child by id, casts
 * it and hands the set to the private constructor. If any child is absent, bind throws an
 * exception naming it instead of returning a partial binding.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.widget.LinearListView;

public final class SizeGuideSizeConversionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LocalizableTextView sizeConversionSubtitle;

  public final LocalizableTextView sizeConversionTableTitle;

  public final LinearLayout sizeGuideSizeConversion;

  public final LinearListView sizeGuideSizeConversionIndex;

  public final LinearListView sizeGuideSizeConversionMatrix;

  public final LocalizableTextView sizeGuideSizeConversionTitle;

  private SizeGuideSizeConversionBinding(LinearLayout rootView,
      LocalizableTextView sizeConversionSubtitle,
      LocalizableTextView sizeConversionTableTitle,
      LinearLayout sizeGuideSizeConversion,
      LinearListView sizeGuideSizeConversionIndex,
      LinearListView sizeGuideSizeConversionMatrix,
      LocalizableTextView sizeGuideSizeConversionTitle) {
    this.rootView = rootView;
    this.sizeConversionSubtitle = sizeConversionSubtitle;
    this.sizeConversionTableTitle = sizeConversionTableTitle;
    this.sizeGuideSizeConversion = sizeGuideSizeConversion;
    this.sizeGuideSizeConversionIndex = sizeGuideSizeConversionIndex;
    this.sizeGuideSizeConversionMatrix = sizeGuideSizeConversionMatrix;
    this.sizeGuideSizeConversionTitle = sizeGuideSizeConversionTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SizeGuideSizeConversionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SizeGuideSizeConversionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, comes back for bind. Adding
    // it to parent afterwards gives the same tree as attaching during inflation. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.size_guide_size_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a LinearLayout, or the root casts throw
   * ClassCastException.
   */
  public static SizeGuideSizeConversionBinding bind(View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // The return sits inside the block, so leaving the block by break is the only way to reach the
    // throw below.
    missingId: {
      id = R.id.size_conversion_subtitle;
      LocalizableTextView sizeConversionSubtitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeConversionSubtitle == null) {
        break missingId;
      }

      id = R.id.size_conversion_table_title;
      LocalizableTextView sizeConversionTableTitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeConversionTableTitle == null) {
        break missingId;
      }

      // The root doubles as this field, so no lookup is made here and id still holds
      // size_conversion_table_title's id until the next assignment.
      LinearLayout sizeGuideSizeConversion = (LinearLayout) rootView;

      id = R.id.size_guide_size_conversion_index;
      LinearListView sizeGuideSizeConversionIndex = (LinearListView) ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideSizeConversionIndex == null) {
        break missingId;
      }

      id = R.id.size_guide_size_conversion_matrix;
      LinearListView sizeGuideSizeConversionMatrix = (LinearListView) ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideSizeConversionMatrix == null) {
        break missingId;
      }

      id = R.id.size_guide_size_conversion_title;
      LocalizableTextView sizeGuideSizeConversionTitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideSizeConversionTitle == null) {
        break missingId;
      }

      return new SizeGuideSizeConversionBinding((LinearLayout) rootView, sizeConversionSubtitle,
          sizeConversionTableTitle, sizeGuideSizeConversion, sizeGuideSizeConversionIndex,
          sizeGuideSizeConversionMatrix, sizeGuideSizeConversionTitle);
    }
    // For example, if the title lookup finds nothing after four successful lookups, id is
    // size_guide_size_conversion_title and the exception message ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
