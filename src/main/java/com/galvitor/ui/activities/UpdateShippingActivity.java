/*
 * Lets the user pick a shipping country, language, purchase currency and optional display
 * currency, then saves them to the server and the app store. onCreate finds the user's stored
 * country in the configured list and builds the pickers through configureCountry. configureCountry
 * runs again through setCurrentCountry when the selection fragment supplies a new country.
 * saveSettings reads each picker, sends two chained requests, and only after both succeed stores
 * the country, dispatches the new values, clears search and finishes. Any failure hides the
 * spinner and shows an error toast.
 */
package com.galvitor.ui.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.user.SetCountry;
import com.galvitor.android.modules.redux.user.SetCountryAndLanguage;
import com.galvitor.android.modules.redux.user.SetIndicativeCurrency;
import com.galvitor.android.modules.redux.user.SetPurchaseCurrency;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.models.Country;
import com.galvitor.data.models.CountryKt;
import com.galvitor.data.models.Currency;
import com.galvitor.data.models.LanguageItem;
import com.galvitor.data.models.SettingsItem;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.HeaderConfigurationEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.managers.SearchManager;
import com.galvitor.ui.compose.NavIconType;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.tracking.ScreenEvent;
import com.galvitor.ui.views.common.NavigationHeader;
import com.galvitor.ui.views.shipping.CountrySelectionFragment;
import com.galvitor.ui.views.shipping.ShipppingPickerAdapter;
import com.galvitor.ui.views.widget.LinearListView;

import java.util.ArrayList;
import java.util.List;

import com.squareup.otto.Subscribe;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.Lazy;
import kotlin.Unit;

public class UpdateShippingActivity extends MFAbstractActivity {

    /**
     * Resolved through Koin on the first getValue call, and only used after a successful save to
     * clear the search.
     */
    private Lazy searchManager = KoinJavaComponent.inject(SearchManager.class);

    /**
     * Created once in onCreate and reused each time; showCountrySelection adds it and
     * hideCountrySelection removes it by tag.
     */
    private CountrySelectionFragment countrySelectionFragment;
    /**
     * Set in onCreate and replaced by setCurrentCountry; configureCountry and saveSettings both
     * read it. The stored ISO code must match a configured country, or this stays null.
     */
    private Country currentCountry;
    private TextView current;
    private TextView shippingBottomText;

    private LinearListView purchaseCurrencyPicker;
    private LinearListView languagePicker;
    private View displayCurrencyFrame;
    private LinearListView displayCurrencyPicker;

