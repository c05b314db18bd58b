/*
 * Builds the page footer. It has a back-to-top link shown only on HomeActivity, an email sign-up
 * and email-preferences entry, and country, language and currency controls driven by the user
 * state in FashionStore. The country controls are bound in configureCountry, which runs from
 * onViewCreated and again on every onResume, so the footer follows changes made elsewhere. Picking
 * a new language or currency sends an action through a dispatcher obtained from a momentary store
 * subscription, then saves settings. A language change rebuilds the activity, while a currency
 * change rebuilds only product detail and product list screens.
 */
package com.galvitor.android.views.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.HomeActivity;
import com.galvitor.android.activities.ProductDetailActivity;
import com.galvitor.android.activities.ProductListActivity;
import com.galvitor.android.activities.UpdateShippingActivity;
import com.galvitor.android.events.BackToTopEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.managers.FormValidationManager;
import com.galvitor.android.managers.SearchManager;
import com.galvitor.android.models.LanguageItem;
import com.galvitor.android.utils.ExtensionsKt;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Country;
import com.galvitor.core.models.Currency;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.user.SetLanguage;
import com.galvitor.redux.user.SetPurchaseCurrency;
import com.galvitor.sharedpreferences.KeyValueDatabase;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.koin.java.KoinJavaComponent;

public class NavigationFooter extends MatchesFragment {

    /**
     * Both collaborators are fetched from Koin when the fragment is constructed, so Koin must
     * already be started before any instance is created.
     */
    private final SearchManager searchManager = (SearchManager) KoinJavaComponent.get(SearchManager.class);
    private final KeyValueDatabase preferences = (KeyValueDatabase) KoinJavaComponent.get(KeyValueDatabase.class);

    private TextView tvTitle;
    private EditText etEmail;
    private TextView tvSignup;
    private TextView tvEmailPreferences;

    private Spinner footerLanguage;
    private Spinner footerCurrency;

    private View backToTop;
    private View singleLanguageLayout;
    private View multiLanguageLayout;

    /**
     * This field is only assigned when a match is found and is never cleared. If the stored
     * country later has no match, the previous country is kept.
     */
    private Country currentCountry;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only view lookups happen here. Fonts, listeners and the country controls are set up in
        // onViewCreated, which needs an attached activity.
        View view = inflater.inflate(R.layout.fragment_nav_footer, container, false);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        etEmail = (EditText) view.findViewById(R.id.et_email);
        tvSignup = (TextView) view.findViewById(R.id.tv_signup);
        tvEmailPreferences = (TextView) view.findViewById(R.id.tv_email_preferences);
        backToTop = view.findViewById(R.id.footer_back_to_top);
        singleLanguageLayout = view.findViewById(R.id.single_language);
        multiLanguageLayout = view.findViewById(R.id.multi_language);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity nothing is configured, because fonts need a Context and the click
        // handlers start activities.
        if (getActivity() == null)
            return;

        // The back-to-top link is visible only on HomeActivity. A click just posts a
        // BackToTopEvent on MatchesBus.
        if (getActivity() instanceof HomeActivity)
            backToTop.setVisibility(View.VISIBLE);
        else
            backToTop.setVisibility(View.GONE);


        backToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchesBus.getInstance().post(new BackToTopEvent());
            }
        });

        TextView backToTopTextView = (TextView) view.findViewById(R.id.footer_back_to_top_text);
        backToTopTextView.setTypeface(Fonts.getFont(getActivity(), "Default"));

        tvTitle.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_bold"));
        etEmail.setTypeface(Fonts.getFont(getActivity(), "Default"));
        tvSignup.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));
        tvSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only text that passes FormValidationManager.isEmail is stored under EMAIL.
                // Invalid or empty input is not saved, but the navigation below still happens.
                if (FormValidationManager.isEmail(etEmail.getText().toString()))
                    preferences.put("EMAIL", etEmail.getText().toString());

                // Logged-in users open the preferences path directly. Everyone else gets an
                // OverlayRequestEvent carrying that same path as its completion URL.
                if (FenleRa.userDefaultsManager.isLoggedIn()) {
                    Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), "/account/managepreferences");
                    startActivity(intent);
                } else {
                    OverlayRequestEvent requestEvent = new OverlayRequestEvent(10);
                    requestEvent.setCompletionURL("/account/managepreferences");
                    MatchesBus.getInstance().post(requestEvent);
                }
            }
        });

        tvEmailPreferences.setTypeface(Fonts.getFont(getActivity(), "Default"));
        tvEmailPreferences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as the sign-up button, but without storing the email.
                if (FenleRa.userDefaultsManager.isLoggedIn()) {
                    Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), "/account/managepreferences");
                    startActivity(intent);
                } else {
                    OverlayRequestEvent requestEvent = new OverlayRequestEvent(10);
                    requestEvent.setCompletionURL("/account/managepreferences");
                    MatchesBus.getInstance().post(requestEvent);
                }
            }
        });


        // The id is looked up by name at runtime, so layouts without text_test yield no view and
        // the null check skips the label.
        TextView textTest = (TextView) view.findViewById(getResources().getIdentifier("text_test", "id", "com.galvitor.android"));
        if (textTest != null)
            textTest.setText(getResources().getString(R.string.app_name) + " 2.4.1 (3508)");


        // configureCountry calls getView(), which is already set at this point because
        // onCreateView has returned.
        this.configureCountry();

        TextView textCompanyId = (TextView) view.findViewById(R.id.textview_c);
        textCompanyId.setTypeface(Fonts.getFont(getActivity(), "Default"));

        TextView textCompany = (TextView) view.findViewById(R.id.footer_company);
        textCompany.setTypeface(Fonts.getFont(getActivity(), "Default"));

    }


    /**
     * Finds the store's current country in the configured country list. It then picks the
     * multi-language layout when that country has more than one language code, and the single
     * layout otherwise. Next it binds the country label, the language spinner (multi-language
     * only) and the currency spinner. Listeners are detached before each spinner is refilled, so
     * rebinding on resume does not itself trigger a change.
     */
    private void configureCountry() {

        List<Country> countries = FenleRa.configDataManager.getCountries();

        String iso3 = FashionStore.getState().getUserState().getCountry().getIsoCode();
        for (Country country : countries) {
            if (country.getIsoCode().equals(iso3)) {
                currentCountry = country;
                break;
            }
        }

        // With no match, now or from an earlier call, the controls keep whatever state they
        // already had.
        if (currentCountry == null)
            return;

        // Both callers run while the fragment's view exists, so getView is not null here.
        View view = getView();

        TextView footerCountry;
        // For example, a country with language codes [en, fr] gets the multi layout and a language
        // spinner. A country with just [en] gets the single layout, and footerLanguage is set to
        // null so no language spinner is bound.
        if (currentCountry.getLanguageCodes().size() > 1) {
            singleLanguageLayout.setVisibility(View.GONE);
            multiLanguageLayout.setVisibility(View.VISIBLE);
            footerCurrency = (Spinner) view.findViewById(R.id.footer_currency);
            footerCountry = (TextView) view.findViewById(R.id.footer_country);
            footerCountry.setTypeface(Fonts.getFont(getActivity(), "Default"));
            footerLanguage = (Spinner) view.findViewById(R.id.footer_language);
        } else {
            singleLanguageLayout.setVisibility(View.VISIBLE);
            multiLanguageLayout.setVisibility(View.GONE);
            footerCurrency = (Spinner) view.findViewById(R.id.footer_currency_single);
            footerCountry = (TextView) view.findViewById(R.id.footer_country_single);
            footerCountry.setTypeface(Fonts.getFont(getActivity(), "Default"));
            footerLanguage = null;
        }


        if (footerCountry != null) {
            footerCountry.setText(currentCountry.getName());
            // Starts UpdateShippingActivity through the host activity with request code 1, so any
            // result goes to that activity rather than this fragment. On return, onResume rebinds
            // the footer.
            footerCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), UpdateShippingActivity.class);
                    getActivity().startActivityForResult(intent, 1);
                }
            });
        }


        if (footerLanguage != null) {
            // The old listener is removed before the adapter and selection are replaced. Any
            // callback that still arrives for the preselected item is ignored by the equality
            // check in the handler.
            footerLanguage.setOnItemSelectedListener(null);
            LanguagePickerAdapter adapter = new LanguagePickerAdapter(ExtensionsKt.getLanguages(currentCountry), getActivity());
            adapter.setTheme(LanguagePickerAdapter.THEME_FOOTER);
            footerLanguage.setAdapter(adapter);
            // The current language parameter is matched against item codes. With no match, index 0
            // is selected.
            int selectedIndex = adapter.getPosition(FashionStore.getState().getUserState().getLanguageParameter());
            footerLanguage.setSelection(selectedIndex, false);

            footerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    final LanguageItem languageItem = (LanguageItem) footerLanguage.getSelectedItem();

                    // Only a real change goes further; picking the current language again does
                    // nothing.
                    if (!FashionStore.getState().getUserState().getLanguage().equals(languageItem.getCode())) {
                        // Subscribing hands back the store's dispatcher; unsubscribe at once and keep it
                        final Function1[] fn = {null};
                        Function0 unsubscribe = FashionStore.getInstance().subscribe((state, dispatcher) -> {
                            // fn[0] is filled only if subscribe runs this callback before
                            // returning. If it does not, no SetLanguage action is sent.
                            fn[0] = dispatcher;
                            return null;
                        });

                        unsubscribe.invoke();
                        if (fn[0] != null && languageItem.getCode() != null) {
                            fn[0].invoke(new SetLanguage(languageItem.getCode()));
                            // Clearing the slot drops the dispatcher once the single action has
                            // been sent.
                            fn[0] = null;
                        }


                        // Settings are saved and the screen rebuilt whether or not the action was
                        // dispatched.
                        FenleRa.userDefaultsManager.saveSettings();

                        Activity a = getActivity();
                        // HomeActivity is relaunched as a new instance and the current one is
                        // finished. Any other activity is recreated in place. Either way, this
                        // fragment is torn down.
                        if (a instanceof HomeActivity) {
                            Intent intent = new Intent(a, HomeActivity.class);
                            startActivity(intent);
                            a.finish();
                        } else {
                            a.recreate();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

        if (footerCurrency != null) {
            footerCurrency.setOnItemSelectedListener(null);
            // The currency list comes from the current country. Preselection uses the purchase
            // currency's ISO code and falls back to index 0 when it is not in the list.
            CurrencyPickerAdapter adapter = new CurrencyPickerAdapter(ExtensionsKt.getCurrencies(currentCountry), getActivity());
            adapter.setTheme(CurrencyPickerAdapter.THEME_FOOTER_OPENBORDER);
            footerCurrency.setAdapter(adapter);
            int selectedIndex = adapter.getPosition(FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode());
            footerCurrency.setSelection(selectedIndex, false);

            footerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

                    final Currency currency = (Currency) footerCurrency.getSelectedItem();

                    // Changes are detected by ISO code, so reselecting the current currency does
                    // nothing.
                    if (!FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode().equals(currency.getIsoCode())) {

                        final Function1[] fn = {null};
                        // This uses the same dispatcher capture as the language handler: the
                        // action is sent only if the callback ran before subscribe returned.
                        Function0 unsubscribe = FashionStore.getInstance().subscribe((state, dispatcher) -> {
                            fn[0] = dispatcher;
                            return null;
                        });
                        unsubscribe.invoke();
                        if (fn[0] != null) {
                            fn[0].invoke(new SetPurchaseCurrency(currency));
                            fn[0] = null;
                        }

                        // Settings are saved even on screens that are not rebuilt below.
                        FenleRa.userDefaultsManager.saveSettings();

                        Activity activity = getActivity();
                        // Only product detail and product list screens are rebuilt, with
                        // clearSearch called first. Other screens stay as they are.
                        if (activity instanceof ProductDetailActivity || activity instanceof ProductListActivity) {
                            searchManager.clearSearch();
                            activity.recreate();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds so that a country, language or currency changed while this fragment was paused
        // shows up, for example after returning from UpdateShippingActivity. On the first resume
        // this repeats the binding done in onViewCreated.
        this.configureCountry();
    }

}
