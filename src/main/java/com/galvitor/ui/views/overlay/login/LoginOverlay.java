/*
 * A fragment overlay for existing-customer sign-in, account creation and, in checkout mode, guest
 * checkout. onCreateView builds and wires all three forms from the flags and values the setters
 * stored earlier, so those setters have to run before the view is created. Sign-in and account
 * creation both end in doLogin, which calls the shared login manager. On success it either posts a
 * biometric-confirmation overlay request on the event bus or calls finalizeLogin, which closes the
 * overlay and navigates, or posts a LoginSuccessEvent when the overlay was opened for a result.
 * Guest checkout goes through a use case whose callbacks open the success URL in a web activity.
 * Password-visibility clicks go to a LoginPresenter created in onViewCreated, which calls back
 * into the LoginView setters.
 */
package com.galvitor.ui.views.overlay.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

import androidx.biometric.BiometricManager;
import androidx.fragment.app.FragmentActivity;

import app.effects.EffectsUtils;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.user.SetResetPasswordEmail;
import com.galvitor.data.api.common.MatchesApiEnvironmentKt;
import com.galvitor.data.api.responses.AccountCreationResponse;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.exceptions.DuplicateEmailException;
import com.galvitor.data.exceptions.ExceptionUtilitiesKt;
import com.galvitor.data.models.AccountCreation;
import com.galvitor.data.models.Country;
import com.galvitor.data.models.Credentials;
import com.galvitor.data.models.events.LoginSuccessEvent;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.listings.Product;
import com.galvitor.data.models.trackers.Tracker;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.managers.FormValidationManager;
import com.galvitor.domain.managers.LoginManager;
import com.galvitor.domain.managers.NavigationManager;
import com.galvitor.domain.managers.NavigationManagerInterfaceKt;
import com.galvitor.domain.managers.SpannableStringManager;
import com.galvitor.domain.usecases.auth.GetGuestEmail;
import com.galvitor.domain.usecases.auth.GuestLogin;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.activities.CommonWebActivity;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.dialogs.ErrorPopup;
import com.galvitor.ui.tracking.featuretrackers.AuthenticationTracker;
import com.galvitor.ui.user.LoginPresenter;
import com.galvitor.ui.user.LoginView;
import com.galvitor.ui.views.common.CountryPickerAdapter;
import com.galvitor.ui.views.common.MatchesFragment;
import com.galvitor.utils.MatchesErrorPopup;
import com.galvitor.utils.extensions.ContextExtensionsKt;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import kotlin.Unit;

/**
 * Each collaborator is resolved from Koin when the fragment instance is constructed, not lazily,
 * except the biometric manager, which is injected as a Lazy and resolved on first getValue().
 */
@SuppressLint("NewApi")
public class LoginOverlay extends MatchesFragment implements LoginView {

