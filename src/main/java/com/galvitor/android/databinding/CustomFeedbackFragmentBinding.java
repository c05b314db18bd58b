/*
 * Holds typed references to the views of the custom_feedback_fragment layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which finds the seven required
 * children and hands them to the private constructor. bind throws a NullPointerException naming
 * the first absent child, so a returned instance has every field set.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvitor.android.R;
import com.galvitor.ui.Button;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class CustomFeedbackFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot so callers attach or
   * show the whole layout from one view.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout buttonContainer;

  public final LocalizableTextView contactUsText;

  public final LocalizableTextView dialogText;

  public final TextInputLayout feedbackEntryContainer;

  /**
   * Text field held inside feedbackEntryContainer; the entered text is read from this view, not
   * from the container.
   */
  public final TextInputEditText feedbackEntryField;

  public final Button notNowButton;

  public final Button submitButton;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private CustomFeedbackFragmentBinding(ConstraintLayout rootView, LinearLayout buttonContainer,
      LocalizableTextView contactUsText, LocalizableTextView dialogText,
      TextInputLayout feedbackEntryContainer, TextInputEditText feedbackEntryField,
      Button notNowButton, Button submitButton) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.contactUsText = contactUsText;
    this.dialogText = dialogText;
    this.feedbackEntryContainer = feedbackEntryContainer;
    this.feedbackEntryField = feedbackEntryField;
    this.notNowButton = notNowButton;
    this.submitButton = submitButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a parent and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout params and the call returns the layout's own root rather than parent. The root is
    // then added by hand, and when attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.custom_feedback_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFeedbackFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the missing view;
      // moving an assignment below its lookup would report the previous id instead.
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.contact_us_text;
      LocalizableTextView contactUsText = ViewBindings.findChildViewById(rootView, id);
      if (contactUsText == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      LocalizableTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.feedback_entry_container;
      TextInputLayout feedbackEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEntryContainer == null) {
        break missingId;
      }

      id = R.id.feedback_entry_field;
      TextInputEditText feedbackEntryField = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEntryField == null) {
        break missingId;
      }

      id = R.id.not_now_button;
      Button notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout, for
      // example when bind is called on the root of a different layout.
      return new CustomFeedbackFragmentBinding((ConstraintLayout) rootView, buttonContainer, contactUsText, dialogText, feedbackEntryContainer, feedbackEntryField, notNowButton, submitButton);
    }
    // For example, if only submit_button is absent, id still holds R.id.submit_button here and
    // getResourceName returns its full name in package:id/submit_button form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
