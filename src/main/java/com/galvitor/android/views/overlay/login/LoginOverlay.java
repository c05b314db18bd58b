/*
 * Builds the sign-in screen, which has a login form, an account-creation form and, in checkout
 * mode, a guest-checkout form. Each form is checked locally before it goes to FenleRa.loginManager
 * or to MFService. onCreateView binds the views, wires the listeners and restores the saved email.
 * When fingerprint credentials were given, or stored credentials exist, it logs in at once or
 * hands off through an OverlayRequestEvent on MatchesBus. A successful login usually ends in
 * finalizeLogin, which either posts a LoginSuccessEvent or navigates onward. The setters must run
 * before the view is created, and the LoginPresenter made in onViewCreated drives the
 * password-visibility callbacks.
 */
package com.galvitor.android.views.overlay.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.CommonWebActivity;
import com.galvitor.android.activities.MFAbstractActivity;
import com.galvitor.android.activities.SimpleWebActivity;
import com.galvitor.android.config.Constants;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.managers.FormValidationManager;
import com.galvitor.android.managers.LoginManager;
import com.galvitor.android.models.AccountCreation;
import com.galvitor.android.models.AccountCreationResponse;
import com.galvitor.android.models.GuestCheckout;
import com.galvitor.android.models.GuestCheckoutResponse;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.user.LoginPresenter;
import com.galvitor.android.user.LoginView;
import com.galvitor.android.views.common.CountryPickerAdapter;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Country;
import com.galvitor.core.models.Credentials;
import com.galvitor.core.models.events.LoginSuccessEvent;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.core.models.listings.Product;
import com.galvitor.core.ui.LocalizableTextView;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.user.AccountType;
import com.galvitor.redux.user.SetPurchaseAccountType;
import com.galvitor.redux.user.SetResetPasswordEmail;
import com.galvitor.sharedpreferences.KeyValueDatabase;
import com.galvitor.tracking.featuretrackers.AuthenticationTracker;
import com.galvitor.tracking.trackers.Tracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LoginOverlay extends MatchesFragment implements LoginView {

    /**
     * Holds the last email entered in the login form under key. onCreateView reads it once to
     * prefill both the login and the create-account email fields, with an empty string when
     * nothing is stored.
     */
    private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);
    private final AuthenticationTracker tracker = KoinJavaComponent.get(AuthenticationTracker.class);
    private final Tracker analyticsTracker = KoinJavaComponent.get(Tracker.class);

    /**
     * Preference key for the saved email. loginSelected writes it after local validation passes
     * but before the server answers, so an address that then fails to log in is still remembered.
     */
    private final String key = "EMAIL";

    private TextView loginButton;
    private EditText loginPasswordEditText;
    private ImageView loginPasswordVisibilityIcon;
    private LocalizableTextView errorLoginEmail;
    private LocalizableTextView errorLoginPassword;
    private ProgressBar loading;

    private EditText editTextFirstName;
    private EditText editTextLastName;
    private Spinner spinnerTitle;
    private EditText editTextEmail;

    private EditText registerPasswordEditText;
    private ImageView registerPasswordVisibilityIcon;
    private EditText confirmationPasswordEditText;
    private ImageView confirmationPasswordVisibilityIcon;

    private EditText editTextPhone;
    private TextView createAccountButton;
    private ImageView checkBox;
    /**
     * Goes unchanged into AccountCreation as the eighth argument. It starts true, and each tap on
     * checkBox flips it and swaps the ticked and unticked images to match.
     */
    private boolean checkBoxState = true;
    private ImageView guestCheckBox;
    /**
     * Flipped by the guest checkbox tap handler, which swaps its image the same way as
     * checkBoxState.
     */
    private boolean guestCheckBoxState = true;

    private TextView errorCAFirstname;
    private TextView errorCALastname;
    private TextView errorCATitle;
    private TextView errorCAEmail;
    private TextView errorCAPassword1;
    private TextView errorCAPassword2;
    private TextView errorCAPhone;

    /**
     * "title" is a sentinel that validateCreate rejects. The title spinner listener overwrites it
     * with the lower-cased selected entry, so an entry reading "Title" in any letter case also
     * counts as nothing chosen, while picking "Mr" stores "mr".
     */
    private String titleCode = "title";
    /**
     * Default sent with AccountCreation until the country spinner reports a selection.
     * onCreateView preselects the user's stored country, and the spinner listener then copies that
     * country's ISO code here.
     */
    private String countryIsoCode = "GBR";
    private EditText guestEmailField;
    private TextView errorGuestEmail;

    /**
     * When this is set with a non-empty login, onCreateView hides the whole view and logs in with
     * these credentials straight away, without showing the form.
     */
    private Credentials fingerprintCredentials;
    private String successURL;
    /**
     * Chooses 24 over 23 as the overlay request in both fingerprint hand-offs. It also makes
     * finalizeLogin post a LoginSuccessEvent instead of closing the overlay and navigating.
     */
    private boolean forResult;
    /**
     * Checkout mode shows the guest section and hides the create-account form behind a continue
     * step. It is passed to the login manager, chooses request 26 in the stored-credentials
     * hand-off, and switches the tracking calls.
     */
    private boolean checkout;
    private Product product;
    private LoginPresenter presenter;
    private EditText editTextLogin;

    /**
     * These setters only store values. checkout and fingerprintCredentials are read only in
     * onCreateView, so they take effect only when set before the view is created. successURL,
     * product and forResult are also read later, when a login or guest request completes.
     */
    public void setCredentials(Credentials credentials) {
        fingerprintCredentials = credentials;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setForResult(boolean forResult) {
        this.forResult = forResult;
    }

    public void setSuccessURL(String url) {
        successURL = url;
    }

    public void setCheckout(boolean checkout) {
        this.checkout = checkout;
    }


    /**
     * Runs before onViewCreated, so presenter is still null here. Every listener that uses
     * presenter reads it only when clicked, by which time onViewCreated has assigned it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.overlay_login, container, false);

        // With no inflated view, this branch records the same screen-view event as the normal path
        // and returns without binding anything.
        if (view == null) {
            if(checkout){
                tracker.checkoutLoginScreenView();
            } else {
                tracker.loginScreenView();
            }
            return null;
        }

        LinearLayout linearLayoutGeneral = view.findViewById(R.id.linearlayout_general);

        // A tap on the background closes the soft keyboard. getCurrentFocus() returns null when no
        // view has focus, and the resulting exception is caught and logged, so the tap then has no
        // effect.
        linearLayoutGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) return;
                try {
                    InputMethodManager actionInput = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    actionInput.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });

        // A single watcher instance, attached below only to the create-account fields and only for
        // the "ja" language. After each edit it strips characters through latinTextChecker.
        final TextWatcher latinTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // empty
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // empty
            }

            @Override
            public void afterTextChanged(Editable s) {
                latinTextChecker(s);
            }
        };

        /*
         * LOGIN SECTION
         */

        editTextLogin = view.findViewById(R.id.edittext_login);
        editTextLogin.setTypeface(Fonts.getFont(getActivity(), "Default"));

        loginPasswordEditText = view.findViewById(R.id.edittext_password);
        loginPasswordEditText.setTypeface(Fonts.getFont(getActivity(), "Default"));
        // Soft-keyboard actions arrive with a null event, while a hardware Enter sends both a down
        // and an up event. Accepting null or ACTION_DOWN runs loginSelected once per press, and
        // returning false leaves the default editor action in place.
        loginPasswordEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) loginSelected();
            return false;
        });
        loginPasswordVisibilityIcon = view.findViewById(R.id.login_password_visibility);
        loginPasswordVisibilityIcon.setOnClickListener(v -> presenter.onLoginPasswordVisibilityClicked());

        loading = view.findViewById(R.id.login_activity_indicator);
        // Tints the indeterminate progress drawable white with SRC_IN, which keeps the drawable's
        // shape and replaces its colour.
        loading.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        errorLoginEmail = view.findViewById(R.id.error_login_email);
        errorLoginEmail.setTypeface(Fonts.getFont(getActivity(), "Default"));

        errorLoginPassword = view.findViewById(R.id.error_login_password);
        errorLoginPassword.setTypeface(Fonts.getFont(getActivity(), "Default"));

        final LinearLayout createAccountLinearLayout = view.findViewById(R.id.create_account_layout);
        spinnerTitle = view.findViewById(R.id.spinner_title);

        editTextFirstName = view.findViewById(R.id.edittext_firstname);
        editTextFirstName.setTypeface(Fonts.getFont(getActivity(), "Default"));

        editTextLastName = view.findViewById(R.id.edittext_last_name);
        editTextLastName.setTypeface(Fonts.getFont(getActivity(), "Default"));

        editTextEmail = view.findViewById(R.id.edit_text_email);
        editTextEmail.setTypeface(Fonts.getFont(getActivity(), "Default"));

        registerPasswordEditText = view.findViewById(R.id.edit_text_password1);
        registerPasswordEditText.setTypeface(Fonts.getFont(getActivity(), "Default"));
        registerPasswordVisibilityIcon = view.findViewById(R.id.register_password_visibility);
        registerPasswordVisibilityIcon.setOnClickListener(v -> presenter.onRegisterPasswordVisibilityClicked());

        confirmationPasswordEditText = view.findViewById(R.id.edit_text_password2);
        confirmationPasswordEditText.setTypeface(Fonts.getFont(getActivity(), "Default"));
        confirmationPasswordVisibilityIcon = view.findViewById(R.id.confirmation_password_visibility);
        confirmationPasswordVisibilityIcon.setOnClickListener(v -> presenter.onConfirmationPasswordVisibilityClicked());

        editTextPhone = view.findViewById(R.id.edittext_phone);
        editTextPhone.setTypeface(Fonts.getFont(getActivity(), "Default"));

        createAccountButton = view.findViewById(R.id.button_create_account);
        createAccountButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

        checkBox = view.findViewById(R.id.checkBox);

        guestCheckBox = view.findViewById(R.id.guest_checkout_checkbox);

        errorCATitle = view.findViewById(R.id.error_login_cc_title);
        errorCATitle.setTypeface(Fonts.getFont(getActivity(), "Default"));

        errorCAFirstname = view.findViewById(R.id.error_login_cc_firstname);
        errorCAFirstname.setTypeface(Fonts.getFont(getActivity(), "Default"));

        errorCALastname = view.findViewById(R.id.error_login_cc_lastname);
        errorCALastname.setTypeface(Fonts.getFont(getActivity(), "Default"));

        errorCAEmail = view.findViewById(R.id.error_login_cc_email);
        errorCAEmail.setTypeface(Fonts.getFont(getActivity(), "Default"));

        errorCAPassword1 = view.findViewById(R.id.error_login_cc_password1);
        errorCAPassword1.setTypeface(Fonts.getFont(getActivity(), "Default"));

        errorCAPassword2 = view.findViewById(R.id.error_login_cc_password2);
        errorCAPassword2.setTypeface(Fonts.getFont(getActivity(), "Default"));

        errorCAPhone = view.findViewById(R.id.error_login_cc_phone);
        errorCAPhone.setTypeface(Fonts.getFont(getActivity(), "Default"));

        guestEmailField = view.findViewById(R.id.guest_checkout_email);
        guestEmailField.setTypeface(Fonts.getFont(getActivity(), "Default"));

        errorGuestEmail = view.findViewById(R.id.error_guest_email);
        errorGuestEmail.setTypeface(Fonts.getFont(getActivity(), "Default"));

        editTextLogin.setOnFocusChangeListener(focusChangeListener);
        loginPasswordEditText.setOnFocusChangeListener(focusChangeListener);
        editTextFirstName.setOnFocusChangeListener(focusChangeListener);
        editTextLastName.setOnFocusChangeListener(focusChangeListener);
        editTextEmail.setOnFocusChangeListener(focusChangeListener);
        registerPasswordEditText.setOnFocusChangeListener(focusChangeListener);
        confirmationPasswordEditText.setOnFocusChangeListener(focusChangeListener);
        editTextPhone.setOnFocusChangeListener(focusChangeListener);

        // For the "ja" language, the first-name error label and the first-name field are moved to
        // child index 6 of the create-account layout. Each view is removed before addView because
        // a view that already has a parent cannot be added again. The index is counted after each
        // removal, so the final order depends on where the two views started.
        if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
            createAccountLinearLayout.removeView(errorCAFirstname);
            createAccountLinearLayout.addView(errorCAFirstname, 6);
            createAccountLinearLayout.removeView(editTextFirstName);
            createAccountLinearLayout.addView(editTextFirstName, 6);
        }

        // Only the "ja" language filters the create-account fields to Latin characters. The login
        // fields and the guest email keep any input.
        if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
            editTextFirstName.addTextChangedListener(latinTextWatcher);
            editTextLastName.addTextChangedListener(latinTextWatcher);
            editTextEmail.addTextChangedListener(latinTextWatcher);
            registerPasswordEditText.addTextChangedListener(latinTextWatcher);
            confirmationPasswordEditText.addTextChangedListener(latinTextWatcher);
            editTextPhone.addTextChangedListener(latinTextWatcher);
        }

        final TextView textviewCurrentCustomer = view.findViewById((R.id.textview_current_customer));
        final TextView textviewCreateAccount = view.findViewById((R.id.textview_create_account));
        final TextView textviewGuestCheckout = view.findViewById((R.id.guest_checkout_heading));

        // The three headings get the display font only when an activity is attached. Without one
        // they keep their layout font.
        if (getActivity() != null) {
            textviewCurrentCustomer.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_bold"));
            textviewCreateAccount.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_bold"));
            textviewGuestCheckout.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_bold"));
        }


        final TextView textviewCreateAccountText = view.findViewById((R.id.textview_create_account_text));
        textviewCreateAccountText.setTypeface(Fonts.getFont(getActivity(), "Default"));

        final TextView textViewGuestCheckout = view.findViewById(R.id.guest_checkout_text);
        textViewGuestCheckout.setTypeface(Fonts.getFont(getActivity(), "Default"));


        final Spinner spinnerCountries = view.findViewById(R.id.overlay_login_country_spinner);

        if (getActivity() != null) {

            // The title list and the country list come from configDataManager. The title adapter
            // is raw, so onItemSelected casts each item to String, and the country spinner
            // listener casts its selection to Country.
            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, FenleRa.configDataManager.getTitles());
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerTitle.setAdapter(adapter);

            CountryPickerAdapter countryAdapter = new CountryPickerAdapter(FenleRa.configDataManager.getCountries(), getActivity());
            countryAdapter.setTheme(1);
            spinnerCountries.setAdapter(countryAdapter);

            // set default country
            spinnerCountries.setSelection(countryAdapter.getPosition(FashionStore.getState().getUserState().getCountry().getIsoCode()));
        }

        // Uses the empty string when no email was saved, which leaves both fields blank.
        String restoredEmail = preferences.getString(key, "");
        editTextLogin.setText(restoredEmail);
        editTextEmail.setText(restoredEmail);


        // Posts the same request 0 that finalizeLogin sends under its "try to close overlay"
        // comment and that doGuest sends before navigating.
        view.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchesBus.getInstance().post(new OverlayRequestEvent(0));
            }
        });

        final TextView textviewForgottenPassword = view.findViewById(R.id.textview_forgotten_password);
        textviewForgottenPassword.setTypeface(Fonts.getFont(getActivity(), "Default"));
        // Copies whatever is typed in the login field, possibly empty, into FashionStore through
        // SetResetPasswordEmail. It dispatches first and then posts overlay request 12.
        textviewForgottenPassword.setOnClickListener(v -> {
            FashionStore.getInstance().dispatch(new SetResetPasswordEmail(editTextLogin.getText().toString()));
            MatchesBus.getInstance().post(new OverlayRequestEvent(12));
        });

        final TextView textviewPrivacy = view.findViewById(R.id.textview_privacy);
        textviewPrivacy.setTypeface(Fonts.getFont(getActivity(), "Default"));
        // ClickableSpan regions receive taps only when the TextView uses a movement method such as
        // LinkMovementMethod. That is why both agreement texts set it right after setText.
        textviewPrivacy.setText(getLinkText());
        textviewPrivacy.setLinksClickable(true);
        textviewPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        final TextView textViewCheckbox = view.findViewById(R.id.textview_checkbox);
        textViewCheckbox.setTypeface(Fonts.getFont(getActivity(), "Default"));

        loginButton = view.findViewById(R.id.button_connection);
        loginButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
        loginButton.setOnClickListener(v -> loginSelected());

        final TextView textviewGuestCheckoutPrivacy = view.findViewById(R.id.textview_guest_checkout_privacy);

        textviewGuestCheckoutPrivacy.setTypeface(Fonts.getFont(getActivity(), "Default"));
        textviewGuestCheckoutPrivacy.setText(getGuestLinkText());
        textviewGuestCheckoutPrivacy.setLinksClickable(true);
        textviewGuestCheckoutPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        final TextView textviewGuestCheckboxText = view.findViewById(R.id.guest_checkout_checkbox_text);
        textviewGuestCheckboxText.setTypeface(Fonts.getFont(getActivity(), "Default"));

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the image are changed together on every tap, so the image always
                // shows the value that doCreate will send.
                checkBoxState = !checkBoxState;
                if (checkBoxState) {
                    checkBox.setImageResource(R.drawable.checkbox_ticked);
                } else {
                    checkBox.setImageResource(R.drawable.checkbox_unticked);
                }
            }
        });

        guestCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guestCheckBoxState = !guestCheckBoxState;
                if (guestCheckBoxState) {
                    guestCheckBox.setImageResource(R.drawable.checkbox_ticked);
                } else {
                    guestCheckBox.setImageResource(R.drawable.checkbox_unticked);
                }
            }
        });

        spinnerTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Lower-cases the chosen entry so the sentinel test in validateCreate compares
                // against "title" regardless of the entry's capitalisation.
                titleCode = ((String) parent.getItemAtPosition(position)).toLowerCase();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spinnerCountries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Country country = (Country) parent.getSelectedItem();
                // Overwrites the "GBR" default whenever the spinner reports a selection, including
                // the preselected user country.
                countryIsoCode = country.getIsoCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        createAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doCreate runs only when every create-account field passes. validateCreate marks
                // every failing field in the same pass.
                if(validateCreate()) {
                    doCreate();
                }
            }
        });

        final TextView guestSubmit = view.findViewById(R.id.guest_checkout_button);
        guestSubmit.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
        guestSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doGuest sends the request only when validateGuest accepts the email.
                if(validateGuest()) {
                    doGuest();
                }
            }
        });

        // Outside checkout the guest section is removed from the layout. In checkout the
        // create-account form and its legal text start hidden, and the button first acts as a
        // continue button.
        if(!checkout) {
            view.findViewById(R.id.guest_checkout).setVisibility(View.GONE);
        } else {
            createAccountLinearLayout.setVisibility(View.GONE);
            final View legalTextlayout = view.findViewById(R.id.create_account_legal);
            legalTextlayout.setVisibility(View.GONE);
            createAccountButton.setText(R.string.continue_button);
            // The first tap reveals the form and the legal text, relabels the button and replaces
            // this listener with the validate-and-create one. For example, the first tap only
            // reveals the form, and the second tap validates and sends it.
            createAccountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createAccountLinearLayout.setVisibility(View.VISIBLE);
                    legalTextlayout.setVisibility(View.VISIBLE);
                    createAccountButton.setText(R.string.create_a_account);
                    createAccountButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(validateCreate()) {
                                doCreate();
                            }
                        }
                    });
                }
            });
        }


        // A non-null credentials object with an empty or null login falls into neither branch, so
        // the form shows normally. fromFingerprint=true later stops doLogin from posting a second
        // hand-off event.
        if (fingerprintCredentials != null) {
            if (fingerprintCredentials.login != null && !fingerprintCredentials.login.isEmpty()) {
                view.setVisibility(View.INVISIBLE);
                editTextLogin.setText(fingerprintCredentials.login);
                loginPasswordEditText.setText(fingerprintCredentials.password);
                doLogin(fingerprintCredentials, true, false);
            }

        } else if (FenleRa.fingerprintManager != null) {
            // Reached only when no credentials were passed in. The manager is initialised on every
            // view creation before its availability is checked.
            FenleRa.fingerprintManager.init((MFAbstractActivity) getActivity(), null);
            if (FenleRa.fingerprintManager.isFingerprintAvailable() && FenleRa.loginManager.hasStoredCredentials()) {
                // Picks request 23, or 24 when forResult is set, and checkout overrides both with
                // 26. The event carries null credentials, the completion URL and the product, and
                // the form itself stays visible.
                int overlayRequestMessage = forResult ? 24 : 23;
                if(checkout) {
                    overlayRequestMessage = 26;
                }
                OverlayRequestEvent event = new OverlayRequestEvent(overlayRequestMessage, null);
                event.setCompletionURL(successURL);
                event.setProduct(product);
                MatchesBus.getInstance().post(event);
                // Hide keyboard
                try {
                    // Same keyboard dismissal as the background tap. Here any exception, such as
                    // the one raised when nothing has focus, is ignored silently without logging.
                    InputMethodManager actionInput = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    actionInput.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    // Empty
                }
            }
        }

        // Records the screen view once per view creation, even after one of the login hand-offs
        // above has started.
        if(checkout){
            tracker.checkoutLoginScreenView();
        } else {
            tracker.loginScreenView();
        }
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives this screen as its LoginView. The visibility-icon handlers call
        // it, and it answers through the set*PasswordVisibility methods below.
        presenter = new LoginPresenter(this);
    }

    private void loginSelected() {
        if (validateLogin()) {

            // The email is trimmed of nothing and is stored before the request. A later successful
            // account creation does not update the stored value.
            String emailString = editTextLogin.getText().toString();
            preferences.put(key, emailString);

            Credentials credentials = new Credentials(emailString, loginPasswordEditText.getText().toString());
            doLogin(credentials, false);
        }
    }

    /**
     * Removes every character outside U+0020 to U+017F, a range that excludes tabs and newlines.
     * For example "田中 Ann" becomes " Ann", while "Tarō" is kept because ō (U+014D) lies inside the
     * range.
     */
    private void latinTextChecker(final Editable toCheck) {

        // Basic Latin, Latin-1 Supplement & Latin Extended-A: U+0020 to U+017F

        final Pattern pattern = Pattern.compile("[^\\u0020-\\u017F]");
        final Matcher matcher = pattern.matcher(toCheck.toString());
        int length = toCheck.toString().length();
        if (length > 0) {
            // replace() on the Editable fires afterTextChanged again, which calls this method a
            // second time. On that pass find() fails, so the replacement stops after one round
            // instead of re-entering forever.
            if (matcher.find()) {
                String replacement = matcher.replaceAll("");
                toCheck.replace(0, length, replacement);
            }
        }
    }

    /**
     * Both checks always run, so an empty email and an empty password are flagged together. A
     * field that passes has its error hidden and its normal background restored.
     */
    private boolean validateLogin() {
        boolean valid = true;

        if (editTextLogin.length() == 0) {
            errorLoginEmail.setVisibility(View.VISIBLE);
            errorLoginEmail.setText(R.string.please_enter_your_email);
            editTextLogin.setBackgroundResource(R.drawable.background_form_field_error);
            valid = false;
        } else {
            errorLoginEmail.setVisibility(View.GONE);
            editTextLogin.setBackgroundResource(R.drawable.background_form_field);
        }

        if (loginPasswordEditText.length() == 0) {
            errorLoginPassword.setVisibility(View.VISIBLE);
            loginPasswordEditText.setBackgroundResource(R.drawable.background_form_field_error);
            valid = false;
        } else {
            errorLoginPassword.setVisibility(View.GONE);
            loginPasswordEditText.setBackgroundResource(R.drawable.background_form_field);
        }

        return valid;
    }

    /**
     * Used by the login button and by account creation. It passes fromFingerprint=false, so a
     * successful login can still lead to the fingerprint hand-off.
     */
    private void doLogin(final Credentials credentials, final boolean newAccount) {
        doLogin(credentials, false, newAccount);
    }

    private void doLogin(final Credentials credentials, final boolean fromFingerprint, final boolean newAccount) {

        // Switches the login button into its loading look until either callback calls
        // displayLoading(false).
        displayLoading(true);

        // INVISIBLE hides an earlier failure message while keeping its space in the layout.
        // validateLogin uses GONE instead.
        errorLoginEmail.setVisibility(View.INVISIBLE);

        FenleRa.loginManager.login(false, checkout, newAccount, "manual",
                credentials, new LoginManager.LoginHandler() {

                    @Override
                    public void onLoginSuccess() {

                        // The purchase account type is set to NEW after account creation and to
                        // EXISTING for any other login, including fingerprint logins.
                        displayLoading(false);
                        if(newAccount) {
                            FashionStore.getInstance().dispatch(new SetPurchaseAccountType(AccountType.NEW));
                        }else {
                            FashionStore.getInstance().dispatch(new SetPurchaseAccountType(AccountType.EXISTING));
                        }

                        // The credentials are handed on through an overlay event only when all of
                        // these hold: not in checkout, not a fingerprint login, a fingerprint
                        // manager exists, no credentials are stored yet, and fingerprint is
                        // available. In every other case finalizeLogin runs here directly.
                        if (!checkout && !fromFingerprint && FenleRa.fingerprintManager != null && !FenleRa.loginManager.hasStoredCredentials()) {
                            if (FenleRa.fingerprintManager.isFingerprintAvailable()) {
                                // This event carries the just-used credentials, unlike the one in
                                // onCreateView, and finalizeLogin is not called on this path.
                                int overlayRequestMessage = forResult ? 24 : 23;
                                OverlayRequestEvent event = new OverlayRequestEvent(overlayRequestMessage, credentials);
                                event.setCompletionURL(successURL);
                                event.setProduct(product);
                                MatchesBus.getInstance().post(event);
                                // Hide keyboard
                                try {
                                    InputMethodManager actionInput = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    actionInput.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                                } catch (Exception e) {
                                    // Empty
                                }
                            } else {
                                finalizeLogin();
                            }

                        } else {
                            finalizeLogin();
                        }

                        // Tracking
                        if(newAccount) {
                            // Account creation is tracked ahead of checkout, so creating an
                            // account during checkout records accountCreated and not
                            // loginFromCheckout.
                            tracker.accountCreated();
                        } else if (checkout){
                            tracker.loginFromCheckout();
                        } else {
                            tracker.login();
                        }
                    }

                    @Override
                    public void onLoginFailure(LoginManager.LoginFailureReason reason) {

                        displayLoading(false);

                        // Failures always appear in the login email error label, including failed
                        // logins that follow account creation.
                        errorLoginEmail.setVisibility(View.VISIBLE);

                        switch (reason) {
                            // CHALLENGE_FAILED shows the label with empty text. INACTIVE and
                            // LOCKED share the reset message. A reason with no case keeps whatever
                            // text the label already had.
                            case CHALLENGE_FAILED:
                                errorLoginEmail.setText("");
                                break;
                            case INACTIVE:
                            case LOCKED:
                                errorLoginEmail.setTranslatedText(R.string.login_error_reset);
                                break;
                            case INVALID:
                                errorLoginEmail.setTranslatedText(R.string.login_error_invalid);
                                break;
                        }
                    }
                });
    }

    /**
     * With forResult set, it only posts LoginSuccessEvent carrying the product. Otherwise it needs
     * an attached activity: it posts the close request and then opens successURL, or "/account"
     * when successURL is null. When the navigation manager returns no intent, nothing is started.
     */
    protected void finalizeLogin() {
        if(forResult){
            MatchesBus.getInstance().post(new LoginSuccessEvent(product));
        } else {
            if(getActivity() != null) {
                //try to close overlay
                MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                Intent intent;
                if (successURL != null) {
                    intent = FenleRa.navigationManager.createNavigationLink(getActivity(), successURL);
                } else {
                    intent = FenleRa.navigationManager.createNavigationLink(getActivity(), "/account");
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Each of the seven checks runs whatever the others return, so every invalid field is marked
     * at once. A field that passes has its error hidden and its normal background restored.
     */
    private boolean validateCreate() {
        boolean isValid = true;
        if(titleCode.equals("title")) {
            errorCATitle.setVisibility(View.VISIBLE);
            spinnerTitle.setBackgroundResource(R.drawable.shape_spinner_error);
            isValid = false;
        }else {
            errorCATitle.setVisibility(View.GONE);
            spinnerTitle.setBackgroundResource(R.drawable.shape_spinner);
        }

        if(editTextFirstName.length() == 0) {
            errorCAFirstname.setVisibility(View.VISIBLE);
            editTextFirstName.setBackgroundResource(R.drawable.background_form_field_error);
            isValid = false;
        } else {
            errorCAFirstname.setVisibility(View.GONE);
            editTextFirstName.setBackgroundResource(R.drawable.background_form_field);
        }

        if(editTextLastName.length() == 0) {
            errorCALastname.setVisibility(View.VISIBLE);
            editTextLastName.setBackgroundResource(R.drawable.background_form_field_error);
            isValid = false;
        } else {
            errorCALastname.setVisibility(View.GONE);
            editTextLastName.setBackgroundResource(R.drawable.background_form_field);
        }

        // The address must satisfy FormValidationManager.isEmail and be non-empty. Either failure
        // shows the same error.
        if (!FormValidationManager.isEmail(editTextEmail.getText().toString()) || editTextEmail.length() == 0) {
            editTextEmail.setBackgroundResource(R.drawable.background_form_field_error);
            errorCAEmail.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            errorCAEmail.setVisibility(View.GONE);
            editTextEmail.setBackgroundResource(R.drawable.background_form_field);
        }

        // The password must satisfy FormValidationManager.isPasswordValid and be non-empty. Only
        // the first password field is tested this way.
        if (!FormValidationManager.isPasswordValid(registerPasswordEditText.getText().toString()) || registerPasswordEditText.length() == 0) {
            registerPasswordEditText.setBackgroundResource(R.drawable.background_form_field_error);
            errorCAPassword1.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            errorCAPassword1.setVisibility(View.GONE);
            registerPasswordEditText.setBackgroundResource(R.drawable.background_form_field);
        }

        // The confirmation must be non-empty and match exactly. For example, "abc12345" against
        // "abc1234" fails even if the first password is itself valid.
        if (confirmationPasswordEditText.length() == 0 || !registerPasswordEditText.getText().toString().equals(confirmationPasswordEditText.getText().toString())) {
            confirmationPasswordEditText.setBackgroundResource(R.drawable.background_form_field_error);
            errorCAPassword2.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            errorCAPassword2.setVisibility(View.GONE);
            confirmationPasswordEditText.setBackgroundResource(R.drawable.background_form_field);
        }

        // The phone number is only checked for presence, and any non-empty text passes.
        if(editTextPhone.length() == 0) {
            editTextPhone.setBackgroundResource(R.drawable.background_form_field_error);
            errorCAPhone.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            errorCAPhone.setVisibility(View.GONE);
            editTextPhone.setBackgroundResource(R.drawable.background_form_field);
        }
        return isValid;
    }

    private void doCreate() {
        // The title and country come from the spinner-backed fields, and the newsletter-style flag
        // is sent as the current checkBoxState value.
        AccountCreation account = new AccountCreation(editTextEmail.getText().toString(), registerPasswordEditText.getText().toString(), "", titleCode, editTextFirstName.getText().toString(), editTextLastName.getText().toString(), countryIsoCode, checkBoxState, editTextPhone.getText().toString());

        MFService.getService().create(account).enqueue(new Callback<AccountCreationResponse>() {
            @Override
            public void onResponse(Call<AccountCreationResponse> call, Response<AccountCreationResponse> response) {
                // Both branches need a non-null body and isSuccess(). A body with isSuccess()
                // false is tracked as a failure and shows the general server message. Retrofit gives a null body
                // for any non-2xx response, and all of those get the fixed "already used" toast.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // on create account success
                        FenleRa.analyticsManager.track("native_create_account");
                        analyticsTracker.trackAction("native_create_account", null);

                        FenleRa.fentetecManager.setRegisteredDate();

                        // Reads the email and password fields again when the response arrives, not
                        // the values that were sent. doLogin(..., true) then marks the login as a
                        // new account for tracking and account type.
                        Credentials credentials = new Credentials(editTextEmail.getText().toString(), registerPasswordEditText.getText().toString());
                        doLogin(credentials, true);
                    } else {
                        FenleRa.analyticsManager.track("native_create_account_failed");
                        analyticsTracker.trackAction("native_create_account_failed", null);

                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.error_server_general_message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    FenleRa.analyticsManager.track("native_create_account_failed");
                    analyticsTracker.trackAction("native_create_account_failed", null);

                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "This email is already used.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AccountCreationResponse> call, Throwable t) {
                // A transport failure, as opposed to an error response, opens the "/account" page
                // when an activity is attached. The failure is always logged.
                if (getActivity() != null) {
                    Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), "/account");
                    startActivity(intent);
                }
                Timber.e(t);
            }
        });
    }

    private boolean validateGuest() {
        boolean isValid = true;

        // Same email rule as account creation. The error label's text is reset here because a
        // failed guest request replaces it with the server's reason.
        if (!FormValidationManager.isEmail(guestEmailField.getText().toString()) || guestEmailField.length() == 0) {
            isValid = false;
            guestEmailField.setBackgroundResource(R.drawable.background_form_field_error);
            errorGuestEmail.setVisibility(View.VISIBLE);
            errorGuestEmail.setText(R.string.please_enter_your_email);
        } else {
            errorGuestEmail.setVisibility(View.GONE);
            guestEmailField.setBackgroundResource(R.drawable.background_form_field);
        }

        return isValid;
    }

    private void doGuest() {
        GuestCheckout guestCheckout = new GuestCheckout();
        // Only the email is set on the request object.
        guestCheckout.setEmail(guestEmailField.getText().toString());

        MFService.getService().guestLogin(guestCheckout).enqueue(new Callback<GuestCheckoutResponse>() {
            @Override
            public void onResponse(Call<GuestCheckoutResponse> call,
                                   Response<GuestCheckoutResponse> response) {
                // Success needs a 2xx response, a body and a result equal to "OK". Any other
                // combination goes to the error branch.
                if (response.isSuccessful() && (response.body() != null) && response.body().getResult().equals("OK")) {
                    FashionStore.getInstance().dispatch(new SetPurchaseAccountType(AccountType.GUEST));

                    // Without a successURL or an attached activity, a successful guest login only
                    // sets the GUEST account type and stays on this screen.
                    if (successURL != null && getActivity() != null) {

                        MatchesBus.getInstance().post(new OverlayRequestEvent(0));

                        // The path is appended directly. For example, successURL "/checkout" gives
                        // BASE_URL + "/papi/api/ios/stripsite/checkout". This does not go through
                        // getBaseUrl as showWebview does.
                        String url = Constants.BASE_URL + "/papi/api/ios/stripsite" + successURL;

                        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }

                } else {
                    // Starts from the general server message and replaces it only with a non-empty
                    // reason parsed from the error body. For a 2xx response whose result is not
                    // "OK", errorBody() is null, the exception is caught and logged, and the
                    // general message stays.
                    String reason = getString(R.string.error_server_general_message);
                    try {
                        String json = response.errorBody().string();
                        Gson gson = new Gson();
                        GuestCheckoutResponse errorResponse = gson.fromJson(json, GuestCheckoutResponse.class);

                        if ((errorResponse != null) && (errorResponse.getReason() != null) && !errorResponse.getReason().isEmpty()) {
                            reason = errorResponse.getReason();
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }

                    errorGuestEmail.setVisibility(View.VISIBLE);
                    errorGuestEmail.setText(reason);
                }
            }

            @Override
            public void onFailure(Call<GuestCheckoutResponse> call, Throwable t) {
                // A transport failure is only logged, and no message is shown to the user.
                Timber.e(t);
            }
        });

    }

    /**
     * Builds agreement1, a space, agreement2 linked to the privacy policy, a space, agreement3, a
     * space, agreement4 linked to the terms, and then an optional space plus agreement5. Both
     * linked parts are shown in black.
     */
    private Spannable getLinkText() {

        final String agreement1 = FenleRa.configDataManager.localizeString("create_account_agreement_1") + ' ';

        final String agreement2 = FenleRa.configDataManager.localizeString("pre_home_agreement_2");
        final String agreement3 = ' ' + FenleRa.configDataManager.localizeString("pre_home_agreement_3") + ' ';
        final String agreement4 = FenleRa.configDataManager.localizeString("pre_home_agreement_4");

        SpannableStringBuilder sb = new SpannableStringBuilder(agreement1);
        // Each span starts at the builder length just before the text is appended. For example, a
        // 10-character agreement1 with its space and a 14-character agreement2 give a span from 10
        // to 24.
        int startSpan = sb.length();
        int endSpan = startSpan + agreement2.length();
        sb.append(agreement2);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended at its end, so
        // the agreement3 text added next does not become clickable.
        sb.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                showWebview("/privacy-policy");
            }
        }, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.BLACK), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.append(agreement3);
        startSpan = sb.length();
        endSpan = startSpan + agreement4.length();
        sb.append(agreement4);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showWebview("/tandcs");
            }
        }, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.BLACK), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final String agreement5 = FenleRa.configDataManager.localizeString("create_account_agreement_2");
        // An empty localized string for the closing sentence adds nothing, so no trailing space is
        // left.
        if (agreement5.length() > 0) {
            sb.append(' ' + agreement5);
        }

        return sb;
    }

    /**
     * Same construction as getLinkText, using the guest_checkout opening and closing keys with the
     * same privacy and terms links.
     */
    private Spannable getGuestLinkText() {

        final String agreement1 = FenleRa.configDataManager.localizeString("guest_checkout_agreement_1") + ' ';

        final String agreement2 = FenleRa.configDataManager.localizeString("pre_home_agreement_2");
        final String agreement3 = ' ' + FenleRa.configDataManager.localizeString("pre_home_agreement_3") + ' ';
        final String agreement4 = FenleRa.configDataManager.localizeString("pre_home_agreement_4");

        SpannableStringBuilder sb = new SpannableStringBuilder(agreement1);
        int startSpan = sb.length();
        int endSpan = startSpan + agreement2.length();
        sb.append(agreement2);
        sb.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                showWebview("/privacy-policy");
            }
        }, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.BLACK), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.append(agreement3);
        startSpan = sb.length();
        endSpan = startSpan + agreement4.length();
        sb.append(agreement4);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showWebview("/tandcs");
            }
        }, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.BLACK), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final String agreement5 = FenleRa.configDataManager.localizeString("guest_checkout_agreement_2");
        if (agreement5.length() > 0) {
            sb.append(' ' + agreement5);
        }

        return sb;
    }

    private void showWebview(String url) {

        // The path is first passed through the navigation manager, and the result is prefixed with
        // BASE_URL and "/papi/api/ios/stripsite" before it goes to SimpleWebActivity as the "url"
        // extra.
        url=FenleRa.navigationManager.getBaseUrl(url);

        String fullUrl = Constants.BASE_URL + "/papi/api/ios/stripsite" + url;

        Intent intent = new Intent(getActivity(), SimpleWebActivity.class);
        intent.putExtra("url", fullUrl);
        startActivity(intent);
    }

    //Toggle loader / loginButton
    public void displayLoading(boolean isLoading) {
        // Called from doLogin around each login request. The text colour changes together with the
        // progress bar's visibility.
        if (isLoading) {
            loginButton.setTextColor(Color.BLACK);
            loading.setVisibility(View.VISIBLE);
        } else {
            loginButton.setTextColor(Color.WHITE);
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoginPasswordVisibility(final boolean visible) {
        // Called through LoginView. Here the icon handlers only notify the presenter, and this
        // callback applies the result to the login password field.
        setPasswordVisible(visible, loginPasswordEditText, loginPasswordVisibilityIcon);
    }

    @Override
    public void setRegisterPasswordVisibility(final boolean visible) {
        setPasswordVisible(visible, registerPasswordEditText, registerPasswordVisibilityIcon);
    }

    @Override
    public void setConfirmationPasswordVisibility(final boolean visible) {
        setPasswordVisible(visible, confirmationPasswordEditText, confirmationPasswordVisibilityIcon);
    }

    /**
     * A null transformation shows the plain text, and PasswordTransformationMethod masks it again.
     * The icon shows ic_password_hide while the text is visible and ic_password_show while it is
     * masked.
     */
    private void setPasswordVisible(final boolean visible,
                                    final EditText passwordField,
                                    final ImageView visibilityIcon) {
        if (visible) {
            passwordField.setTransformationMethod(null);
            visibilityIcon.setImageResource(R.drawable.ic_password_hide);
        } else {
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
            visibilityIcon.setImageResource(R.drawable.ic_password_show);
        }
        // Places the cursor after the last character, so typing continues at the end of the text
        // after the switch.
        passwordField.setSelection(passwordField.getText().toString().length());
    }
}
