/*
 * Binds the social uploader layout to typed view references, following the same pattern as the hub
 * binding. inflate loads the layout and passes its root to bind. bind looks up each required child
 * by id in a fixed order and hands the results to the private constructor, which keeps them in
 * public final fields. A returned binding has no null field, because a missing child makes bind
 * throw first. The layout reuses five ids from the hub layout, so both bindings expose those views
 * under the same names: navigation_menu_container, the three overlay ids and sticky_player.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableEditText;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.carlos.StickyPlayerView;

/**
 * Instances come only from bind, since the constructor is private. Each field is assigned once and
 * then holds the same view until the binding is dropped.
 */
public final class ActivitySocialUploaderBinding implements ViewBinding {
  /**
   * Private so that callers get the root through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView imageUploadImage;

  @NonNull
  public final FrameLayout navigationMenuContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ScrollView overlayScroll;

  @NonNull
  public final FrameLayout overlayTapInterceptor;

  @NonNull
  public final LocalizableTextView poweredBy;

  @NonNull
  public final LocalizableTextView socialTandc;

  /**
   * Declared as an ImageView rather than a CheckBox, so any checked state is not held by this view
   * class and has to be tracked by the code that uses the binding.
   */
  @NonNull
  public final ImageView socialTandcCheckbox;

  @NonNull
  public final StickyPlayerView stickyPlayer;

  @NonNull
  public final LinearLayout thanksPanel;

  @NonNull
  public final LocalizableTextView uploadCancelButton;

  /**
   * The three input fields are LocalizableEditText, so bind casts to that class. An ordinary
   * EditText under upload_caption_field, upload_display_name_field or upload_email_field would
   * fail the cast.
   */
  @NonNull
  public final LocalizableEditText uploadCaptionField;

  @NonNull
  public final LocalizableEditText uploadDisplayNameField;

  /**
   * Each of the three error views is a separate required child. Removing any one from the layout
   * makes bind throw even if the form itself is present.
   */
  @NonNull
  public final LocalizableTextView uploadEmailError;

  @NonNull
  public final LocalizableEditText uploadEmailField;

  @NonNull
  public final LinearLayout uploadForm;

  @NonNull
  public final LocalizableTextView uploadMoreButton;

  @NonNull
  public final LocalizableTextView uploadNameError;

  @NonNull
  public final LocalizableTextView uploadPrivacyPolicy;

  @NonNull
  public final LocalizableTextView uploadTandcError;

  @NonNull
  public final LocalizableTextView uploadThanks;

  @NonNull
  public final LocalizableTextView uploadThanksTitle;

  @NonNull
  public final LocalizableTextView uploadUploadButton;

  @NonNull
  public final ProgressBar uploaderActivityIndicator;

