/*
 * Builds the footer row of a navigation list: a back-to-top control, a newsletter signup field, an
 * email-preferences link, a build label and the country, language and currency pickers. The
 * constructor only caches views that exist in every footer layout, and `setModel` attaches fonts
 * and click listeners once a context is available. `setModel` then calls `configureCountry`, which
 * finds the user's country in the config list and picks the single- or multi-language layout. It
 * then fills the spinners from that country's languages and currencies. Picker changes are sent to
 * the store as actions and saved through the user defaults manager.
 */
package com.galvitor.android.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.HomeActivity;
import com.galvitor.android.activities.UpdateShippingActivity;
import com.galvitor.android.events.BackToTopEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.managers.FormValidationManager;
import com.galvitor.android.models.LanguageItem;
import com.galvitor.android.utils.ExtensionsKt;
import com.galvitor.android.views.common.CurrencyPickerAdapter;
import com.galvitor.android.views.common.LanguagePickerAdapter;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Country;
import com.galvitor.core.models.Currency;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.user.SetLanguage;
import com.galvitor.redux.user.SetPurchaseCurrency;
import com.galvitor.sharedpreferences.KeyValueDatabase;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.koin.java.KoinJavaComponent;

public class NavigationFooterViewHolder extends RecyclerView.ViewHolder {


    private View     backToTop;
    private TextView backToTopText;
    private TextView       tvTitle;
    private TextView       tvSignup;
    private TextView       tvEmailPreferences;
    private EditText       etEmail;
    /**
     * Set by `setModel` and read by `configureCountry` for fonts, adapters and intents, so it
     * stays null until `setModel` runs.
     */
    private Context        context;
    /**
     * Filled by `configureCountry` when a config country's ISO code matches the store's country;
     * if none matches it stays null and no picker is set up.
     */
    private Country        currentCountry;
    /**
     * Points to the spinner of whichever layout `configureCountry` makes visible; `footerLanguage`
     * is left null in the single-language layout.
     */
    private Spinner        footerCurrency;
    private Spinner        footerLanguage;

    private View     singleLanguageLayout;
    private View     multiLanguageLayout;
    /**
     * Resolved from Koin when the holder is built; the signup click writes a valid email into it
     * under the key "EMAIL".
     */
    private final KeyValueDatabase preferences = KoinJavaComponent.<KeyValueDatabase>get(KeyValueDatabase.class);

    public NavigationFooterViewHolder(View itemView) {
        super(itemView);

        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        etEmail = (EditText) itemView.findViewById(R.id.et_email);
        tvSignup = (TextView) itemView.findViewById(R.id.tv_signup);
        tvEmailPreferences = (TextView) itemView.findViewById(R.id.tv_email_preferences);
        backToTop = itemView.findViewById(R.id.footer_back_to_top);

        this.singleLanguageLayout = itemView.findViewById(R.id.single_language);
        this.multiLanguageLayout = itemView.findViewById(R.id.multi_language);
        this.backToTopText  = (TextView) itemView.findViewById(R.id.footer_back_to_top_text);
    }

