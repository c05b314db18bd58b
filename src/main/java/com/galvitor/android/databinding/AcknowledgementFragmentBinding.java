/*
 * Gives typed access to the four required children of the acknowledgement_fragment layout: two
 * Buttons and two LocalizableTextViews under a ConstraintLayout root. Both inflate overloads build
 * the view tree and pass it to bind, and bind can also be called on a tree created elsewhere. bind
 * finds each child by ID in a fixed order and builds the object only when all four exist;
 * otherwise it throws, naming the first missing ID.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.Button;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

public final class AcknowledgementFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button leaveFeedbackButton;

  @NonNull
  public final LocalizableTextView leaveFeedbackText;

  @NonNull
  public final LocalizableTextView thankYouText;

  private AcknowledgementFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull Button leaveFeedbackButton,
      @NonNull LocalizableTextView leaveFeedbackText, @NonNull LocalizableTextView thankYouText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.leaveFeedbackButton = leaveFeedbackButton;
    this.leaveFeedbackText = leaveFeedbackText;
    this.thankYouText = thankYouText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcknowledgementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only lends its layout parameters, then adds
   * the view itself when asked, so passing true needs a non-null parent.
   */
  @NonNull
  public static AcknowledgementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acknowledgement_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcknowledgementFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that failed: if close_button
    // is found but leave_feedback_button is not, the exception names leave_feedback_button and the
    // later lookups never run.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.leave_feedback_button;
      Button leaveFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveFeedbackButton == null) {
        break missingId;
      }

      id = R.id.leave_feedback_text;
      LocalizableTextView leaveFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (leaveFeedbackText == null) {
        break missingId;
      }

      id = R.id.thank_you_text;
      LocalizableTextView thankYouText = ViewBindings.findChildViewById(rootView, id);
      if (thankYouText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new AcknowledgementFragmentBinding((ConstraintLayout) rootView, closeButton,
          leaveFeedbackButton, leaveFeedbackText, thankYouText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