  /**
   * Only copies the references it is given and checks nothing itself. bind tests each view for
   * null before calling it.
   */
  private ActivitySocialUploaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ImageView imageUploadImage,
      @NonNull FrameLayout navigationMenuContainer, @NonNull FrameLayout overlayContainer,
      @NonNull ScrollView overlayScroll, @NonNull FrameLayout overlayTapInterceptor,
      @NonNull LocalizableTextView poweredBy, @NonNull LocalizableTextView socialTandc,
      @NonNull ImageView socialTandcCheckbox, @NonNull StickyPlayerView stickyPlayer,
      @NonNull LinearLayout thanksPanel, @NonNull LocalizableTextView uploadCancelButton,
      @NonNull LocalizableEditText uploadCaptionField,
      @NonNull LocalizableEditText uploadDisplayNameField,
      @NonNull LocalizableTextView uploadEmailError, @NonNull LocalizableEditText uploadEmailField,
      @NonNull LinearLayout uploadForm, @NonNull LocalizableTextView uploadMoreButton,
      @NonNull LocalizableTextView uploadNameError, @NonNull LocalizableTextView uploadPrivacyPolicy,
      @NonNull LocalizableTextView uploadTandcError, @NonNull LocalizableTextView uploadThanks,
      @NonNull LocalizableTextView uploadThanksTitle, @NonNull LocalizableTextView uploadUploadButton,
      @NonNull ProgressBar uploaderActivityIndicator) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imageUploadImage = imageUploadImage;
    this.navigationMenuContainer = navigationMenuContainer;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
    this.poweredBy = poweredBy;
    this.socialTandc = socialTandc;
    this.socialTandcCheckbox = socialTandcCheckbox;
    this.stickyPlayer = stickyPlayer;
    this.thanksPanel = thanksPanel;
    this.uploadCancelButton = uploadCancelButton;
    this.uploadCaptionField = uploadCaptionField;
    this.uploadDisplayNameField = uploadDisplayNameField;
    this.uploadEmailError = uploadEmailError;
    this.uploadEmailField = uploadEmailField;
    this.uploadForm = uploadForm;
    this.uploadMoreButton = uploadMoreButton;
    this.uploadNameError = uploadNameError;
    this.uploadPrivacyPolicy = uploadPrivacyPolicy;
    this.uploadTandcError = uploadTandcError;
    this.uploadThanks = uploadThanks;
    this.uploadThanksTitle = uploadThanksTitle;
    this.uploadUploadButton = uploadUploadButton;
    this.uploaderActivityIndicator = uploaderActivityIndicator;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root are not resolved against a
   * container. The result is meant to be set as the content view or attached later.
   */
  @NonNull
  public static ActivitySocialUploaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, because with true the inflater returns
   * parent and bind would search it instead of the layout's own root. The parent is still used to
   * build layout params, and the root is then added by hand. When attachToParent is true, parent
   * must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySocialUploaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_social_uploader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialUploaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is assigned before every lookup, so after a break it names the first view in this order
    // that was not found. Reaching the end of the block means the return has already run; falling
    // out happens only by a break.
    missingId: {
      id = R.id.button_close;
      // The lookup searches beneath rootView. If a view under this id exists but is not an
      // ImageView, the cast throws ClassCastException instead of the missing-view error.
      ImageView buttonClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.image_upload_image;
      ImageView imageUploadImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageUploadImage == null) {
        break missingId;
      }

      // This id also appears in the hub binding. Because R.id holds one constant per name, both
      // layouts must declare it for either bind to succeed.
      id = R.id.navigation_menu_container;
      FrameLayout navigationMenuContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationMenuContainer == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.overlay_scroll;
      ScrollView overlayScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (overlayScroll == null) {
        break missingId;
      }

      id = R.id.overlay_tap_interceptor;
      FrameLayout overlayTapInterceptor = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayTapInterceptor == null) {
        break missingId;
      }

      id = R.id.powered_by;
      LocalizableTextView poweredBy = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.social_tandc;
      LocalizableTextView socialTandc = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (socialTandc == null) {
        break missingId;
      }

      id = R.id.social_tandc_checkbox;
      ImageView socialTandcCheckbox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (socialTandcCheckbox == null) {
        break missingId;
      }

      id = R.id.sticky_player;
      StickyPlayerView stickyPlayer = (StickyPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (stickyPlayer == null) {
        break missingId;
      }

      id = R.id.thanks_panel;
      LinearLayout thanksPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thanksPanel == null) {
        break missingId;
      }

      id = R.id.upload_cancel_button;
      LocalizableTextView uploadCancelButton = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadCancelButton == null) {
        break missingId;
      }

      // Suppose every view up to upload_cancel_button is present but upload_caption_field is
      // absent. The block breaks here with id equal to R.id.upload_caption_field, and the
      // remaining fields are never looked up.
      id = R.id.upload_caption_field;
      LocalizableEditText uploadCaptionField = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (uploadCaptionField == null) {
        break missingId;
      }

      id = R.id.upload_display_name_field;
      LocalizableEditText uploadDisplayNameField = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (uploadDisplayNameField == null) {
        break missingId;
      }

      id = R.id.upload_email_error;
      LocalizableTextView uploadEmailError = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadEmailError == null) {
        break missingId;
      }

      id = R.id.upload_email_field;
      LocalizableEditText uploadEmailField = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (uploadEmailField == null) {
        break missingId;
      }

      id = R.id.upload_form;
      LinearLayout uploadForm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadForm == null) {
        break missingId;
      }

      id = R.id.upload_more_button;
      LocalizableTextView uploadMoreButton = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadMoreButton == null) {
        break missingId;
      }

      id = R.id.upload_name_error;
      LocalizableTextView uploadNameError = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadNameError == null) {
        break missingId;
      }

      id = R.id.upload_privacy_policy;
      LocalizableTextView uploadPrivacyPolicy = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.upload_tandc_error;
      LocalizableTextView uploadTandcError = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadTandcError == null) {
        break missingId;
      }

      id = R.id.upload_thanks;
      LocalizableTextView uploadThanks = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadThanks == null) {
        break missingId;
      }

      id = R.id.upload_thanks_title;
      LocalizableTextView uploadThanksTitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadThanksTitle == null) {
        break missingId;
      }

      id = R.id.upload_upload_button;
      LocalizableTextView uploadUploadButton = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadUploadButton == null) {
        break missingId;
      }

      // Last check in the sequence. Only when this view is also found does control reach the
      // constructor call below.
      id = R.id.uploader_activity_indicator;
      ProgressBar uploaderActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (uploaderActivityIndicator == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found. A layout whose root is
      // another class passes all the lookups and then fails here with ClassCastException.
      return new ActivitySocialUploaderBinding((RelativeLayout) rootView, buttonClose,
          imageUploadImage, navigationMenuContainer, overlayContainer, overlayScroll,
          overlayTapInterceptor, poweredBy, socialTandc, socialTandcCheckbox, stickyPlayer,
          thanksPanel, uploadCancelButton, uploadCaptionField, uploadDisplayNameField,
          uploadEmailError, uploadEmailField, uploadForm, uploadMoreButton, uploadNameError,
          uploadPrivacyPolicy, uploadTandcError, uploadThanks, uploadThanksTitle,
          uploadUploadButton, uploaderActivityIndicator);
    }
    // Converts the int id into its full package:type/entry resource name, such as one ending in
    // id/upload_caption_field, so the exception message names the XML id. getResourceName itself
    // throws Resources.NotFoundException if the int matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