    /**
     * Tag under which the fragment is added, so it can be looked up again for removal.
     */
    private static final String FRAGMENT_COUNTRY_SELECTION = "countrySelection";
    /**
     * True while the selection fragment is shown; onBackPressed checks it to close the fragment
     * instead of leaving the activity.
     */
    private boolean countriesVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_shipping);

        // findFragmentById returns null when no such fragment exists, so the title and back action
        // are set only when the header is found.
        NavigationHeader navHeader = (NavigationHeader) getSupportFragmentManager().findFragmentById(R.id.fragmentNavHeader);
        if(navHeader != null) {
            navHeader.setTitle(getString(R.string.country_settings));
            navHeader.setNavType(NavIconType.Back, this::finishFromNavigation);
        }

        rootView = findViewById(R.id.root_view);

        TextView title = (TextView) findViewById(R.id.shipping_title);
        title.setTypeface(Fonts.getFont(this, "ChronicleDisp-Black.otf"));

        // The user's country code from the store is matched against the configured countries
        // below.
        String currentCountryIsoCode = FashionStore.getState().getUserState().getCountry().getIsoCode();

        current = (TextView) findViewById(R.id.shipping_current_country_and_currency);
        current.setTypeface(Fonts.getFont(this, "Default"));

        // Linear scan keeps the first country with a matching ISO code, so later duplicates are
        // ignored.
        for (Country country : FenleRa.configDataManager.getCountries()) {
            if (country.getIsoCode().equals(currentCountryIsoCode)) {
                // pre-selected country
                currentCountry = country;
                break;
            }
        }

        // store country
        FenleRa.localDataManager.addCountry(currentCountry);

        // Tapping the current country row opens the selection fragment on top of this screen.
        findViewById(R.id.current_country_view).setOnClickListener(v -> showCountrySelection());

        languagePicker = (LinearListView) findViewById(R.id.language_picker);
        // Each picker's click handler only moves its adapter's selection; nothing is sent or
        // stored until save is pressed.
        languagePicker.setOnItemClickListener((parent, view, position, id) -> {
            ShipppingPickerAdapter adapter = (ShipppingPickerAdapter) languagePicker.getAdapter();
            adapter.setSelected(position);
        });

        purchaseCurrencyPicker = (LinearListView) findViewById(R.id.currency_picker);
        purchaseCurrencyPicker.setOnItemClickListener((parent, view, position, id) -> {
            ShipppingPickerAdapter adapter = (ShipppingPickerAdapter) purchaseCurrencyPicker.getAdapter();
            adapter.setSelected(position);
        });

        displayCurrencyFrame = findViewById(R.id.display_currency_frame);
        displayCurrencyPicker = (LinearListView) findViewById(R.id.display_currency_picker);
        displayCurrencyPicker.setOnItemClickListener((parent, view, position, id) -> {
            ShipppingPickerAdapter adapter = (ShipppingPickerAdapter) displayCurrencyPicker.getAdapter();
            adapter.setSelected(position);
        });

        shippingBottomText = (TextView) findViewById(R.id.shipping_bottom_text);
        shippingBottomText.setTypeface(Fonts.getFont(this, "Default"));

        // Passing false makes the user's stored language and currencies win over the country
        // defaults when items are first preselected.
        configureCountry(false);

        TextView saveButton = (TextView) findViewById(R.id.button_save_settings);
        saveButton.setTypeface(Fonts.getFont(this, "Default-Bold"));
        saveButton.setOnClickListener(v -> saveSettings());

        ((TextView) findViewById(R.id.display_currency_text)).setTypeface(Fonts.getFont(this, "Default"));
        ((TextView) findViewById(R.id.shipping_destination)).setTypeface(Fonts.getFont(this, "Default"));

        // showCountrySelection adds this instance, so the fragment must exist before the country
        // row can be tapped.
        countrySelectionFragment = new CountrySelectionFragment();
    }

    /**
     * Serves as the header's back action and returns Unit so it fits the Kotlin function type that
     * setNavType takes.
     */
    private Unit finishFromNavigation() {
        finish();
        return Unit.INSTANCE;
    }

    /**
     * Rebuilds the pickers for currentCountry and preselects one item in each. countryChanged
     * decides whether the country defaults or the user's stored codes are tried first.
     */
    private void configureCountry(boolean countryChanged) {
        current.setText(currentCountry.getName());
        shippingBottomText.setText(getString(R.string.pre_home_overlay_foot));
        // add languages if there are > 1
        if (currentCountry.getLanguageCodes().size() <= 1) {
            languagePicker.setVisibility(View.GONE);
        } else {
            languagePicker.setVisibility(View.VISIBLE);

            List<LanguageItem> languages = CountryKt.getLanguages(currentCountry);
            ShipppingPickerAdapter adapter = new ShipppingPickerAdapter(this, languages);
            languagePicker.setAdapter(adapter);

            String currentLanguage = FashionStore.getState().getUserState().getLanguage();
            String suggestedLanguage = currentCountry.getDefaultLanguage();
            // As with the currency pickers, the country default is passed as currentCode and the
            // user's language as userCode.
            int selected = getCurrentSettingsItem(languages, suggestedLanguage, currentLanguage, countryChanged);
            // If neither code matches, getCurrentSettingsItem returns -1, and that value is passed
            // to setSelected unchanged.
            adapter.setSelected(selected);
        }

        // set purchase currency options
        purchaseCurrencyPicker.setAdapter(new ShipppingPickerAdapter(this, CountryKt.getCurrencies(currentCountry)));

        // Matching uses a second getCurrencies result, not the adapter's list. Both calls must
        // return currencies in the same order for the chosen index to point at the right row.
        List<Currency> currencies = CountryKt.getCurrencies(currentCountry);

        ShipppingPickerAdapter adapter = (ShipppingPickerAdapter) purchaseCurrencyPicker.getAdapter();
        // The country's default billing currency is tried first when the country has just changed.
        String currentCode = currentCountry.getDefaultBillingCurrency();
        // The user's stored purchase currency is tried first when countryChanged is false, as on
        // first opening the screen.
        String userCode = FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode();
        int selectedIndex = getCurrentSettingsItem(currencies, currentCode, userCode, countryChanged);
        adapter.setSelected(selectedIndex);

        // Without an indicative currency the whole display-currency frame is hidden, and
        // saveSettings substitutes a 'none' currency.
        if (currentCountry.getIndicativeCurrency() != null) {
            displayCurrencyFrame.setVisibility(View.VISIBLE);

            List<SettingsItem> displayCurrencies = new ArrayList<>();
            // Index 0 is a 'none' entry built the same way as the one saveSettings uses when the
            // frame is hidden, and index 1 is the country's indicative currency.
            displayCurrencies.add(new Currency(getString(R.string.currency_none), "", "", true));
            displayCurrencies.add(FenleRa.configDataManager.getCurrencyForCode(currentCountry.getIndicativeCurrency()));

            ShipppingPickerAdapter displayCurrencyAdapter = new ShipppingPickerAdapter(this, displayCurrencies);
            String indicativeCurrency = currentCountry.getIndicativeCurrency();
            String indicativeUserCurrency = FashionStore.getState().getUserState().getIndicativeCurrency();
            // The index is computed from the list before the adapter is attached, then applied
            // once the adapter is in place.
            int indicativeSelected = getCurrentSettingsItem(displayCurrencies, indicativeCurrency, indicativeUserCurrency, countryChanged);
            displayCurrencyPicker.setAdapter(displayCurrencyAdapter);

            displayCurrencyAdapter.setSelected(indicativeSelected);
        } else {
            displayCurrencyFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index of the first item whose code equals a target, or -1 if none match. With
     * countryChanged true, currentCode is tried before userCode; otherwise userCode
     * comes first. Example: codes [GBP, USD], currentCode "USD", userCode "GBP" gives 1 when true
     * and 0 when false. Item codes must be non-null; a null target simply matches nothing.
     */
    private int getCurrentSettingsItem(List<? extends SettingsItem> items, String currentCode, String userCode, boolean countryChanged) {
        // With an empty list every loop is skipped and -1 is returned.
        if (countryChanged) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getCode().equals(currentCode)) {
                    return i;
                }
            }
        }

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCode().equals(userCode)) {
                return i;
            }
        }

        // Only adds a result when countryChanged is false; when true it repeats the
        // first search.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCode().equals(currentCode)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Collects the chosen country, purchase currency, display currency and language. It then saves
     * them through two sequential requests and changes app state only after the second succeeds.
     */
    private void saveSettings() {
        Country selectedCountry = currentCountry;
        // The cast relies on configureCountry having given this picker an adapter of Currency
        // items.
        Currency purchaseCurrency = (Currency) ((ShipppingPickerAdapter) purchaseCurrencyPicker.getAdapter()).getSelected();
        Currency displayCurrency;
        // The frame's visibility, set in configureCountry, records whether a display currency was
        // offered at all.
        if (displayCurrencyFrame.getVisibility() == View.VISIBLE) {
            displayCurrency = (Currency) ((ShipppingPickerAdapter) displayCurrencyPicker.getAdapter()).getSelected();
        } else {
            displayCurrency = new Currency(getString(R.string.currency_none), "", "", true);
        }
        String language;
        if (languagePicker.getVisibility() == View.VISIBLE) {
            language = ((LanguageItem) ((ShipppingPickerAdapter) languagePicker.getAdapter()).getSelected()).getCode();
        } else {
            // The language picker is hidden here, so the country has at most one language code.
            // The list must not be empty, or get(0) throws.
            language = selectedCountry.getLanguageCodes().get(0);
        }

        ProgressBar activityIndicator = (ProgressBar) findViewById(R.id.save_settings_activity_indicator);
        // Tints the spinner white with SRC_IN and shows it while the requests run.
        activityIndicator.getIndeterminateDrawable().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
        activityIndicator.setVisibility(View.VISIBLE);

        // settings are saved with GBP first, then with the selected purchase currency
        MFServiceProvider.getService().saveSettings(selectedCountry.getIsoCode(), "GBP", displayCurrency.getIsoCode(), language).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                // A non-2xx response takes the same error path as a network failure, but nothing
                // is logged.
                if (response.isSuccessful()) {

                    MFServiceProvider.getService().saveSettings(selectedCountry.getIsoCode(), purchaseCurrency.getIsoCode(), displayCurrency.getIsoCode(), language).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            // Only this branch touches local data, the store and search, so any
                            // earlier failure leaves them as they were.
                            if (response.isSuccessful()) {
                                // save the country locally
                                FenleRa.localDataManager.addCountry(selectedCountry);

                                // When dispatch is null, the store is not updated, but the country
                                // is still stored locally and the activity still finishes.
                                if (dispatch != null) {
                                    // A null language falls back to an action that sets only the
                                    // country.
                                    if (language != null) {
                                        dispatch.invoke(new SetCountryAndLanguage(selectedCountry, language));
                                    } else {
                                        dispatch.invoke(new SetCountry(selectedCountry));
                                    }
                                    dispatch.invoke(new SetPurchaseCurrency(purchaseCurrency));
                                    // The indicative currency is dispatched as its ISO code, not
                                    // as the Currency object.
                                    dispatch.invoke(new SetIndicativeCurrency(displayCurrency.getIsoCode()));

                                }

                                // clear search
                                ((SearchManager)searchManager.getValue()).clearSearch();

                                // report success to the caller
                                setResult(RESULT_OK, getIntent());
                                finish();

                            } else {
                                // Hiding the spinner and keeping the activity open lets the user
                                // retry with the same selections.
                                activityIndicator.setVisibility(View.INVISIBLE);
                                showSaveSettingsError();
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            activityIndicator.setVisibility(View.INVISIBLE);
                            showSaveSettingsError();
                            // Only transport failures are logged; unsuccessful HTTP responses just
                            // show the toast.
                            MLog.log(t);
                        }
                    });



                } else {
                    activityIndicator.setVisibility(View.INVISIBLE);
                    showSaveSettingsError();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                activityIndicator.setVisibility(View.INVISIBLE);
                showSaveSettingsError();
                MLog.log(t);
            }
        });
    }

    /**
     * Every save failure, whether an HTTP error or a network error, shows this same message.
     */
    private void showSaveSettingsError() {
        Toast.makeText(this, getString(R.string.error_network_unavailable_message), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // A touch that starts outside the focused EditText clears its focus and hides the
        // keyboard. The event is still passed on, so the touched view receives it as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen-based, which matches the global rect filled by
                // getGlobalVisibleRect.
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Country selection is separated into a Fragment.
     */
    public void setCurrentCountry(Country currentCountry) {
        // Passing true makes the new country's defaults take precedence over the user's stored
        // codes when the pickers are rebuilt.
        this.currentCountry = currentCountry;
        configureCountry(true);
    }

    /**
     * The fragment is added on each call and removed only by hideCountrySelection.
     * countriesVisible lets the back button trigger that removal.
     */
    private void showCountrySelection() {
        countriesVisible = true;

        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.navigation_menu_container, countrySelectionFragment, FRAGMENT_COUNTRY_SELECTION)
            .commit();
    }

    public void hideCountrySelection() {
        countriesVisible = false;

        // The fragment is looked up by its tag, so this should only run after showCountrySelection
        // has added it.
        getSupportFragmentManager()
            .beginTransaction()
            .remove(getSupportFragmentManager().findFragmentByTag(FRAGMENT_COUNTRY_SELECTION))
            .commit();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard takes any window token from this activity; the purchase picker's
        // token is used here.
        imm.hideSoftInputFromWindow(purchaseCurrencyPicker.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open selection fragment, and only otherwise leaves the screen.
        if (countriesVisible) {
            hideCountrySelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent event) {
        super.onOverlayRequest(event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume posts a shipping-type header configuration on the bus and records a country
        // and currency selection screen view.
        HeaderConfigurationEvent configEvent = new HeaderConfigurationEvent(HeaderConfigurationEvent.TYPE_SHIPPING);
        MatchesBus.getInstance().post(configEvent);

        trackScreen(new ScreenEvent.CountryAndCurrencySelection());
    }
}
