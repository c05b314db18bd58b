/*
 * Declares the configuration contract. It offers localization lookups in three forms: a
 * CharSequence from a Context, a plain String, and a String formatted with arguments. It also
 * covers lookups of country, language and currency by code, lists of countries, routes, titles and
 * enquiry types, and setter and getter pairs for campaign index, campaign label, homepage label
 * and campaigns list API key.
 */
package com.galvitor.managers;

import android.content.Context;

import com.galvitor.core.models.ContactInformation;
import com.galvitor.core.models.Country;
import com.galvitor.core.models.Currency;

import java.util.List;

public interface ConfigDataManagerInterface {

    boolean isEnableCampaigns();
    CharSequence localize(Context context, String key);
    String localizeString(String key);
    String localizeStringWithArgs(Context context, String key, Object... args);
    List<Country> getCountries();
    List<String> getRoutes();
    List<String> getTitles();
    List<String> getEnquiryTypes();
    Country getCountryForCode(String countryCode);
    String getLanguageForCode(String languageCode);
    Currency getCurrencyForCode(String currencyCode);
    boolean isOptimised();
    /**
     * The four setters here pair one-to-one with the four getters that follow.
     */
    void setCampaignIndex(int campaignIndex);
    void setCampaignLabel(String campaignLabel);
    void setHomepageLabel(String homepageLabel);
    void setCampaignsListAPIKey(String campaignsListAPIKey);

    int getCampaignIndex();
    String getCampaignLabel();
    String getHomepageLabel();
    String getCampaignsListAPIKey();
    ContactInformation getContactInformation();
}
