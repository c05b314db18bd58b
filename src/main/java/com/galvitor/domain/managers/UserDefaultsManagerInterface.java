/*
 * Declares the user-settings contract: terms and language-decision flags, gender-load and pre-home
 * language-selection state, customer groups, query parameters, notification settings, login checks
 * and saving settings to the server. UserDefaultsManager implements it with persisted preference
 * flags for some values and plain fields for others.
 */
package com.galvitor.domain.managers;

import com.galvitor.data.models.NotificationSetting;

import java.util.List;
import java.util.Map;

public interface UserDefaultsManagerInterface {
    void clearSettings();

    boolean getAgreedTerms();

    boolean isMenLoaded();

    boolean isWomenLoaded();

    String[] getCustomerGroupItems();

    Map<String, String> getQueryParams();

    boolean getMadeLanguageDecision();

    boolean isGuest();

    boolean isLoggedIn();

    List<NotificationSetting> getNotificationSettings();

    boolean isPreHomeLangSelection();

    void logAgreedTerms();

    void saveSettings();

    void setCustomerGroupItems(String[] groupItems);

    void setMadeLanguageDecision(boolean yesOrNo);

    void setMenLoaded(boolean menLoaded);

    void setPreHomeLangSelection(boolean preHomeLangSelection);

    void setQueryParams(Map<String, String> params);

    void setWomenLoaded(boolean womenLoaded);

    void updateNotificationSettings(List<NotificationSetting> settings);

    boolean isLoggedInHard();
}