    /**
     * Preference key under which the last address typed into the login field is saved by
     * loginSelected and read back into both email fields when the view is built.
     */
    private final String key = "EMAIL";
    private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);
    private final AuthenticationTracker tracker = KoinJavaComponent.get(AuthenticationTracker.class);
    private final Tracker analyticsTracker = KoinJavaComponent.get(Tracker.class);

    private final GuestLogin guestLogin = KoinJavaComponent.get(GuestLogin.class);
    private final GetGuestEmail getGuestEmail = KoinJavaComponent.get(GetGuestEmail.class);
    private final FashionStore fashionStore = KoinJavaComponent.get(FashionStore.class);
    private final NavigationManager navigationManager = KoinJavaComponent.get(NavigationManager.class);
    private final SpannableStringManager spannableStringManager = KoinJavaComponent.get(SpannableStringManager.class);

    /**
     * Set through setCheckout before the view exists. It decides whether the guest form or the
     * create-account form is shown first, which screen-view and login events are tracked, and
     * which biometric request type is posted. doLogin also reads it when the login call starts.
     */
    private boolean checkout;

    /**
     * When true, a successful login posts a LoginSuccessEvent carrying the product instead of
     * closing the overlay and navigating, and biometric requests use their WITH_RESULT type.
     */
    private boolean forResult;

    private ProgressBar loading;
    private LocalizableTextView errorLoginPassword;
    private TextView loginButton;
    private EditText loginPasswordEditText;
    private ImageView loginPasswordVisibilityIcon;
    private EditText registerPasswordEditText;
    private ImageView registerPasswordVisibilityIcon;
    private EditText confirmationPasswordEditText;
    private ImageView confirmationPasswordVisibilityIcon;
    private TextView errorGuestEmail;
    private EditText guestEmailField;
    private ImageView guestCheckBox;
    /**
     * Marketing-consent state sent to account creation; it starts true and each click on the
     * checkbox image flips it and swaps the ticked or unticked drawable.
     */
    private boolean checkBoxState = true;
    /**
     * Flipped by the guest checkbox image in the same way, but nothing in this class reads it
     * back.
     */
    private boolean guestCheckBoxState = true;
    private TextView errorCAEmail;
    private EditText editTextEmail;
    private EditText editTextFirstName;
    private EditText editTextLastName;
    private EditText editTextPhone;
    private TextView errorCAFirstname;
    private TextView errorCALastname;
    private TextView errorCATitle;
    private TextView errorCAPassword1;
    private TextView errorCAPassword2;
    private TextView errorCAPhone;
    private LocalizableTextView errorLoginEmail;
    private EditText editTextLogin;
    /**
     * Country sent with account creation. It stays at this default until the country spinner
     * reports a selection, and then holds that Country's ISO code.
     */
    private String countryIsoCode = "GBR";
    /**
     * Lower-cased title from the title spinner. validateCreate treats the value "title" as no
     * choice made, so it fails both before any selection and when the selected entry lower-cases
     * to "title".
     */
    private String titleCode = "title";
    private Lazy<BiometricManager> biometricManager = KoinJavaComponent.inject(BiometricManager.class);
    /**
     * Credentials handed in through setCredentials. When they carry a non-empty login,
     * onCreateView signs in with them straight away and hides the whole form.
     */
    private Credentials fingerprintCredentials;
    private Spinner spinnerTitle;
    private LoginPresenter presenter;

    private String successURL;
    private Product product;
    /**
     * Base web URL read from the current API environment in onCreateView. The guest-checkout
     * success handler prefixes it to successURL, so it is only set once the view has been created.
     */
    private String BASE_URL;

    /**
     * Finds, styles and wires every form field. It then chooses the visible sections from
     * checkout, and finally either starts a stored-credential login or asks for a biometric
     * prompt. The screen-view event is tracked even if inflation returned null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.overlay_login, container, false);
        BASE_URL = MatchesApiEnvironmentKt.getCurrentApiEnv(preferences).getWwwUrl().getAsBaseUrl();
        if (v != null) {
            LinearLayout linearLayout = v.findViewById(R.id.linearlayout_general);
            // Tapping the empty area of the form dismisses the soft keyboard.
            linearLayout.setOnClickListener(this::hideKeyboard);

            // Shared watcher, attached only for Japanese below, that runs latinTextChecker after
            // every edit of the create-account fields.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    latinTextChecker(s);
                }
            };

            editTextLogin = v.findViewById(R.id.edittext_login);
            editTextLogin.setTypeface(Fonts.getFont(getActivity(), "Default"));

            loginPasswordEditText = v.findViewById(R.id.edittext_password);
            loginPasswordEditText.setTypeface(Fonts.getFont(getActivity(), "Default"));
            // Submitting from the password keyboard logs in. A null event is the soft keyboard's
            // action button. A hardware Enter sends a down and an up event, so acting only on
            // ACTION_DOWN starts one login, not two. Returning false lets the default action
            // handling continue.
            loginPasswordEditText.setOnEditorActionListener((textView, actionId, event) -> {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) loginSelected();

                return false;
            });

            loginPasswordVisibilityIcon = v.findViewById(R.id.login_password_visibility);
            loginPasswordVisibilityIcon.setOnClickListener(this::toggleLoginPasswordVisibility);

            loading = v.findViewById(R.id.login_activity_indicator);
            // Tints the indeterminate progress drawable white.
            loading.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

            errorLoginEmail = v.findViewById(R.id.error_login_email);
            errorLoginEmail.setTypeface(Fonts.getFont(getActivity(), "Default"));
            errorLoginPassword = v.findViewById(R.id.error_login_password);
            errorLoginPassword.setTypeface(Fonts.getFont(getActivity(), "Default"));


            final LinearLayout createAccountLayout = v.findViewById(R.id.create_account_layout);
            spinnerTitle = (Spinner) v.findViewById(R.id.spinner_title);
            editTextFirstName = v.findViewById(R.id.edittext_firstname);
            editTextFirstName.setTypeface(Fonts.getFont(getActivity(), "Default"));
            editTextLastName = v.findViewById(R.id.edittext_last_name);
            editTextLastName.setTypeface(Fonts.getFont(getActivity(), "Default"));
            editTextEmail = v.findViewById(R.id.edit_text_email);
            editTextEmail.setTypeface(Fonts.getFont(getActivity(), "Default"));

            registerPasswordEditText = v.findViewById(R.id.edit_text_password1);
            registerPasswordEditText.setTypeface(Fonts.getFont(getActivity(), "Default"));
            registerPasswordVisibilityIcon = v.findViewById(R.id.register_password_visibility);
            registerPasswordVisibilityIcon.setOnClickListener(this::toggleRegisterPasswordVisibility);

            confirmationPasswordEditText = v.findViewById(R.id.edit_text_password2);
            confirmationPasswordEditText.setTypeface(Fonts.getFont(getActivity(), "Default"));
            confirmationPasswordVisibilityIcon = v.findViewById(R.id.confirmation_password_visibility);
            confirmationPasswordVisibilityIcon.setOnClickListener(this::toggleConfirmationPasswordVisibility);

            editTextPhone = v.findViewById(R.id.edittext_phone);
            editTextPhone.setTypeface(Fonts.getFont(getActivity(), "Default"));
            final LocalizableTextView buttonCreateAccount = v.findViewById(R.id.button_create_account);
            buttonCreateAccount.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            ImageView checkBox = v.findViewById(R.id.checkBox);
            ImageView guestCheckBox = v.findViewById(R.id.guest_checkout_checkbox);

            errorCATitle = v.findViewById(R.id.error_login_cc_title);
            errorCATitle.setTypeface(Fonts.getFont(getActivity(), "Default"));
            errorCAFirstname = v.findViewById(R.id.error_login_cc_firstname);
            errorCAFirstname.setTypeface(Fonts.getFont(getActivity(), "Default"));
            errorCALastname = v.findViewById(R.id.error_login_cc_lastname);
            errorCALastname.setTypeface(Fonts.getFont(getActivity(), "Default"));
            errorCAEmail = v.findViewById(R.id.error_login_cc_email);
            errorCAEmail.setTypeface(Fonts.getFont(getActivity(), "Default"));
            errorCAPassword1 = v.findViewById(R.id.error_login_cc_password1);
            errorCAPassword1.setTypeface(Fonts.getFont(getActivity(), "Default"));
            errorCAPassword2 = v.findViewById(R.id.error_login_cc_password2);
            errorCAPassword2.setTypeface(Fonts.getFont(getActivity(), "Default"));
            errorCAPhone = v.findViewById(R.id.error_login_cc_phone);
            errorCAPhone.setTypeface(Fonts.getFont(getActivity(), "Default"));

            guestEmailField = v.findViewById(R.id.guest_checkout_email);
            guestEmailField.setTypeface(Fonts.getFont(getActivity(), "Default"));

            // Prefills the guest email with whatever address the use case returns; on null the
            // field keeps the layout's text.
            String prefilledGuestEmail = getGuestEmail.invoke();

            if (prefilledGuestEmail != null)
                guestEmailField.setText(prefilledGuestEmail);

            errorGuestEmail = v.findViewById(R.id.error_guest_email);
            errorGuestEmail.setTypeface(Fonts.getFont(getActivity(), "Default"));

            // One shared focus listener serves all the login and create-account fields; the guest
            // email field is not given it.
            editTextLogin.setOnFocusChangeListener(focusChangeListener);
            loginPasswordEditText.setOnFocusChangeListener(focusChangeListener);
            editTextFirstName.setOnFocusChangeListener(focusChangeListener);
            editTextLastName.setOnFocusChangeListener(focusChangeListener);
            editTextEmail.setOnFocusChangeListener(focusChangeListener);
            registerPasswordEditText.setOnFocusChangeListener(focusChangeListener);
            confirmationPasswordEditText.setOnFocusChangeListener(focusChangeListener);
            editTextPhone.setOnFocusChangeListener(focusChangeListener);

            // For Japanese, the first-name field and its error label are removed and re-inserted
            // at child index 6. The label goes in first and the field is then inserted at the same
            // index, so the field ends at 6 with its label after it at 7.
            if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
                createAccountLayout.removeView(errorCAFirstname);
                createAccountLayout.addView(errorCAFirstname, 6);
                createAccountLayout.removeView(editTextFirstName);
                createAccountLayout.addView(editTextFirstName, 6);
            }

            // Only in Japanese do the account fields strip characters outside the Latin range as
            // they are typed; the login and guest fields are never filtered.
            if (FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
                editTextFirstName.addTextChangedListener(textWatcher);
                editTextLastName.addTextChangedListener(textWatcher);
                editTextEmail.addTextChangedListener(textWatcher);
                registerPasswordEditText.addTextChangedListener(textWatcher);
                confirmationPasswordEditText.addTextChangedListener(textWatcher);
                editTextPhone.addTextChangedListener(textWatcher);
            }

            TextView currentCustomer = v.findViewById(R.id.textview_current_customer);
            TextView createAccount = v.findViewById(R.id.textview_create_account);
            TextView guestCheckout = v.findViewById(R.id.guest_checkout_heading);
            if (getActivity() != null) {
                currentCustomer.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_bold"));
                createAccount.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_bold"));
                guestCheckout.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_bold"));
            }

            TextView createAccountText = v.findViewById(R.id.textview_create_account_text);
            createAccountText.setTypeface(Fonts.getFont(getActivity(), "Default"));

            TextView guestCheckoutText = v.findViewById(R.id.guest_checkout_text);
            guestCheckoutText.setTypeface(Fonts.getFont(getActivity(), "Default"));

            final Spinner countrySpinner = v.findViewById(R.id.overlay_login_country_spinner);
            // Both spinners are filled only while attached to an activity. The country spinner is
            // then moved to the user's current country, found by its ISO code in the adapter.
            if (getActivity() != null) {

                //defaut value 'title'
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, FenleRa.configDataManager.getTitles());
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerTitle.setAdapter(arrayAdapter);

                CountryPickerAdapter countryPickerAdapter = new CountryPickerAdapter(FenleRa.configDataManager.getCountries(), getActivity());
                countryPickerAdapter.setTheme(CountryPickerAdapter.THEME_CREATE_ACCOUNT);
                countrySpinner.setAdapter(countryPickerAdapter);
                countrySpinner.setSelection(countryPickerAdapter.getPosition(FashionStore.getState().getUserState().getCountry().getIsoCode()));
            }


            // The empty default means a first-time user sees both email fields blank.
            String email = preferences.getString(key, "");
            editTextLogin.setText(email);
            editTextEmail.setText(email);

            v.findViewById(R.id.button_close).setOnClickListener(LoginOverlay::closeOverlay);

            TextView forgottenPassword = v.findViewById(R.id.textview_forgotten_password);
            forgottenPassword.setTypeface(Fonts.getFont(getActivity(), "Default"));
            // The forgotten-password link hands the current login field text, which may be empty,
            // to the reset flow.
            forgottenPassword.setOnClickListener(this::sendResetPasswordEmail);

            TextView privacy = v.findViewById(R.id.textview_privacy);
            privacy.setTypeface(Fonts.getFont(getActivity(), "Default"));
            // The terms and privacy text comes with its own spans. LinkMovementMethod is what
            // makes those spans respond to taps.
            privacy.setText(spannableStringManager.getTermsAndPrivacyText(navigationManager, getContext(), fashionStore.getCurrentState().getUserState().getLanguage()));
            privacy.setLinksClickable(true);
            privacy.setMovementMethod(LinkMovementMethod.getInstance());

            TextView subscribe = (TextView) v.findViewById(R.id.textview_checkbox);
            subscribe.setTypeface(Fonts.getFont(getActivity(), "Default"));

            loginButton = v.findViewById(R.id.button_connection);
            loginButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            loginButton.setOnClickListener(this::handleLoginClick);

            TextView guestCheckoutPrivacy = v.findViewById(R.id.textview_guest_checkout_privacy);
            guestCheckoutPrivacy.setTypeface(Fonts.getFont(getActivity(), "Default"));
            // The guest agreement text is built locally, so its two links open the privacy and
            // terms pages through this class's own handlers.
            Spannable guestLinkText = getGuestLinkText();
            guestCheckoutPrivacy.setText(guestLinkText);
            guestCheckoutPrivacy.setLinksClickable(true);
            guestCheckoutPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

            TextView guestCheckoutCheckboxText = v.findViewById(R.id.guest_checkout_checkbox_text);
            guestCheckoutCheckboxText.setTypeface(Fonts.getFont(getActivity(), "Default"));

            // Each checkbox image is captured by its lambda so the toggle can swap that image's
            // drawable.
            checkBox.setOnClickListener(view -> toggleCheckbox(checkBox, view));

            guestCheckBox.setOnClickListener(view -> toggleGuestCheckbox(guestCheckBox, view));

            spinnerTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String item = (String) parent.getItemAtPosition(position);
                    // Stores the lower-cased label, for example "Mr" becomes "mr". The label
                    // "Title" becomes "title", which validateCreate still rejects.
                    titleCode = item.toLowerCase();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the selected Country from the adapter, not by position, and keeps only
                    // its ISO code for doCreate.
                    countryIsoCode = ((Country) parent.getSelectedItem()).getIsoCode();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            buttonCreateAccount.setOnClickListener(this::handleCreateAccountClick);

            TextView guestCheckoutButton = v.findViewById(R.id.guest_checkout_button);
            guestCheckoutButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
            guestCheckoutButton.setOnClickListener(this::handleGuestCheckout);

            // Outside checkout the guest section is removed. In checkout the account form and its
            // legal text start hidden, and the create button first acts as a continue button that
            // reveals them.
            if (!checkout) {
                v.findViewById(R.id.guest_checkout).setVisibility(View.GONE);
            } else {
                createAccountLayout.setVisibility(View.GONE);

                final View legal = v.findViewById(R.id.create_account_legal);
                legal.setVisibility(View.GONE);

                // setTranslatedText, not setText: once attached, the view shows again the localised
                // text of the id it holds, which is the layout's "create an account" until then.
                buttonCreateAccount.setTranslatedText(R.string.continue_button);
                // This listener replaces the validate-and-create listener set a few lines earlier,
                // so the first click in checkout only reveals the form.
                buttonCreateAccount.setOnClickListener(view -> revealCreateAccount(createAccountLayout, legal, buttonCreateAccount, view));
            }

            // A stored-credential sign-in is tried only when credentials were handed in. If their
            // login is empty, nothing happens here, and the biometric branch is skipped as well.
            if (fingerprintCredentials != null) {
                if (!fingerprintCredentials.getLogin().isEmpty()) {
                    // The form is made invisible while the automatic login runs; the fields are
                    // still filled so it matches what was sent.
                    v.setVisibility(View.INVISIBLE);
                    editTextLogin.setText(fingerprintCredentials.getLogin());
                    loginPasswordEditText.setText(fingerprintCredentials.getPassword());
                    // fingerprint is true, so a success never offers biometric enrolment again,
                    // and isFirstLogin is false, so the plain login event is tracked.
                    doLogin(fingerprintCredentials, true, false);
                }
            } else if (biometricManager.getValue() != null && biometricManager.getValue().canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                // The request type starts from forResult, and checkout then overrides it. For
                // example, checkout with forResult true still posts TYPE_BIOMETRIC_CHECKOUT.
                int typeId;
                if (forResult) {
                    typeId = OverlayRequestEvent.TYPE_BIOMETRIC_CONFIRMATION_WITH_RESULT;
                } else {
                    typeId = OverlayRequestEvent.TYPE_BIOMETRIC_CONFIRMATION;
                }

                if (checkout) {
                    typeId = OverlayRequestEvent.TYPE_BIOMETRIC_CHECKOUT;
                }
                // No credentials go with this request, unlike the one doLogin posts after a manual
                // login. The completion URL and product travel with it.
                OverlayRequestEvent event = new OverlayRequestEvent(typeId, null);
                event.setCompletionURL(successURL);
                event.setProduct(product);
                MatchesBus.getInstance().post(event);

                // getActivity() or getCurrentFocus() can return null here, and the resulting
                // exception is swallowed so that hiding the keyboard never interrupts building the
                // view.
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception ignored) {

                }
            }
        }

        if (checkout) {
            tracker.checkoutLoginScreenView();
        } else {
            tracker.loginScreenView();
        }

        return v;
    }

    /**
     * Builds "agreement_1 reading agreement_3 terms", plus " agreement_2" when that string is not
     * empty. Each link's start is the builder length before its text is appended, and its end adds
     * the link's length. For example, a 14-character prefix and a 14-character reading text span
     * 14 to 28. EXCLUSIVE_EXCLUSIVE keeps text appended afterwards out of the earlier spans.
     */
    private Spannable getGuestLinkText() {
        SpannableStringBuilder s = new SpannableStringBuilder(FenleRa.configDataManager.localizeString("guest_checkout_agreement_1") + " ");
        String reading = FenleRa.configDataManager.localizeString("pre_home_agreement_2");
        String terms = FenleRa.configDataManager.localizeString("pre_home_agreement_4");

        int readStart = s.length();
        int readEnd = reading.length() + readStart;
        s.append(reading);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivacyPolicyWebView();
            }
        }, readStart, readEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span covers the same range as the click span, so the linked words show in
        // black.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), readStart, readEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        s.append(" " + FenleRa.configDataManager.localizeString("pre_home_agreement_3") + " ");
        int termsStart = s.length();
        int termsEnd = terms.length() + termsStart;
        s.append(terms);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openTermsWebView();
            }
        }, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String end = FenleRa.configDataManager.localizeString("guest_checkout_agreement_2");
        // end text may be empty, concat space only if not empty
        if (end.length() > 0) {
            s.append(" " + end);
        }

        return s;

    }

    /**
     * The three visibility handlers only notify the presenter, which decides the new state and
     * calls back into the matching LoginView setter. presenter is created in onViewCreated, which
     * has run before any click can arrive.
     */
    private void toggleLoginPasswordVisibility(View v) {
        presenter.onLoginPasswordVisibilityClicked();
    }

    private void toggleRegisterPasswordVisibility(View v) {
        presenter.onRegisterPasswordVisibilityClicked();
    }

    private void toggleConfirmationPasswordVisibility(View v) {
        presenter.onConfirmationPasswordVisibilityClicked();
    }

    /**
     * Static because it needs no fragment state; closing goes entirely through an overlay request
     * on the shared bus.
     */
    private static void closeOverlay(View view) {
        EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance());
    }

    private void sendResetPasswordEmail(View view) {
        // The typed address is dispatched to the store before the reset overlay is requested, so
        // the store already holds it when that request is posted.
        FashionStore.getInstance().dispatch(new SetResetPasswordEmail(editTextLogin.getText().toString()));
        EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_LOGIN_PASSWORD_RESET, MatchesBus.getInstance());
    }

    private void handleLoginClick(View view) {
        loginSelected();
    }

    /**
     * doCreate is reached only when every create-account field passes validation.
     */
    private void handleCreateAccountClick(View view) {
        if (validateCreate()) {
            doCreate();
        }
    }

    private void handleGuestCheckout(View view) {
        if (validateGuest()) {
            doGuest();
        }
    }

    /**
     * Flips the stored state first, then shows the drawable that matches the new value.
     */
    private void toggleCheckbox(ImageView checkBox, View view) {
        checkBoxState = !checkBoxState;
        if(checkBoxState){
            checkBox.setImageResource(R.drawable.checkbox_ticked);
        }else{
            checkBox.setImageResource(R.drawable.checkbox_unticked);
        }
    }

    private void toggleGuestCheckbox(ImageView guestCheckBox, View view) {
        guestCheckBoxState = !guestCheckBoxState;
        if (guestCheckBoxState) {
            guestCheckBox.setImageResource(R.drawable.checkbox_ticked);
        } else {
            guestCheckBox.setImageResource(R.drawable.checkbox_unticked);
        }
    }

    // In checkout the account form starts hidden; the first click shows it and turns the button into the create button
    private void revealCreateAccount(final LinearLayout createAccountLayout, final View legal, LocalizableTextView buttonCreateAccount, View view) {
        // Shows the account form and legal text and relabels the button.
        createAccountLayout.setVisibility(View.VISIBLE);
        legal.setVisibility(View.VISIBLE);
        buttonCreateAccount.setTranslatedText(R.string.create_a_account);
        // From now on the button validates and creates, like the non-checkout listener, so
        // repeated clicks no longer reveal the form again.
        buttonCreateAccount.setOnClickListener(v -> {
            if (validateCreate()) {
                doCreate();
            }
        });
    }

    private void openPrivacyPolicyWebView() {
        NavigationManagerInterfaceKt.openPrivacyPolicy(navigationManager, getContext(), fashionStore.getCurrentState().getUserState().getLanguage());
    }

    private void openTermsWebView() {
        NavigationManagerInterfaceKt.openTerms(navigationManager, getContext(), fashionStore.getCurrentState().getUserState().getLanguage());
    }

    /**
     * The login address is saved before the call starts, so it is remembered and prefilled even
     * when the login then fails. isFirstLogin is false here.
     */
    private void loginSelected() {
        if (validateLogin()) {
            String login = editTextLogin.getText().toString();
            preferences.put(key, login);
            doLogin(new Credentials(login, loginPasswordEditText.getText().toString()), false);
        }
    }

    /**
     * Shorthand for a non-fingerprint login.
     */
    private void doLogin(Credentials c, boolean isFirstLogin) {
        doLogin(c, false, isFirstLogin);
    }


    /**
     * Shows the loading state and hides the previous login error, keeping its space, then calls
     * the shared login manager. Exactly one handler method is expected to clear the loading state.
     */
    private void doLogin(final Credentials credentials, final boolean fingerprint, final boolean isFirstLogin) {
        displayLoading(true);
        errorLoginEmail.setVisibility(View.INVISIBLE);

        FenleRa.loginManager.login(false, checkout, isFirstLogin, "manual", credentials,
                new LoginManager.LoginHandler() {


                    // Shows the email error view. INVALID gets the invalid-login text. LOCKED and
                    // INACTIVE share the reset text. CHALLENGE_FAILED shows an empty message. Any
                    // other reason leaves whatever text the view already held.
                    @Override
                    public void onLoginFailure(LoginManager.LoginFailureReason reason) {
                        displayLoading(false);
                        errorLoginEmail.setVisibility(View.VISIBLE);
                        switch (reason) {
                            case INVALID:
                                errorLoginEmail.setTranslatedText(R.string.login_error_invalid);
                                break;
                            case LOCKED:
                            case INACTIVE:
                                errorLoginEmail.setTranslatedText(R.string.login_error_reset);
                                break;
                            case CHALLENGE_FAILED:
                                errorLoginEmail.setText("");
                                break;
                            default:
                                break;
                        }
                    }

                    // Biometric enrolment is offered only when all of these hold: the login is not
                    // in checkout, is not a fingerprint login, a biometric manager is available,
                    // no credentials are stored yet, and canAuthenticate reports success. Every
                    // other case goes straight to finalizeLogin. The event carries the just-used
                    // credentials so they can be stored.
                    @Override
                    public void onLoginSuccess() {
                        displayLoading(false);
                        if (!checkout && !fingerprint && biometricManager.getValue() != null && !FenleRa.loginManager.hasStoredCredentials()) {
                            if (biometricManager.getValue().canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                                int typeId;
                                if (!forResult)
                                    typeId = OverlayRequestEvent.TYPE_BIOMETRIC_CONFIRMATION;
                                else
                                    typeId = OverlayRequestEvent.TYPE_BIOMETRIC_CONFIRMATION_WITH_RESULT;
                                //carries with it login and password to be either taken to biometric login
                                OverlayRequestEvent event = new OverlayRequestEvent(typeId, credentials);
                                //returns the success url by navigation after login as well
                                event.setCompletionURL(successURL);
                                event.setProduct(product);
                                MatchesBus.getInstance().post(event);
                                // Same guarded keyboard dismissal as in onCreateView, for when the
                                // activity or focused view is missing.
                                try {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                                } catch (Exception ignored) {

                                }
                            } else {
                                finalizeLogin();
                            }
                        } else {
                            finalizeLogin();
                        }

                        // Exactly one login event is tracked. An account-creation login counts as
                        // accountCreated even in checkout, and checkout takes precedence over a
                        // plain login.
                        if (isFirstLogin)
                            tracker.accountCreated();
                        else if (checkout)
                            tracker.loginFromCheckout();
                        else
                            tracker.login();
                    }
                });
    }

    @Override
    public void setLoginPasswordVisibility(boolean visible) {
        setPasswordVisible(visible, loginPasswordEditText, loginPasswordVisibilityIcon);
    }

    @Override
    public void setRegisterPasswordVisibility(boolean visible) {
        setPasswordVisible(visible, registerPasswordEditText, registerPasswordVisibilityIcon);
    }

    @Override
    public void setConfirmationPasswordVisibility(boolean visible) {
        setPasswordVisible(visible, confirmationPasswordEditText, confirmationPasswordVisibilityIcon);
    }

    /**
     * A null transformation shows the password as plain text, and a PasswordTransformationMethod
     * masks it again. The icon then shows the action that the next tap will perform.
     */
    private void setPasswordVisible(boolean visible, EditText passwordEditText, ImageView passwordVisibilityIcon) {
        if (visible) {
            passwordEditText.setTransformationMethod(null);
            passwordVisibilityIcon.setImageResource(R.drawable.ic_password_hide);
        } else {
            passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
            passwordVisibilityIcon.setImageResource(R.drawable.ic_password_show);
        }
        // Puts the cursor back at the end of the text after the switch, for example at 8 for an
        // 8-character password.
        passwordEditText.setSelection(passwordEditText.getText().toString().length());
    }

    /**
     * Turns the login button's text black and shows the progress bar while a login runs, and
     * restores white text and removes the bar when it ends.
     */
    public void displayLoading(boolean isVisible) {
        if (isVisible) {
            loginButton.setTextColor(Color.BLACK);
            loading.setVisibility(View.VISIBLE);
        } else {
            loginButton.setTextColor(Color.WHITE);
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the create-account form asynchronously, using the title and country captured by the
     * spinner listeners and the consent checkbox state.
     */
    private void doCreate() {
        AccountCreation accountCreation = new AccountCreation(editTextEmail.getText().toString(),
                registerPasswordEditText.getText().toString(),
                "",
                titleCode,
                editTextFirstName.getText().toString(),
                editTextLastName.getText().toString(),
                countryIsoCode,
                checkBoxState,
                editTextPhone.getText().toString());
        // Both callbacks reduce the outcome to an HTTP code. A response passes its raw code with
        // no throwable. A failure passes whatever code can be extracted from the throwable, which
        // may be null.
        MFServiceProvider.getService().create(accountCreation).enqueue(new Callback<AccountCreationResponse>() {
            @Override
            public void onResponse(Call<AccountCreationResponse> call, Response<AccountCreationResponse> response) {
                handleRegistrationResult(response.raw().code(), null);
            }

            @Override
            public void onFailure(Call<AccountCreationResponse> call, Throwable t) {
                handleRegistrationResult(ExceptionUtilitiesKt.responseCode(t), t);
            }


        });
    }

    /**
     * The use case reports back through Kotlin-style lambdas; each handler returns Unit to match
     * them.
     */
    private void doGuest() {
        String email = guestEmailField.getText().toString();
        guestLogin.fromJava(email, () -> handleGuestLoginSuccess(), error -> handleGuestLoginFailure(error));

    }

    /**
     * A null code logs and shows the throwable. 200 or 201 records analytics and the registration
     * date, then signs in with the form's email and password, with isFirstLogin true so
     * accountCreated is tracked. 400 marks the email as already in use. Any other code logs and
     * shows a popup; for a response such as 500 the throwable passed is null.
     */
    private void handleRegistrationResult(Integer code, Throwable t) {
        FragmentActivity activity = getActivity();
        ErrorPopup popup = new ErrorPopup(activity);

        if (code == null) {
            MLog.wtf("No response code found");
            popup.showError(t);
            return;
        }

        switch (code) {
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_CREATED:

                FenleRa.analyticsManager.track("native_create_account");
                analyticsTracker.trackAction("native_create_account", null);
                FenleRa.fentetecManager.setRegisteredDate();
                // The credentials are re-read from the fields when the response arrives, not taken
                // from the request that was sent.
                Credentials credentials = new Credentials(editTextEmail.getText().toString(), registerPasswordEditText.getText().toString());
                doLogin(credentials, true);

                break;
            case HttpURLConnection.HTTP_BAD_REQUEST:

                FenleRa.analyticsManager.track("native_create_account_failed");
                analyticsTracker.trackAction("native_create_account_failed", null);

                errorCAEmail.setVisibility(View.VISIBLE);
                editTextEmail.setBackgroundResource(R.drawable.background_form_field_error);
                errorCAEmail.setText(R.string.email_in_use);
                break;
            default:
                MLog.log(t);
                popup.showError(t);
                break;
        }
    }

    /**
     * With a success URL, it closes the overlay, then opens BASE_URL and successURL concatenated
     * as is in a web activity; no separator is added between them. Without one it only logs, and
     * the overlay stays open.
     */
    private Unit handleGuestLoginSuccess() {
        // The overlay may have closed and detached before the response arrived.
        if (getActivity() == null) {
            return Unit.INSTANCE;
        }
        if (successURL != null) {
            MatchesBus.getInstance().post(new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_OVERLAY));
            String url = BASE_URL + successURL;
            startActivity(CommonWebActivity.createIntent(requireActivity(), url));
        } else {
            MLog.wtf("Did successful guest login but no successUrl was found?!");
        }
        return Unit.INSTANCE;
    }

    /**
     * Connectivity errors use the shared network popup. A duplicate email shows the in-use text
     * under the guest field. Anything else shows the generic server message and is logged.
     */
    private Unit handleGuestLoginFailure(Throwable t) {
        if (ExceptionUtilitiesKt.isConnectivityError(t)) {
            MatchesErrorPopup.showNetworkErrorInPlace();
        } else if (t instanceof DuplicateEmailException) {
            showErrorMessage(getString(R.string.email_in_use));
        } else {
            showErrorMessage(null);
            MLog.log(t);
        }
        return Unit.INSTANCE;


    }
    /**
     * Writes the message into the guest error view. A null message falls back to the generic
     * server string.
     */
    private void showErrorMessage(String message) {
        MLog.w("showErrorMessage(%s)", message);
        final String errorMessage;
        if (message != null) {
            errorMessage = message;

        } else {
            // getResources() throws when the fragment is no longer attached. In that case the
            // error is only logged and the view is left unchanged.
            try {
                final Resources resources = getResources();
                errorMessage = resources.getString(R.string.error_server_general_message);
            } catch (Exception e) {
                MLog.w(e, "Error getting generic error message:%s", e.getMessage());
                return;
            }
        }
        errorGuestEmail.setVisibility(View.VISIBLE);
        errorGuestEmail.setText(errorMessage);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built only after the view exists, so its callbacks can always reach the
        // password fields.
        presenter = new LoginPresenter(this);
    }

    /**
     * Checks every field rather than stopping at the first failure, so all the error labels are
     * updated in one pass. Each passing field has its error hidden and its normal background
     * restored.
     */
    private boolean validateCreate() {
        boolean isValid = true;
        if (titleCode.equals("title")) {
            errorCATitle.setVisibility(View.VISIBLE);
            spinnerTitle.setBackgroundResource(R.drawable.shape_spinner_error);
            isValid = false;
        } else {
            errorCATitle.setVisibility(View.GONE);
            spinnerTitle.setBackgroundResource(R.drawable.shape_spinner);
        }
        if (editTextFirstName.length() == 0) {
            errorCAFirstname.setVisibility(View.VISIBLE);
            editTextFirstName.setBackgroundResource(R.drawable.background_form_field_error);
            isValid = false;
        } else {
            errorCAFirstname.setVisibility(View.GONE);
            editTextFirstName.setBackgroundResource(R.drawable.background_form_field);
        }

        if (editTextLastName.length() == 0) {

            errorCALastname.setVisibility(View.VISIBLE);
            editTextLastName.setBackgroundResource(R.drawable.background_form_field_error);
            isValid = false;
        } else {
            errorCALastname.setVisibility(View.GONE);
            editTextLastName.setBackgroundResource(R.drawable.background_form_field);
        }
        // The email must be non-empty and accepted by FormValidationManager.isEmail. Either
        // failure gives the same error.
        if (!FormValidationManager.isEmail(editTextEmail.getText().toString()) || editTextEmail.length() == 0) {
            editTextEmail.setBackgroundResource(R.drawable.background_form_field_error);
            errorCAEmail.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            errorCAEmail.setVisibility(View.GONE);
            editTextEmail.setBackgroundResource(R.drawable.background_form_field);
        }

        // The first password must be non-empty and pass FormValidationManager.isPasswordValid.
        if (!FormValidationManager.isPasswordValid(registerPasswordEditText.getText().toString()) || registerPasswordEditText.length() == 0) {
            registerPasswordEditText.setBackgroundResource(R.drawable.background_form_field_error);
            errorCAPassword1.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            errorCAPassword1.setVisibility(View.GONE);
            registerPasswordEditText.setBackgroundResource(R.drawable.background_form_field);
        }

        // The confirmation must be non-empty and match the first password exactly, including case.
        if (confirmationPasswordEditText.length() == 0 || !registerPasswordEditText.getText().toString().equals(confirmationPasswordEditText.getText().toString())) {
            confirmationPasswordEditText.setBackgroundResource(R.drawable.background_form_field_error);
            errorCAPassword2.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            errorCAPassword2.setVisibility(View.GONE);
            confirmationPasswordEditText.setBackgroundResource(R.drawable.background_form_field);
        }

        // An empty phone returns false at once. This is the last check, so every other error label
        // has already been updated by then.
        if (editTextPhone.length() == 0) {
            editTextPhone.setBackgroundResource(R.drawable.background_form_field_error);
            errorCAPhone.setVisibility(View.VISIBLE);
            return false;
        }
        errorCAPhone.setVisibility(View.GONE);
        editTextPhone.setBackgroundResource(R.drawable.background_form_field);
        return isValid;
    }

    /**
     * Only the guest email is checked, using the same isEmail rule. A failure also resets the
     * error text, because showErrorMessage may have written a server message there.
     */
    private boolean validateGuest() {
        if (!FormValidationManager.isEmail(guestEmailField.getText().toString()) || guestEmailField.length() == 0) {
            guestEmailField.setBackgroundResource(R.drawable.background_form_field_error);
            errorGuestEmail.setVisibility(View.VISIBLE);
            errorGuestEmail.setText(R.string.please_enter_your_email);
            return false;
        }
        errorGuestEmail.setVisibility(View.GONE);
        guestEmailField.setBackgroundResource(R.drawable.background_form_field);
        return true;
    }

    /**
     * Login only requires both fields to be non-empty; the address format is not checked here.
     * Both fields are marked before the result is returned.
     */
    private boolean validateLogin() {
        boolean isValid = true;
        if (editTextLogin.length() == 0) {
            errorLoginEmail.setVisibility(View.VISIBLE);
            errorLoginEmail.setText(R.string.please_enter_your_email);
            editTextLogin.setBackgroundResource(R.drawable.background_form_field_error);
            isValid = false;
        } else {
            errorLoginEmail.setVisibility(View.GONE);
            editTextLogin.setBackgroundResource(R.drawable.background_form_field);
        }

        if (loginPasswordEditText.length() == 0) {
            errorLoginPassword.setVisibility(View.VISIBLE);
            loginPasswordEditText.setBackgroundResource(R.drawable.background_form_field_error);
            return false;
        }
        errorLoginPassword.setVisibility(View.GONE);
        loginPasswordEditText.setBackgroundResource(R.drawable.background_form_field);
        return isValid;
    }

    /**
     * Dismissing is skipped once the fragment is detached, since it needs the activity.
     */
    private void hideKeyboard(View view) {

        if (getActivity() != null) {
            ContextExtensionsKt.hideKeyboard(getActivity(), view);
        }
    }

    /**
     * Deletes every character outside U+0020 to U+017F (space through Latin Extended-A), so
     * "Tanaka田中" becomes "Tanaka".
     */
    private void latinTextChecker(Editable s) {
        String text = s.toString();
        Matcher matcher = Pattern.compile("[^\\u0020-\\u017F]").matcher(text);
        // Replacing the text fires afterTextChanged again. On that pass find() no longer matches,
        // so the replace is not repeated and the watcher does not loop.
        if (text.length() > 0 && matcher.find()) {
            String latinText = matcher.replaceAll("");
            s.replace(0, text.length(), latinText);
        }
    }

    /**
     * First sets the guest-login state to false. When opened for a result, it only posts
     * LoginSuccessEvent with the product and leaves the overlay open. Otherwise, while attached,
     * it closes the overlay and opens successURL, or "/account" when none was given.
     */
    public void finalizeLogin() {
        FenleRa.loginManager.getGuestLoginStateModifier().updateIfChanged(Boolean.FALSE, null);
        if (forResult) {
            MatchesBus.getInstance().post(new LoginSuccessEvent(product));
        } else if (getActivity() != null) {
            EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_OVERLAY, MatchesBus.getInstance());
            Intent intent;
            if (successURL != null) {
                intent = navigationManager.createNavigationLink(getActivity(), successURL);
            } else {
                intent = navigationManager.createNavigationLink(getActivity(), "/account");
            }

            // The navigation manager may return no intent, in which case the overlay is closed
            // without navigating.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Like the other setters, it only stores the value for onCreateView and the login callbacks to
     * read, so it must be called before the view is created.
     */
    public void setCheckout(boolean isCheckout) {
        checkout = isCheckout;
    }

    public void setForResult(boolean isForResult) {
        forResult = isForResult;
    }

    public void setSuccessURL(String uri) {
        successURL = uri;
    }

    public void setCredentials(Credentials credentials) {
        fingerprintCredentials = credentials;
    }

    public void setProduct(Product p) {
        product = p;
    }
}
