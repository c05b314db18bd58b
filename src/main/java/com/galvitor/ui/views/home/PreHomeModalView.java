/*
 * Shows a modal overlay where the user picks a shipping country, language and currency and agrees
 * to the terms before continuing. sharedInit inflates the layout and wires every widget, and each
 * user choice is forwarded to the PreHomePresenter given through setPresenter. The public methods
 * updateLanguage and showSelection refresh the country list and pickers from an AppConfig, so
 * updateLanguage must run before showSelection. A country panel slides in over the overlay, where
 * the user can filter countries by typing into a search bar.
 */
package com.galvitor.ui.views.home;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.common.MatchesApiEnvironmentKt;
import com.galvitor.data.models.Country;
import com.galvitor.data.models.CountryKt;
import com.galvitor.data.models.config.AppConfig;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.managers.NavigationManager;
import com.galvitor.domain.managers.NavigationManagerInterfaceKt;
import com.galvitor.domain.managers.SpannableStringManager;
import com.galvitor.ui.activities.PreHomeActivity;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.presenters.PreHomePresenter;
import com.galvitor.ui.views.shipping.SimpleCountryListAdapter;
import com.galvitor.ui.views.shipping.ShipppingPickerAdapter;
import com.galvitor.ui.views.widget.LinearListView;
import com.galvitor.utils.extensions.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class PreHomeModalView extends LinearLayout {

    /**
     * Receives every selection and continue event; it must be set before the user can interact,
     * because each handler calls it with no null check.
     */
    private PreHomePresenter presenter;

    private PreHomeActivity preHomeActivity;

    private final NavigationManager navigationManager =
            (NavigationManager) KoinJavaComponent.get(NavigationManager.class);

    private final SpannableStringManager spannableStringManager =
            (SpannableStringManager) KoinJavaComponent.get(SpannableStringManager.class);

    private final FashionStore fashionStore =
            (FashionStore) KoinJavaComponent.get(FashionStore.class);

    /**
     * These Koin lookups are field initializers, so they run after super() and before the
     * constructor body; this is why sharedInit can already read preferences.
     */
    private final KeyValueDatabase preferences =
            (KeyValueDatabase) KoinJavaComponent.get(KeyValueDatabase.class);

    TextView privacyLink;

    private ListView countryList;
    private EditText searchBar;
    private TextView current;
    private TextView footer;
    private View countrySelection;
    private View searchPlaceholder;
    private View searchClearButton;
    private ListView suggestionList;
    private LinearListView languagePicker;
    private ShipppingPickerAdapter languageAdapter;
    private LinearListView currencyPicker;
    private ShipppingPickerAdapter currencyAdapter;
    private SimpleCountryListAdapter countryListAdapter;
    /**
     * Stays null until updateLanguage is called, and showSelection dereferences it.
     */
    private AppConfig appConfig;
    /**
     * Computed once per instance in sharedInit from the current API environment stored in
     * preferences.
     */
    private String BASE_URL;

    public PreHomeModalView(final Context context) {
        super(context);
        sharedInit();
    }

    public PreHomeModalView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        sharedInit();
    }

    public PreHomeModalView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        sharedInit();
    }

    public void setPreHomeActivity(PreHomeActivity preHomeActivity) {
        this.preHomeActivity = preHomeActivity;
    }

    public void setPresenter(PreHomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds the terms and privacy text for the store's current language; its links respond to
     * taps only because sharedInit gave privacyLink a LinkMovementMethod.
     */
    public void setLinkText() {
        privacyLink.setText(spannableStringManager.getTermsAndPrivacyText(navigationManager, getContext(), fashionStore.getCurrentState().getUserState().getLanguage()));
    }

    /**
     * Opens the terms and conditions web view
     */
    private void openTermsWebView() {
        NavigationManagerInterfaceKt.openTerms(navigationManager, getContext(), fashionStore.getCurrentState().getUserState().getLanguage());
    }

    /**
     * Opens the privacy policy web view
     */
    private void openPrivacyPolicyWebView() {
        NavigationManagerInterfaceKt.openPrivacyPolicy(navigationManager, getContext(), fashionStore.getCurrentState().getUserState().getLanguage());
    }


    /**
     * Refreshes the summary row and both pickers for a country resolved through appConfig, with
     * the given language and currency codes marked as selected.
     */
    public void showSelection(final String countryCode, final String languageCode, final String currencyCode) {
        final Country shippingCountry = appConfig.countryForCode(countryCode);
        current.setText(shippingCountry.getName());
        // A country with zero or one language gets no language choice, so the picker is hidden and
        // its adapter keeps whatever items it had before.
        if (shippingCountry.getLanguageCodes().size() <= 1) {
            languagePicker.setVisibility(View.GONE);
        } else {
            languagePicker.setVisibility(View.VISIBLE);
            languageAdapter.setItems(CountryKt.getLanguages(shippingCountry));
            languageAdapter.setSelectedFromCode(languageCode);
        }
        currencyAdapter.setItems(CountryKt.getCurrencies(shippingCountry));
        currencyAdapter.setSelectedFromCode(currencyCode);
        // The footer is shown only when the displayed country differs from the country in the
        // store; for example, displaying "FRA" while the store holds "FRA" hides it.
        footer.setVisibility(shippingCountry.getIsoCode().equals(fashionStore.getCurrentState().getUserState().getCountry().getIsoCode()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Swaps in the new config and reloads the full country list from it; showSelection reads this
     * same appConfig afterwards.
     */
    public void updateLanguage(AppConfig appConfig) {
        this.appConfig = appConfig;
        countryListAdapter.setCountries(this.appConfig.getConfig().getCountries());
    }

    /**
     * Runs from every constructor, so all three construction paths inflate and wire the same
     * views.
     */
    private void sharedInit() {
        BASE_URL = MatchesApiEnvironmentKt.getCurrentApiEnv(preferences).getWwwUrl().getAsBaseUrl();
        MLog.v("PreHomeModalView sharedInit with base url %s", BASE_URL);

        // Inflating with this as the root attaches the layout to this view, which is what lets the
        // findViewById calls below resolve.
        View.inflate(getContext(), R.layout.overlay_pre_home_country, this);

        // Consume all touches so they don't reach the views underneath the overlay
        setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                return true;
            }
        });

        final TextView title = findViewById(R.id.overlay_pre_home_title);
        title.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Black.otf"));

        privacyLink = findViewById(R.id.privacy_link);
        privacyLink.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));
        // A transparent highlight stops a tapped link from painting a background, and
        // LinkMovementMethod routes taps to the link spans in the text.
        privacyLink.setHighlightColor(Color.TRANSPARENT);
        privacyLink.setLinksClickable(true);
        privacyLink.setMovementMethod(LinkMovementMethod.getInstance());

        footer = findViewById(R.id.overlay_pre_home_footer);
        footer.setTypeface(Fonts.getFont(getContext(), "Default"));

        current = findViewById(R.id.shipping_current_country_and_currency);
        current.setTypeface(Fonts.getFont(getContext(), "Default"));
        // Tapping the current country row opens the sliding country selection panel.
        findViewById(R.id.current_country_view).setOnClickListener(view -> onCurrentCountryClick(view));

        // Country selection elements
        countrySelection = findViewById(R.id.country_selection);
        countryListAdapter = new SimpleCountryListAdapter(getContext());
        countryList = findViewById(R.id.country_list);
        countryList.setAdapter(countryListAdapter);

        searchPlaceholder = findViewById(R.id.searchbar_placeholder);
        searchBar = findViewById(R.id.country_search);
        searchClearButton = findViewById(R.id.search_clear_button);
        suggestionList = findViewById(R.id.country_suggestions_list);

        // Only onTextChanged does work; it switches between the full country list and the filtered
        // suggestions on each edit.
        searchBar.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text filters the countries and shows the clear button. Empty text,
                // including the empty text set by onSearchClearClick, restores the full list and
                // the placeholder.
                if (s.toString().length() > 0) {
                    showSearchSuggestions(s.toString());
                    searchClearButton.setVisibility(VISIBLE);
                    searchPlaceholder.setVisibility(INVISIBLE);

                } else {
                    suggestionList.setVisibility(INVISIBLE);
                    countryList.setVisibility(VISIBLE);
                    searchClearButton.setVisibility(INVISIBLE);
                    searchPlaceholder.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.country_selection_close_button).setOnClickListener(view -> onCountryCloseClick(view));


        // Language and currency use separate adapter instances so that each keeps its own items
        // and selection.
        languageAdapter = new ShipppingPickerAdapter(getContext());
        languagePicker = findViewById(R.id.language_picker);
        languagePicker.setAdapter(languageAdapter);
        languagePicker.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(final LinearListView parent, final View view, final int position, final long id) {
                onLanguagePickerItemClick(parent, view, position, id);
            }
        });

        currencyAdapter = new ShipppingPickerAdapter(getContext());
        currencyPicker = findViewById(R.id.currency_picker);
        currencyPicker.setAdapter(currencyAdapter);
        currencyPicker.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(final LinearListView parent, final View view, final int position, final long id) {
                onCurrencyPickerItemClick(parent, view, position, id);
            }
        });

        final TextView submit = findViewById(R.id.overlay_pre_home_submit);
        submit.setTypeface(Fonts.getFont(getContext(), "Default-Bold"));
        submit.setOnClickListener(view -> onContinueClick(view));

    }

    /**
     * Records the terms agreement first, then may set the language flag, and hands control to the
     * presenter last.
     */
    private void onContinueClick(View view) {

        FenleRa.userDefaultsManager.logAgreedTerms();

        // The flag is set only for country "FRA" with a language other than "fr". For example, FRA
        // with "en" sets it, while FRA with "fr" or any other country leaves it unchanged.
        if (fashionStore.getCurrentState().getUserState().getCountry().getIsoCode().equals("FRA") && !fashionStore.getCurrentState().getUserState().getLanguage().equals("fr")) {
            FenleRa.userDefaultsManager.setPreHomeLangSelection(true);
        }
        presenter.onContinue();

    }

    private void onLanguagePickerItemClick(final LinearListView parent, final View view, final int position, final long id) {
        // The adapter's selection is updated first, and the code is then read back from the
        // adapter, so the presenter gets the code of the item now marked as selected.
        languageAdapter.setSelected(position);
        presenter.onLanguageSelected(languageAdapter.getSelected().getCode());
    }

    private void onCurrencyPickerItemClick(final LinearListView parent, final View view, final int position, final long id) {
        currencyAdapter.setSelected(position);
        presenter.onCurrencySelected(currencyAdapter.getSelected().getCode());
    }

    private void onCurrentCountryClick(View view) {
        showCountrySelection();
    }

    private void onCountryCloseClick(View view) {
        hideCountrySelection();
    }

    /**
     * The country list holds Country objects, so the clicked item is cast straight to Country and
     * the panel closes after the presenter is told.
     */
    private void onCountryItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final Country selected = (Country) adapterView.getItemAtPosition(position);
        presenter.onCountrySelected(selected);
        hideCountrySelection();
    }

    private void onSuggestionItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final Country selected = (Country) adapterView.getItemAtPosition(position);
        presenter.onCountrySelected(selected);
        hideCountrySelection();
        ContextExtensionsKt.hideKeyboard(getContext(), searchBar);
    }

    /**
     * Clearing the text fires onTextChanged with an empty string, which restores the full list
     * without any further work here.
     */
    private void onSearchClearClick(View view) {
        searchBar.setText("");
        ContextExtensionsKt.hideKeyboard(getContext(), searchBar);
    }

    /**
     * The panel starts 3000 px below its place and slides up over 400 ms. Setting the listener to
     * null removes the hide listener from the shared animator, so its onAnimationEnd cannot set
     * the panel to GONE after it has been shown again.
     */
    private void showCountrySelection() {
        countrySelection.setVisibility(View.VISIBLE);
        countrySelection.setTranslationY(3000.0f);
        countrySelection.animate().translationY(0.0F).setDuration(400).setListener(null);
        // The list and clear-button listeners are attached only here, so these controls do nothing
        // until the panel has been opened once.
        countryList.setOnItemClickListener((parent, view, position, id) -> onCountryItemClick(parent, view, position, id));
        suggestionList.setOnItemClickListener((parent, view, position, id) -> onSuggestionItemClick(parent, view, position, id));
        searchClearButton.setOnClickListener(view -> onSearchClearClick(view));
    }

    /**
     * The keyboard is hidden before the panel slides 3000 px down over 400 ms.
     */
    private void hideCountrySelection() {
        ContextExtensionsKt.hideKeyboard(getContext(), searchBar);
        countrySelection.animate().translationY(3000.0F).setDuration(400).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel becomes GONE only after the slide finishes, so it stays visible while
                // it moves off screen.
                countrySelection.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
    }

    /**
     * Matching ignores case. A country matches when its name contains the query or its ISO code
     * equals the whole query; for example, "fra" matches the name France and would also match the
     * code "FRA" exactly. The else-if adds each country at most once.
     */
    private void showSearchSuggestions(String suggestion) {

        suggestion = suggestion.toLowerCase();
        countryList.setVisibility(INVISIBLE);
        suggestionList.setVisibility(VISIBLE);
        ArrayList<Country> matches = new ArrayList<Country>();
        // Suggestions are drawn from configDataManager's country list, not from appConfig, which
        // is the source of the full list.
        List<Country> countries = FenleRa.configDataManager.getCountries();
        for (Country country : countries) {
            if (country.getName().toLowerCase().contains(suggestion)) {
                matches.add(country);
            } else if (country.getIsoCode().toLowerCase().equals(suggestion)) {
                matches.add(country);
            }
        }
        // A new adapter is built on every edit, so the suggestions always reflect only the latest
        // query.
        SimpleCountryListAdapter suggestionAdapter = new SimpleCountryListAdapter(getContext(), matches);
        suggestionList.setAdapter(suggestionAdapter);

    }

}
