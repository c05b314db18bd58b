/*
 * Binds the email-a-friend overlay layout to typed fields, so callers reach its views without
 * repeated lookups. Callers either start from a static inflate method, which inflates
 * R.layout.overlay_email_friend and passes the root to bind, or call bind on a view that was
 * inflated elsewhere. bind looks up twenty-two child views by id in a fixed order. It either
 * returns a fully populated binding or throws, so a constructed instance never holds a missing
 * view. getRoot hands back the LinearLayout that those views were found under.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableEditText;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable once built: every field is final and set exactly once by the private constructor, and
 * bind is the only place in the class that calls it.
 */
public final class OverlayEmailFriendBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emailFriendBtnClose;

  @NonNull
  public final LocalizableTextView emailFriendDesignerText;

  @NonNull
  public final LocalizableTextView emailFriendEmailError;

  @NonNull
  public final LocalizableEditText emailFriendEmailField;

  /**
   * A LinearLayout found among the root's descendants under R.id.email_friend_form, so it is a
   * separate view from rootView.
   */
  @NonNull
  public final LinearLayout emailFriendForm;

  @NonNull
  public final LocalizableTextView emailFriendFriendEmailError;

  @NonNull
  public final LocalizableEditText emailFriendFriendEmailField;

  @NonNull
  public final LocalizableTextView emailFriendFriendNameError;

  @NonNull
  public final LocalizableEditText emailFriendFriendNameField;

  @NonNull
  public final LocalizableEditText emailFriendMessageField;

  @NonNull
  public final LocalizableTextView emailFriendNameError;

  @NonNull
  public final LocalizableEditText emailFriendNameField;

  @NonNull
  public final ImageView emailFriendProductImage;

  @NonNull
  public final LocalizableTextView emailFriendProductPrice;

  @NonNull
  public final LocalizableTextView emailFriendProductText;

  /**
   * Typed as a LocalizableTextView rather than a Button, so bind requires the view under
   * R.id.email_friend_submit_button to be that class.
   */
  @NonNull
  public final LocalizableTextView emailFriendSubmitButton;

  @NonNull
  public final LocalizableTextView emailFriendSubmitError;

  @NonNull
  public final LocalizableTextView emailFriendSubmitted;

  @NonNull
  public final LocalizableTextView emailFriendSubtitle;

  @NonNull
  public final LocalizableTextView emailFriendThankYou;

  /**
   * A second nested LinearLayout, found under R.id.email_friend_thank_you_view, separate from both
   * rootView and emailFriendForm.
   */
  @NonNull
  public final LinearLayout emailFriendThankYouView;

  @NonNull
  public final LocalizableTextView emailFriendTitle;

  /**
   * Only stores the views; it checks nothing itself. Each field's non-null promise therefore rests
   * on bind's lookups, and the parameter order here must match the argument order at the return in
   * bind, where several neighbours share a type.
   */
  private OverlayEmailFriendBinding(@NonNull final LinearLayout rootView,
                                    @NonNull final ImageView emailFriendBtnClose,
                                    @NonNull final LocalizableTextView emailFriendDesignerText,
                                    @NonNull final LocalizableTextView emailFriendEmailError,
                                    @NonNull final LocalizableEditText emailFriendEmailField,
                                    @NonNull final LinearLayout emailFriendForm,
                                    @NonNull final LocalizableTextView emailFriendFriendEmailError,
                                    @NonNull final LocalizableEditText emailFriendFriendEmailField,
                                    @NonNull final LocalizableTextView emailFriendFriendNameError,
                                    @NonNull final LocalizableEditText emailFriendFriendNameField,
                                    @NonNull final LocalizableEditText emailFriendMessageField,
                                    @NonNull final LocalizableTextView emailFriendNameError,
                                    @NonNull final LocalizableEditText emailFriendNameField,
                                    @NonNull final ImageView emailFriendProductImage,
                                    @NonNull final LocalizableTextView emailFriendProductPrice,
                                    @NonNull final LocalizableTextView emailFriendProductText,
                                    @NonNull final LocalizableTextView emailFriendSubmitButton,
                                    @NonNull final LocalizableTextView emailFriendSubmitError,
                                    @NonNull final LocalizableTextView emailFriendSubmitted,
                                    @NonNull final LocalizableTextView emailFriendSubtitle,
                                    @NonNull final LocalizableTextView emailFriendThankYou,
                                    @NonNull final LinearLayout emailFriendThankYouView,
                                    @NonNull final LocalizableTextView emailFriendTitle) {
    this.rootView = rootView;
    this.emailFriendBtnClose = emailFriendBtnClose;
    this.emailFriendDesignerText = emailFriendDesignerText;
    this.emailFriendEmailError = emailFriendEmailError;
    this.emailFriendEmailField = emailFriendEmailField;
    this.emailFriendForm = emailFriendForm;
    this.emailFriendFriendEmailError = emailFriendFriendEmailError;
    this.emailFriendFriendEmailField = emailFriendFriendEmailField;
    this.emailFriendFriendNameError = emailFriendFriendNameError;
    this.emailFriendFriendNameField = emailFriendFriendNameField;
    this.emailFriendMessageField = emailFriendMessageField;
    this.emailFriendNameError = emailFriendNameError;
    this.emailFriendNameField = emailFriendNameField;
    this.emailFriendProductImage = emailFriendProductImage;
    this.emailFriendProductPrice = emailFriendProductPrice;
    this.emailFriendProductText = emailFriendProductText;
    this.emailFriendSubmitButton = emailFriendSubmitButton;
    this.emailFriendSubmitError = emailFriendSubmitError;
    this.emailFriendSubmitted = emailFriendSubmitted;
    this.emailFriendSubtitle = emailFriendSubtitle;
    this.emailFriendThankYou = emailFriendThankYou;
    this.emailFriendThankYouView = emailFriendThankYouView;
    this.emailFriendTitle = emailFriendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayEmailFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayEmailFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent, which bind needs.
    // Passing parent still lets the root's layout_* attributes be turned into parent's
    // LayoutParams.
    View root = inflater.inflate(R.layout.overlay_email_friend, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added here by hand
    // instead of by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayEmailFriendBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // A break leaves this block with id still holding the id just tried. The block cannot end
    // normally, because its last statement returns.
    missingId: {
      id = R.id.email_friend_btn_close;
      // The generic result type is taken from this assignment, so a view that has this id but is
      // not an ImageView throws ClassCastException here instead of yielding null.
      ImageView emailFriendBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendBtnClose == null) {
        break missingId;
      }

      id = R.id.email_friend_designer_text;
      LocalizableTextView emailFriendDesignerText = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendDesignerText == null) {
        break missingId;
      }

      id = R.id.email_friend_email_error;
      LocalizableTextView emailFriendEmailError = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendEmailError == null) {
        break missingId;
      }

      id = R.id.email_friend_email_field;
      LocalizableEditText emailFriendEmailField = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendEmailField == null) {
        break missingId;
      }

      id = R.id.email_friend_form;
      LinearLayout emailFriendForm = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendForm == null) {
        break missingId;
      }

      id = R.id.email_friend_friend_email_error;
      LocalizableTextView emailFriendFriendEmailError = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendFriendEmailError == null) {
        break missingId;
      }

      id = R.id.email_friend_friend_email_field;
      LocalizableEditText emailFriendFriendEmailField = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendFriendEmailField == null) {
        break missingId;
      }

      id = R.id.email_friend_friend_name_error;
      LocalizableTextView emailFriendFriendNameError = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendFriendNameError == null) {
        break missingId;
      }

      id = R.id.email_friend_friend_name_field;
      LocalizableEditText emailFriendFriendNameField = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendFriendNameField == null) {
        break missingId;
      }

      id = R.id.email_friend_message_field;
      LocalizableEditText emailFriendMessageField = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendMessageField == null) {
        break missingId;
      }

      id = R.id.email_friend_name_error;
      LocalizableTextView emailFriendNameError = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendNameError == null) {
        break missingId;
      }

      id = R.id.email_friend_name_field;
      LocalizableEditText emailFriendNameField = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendNameField == null) {
        break missingId;
      }

      id = R.id.email_friend_product_image;
      ImageView emailFriendProductImage = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendProductImage == null) {
        break missingId;
      }

      id = R.id.email_friend_product_price;
      LocalizableTextView emailFriendProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendProductPrice == null) {
        break missingId;
      }

      id = R.id.email_friend_product_text;
      LocalizableTextView emailFriendProductText = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendProductText == null) {
        break missingId;
      }

      id = R.id.email_friend_submit_button;
      LocalizableTextView emailFriendSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendSubmitButton == null) {
        break missingId;
      }

      id = R.id.email_friend_submit_error;
      LocalizableTextView emailFriendSubmitError = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendSubmitError == null) {
        break missingId;
      }

      id = R.id.email_friend_submitted;
      LocalizableTextView emailFriendSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendSubmitted == null) {
        break missingId;
      }

      id = R.id.email_friend_subtitle;
      LocalizableTextView emailFriendSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendSubtitle == null) {
        break missingId;
      }

      id = R.id.email_friend_thank_you;
      LocalizableTextView emailFriendThankYou = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendThankYou == null) {
        break missingId;
      }

      id = R.id.email_friend_thank_you_view;
      LinearLayout emailFriendThankYouView = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendThankYouView == null) {
        break missingId;
      }

      id = R.id.email_friend_title;
      LocalizableTextView emailFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailFriendTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast requires the root itself to
      // be a LinearLayout, or it throws ClassCastException.
      return new OverlayEmailFriendBinding((LinearLayout) rootView, emailFriendBtnClose,
          emailFriendDesignerText, emailFriendEmailError, emailFriendEmailField, emailFriendForm,
          emailFriendFriendEmailError, emailFriendFriendEmailField, emailFriendFriendNameError,
          emailFriendFriendNameField, emailFriendMessageField, emailFriendNameError,
          emailFriendNameField, emailFriendProductImage, emailFriendProductPrice,
          emailFriendProductText, emailFriendSubmitButton, emailFriendSubmitError, emailFriendSubmitted,
          emailFriendSubtitle, emailFriendThankYou, emailFriendThankYouView, emailFriendTitle);
    }
    // Turns the numeric id into its package:id/name form, so the message names the view in
    // readable terms.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
