/*
 * Declares the profile-attribute operations implemented by FentetecManager, so callers can depend
 * on this interface instead.
 */
package com.galvitor.domain.managers

import com.galvitor.data.models.NotificationSetting

interface FentetecManagerInterface {

    fun setUserDetails()
    fun clearUserDetails()
    fun setLanguage()
    fun setConsent()
    fun setShippingCountry()
    fun setGender()
    fun setLoginDate()
    fun setRegisteredDate()
    fun setNotificationSettings(settings: List<NotificationSetting>)
}