    /**
     * Each call replaces every click listener, so calling it again on a recycled holder rebinds to
     * the new context instead of stacking handlers.
     */
    public void setModel(Context context) {
        this.context = context;
        backToTop.setVisibility(View.VISIBLE);
        backToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchesBus.getInstance().post(new BackToTopEvent());
            }
        });

        backToTopText.setTypeface(Fonts.getFont(context, "Default"));

        tvTitle.setTypeface(Fonts.getFont(context, "chronicle_disp_bold"));
        etEmail.setTypeface(Fonts.getFont(context, "Default"));

        tvSignup.setTypeface(Fonts.getFont(context, "Default-Bold"));
        tvSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed email is saved only when it passes the validator, but navigation below
                // runs either way.
                if (FormValidationManager.isEmail(etEmail.getText().toString())) {
                    preferences.put("EMAIL", etEmail.getText().toString());
                }

                // A logged-in user goes straight to the manage-preferences link; otherwise an
                // overlay request with code 10 is posted, carrying that path as its completion
                // URL.
                if (FenleRa.userDefaultsManager.isLoggedIn()) {
                    Intent managePrefs = FenleRa.navigationManager.createNavigationLink(context, "/account/managepreferences");
                    context.startActivity(managePrefs);
                } else {
                    OverlayRequestEvent requestEvent = new OverlayRequestEvent(10);
                    requestEvent.setCompletionURL("/account/managepreferences");
                    MatchesBus.getInstance().post(requestEvent);
                }
            }
        });

        tvEmailPreferences.setTypeface(Fonts.getFont(context, "Default"));
        // Same routing as the signup button, but nothing is read from or saved for the email
        // field.
        tvEmailPreferences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FenleRa.userDefaultsManager.isLoggedIn()) {
                    Intent managePrefs = FenleRa.navigationManager.createNavigationLink(context, "/account/managepreferences");
                    context.startActivity(managePrefs);
                } else {
                    OverlayRequestEvent requestEvent = new OverlayRequestEvent(10);
                    requestEvent.setCompletionURL("/account/managepreferences");
                    MatchesBus.getInstance().post(requestEvent);
                }
            }
        });

        // The label view is looked up by name at runtime; if the layout lacks it, `getIdentifier`
        // returns 0, no view matches, and the null check skips the label.
        int textId = context.getResources().getIdentifier("text_test", "id", "com.galvitor.android");
        View textTest = itemView.findViewById(textId);

        if(textTest != null) {
            TextView textTestTV = (TextView) textTest;
            // Appends a fixed build label to the app name.
            textTestTV.setText(context.getResources().getString(R.string.app_name)+" 2.4.1 (3508)");
        }

        // Runs after `this.context` is assigned, because it loads fonts and builds intents and
        // adapters with that field.
        configureCountry();

        TextView textviewC = (TextView) itemView.findViewById(R.id.textview_c);
        textviewC.setTypeface(Fonts.getFont(context, "Default"));

        TextView footerCompany = (TextView) itemView.findViewById(R.id.footer_company);
        footerCompany.setTypeface(Fonts.getFont(context, "Default"));
    }

    private void configureCountry() {
        List<Country> countries = FenleRa.configDataManager.getCountries();
        String countryIso = FashionStore.getState().getUserState().getCountry().getIsoCode();

        // Linear scan; the first country whose ISO code equals the store's wins.
        for (Country country : countries) {
            if (country.getIsoCode().equals(countryIso)) {
                currentCountry = country;
                break;
            }
        }

        if (currentCountry == null) {
            return;
        }

        TextView     footerCountry        = null;
        // More than one language code gives the multi-language layout with a language spinner; one
        // or zero codes give the single layout with no language spinner.
        if (currentCountry.getLanguageCodes().size() > 1) {
            singleLanguageLayout.setVisibility(View.GONE);
            multiLanguageLayout.setVisibility(View.VISIBLE);
            footerCurrency = (Spinner) itemView.findViewById(R.id.footer_currency);

            footerCountry = (TextView) itemView.findViewById(R.id.footer_country);
            footerCountry.setTypeface(Fonts.getFont(context, "Default"));

            footerLanguage = (Spinner) itemView.findViewById(R.id.footer_language);
        } else {
            singleLanguageLayout.setVisibility(View.VISIBLE);
            multiLanguageLayout.setVisibility(View.GONE);
            footerCurrency = (Spinner) itemView.findViewById(R.id.footer_currency_single);

            footerCountry = (TextView) itemView.findViewById(R.id.footer_country_single);
            footerCountry.setTypeface(Fonts.getFont(context, "Default"));

            footerLanguage = null;
        }

        if (footerCountry != null) {
            footerCountry.setText(currentCountry.getName());

            footerCountry.setOnClickListener(
                view -> {
                    // The context is cast to `Activity`, so this holder must be bound with an
                    // activity context; request code 1 tags the result from the shipping screen.
                    final Intent intent = new Intent(context, UpdateShippingActivity.class);
                    ((Activity) context).startActivityForResult(intent, 1);
                }
            );
        }

        if (footerLanguage != null) {
            // The old listener is removed before the adapter and selection change, so the setup
            // itself cannot trigger a language switch; `setSelection(..., false)` skips the
            // animation.
            footerLanguage.setOnItemSelectedListener(null);

            LanguagePickerAdapter languageAdapter = new LanguagePickerAdapter(ExtensionsKt.getLanguages(currentCountry), context);
            languageAdapter.setTheme(2);
            footerLanguage.setAdapter(languageAdapter);

            String currentLanguage = FashionStore.getState().getUserState().getLanguageParameter();
            int    currentPosition = languageAdapter.getPosition(currentLanguage);
            footerLanguage.setSelection(currentPosition, false);

            footerLanguage.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        LanguageItem selectedLanguageItem = (LanguageItem) footerLanguage.getSelectedItem();

                        // Choosing the language already in the store does nothing; otherwise the
                        // code would restart the home screen on every selection.
                        if (!FashionStore.getState().getUserState().getLanguage().equals(selectedLanguageItem.getCode())) {
                            final Function1[] function1 = {null};
                            // The subscribe callback stores its second argument, the function used
                            // to dispatch, in a one-element array because a lambda cannot assign a
                            // local variable. The function returned by `subscribe` is invoked at
                            // once.
                            FashionStore.getInstance().subscribe((appState, function) -> {
                                function1[0] = function;
                                return null;
                            }).invoke();

                            // The action is sent only if the callback handed over a function and
                            // the selected code is not null; the slot is then cleared.
                            if (function1[0] != null && selectedLanguageItem.getCode() != null) {
                                function1[0].invoke(new SetLanguage(selectedLanguageItem.getCode()));
                                function1[0] = null;
                            }

                            // After the settings are saved, `HomeActivity` starts and the current
                            // activity finishes, so screens are rebuilt in the new language; this
                            // again requires an `Activity` context.
                            FenleRa.userDefaultsManager.saveSettings();

                            context.startActivity(new Intent(context, HomeActivity.class));
                            ((Activity) context).finish();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
        }

        if (footerCurrency != null) {
            footerCurrency.setOnItemSelectedListener(null);

            CurrencyPickerAdapter currencyAdapter = new CurrencyPickerAdapter(ExtensionsKt.getCurrencies(currentCountry), context);
            currencyAdapter.setTheme(3);
            footerCurrency.setAdapter(currencyAdapter);

            // The stored purchase currency is matched to an adapter position by ISO code, with the
            // same quiet setup as the language spinner.
            String           currentCurrencyId = FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode();
            int              currentIndex      = currencyAdapter.getPosition(currentCurrencyId);

            footerCurrency.setSelection(currentIndex, false);

            footerCurrency.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Currency selectedCurrencyItem = (Currency) footerCurrency.getSelectedItem();

                            // Selecting the current currency again is ignored; a real change
                            // dispatches `SetPurchaseCurrency` and saves settings, but unlike a
                            // language change it does not restart the activity.
                            if (!FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode().equals(selectedCurrencyItem.getIsoCode())) {
                                final Function1[] function1 = {null};
                                FashionStore.getInstance().subscribe((appState, function) -> {
                                    function1[0] = function;
                                    return null;
                                }).invoke();

                                if (function1[0] != null) {
                                    function1[0].invoke(new SetPurchaseCurrency(selectedCurrencyItem));
                                    function1[0] = null;
                                }

                                FenleRa.userDefaultsManager.saveSettings();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    }
            );
        }
    }
}
