/*
 * Gives typed access to the four child views of the overlay_privacy_policy layout and its
 * LinearLayout root. inflate expands the layout and passes its root to bind. bind checks each
 * required child by id in order and then either builds the binding or throws naming the first id
 * it did not find.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

public final class OverlayPrivacyPolicyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView buttonClose;

  public final LinearLayout linearlayoutGeneral;

  public final LocalizableTextView textViewTitle;

  public final LocalizableTextView textviewMessage;

  private OverlayPrivacyPolicyBinding(LinearLayout rootView, ImageView buttonClose,
      LinearLayout linearlayoutGeneral, LocalizableTextView textViewTitle,
      LocalizableTextView textviewMessage) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.linearlayoutGeneral = linearlayoutGeneral;
    this.textViewTitle = textViewTitle;
    this.textviewMessage = textviewMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OverlayPrivacyPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OverlayPrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent;
    // the code below attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.overlay_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OverlayPrivacyPolicyBinding bind(View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // Each lookup records its id before searching, so a break exits with id set to the first
    // missing view; if button_close is absent, the error names it even when the other three are
    // also missing.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.linearlayout_general;
      LinearLayout linearlayoutGeneral = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutGeneral == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      LocalizableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textview_message;
      LocalizableTextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new OverlayPrivacyPolicyBinding((LinearLayout) rootView, buttonClose,
          linearlayoutGeneral, textViewTitle, textviewMessage);
    }
    // Resolves the numeric id to its resource name so the exception states which required view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
