/*
 * Pairs a notification key name with an on/off flag and derives the preferences key from the name.
 */
package com.galvitor.data.models;

public class NotificationSetting {

    private String keyName;
    private boolean enabled;

    public String getKeyName() {
        return keyName;
    }

    /**
     * Adds a prefix to the name, so "sale" gives "pushnotifs_sale". A null keyName gives
     * "pushnotifs_null" through string concatenation.
     */
    public String getPreferencesKey() {
        return "pushnotifs_" + keyName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

}
