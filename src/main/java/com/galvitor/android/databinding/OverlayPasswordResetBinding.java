/*
 * Gives typed access to the views of the overlay_password_reset layout, whose root is a
 * LinearLayout. Both inflate overloads expand that layout and hand its root to bind. bind looks up
 * nine child views by id in a fixed order and either builds the binding from them or throws on the
 * first one it cannot find. A binding that bind returns never holds a null view, because the
 * private constructor is reached only after every lookup succeeded.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableEditText;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

public final class OverlayPasswordResetBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the inflated root to that type; callers
   * reach it through getRoot.
   */
  private final LinearLayout rootView;

  public final ImageView buttonClose;

  public final LocalizableEditText resetPasswordEmail;

  public final LocalizableTextView resetPasswordEmailError;

  public final LinearLayout resetPasswordLayout;

  public final LocalizableTextView resetPasswordMessage;

  public final ProgressBar resetPasswordProgress;

  public final LocalizableTextView resetPasswordResponse;

  public final Button resetPasswordSubmit;

  public final LocalizableTextView resetPasswordTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so code using the
   * public fields needs no null checks.
   */
  private OverlayPasswordResetBinding(LinearLayout rootView, ImageView buttonClose,
      LocalizableEditText resetPasswordEmail, LocalizableTextView resetPasswordEmailError,
      LinearLayout resetPasswordLayout, LocalizableTextView resetPasswordMessage,
      ProgressBar resetPasswordProgress, LocalizableTextView resetPasswordResponse,
      Button resetPasswordSubmit, LocalizableTextView resetPasswordTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.resetPasswordEmail = resetPasswordEmail;
    this.resetPasswordEmailError = resetPasswordEmailError;
    this.resetPasswordLayout = resetPasswordLayout;
    this.resetPasswordMessage = resetPasswordMessage;
    this.resetPasswordProgress = resetPasswordProgress;
    this.resetPasswordResponse = resetPasswordResponse;
    this.resetPasswordSubmit = resetPasswordSubmit;
    this.resetPasswordTitle = resetPasswordTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OverlayPasswordResetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OverlayPasswordResetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false for attachToRoot and adds the view by hand below, so the inflater returns the
    // layout's own root rather than the parent; passing parent still lets it build layout
    // parameters suited to that parent.
    View root = inflater.inflate(R.layout.overlay_password_reset, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument inflate passes
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be this layout's root or an equivalent tree; lookups search only its
   * descendants, so the same id used in another layout does not interfere.
   */
  public static OverlayPasswordResetBinding bind(View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view; if reset_password_email is absent, the block stops there and the error names that id
    // even when later views are missing too.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.reset_password_email;
      LocalizableEditText resetPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmail == null) {
        break missingId;
      }

      id = R.id.reset_password_email_error;
      LocalizableTextView resetPasswordEmailError = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailError == null) {
        break missingId;
      }

      id = R.id.reset_password_layout;
      LinearLayout resetPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordLayout == null) {
        break missingId;
      }

      id = R.id.reset_password_message;
      LocalizableTextView resetPasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordMessage == null) {
        break missingId;
      }

      id = R.id.reset_password_progress;
      ProgressBar resetPasswordProgress = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordProgress == null) {
        break missingId;
      }

      id = R.id.reset_password_response;
      LocalizableTextView resetPasswordResponse = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordResponse == null) {
        break missingId;
      }

      id = R.id.reset_password_submit;
      Button resetPasswordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSubmit == null) {
        break missingId;
      }

      id = R.id.reset_password_title;
      LocalizableTextView resetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed to bind is not a LinearLayout.
      return new OverlayPasswordResetBinding((LinearLayout) rootView, buttonClose,
          resetPasswordEmail, resetPasswordEmailError, resetPasswordLayout, resetPasswordMessage,
          resetPasswordProgress, resetPasswordResponse, resetPasswordSubmit, resetPasswordTitle);
    }
    // Converts the numeric id to its resource name so the message names the view instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
