/*
 * Provides typed access to the views of the contact-us overlay layout. inflate loads
 * R.layout.overlay_contact_us and passes the root it gets back to bind. bind looks up each
 * required child by id and, only when every one is found, hands them and the root to the private
 * constructor. The resulting object holds final references to the root LinearLayout and its text
 * views, edit fields, spinners, images and sub-layouts, so callers read fields instead of
 * repeating findViewById calls. bind also works on a view inflated elsewhere, and a missing child
 * stops construction with a NullPointerException that names the absent id.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableEditText;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, which passes each view to the constructor only after checking it
 * is non-null, so every public field refers to a live view from the same inflated tree and none is
 * ever null.
 */
public final class OverlayContactUsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the root has the single accessor that
   * ViewBinding requires.
   */
  private final LinearLayout rootView;

  /**
   * Text label of the email choice; the clickable row that holds it is the separate
   * contactMeByEmail layout.
   */
  public final LocalizableTextView contactByEmailText;

  public final LocalizableTextView contactByPhoneText;

  public final LocalizableTextView contactMeBy;

  /**
   * Row container for the email choice, typed as a LinearLayout, so callers can attach listeners
   * or toggle it as one unit apart from its label and icon.
   */
  public final LinearLayout contactMeByEmail;

  public final LinearLayout contactMeByPhone;

  public final ImageView contactUsBtnClose;

  public final Spinner contactUsCountrySpinner;

  public final LocalizableTextView contactUsDesignerText;

  public final LocalizableTextView contactUsEmail;

  /**
   * Each field-specific error view is a separate text view from the input it belongs to, so
   * showing or hiding an error never touches the field's own text.
   */
  public final LocalizableTextView contactUsEmailError;

  /**
   * LocalizableEditText input for the email address; its typed subclass is kept so callers can use
   * that class's own methods without casting.
   */
  public final LocalizableEditText contactUsEmailField;

  public final LocalizableTextView contactUsEnquiryError;

  public final Spinner contactUsEnquiryTypeSpinner;

  public final LocalizableTextView contactUsFirstNameError;

  public final LocalizableEditText contactUsFirstNameField;

  /**
   * Form container held as a LinearLayout alongside contactUsThankYouView, so the two blocks can
   * be switched as whole groups.
   */
  public final LinearLayout contactUsForm;

  public final LocalizableEditText contactUsMessageField;

  public final LocalizableTextView contactUsPhoneError;

  public final LocalizableEditText contactUsPhoneField;

  public final LocalizableTextView contactUsProductCode;

  public final ImageView contactUsProductImage;

  public final LocalizableTextView contactUsProductPrice;

  public final LocalizableTextView contactUsProductText;

  /**
   * Declared as an ImageView, not a RadioButton, so it carries no checked state of its own, and
   * the same holds for contactUsRadioButtonPhone.
   */
  public final ImageView contactUsRadioButtonEmail;

  public final ImageView contactUsRadioButtonPhone;

  public final LocalizableTextView contactUsRequired;

  public final LocalizableTextView contactUsSizeError;

  /**
   * Spinner fields expose the platform Spinner type; adapters and selection listeners must be set
   * by the caller after binding.
   */
  public final Spinner contactUsSizeSpinner;

  public final LocalizableTextView contactUsSubjectError;

  public final LocalizableEditText contactUsSubjectField;

  /**
   * The submit control is a LocalizableTextView rather than a Button, so any click handling is
   * whatever the caller sets on it.
   */
  public final LocalizableTextView contactUsSubmitButton;

  public final LocalizableTextView contactUsSubmitError;

  public final LocalizableTextView contactUsSubmitted;

  public final LocalizableTextView contactUsSubtitle;

  public final LocalizableTextView contactUsSurnameError;

  public final LocalizableEditText contactUsSurnameField;

  public final LocalizableTextView contactUsTel1;

  public final LocalizableTextView contactUsTel2;

  public final LocalizableTextView contactUsThankYou;

  /**
   * Container for the thank-you content, kept as a LinearLayout so it can be handled as a single
   * view group.
   */
  public final LinearLayout contactUsThankYouView;

  public final LocalizableTextView contactUsTitle;

  /**
   * Private so that bind, after its null checks, is the only way to create a binding; the argument
   * order matches the call at the end of bind, and swapping two same-typed arguments would compile
   * but wire the wrong view to a field.
   */
  private OverlayContactUsBinding(LinearLayout rootView,
      LocalizableTextView contactByEmailText, LocalizableTextView contactByPhoneText,
      LocalizableTextView contactMeBy, LinearLayout contactMeByEmail,
      LinearLayout contactMeByPhone, ImageView contactUsBtnClose, Spinner contactUsCountrySpinner,
      LocalizableTextView contactUsDesignerText, LocalizableTextView contactUsEmail,
      LocalizableTextView contactUsEmailError, LocalizableEditText contactUsEmailField,
      LocalizableTextView contactUsEnquiryError, Spinner contactUsEnquiryTypeSpinner,
      LocalizableTextView contactUsFirstNameError, LocalizableEditText contactUsFirstNameField,
      LinearLayout contactUsForm, LocalizableEditText contactUsMessageField,
      LocalizableTextView contactUsPhoneError, LocalizableEditText contactUsPhoneField,
      LocalizableTextView contactUsProductCode, ImageView contactUsProductImage,
      LocalizableTextView contactUsProductPrice, LocalizableTextView contactUsProductText,
      ImageView contactUsRadioButtonEmail, ImageView contactUsRadioButtonPhone,
      LocalizableTextView contactUsRequired, LocalizableTextView contactUsSizeError,
      Spinner contactUsSizeSpinner, LocalizableTextView contactUsSubjectError,
      LocalizableEditText contactUsSubjectField, LocalizableTextView contactUsSubmitButton,
      LocalizableTextView contactUsSubmitError, LocalizableTextView contactUsSubmitted,
      LocalizableTextView contactUsSubtitle, LocalizableTextView contactUsSurnameError,
      LocalizableEditText contactUsSurnameField, LocalizableTextView contactUsTel1,
      LocalizableTextView contactUsTel2, LocalizableTextView contactUsThankYou,
      LinearLayout contactUsThankYouView, LocalizableTextView contactUsTitle) {
    // Plain field assignments with no checks; the non-null guarantee comes entirely from bind's
    // lookups.
    this.rootView = rootView;
    this.contactByEmailText = contactByEmailText;
    this.contactByPhoneText = contactByPhoneText;
    this.contactMeBy = contactMeBy;
    this.contactMeByEmail = contactMeByEmail;
    this.contactMeByPhone = contactMeByPhone;
    this.contactUsBtnClose = contactUsBtnClose;
    this.contactUsCountrySpinner = contactUsCountrySpinner;
    this.contactUsDesignerText = contactUsDesignerText;
    this.contactUsEmail = contactUsEmail;
    this.contactUsEmailError = contactUsEmailError;
    this.contactUsEmailField = contactUsEmailField;
    this.contactUsEnquiryError = contactUsEnquiryError;
    this.contactUsEnquiryTypeSpinner = contactUsEnquiryTypeSpinner;
    this.contactUsFirstNameError = contactUsFirstNameError;
    this.contactUsFirstNameField = contactUsFirstNameField;
    this.contactUsForm = contactUsForm;
    this.contactUsMessageField = contactUsMessageField;
    this.contactUsPhoneError = contactUsPhoneError;
    this.contactUsPhoneField = contactUsPhoneField;
    this.contactUsProductCode = contactUsProductCode;
    this.contactUsProductImage = contactUsProductImage;
    this.contactUsProductPrice = contactUsProductPrice;
    this.contactUsProductText = contactUsProductText;
    this.contactUsRadioButtonEmail = contactUsRadioButtonEmail;
    this.contactUsRadioButtonPhone = contactUsRadioButtonPhone;
    this.contactUsRequired = contactUsRequired;
    this.contactUsSizeError = contactUsSizeError;
    this.contactUsSizeSpinner = contactUsSizeSpinner;
    this.contactUsSubjectError = contactUsSubjectError;
    this.contactUsSubjectField = contactUsSubjectField;
    this.contactUsSubmitButton = contactUsSubmitButton;
    this.contactUsSubmitError = contactUsSubmitError;
    this.contactUsSubmitted = contactUsSubmitted;
    this.contactUsSubtitle = contactUsSubtitle;
    this.contactUsSurnameError = contactUsSurnameError;
    this.contactUsSurnameField = contactUsSurnameField;
    this.contactUsTel1 = contactUsTel1;
    this.contactUsTel2 = contactUsTel2;
    this.contactUsThankYou = contactUsThankYou;
    this.contactUsThankYouView = contactUsThankYouView;
    this.contactUsTitle = contactUsTitle;
  }

  /**
   * Narrows the return type of ViewBinding's getRoot from View to LinearLayout, so callers get the
   * root without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout root gets no layout params generated from a
   * parent, and the caller must add it to a container with suitable params.
   */
  public static OverlayContactUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  public static OverlayContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // instead of the layout root, and bind needs the layout root to find the children and to cast
    // to LinearLayout.
    View root = inflater.inflate(R.layout.overlay_contact_us, parent, false);
    if (attachToParent) {
      // Attaches manually with the layout params that inflate built from the parent, which matches
      // attaching during inflation while still keeping the layout root in hand.
      parent.addView(root);
    }
    // Binding happens after attachment, so if bind throws for a missing view, the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout; the cast when the constructor is called
   * throws ClassCastException for any other view type, even when every child is found.
   */
  public static OverlayContactUsBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labeled block stands in for a goto. Any failed lookup breaks out past the return to the
    // code below, where id still holds the id that failed. For example, if contact_me_by is
    // absent, the first two lookups succeed, id is set to R.id.contact_me_by, the break runs, and
    // the exception names that resource.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants but
      // never matches rootView itself, and it returns null when rootView is not a ViewGroup, so
      // the first check catches that case.
      id = R.id.contact_by_email_text;
      // Each result is cast to the type the layout is expected to declare; a view with the right
      // id but a different class throws ClassCastException here rather than reaching the null
      // check.
      LocalizableTextView contactByEmailText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactByEmailText == null) {
        break missingId;
      }

      id = R.id.contact_by_phone_text;
      LocalizableTextView contactByPhoneText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactByPhoneText == null) {
        break missingId;
      }

      id = R.id.contact_me_by;
      LocalizableTextView contactMeBy = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactMeBy == null) {
        break missingId;
      }

      id = R.id.contact_me_by_email;
      LinearLayout contactMeByEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactMeByEmail == null) {
        break missingId;
      }

      id = R.id.contact_me_by_phone;
      LinearLayout contactMeByPhone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactMeByPhone == null) {
        break missingId;
      }

      id = R.id.contact_us_btn_close;
      ImageView contactUsBtnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsBtnClose == null) {
        break missingId;
      }

      // Spinners are looked up like any other view; binding does not touch their adapters or
      // selections.
      id = R.id.contact_us_country_spinner;
      Spinner contactUsCountrySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (contactUsCountrySpinner == null) {
        break missingId;
      }

      id = R.id.contact_us_designer_text;
      LocalizableTextView contactUsDesignerText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsDesignerText == null) {
        break missingId;
      }

      id = R.id.contact_us_email;
      LocalizableTextView contactUsEmail = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmail == null) {
        break missingId;
      }

      id = R.id.contact_us_email_error;
      LocalizableTextView contactUsEmailError = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailError == null) {
        break missingId;
      }

      id = R.id.contact_us_email_field;
      LocalizableEditText contactUsEmailField = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailField == null) {
        break missingId;
      }

      id = R.id.contact_us_enquiry_error;
      LocalizableTextView contactUsEnquiryError = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsEnquiryError == null) {
        break missingId;
      }

      id = R.id.contact_us_enquiry_type_spinner;
      Spinner contactUsEnquiryTypeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (contactUsEnquiryTypeSpinner == null) {
        break missingId;
      }

      id = R.id.contact_us_first_name_error;
      LocalizableTextView contactUsFirstNameError = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsFirstNameError == null) {
        break missingId;
      }

      id = R.id.contact_us_first_name_field;
      LocalizableEditText contactUsFirstNameField = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (contactUsFirstNameField == null) {
        break missingId;
      }

      // The form container is looked up after the views it may hold, since lookups run in id-name
      // order and do not follow the tree's nesting; order only decides which missing id is
      // reported first.
      id = R.id.contact_us_form;
      LinearLayout contactUsForm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactUsForm == null) {
        break missingId;
      }

      id = R.id.contact_us_message_field;
      LocalizableEditText contactUsMessageField = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (contactUsMessageField == null) {
        break missingId;
      }

      id = R.id.contact_us_phone_error;
      LocalizableTextView contactUsPhoneError = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsPhoneError == null) {
        break missingId;
      }

      id = R.id.contact_us_phone_field;
      LocalizableEditText contactUsPhoneField = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (contactUsPhoneField == null) {
        break missingId;
      }

      id = R.id.contact_us_product_code;
      LocalizableTextView contactUsProductCode = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsProductCode == null) {
        break missingId;
      }

      id = R.id.contact_us_product_image;
      ImageView contactUsProductImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsProductImage == null) {
        break missingId;
      }

      id = R.id.contact_us_product_price;
      LocalizableTextView contactUsProductPrice = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsProductPrice == null) {
        break missingId;
      }

      id = R.id.contact_us_product_text;
      LocalizableTextView contactUsProductText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsProductText == null) {
        break missingId;
      }

      id = R.id.contact_us_radio_button_email;
      ImageView contactUsRadioButtonEmail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsRadioButtonEmail == null) {
        break missingId;
      }

      id = R.id.contact_us_radio_button_phone;
      ImageView contactUsRadioButtonPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsRadioButtonPhone == null) {
        break missingId;
      }

      id = R.id.contact_us_required;
      LocalizableTextView contactUsRequired = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsRequired == null) {
        break missingId;
      }

      id = R.id.contact_us_size_error;
      LocalizableTextView contactUsSizeError = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsSizeError == null) {
        break missingId;
      }

      id = R.id.contact_us_size_spinner;
      Spinner contactUsSizeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (contactUsSizeSpinner == null) {
        break missingId;
      }

      id = R.id.contact_us_subject_error;
      LocalizableTextView contactUsSubjectError = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsSubjectError == null) {
        break missingId;
      }

      id = R.id.contact_us_subject_field;
      LocalizableEditText contactUsSubjectField = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (contactUsSubjectField == null) {
        break missingId;
      }

      id = R.id.contact_us_submit_button;
      LocalizableTextView contactUsSubmitButton = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsSubmitButton == null) {
        break missingId;
      }

      id = R.id.contact_us_submit_error;
      LocalizableTextView contactUsSubmitError = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsSubmitError == null) {
        break missingId;
      }

      id = R.id.contact_us_submitted;
      LocalizableTextView contactUsSubmitted = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsSubmitted == null) {
        break missingId;
      }

      id = R.id.contact_us_subtitle;
      LocalizableTextView contactUsSubtitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsSubtitle == null) {
        break missingId;
      }

      id = R.id.contact_us_surname_error;
      LocalizableTextView contactUsSurnameError = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsSurnameError == null) {
        break missingId;
      }

      id = R.id.contact_us_surname_field;
      LocalizableEditText contactUsSurnameField = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (contactUsSurnameField == null) {
        break missingId;
      }

      // The two telephone text views are bound separately; a layout that lacks either one fails
      // the whole bind.
      id = R.id.contact_us_tel_1;
      LocalizableTextView contactUsTel1 = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsTel1 == null) {
        break missingId;
      }

      id = R.id.contact_us_tel_2;
      LocalizableTextView contactUsTel2 = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsTel2 == null) {
        break missingId;
      }

      id = R.id.contact_us_thank_you;
      LocalizableTextView contactUsThankYou = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsThankYou == null) {
        break missingId;
      }

      id = R.id.contact_us_thank_you_view;
      LinearLayout contactUsThankYouView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactUsThankYouView == null) {
        break missingId;
      }

      // The last lookup; reaching the line below means all required children were found.
      id = R.id.contact_us_title;
      LocalizableTextView contactUsTitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsTitle == null) {
        break missingId;
      }

      // Only reached when no lookup broke out, so every argument is non-null; the root cast is the
      // one unchecked step.
      return new OverlayContactUsBinding((LinearLayout) rootView, contactByEmailText,
          contactByPhoneText, contactMeBy, contactMeByEmail, contactMeByPhone, contactUsBtnClose,
          contactUsCountrySpinner, contactUsDesignerText, contactUsEmail, contactUsEmailError,
          contactUsEmailField, contactUsEnquiryError, contactUsEnquiryTypeSpinner,
          contactUsFirstNameError, contactUsFirstNameField, contactUsForm, contactUsMessageField,
          contactUsPhoneError, contactUsPhoneField, contactUsProductCode, contactUsProductImage,
          contactUsProductPrice, contactUsProductText, contactUsRadioButtonEmail,
          contactUsRadioButtonPhone, contactUsRequired, contactUsSizeError, contactUsSizeSpinner,
          contactUsSubjectError, contactUsSubjectField, contactUsSubmitButton, contactUsSubmitError,
          contactUsSubmitted, contactUsSubtitle, contactUsSurnameError, contactUsSurnameField,
          contactUsTel1, contactUsTel2, contactUsThankYou, contactUsThankYouView, contactUsTitle);
    }
    // Runs only after a break. It turns the recorded numeric id into its full resource name
    // (package, type and entry) so the message points to the layout entry rather than an opaque
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound object; the message is the fixed prefix joined with the resource name by
    // concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
