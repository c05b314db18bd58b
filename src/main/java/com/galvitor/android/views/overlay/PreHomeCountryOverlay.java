/*
 * Pre-home overlay where the user chooses country, language and purchase currency from three
 * spinners. The country picker drives the other two: selectedCountry starts as the stored country,
 * and each country change rebuilds the language and currency adapters from that country's lists
 * and rewrites the footer. Submit reads the three spinners, stores and saves them, and flags a
 * language prompt for the "FRA" country when the language isn't French. It then asks
 * PreHomeActivity to update its language and posts a close request on the bus.
 */
package com.galvitor.android.views.overlay;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.PreHomeActivity;
import com.galvitor.android.config.Fonts;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.OverlayRequestEvent;
import com.galvitor.android.models.Country;
import com.galvitor.android.models.Currency;
import com.galvitor.android.models.LanguageItem;
import com.galvitor.android.views.common.CountryPickerAdapter;
import com.galvitor.android.views.common.CurrencyPickerAdapter;
import com.galvitor.android.views.common.LanguagePickerAdapter;
import com.galvitor.android.views.common.MatchesFragment;

public class PreHomeCountryOverlay extends MatchesFragment
{
    private Spinner countrySpinner;
    private Spinner languageSpinner;
    private Spinner currencySpinner;

    private TextView footer;

    /**
     * Shared by all three pickers; it must be set before configureLanguagePicker or
     * configureCurrencyPicker runs, which is why the country picker is configured first.
     */
    private Country selectedCountry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.overlay_pre_home_country, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        if (view != null)
        {
            // Consumes every touch so taps don't fall through to the screen beneath.
            view.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent)
                {
                    return true;
                }
            });

            TextView title = (TextView) view.findViewById(R.id.overlay_pre_home_title);
            title.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));

            TextView subtitle = (TextView) view.findViewById(R.id.overlay_pre_home_subtitle);
            subtitle.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Semibold.otf"));

            // Assigned before the country picker is configured, because the selection listener
            // writes to it.
            footer = (TextView) view.findViewById(R.id.overlay_pre_home_footer);
            footer.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Roman.otf"));

            countrySpinner = (Spinner) view.findViewById(R.id.overlay_pre_home_country_spinner);
            configureCountryPicker();

            languageSpinner = (Spinner) view.findViewById(R.id.overlay_pre_home_language_spinner);
            configureLanguagePicker();

            currencySpinner = (Spinner) view.findViewById(R.id.overlay_pre_home_currency_spinner);
            configureCurrencyPicker();

            TextView submitButton = (TextView) view.findViewById(R.id.overlay_pre_home_submit);
            submitButton.setTypeface(Typeface.DEFAULT_BOLD);
            submitButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reads the spinners directly. A hidden language spinner still holds its
                    // single item, so getSelectedItem returns it, but a country with no languages
                    // would leave it null.
                    Country selectedCountry = (Country) countrySpinner.getSelectedItem();
                    Currency selectedCurrency = (Currency) currencySpinner.getSelectedItem();
                    LanguageItem selectedLanguage = (LanguageItem) languageSpinner.getSelectedItem();

                    FenleRa.userDefaultsManager.setCountry(selectedCountry);
                    FenleRa.userDefaultsManager.setPurchaseCurrency(selectedCurrency);
                    FenleRa.userDefaultsManager.setLanguage(selectedLanguage.getCode());

                    // The three values are set individually first and then persisted together by
                    // saveSettings.
                    FenleRa.userDefaultsManager.saveSettings();

                    // Only the "FRA" country with a language other than French sets the pre-home
                    // language selection flag.
                    if (FenleRa.userDefaultsManager.getCountry().equals("FRA") && (! FenleRa.userDefaultsManager.getLanguage().equals("fr")))
                    {
                        FenleRa.userDefaultsManager.setPreHomeLangSelection(true);
                    }

                    // The cast requires this overlay to be hosted by PreHomeActivity.
                    PreHomeActivity activity = (PreHomeActivity) getActivity();
                    activity.updateLanguage();

                    MatchesBus.getInstance().post(new OverlayRequestEvent(0));
                }
            });
        }
    }

    private void configureCountryPicker()
    {
        CountryPickerAdapter countryAdapter = new CountryPickerAdapter(FenleRa.configDataManager.getCountries(), getActivity());
        countrySpinner.setAdapter(countryAdapter);
        // The stored country's adapter position becomes the initial selection and also seeds
        // selectedCountry before any listener runs.
        int defaultCountry = countryAdapter.getPosition(FenleRa.userDefaultsManager.getCountry());
        countrySpinner.setSelection(defaultCountry);

        selectedCountry = (Country) countryAdapter.getItem(defaultCountry);

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
               // Rebuilding both adapters on every change drops the previous language choice; the
               // currency is reselected from the stored purchase currency.
               selectedCountry = (Country) parent.getSelectedItem();

               footer.setText(String.format(getString(R.string.pre_home_overlay_foot), selectedCountry.getName()));

               configureLanguagePicker();

               configureCurrencyPicker();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {


            }
        });
    }

    private void configureLanguagePicker()
    {
        LanguagePickerAdapter languageAdapter = new LanguagePickerAdapter(selectedCountry.getLanguages(), getActivity());
        languageSpinner.setAdapter(languageAdapter);

        // With a single language there is nothing to choose, so the spinner is hidden but keeps
        // its adapter for submit to read.
        if (selectedCountry.getLanguages().size() > 1)
        {
            languageSpinner.setVisibility(View.VISIBLE);
        }
        else
        {
            languageSpinner.setVisibility(View.GONE);
        }
    }

    private void configureCurrencyPicker()
    {
        CurrencyPickerAdapter currencyAdapter = new CurrencyPickerAdapter(selectedCountry.getCurrencies(), getActivity());
        currencySpinner.setAdapter(currencyAdapter);
        // Only the currency is restored from storage; the language spinner starts at its first
        // item after each rebuild.
        int defaultCurrency = currencyAdapter.getPosition(FenleRa.userDefaultsManager.getPurchaseCurrency());
        currencySpinner.setSelection(defaultCurrency);
    }

}
