/*
 * Pushes the user's profile from app preferences and user defaults to the Carnival SDK. All
 * setters share one AttributeMap: each puts its own key and then sends the whole map. Later calls
 * therefore resend every attribute set earlier on this instance. setUserDetails sets the user ID
 * to a hash of the stored ID when one exists, then sends country, gender and language, in that
 * order.
 */
package com.galvitor.android.managers;

import com.carnival.sdk.AttributeMap;
import com.carnival.sdk.Carnival;
import com.galvitor.android.FenleRa;
import com.galvitor.android.config.Constants;
import com.galvitor.android.utils.HashUtil;

import java.util.Date;

public class CarnivalManager {

    private AttributeMap map;

    public CarnivalManager() {
        map = new AttributeMap();
    }

    /**
     * Sets user details in Carnival
     */
    public void setUserDetails() {

        String userID = FenleRa.preferences.getString(Constants.COOKIE_USERID, "");

        if(userID.length() > 0) {

            String hashUserID = HashUtil.getHash(userID);
            Carnival.setUserId(hashUserID, null);
        }

        setShippingCountry();
        setGender();
        setLanguage();
    }

    public void setEmailId() {
        String userID = FenleRa.preferences.getString(Constants.COOKIE_USERID, "");

        // Nothing is sent when no user ID is stored; otherwise the ID is lowercased and sent as
        // the email.
        if(userID.length() > 0) {

            Carnival.setUserEmail(userID.toLowerCase(), null);
        }
    }

    public void setGender() {

        String gender = FenleRa.userDefaultsManager.getGender();
        map.putString("gender", gender);
        Carnival.setAttributes(map, null);
    }

    public void setShippingCountry() {

        String country = FenleRa.userDefaultsManager.getCountry();
        map.putString("shippingCountryCode", country);
        Carnival.setAttributes(map, null);
    }

    public void setLanguage() {

        String language = FenleRa.userDefaultsManager.getLanguageParameter();
        map.putString("selectedLanguage", language);
        Carnival.setAttributes(map, null);
    }

    public void setRegisteredDate() {
        // Stores the device's current time as a Date attribute.
        map.putDate("registerDate", new Date());
        Carnival.setAttributes(map, null);
    }

    public void setLoginDate() {
        map.putDate("loginDate", new Date());
        Carnival.setAttributes(map, null);
    }
}
