/*
 * Keeps the last logout type and the last login attempt type in memory and in the
 * KeyValueDatabase, loads them at construction with the defaults "automatic" and "unknown", and
 * uses the logout type to start a stored-credential login.
 */
package com.galvitor.android.managers;

import com.galvitor.android.FenleRa;
import com.galvitor.android.config.Constants;
import com.galvitor.sharedpreferences.KeyValueDatabase;

import org.koin.java.KoinJavaComponent;

public class SessionManager {

    private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);

    private String lastLogoutType;
    private String lastLoginAttemptType;

    public SessionManager() {

        lastLogoutType = preferences.getString(Keys.PREF_LOGOUT_TYPE, "automatic");
        lastLoginAttemptType = preferences.getString(Keys.PREF_LOGIN_TYPE, "unknown");
    }

    public void updateLoginStatus(String loggedIn) {

        // A silent login is attempted only when the last logout was "automatic" and loggedIn is
        // anything but "true", and never while Constants.DEBUG_AUTO_LOGIN is set; loggedIn must
        // not be null.
        if (lastLogoutType.equals("automatic") && !loggedIn.equals("true")) {
            if (!Constants.DEBUG_AUTO_LOGIN) {
                FenleRa.loginManager.loginWithStoredCredentials(false);
            }
        }
    }

    public String getLastLogoutType() {
        return lastLogoutType;
    }

    public void setLastLogoutType(String lastLogoutType) {
        this.lastLogoutType = lastLogoutType;
        // Written through, so the value outlasts a restart and the constructor reads it back.
        preferences.put(Keys.PREF_LOGOUT_TYPE, lastLogoutType);
    }

    public String getLastLoginAttemptType() {
        return lastLoginAttemptType;
    }

    public void setLastLoginAttemptType(String loginAttemptType) {
        this.lastLoginAttemptType = loginAttemptType;
        preferences.put(Keys.PREF_LOGIN_TYPE, loginAttemptType);
    }

    private static class Keys {
        private static final String PREF_LOGOUT_TYPE = "logoutType";
        private static final String PREF_LOGIN_TYPE = "loginSource";
    }

}
