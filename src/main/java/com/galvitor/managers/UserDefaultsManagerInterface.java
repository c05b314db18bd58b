/*
 * Declares a store of user settings and flags. It covers query parameters, pre-home language
 * selection and language decision flags, men and women loaded flags, login state, agreed terms,
 * customer groups and notification settings, plus clearSettings and saveSettings for the whole
 * set.
 */
package com.galvitor.managers;

import com.galvitor.core.models.NotificationSetting;

import java.util.List;
import java.util.Map;

public interface UserDefaultsManagerInterface {

    Map<String, String> getQueryParams();

    void setQueryParams(Map<String, String> queryParams);

    void setPreHomeLangSelection(boolean seen);

    boolean isPreHomeLangSelection();

    boolean getMadeLanguageDecision();

    void setMadeLanguageDecision(boolean decision);

    void setMenLoaded(boolean loaded);

    boolean isMenLoaded();

    void setWomenLoaded(boolean loaded);

    boolean isWomenLoaded();

    /**
     * There are two login checks, but setLoggedIn is the only login writer in this interface.
     */
    boolean isLoggedIn();

    boolean isLoggedInHard();

    boolean getAgreedTerms();

    void setLoggedIn(boolean loggedIn);

    void setCustomerGroupItems(String[] groups);

    String[] getCustomerGroupItems();

    /**
     * Takes no argument, unlike the boolean setters; it is the interface's only way to record
     * terms agreement.
     */
    void logAgreedTerms();

    List<NotificationSetting> getNotificationSettings();

    void updateNotificationSettings(List<NotificationSetting> newSettings);

    void clearSettings();

    void saveSettings();
}
