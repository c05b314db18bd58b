/*
 * Saves an accepted upgrade response stamped with the current time, then tries to open the app's
 * store page in the Play Store app and, failing that, in any app that handles the link; if neither
 * works, nothing else happens.
 */
package com.galvitor.domain.usecases.upgrade

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.galvitor.data.common.nowLocalDateTime
import com.galvitor.data.models.config.AppUpgradeResponse
import com.galvitor.data.models.config.UserResponse
import com.galvitor.data.persistence.PreferencesData

class AcceptAppUpgrade(private val preferencesData: PreferencesData) {

    operator fun invoke(activity: Activity) {
        // Stored before any activity starts, so the response is recorded even when no app can show
        // the page.
        preferencesData.appUpgradeResponse.setValueBlocking(
                AppUpgradeResponse(UserResponse.ACCEPTED, nowLocalDateTime()))

        val browserIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.shop.android")
            setPackage("com.android.vending")
        }
        try {
            activity.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            // Without the Play Store app, open the same page in any app that can handle it.
            browserIntent.setPackage(null)
            try {
                activity.startActivity(browserIntent)
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }
}
