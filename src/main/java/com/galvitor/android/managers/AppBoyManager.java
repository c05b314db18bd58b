/*
 * Pushes the signed-in user's profile from app preferences and user defaults to the Appboy SDK.
 * setUserDetails switches Appboy's user to a hash of the stored user ID, then writes country and
 * gender to that user. Each other setter writes one attribute to whichever user Appboy currently
 * holds. Calling them before setUserDetails therefore writes to that earlier user.
 */
package com.galvitor.android.managers;

import android.content.Context;

import com.appboy.Appboy;
import com.appboy.enums.Gender;
import com.galvitor.android.FenleRa;
import com.galvitor.android.config.Constants;
import com.galvitor.android.utils.HashUtil;

public class AppBoyManager {

    private Context context;

    public AppBoyManager(Context context) {
        this.context = context;
    }

    /**
     * Sets user details in Appboy
     */
    public void setUserDetails() {

        String userID = FenleRa.preferences.getString(Constants.COOKIE_USERID, "");

        // An empty stored ID, which is the default when none is saved, skips the user switch, but
        // country and gender are still written.
        if(userID.length() > 0) {

            String hashUserID = HashUtil.getHash(userID);
            Appboy.getInstance(context).changeUser(hashUserID);
        }

        setShippingCountry();
        setGender();
    }

    public void setEmailId() {

        String userID = FenleRa.preferences.getString(Constants.COOKIE_USERID, "");

        if(userID.length() > 0) {

            Appboy.getInstance(context).getCurrentUser().setEmail(userID.toLowerCase());
        }
    }

    public void setGender() {

        String gender = FenleRa.userDefaultsManager.getGender();

        // Any value other than the womens constant, including an empty one, is sent as male.
        if (gender.equals(Constants.GENDER_WOMENS)) {

            Appboy.getInstance(context).getCurrentUser().setGender(Gender.FEMALE);

        } else {

            Appboy.getInstance(context).getCurrentUser().setGender(Gender.MALE);
        }
    }

    public void setShippingCountry() {

        String country = FenleRa.userDefaultsManager.getCountry();
        Appboy.getInstance(context).getCurrentUser().setCountry(country);
    }

    public void setRegisteredDate() {
        Appboy.getInstance(context).getCurrentUser().setCustomUserAttributeToNow("registerDate");
    }

    public void setLoginDate() {
        Appboy.getInstance(context).getCurrentUser().setCustomUserAttributeToNow("loginDate");
    }
}
