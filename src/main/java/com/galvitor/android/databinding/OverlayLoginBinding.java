/*
 * Binds the views of the overlay_login layout to typed fields, so callers reach each control
 * directly instead of looking it up by ID. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which looks
 * up every child view by its R.id constant and casts it to the expected widget type. Only when
 * every lookup succeeds does bind call the private constructor, which stores the root and each
 * view in final fields. If any lookup returns null, bind throws instead of returning a partly
 * filled binding, and a built binding stays tied to the one view tree it was made from.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableEditText;
import com.galvitor.ui.LocalizableTextView;

/**
 * Gives one public final field per bound view and keeps the root private behind getRoot, which the
 * ViewBinding interface requires. Instances come only from bind, since the constructor is private,
 * and both inflate overloads route through bind.
 */
public final class OverlayLoginBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts its View argument to RelativeLayout when it constructs
   * the binding. A root of any other type passes every child lookup and then fails at that cast
   * with ClassCastException.
   */
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor, from a view that bind found under
   * rootView by the matching R.id entry. In any built binding, none of the 48 fields is null.
   */
  public final ImageView buttonClose;

  /**
   * buttonConnection and buttonCreateAccount are typed LocalizableTextView rather than a button
   * class, and bind casts them to that type. Changing the widget class in the layout means
   * changing the field type and the cast together.
   */
  public final LocalizableTextView buttonConnection;

  public final LocalizableTextView buttonCreateAccount;

  /**
   * Bound from R.id.checkBox and typed ImageView, as is guestCheckoutCheckbox. Neither exposes a
   * checked state through this field, because ImageView does not implement Checkable.
   */
  public final ImageView checkBox;

  public final ImageView confirmationPasswordVisibility;

  public final LinearLayout createAccountLayout;

  public final LinearLayout createAccountLegal;

  /**
   * editTextEmail (edit_text_email) and guestCheckoutEmail (guest_checkout_email) are separate
   * views with separate IDs, and edittextLogin is a third text field. Writing to one does not
   * touch the others.
   */
  public final LocalizableEditText editTextEmail;

  /**
   * editTextPassword1 and editTextPassword2, from edit_text_password1 and edit_text_password2, are
   * different views from edittextPassword (lowercase t), which comes from edittext_password. The
   * names differ only in case and suffix, so check the ID before using one.
   */
  public final LocalizableEditText editTextPassword1;

  public final LocalizableEditText editTextPassword2;

  public final LocalizableEditText edittextFirstname;

  public final LocalizableEditText edittextLastName;

  public final LocalizableEditText edittextLogin;

  public final LocalizableEditText edittextPassword;

  public final LocalizableEditText edittextPhone;

  public final LocalizableTextView errorGuestEmail;

  public final LocalizableTextView errorLoginCcCountry;

  public final LocalizableTextView errorLoginCcEmail;

  public final LocalizableTextView errorLoginCcFirstname;

  public final LocalizableTextView errorLoginCcLastname;

  public final LocalizableTextView errorLoginCcPassword1;

  public final LocalizableTextView errorLoginCcPassword2;

  public final LocalizableTextView errorLoginCcPhone;

  public final LocalizableTextView errorLoginCcTitle;

  public final LocalizableTextView errorLoginEmail;

  public final LocalizableTextView errorLoginPassword;

  public final LinearLayout guestCheckout;

  public final LocalizableTextView guestCheckoutButton;

  public final ImageView guestCheckoutCheckbox;

  public final LocalizableTextView guestCheckoutCheckboxText;

  public final LocalizableEditText guestCheckoutEmail;

  public final LocalizableTextView guestCheckoutHeading;

  public final LocalizableTextView guestCheckoutText;

  public final LinearLayout linearlayoutGeneral;

  public final ProgressBar loginActivityIndicator;

  public final ImageView loginPasswordVisibility;

  public final Spinner overlayLoginCountrySpinner;

  public final ImageView registerPasswordVisibility;

  public final Spinner spinnerTitle;

  public final LocalizableTextView textviewCheckbox;

  public final LocalizableTextView textviewCreateAccount;

  public final LocalizableTextView textviewCreateAccountText;

  public final LocalizableTextView textviewCurrentCustomer;

  public final LocalizableTextView textviewForgottenPassword;

  public final LocalizableTextView textviewGuestCheckoutPrivacy;

  public final LocalizableTextView textviewPrivacy;

  public final LocalizableTextView textviewRequiredField;

  /**
   * Bound from its own ID, textview_required_field2, so it is a second view and not another
   * reference to textviewRequiredField.
   */
  public final LocalizableTextView textviewRequiredField2;

  /**
   * Copies each argument into its field as given, without checks, and relies on bind having
   * rejected every null. Parameters are positional and many share a type, so swapping two
   * LocalizableTextView arguments here or in bind's call would still compile but point a field at
   * the wrong view.
   */
  private OverlayLoginBinding(RelativeLayout rootView, ImageView buttonClose,
      LocalizableTextView buttonConnection, LocalizableTextView buttonCreateAccount,
      ImageView checkBox, ImageView confirmationPasswordVisibility,
      LinearLayout createAccountLayout, LinearLayout createAccountLegal,
      LocalizableEditText editTextEmail, LocalizableEditText editTextPassword1,
      LocalizableEditText editTextPassword2, LocalizableEditText edittextFirstname,
      LocalizableEditText edittextLastName, LocalizableEditText edittextLogin,
      LocalizableEditText edittextPassword, LocalizableEditText edittextPhone,
      LocalizableTextView errorGuestEmail, LocalizableTextView errorLoginCcCountry,
      LocalizableTextView errorLoginCcEmail, LocalizableTextView errorLoginCcFirstname,
      LocalizableTextView errorLoginCcLastname, LocalizableTextView errorLoginCcPassword1,
      LocalizableTextView errorLoginCcPassword2, LocalizableTextView errorLoginCcPhone,
      LocalizableTextView errorLoginCcTitle, LocalizableTextView errorLoginEmail,
      LocalizableTextView errorLoginPassword, LinearLayout guestCheckout,
      LocalizableTextView guestCheckoutButton, ImageView guestCheckoutCheckbox,
      LocalizableTextView guestCheckoutCheckboxText, LocalizableEditText guestCheckoutEmail,
      LocalizableTextView guestCheckoutHeading, LocalizableTextView guestCheckoutText,
      LinearLayout linearlayoutGeneral, ProgressBar loginActivityIndicator,
      ImageView loginPasswordVisibility, Spinner overlayLoginCountrySpinner,
      ImageView registerPasswordVisibility, Spinner spinnerTitle,
      LocalizableTextView textviewCheckbox, LocalizableTextView textviewCreateAccount,
      LocalizableTextView textviewCreateAccountText, LocalizableTextView textviewCurrentCustomer,
      LocalizableTextView textviewForgottenPassword,
      LocalizableTextView textviewGuestCheckoutPrivacy, LocalizableTextView textviewPrivacy,
      LocalizableTextView textviewRequiredField, LocalizableTextView textviewRequiredField2) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonConnection = buttonConnection;
    this.buttonCreateAccount = buttonCreateAccount;
    this.checkBox = checkBox;
    this.confirmationPasswordVisibility = confirmationPasswordVisibility;
    this.createAccountLayout = createAccountLayout;
    this.createAccountLegal = createAccountLegal;
    this.editTextEmail = editTextEmail;
    this.editTextPassword1 = editTextPassword1;
    this.editTextPassword2 = editTextPassword2;
    this.edittextFirstname = edittextFirstname;
    this.edittextLastName = edittextLastName;
    this.edittextLogin = edittextLogin;
    this.edittextPassword = edittextPassword;
    this.edittextPhone = edittextPhone;
    this.errorGuestEmail = errorGuestEmail;
    this.errorLoginCcCountry = errorLoginCcCountry;
    this.errorLoginCcEmail = errorLoginCcEmail;
    this.errorLoginCcFirstname = errorLoginCcFirstname;
    this.errorLoginCcLastname = errorLoginCcLastname;
    this.errorLoginCcPassword1 = errorLoginCcPassword1;
    this.errorLoginCcPassword2 = errorLoginCcPassword2;
    this.errorLoginCcPhone = errorLoginCcPhone;
    this.errorLoginCcTitle = errorLoginCcTitle;
    this.errorLoginEmail = errorLoginEmail;
    this.errorLoginPassword = errorLoginPassword;
    this.guestCheckout = guestCheckout;
    this.guestCheckoutButton = guestCheckoutButton;
    this.guestCheckoutCheckbox = guestCheckoutCheckbox;
    this.guestCheckoutCheckboxText = guestCheckoutCheckboxText;
    this.guestCheckoutEmail = guestCheckoutEmail;
    this.guestCheckoutHeading = guestCheckoutHeading;
    this.guestCheckoutText = guestCheckoutText;
    this.linearlayoutGeneral = linearlayoutGeneral;
    this.loginActivityIndicator = loginActivityIndicator;
    this.loginPasswordVisibility = loginPasswordVisibility;
    this.overlayLoginCountrySpinner = overlayLoginCountrySpinner;
    this.registerPasswordVisibility = registerPasswordVisibility;
    this.spinnerTitle = spinnerTitle;
    this.textviewCheckbox = textviewCheckbox;
    this.textviewCreateAccount = textviewCreateAccount;
    this.textviewCreateAccountText = textviewCreateAccountText;
    this.textviewCurrentCustomer = textviewCurrentCustomer;
    this.textviewForgottenPassword = textviewForgottenPassword;
    this.textviewGuestCheckoutPrivacy = textviewGuestCheckoutPrivacy;
    this.textviewPrivacy = textviewPrivacy;
    this.textviewRequiredField = textviewRequiredField;
    this.textviewRequiredField2 = textviewRequiredField2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OverlayLoginBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes from the XML are not turned into layout
    // params during inflation, and the root is left detached. The caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static OverlayLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot always false, because with true LayoutInflater.inflate returns
    // the parent instead of the inflated root, and bind would then search and cast the wrong view.
    // Passing parent still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.overlay_login, parent, false);
    // Attaching is done by hand, and only when asked. attachToParent true with a null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root whether or not it was attached, so both overloads give the same
    // fields and the same missing-view failure.
    return bind(root);
  }

  /**
   * Looks up every required view below rootView with ViewBindings.findChildViewById, which returns
   * null when no descendant has the ID, and either returns a complete binding or throws. It
   * inflates nothing, so it can bind a root that other code already inflated.
   */
  public static OverlayLoginBinding bind(View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed. Each step assigns id before searching for exactly this reason.
    int id;
    // A break out of this block skips the return at its end and lands on the exception code below.
    // The label and the later String local share the name missingId, which Java allows because
    // labels and variables live in separate namespaces.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the earliest missing
      // view is reported. If edittext_login were missing, the twelve lookups before it would
      // succeed, id would become R.id.edittext_login and the break would fire. The message would
      // name that entry even if later views were missing too.
      id = R.id.button_close;
      // The cast runs before the null check, so a view with this ID but another class throws
      // ClassCastException here instead of reaching the missing-view message. Casting null is
      // allowed, so an absent view still reaches the check.
      ImageView buttonClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_connection;
      LocalizableTextView buttonConnection = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonConnection == null) {
        break missingId;
      }

      id = R.id.button_create_account;
      LocalizableTextView buttonCreateAccount = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateAccount == null) {
        break missingId;
      }

      id = R.id.checkBox;
      ImageView checkBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.confirmation_password_visibility;
      ImageView confirmationPasswordVisibility = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationPasswordVisibility == null) {
        break missingId;
      }

      id = R.id.create_account_layout;
      LinearLayout createAccountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (createAccountLayout == null) {
        break missingId;
      }

      id = R.id.create_account_legal;
      LinearLayout createAccountLegal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (createAccountLegal == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      LocalizableEditText editTextEmail = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_password1;
      LocalizableEditText editTextPassword1 = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword1 == null) {
        break missingId;
      }

      id = R.id.edit_text_password2;
      LocalizableEditText editTextPassword2 = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword2 == null) {
        break missingId;
      }

      id = R.id.edittext_firstname;
      LocalizableEditText edittextFirstname = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (edittextFirstname == null) {
        break missingId;
      }

      id = R.id.edittext_last_name;
      LocalizableEditText edittextLastName = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (edittextLastName == null) {
        break missingId;
      }

      id = R.id.edittext_login;
      LocalizableEditText edittextLogin = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (edittextLogin == null) {
        break missingId;
      }

      id = R.id.edittext_password;
      LocalizableEditText edittextPassword = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (edittextPassword == null) {
        break missingId;
      }

      id = R.id.edittext_phone;
      LocalizableEditText edittextPhone = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (edittextPhone == null) {
        break missingId;
      }

      id = R.id.error_guest_email;
      LocalizableTextView errorGuestEmail = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorGuestEmail == null) {
        break missingId;
      }

      id = R.id.error_login_cc_country;
      LocalizableTextView errorLoginCcCountry = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorLoginCcCountry == null) {
        break missingId;
      }

      id = R.id.error_login_cc_email;
      LocalizableTextView errorLoginCcEmail = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorLoginCcEmail == null) {
        break missingId;
      }

      id = R.id.error_login_cc_firstname;
      LocalizableTextView errorLoginCcFirstname = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorLoginCcFirstname == null) {
        break missingId;
      }

      id = R.id.error_login_cc_lastname;
      LocalizableTextView errorLoginCcLastname = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorLoginCcLastname == null) {
        break missingId;
      }

      id = R.id.error_login_cc_password1;
      LocalizableTextView errorLoginCcPassword1 = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorLoginCcPassword1 == null) {
        break missingId;
      }

      id = R.id.error_login_cc_password2;
      LocalizableTextView errorLoginCcPassword2 = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorLoginCcPassword2 == null) {
        break missingId;
      }

      id = R.id.error_login_cc_phone;
      LocalizableTextView errorLoginCcPhone = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorLoginCcPhone == null) {
        break missingId;
      }

      id = R.id.error_login_cc_title;
      LocalizableTextView errorLoginCcTitle = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorLoginCcTitle == null) {
        break missingId;
      }

      id = R.id.error_login_email;
      LocalizableTextView errorLoginEmail = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorLoginEmail == null) {
        break missingId;
      }

      id = R.id.error_login_password;
      LocalizableTextView errorLoginPassword = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorLoginPassword == null) {
        break missingId;
      }

      id = R.id.guest_checkout;
      LinearLayout guestCheckout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (guestCheckout == null) {
        break missingId;
      }

      id = R.id.guest_checkout_button;
      LocalizableTextView guestCheckoutButton = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (guestCheckoutButton == null) {
        break missingId;
      }

      id = R.id.guest_checkout_checkbox;
      ImageView guestCheckoutCheckbox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guestCheckoutCheckbox == null) {
        break missingId;
      }

      id = R.id.guest_checkout_checkbox_text;
      LocalizableTextView guestCheckoutCheckboxText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (guestCheckoutCheckboxText == null) {
        break missingId;
      }

      id = R.id.guest_checkout_email;
      LocalizableEditText guestCheckoutEmail = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (guestCheckoutEmail == null) {
        break missingId;
      }

      id = R.id.guest_checkout_heading;
      LocalizableTextView guestCheckoutHeading = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (guestCheckoutHeading == null) {
        break missingId;
      }

      id = R.id.guest_checkout_text;
      LocalizableTextView guestCheckoutText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (guestCheckoutText == null) {
        break missingId;
      }

      id = R.id.linearlayout_general;
      LinearLayout linearlayoutGeneral = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutGeneral == null) {
        break missingId;
      }

      id = R.id.login_activity_indicator;
      ProgressBar loginActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loginActivityIndicator == null) {
        break missingId;
      }

      id = R.id.login_password_visibility;
      ImageView loginPasswordVisibility = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordVisibility == null) {
        break missingId;
      }

      id = R.id.overlay_login_country_spinner;
      Spinner overlayLoginCountrySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (overlayLoginCountrySpinner == null) {
        break missingId;
      }

      id = R.id.register_password_visibility;
      ImageView registerPasswordVisibility = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordVisibility == null) {
        break missingId;
      }

      id = R.id.spinner_title;
      Spinner spinnerTitle = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerTitle == null) {
        break missingId;
      }

      id = R.id.textview_checkbox;
      LocalizableTextView textviewCheckbox = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewCheckbox == null) {
        break missingId;
      }

      id = R.id.textview_create_account;
      LocalizableTextView textviewCreateAccount = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewCreateAccount == null) {
        break missingId;
      }

      id = R.id.textview_create_account_text;
      LocalizableTextView textviewCreateAccountText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewCreateAccountText == null) {
        break missingId;
      }

      id = R.id.textview_current_customer;
      LocalizableTextView textviewCurrentCustomer = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewCurrentCustomer == null) {
        break missingId;
      }

      id = R.id.textview_forgotten_password;
      LocalizableTextView textviewForgottenPassword = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewForgottenPassword == null) {
        break missingId;
      }

      id = R.id.textview_guest_checkout_privacy;
      LocalizableTextView textviewGuestCheckoutPrivacy = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewGuestCheckoutPrivacy == null) {
        break missingId;
      }

      id = R.id.textview_privacy;
      LocalizableTextView textviewPrivacy = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewPrivacy == null) {
        break missingId;
      }

      id = R.id.textview_required_field;
      LocalizableTextView textviewRequiredField = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewRequiredField == null) {
        break missingId;
      }

      id = R.id.textview_required_field2;
      LocalizableTextView textviewRequiredField2 = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewRequiredField2 == null) {
        break missingId;
      }

      // Reached only when all 48 lookups returned a view, so the binding is built in one step with
      // no partly filled state. The cast of the root is the last check here that can still fail.
      return new OverlayLoginBinding((RelativeLayout) rootView, buttonClose, buttonConnection,
          buttonCreateAccount, checkBox, confirmationPasswordVisibility, createAccountLayout,
          createAccountLegal, editTextEmail, editTextPassword1, editTextPassword2,
          edittextFirstname, edittextLastName, edittextLogin, edittextPassword, edittextPhone,
          errorGuestEmail, errorLoginCcCountry, errorLoginCcEmail, errorLoginCcFirstname,
          errorLoginCcLastname, errorLoginCcPassword1, errorLoginCcPassword2, errorLoginCcPhone,
          errorLoginCcTitle, errorLoginEmail, errorLoginPassword, guestCheckout,
          guestCheckoutButton, guestCheckoutCheckbox, guestCheckoutCheckboxText, guestCheckoutEmail,
          guestCheckoutHeading, guestCheckoutText, linearlayoutGeneral, loginActivityIndicator,
          loginPasswordVisibility, overlayLoginCountrySpinner, registerPasswordVisibility,
          spinnerTitle, textviewCheckbox, textviewCreateAccount, textviewCreateAccountText,
          textviewCurrentCustomer, textviewForgottenPassword, textviewGuestCheckoutPrivacy,
          textviewPrivacy, textviewRequiredField, textviewRequiredField2);
    }
    // Only reached through a break, so id holds a real view ID from R.id. getResourceName
    // returns the full "package:id/entry" form, for example ending in "id/edit_text_email". It
    // throws Resources.NotFoundException if the ID is not in this view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a binding with a null field. A missing view surfaces as this
    // NullPointerException, whose message is the fixed prefix followed by the resource name found
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
