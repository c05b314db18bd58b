/*
 * Keeps user flags and preferences for the app. Values that must persist (login state, language
 * decision, agreed terms, notification toggles) go through a KeyValueDatabase from Koin. The
 * others live only in fields of this instance and are lost with it. Notification settings are
 * parsed from a remote-config string, merged with stored values and passed to the fentetec manager
 * when it exists. saveSettings sends the current country, currencies and language from
 * FashionStore to the server asynchronously.
 */
package com.galvitor.android.managers;

import com.galvitor.android.FenleRa;
import com.galvitor.android.networking.MFService;
import com.galvitor.core.constants.CookieConstants;
import com.galvitor.core.models.NotificationSetting;
import com.galvitor.firebase.remoteconfig.RemoteConfigHelper;
import com.galvitor.managers.UserDefaultsManagerInterface;
import com.galvitor.redux.FashionStore;
import com.galvitor.sharedpreferences.KeyValueDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

@Deprecated
public class UserDefaultsManager implements UserDefaultsManagerInterface {

    /**
     * Both dependencies are resolved from Koin in the constructor, so Koin must be started before
     * this class is created.
     */
    private final KeyValueDatabase preferences;
    private final RemoteConfigHelper remoteConfigHelper;

    /**
     * These fields are held only in memory and start as null or false in every new instance.
     */
    private String[] customerGroupItems;
    private boolean menLoaded;
    private boolean womenLoaded;
    private Map<String, String> queryParams;
    private boolean preHomeLangSelection;

    public UserDefaultsManager() {
        preferences = KoinJavaComponent.get(KeyValueDatabase.class);
        remoteConfigHelper = KoinJavaComponent.get(RemoteConfigHelper.class);
    }

    /**
     * Login state is stored as the string "true" or "false", not as a boolean. A missing key reads
     * as "false".
     */
    @Override
    public boolean isLoggedIn() {
        return preferences.getString("loggedIn", "false").equals("true");
    }

    /**
     * A session that came from an automatic login attempt counts as not logged in here, even when
     * the stored flag is true.
     */
    @Override
    public boolean isLoggedInHard() {
        if (FenleRa.sessionManager.getLastLoginAttemptType().equals("automatic")) {
            return false;
        }
        return isLoggedIn();
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        preferences.put("loggedIn", Boolean.toString(loggedIn));
    }

    @Override
    public boolean getMadeLanguageDecision() {
        return preferences.getBoolean("madeLanguageDecision", false);
    }

    @Override
    public void setMadeLanguageDecision(boolean bool) {
        preferences.put("madeLanguageDecision", bool);
    }

    @Override
    public boolean isPreHomeLangSelection() {
        return preHomeLangSelection;
    }

    @Override
    public void setPreHomeLangSelection(boolean preHomeLangSelection) {
        this.preHomeLangSelection = preHomeLangSelection;
    }

    @Override
    public boolean getAgreedTerms() {
        return preferences.getBoolean("hasAgreedTerms", false);
    }

    /**
     * The flag is stored first. When the fentetec manager is not set, consent is only recorded
     * locally and is not passed on.
     */
    @Override
    public void logAgreedTerms() {
        preferences.put("hasAgreedTerms", true);
        if (FenleRa.fentetecManager != null) {
            FenleRa.fentetecManager.setConsent();
        }
    }

    /**
     * Each cookie key is overwritten with an empty string rather than removed, so contains() still
     * reports these keys afterwards.
     */
    @Override
    public void clearSettings() {
        for (String key : CookieConstants.COOKIE_KEYS) {
            preferences.put(key, "");
        }
    }

    /**
     * Fire-and-forget call: the result is only logged. onResponse runs for any HTTP response,
     * including error statuses, and nothing is retried.
     */
    @Override
    public void saveSettings() {
        MFService.getService().saveSettings(
            FashionStore.getState().getUserState().getCountry().getIsoCode(),
            FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode(),
            FashionStore.getState().getUserState().getIndicativeCurrency(),
            FashionStore.getState().getUserState().getLanguage()
        ).enqueue(
            new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Timber.i("Settings save");
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Timber.e(t);
                }
            }
        );
    }

    @Override
    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    @Override
    public void setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    /**
     * For example, config "a:1,b:0" with a stored as false and b never stored gives a disabled and
     * b disabled from the config. Because b was missing, all values are written back.
     */
    @Override
    public List<NotificationSetting> getNotificationSettings() {
        // get preferences from remote config
        String config = remoteConfigHelper.getString("pushnotif_preferences");
        List<NotificationSetting> settings = parseNotificationSettings(config);

        // load state from local preferences
        boolean configMatchesStored = true;
        for (NotificationSetting setting : settings) {
            if (preferences.contains(setting.getPreferencesKey())) {
                setting.setEnabled(preferences.getBoolean(setting.getPreferencesKey(), false));
            } else {
                configMatchesStored = false;
            }
        }
        // save if config has changed
        if (!configMatchesStored) {
            // Writing back stores every setting, including ones already stored, and also pushes
            // the full list to the fentetec manager.
            updateNotificationSettings(settings);
        }
        return settings;
    }

    @Override
    public void updateNotificationSettings(List<NotificationSetting> settings) {
        // save locally
        for (NotificationSetting setting : settings) {
            preferences.put(setting.getPreferencesKey(), setting.isEnabled());
        }
        // update fentetec
        if (FenleRa.fentetecManager != null) {
            FenleRa.fentetecManager.setNotificationSettings(settings);
        }
    }

    /**
     * Splits on commas, then on colons. Only "1" means enabled. For example, "sale:1,news:0,bad"
     * gives sale enabled and news disabled, and "bad" is dropped because it does not split into
     * two parts. An empty string gives an empty list, and duplicate keys produce duplicate
     * entries.
     */
    private List<NotificationSetting> parseNotificationSettings(String settings) {
        List<NotificationSetting> list = new ArrayList<>();
        String[] each = settings.split(",");
        for (String key : each) {
            String[] keyState = key.split(":");
            if (keyState.length == 2) {
                NotificationSetting setting = new NotificationSetting();
                setting.setEnabled(keyState[1].equals("1"));
                setting.setKeyName(keyState[0]);
                list.add(setting);
            }
        }
        return list;
    }

    @Override
    public void setCustomerGroupItems(String[] dynamicItems) {
        customerGroupItems = dynamicItems;
    }

    @Override
    public String[] getCustomerGroupItems() {
        return customerGroupItems;
    }

    @Override
    public boolean isMenLoaded() {
        return menLoaded;
    }

    @Override
    public void setMenLoaded(boolean menLoaded) {
        this.menLoaded = menLoaded;
    }

    @Override
    public boolean isWomenLoaded() {
        return womenLoaded;
    }

    @Override
    public void setWomenLoaded(boolean womenLoaded) {
        this.womenLoaded = womenLoaded;
    }

}
