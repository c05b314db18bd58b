/*
 * Supplies configuration-backed data: contact details, localized strings, currencies, countries,
 * languages, person titles, and campaign and homepage labels. Localization tries the remote
 * translation map first and falls back to Android string resources looked up by key name. Contact
 * details load from a JSON cache in preferences and are then refreshed from the network. A store
 * subscription compares language and country with the last seen values; on a change, resetLanguage
 * updates the locale, the designers and search-suggestion managers, and the enquiry types.
 */
package com.galvitor.domain.managers;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionState;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.state.containers.AppConfigResourceObserver;
import com.galvitor.android.modules.state.containers.LocalizationsResourceObserver;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.models.ContactInformation;
import com.galvitor.data.models.Country;
import com.galvitor.data.models.Currency;
import com.galvitor.data.models.Language;
import com.galvitor.data.models.PersonTitle;
import com.galvitor.data.models.config.AppConfig;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.data.utilities.logging.MLog;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ConfigDataManager implements ConfigDataManagerInterface {
	private final KeyValueDatabase preferences;
	private final DesignersManager designersManager;
	private final SearchSuggestionManager searchSuggestionManager;

	private List<String> enquiryTypes;
	private List<ContactInformation> contactInformation;

	private int campaignIndex;
	private String campaignLabel;
	private String homepageLabel;

	/**
	 * Baseline values read once at construction; render compares every store update against them.
	 */
	private String currentLanguage = FashionStore.getState().getUserState().getLanguage();
	private String currentCountry = FashionStore.getState().getUserState().getCountry().getIsoCode();

	private final Context context;

	public ConfigDataManager(Context context, KeyValueDatabase preferences, DesignersManager designersManager, SearchSuggestionManager searchSuggestionManager) {
		this.context = context;
		this.preferences = preferences;
		this.designersManager = designersManager;
		this.searchSuggestionManager = searchSuggestionManager;
		// Subscribes before loading data, so render runs on every later store action for the
		// lifetime of this instance.
		FashionStore.getInstance().subscribe((state, action) -> {
			render(state);
			return null;
		});
		loadContactInformation();
		loadEnquiryTypes();
	}

	/**
	 * Matches region case-insensitively and skips entries without a region; returns null when the
	 * list has not loaded or nothing matches.
	 */
	private ContactInformation contactInformationForRegion(String region) {
		if (contactInformation == null) {
			return null;
		}
		for (ContactInformation c : contactInformation) {
			if (c.getRegion() != null && c.getRegion().equalsIgnoreCase(region)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Falls back to a fresh AppConfig when the observer holds no value yet.
	 */
	private AppConfig getAppConfig() {
		AppConfigResourceObserver resource = KoinJavaComponent.get(AppConfigResourceObserver.class);
		AppConfig value = resource.getResourceValue();
		return value == null ? new AppConfig() : value;
	}

	private ContactInformation getDefaultContactInformation() {
		ContactInformation contactInformation = new ContactInformation();
		contactInformation.setEmailAddress("support@shop.example");
		contactInformation.setTelephoneNumber("0800 0000000 (UK Toll free) ");
		contactInformation.setTelephoneNumber2("+44(0)2000000000");
		return contactInformation;
	}

	private List<Currency> getDisplayCurrencies() {
		return getAppConfig().getConfig().getDisplayCurrencies();
	}

	/**
	 * Returns an empty map unless the localization resource succeeded and holds a value, so
	 * lookups then fall through to Android resources.
	 */
	private Map<String, String> getLocalizations() {
		LocalizationsResourceObserver localizationsResourceObserver = KoinJavaComponent.get(LocalizationsResourceObserver.class);

		if (localizationsResourceObserver.isSuccess() && localizationsResourceObserver.getResourceValue() != null) {
			return localizationsResourceObserver.getResourceValue().getTranslations();
		}

		return Collections.emptyMap();
	}

	private List<Currency> getPurchaseCurrencies() {
		return getAppConfig().getConfig().getPurchaseCurrencies();
	}

	@SuppressWarnings("serial")
	private void loadContactInformation() {
		// The cached JSON is read synchronously so contact details are available before the
		// network call completes.
		if (preferences.contains("ContactInformation")) {
			Type typeOfObjectList = new TypeToken<List<ContactInformation>>() {
			}.getType();

			contactInformation = new Gson().fromJson(preferences.getString("ContactInformation", ""), typeOfObjectList);
		}

		MFServiceProvider.getService().getContactInformation().enqueue(new Callback<List<ContactInformation>>() {
			@Override
			public void onFailure(Call<List<ContactInformation>> call, Throwable t) {
				// A failed request replaces any cached list with one holding only the built-in
				// default.
				contactInformation = new ArrayList<>();
				contactInformation.add(getDefaultContactInformation());
				MLog.log(t);
			}

			@Override
			public void onResponse(Call<List<ContactInformation>> call, Response<List<ContactInformation>> response) {
				if (response.isSuccessful() && response.body() != null) {
					// A successful response gets the built-in default appended and is written back
					// to the cache for the next launch.
					contactInformation = response.body();
					contactInformation.add(getDefaultContactInformation());
					preferences.put("ContactInformation", new Gson().toJson(contactInformation));
				}
			}
		});
	}

	/**
	 * Rebuilds the list from scratch each time: one prompt from an Android string resource
	 * followed by six localized enquiry keys.
	 */
	private void loadEnquiryTypes() {
		enquiryTypes = new ArrayList<>();
		enquiryTypes.add(context.getString(R.string.contact_us_enquiry_type));
		enquiryTypes.add(localizeString("enquiry_designer"));
		enquiryTypes.add(localizeString("enquiry_stock"));
		enquiryTypes.add(localizeString("enquiry_lookbook"));
		enquiryTypes.add(localizeString("enquiry_size"));
		enquiryTypes.add(localizeString("enquiry_styling"));
		enquiryTypes.add(localizeString("enquiry_wishlist"));
	}

	private void render(FashionState state) {
		if (!state.getUserState().getLanguage().equals(currentLanguage)
			|| !state.getUserState().getCountry().getIsoCode().equals(currentCountry)) {
			currentLanguage = state.getUserState().getLanguage();
			// The currentCountry assignment sits inside the log call's arguments and always runs
			// there; moving or dropping this call would stop country changes being tracked.
			MLog.i("Setting language %s, country %s", currentLanguage, currentCountry = FashionStore.getState().getUserState().getCountry().getIsoCode());
			resetLanguage();
		}
	}

	/**
	 * updateLanguage runs before loadEnquiryTypes so the Android-resource entry is read in the new
	 * locale.
	 */
	private void resetLanguage() {
		designersManager.resetLanguage();
		updateLanguage();
		loadEnquiryTypes();
		searchSuggestionManager.refreshLanguage();
	}

	/**
	 * Uses the language parameter rather than the display language, and changes both the JVM
	 * default locale and the context's resource configuration.
	 */
	private void updateLanguage() {
		String lang = FashionStore.getState().getUserState().getLanguageParameter();
		Locale myLocale = new Locale(lang);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		context.getResources().updateConfiguration(config, null);
	}

	@Override
	public int getCampaignIndex() {
		return campaignIndex;
	}

	/**
	 * The in-memory label wins over the stored one; an empty result, including a label set to "",
	 * yields "published".
	 */
	@Override
	public String getCampaignLabel() {
		String label = campaignLabel != null ? campaignLabel : preferences.getString("key_campaign", "");
		if (label.equals("")) {
			return "published";
		}
		return label;
	}

	/**
	 * Looks up the user's country ISO code first, then a "default" region; the result can still be
	 * null.
	 */
	@Override
	public ContactInformation getContactInformation() {
		ContactInformation contact = contactInformationForRegion(FashionStore.getState().getUserState().getCountry().getIsoCode());

		if (contact == null) {
			contact = contactInformationForRegion("default");
		}

		return contact;
	}

	@Deprecated
	@Override
	public List<Country> getCountries() {
		return getAppConfig().getConfig().getCountries();
	}

	@Override
	public Country getCountryForCode(String countryCode) {
		for (Country country : getCountries()) {
			if (country.getIsoCode().equals(countryCode)) {
				return country;
			}
		}

		return null;
	}

	/**
	 * Purchase currencies are searched before display currencies, so a code present in both
	 * returns the purchase entry; null when neither has it.
	 */
	@Override
	public Currency getCurrencyForCode(String currency) {
		for (Currency c : getPurchaseCurrencies()) {
			if (c.getIsoCode().equals(currency)) {
				return c;
			}
		}

		for (Currency c : getDisplayCurrencies()) {
			if (c.getIsoCode().equals(currency)) {
				return c;
			}
		}

		return null;
	}

	/**
	 * Reloads on every call so the returned strings follow the current translations.
	 */
	@Override
	public List<String> getEnquiryTypes() {
		loadEnquiryTypes();
		return enquiryTypes;
	}

	@Override
	public String getHomepageLabel() {
		String label = homepageLabel != null ? homepageLabel : preferences.getString("key_homepage", "");
		if (label.equals("")) {
			return "published";
		}
		return label;
	}

    /**
     * Returns the configured language name for the ISO code, or an empty string when none matches.
     */
    @Override
    public String getLanguageForCode(String isoCode) {
        List<Language> languages = getAppConfig().getConfig().getLanguages();
        for (Language language : languages) {
            if (language.getIsocode().equals(isoCode)) {
                return language.getName();
            }
        }
        return "";
    }

    /**
     * The first element is the localized "title" key, followed by the configured titles in order.
     */
    @Override
	public List<String> getTitles() {
		List<String> titles = new ArrayList<>();
		titles.add(localizeString("title"));

		for (PersonTitle title : getAppConfig().getConfig().getTitles()) {
			titles.add(title.getName());
		}

		return titles;
	}

	@Deprecated
	@Override
	public CharSequence localize(Context context, String key) {
		String value = getLocalizations().get(key);
		if (value != null) {
			return Html.fromHtml(value.replace("\\'", "'").replaceAll("^\"|\"$", ""));
		}

		int resourceId = context.getResources().getIdentifier(key, "string", "com.galvitor.android");
		if (resourceId > 0) {
			return context.getText(resourceId);
		}

		return "";
	}

	@Deprecated
	@Override
	public String localizeString(String key) {
		String value = getLocalizations().get(key);
		if (value != null) {
			return value.replace("\\'", "'");
		}

		int resourceId = context.getResources().getIdentifier(key, "string", "com.galvitor.android");
		if (resourceId > 0) {
			return context.getString(resourceId);
		}

		return "";
	}

	@Deprecated
	@Override
	public String localizeStringWithArgs(Context context, String key, Object... args) {
		String value = getLocalizations().get(key);
		if (value != null) {
			return String.format(value.replace("\\'", "'").replaceAll("^\"|\"$", ""), args);
		}

		int resourceId = context.getResources().getIdentifier(key, "string", "com.galvitor.android");
		if (resourceId > 0) {
			return context.getString(resourceId, args);
		}

		return "";
	}

	/**
	 * Held in memory only; unlike the labels, the index is not written to preferences.
	 */
	@Override
	public void setCampaignIndex(int campaignIndex) {
		this.campaignIndex = campaignIndex;
	}

	@Override
	public void setCampaignLabel(String label) {
		campaignLabel = label;
		preferences.put("key_campaign", label);
	}

	@Override
	public void setHomepageLabel(String label) {
		homepageLabel = label;

		preferences.put("key_homepage", label);
	}

}
