/*
 * Shows an overlay in front of the home screen where the user picks a shipping country, language
 * and currency, then accepts the privacy and terms text. The host must call `setPresenter` before
 * any picker or submit tap, because selections and continue are forwarded to the presenter.
 * `updateLanguage` must run before `showSelection`, which reads the stored AppConfig.
 * `setPreHomeActivity` must be set before a link is tapped. The country panel slides up over the
 * form and offers a full list or live search suggestions as the user types.
 */
package com.galvitor.android.views.home;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.PreHomeActivity;
import com.galvitor.android.activities.SimpleWebActivity;
import com.galvitor.android.config.Constants;
import com.galvitor.android.presenters.PreHomePresenter;
import com.galvitor.android.utils.ExtensionsKt;
import com.galvitor.android.views.shipping.CountrySuggestionAdapter;
import com.galvitor.android.views.shipping.ShipppingPickerAdapter;
import com.galvitor.android.views.shipping.SimpleCountryListAdapter;
import com.galvitor.android.views.widget.LinearListView;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.extensions.ContextExtensionsKt;
import com.galvitor.core.models.Country;
import com.galvitor.core.models.config.AppConfig;
import com.galvitor.redux.FashionStore;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class PreHomeModalView extends LinearLayout {

    private TextView footer;
    private TextView current;
    private View countrySelection;
    private ListView countryList;
    private ListView suggestionList;
    private EditText searchBar;
    private View searchPlaceholder;
    private View searchClearButton;
    private LinearListView languagePicker;
    private LinearListView currencyPicker;
    private ShipppingPickerAdapter languageAdapter;
    private ShipppingPickerAdapter currencyAdapter;
    private SimpleCountryListAdapter countryListAdapter;
    private PreHomeActivity preHomeActivity;
    private PreHomePresenter presenter;
    private AppConfig appConfig;
    /**
     * Resolved from Koin in each constructor. It is used to compare the chosen country with the
     * user's current state.
     */
    private final FashionStore fashionStore;

    public void setPreHomeActivity(PreHomeActivity preHomeActivity) {
        this.preHomeActivity = preHomeActivity;
    }

    public void setPresenter(PreHomePresenter presenter) {
        this.presenter = presenter;
    }

    public PreHomeModalView(Context context) {
        super(context);
        fashionStore = KoinJavaComponent.get(FashionStore.class);
        sharedInit();
    }

    public PreHomeModalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fashionStore = KoinJavaComponent.get(FashionStore.class);
        sharedInit();
    }

    public PreHomeModalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fashionStore = KoinJavaComponent.get(FashionStore.class);
        sharedInit();
    }

    /**
     * Shared by all three constructors. It inflates the layout into this view, then finds and
     * styles the child views and wires their listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void sharedInit() {

        inflate(getContext(), R.layout.overlay_pre_home_country, this);

        // Returning true only covers touches that reach this container itself. Child views still
        // handle their own taps first.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume all touches so they don't reach the views behind the overlay
                return true;
            }
        });




        TextView overlay_pre_home_title = (TextView) findViewById(R.id.overlay_pre_home_title);
        overlay_pre_home_title.setTypeface(Fonts.getFont(getContext(), "ChronicleDisp-Black.otf"));

        TextView privacy_link = (TextView) findViewById(R.id.privacy_link);
        privacy_link.setTypeface(Fonts.getFont(getContext(), "chronicle_disp_roman"));
        // The transparent highlight hides the tap flash on the links. The movement method lets the
        // clickable spans built in `getLinkText` actually receive taps.
        privacy_link.setHighlightColor(Color.TRANSPARENT);
        privacy_link.setLinksClickable(true);
        privacy_link.setMovementMethod(LinkMovementMethod.getInstance());

        footer = (TextView) findViewById(R.id.overlay_pre_home_footer);
        footer.setTypeface(Fonts.getFont(getContext(), "Default"));


        current = (TextView) findViewById(R.id.shipping_current_country_and_currency);
        current.setTypeface(Fonts.getFont(getContext(), "Default"));

        findViewById(R.id.current_country_view).setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                showCountrySelection();
            }
        });

        countrySelection = findViewById(R.id.country_selection);
        countryListAdapter = new SimpleCountryListAdapter(getContext());
        countryList = (ListView) findViewById(R.id.country_list);
        countryList.setAdapter(countryListAdapter);

        searchPlaceholder = findViewById(R.id.searchbar_placeholder);
        searchBar = (EditText) findViewById(R.id.country_search);
        searchClearButton = findViewById(R.id.search_clear_button);
        suggestionList = (ListView) findViewById(R.id.country_suggestions_list);

        // Only `onTextChanged` does work. A non-empty query swaps the full list for filtered
        // suggestions. Emptying the field restores the list and the placeholder.
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length() > 0){
                    showSearchSuggestions(s.toString());
                    searchClearButton.setVisibility(View.VISIBLE);
                    searchPlaceholder.setVisibility(View.INVISIBLE);
                }else{
                    suggestionList.setVisibility(View.INVISIBLE);
                    countryList.setVisibility(View.VISIBLE);
                    searchClearButton.setVisibility(View.INVISIBLE);
                    searchPlaceholder.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.country_selection_close_button).setOnClickListener(v -> hideCountrySelection());

        languageAdapter = new ShipppingPickerAdapter(getContext());
        languagePicker = (LinearListView) findViewById(R.id.language_picker);
        languagePicker.setAdapter(languageAdapter);
        // The tapped row is marked selected first, so `getSelected` returns that row's language
        // before the code goes to the presenter.
        languagePicker.setOnItemClickListener((parent, view, position, id) -> {
            languageAdapter.setSelected(position);
            presenter.onLanguageSelected(languageAdapter.getSelected().getCode());
        });

        currencyAdapter = new ShipppingPickerAdapter(getContext());
        currencyPicker = (LinearListView) findViewById(R.id.currency_picker);
        currencyPicker.setAdapter(currencyAdapter);
        currencyPicker.setOnItemClickListener((parent, view, position, id) -> {
            currencyAdapter.setSelected(position);
            presenter.onCurrencySelected(currencyAdapter.getSelected().getCode());
        });

        TextView submit = (TextView) findViewById(R.id.overlay_pre_home_submit);
        submit.setTypeface(Fonts.getFont(getContext(), "Default-Bold"));
        // Settings are saved and the agreement logged before continuing. For France with a
        // language other than "fr", a flag is stored before `onContinue` runs.
        submit.setOnClickListener(view -> {
            FenleRa.userDefaultsManager.saveSettings();
            FenleRa.userDefaultsManager.logAgreedTerms();
            if (fashionStore.getCurrentState().getUserState().getCountry().getIsoCode().equals("FRA") &&
                    !fashionStore.getCurrentState().getUserState().getLanguage().equals("fr")) {
                FenleRa.userDefaultsManager.setPreHomeLangSelection(true);
            }
            presenter.onContinue();
        });

    }

    /**
     * The panel starts 3000 px below its place and slides to 0 in 400 ms. Passing a null listener
     * clears the listener left by `hideCountrySelection`, which would otherwise set the panel to
     * GONE at the end of this animation too.
     */
    private void showCountrySelection(){
        countrySelection.setVisibility(View.VISIBLE);
        countrySelection.setTranslationY(3000);
        countrySelection.animate().translationY(0).setDuration(400).setListener(null);

        // These listeners are set each time the panel opens. Choosing from either list reports the
        // country and closes the panel.
        countryList.setOnItemClickListener((adapterView, view, i, l) -> {
            Country item = (Country) adapterView.getItemAtPosition(i);
            presenter.onCountrySelected(item);
            hideCountrySelection();
        });

        suggestionList.setOnItemClickListener((adapterView, view, i, l) -> {
            Country item = (Country) adapterView.getItemAtPosition(i);
            presenter.onCountrySelected(item);
            hideCountrySelection();
            ContextExtensionsKt.hideKeyboard(getContext(), searchBar);
        });

        // Clearing the text fires the watcher's empty branch, which restores the full list.
        searchClearButton.setOnClickListener(view -> {
            searchBar.setText("");
            ContextExtensionsKt.hideKeyboard(getContext(), searchBar);
        });
    }

    /**
     * The keyboard is hidden first. The panel slides back down and only becomes GONE once the
     * animation ends, so it stays visible while moving.
     */
    private void hideCountrySelection(){
        ContextExtensionsKt.hideKeyboard(getContext(), searchBar);
        countrySelection.animate().translationY(3000).setDuration(400).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                countrySelection.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * A country matches when its lowercased name contains the query, or its ISO code equals it
     * exactly. For example, "fra" matches "France" by name and "FRA" by code. The else-if keeps a
     * country from being added twice. A new adapter is built on every keystroke.
     */
    private void showSearchSuggestions(String query){
        query = query.toLowerCase();
        countryList.setVisibility(View.INVISIBLE);
        suggestionList.setVisibility(View.VISIBLE);

        List<Country> suggestions = new ArrayList<>();
        for(Country next : FenleRa.configDataManager.getCountries()){
            if(next.getName().toLowerCase().contains(query)){
                suggestions.add(next);
            }else if(next.getIsoCode().toLowerCase().equals(query)){
                suggestions.add(next);
            }
        }
        CountrySuggestionAdapter adapter = new CountrySuggestionAdapter(getContext(), suggestions);
        suggestionList.setAdapter(adapter);
    }

    /**
     * Builds: part 1, the privacy link, part 3, the conditions link, and an optional part 5. Each
     * span's start is read from the builder length before the append, so it covers exactly that
     * text. For example, a 20-char prefix and a 14-char link give 20 to 34. Exclusive bounds stop
     * later appends from extending a span.
     */
    private Spannable getLinkText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(FenleRa.configDataManager.localizeString("pre_home_agreement_1") + " ");
        String p = FenleRa.configDataManager.localizeString("pre_home_agreement_2");
        String c = FenleRa.configDataManager.localizeString("pre_home_agreement_4");

        int privacyStart = builder.length();
        int privacyEnd = privacyStart + p.length();
        builder.append(p);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showWebview("/privacy-policy");
                widget.invalidate();
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(" " + FenleRa.configDataManager.localizeString("pre_home_agreement_3") + " ");

        int conditionsStart = builder.length();
        int conditionsEnd = conditionsStart + c.length();
        builder.append(c);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showWebview("/tandcs");
                widget.invalidate();
            }
        }, conditionsStart, conditionsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), conditionsStart, conditionsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String a = FenleRa.configDataManager.localizeString("pre_home_agreement_5");
        // Part 5 and its leading space are skipped when that localized string is empty.
        if (a.length() > 0) {
            builder.append(" " + a);
        }

        return builder;
    }

    /**
     * Resolves the path through the navigation manager, then prefixes the base url and the
     * stripsite route. The page opens in SimpleWebActivity with a slide transition.
     */
    private void showWebview(String path) {
        String url = FenleRa.navigationManager.getBaseUrl(path);
        url = Constants.BASE_URL + "/papi/api/ios/stripsite" + url;

        Intent i = new Intent(getContext(), SimpleWebActivity.class);
        i.putExtra("url", url);
        preHomeActivity.startActivity(i);
        preHomeActivity.overridePendingTransition(R.anim.slide_in_activity, R.anim.slide_out_activity);
    }

    public void setLinkText() {
        TextView link = (TextView) findViewById(R.id.privacy_link);
        link.setText(getLinkText());
    }

    /**
     * Shows the given country and its options. The language picker is hidden when the country has
     * at most one language code. Currencies are always listed, with the given code preselected.
     * The footer shows only when this country differs from the store's current country.
     */
    public void showSelection(String iso3, String lang, String currency) {

        Country country = appConfig.countryForCode(iso3);

        current.setText(country.getName());

        if (country.getLanguageCodes().size() <= 1) {
            languagePicker.setVisibility(View.GONE);
        } else {
            languagePicker.setVisibility(View.VISIBLE);
            languageAdapter.setItems(ExtensionsKt.getLanguages(country));
            languageAdapter.setSelectedFromCode(lang);
        }

        currencyAdapter.setItems(ExtensionsKt.getCurrencies(country));
        currencyAdapter.setSelectedFromCode(currency);

        if (country.getIsoCode().equals(fashionStore.getCurrentState().getUserState().getCountry().getIsoCode())) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the config that `showSelection` needs and refills the full country list.
     */
    public void updateLanguage(AppConfig appConfig) {
        this.appConfig = appConfig;
        countryListAdapter.setCountries(appConfig.getConfig().getCountries());
    }
}
