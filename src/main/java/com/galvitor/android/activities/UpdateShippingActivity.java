/*
 * Lets the user pick a shipping country, language, purchase currency and optional display
 * currency, then saves them to the server and the app state. onCreate finds the stored country in
 * the configured country list, and configureCountry rebuilds the pickers for it. A country overlay
 * can be opened and closed, and the public setCurrentCountry swaps the country and rebuilds the
 * pickers. saveSettings reads the pickers, sends two chained requests, and only after the second
 * one succeeds updates the store and finishes with RESULT_OK. The currentCountry field is shared
 * by every step, and countriesVisible decides what back does.
 */
package com.galvitor.android.activities;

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
import com.galvitor.android.events.HeaderConfigurationEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.managers.SearchManager;
import com.galvitor.android.models.LanguageItem;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.utils.ExtensionsKt;
import com.galvitor.android.views.shipping.CountrySelectionFragment;
import com.galvitor.android.views.shipping.ShipppingPickerAdapter;
import com.galvitor.android.views.widget.LinearListView;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Country;
import com.galvitor.core.models.Currency;
import com.galvitor.core.models.SettingsItem;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.user.SetCountry;
import com.galvitor.redux.user.SetCountryAndLanguage;
import com.galvitor.redux.user.SetIndicativeCurrency;
import com.galvitor.redux.user.SetPurchaseCurrency;
import com.galvitor.tracking.ScreenEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import okhttp3.ResponseBody;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class UpdateShippingActivity extends MFAbstractActivity {

    private TextView current;
    private LinearListView languagePicker;
    private LinearListView purchaseCurrencyPicker;
    private View displayCurrencyFrame;
    private LinearListView displayCurrencyPicker;
    private TextView shippingBottomText;
    /**
     * Built once in onCreate; each showCountrySelection puts this same instance back into the
     * container.
     */
    private CountrySelectionFragment countrySelectionFragment;

    private static final String FRAGMENT_COUNTRY_SELECTION = "countrySelection";
    /**
     * Resolved lazily through Koin and used only after a successful save, to clear searches.
     */
    private Lazy<SearchManager> searchManager = KoinJavaComponent.inject(SearchManager.class);

    /**
     * The country whose options the pickers show and whose ISO code is sent on save; it starts
     * from the stored user state and is replaced by setCurrentCountry.
     */
    private Country currentCountry;
    /**
     * True while the country overlay is attached, so onBackPressed closes the overlay instead of
     * the screen.
     */
    private boolean countriesVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_shipping);
        rootView = findViewById(R.id.root_view);

        TextView tv = (TextView) findViewById(R.id.shipping_title);
        tv.setTypeface(Fonts.getFont(this, "ChronicleDisp-Black.otf"));

        current = (TextView) findViewById(R.id.shipping_current_country_and_currency);
        current.setTypeface(Fonts.getFont(this, "Default"));
        // This local shadows the field, so the loop writes the field through this. and stops at
        // the first country whose ISO code matches.
        final String currentCountry = FashionStore.getState().getUserState().getCountry().getIsoCode();
        for (Country country : FenleRa.configDataManager.getCountries()) {
            if (country.getIsoCode().equals(currentCountry)) {
                this.currentCountry = country;
                break;
            }
        }
        // Records the starting country with the local data manager before the user changes
        // anything.
        FenleRa.localDataManager.addCountry(this.currentCountry);
        findViewById(R.id.current_country_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountrySelection();
            }
        });

        languagePicker = (LinearListView) findViewById(R.id.language_picker);
        languagePicker.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                ((ShipppingPickerAdapter)languagePicker.getAdapter()).setSelected(position);
            }
        });

        purchaseCurrencyPicker = (LinearListView) findViewById(R.id.currency_picker);
        purchaseCurrencyPicker.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                ((ShipppingPickerAdapter)purchaseCurrencyPicker.getAdapter()).setSelected(position);
            }
        });

        displayCurrencyFrame = findViewById(R.id.display_currency_frame);
        displayCurrencyPicker = (LinearListView) findViewById(R.id.display_currency_picker);
        displayCurrencyPicker.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                ((ShipppingPickerAdapter)displayCurrencyPicker.getAdapter()).setSelected(position);
            }
        });

        shippingBottomText = (TextView) findViewById(R.id.shipping_bottom_text);
        shippingBottomText.setTypeface(Fonts.getFont(this, "Default"));
        // Passing false makes the user's stored choices win over country defaults; it must run
        // after every view it touches has been looked up above.
        configureCountry(false);

        TextView saveSettingsButton = (TextView) findViewById(R.id.button_save_settings);
        saveSettingsButton.setTypeface(Fonts.getFont(this, "Default-Bold"));
        saveSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSettings();
            }
        });

        tv = (TextView) findViewById(R.id.display_currency_text);
        tv.setTypeface(Fonts.getFont(this, "Default"));

        tv = (TextView) findViewById(R.id.shipping_destination);
        tv.setTypeface(Fonts.getFont(this, "Default"));

        countrySelectionFragment = new CountrySelectionFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, so the header configuration is posted and the screen view is
        // tracked every time the screen returns to the front.
        MatchesBus.getInstance().post(new HeaderConfigurationEvent(2));
        trackScreen(new ScreenEvent.CountryAndCurrencySelection());
    }

    /**
     * Rebuilds the pickers with countryChanged true, so the new country's defaults are preferred
     * over the user's earlier choices; the overlay is left as it is.
     */
    public void setCurrentCountry(Country currentCountry) {
        this.currentCountry = currentCountry;
        configureCountry(true);
    }

    private void showCountrySelection() {
        countriesVisible = true;
        // The tag is what hideCountrySelection later uses to find the fragment to remove.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.navigation_menu_container, countrySelectionFragment, FRAGMENT_COUNTRY_SELECTION)
                .commit();
    }

    public void hideCountrySelection() {
        countriesVisible = false;
        getSupportFragmentManager().beginTransaction()
                .remove(getSupportFragmentManager().findFragmentByTag(FRAGMENT_COUNTRY_SELECTION))
                .commit();
        // hide the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any view in this window supplies the token; the currency picker is used only for that.
        imm.hideSoftInputFromWindow(purchaseCurrencyPicker.getWindowToken(), 0);
    }

    private void saveSettings() {
        final Country country = currentCountry;
        // The casts hold because configureCountry fills this adapter with Currency items and the
        // language adapter with LanguageItem items.
        final Currency purchase = (Currency) ((ShipppingPickerAdapter)purchaseCurrencyPicker.getAdapter()).getSelected();
        final Currency display;
        // A hidden frame means the country has no indicative currency, so the same "none"
        // placeholder that configureCountry puts first in the display list is sent instead.
        if (displayCurrencyFrame.getVisibility() == View.VISIBLE) {
            display = (Currency) ((ShipppingPickerAdapter)displayCurrencyPicker.getAdapter()).getSelected();
        } else {
            display = new Currency(getString(R.string.currency_none), "", "", true);
        }
        final String language;
        // The language picker is visible only when the country has more than one language code.
        if (languagePicker.getVisibility() == View.VISIBLE) {
            LanguageItem languageItem = (LanguageItem) ((ShipppingPickerAdapter)languagePicker.getAdapter()).getSelected();
            language = languageItem.getCode();
        } else {
            // No language choice shown, use the country's first language code
            language = country.getLanguageCodes().get(0);
        }

        final ProgressBar activityIndicator = (ProgressBar) findViewById(R.id.save_settings_activity_indicator);
        // SRC_IN with opaque white recolours the spinner drawable solid white.
        activityIndicator.getIndeterminateDrawable().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
        activityIndicator.setVisibility(View.VISIBLE);

        // The first request sends the fixed code "GBP" as the purchase currency. The request with
        // the chosen purchase currency is sent only if the first one succeeds, and only its
        // success changes any local state.
        Call<ResponseBody> tempService = MFService.getService()
                .saveSettings(country.getIsoCode(), "GBP", display.getIsoCode(), language);
        tempService.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Call<ResponseBody> finalService = MFService.getService()
                            .saveSettings(country.getIsoCode(), purchase.getIsoCode(), display.getIsoCode(), language);
                    finalService.enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                // The saved country is recorded locally even when no dispatch is
                                // set.
                                FenleRa.localDataManager.addCountry(country);
                                // With no dispatch, the store keeps its old values, but searches
                                // are still cleared and the screen still finishes.
                                if (UpdateShippingActivity.this.dispatch != null) {
                                    if (language != null) {
                                        UpdateShippingActivity.this.dispatch.invoke(new SetCountryAndLanguage(country, language));
                                    }
                                    else {
                                        UpdateShippingActivity.this.dispatch.invoke(new SetCountry(country));
                                    }
                                    UpdateShippingActivity.this.dispatch.invoke(new SetPurchaseCurrency(purchase));
                                    UpdateShippingActivity.this.dispatch.invoke(new SetIndicativeCurrency(display.getIsoCode()));
                                }

                                // Remove existing search queries
                                searchManager.getValue().clearSearch();

                                // The launching intent is handed back unchanged with RESULT_OK.
                                setResult(RESULT_OK, getIntent());
                                finish();
                            } else {
                                // Every failure path does the same two things: it hides the
                                // spinner and shows the network error toast, which leaves the
                                // screen open for another try.
                                activityIndicator.setVisibility(View.INVISIBLE);
                                showSaveSettingsError();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            activityIndicator.setVisibility(View.INVISIBLE);
                            showSaveSettingsError();
                            // Only transport failures are logged; a non-success HTTP response
                            // shows the toast without a log entry.
                            Timber.e(t);
                        }
                    });
                } else {
                    activityIndicator.setVisibility(View.INVISIBLE);
                    showSaveSettingsError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                activityIndicator.setVisibility(View.INVISIBLE);
                showSaveSettingsError();
                Timber.e(t);
            }
        });
    }

    private void showSaveSettingsError() {
        Toast.makeText(this, getString(R.string.error_network_unavailable_message), Toast.LENGTH_LONG).show();
    }

    @Subscribe
    @Override
    public void onOverlayRequest(OverlayRequestEvent event) {
        super.onOverlayRequest(event);
    }

    /**
     * The flag only changes which match getCurrentSettingsItem tries first: the user's stored
     * values when false, the country's defaults when true.
     */
    private void configureCountry(boolean countryChanged) {
        current.setText(currentCountry.getName());
        shippingBottomText.setText(getString(R.string.pre_home_overlay_foot));

        // With a single language the picker is hidden, and saveSettings then uses the first
        // language code of the country.
        if (currentCountry.getLanguageCodes().size() > 1) {
            languagePicker.setVisibility(View.VISIBLE);
            final List<LanguageItem> languages = ExtensionsKt.getLanguages(currentCountry);
            ShipppingPickerAdapter languageAdapter = new ShipppingPickerAdapter(this, languages);
            languagePicker.setAdapter(languageAdapter);
            // For example, with languages [en, fr], a country default of fr and a stored language
            // of en, the selection is 0 when countryChanged is false and 1 when it is true.
            languageAdapter.setSelected(getCurrentSettingsItem(languages, currentCountry.getDefaultLanguage(),
                    FashionStore.getState().getUserState().getLanguage(), countryChanged));
        } else {
            languagePicker.setVisibility(View.GONE);
        }

        ShipppingPickerAdapter purchaseCurrencyAdapter = new ShipppingPickerAdapter(this, ExtensionsKt.getCurrencies(currentCountry));
        purchaseCurrencyPicker.setAdapter(purchaseCurrencyAdapter);
        final List<Currency> purchaseCurrencies = ExtensionsKt.getCurrencies(currentCountry);
        purchaseCurrencyAdapter.setSelected(getCurrentSettingsItem(purchaseCurrencies, currentCountry.getDefaultBillingCurrency(),
                FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode(), countryChanged));

        // The display list always has two entries: index 0 is the "none" placeholder and index 1
        // is the country's indicative currency as looked up in the config data manager.
        if (currentCountry.getIndicativeCurrency() != null) {
            displayCurrencyFrame.setVisibility(View.VISIBLE);
            final List<Currency> displayCurrencies = new ArrayList<>();
            displayCurrencies.add(new Currency(getString(R.string.currency_none), "", "", true));
            displayCurrencies.add(FenleRa.configDataManager.getCurrencyForCode(currentCountry.getIndicativeCurrency()));
            ShipppingPickerAdapter displayCurrencyAdapter = new ShipppingPickerAdapter(this, displayCurrencies);
            final String countryID = currentCountry.getIndicativeCurrency();
            final String userChoice = FashionStore.getState().getUserState().getIndicativeCurrency();
            // If the stored indicative currency equals the country's code, both branches of
            // getCurrentSettingsItem resolve to index 1.
            final int displayCurrencySelectedPosition = getCurrentSettingsItem(displayCurrencies, countryID, userChoice, countryChanged);
            displayCurrencyPicker.setAdapter(displayCurrencyAdapter);
            displayCurrencyAdapter.setSelected(displayCurrencySelectedPosition);
        } else {
            displayCurrencyFrame.setVisibility(View.GONE);
        }
    }

    // Looks up the first item when the country has changed, otherwise the second item first
    private int getCurrentSettingsItem(List<? extends SettingsItem> settings, String countryItemToFind,
                                       String userChoiceItemToFind, boolean countryChanged) {
        int found;
        // Either way there is one fallback search, and the method returns -1 only when neither
        // code matches any item.
        if (countryChanged) {
            found = searchForItem(settings, countryItemToFind);
            return found != -1 ? found : searchForItem(settings, userChoiceItemToFind);
        } else {
            found = searchForItem(settings, userChoiceItemToFind);
            return found != -1 ? found : searchForItem(settings, countryItemToFind);
        }
    }

    /**
     * A linear scan that returns the index of the first item whose code equals the target; it
     * returns -1 for an empty list or when nothing matches.
     */
    private int searchForItem(List<? extends SettingsItem> settings, String itemToFind) {
        int index = 0;
        while (index < settings.size()) {
            if (settings.get(index).getCode().equals(itemToFind)) {
                return index;
            }
            index ++;
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // While the overlay is open, back only removes it and keeps the screen.
        if (countriesVisible) {
            hideCountrySelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a touch-down outside the focused EditText's on-screen rectangle, this clears the
        // focus and hides the keyboard. Touches inside the field, or with no EditText focused, are
        // left alone.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event always continues to normal dispatch, so the tap still reaches the view under
        // it.
        return super.dispatchTouchEvent(event);
    }

}
