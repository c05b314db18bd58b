/*
 * Describes one billing country with its ISO code, EU flag, default currencies and its languages
 * and currencies as raw code lists. getLanguages and getCurrencies turn those codes into objects
 * on each call through the shared FenleRa.configDataManager, so their results depend on that
 * manager's data at the time of the call.
 */
package com.galvitor.android.models;

import com.google.gson.annotations.SerializedName;
import com.galvitor.android.FenleRa;

import java.util.ArrayList;
import java.util.List;

public class Country
{
    private String name;
    /**
     * Gson maps the JSON key "isocode" onto this field.
     */
    @SerializedName("isocode")
    private String isoCode;
    private boolean eu;
    private String defaultBillingCurrency;
    private String indicativeCurrency;
    private List<String> currencies;
    private List<String> languages;
    private String defaultLanguage;

    public Country()
    {
    }

    public String getName()
    {
        return name;
    }

    public String getIsoCode()
    {
        return isoCode;
    }

    public boolean isEu()
    {
        return eu;
    }

    public String getDefaultLanguage()
    {
        return defaultLanguage;
    }

    public String getDefaultBillingCurrency()
    {
        return defaultBillingCurrency;
    }

    public String getIndicativeCurrency()
    {
        return indicativeCurrency;
    }

    /**
     * Builds a fresh list with one LanguageItem per stored code, in the same order, and fills each
     * display language from the config manager. languages must be non-null because the loop reads
     * it directly.
     */
    public List<LanguageItem> getLanguages()
    {
        List<LanguageItem> languageItems = new ArrayList<>();

        for (String languageCode : languages)
        {
            LanguageItem languageItem = new LanguageItem();
            languageItem.setCode(languageCode);
            languageItem.setLanguage(FenleRa.configDataManager.getLanguageForCode(languageCode));
            languageItems.add(languageItem);
        }

        return languageItems;
    }

    /**
     * Keeps only codes that the config manager resolves, so unknown codes drop out: for ["GBP",
     * "ZZZ"] with only GBP known, the result holds one Currency. currencies must be non-null.
     */
    public List<Currency> getCurrencies()
    {
        List<Currency> currencyItems = new ArrayList<>();

        for (String currencyCode : currencies)
        {
            Currency currency = FenleRa.configDataManager.getCurrencyForCode(currencyCode);

            if (currency != null)
                currencyItems.add(currency);
        }

        return currencyItems;
    }
}
