/*
 * Declares the configuration and localization operations used across the app, implemented by
 * ConfigDataManager, covering contact details, countries, currencies, titles and labels.
 */
package com.galvitor.domain.managers;

import android.content.Context;

import com.galvitor.data.models.ContactInformation;
import com.galvitor.data.models.Country;
import com.galvitor.data.models.Currency;

import java.util.List;

public interface ConfigDataManagerInterface {
	int getCampaignIndex();
	String getCampaignLabel();
	ContactInformation getContactInformation();
	List<Country> getCountries();
	Country getCountryForCode(String countryCode);
	Currency getCurrencyForCode(String currency);
	List<String> getEnquiryTypes();
	String getHomepageLabel();
    String getLanguageForCode(String isoCode);
	List<String> getTitles();
	/**
	 * Each localization method takes a key and falls back when no translation exists.
	 */
	CharSequence localize(Context context, String key);
	String localizeString(String key);
	String localizeStringWithArgs(Context context, String key, Object... args);
	void setCampaignIndex(int index);
	void setCampaignLabel(String campaign);
	void setHomepageLabel(String homepage);
}
