/*
 * Holds typed references to the icon, two text views and two buttons of the
 * enjoying_the_app_fragment layout under a ConstraintLayout root. The inflate overloads inflate
 * the layout, optionally add it to a parent, and pass the root to bind. bind finds the five
 * children in order and throws a NullPointerException naming the first one absent, so no field of
 * a returned instance is null.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.Button;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class EnjoyingTheAppFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView appIcon;

  public final LocalizableTextView askMeLaterText;

  public final LocalizableTextView dialogText;

  public final Button noButton;

  public final Button yesButton;

  private EnjoyingTheAppFragmentBinding(ConstraintLayout rootView, ImageView appIcon,
      LocalizableTextView askMeLaterText, LocalizableTextView dialogText, Button noButton,
      Button yesButton) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.askMeLaterText = askMeLaterText;
    this.dialogText = dialogText;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnjoyingTheAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnjoyingTheAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the call returns the layout's root; when attachToParent is
    // true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.enjoying_the_app_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnjoyingTheAppFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.ask_me_later_text;
      LocalizableTextView askMeLaterText = ViewBindings.findChildViewById(rootView, id);
      if (askMeLaterText == null) {
        break missingId;
      }

      // CustomFeedbackFragmentBinding also looks up dialog_text, but each binding searches only
      // beneath its own root, so each finds its own view.
      id = R.id.dialog_text;
      LocalizableTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.no_button;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yes_button;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound view's root is not a ConstraintLayout.
      return new EnjoyingTheAppFragmentBinding((ConstraintLayout) rootView, appIcon, askMeLaterText, dialogText, noButton, yesButton);
    }
    // If, say, yes_button alone is missing, id is R.id.yes_button here and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
