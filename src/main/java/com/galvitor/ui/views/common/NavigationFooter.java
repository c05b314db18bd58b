/*
 * Builds the shared page footer: a newsletter sign-up field, an email-preferences link, a
 * back-to-top control shown only inside HomeActivity, and country, currency and language pickers.
 * onCreateView inflates the layout and caches its views. onViewCreated then sets fonts and click
 * handlers. configureCountry runs from both onViewCreated and onResume and rebuilds the pickers
 * from the user's country in FashionStore. The pickers' selection handlers live in
 * NavigationFooterCurrencyListener and NavigationFooterLanguageListener, which reach this
 * fragment's spinners and SearchManager through the static accessors at the end.
 */
package com.galvitor.ui.views.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.models.Country;
import com.galvitor.data.models.CountryKt;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.domain.events.BackToTopEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.managers.FormValidationManager;
import com.galvitor.domain.managers.SearchManager;
import com.galvitor.ui.activities.HomeActivity;
import com.galvitor.ui.activities.UpdateShippingActivity;
import com.galvitor.ui.config.Fonts;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class NavigationFooter extends MatchesFragment {

    /**
     * Both services are resolved from Koin when the fragment object is constructed. SearchManager
     * is only read by the currency listener, and the key-value store receives a valid sign-up
     * email under the key EMAIL.
     */
    private final SearchManager searchManager = (SearchManager)KoinJavaComponent.get(SearchManager.class);
    private final KeyValueDatabase preferences = (KeyValueDatabase) KoinJavaComponent.get(KeyValueDatabase.class);
    private TextView tvTitle;
    private EditText etEmail;
    private TextView tvSignup;
    private TextView tvEmailPreferences;
    /**
     * Set by configureCountry from the configured country list and never set back to null
     * afterwards.
     */
    private Country currentCountry;
    /**
     * These two spinners point at whichever layout row configureCountry chose; footerLanguage is
     * null while the single-language row is shown.
     */
    private Spinner footerCurrency;
    private Spinner footerLanguage;
    private View singleLanguageLayout;
    private View multiLanguageLayout;
    private View backToTop;

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views used below were cached in onCreateView. The whole block is skipped when the
        // fragment has no activity, because fonts and navigation need one.
        if (this.getActivity() != null) {
            // Show or hide 'back to top' breadcrumb
            if (getActivity() instanceof HomeActivity) {
                backToTop.setVisibility(View.VISIBLE);
            } else {
                backToTop.setVisibility(View.GONE);
            }

            // Add listener to 'back to top' breadcrumb
            backToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler is attached in every host, even where the control is
                    // hidden; it only posts an event on MatchesBus for a subscriber to act on.
                    MatchesBus.getInstance().post(new BackToTopEvent());
                }
            });
            TextView tvBackToTop = view.findViewById(R.id.footer_back_to_top_text);
            tvBackToTop.setTypeface(Fonts.getFont(this.getActivity(), "Default"));

            tvTitle.setTypeface(Fonts.getFont(this.getActivity(), "chronicle_disp_bold"));
            etEmail.setTypeface(Fonts.getFont(this.getActivity(), "Default"));
            tvSignup.setTypeface(Fonts.getFont(this.getActivity(), "Default-Bold"));
            // Sign-up stores the typed address only when FormValidationManager accepts it. It then
            // takes the same route as the email-preferences link: logged-in users go straight to
            // the manage-preferences page, and others get a login overlay carrying that page's
            // path as its completion URL.
            tvSignup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FormValidationManager.isEmail(etEmail.getText().toString())) {
                        preferences.put("EMAIL", etEmail.getText().toString());
                    }
                    if (FenleRa.userDefaultsManager.isLoggedIn()) {
                        Intent emailPreferences = FenleRa.navigationManager.createNavigationLink(getActivity(), "/account/managepreferences");
                        startActivity(emailPreferences);
                    } else {
                        OverlayRequestEvent event = new OverlayRequestEvent(OverlayRequestEvent.TYPE_LOGIN);
                        event.setCompletionURL("/account/managepreferences");
                        MatchesBus.getInstance().post(event);
                    }
                }
            });
            tvEmailPreferences.setTypeface(Fonts.getFont(this.getActivity(), "Default"));
            tvEmailPreferences.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FenleRa.userDefaultsManager.isLoggedIn()) {
                        Intent emailPreferences = FenleRa.navigationManager.createNavigationLink(getActivity(), "/account/managepreferences");
                        startActivity(emailPreferences);
                    } else {
                        OverlayRequestEvent event = new OverlayRequestEvent(OverlayRequestEvent.TYPE_LOGIN);
                        event.setCompletionURL("/account/managepreferences");
                        MatchesBus.getInstance().post(event);
                    }
                }
            });

            // The view is looked up by name at runtime, so the label is set only in a layout that
            // contains a text_test view; otherwise findViewById returns null and the step is
            // skipped.
            int appNameStringId = getResources().getIdentifier("text_test", "id", "com.galvitor.android");
            TextView buildNumberTextView = view.findViewById(appNameStringId);
            if (buildNumberTextView != null)  {
                buildNumberTextView.setText(getResources().getString(R.string.app_name) + " 2.9.1 (3607)");
            }

            // Runs here for the first display and again in onResume, so the pickers are built
            // twice when the fragment first appears.
            configureCountry();

            ((TextView)view.findViewById(R.id.textview_c))
                    .setTypeface(Fonts.getFont(getActivity(),"Default"));

            ((TextView)view.findViewById(R.id.footer_company))
                    .setTypeface(Fonts.getFont(getActivity(), "Default"));
        }
    }

    /**
     * Matches the user's country ISO code from FashionStore against the configured list, then
     * shows the single- or multi-language footer row and binds its spinners. currentCountry is not
     * cleared before the search, so when no entry matches, a country found on an earlier call
     * stays in use. Only when none has ever matched does the method return with the pickers
     * untouched.
     */
    private void configureCountry() {
        List<Country> countryList = FenleRa.configDataManager.getCountries();
        String isoCode = FashionStore.getState().getUserState().getCountry().getIsoCode();
        for (Country curCountry : countryList) {
            if (curCountry.getIsoCode().equals(isoCode)) {
                currentCountry = curCountry;
                break;
            }
        }

        if (currentCountry == null) {
            return;
        }

        // getView is the root returned by onCreateView, since this method runs only from
        // onViewCreated and onResume.
        View layout = getView();

        TextView footerCountry;
        // A country with two or more language codes shows the row that has a language spinner.
        // With one code or none, the single row is shown and footerLanguage becomes null, so the
        // language setup below is skipped.
        if (currentCountry.getLanguageCodes().size() > 1) {
            singleLanguageLayout.setVisibility(View.GONE);
            multiLanguageLayout.setVisibility(View.VISIBLE);
            footerCurrency = layout.findViewById(R.id.footer_currency);
            footerCountry = layout.findViewById(R.id.footer_country);
            footerCountry.setTypeface(Fonts.getFont(getActivity(), "Default"));
            footerLanguage = layout.findViewById(R.id.footer_language);
        } else {
            singleLanguageLayout.setVisibility(View.VISIBLE);
            multiLanguageLayout.setVisibility(View.GONE);
            footerCurrency = layout.findViewById(R.id.footer_currency_single);
            footerCountry = layout.findViewById(R.id.footer_country_single);
            footerCountry.setTypeface(Fonts.getFont(getActivity(), "Default"));
            footerLanguage = null;
        }

        footerCountry.setText(currentCountry.getName());
        footerCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity, not the fragment, starts the screen, so the result for request
                // code 1 goes to the host activity's onActivityResult.
                Intent updateShipping = new Intent(getActivity(), UpdateShippingActivity.class);
                getActivity().startActivityForResult(updateShipping, 1);
            }
        });

        if (footerLanguage != null) {
            // The old listener is removed first so that replacing the adapter and restoring the
            // stored selection are not reported as a user pick. setSelection with animate false
            // shows the current language before the new listener is attached.
            footerLanguage.setOnItemSelectedListener(null);
            LanguagePickerAdapter adapter = new LanguagePickerAdapter(CountryKt.getLanguages(currentCountry), getActivity());
            adapter.setTheme(LanguagePickerAdapter.THEME_FOOTER);
            footerLanguage.setAdapter(adapter);
            int position = adapter.getPosition(FashionStore.getState().getUserState().getLanguageParameter());
            footerLanguage.setSelection(position, false);

            footerLanguage.setOnItemSelectedListener(new NavigationFooterLanguageListener(this));
        }

        // Reset the same way as the language spinner, so the stored purchase currency is shown
        // before NavigationFooterCurrencyListener starts receiving picks.
        if (footerCurrency != null) {
            footerCurrency.setOnItemSelectedListener(null);
            CurrencyPickerAdapter adapter = new CurrencyPickerAdapter(CountryKt.getCurrencies(currentCountry), getActivity());
            adapter.setTheme(CurrencyPickerAdapter.THEME_FOOTER_OPENBORDER);
            footerCurrency.setAdapter(adapter);
            int position = adapter.getPosition(FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode());
            footerCurrency.setSelection(position, false);

            footerCurrency.setOnItemSelectedListener(new NavigationFooterCurrencyListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_nav_footer, container, false);
        // Views are cached here for onViewCreated and configureCountry. The spinners are found
        // later, because which pair is used depends on the country.
        tvTitle = view.findViewById(R.id.tv_title);
        etEmail = view.findViewById(R.id.et_email);
        tvSignup = view.findViewById(R.id.tv_signup);
        tvEmailPreferences = view.findViewById(R.id.tv_email_preferences);
        backToTop = view.findViewById(R.id.footer_back_to_top);
        singleLanguageLayout = view.findViewById(R.id.single_language);
        multiLanguageLayout = view.findViewById(R.id.multi_language);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        configureCountry();
    }

    /**
     * These static accessors let the listener classes in this package read private fields; the
     * spinners stay null until configureCountry has found a country.
     */
    public static Spinner getFooterCurrency(NavigationFooter footer) {
        return footer.footerCurrency;
    }

    public static Spinner getFooterLanguage(NavigationFooter footer) {
        return footer.footerLanguage;
    }

    public static SearchManager getSearchManager(NavigationFooter footer) {
        return footer.searchManager;
    }
}
