/*
 * Connects the custom feedback layout to typed references for its button row, its two texts, the
 * text input container and field, and the not-now and submit buttons. inflate builds the view tree
 * and hands its root to bind. bind resolves each child in a fixed order and either returns a
 * binding with all seven or throws naming the first ID it could not find. Nothing else is stored,
 * so the binding stays valid only as long as the inflated views it points to.
 */
package com.galvitor.inappfeedback.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvitor.core.ui.Button;
import com.galvitor.core.ui.LocalizableTextView;
import com.galvitor.inappfeedback.feature.R;

public final class CustomFeedbackFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LocalizableTextView contactUsText;

  @NonNull
  public final LocalizableTextView dialogText;

  @NonNull
  public final TextInputLayout feedbackEntryContainer;

  @NonNull
  public final TextInputEditText feedbackEntryField;

  @NonNull
  public final Button notNowButton;

  @NonNull
  public final Button submitButton;

  private CustomFeedbackFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull LocalizableTextView contactUsText,
      @NonNull LocalizableTextView dialogText, @NonNull TextInputLayout feedbackEntryContainer,
      @NonNull TextInputEditText feedbackEntryField, @NonNull Button notNowButton,
      @NonNull Button submitButton) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout parameters, and
    // attaching is done by addView. Asking to attach with a null parent fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.custom_feedback_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFeedbackFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest one is
      // reported. If button_container and submit_button are both absent, the message names
      // button_container.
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

      // The field is searched from rootView like every other child, not from inside
      // feedbackEntryContainer, so any view with this ID below the root satisfies it.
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

      // The cast requires the layout root to be a ConstraintLayout; any other root fails here with
      // a ClassCastException.
      return new CustomFeedbackFragmentBinding((ConstraintLayout) rootView, buttonContainer,
          contactUsText, dialogText, feedbackEntryContainer, feedbackEntryField, notNowButton,
          submitButton);
    }
    // Because id is reassigned before each lookup, it names the view whose lookup broke out. If
    // only not_now_button is missing, the message names not_now_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
