/*
 * Keeps user-level settings. Terms agreement, the language decision and notification flags are
 * persisted in the key-value store. Customer groups, query params, gender-load flags and pre-home
 * language selection live only in this instance's fields. Notification settings come from remote
 * config and are merged with stored flags, and the merged list is written back when any key is
 * missing. Store-state country, currencies and language are sent to the settings service
 * asynchronously.
 */
package com.galvitor.domain.managers;

import com.galvitor.android.FenleRa;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.models.LoginState;
import com.galvitor.data.models.NotificationSetting;
import com.galvitor.data.models.UserState;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.data.persistence.PreferencesData;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.usecases.ClearCookies;
import com.galvitor.domain.usecases.GetCookie;
import com.galvitor.domain.usecases.UpdateCookie;
import com.galvitor.domain.usecases.auth.IsGuest;
import com.galvitor.utils.helper.RemoteConfigHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

@Deprecated
public class UserDefaultsManager implements UserDefaultsManagerInterface {

    /**
     * Each collaborator is fetched from Koin when the instance is built, so every one of these
     * types must be registered before construction or KoinJavaComponent.get throws.
     */
    private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);
    private final RemoteConfigHelper remoteConfigHelper = KoinJavaComponent.get(RemoteConfigHelper.class);
    private final GetCookie getCookie = KoinJavaComponent.get(GetCookie.class);
    private final UpdateCookie updateCookie = KoinJavaComponent.get(UpdateCookie.class);
    private final ClearCookies clearCookies = KoinJavaComponent.get(ClearCookies.class);
    private final IsGuest isGuest = KoinJavaComponent.get(IsGuest.class);
    private final PreferencesData preferencesData = KoinJavaComponent.get(PreferencesData.class);

    /**
     * These fields are held only in memory: they start as null or false and are not written to
     * preferences.
     */
    private String[] customerGroupItems;
    private Map<String, String> queryParams;
    private boolean preHomeLangSelection;

    private boolean womenLoaded;
    private boolean menLoaded;

    /**
     * Parses comma-separated key:flag pairs. For example, "sale:1,news:0" gives sale enabled and
     * news disabled. Entries without exactly one colon, such as "promo" or "a:b:c", are dropped.
     * Any flag other than exactly "1" means disabled, and a null input throws.
     */
    private List<NotificationSetting> parseNotificationSettings(String notificationSettingsString) {
        List<NotificationSetting> notificationSettings = new ArrayList<>();
        String[] settings = notificationSettingsString.split(",");
        for (String notificationSetting : settings) {
            String[] componentParts = notificationSetting.split(":");
            if (componentParts.length == 2) {
                NotificationSetting setting = new NotificationSetting();
                setting.setEnabled(componentParts[1].equals("1"));
                setting.setKeyName(componentParts[0]);
                notificationSettings.add(setting);
            }
        }
        return notificationSettings;
    }

    @Override
    public void clearSettings() {
        clearCookies.execute();
    }

    @Override
    public boolean getAgreedTerms() {
        return preferences.getBoolean("hasAgreedTerms", false);
    }

    @Override
    public boolean isMenLoaded() {
        return menLoaded;
    }

    @Override
    public boolean isWomenLoaded() {
        return womenLoaded;
    }

    @Override
    public String[] getCustomerGroupItems() {
        return customerGroupItems;
    }

    @Override
    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    @Override
    public boolean getMadeLanguageDecision() {
        return preferences.getBoolean("madeLanguageDecision", false);
    }

    @Override
    public boolean isGuest() {
        return isGuest.invoke();
    }

    @Override
    public boolean isLoggedIn() {
        UserState state = preferencesData.getUserState().getValue();

        // Only LOGGED_IN counts as logged in; any other login state returns false.
        return state.getLoginState() == LoginState.LOGGED_IN;
    }

    @Override
    public List<NotificationSetting> getNotificationSettings() {
        // Each setting starts with the default flag from remote config, and any value already
        // stored under its key overrides it. Example: remote "a:1,b:0" with only b stored as true
        // gives a=true from the default and b=true from storage. Because a was missing, the whole
        // list is then stored and pushed.
        List<NotificationSetting> settings = parseNotificationSettings(remoteConfigHelper.getPushNotificationPreferences());
        boolean containsAll = true;
        for (NotificationSetting setting : settings) {
            if (preferences.contains(setting.getPreferencesKey())){
                // The false fallback is never used, because contains was checked first.
                setting.setEnabled(preferences.getBoolean(setting.getPreferencesKey(), false));
            } else {
                containsAll = false;
            }
        }
        if (!containsAll){
            updateNotificationSettings(settings);
        }
        return settings;
    }

    @Override
    public boolean isPreHomeLangSelection() {
        return preHomeLangSelection;
    }

    @Override
    public void logAgreedTerms() {
        // The flag is stored before consent is forwarded, so it persists even when no
        // fentetecManager is set.
        preferences.put("hasAgreedTerms", Boolean.TRUE);
        FentetecManagerInterface fentetecManager = FenleRa.fentetecManager;
        if (fentetecManager != null) {
            fentetecManager.setConsent();
        }
    }

    @Override
    public void saveSettings() {
        // The request is enqueued asynchronously and both outcomes are only logged, so callers get
        // no signal of success or failure.
        MFServiceProvider.getService().saveSettings(FashionStore.getState().getUserState().getCountry().getIsoCode(),
                FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode(),
                FashionStore.getState().getUserState().getIndicativeCurrency(),
                FashionStore.getState().getUserState().getLanguage()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MLog.log(t);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                MLog.d("Settings save");
            }
        });

    }

    @Override
    public void setCustomerGroupItems(String[] customerGroupItems) {
        this.customerGroupItems = customerGroupItems;
    }

    @Override
    public void setMadeLanguageDecision(boolean madeLanguageDecision) {
        preferences.put("madeLanguageDecision", madeLanguageDecision);
    }

    @Override
    public void setMenLoaded(boolean menLoaded) {
        this.menLoaded = menLoaded;
    }

    @Override
    public void setPreHomeLangSelection(boolean preHomeLangSelection) {
        this.preHomeLangSelection = preHomeLangSelection;
    }

    @Override
    public void setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    @Override
    public void setWomenLoaded(boolean womenLoaded) {
        this.womenLoaded = womenLoaded;
    }

    @Override
    public void updateNotificationSettings(List<NotificationSetting> settings) {
        for (NotificationSetting setting : settings){
            // Each setting overwrites whatever was stored under its own preferences key.
            preferences.put(setting.getPreferencesKey(), setting.isEnabled());
        }

        // Preferences are stored even when fentetecManager is null; only the push is skipped.
        FentetecManagerInterface fentetecManager = FenleRa.fentetecManager;
        if (fentetecManager != null) {
            fentetecManager.setNotificationSettings(settings);
        }
    }

    @Override
    public boolean isLoggedInHard() {
        String lastLoginAttempType = FenleRa.sessionManager.getLastLoginAttemptType();
        // A last attempt typed "automatic" never counts as a hard login; any other type defers to
        // isLoggedIn. A null type throws on equals.
        if(lastLoginAttempType.equals("automatic"))
            return false;
        else
            return isLoggedIn();
    }
}
