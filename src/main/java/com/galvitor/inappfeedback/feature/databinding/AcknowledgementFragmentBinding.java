/*
 * Connects the acknowledgement layout to typed view references. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up each required child by ID and
 * returns a binding holding all of them, or throws naming the first child it could not find. The
 * binding keeps no other state: callers reach the root through getRoot and the children through
 * the public final fields.
 */
package com.galvitor.inappfeedback.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.core.ui.Button;
import com.galvitor.core.ui.LocalizableTextView;
import com.galvitor.inappfeedback.feature.R;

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
    // Delegates with a null parent and no attaching, so the root is not added to any container and
    // gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcknowledgementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout parameters
    // and the addView below does the attaching. Passing attachToParent true with a null parent
    // therefore throws a NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.acknowledgement_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcknowledgementFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new AcknowledgementFragmentBinding((ConstraintLayout) rootView, closeButton,
          leaveFeedbackButton, leaveFeedbackText, thankYouText);
    }
    // id still holds the ID of the lookup that failed, because each step assigns id before
    // searching. If close_button is found but leave_feedback_button is not, the message names
    // leave_feedback_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
