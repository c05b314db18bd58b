/*
 * Binds the color options layout, where the root LinearLayout doubles as the options container and
 * bind looks up the list view and the title inside it. The inflate overloads create the tree and
 * pass its root to bind. A missing list or title stops the lookup and raises a
 * NullPointerException naming that id.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.widget.LinearListView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPdpColorOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pdpColorOptions;

  @NonNull
  public final LinearListView pdpColorOptionsList;

  @NonNull
  public final LocalizableTextView pdpColorOptionsTitle;

  private FragmentPdpColorOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pdpColorOptions, @NonNull LinearListView pdpColorOptionsList,
      @NonNull LocalizableTextView pdpColorOptionsTitle) {
    this.rootView = rootView;
    this.pdpColorOptions = pdpColorOptions;
    this.pdpColorOptionsList = pdpColorOptionsList;
    this.pdpColorOptionsTitle = pdpColorOptionsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdpColorOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdpColorOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pdp_color_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdpColorOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the color options container
      LinearLayout pdpColorOptions = (LinearLayout) rootView;

      // The container needs no lookup and cannot be missing, so only these two ids can reach the
      // error message; the list is checked first, so if both are absent the list id is reported.
      id = R.id.pdp_color_options_list;
      LinearListView pdpColorOptionsList =
          (LinearListView) ViewBindings.findChildViewById(rootView, id);
      if (pdpColorOptionsList == null) {
        break missingId;
      }

      id = R.id.pdp_color_options_title;
      LocalizableTextView pdpColorOptionsTitle =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpColorOptionsTitle == null) {
        break missingId;
      }

      // The same root is passed twice, as root and as pdpColorOptions; its LinearLayout type was
      // already enforced by the cast at the top of the block.
      return new FragmentPdpColorOptionsBinding((LinearLayout) rootView, pdpColorOptions,
          pdpColorOptionsList, pdpColorOptionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
